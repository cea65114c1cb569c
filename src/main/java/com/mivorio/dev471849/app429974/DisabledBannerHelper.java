package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.view.View;

/**
 * Base for networks that are switched off in BannerChooser: never available, layout id 0, and a
 * load returns false, so showBanner adds nothing.
 */
abstract class DisabledBannerHelper extends BannerHelperBase {

    @Override
    protected final int getLayoutId() {
        return 0;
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
