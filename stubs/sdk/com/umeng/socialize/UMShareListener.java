/*
 * Plain stand-in for the Umeng share SDK's result listener (com.umeng.socialize.UMShareListener),
 * which is not available from Maven Central. ShareAction.open answers it; no network work.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

	void onResult(SHARE_MEDIA platform);

	void onError(SHARE_MEDIA platform, Throwable t);

	void onCancel(SHARE_MEDIA platform);
}
