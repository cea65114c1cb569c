package com.mivorio.dev471849.app429974;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a contact entry or link in another app. Each method throws ActivityNotFoundException when
 * no app handles its intent.
 */
public final class ContactActions {

    /**
     * Views value as a URI (tel:, smsto:, mailto:, http: and so on).
     */
    public static void open(final Context context, final String value) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(value)));
    }

    public static void openWithExtras(final Context context, final String value, final String subject, final String text) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(intent);
    }

    public static void showOnMap(final Context context, final String address) {
        open(context, "geo:0,0?q=" + Uri.encode(address));
    }

    /**
     * Opens the link action in a chooser titled label.
     */
    public static void openWithAction(final Context context, final String action, final String label) {
        context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(action)), label));
    }

    /**
     * Shares text in a chooser titled label.
     */
    public static void openWithText(final Context context, final String text, final String label) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, label));
    }

    public static void openUrl(final Context context, final String url) {
        open(context, url);
    }

    /**
     * Views url through the system chooser instead of the default app.
     */
    public static void openUrlAlternative(final Context context, final String url) {
        openWithAction(context, url, null);
    }
}
