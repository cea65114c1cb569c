package com.mivorio.dev471849.app429974;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.webkit.DownloadListener;
import android.widget.Toast;

/**
 * Download listener of the web sections: hands the file's URL to an app that views it.
 */
class SectionDownloadListener implements DownloadListener {
    final Context context;

    SectionDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            ContactActions.openUrl(context, url);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.error_unknown_activity, Toast.LENGTH_SHORT).show();
        }
    }
}
