package com.ixvevio.kdtg.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开应用市场链接。
 */
public class LaunchUtils {

	/**
	 * 打开应用市场链接（如 ymarket://...）：先按原链接打开，没有能打开它的应用时换成 market:// 再试。
	 * @return 是否打开了
	 */
	public static boolean launchMZG(Context context, String url, int flags) {
		if (url == null || url.length() == 0) return false;
		if (startView(context, url, flags)) return true;
		int i = url.indexOf("://");
		if (i > 0 && !url.startsWith("market://")) {
			return startView(context, "market://" + url.substring(i + 3), flags);
		}
		return false;
	}

	private static boolean startView(Context context, String url, int flags) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(flags);
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
