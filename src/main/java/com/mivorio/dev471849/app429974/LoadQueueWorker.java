/*
 * Drains the loader's request list front to back. Each task is posted to the loader's handler,
 * either as a cache hit or, after a download, as a freshly fetched bitmap that is also cached.
 */
package com.mivorio.dev471849.app429974;

import android.graphics.Bitmap;

final class LoadQueueWorker implements Runnable {

	final AsyncImageLoader owner;

	LoadQueueWorker(AsyncImageLoader loader) {
		owner = loader;
	}

	public final void run() {
		synchronized (this) {
			while (owner.requests.size() > 0) {
				ImageTask task = (ImageTask) owner.requests.remove(0);
				// contains alone is not enough, since a key can remain after its bitmap is gone,
				// and that case is downloaded again.
				if ((owner.cache.contains(task.url))
						&& (owner.cache.get(task.url) != null)) {
					owner.handler.post(new CachedDeliverRunnable(this,
							task));
				} else {
					Bitmap bitmap = BitmapDownloader
							.fetch(task.url);
					// A failed download (null) is dropped with no callback.
					if (bitmap != null) {
						owner.cache.put(task.url, bitmap);
						owner.handler.post(new BitmapDeliverRunnable(this,
								task, bitmap));
					}
				}
			}
		}
	}
}
