package com.mivorio.dev471849.app429974;

import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Web view client of the web sections: shows the section's progress item while a page loads,
 * keeps http and https links in the web view and hands other links (tel:, mailto:, market:, ...)
 * to an app.
 */
abstract class SectionWebViewClient extends WebViewClient {

    /**
     * Shows the section's progress item when loading, hides it otherwise.
     */
    abstract void setLoading(boolean loading);

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        setLoading(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        setLoading(false);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        final String scheme = Uri.parse(url).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            ContactActions.open(view.getContext(), url);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(view.getContext(), R.string.error_unknown_activity, Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
