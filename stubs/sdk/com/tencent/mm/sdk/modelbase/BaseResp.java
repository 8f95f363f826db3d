/*
 * Plain stand-in for the old WeChat SDK's response base (com.tencent.mm.sdk.modelbase.BaseResp),
 * which is not available from Maven Central. A plain holder; no network work.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * The SDK's BaseResp also carries errCode and errStr.
 */
public abstract class BaseResp {

	public String transaction;
}
