/*
 * Dialog button handler that records EULA acceptance in a background task, closes the dialog, then
 * runs the launch-notice check for the same activity.
 */
package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.content.DialogInterface;

final class AcceptEulaClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    AcceptEulaClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        new AcceptEulaTask(activity).execute();
        dialog.dismiss();
        EulaHelper.showNoticeIfNeeded(activity);
    }
}
