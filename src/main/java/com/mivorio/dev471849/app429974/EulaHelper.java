/*
 * Decides at launch whether to show the EU EULA notice, and builds that dialog. showNoticeIfNeeded
 * stops if the notice was already marked shown and uses a stored eu_country answer when there is
 * one. Otherwise it starts a CountryTask whose CountryCheckCallback shows the dialog and saves the
 * answer. The dialog's OK button marks the notice shown through NoticeAcceptClickListener.
 */
package com.mivorio.dev471849.app429974;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public final class EulaHelper {
    private static final String TAG = "EulaHelper";

    public static void showNoticeIfNeeded(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean noticeAlreadyShown = preferences.getBoolean("launch_notice_shown", false);
        if (noticeAlreadyShown) {
            return;
        }
        // contains is checked first because getBoolean's default of false could not tell a stored
        // non-EU answer from no answer at all.
        if (preferences.contains("eu_country")) {
            boolean euCountry = preferences.getBoolean("eu_country", false);
            if (euCountry) {
                showEulaDialog(context);
            }
            return;
        }
        CountryCheckCallback countryCheckCallback = new CountryCheckCallback(context);
        CountryTask countryTask = new CountryTask(context, countryCheckCallback);
        countryTask.execute();
    }

    public static void showEulaDialog(Context context) {
        // Not cancelable, so the dialog closes only through OK, which records the notice as shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.eu_eula_title).setMessage(Html.fromHtml(context.getString(R.string.eu_eula))).setCancelable(false);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setPositiveButton(android.R.string.ok, new NoticeAcceptClickListener(context));
        AlertDialog dialog = builder.show();
        if (dialog != null) {
            final TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
            if (messageText != null) {
                // Makes links in the HTML message respond to taps.
                messageText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
}
