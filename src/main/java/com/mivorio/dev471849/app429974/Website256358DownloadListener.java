/*
 * SectionDownloadListener bound to a Website256358 activity, adding no behavior.
 */
package com.mivorio.dev471849.app429974;

final class Website256358DownloadListener extends SectionDownloadListener {

	Website256358DownloadListener(final Website256358 activity) {
		super(activity);
	}
}
