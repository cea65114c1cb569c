/*
 * A banner helper that does nothing: it reports itself unavailable, never loads or shows a banner,
 * and names no layout.
 */
package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class BlankBannerHelperA extends BannerHelperBase {

	private static final String TAG = "BannerHelperBaseBlank";

	@Override
	protected final boolean isAvailable() {
		return false;
	}

	@Override
	protected final boolean loadBanner(Activity activity, View bannerView) {
		return false;
	}

	@Override
	public final boolean showBanner(Activity activity, ViewGroup viewGroup,
			BannerPosition listener) {
		return false;
	}

	@Override
	protected final int getLayoutId() {
		// Zero is never a valid resource id, so no layout is named.
		return 0;
	}

}
