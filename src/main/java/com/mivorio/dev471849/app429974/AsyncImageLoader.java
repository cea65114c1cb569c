/*
 * Returns an image from the cache at once, or queues an ImageTask for a worker thread that runs
 * LoadQueueWorker over the shared request list. load checks the BitmapCache first. On a miss it
 * appends the request, makes sure a worker thread is running, and returns null, so the caller
 * relies on the callback carried by the queued task.
 */
package com.mivorio.dev471849.app429974;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.ArrayList;

public class AsyncImageLoader {
    private static final String LOG_TAG = AsyncImageLoader.class.getName();
    final BitmapCache cache;
    final ArrayList requests;
    final Handler handler = new Handler();
    private final LoadQueueWorker worker = new LoadQueueWorker(this);
    /**
     * Created unstarted; load starts it on first use and creates a new thread once this one has
     * terminated, because a Thread cannot be started twice.
     */
    private Thread thread = new Thread(worker);

    private AsyncImageLoader(BitmapCache cache) {
        this.cache = cache;
        this.requests = new ArrayList();
    }

    public static AsyncImageLoader create() {
        return new AsyncImageLoader(new MemoryBitmapCache());
    }

    public final Drawable load(String url, DrawableCallback callback) {
        Drawable result = null;
        // A cache entry whose bitmap is null falls through to a fresh request.
        if (this.cache.contains(url)) {
            Bitmap bitmap = this.cache.get(url);
            if (bitmap != null) {
                result = new BitmapDrawable(bitmap);
                return result;
            }
        }

        ImageTask imageTask = new ImageTask(this);
        imageTask.url = url;
        imageTask.callback = callback;
        this.requests.add(imageTask);

        // Start the worker thread, or replace it once it has finished.
        Thread.State state = this.thread.getState();
        if (state == Thread.State.NEW) {
            this.thread.start();
        } else if (state == Thread.State.TERMINATED) {
            this.thread = new Thread(this.worker);
            this.thread.start();
        }

        return result;
    }
}
