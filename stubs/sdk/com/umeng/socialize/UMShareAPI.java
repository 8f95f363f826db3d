/*
 * Plain stand-in for the Umeng share SDK's entry point (com.umeng.socialize.UMShareAPI), which is
 * not available from Maven Central. It does no network work; onActivityResult does nothing.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

	private static UMShareAPI instance;

	public static synchronized UMShareAPI get(Context context) {
		if (instance == null) {
			instance = new UMShareAPI();
		}
		return instance;
	}

	/**
	 * Umeng passes the result on to the pending share or login here.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
