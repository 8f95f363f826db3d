/*
 * Shows server list 31 for the current user through PlainList. It reads 20 rows of page 1 and
 * fills them with webduanzidatatoxml.
 */
package com.ixvevio.kdtg;

import android.os.Bundle;

//段子配图：服务器的段子列表（段子行：复制、分享、配图）
public class ListmainDZ extends PlainList {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onInit("段子配图", "暂时还没有段子");
	}

	String[] readlist(pubapplication tmp_app) {
		return new String[] { tmp_app.readwebbaikedata("31", "", tmp_app.c_pub_cur_user, "", "", "", "", "", "20", "1", 1, "") };
	}

	boolean filllist(pubapplication tmp_app, String[] tmp_xml) {
		return tmp_app.webduanzidatatoxml(tmp_xml[0], "20", adapter);
	}
}
