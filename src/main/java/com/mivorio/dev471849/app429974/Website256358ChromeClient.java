/*
 * Gives SectionChromeClient Website256358's geolocationEnabled flag, read afresh on every call.
 */
package com.mivorio.dev471849.app429974;

final class Website256358ChromeClient extends SectionChromeClient {
	final Website256358 activity;

	Website256358ChromeClient(final Website256358 activity) {
		this.activity = activity;
	}

	@Override
	boolean isGeolocationEnabled() {
		return activity.geolocationEnabled;
	}
}
