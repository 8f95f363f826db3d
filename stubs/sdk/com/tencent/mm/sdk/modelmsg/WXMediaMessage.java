/*
 * Plain stand-in for the old WeChat SDK's message (com.tencent.mm.sdk.modelmsg.WXMediaMessage),
 * which is not available from Maven Central. A plain holder; no network work.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	/** What a message carries: a web page (WXWebpageObject) or a picture (WXImageObject). */
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
	public String title;
	public String description;
	/**
	 * No size check here; the SDK refuses a thumbData over 32 KB.
	 */
	public byte[] thumbData;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
