/*
 * Base for banner helpers: showBanner inflates the subclass's layout, has the subclass load an ad
 * into it, adds it to the container and, for UP or DOWN while online, schedules it to slide out of
 * view. Subclasses supply getLayoutId, isAvailable and loadBanner and may override the lifecycle
 * hooks BannerChooser relays. BannerChooser sets chosen and fallbackListener; forwardToFallback
 * passes a failed load on through that listener.
 */
package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class BannerHelperBase {
    private static final String TAG = "BannerHelperBase";

    boolean chosen = false;
    private boolean dismissed = false;
    FallbackListener fallbackListener;

    /**
     * Returns true whenever a banner was inflated and added, regardless of loadBanner's result or
     * the position; false when caller, container or the inflater is null or isAvailable says no.
     */
    public boolean showBanner(Activity caller, ViewGroup container, BannerPosition position) {
        boolean result = false;
        LayoutInflater inflater;
        View banner = null;
        if ((null != caller) && (null != container)) {
            inflater = caller.getLayoutInflater();
            final int layoutId = getLayoutId();
            if (isAvailable() && (null != inflater)) {
                // Inflated with no parent; addView below attaches it.
                banner = inflater.inflate(layoutId, null);
                if (null != banner) {
                    loadBanner(caller, banner);
                }
            }

            if (null != banner) {
                container.addView(banner);
                // A null position throws NullPointerException here, after the banner is already in
                // the container.
                switch (position) {
                    case UP: {
                        if (DeviceUtils.isOnline(caller)) {
                            // Slide the banner up out of view after a delay
                            Handler handler = new Handler();
                            Animation animation = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF, 0.0f, // fromXDelta
                                    Animation.RELATIVE_TO_SELF, 0.0f, // toXDelta
                                    Animation.RELATIVE_TO_SELF, 0.0f, // fromYDelta
                                    Animation.RELATIVE_TO_SELF, -1.0f); // toYDelta
                            animation.setDuration(500L);
                            animation.setInterpolator(new AccelerateInterpolator(1.0f));
                            animation.setAnimationListener(new VisibilityOnAnimationEnd(banner));
                            // After 20 s AnimationStarter runs the 500 ms slide by the banner's
                            // own height, unless the view has been collected or is GONE; new
                            // Handler() posts to the calling thread's looper.
                            handler.postDelayed(new AnimationStarter(banner, animation),
                                    20000L);
                            result = true;
                        }
                    }
                        break;
                    case DOWN: {
                        if (DeviceUtils.isOnline(caller)) {
                            // Slide the banner down out of view after a delay
                            Handler handler = new Handler();
                            Animation animation = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF, 0.0f, // fromXDelta
                                    Animation.RELATIVE_TO_SELF, 0.0f, // toXDelta
                                    Animation.RELATIVE_TO_SELF, 0.0f, // fromYDelta
                                    Animation.RELATIVE_TO_SELF, 1.0f); // toYDelta
                            animation.setDuration(500L);
                            animation.setInterpolator(new AccelerateInterpolator(1.0f));
                            animation.setAnimationListener(new VisibilityOnAnimationEnd(banner));
                            handler.postDelayed(new AnimationStarter(banner, animation),
                                    20000L);
                            result = true;
                        }
                    }
                        break;
                }
                // Any added banner counts as shown, whatever the switch set.
                result = true;
            }
        }
        return result;
    }

    /**
     * BannerChooser.resumeBanners calls this on each helper it has cached.
     */
    protected void onResume(Activity caller) {
        // Empty hook method for subclasses.
    }

    protected abstract int getLayoutId();

    protected abstract boolean isAvailable();

    protected abstract boolean loadBanner(Activity caller, View banner);

    protected void onPause(Activity caller) {
        // Empty hook method for subclasses.
    }

    /**
     * Does nothing until a chooser has registered; BannerChooser then moves its fallback scan on
     * and may load another helper into bannerView.
     */
    protected final void forwardToFallback(Activity caller, View bannerView) {
        if (null != fallbackListener) {
            fallbackListener.showFallbackBanner(caller, bannerView);
        }
    }

    protected void onDestroy(Activity caller) {
        // Empty hook method for subclasses.
    }
} // BannerHelperBase
