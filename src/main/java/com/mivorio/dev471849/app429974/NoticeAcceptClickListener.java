/*
 * OK handler for the EULA dialog: starts the background write that marks the notice shown, then
 * dismisses the dialog without waiting for that write.
 */
package com.mivorio.dev471849.app429974;

import android.content.Context;
import android.content.DialogInterface;

final class NoticeAcceptClickListener implements DialogInterface.OnClickListener {
    final Context context;

    NoticeAcceptClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        new MarkNoticeShownTask(context).execute();
        dialog.dismiss();
    }
}
