/*
 * Base class for list screens that read a single page. A subclass first calls super.onCreate,
 * which sets the listmainhdbm layout. It then calls onInit with its title and empty-list text;
 * onInit builds the loading overlay and the adapter and starts the first load. load_Thread runs
 * readlist on a worker thread and posts the array of replies to load_handler. On the main thread,
 * load_handler clears the adapter, passes the array to filllist, and shows the empty text when
 * filllist returns false. The refresh button runs the same path again.
 */
package com.ixvevio.kdtg;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

//只读一页的列表页（ListmainXMBM的样式，布局 listmainhdbm）：标题栏（返回、刷新）、ListMasterAdapter 列表、
//线程读取服务器、Handler 填充列表；子类给出读取（readlist，工作线程中）和填充（filllist）
public abstract class PlainList extends Activity {
	private View loadshowFramelayout = null;

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch the
	 * views and the adapter.
	 */
	private Handler load_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Clearing before filllist makes a refresh replace the rows rather than add to them.
			adapter.clean(); // 清空listview数据
			boolean tmp_return = filllist((pubapplication) getApplication(), msg.getData().getStringArray("msg_a"));
			txt_listmainhdbm_nojl.setVisibility(tmp_return ? View.GONE : View.VISIBLE);
			adapter.notifyDataSetChanged();
			loadshowFramelayout.setVisibility(View.GONE);
		}
	};

	ListView mListView;
	TextView txt_listmainhdbm_nojl;

	ListMasterAdapter adapter;

	//读取服务器，每个列表一个回复
	abstract String[] readlist(pubapplication tmp_app);

	//回复填入 adapter，有记录时返回 true
	abstract boolean filllist(pubapplication tmp_app, String[] tmp_xml);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmainhdbm);
		pubapplication.getInstance().addActivity(this);
	}

	//标题、无记录提示，然后读取
	void onInit(String tmp_title, String tmp_nojl) {
		// 加载层盖住整个页面，读取时显示
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		RelativeLayout listmainhdbm_RLayout = (RelativeLayout) findViewById(R.id.listmainhdbm_RLayout);
		listmainhdbm_RLayout.addView(loadshowFramelayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Starts hidden; load_Thread shows it and load_handler hides it again once the rows are
		// in.
		loadshowFramelayout.setVisibility(View.GONE);

		TextView txt_listmainhdbm_title = (TextView) findViewById(R.id.txt_listmainhdbm_title);
		txt_listmainhdbm_title.setText(tmp_title);
		txt_listmainhdbm_nojl = (TextView) findViewById(R.id.txt_listmainhdbm_nojl);
		txt_listmainhdbm_nojl.setText(tmp_nojl);
		// 返回
		findViewById(R.id.img_listmainhdbm_sort).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// 刷新
		findViewById(R.id.ray_listmainhdbm_refresh).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				load_Thread();
			}
		});

		mListView = (ListView) findViewById(R.id.lview_listmainhdbm);
		// The overlay is built first because it is passed to the adapter here.
		adapter = new ListMasterAdapter(null, this, mListView, null,
				loadshowFramelayout, "",
				((pubapplication) getApplication()).c_pub_cur_displaymetrics,
				(pubapplication) getApplication());
		mListView.setAdapter(adapter);

		// The first read starts here, so a subclass must set anything readlist needs before it
		// calls onInit.
		load_Thread();
	}

	private void load_Thread() {
		// Without a network only a toast appears; the overlay stays hidden and the current rows
		// are kept.
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			loadshowFramelayout.setVisibility(View.VISIBLE); // 显示加载层
			Thread t = new Thread(new Runnable() {
				public void run() {
					Message msg = new Message();
					Bundle bundle = new Bundle();
					// readlist runs on this worker thread, so it may block on the network but must
					// not touch views.
					bundle.putStringArray("msg_a", readlist((pubapplication) getApplication()));
					msg.setData(bundle);
					load_handler.sendMessage(msg);
				}
			});
			t.start();
		} else {
			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}
}
