/*
 * Plain stand-in for the old WeChat SDK's picture object (com.tencent.mm.sdk.modelmsg.WXImageObject),
 * which is not available from Maven Central. It keeps the picture as PNG bytes (imageData), taken
 * at once because callers recycle the bitmap right after; no network work.
 */
package com.tencent.mm.sdk.modelmsg;

import java.io.ByteArrayOutputStream;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {

	public byte[] imageData;

	public WXImageObject(Bitmap bmp) {
		if (bmp != null && !bmp.isRecycled()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			imageData = out.toByteArray();
		}
	}
}
