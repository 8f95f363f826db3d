/*
 * Reads list 24 with no user filter, so all tasks appear. The rows are filled through
 * webrenwudatatoxml, passing 1.
 */
package com.ixvevio.kdtg;

import android.os.Bundle;

//赚钱任务：任务列表，自己的任务可置顶（VIP会员）
public class ListmainRW extends PlainList {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onInit("赚钱任务", "暂时还没有任务");
	}

	String[] readlist(pubapplication tmp_app) {
		return new String[] { tmp_app.readwebbaikedata("24", "", "", "", "", "", "", "", "20", "1", 1, "") };
	}

	boolean filllist(pubapplication tmp_app, String[] tmp_xml) {
		return tmp_app.webrenwudatatoxml(tmp_xml[0], "20", 1, adapter);
	}
}
