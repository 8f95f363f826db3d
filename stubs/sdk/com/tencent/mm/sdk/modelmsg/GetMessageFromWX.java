/*
 * Plain stand-in for the old WeChat SDK's answer to a request from WeChat
 * (com.tencent.mm.sdk.modelmsg.GetMessageFromWX), which is not available from Maven Central.
 * A plain holder; no network work.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class GetMessageFromWX {

	public static class Resp extends BaseResp {
		public WXMediaMessage message;
	}
}
