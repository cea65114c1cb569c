/*
 * Sets a delivered drawable on an ImageView. This happens only while the view is still reachable
 * and its tag is either unset or equal to this request's url, ignoring case.
 */
package com.mivorio.dev471849.app429974;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewCallback implements DrawableCallback {

	/**
	 * A soft reference, so a pending callback does not by itself keep the view from being
	 * reclaimed.
	 */
	private final SoftReference viewRef;

	private final String key;

	public ImageViewCallback(ImageView view, String url) {
		viewRef = new SoftReference(view);
		key = url;
	}

	@Override
	public final void deliver(Drawable drawable) {
		ImageView view = (ImageView) viewRef.get();
		if (view != null) {
			String tag = (String) view.getTag();
			if (tag != null ? tag.equalsIgnoreCase(key) : true) {
				view.setImageDrawable(drawable);
				// With the tag cleared, a later delivery for any url is also accepted.
				view.setTag(null);
			}
		}
	}
}
