/*
 * WebView chrome client that grants geolocation when the hosting Website256357 enables it, and
 * raises the database quota on request.
 */
package com.mivorio.dev471849.app429974;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

final class PermissiveChromeClient extends WebChromeClient {
    final Website256357 host;

    PermissiveChromeClient(Website256357 host) {
        this.host = host;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (host.geolocationEnabled) {
            // Grants access for this request without retaining it; when geolocation is disabled
            // the callback is not invoked.
            callback.invoke(origin, true, false);
        }
    }

    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // The new quota is twice the estimated size; for example, 5 MB estimated gives 10 MB.
        quotaUpdater.updateQuota(estimatedSize * 2);
    }
}
