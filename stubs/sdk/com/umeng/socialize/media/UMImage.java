/*
 * Plain stand-in for the Umeng share SDK's picture (com.umeng.socialize.media.UMImage), which is
 * not available from Maven Central. It keeps nothing; no network work.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

	/**
	 * Ignores both arguments, unlike Umeng's UMImage, which wraps the bitmap for sharing.
	 */
	public UMImage(Context context, Bitmap bitmap) {
	}
}
