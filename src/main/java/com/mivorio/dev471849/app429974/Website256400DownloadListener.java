/*
 * SectionDownloadListener bound to a Website256400 activity, adding no behavior.
 */
package com.mivorio.dev471849.app429974;

final class Website256400DownloadListener extends SectionDownloadListener {

	Website256400DownloadListener(final Website256400 activity) {
		super(activity);
	}
}
