/*
 * Takes a country code and decides whether it is in the listed European set. If it is, the EULA
 * dialog is shown. In both cases the outcome is stored as eu_country so that later launches skip
 * the lookup.
 */
package com.mivorio.dev471849.app429974;

import android.content.Context;

import java.util.Locale;

final class CountryCheckCallback implements StringCallback {
    final Context context;

    CountryCheckCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onResult(String countryCode) {
        boolean euCountry = false;
        // Null input, or input that is not two characters long, counts as non-EU; for example "de"
        // is upper-cased to "DE" and matches, while "DEU" fails the length check.
        if (countryCode != null && countryCode.length() == 2) {
            countryCode = countryCode.toUpperCase(Locale.US);
            euCountry = "BE".equals(countryCode) || "BG".equals(countryCode) || "CZ".equals(countryCode) || "DK".equals(countryCode) || "DE".equals(countryCode) || "EE".equals(countryCode) || "IE".equals(countryCode) || "EL".equals(countryCode) || "GR".equals(countryCode) || "ES".equals(countryCode) || "FR".equals(countryCode) || "HR".equals(countryCode) || "IT".equals(countryCode) || "CY".equals(countryCode) || "LV".equals(countryCode) || "LT".equals(countryCode) || "LU".equals(countryCode) || "HU".equals(countryCode) || "MT".equals(countryCode) || "NL".equals(countryCode) || "AT".equals(countryCode) || "PL".equals(countryCode) || "PT".equals(countryCode) || "RO".equals(countryCode) || "SI".equals(countryCode) || "SK".equals(countryCode) || "FI".equals(countryCode) || "SE".equals(countryCode) || "UK".equals(countryCode) || "GB".equals(countryCode) || "EU".equals(countryCode);
        }
        if (euCountry) {
            EulaHelper.showEulaDialog(context);
        }
        // Saved for both outcomes; EulaHelper.showNoticeIfNeeded reads this key to avoid repeating
        // the country check.
        new SaveEuCountryTask(context, euCountry).execute();
    }
}
