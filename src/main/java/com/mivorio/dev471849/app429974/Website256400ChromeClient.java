/*
 * Gives SectionChromeClient Website256400's geolocationEnabled flag, read afresh on every call.
 */
package com.mivorio.dev471849.app429974;

final class Website256400ChromeClient extends SectionChromeClient {
	final Website256400 activity;

	Website256400ChromeClient(final Website256400 activity) {
		this.activity = activity;
	}

	@Override
	boolean isGeolocationEnabled() {
		return activity.geolocationEnabled;
	}
}
