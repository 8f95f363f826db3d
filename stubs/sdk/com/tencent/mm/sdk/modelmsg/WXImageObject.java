/*
 * Plain stand-in for the old WeChat SDK's picture object (com.tencent.mm.sdk.modelmsg.WXImageObject),
 * which is not available from Maven Central. It keeps nothing; no network work.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {

	/**
	 * The SDK compresses bmp into imageData; here it is dropped.
	 */
	public WXImageObject(Bitmap bmp) {
	}
}
