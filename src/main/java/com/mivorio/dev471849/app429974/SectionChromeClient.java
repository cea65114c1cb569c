package com.mivorio.dev471849.app429974;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

/**
 * Chrome client of the web sections: grants geolocation only when the section enables it, and
 * lets web databases grow.
 */
abstract class SectionChromeClient extends WebChromeClient {

    abstract boolean isGeolocationEnabled();

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (isGeolocationEnabled()) {
            callback.invoke(origin, true, false);
        }
    }

    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(estimatedSize * 2);
    }
}
