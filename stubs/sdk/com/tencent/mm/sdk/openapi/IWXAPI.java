/*
 * Plain stand-in for the old WeChat SDK's api (com.tencent.mm.sdk.openapi.IWXAPI), which is not
 * available from Maven Central. The api made by WXAPIFactory records what it is sent; no network work.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * The SDK's api also has registerApp, handleIntent and isWXAppInstalled.
 */
public interface IWXAPI {

	boolean sendReq(BaseReq req);

	boolean sendResp(BaseResp resp);
}
