/*
 * One queued image request, pairing a url with its callback.
 */
package com.mivorio.dev471849.app429974;

final class ImageTask {

	public DrawableCallback callback;

	public String url;

	final AsyncImageLoader owner;

	ImageTask(AsyncImageLoader loader) {
		owner = loader;
	}

}
