/*
 * Banner helper that never shows anything: it reports itself unavailable, has layout id 0 and
 * fails every load.
 */
package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class BlankBannerHelper2
        extends BannerHelperBase {

    private static final String TAG = "BannerHelperBaseBlank";

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    /**
     * Overridden so no layout is inflated and the container stays untouched; always false.
     */
    @Override
    public final boolean showBanner(Activity caller, ViewGroup container, BannerPosition position) {
        return false;
    }

    @Override
    protected final boolean isAvailable() {
        return false;
    }
    @Override
    protected final boolean loadBanner(Activity caller, View banner) {
        return false;
    }

}
