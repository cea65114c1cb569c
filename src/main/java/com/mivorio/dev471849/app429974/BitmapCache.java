package com.mivorio.dev471849.app429974;

import android.graphics.Bitmap;

/**
 * Bitmaps keyed by URL. load treats a null from get after contains as a miss.
 */
public interface BitmapCache {
    public boolean contains(String url);
    public Bitmap get(String url);
    public void put(String url, Bitmap map);
}
