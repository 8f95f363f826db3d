/*
 * Plain stand-in for the old WeChat SDK's login request (com.tencent.mm.sdk.modelmsg.SendAuth),
 * which is not available from Maven Central. A plain holder; no network work.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendAuth {

	public static class Req extends BaseReq {
		public String scope;
		public String state;
	}
}
