/*
 * A banner helper that does nothing. It reports itself unavailable and gives zero as its layout
 * id. Both showBanner and loadBanner return false and never touch the activity, the views or the
 * listener.
 */
package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class BlankBannerHelper3 extends BannerHelperBase {
    private static final String TAG = "BannerHelperBaseBlank";

    public boolean showBanner (Activity activity, ViewGroup parentLayout, BannerPosition listener) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override
    protected boolean loadBanner(Activity activity, View bannerView) {
        return false;
    }
}
