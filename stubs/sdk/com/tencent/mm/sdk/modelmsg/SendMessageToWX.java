/*
 * Plain stand-in for the old WeChat SDK's share request (com.tencent.mm.sdk.modelmsg.SendMessageToWX),
 * which is not available from Maven Central. A plain holder; no network work.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

	public static class Req extends BaseReq {
		/** 会话 (a chat) */
		public static final int WXSceneSession = 0;
		/** 朋友圈 (Moments) */
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;
	}
}
