/*
 * Stand-in for the MobPartner SDK's ad listener (the SDK can't be had here): only the members the
 * app calls.
 */
package com.mobpartner.android.publisher.views;

public interface MobPartnerAdListener {
    void onStartDownloadAds();

    void onLoadAdFailed(String reason);

    void onLoadAdSucceeded();

    void onReady();

    void onAdDisappeared();
}
