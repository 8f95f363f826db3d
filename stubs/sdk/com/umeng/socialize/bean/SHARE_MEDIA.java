/*
 * Plain stand-in for the Umeng share SDK's platform list (com.umeng.socialize.bean.SHARE_MEDIA),
 * which is not available from Maven Central. Only the platforms the app names; no network work.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, QQ, QZONE, DOUBAN
}
