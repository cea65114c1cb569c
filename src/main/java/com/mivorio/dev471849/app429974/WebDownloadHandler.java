/*
 * SectionDownloadListener bound to a Website256357 activity, adding no behavior.
 */
package com.mivorio.dev471849.app429974;

final class WebDownloadHandler extends SectionDownloadListener
{
	WebDownloadHandler(Website256357 activity)
	{
		super(activity);
	}
}
