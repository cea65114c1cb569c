/*
 * Dialog button handler that cancels the dialog and then finishes the activity it was created
 * with.
 */
package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.content.DialogInterface;

final class ExitOnClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    ExitOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        activity.finish();
    }
}
