/*
 * Plain stand-in for the Umeng share SDK's share panel (com.umeng.socialize.ShareAction), which is
 * not available from Maven Central. It does no network work and shows no panel: open() records
 * this action in the static list opened (its fields say what it was asked to share) and answers
 * the first listener's onResult with the first platform of the display list.
 */
package com.umeng.socialize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

	/** Every ShareAction that was opened, in order. */
	public static final List<ShareAction> opened = Collections.synchronizedList(new ArrayList<ShareAction>());

	public final Activity activity;
	public SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
	public UMImage media;
	public String text;
	public String title;
	public String targetUrl;
	public UMShareListener[] listeners = new UMShareListener[0];

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... list) {
		displayList = list;
		return this;
	}

	public ShareAction withMedia(UMImage image) {
		media = image;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withTargetUrl(String url) {
		targetUrl = url;
		return this;
	}

	public ShareAction setListenerList(UMShareListener... list) {
		listeners = list;
		return this;
	}

	/**
	 * onError and onCancel are never called here, unlike in Umeng after a failed or cancelled
	 * share.
	 */
	public void open() {
		opened.add(this);
		if (listeners != null && listeners.length > 0 && listeners[0] != null) {
			SHARE_MEDIA platform = (displayList != null && displayList.length > 0) ? displayList[0] : null;
			listeners[0].onResult(platform);
		}
	}
}
