/*
 * Decodes a drawable resource at reduced size in two passes. The first pass reads only the
 * dimensions. computeSampleSize then picks a power-of-two subsampling factor, and the second pass
 * decodes using that factor.
 */
package com.mivorio.dev471849.app429974;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageUtils {

	private static final String TAG = "ImageUtils";

	/**
	 * Zero or less means unknown, and computeSampleSize then uses 1024 for the texture limit.
	 */
	static int maxTextureWidth = 0;

	static int maxTextureHeight = 0;

	private static int computeSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		int maxW = maxTextureWidth > 0 ? maxTextureWidth : 1024;
		int maxH = maxTextureHeight > 0 ? maxTextureHeight : 1024;

		// Each side's cap is the smaller of the requested size and the texture limit.
		maxW = reqWidth > maxW ? maxW : reqWidth;
		maxH = reqHeight > maxH ? maxH : reqHeight;

		// For example, a 3000x2000 image with 1024x1024 caps tries factors 1, 2 and 4, stopping at
		// 4, where the result is 750x500.
		if (height > maxH || width > maxW) {
			while ((height / inSampleSize) > maxH
					|| (width / inSampleSize) > maxW) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmap(Resources res, int resId,
			int reqWidth, int reqHeight) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, only outWidth and outHeight are filled, so
		// computeSampleSize can read them without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		// Calculate inSampleSize
		options.inSampleSize = ImageUtils.computeSampleSize(options, reqWidth,
				reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

}
