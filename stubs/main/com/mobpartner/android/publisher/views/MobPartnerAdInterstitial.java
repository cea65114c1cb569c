/*
 * Stand-in for the MobPartner SDK's interstitial (the SDK and its ad servers can't be had here):
 * it never has an ad, so as soon as a listener is set it reports that the load failed.
 */
package com.mobpartner.android.publisher.views;

import android.app.Activity;

public class MobPartnerAdInterstitial {
    private final String poolId;

    public MobPartnerAdInterstitial(Activity activity, String poolId) {
        this.poolId = poolId;
    }

    public void setMobPartnerAdListener(MobPartnerAdListener listener) {
        listener.onStartDownloadAds();
        listener.onLoadAdFailed("No ad for pool " + poolId + ": ad network not available");
    }

    public void show() {
    }

    public void dismiss() {
    }
}
