/*
 * Reads lists 17 and 19 for the current user in a single request thread and shows both in one
 * adapter.
 */
package com.ixvevio.kdtg;

import android.os.Bundle;

//我的发布：当前用户的文章（列表17）和活动（列表19），lmlb 3 的行：软文推广、查看积分、活动报名
public class ListmainMy extends PlainList {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onInit("我的发布", "暂时还没有发布的文章和活动");
	}

	String[] readlist(pubapplication tmp_app) {
		return new String[] {
				tmp_app.readwebbaikedata("17", "", tmp_app.c_pub_cur_user, "", "", "", "", "", "20", "1", 1, ""),
				tmp_app.readwebbaikedata("19", "", tmp_app.c_pub_cur_user, "", "", "", "", "", "20", "1", 1, "") };
	}

	boolean filllist(pubapplication tmp_app, String[] tmp_xml) {
		boolean tmp_return = tmp_app.webbaikedatatoxml(tmp_xml[0], "20", 3, adapter);
		// The first list is filled before the second, and the second call sits on the left of ||,
		// so it is never skipped. The page shows records when either list has any.
		return tmp_app.webhuodongdatatoxml(tmp_xml[1], "20", 3, adapter) || tmp_return;
	}
}
