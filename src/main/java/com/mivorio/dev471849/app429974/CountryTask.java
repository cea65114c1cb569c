package com.mivorio.dev471849.app429974;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Finds the device's country on the device: the mobile network's, else the SIM's, else the
 * default locale's. The callback gets it on the main thread.
 */
final class CountryTask extends AsyncTask {
    final Context context;
    final StringCallback callback;

    CountryTask(Context context, StringCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        String country = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            country = telephony.getNetworkCountryIso();
            if (country == null || country.length() == 0) {
                country = telephony.getSimCountryIso();
            }
        }
        if (country == null || country.length() == 0) {
            country = Locale.getDefault().getCountry();
        }
        return country;
    }

    @Override
    protected final void onPostExecute(Object country) {
        callback.onResult((String) country);
    }
}
