/*
 * A banner helper that never shows a banner: it has no layout id, reports itself unavailable, and
 * both loading and showing return false without touching the views passed in.
 */
package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class BlankBannerHelper extends BannerHelperBase {

	private static final String TAG = "BannerHelperBaseBlank";

	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	protected final boolean loadBanner(final Activity activity, final View banner) {
		return false;
	}

	@Override
	protected final boolean isAvailable() {
		return false;
	}

	@Override
	public final boolean showBanner(final Activity activity, final ViewGroup adContainer, final BannerPosition position) {
		return false;
	}

}
