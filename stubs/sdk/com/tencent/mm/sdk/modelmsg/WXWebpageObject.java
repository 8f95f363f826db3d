/*
 * Plain stand-in for the old WeChat SDK's web page object (com.tencent.mm.sdk.modelmsg.WXWebpageObject),
 * which is not available from Maven Central. A plain holder; no network work.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

	public String webpageUrl;

	public WXWebpageObject() {
	}
}
