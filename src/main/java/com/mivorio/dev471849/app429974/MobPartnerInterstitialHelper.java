/*
 * Adapts a MobPartner interstitial ad to the interstitial base class. loadInterstitial creates the
 * ad for the pool id and registers this helper as its listener. From then on the listener
 * callbacks drive the state: onReady sets adReady, while a failed load or the ad disappearing
 * drops the ad and notifies the base class. showInterstitial and isReady both need a live ad
 * object and adReady, so showing works only between onReady and a failure or close.
 */
package com.mivorio.dev471849.app429974;

import android.app.Activity;

import com.mobpartner.android.publisher.views.MobPartnerAdInterstitial;
import com.mobpartner.android.publisher.views.MobPartnerAdListener;

public final class MobPartnerInterstitialHelper extends InterstitialHelperBase implements MobPartnerAdListener {
    private static final String TAG = "MobPartnerInterstitialHelper";
    private String poolId;
    private MobPartnerAdInterstitial interstitialAd;
    private boolean adReady;

    private static final boolean mUseMobpartner = true;

    public MobPartnerInterstitialHelper(String inPoolId) {
        poolId = inPoolId;
    }

    private void checkTestPool() {
        "33111".equals(poolId);
    }

    @Override
    protected boolean showInterstitial() {
        boolean result = false;
        if (interstitialAd != null && adReady) {
            interstitialAd.show();
            result = true;
        }
        return result;
    }

    @Override
    protected boolean loadInterstitial(Activity activity) {
        boolean result = false;
        // The flag is reset before each load so that a ready flag left over from an earlier ad
        // cannot let show run on the new, unloaded one.
        adReady = false;
        if (activity != null) {
            interstitialAd = new MobPartnerAdInterstitial(activity, poolId);
            if (interstitialAd != null) {
                interstitialAd.setMobPartnerAdListener(this);
            }
            if (interstitialAd != null) {
                result = true;
            }
        }
        return result;
    }

    @Override
    protected void dismissInterstitial(Activity activity) {
        // The base class runs first. The ad is then dismissed and dropped, so isReady returns
        // false afterwards.
        super.dismissInterstitial(activity);
        if (interstitialAd != null) {
            interstitialAd.dismiss();
            interstitialAd = null;
        }
    }

    @Override
    protected boolean isReady() {
        return interstitialAd != null && adReady;
    }

    @Override
    protected InterstitialCloseBehavior getCloseBehavior() {
        // A pending action waits until the ad disappears, which is signalled through
        // onInterstitialClosed below.
        return InterstitialCloseBehavior.RUN_ON_CLOSED;
    }

    @Override
    public void onStartDownloadAds() {
    }

    @Override
    public void onLoadAdFailed(String reason) {
        adReady = false;
        checkTestPool();
        interstitialAd = null;
        // Tells the base class the load failed, after the state has been cleared so that isReady
        // is already false.
        onInterstitialFailed();
    }

    @Override
    public void onLoadAdSucceeded() {
        checkTestPool();
    }

    @Override
    public void onReady() {
        adReady = true;
    }

    @Override
    public void onAdDisappeared() {
        adReady = false;
        interstitialAd = null;
        // Clears the context field kept by the base class together with the ad, before the closed
        // notification goes out.
        currentContext = null;
        onInterstitialClosed();
    }
}
