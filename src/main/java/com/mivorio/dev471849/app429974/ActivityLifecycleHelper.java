package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * The steps every section runs at its lifecycle points: banners follow the activity, and a launch
 * goes through the interstitial chosen by prepare.
 */
public final class ActivityLifecycleHelper {
    private static final String TAG = "ActivityLifecycleHelper";

    private static InterstitialHelperBase interstitial = null;

    public static void onStart(final Activity activity) {
    }

    public static void onStop(final Activity activity) {
    }

    public static void onBackPressed(final Activity activity) {
    }

    public static void onPause(final Activity activity) {
        BannerChooser.pauseBanners(activity);
    }

    public static void onResume(final Activity activity) {
        BannerChooser.resumeBanners(activity);
    }

    public static void onDestroy(final Activity activity) {
        BannerChooser.destroyBanners(activity);
    }

    /**
     * Shows the banner that BannerChooser picks in container. No pick shows nothing.
     */
    public static void setUpBanner(final Activity activity, final LinearLayout container,
            final BannerPosition position, final boolean flag) {
        final BannerHelperBase banner = new BannerChooser().chooseBanner();
        if (banner != null) {
            banner.showBanner(activity, container, position);
        }
    }

    /**
     * Chooses the interstitial that the next launch goes through.
     */
    public static void prepare() {
        interstitial = InterstitialChooser.chooseInterstitial();
    }

    /**
     * Runs action through the prepared interstitial, or at once when there is none.
     */
    public static void launch(final Activity caller, final ActionCallback action) {
        final InterstitialHelperBase helper = interstitial;
        interstitial = null;
        if (helper != null) {
            helper.launch(caller, action);
        } else {
            action.execute();
        }
    }
}
