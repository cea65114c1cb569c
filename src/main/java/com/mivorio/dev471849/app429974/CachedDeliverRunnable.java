/*
 * Delivers a bitmap already held in the loader's cache to a task's callback.
 */
package com.mivorio.dev471849.app429974;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedDeliverRunnable implements Runnable {

	final LoadQueueWorker worker;

	final ImageTask task;

	CachedDeliverRunnable(LoadQueueWorker queueWorker,
			ImageTask imageTask) {
		worker = queueWorker;
		task = imageTask;
	}

	public final void run() {
		if (task.callback != null) {
			// The cache is read when this runs, not when it was posted, so an entry cleared in
			// between yields no delivery.
			Bitmap bitmap = worker.owner.cache.get(task.url);
			if (bitmap != null)
				task.callback.deliver(new BitmapDrawable(bitmap));
		}
	}
}
