package com.ixvevio.kdtg;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

//段子配图：服务器的段子列表（段子行：复制、分享、配图）
public class ListmainDZ extends Activity {
	String c_cur_lb = "31"; // 列表类型
	String c_cur_title = "段子配图";

	ListView mListView;
	TextView txt_listmainhdbm_nojl;
	ListMasterAdapter adapter;

	private Handler load_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			adapter.clean(); // 清空listview数据
			if (readlistxml(msg.getData().getString("msg_a"))) {
				txt_listmainhdbm_nojl.setVisibility(View.GONE);
			} else {
				txt_listmainhdbm_nojl.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); //无标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmainhdbm);
		pubapplication.getInstance().addActivity(this);

		TextView txt_listmainhdbm_title = (TextView) findViewById(R.id.txt_listmainhdbm_title);
		txt_listmainhdbm_title.setText(c_cur_title);
		txt_listmainhdbm_nojl = (TextView) findViewById(R.id.txt_listmainhdbm_nojl);
		txt_listmainhdbm_nojl.setText("暂时还没有记录");
		ImageView img_listmainhdbm_sort = (ImageView) findViewById(R.id.img_listmainhdbm_sort);
		img_listmainhdbm_sort.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		//刷新
		RelativeLayout ray_listmainhdbm_refresh = (RelativeLayout) findViewById(R.id.ray_listmainhdbm_refresh);
		ray_listmainhdbm_refresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				load_Thread();
			}
		});

		mListView = (ListView) findViewById(R.id.lview_listmainhdbm);
		adapter = new ListMasterAdapter(null, this, mListView, null, null, "",
				((pubapplication) getApplication()).c_pub_cur_displaymetrics,
				(pubapplication) getApplication());
		mListView.setAdapter(adapter);

		load_Thread();
	}

	//解析列表数据，加入listview
	boolean readlistxml(String tmp_xml) {
		return ((pubapplication) getApplication()).webduanzidatatoxml(tmp_xml, "20", adapter);
	}

	private void load_Thread() {
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			Thread t = new Thread(new Runnable() {
				public void run() {
					Looper.prepare();
					String tmp_xml = ((pubapplication) getApplication()).readwebbaikedata(c_cur_lb, "",
							((pubapplication) getApplication()).c_pub_cur_user, "", "", "", "", "", "20", "1", 1, "");
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putString("msg_a", tmp_xml);
					msg.setData(bundle);
					load_handler.sendMessage(msg);
					Looper.loop();
				}
			});
			t.start();
		} else {
			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
