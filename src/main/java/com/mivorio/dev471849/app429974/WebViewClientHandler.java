package com.mivorio.dev471849.app429974;

final class WebViewClientHandler extends SectionWebViewClient
{
	final Website256357 activity;

	WebViewClientHandler(Website256357 activity)
	{
		this.activity = activity;
	}

	@Override
	void setLoading(boolean loading)
	{
		// Kept in step so a menu built during the load shows the progress item too.
		activity.showRefreshOnCreate = loading;
		activity.isLoaded = !loading;
		if (loading)
			activity.showProgress();
		else
			activity.hideProgress();
	}
}
