/*
 * Carries a downloaded bitmap from the load queue to its task's callback, wrapping it in a new
 * BitmapDrawable each time it runs.
 */
package com.mivorio.dev471849.app429974;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class BitmapDeliverRunnable implements Runnable {
	final Bitmap bitmap;

	final LoadQueueWorker worker;

	final ImageTask task;

	BitmapDeliverRunnable(LoadQueueWorker queueWorker,
			ImageTask imageTask, Bitmap loadedBitmap) {
		worker = queueWorker;
		task = imageTask;
		bitmap = loadedBitmap;
	}

	public final void run() {
		// Tasks without a callback are skipped, so the bitmap goes unused.
		if (task.callback != null) {
			task.callback.deliver(new BitmapDrawable(bitmap));
		}
	}

}
