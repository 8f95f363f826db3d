/*
 * Shows server list 35 for the current user through PlainList. It reads 20 rows of page 1 and
 * fills them with webdzxspbmdatatoxml.
 */
package com.ixvevio.kdtg;

import android.os.Bundle;

//我的定制：当前用户的视频定制单（定制行：下载、定制）
public class ListmainDZXSPBM extends PlainList {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onInit("我的定制", "暂时还没有定制记录");
	}

	String[] readlist(pubapplication tmp_app) {
		return new String[] { tmp_app.readwebbaikedata("35", "", tmp_app.c_pub_cur_user, "", "", "", "", "", "20", "1", 1, "") };
	}

	boolean filllist(pubapplication tmp_app, String[] tmp_xml) {
		return tmp_app.webdzxspbmdatatoxml(tmp_xml[0], "20", adapter);
	}
}
