/*
 * Persists whether the country counted as EU under eu_country in the default shared preferences,
 * in a background task; EulaHelper reads this key to skip the country lookup on later launches.
 */
package com.mivorio.dev471849.app429974;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

final class SaveEuCountryTask extends AsyncTask {
    final Context context;
    final boolean euCountry;

    SaveEuCountryTask(Context context, boolean euCountry) {
        this.context = context;
        this.euCountry = euCountry;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean("eu_country", euCountry).commit();
        return null;
    }
}
