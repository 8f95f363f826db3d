/*
 * Plain stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which is not
 * available from Maven Central. It keeps only the calls the app makes, does no network work and
 * records nothing: every method does nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
