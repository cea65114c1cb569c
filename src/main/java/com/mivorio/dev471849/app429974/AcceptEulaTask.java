/*
 * Writes accepted_eula as true into the default shared preferences in doInBackground; commit
 * writes synchronously, so it is kept off the main thread, and the task returns no result.
 */
package com.mivorio.dev471849.app429974;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

final class AcceptEulaTask extends AsyncTask {
    final Context context;

    AcceptEulaTask(Context context) {
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean("accepted_eula", true).commit();
        return null;
    }
}
