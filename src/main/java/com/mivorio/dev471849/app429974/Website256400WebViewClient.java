package com.mivorio.dev471849.app429974;

final class Website256400WebViewClient extends SectionWebViewClient {
	final Website256400 activity;

	Website256400WebViewClient(final Website256400 activity) {
		this.activity = activity;
	}

	@Override
	void setLoading(final boolean loading) {
		// Kept in step so a menu built during the load shows the progress item too.
		activity.showProgressOnCreate = loading;
		if (loading) {
			activity.showProgress();
		} else {
			activity.hideProgress();
		}
	}
}
