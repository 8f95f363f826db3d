/*
 * Shows server list 26 for the current user through PlainList. It reads 20 rows of page 1 and
 * fills them with webxjlsdatatoxml.
 */
package com.ixvevio.kdtg;

import android.os.Bundle;

//钱宝管理：当前用户的现金记录（充值为+，其他为-）
public class UserMonery extends PlainList {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onInit("钱宝管理", "暂时还没有现金记录");
	}

	String[] readlist(pubapplication tmp_app) {
		return new String[] { tmp_app.readwebbaikedata("26", "", tmp_app.c_pub_cur_user, "", "", "", "", "", "20", "1", 1, "") };
	}

	boolean filllist(pubapplication tmp_app, String[] tmp_xml) {
		return tmp_app.webxjlsdatatoxml(tmp_xml[0], "20", adapter);
	}
}
