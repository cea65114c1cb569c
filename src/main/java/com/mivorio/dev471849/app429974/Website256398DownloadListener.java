/*
 * SectionDownloadListener bound to a Website256398 activity, adding no behavior.
 */
package com.mivorio.dev471849.app429974;

final class Website256398DownloadListener extends SectionDownloadListener {

	Website256398DownloadListener(final Website256398 activity) {
		super(activity);
	}
}
