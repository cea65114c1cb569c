/*
 * Gives SectionChromeClient Website256398's geolocationEnabled flag, read afresh on every call.
 */
package com.mivorio.dev471849.app429974;

final class Website256398ChromeClient extends SectionChromeClient {
	final Website256398 activity;

	Website256398ChromeClient(final Website256398 activity) {
		this.activity = activity;
	}

	@Override
	boolean isGeolocationEnabled() {
		return activity.geolocationEnabled;
	}
}
