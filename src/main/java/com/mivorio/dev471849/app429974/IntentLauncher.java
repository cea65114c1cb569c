package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.content.Intent;

/**
 * The pending action of a launch: starts the intent from the calling activity.
 */
final class IntentLauncher implements ActionCallback {
    final Activity activity;
    final Intent intent;

    IntentLauncher(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void execute() {
        activity.startActivity(intent);
    }
}
