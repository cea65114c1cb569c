package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.view.View;

/**
 * Told by a banner network that it hands off, so the next network can be shown in its view.
 */
public interface FallbackListener {
    void resetFallback();

    void showFallbackBanner(Activity activity, View bannerView);
}
