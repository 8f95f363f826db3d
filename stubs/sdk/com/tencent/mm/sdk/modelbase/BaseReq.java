/*
 * Plain stand-in for the old WeChat SDK's request base (com.tencent.mm.sdk.modelbase.BaseReq),
 * which is not available from Maven Central. A plain holder; no network work.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * The SDK's BaseReq also declares getType, checkArgs and bundle methods.
 */
public abstract class BaseReq {

	public String transaction;
}
