package com.mivorio.dev471849.app429974;

final class Website256358WebViewClient extends SectionWebViewClient {
	final Website256358 activity;

	Website256358WebViewClient(final Website256358 activity) {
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
