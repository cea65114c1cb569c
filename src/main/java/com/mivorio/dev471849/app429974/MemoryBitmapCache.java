/*
 * Maps url keys to soft references of bitmaps, so an entry can lose its bitmap under memory
 * pressure while its key remains.
 */
package com.mivorio.dev471849.app429974;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class MemoryBitmapCache implements BitmapCache {

	private final HashMap cache = new HashMap();

	@Override
	public final Bitmap get(String key) {
		return (Bitmap) ((SoftReference) cache.get(key)).get();
	}

	@Override
	public final void put(String key, Bitmap bitmap) {
		cache.put(key, new SoftReference(bitmap));
	}

	@Override
	public final boolean contains(String key) {
		// True even after the bitmap was reclaimed, in which case get returns null.
		return cache.containsKey(key);
	}

}
