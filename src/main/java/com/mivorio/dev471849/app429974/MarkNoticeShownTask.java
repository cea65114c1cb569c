/*
 * Stores launch_notice_shown as true in the default shared preferences in a background task, which
 * makes EulaHelper.showNoticeIfNeeded return early on later launches.
 */
package com.mivorio.dev471849.app429974;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

final class MarkNoticeShownTask extends AsyncTask {
    final Context context;
    final boolean noticeShown;

    MarkNoticeShownTask(Context context) {
        this.context = context;
        // The constructor always sets true, so this task can only mark the notice shown.
        this.noticeShown = true;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean("launch_notice_shown", noticeShown).commit();
        return null;
    }
}
