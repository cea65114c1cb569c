/*
 * A banner helper for a built-in static ad layout that links to a fixed url, and it is always
 * available. loadBanner finds the ad button in the inflated banner view, attaches a click listener
 * that opens the url, makes the button visible and remembers the activity. onDestroy forgets the
 * remembered activity only when the activity passed in is that same one.
 */
package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.view.View;

public final class StaticAdHelper extends BannerHelperBase {
    private static final String TAG = "StaticAdHelper";
    private static final boolean mEnabled = true;
    private final int layoutId;
    private Activity activity = null;
    final String url;


    public StaticAdHelper(String inUrl) {
        layoutId = R.layout.ad_static;
        url = inUrl;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected boolean isAvailable() {
        return mEnabled;
    }

    @Override
    protected void onDestroy(Activity activity) {
        if (activity != null) {
            if (this.activity != null) {
                if (activity == this.activity) {
                    this.activity = null;
                }
            }
        }

    }

    @Override
    protected boolean loadBanner(Activity activity, View bannerView) {
        boolean result = false;
        this.activity = activity;
        final View view = bannerView.findViewById(R.id.ad_button);
        // If the layout has no ad_button, the banner counts as not loaded.
        if (view != null) {
            view.setOnClickListener(new StaticAdClickListener(this));
            view.setVisibility(View.VISIBLE);
            result = true;
        }
        return result;
    }
}
