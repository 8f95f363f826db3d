/*
 * Reads list 22 for the activity given as c_id, titles the page with c_title, and fills the rows
 * through webhdbmdatatoxml.
 */
package com.ixvevio.kdtg;

import android.os.Bundle;

//活动报名情况：活动（c_id）的报名记录
public class ListmainHDBM extends PlainList {
	private String c_cur_hdid = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getIntent().getExtras();
		// The extras must carry c_id and c_title. The id is stored before onInit because onInit
		// starts the load, and readlist uses c_cur_hdid.
		c_cur_hdid = bundle.getString("c_id");
		onInit(bundle.getString("c_title"), "暂时还没有报名记录");
	}

	String[] readlist(pubapplication tmp_app) {
		// 活动编号放在 c_sort 中（同 UserFeng 读活动积分）
		return new String[] { tmp_app.readwebbaikedata("22", c_cur_hdid, "", "", "", "", "", "", "20", "1", 1, "") };
	}

	boolean filllist(pubapplication tmp_app, String[] tmp_xml) {
		return tmp_app.webhdbmdatatoxml(tmp_xml[0], "20", adapter);
	}
}
