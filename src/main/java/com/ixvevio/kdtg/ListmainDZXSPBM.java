package com.ixvevio.kdtg;

//我的定制：当前会员的视频定制单（定制行：下载、定制），同段子配图的列表页
public class ListmainDZXSPBM extends ListmainDZ {
	public ListmainDZXSPBM() {
		c_cur_lb = "35";
		c_cur_title = "我的定制";
	}

	@Override
	boolean readlistxml(String tmp_xml) {
		return ((pubapplication) getApplication()).webdzxspbmdatatoxml(tmp_xml, "20", adapter);
	}
}
