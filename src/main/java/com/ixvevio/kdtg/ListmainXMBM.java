/*
 * Displays a paged list of server records for one item id, each row carrying name, job, company,
 * phone, address, date, flag and remark fields. onCreate reads the launching extras, and onInit
 * builds the views and starts the first load. Each load runs on a worker thread that POSTs a form
 * request and passes the returned XML back to load_handler on the UI thread. There the XML is
 * parsed into the adapter, either replacing the list (message 1) or appending to it (message 2).
 * Paging state lives in coefficient, m_cur_listitem, m_cur_listitemcount and endOfAlbums, and
 * endOfAlbums is copied from an application-wide flag that the parser sets.
 */
package com.ixvevio.kdtg;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.kdtg.tools.MD5;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ListmainXMBM extends Activity {
	private View loadshowFramelayout = null;
	private String c_cur_lb = "";

	/**
	 * Sent as c_linkid on every request and folded into the c_ac2 digest.
	 */
	private String c_cur_xmid = "";
	/**
	 * A non-empty value switches requests to mode "2" and is sent as c_uid.
	 */
	private String c_cur_readuser = "";
	private String c_cur_title = "";

	private int coefficient = 1; // 当前分页系数
	private int m_cur_listitem = 0; // 当前listview item数
	private int m_cur_listitemcount = 20; // 当前listview item累计数
	private boolean endOfAlbums = false; // 该分类是否所有数据均已读取完成

	/**
	 * Kept apart from the what codes 1 and 2 that load_Thread sends.
	 */
	private final int MSG_LOADBK = 99; // 关闭loadshow
	/**
	 * Created as a field while the activity is constructed on the main thread, so handleMessage
	 * runs there even though the worker threads send to it.
	 */
	private Handler load_handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				refreshxmbmlistview(msg.getData().getString("msg_a"));
				break;
			case 2:
				refreshxmbmnextlistview(msg.getData().getString("msg_a"));
				break;

			case MSG_LOADBK:
				closeloadshowpar(false);
				break;

			default:
				break;
			}
		}
	};

	ListView mListView;
	RelativeLayout rlay_listmainhdbm_footer;
	TextView txt_listmainhdbm_nojl;

	ListMasterAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmainhdbm);
		pubapplication.getInstance().addActivity(this);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			// 启用严格的VM和线程策略，检测应用程序中的潜在错误
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		// The launching intent must carry extras, because getExtras returns null otherwise and the
		// next line would throw.
		Bundle bundle = this.getIntent().getExtras();
		c_cur_xmid = bundle.getString("c_id");
		c_cur_lb = bundle.getString("c_lb");
		c_cur_readuser = bundle.getString("c_user");
		c_cur_title = bundle.getString("c_title");

		onInit();
	}

	private void onInit() {
		// Overlay shown on top of the list while a load that passed tmp_load 1 is running.
		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		RelativeLayout listmainhdbm_RLayout = (RelativeLayout) findViewById(R.id.listmainhdbm_RLayout);
		listmainhdbm_RLayout.addView(loadshowFramelayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);

		rlay_listmainhdbm_footer = (RelativeLayout) findViewById(R.id.rlay_listmainhdbm_footer);
		rlay_listmainhdbm_footer.setVisibility(View.GONE);
		txt_listmainhdbm_nojl = (TextView) findViewById(R.id.txt_listmainhdbm_nojl);
		TextView txt_listmainhdbm_title = (TextView) findViewById(R.id.txt_listmainhdbm_title);
		txt_listmainhdbm_title.setText("项目报名情况");
		// 初始化标题
		ImageView img_listmainhdbm_sort = (ImageView) findViewById(R.id.img_listmainhdbm_sort);
		//找到返回按钮图片
		img_listmainhdbm_sort.setOnClickListener(new View.OnClickListener() {
		    //为图片添加单击事件
			public void onClick(View v) {
				finish();
			}
		});
		//给返回按钮添加单击事件
		RelativeLayout ray_listmainhdbm_refresh = (RelativeLayout) findViewById(R.id.ray_listmainhdbm_refresh);
		// Refresh reloads page 1 with the overlay, and as message 1 it clears the list first.
		ray_listmainhdbm_refresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				load_Thread(1, 1, c_cur_xmid, "1");
			}

		});

		mListView = (ListView) findViewById(R.id.lview_listmainhdbm);
		adapter = new ListMasterAdapter(null, this, mListView, null,
				loadshowFramelayout, "",
				((pubapplication) getApplication()).c_pub_cur_displaymetrics,
				(pubapplication) getApplication());

		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// Ignore a position equal to the adapter count, one past its last item.
				if (position == adapter.getCount()) {
					return;
				}

				ListViewModel model = (ListViewModel) adapter.getItem(position);
				int model_id_lenth = model.list_model_id.length();
			}
		});

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// Example: with m_cur_listitemcount 20, rows 12 to 19 visible give 12 + 8 = 20, so
				// page 2 is requested and the target becomes 40 for page 3.
				int _lastItem = firstVisibleItem + visibleItemCount;
				if (_lastItem > 0 && totalItemCount > 0
						&& _lastItem == m_cur_listitemcount && !endOfAlbums) {
					// prevent the list from doing another load more until it
					// has finished loading the current page
					if (m_cur_listitem != _lastItem) {
						m_cur_listitem = _lastItem;

						// Footer stays visible until refreshxmbmnextlistview hides it.
						rlay_listmainhdbm_footer.setVisibility(View.VISIBLE);
						m_cur_listitemcount += 20;
						coefficient += 1;
						load_Thread(2, 0, c_cur_xmid,
								String.valueOf(coefficient));
					}
				}
			}
		});

		load_Thread(1, 1, c_cur_xmid, "1");
	}

	/**
	 * Resets the paging counters so that scroll loading restarts at page 2 after this first page.
	 */
	private void refreshxmbmlistview(String tmp_xml) {
		adapter.clean(); // 清空listview数据
		coefficient = 1; // 分页系数初始化
		m_cur_listitem = 0;
		m_cur_listitemcount = 20;

		// False when date_count is "0" or parsing throws, and in both cases the no-record text is
		// shown.
		boolean tmp_return = webxmbmdatatoxml(tmp_xml, "20", 3, adapter);
		if (tmp_return) {
			txt_listmainhdbm_nojl.setVisibility(View.GONE);
		} else {
			txt_listmainhdbm_nojl.setVisibility(View.VISIBLE);
		}
		// If parsing threw before the flag was written, the previous application-wide value is
		// used.
		endOfAlbums = ((pubapplication) getApplication()).c_pub_tmp_boolean;
		adapter.notifyDataSetChanged();

		// Hides the overlay at once, and MSG_LOADBK also schedules a second hide one second later.
		loadshowFramelayout.setVisibility(View.GONE);

		Message msg = new Message();
		msg.what = MSG_LOADBK;
		load_handler.sendMessage(msg);
	}

	/**
	 * Appends without clearing, and leaves the no-record text as it was.
	 */
	private void refreshxmbmnextlistview(String tmp_xml) {
		webxmbmdatatoxml(tmp_xml, "20", 3, adapter);
		endOfAlbums = ((pubapplication) getApplication()).c_pub_tmp_boolean;
		adapter.notifyDataSetChanged();
		rlay_listmainhdbm_footer.setVisibility(View.GONE);
	}

	/**
	 * Builds a form with two MD5 digests: c_ac is a fixed prefix plus today's date, and c_ac2 is a
	 * prefix plus mode, link id and uid joined by "~". The form is posted to the chosen domain
	 * plus c_read_pubxml_url. Any exception or the "http_error_400" reply yields "". The toast
	 * only shows when tmp_readnum is 1, and load_Thread passes 0.
	 */
	public String readwebxmbmdata(String tmp_lb, String tmp_fs,
			String tmp_linkid, String tmp_uid, String tmp_num, String tmp_page,
			int tmp_readnum, String tmp_rand) {
		String tmp_return = "";
		try {
			String c_ac = MD5.lowMD5("ixvevio_pubdata_"
					+ ((pubapplication) getApplication()).GetNowDate(1));
			String c_ac2 = MD5.lowMD5("wyx_xmbmlist_" + tmp_fs + "~"
					+ tmp_linkid + "~" + tmp_uid);

			Map<String, String> map = new HashMap<String, String>();
			map.put("c_lb", tmp_lb);
			map.put("c_fs", tmp_fs);
			map.put("c_linkid", tmp_linkid);
			map.put("c_uid", tmp_uid);
			map.put("c_app",
					"a" + this.getResources().getString(R.string.name_lm));
			map.put("i_num", tmp_num);
			map.put("page", tmp_page);
			map.put("c_ac", c_ac);
			map.put("c_ac2", c_ac2);
			map.put("c_acdate",
					((pubapplication) getApplication()).GetNowDate(1));
			map.put("c_randomize", tmp_rand);

			String tmp_url = ((pubapplication) getApplication()).c_cur_wzshow_domain;
			// An empty show domain falls back to c_pub_webdomain_m.
			if (tmp_url.length() == 0) {
				tmp_url = ((pubapplication) getApplication()).c_pub_webdomain_m;
			}
			tmp_return = pubfunc.sendPostRequest(tmp_url
					+ ((pubapplication) getApplication()).c_read_pubxml_url,
					map, "utf-8", 6);
			// 提交请求获取报名数据
			if (tmp_return.equalsIgnoreCase("http_error_400")) {
				if (tmp_readnum == 1) {
					((pubapplication) getApplication())
							.showpubToast(getResources().getString(
									R.string.net_loaderror));
				}
				tmp_return = "";
			}
		} catch (Exception e) {
			tmp_return = "";
		}
		return tmp_return;
	}

	/**
	 * Parses the XML into adapter rows and returns true whenever date_count is not "0". It then
	 * sets the application flag c_pub_tmp_boolean to true when date_count differs from tmp_num.
	 * Example: with tmp_num "20", a count of "7" marks the last page, while "20" lets scrolling
	 * request more. A missing element throws, the exception is swallowed, and rows added before it
	 * stay in the adapter.
	 */
	public boolean webxmbmdatatoxml(String tmp_xml, String tmp_num, int tmp_lm,
			ListMasterAdapter adapter) {
		boolean tmp_return = false;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// 禁止DOCTYPE声明，防止外部实体注入；不支持该特性的解析器忽略
			try {
				// Parsers that reject this feature throw, which is ignored, and entity expansion
				// is still switched off on the next line.
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
			}
			dbf.setExpandEntityReferences(false);
			DocumentBuilder builder = dbf.newDocumentBuilder();
			// getBytes uses the platform default charset.
			InputStream xmlss = new ByteArrayInputStream(tmp_xml.getBytes());
			Document doc = builder.parse(xmlss);
			Element root = doc.getDocumentElement();
			// 解析返回的xml字符串，生成文档DOM对象树
			String date_count = root.getElementsByTagName("date_count").item(0)
					.getFirstChild().getNodeValue(); // 返回date_count字段的内容
			if (!date_count.equalsIgnoreCase("0")) {
				NodeList books = root.getElementsByTagName("lists");
				// 返回节点名称为lists的节点列表
				if (books.getLength() > 0) {
					for (int i = 0; i < books.getLength(); i++) {
						Element book = (Element) books.item(i);

						String db_id = book.getElementsByTagName("c_id").item(0)
								.getFirstChild().getNodeValue();
						String db_linkid = book.getElementsByTagName("c_linkid")
								.item(0).getFirstChild().getNodeValue();
						String db_uid = book.getElementsByTagName("c_uid")
								.item(0).getFirstChild().getNodeValue();
						String db_name = book.getElementsByTagName("c_name")
								.item(0).getFirstChild().getNodeValue();
						String db_job = book.getElementsByTagName("c_job")
								.item(0).getFirstChild().getNodeValue();
						String db_compname = book
								.getElementsByTagName("c_compname").item(0)
								.getFirstChild().getNodeValue();
						String db_tel = book.getElementsByTagName("c_tel")
								.item(0).getFirstChild().getNodeValue();
						String db_add = book.getElementsByTagName("c_add")
								.item(0).getFirstChild().getNodeValue();
						String db_date = book.getElementsByTagName("c_date")
								.item(0).getFirstChild().getNodeValue();
						String db_flag = book.getElementsByTagName("c_flag")
								.item(0).getFirstChild().getNodeValue();
						String db_remark = book
								.getElementsByTagName("c_remark").item(0)
								.getFirstChild().getNodeValue();
						// 提取每一个节点中的数据并赋给相应的字符串

						if (db_uid.equalsIgnoreCase("0")) {
							db_uid = "";
						}
						if (db_name.equalsIgnoreCase("0")) {
							db_name = "匿名用户";
						}
						if (db_job.equalsIgnoreCase("0")) {
							db_job = "";
						}
						if (db_compname.equalsIgnoreCase("0")) {
							db_compname = "";
						}
						if (db_tel.equalsIgnoreCase("0")) {
							db_tel = "";
						}
						if (db_add.equalsIgnoreCase("0")) {
							db_add = "";
						}
						if (db_remark.equalsIgnoreCase("0")) {
							db_remark = "";
						}
						// Both callers pass tmp_lm as 3.
						adapter.addXMBMListView(16, db_id,
								db_linkid, db_uid, db_name, db_job, db_compname,
								db_tel, db_add, db_date, db_flag, db_remark,
								tmp_lm);
						// 添加数据返回listview
					}

					tmp_return = true;
				} else {
					tmp_return = true;
				}
			}

			if (!tmp_num.equalsIgnoreCase(date_count)) {
				((pubapplication) getApplication()).c_pub_tmp_boolean = true;
				// 说明全部记录查询完毕
			} else {
				((pubapplication) getApplication()).c_pub_tmp_boolean = false;
			}
		} catch (Exception e) {
		}
		return tmp_return;
	}

	/**
	 * A tmp_lb of 1 loads a page that replaces the list and 2 loads one that appends, and that
	 * value becomes the message what. A tmp_load of 1 shows the overlay. Without a network only a
	 * toast is shown and no message is sent.
	 */
	private void load_Thread(final int tmp_lb, final int tmp_load,
			final String tmp_id, final String tmp_page) {
		if (((pubapplication) this.getApplication()).isNetworkAvailable()) {
			//判断网络是否可用
			if (tmp_load == 1) {
				closeloadshowpar(true);
				//显示加载层
			}
			if (tmp_lb == 1) {
				// A refresh re-enables scroll loading until the new response sets the flag.
				endOfAlbums = false;
			}//如果tmp_lb==1,则endOfAlbums=false
			Thread t = new Thread(new Runnable() {
				public void run() {
					// Prepares a looper for this worker. Because quitSafely is called before loop,
					// loop only drains messages already due and then returns, letting the thread
					// end.
					Looper.prepare();
					String cur_tmp_returnxml = "";//本次读取的返回数据，每个线程各自一份
					Message msg = new Message();
					msg.what = tmp_lb;
					Bundle bundle = new Bundle();

					switch (tmp_lb) {
					case 1:
					case 2:
						String tmp_ms = "1";
						if (c_cur_readuser.length() > 0) {
							tmp_ms = "2";
						}

						// Up to three attempts, which differ only in c_randomize ("", "1", "2"),
						// and the first non-empty reply is kept. If all three are empty, an empty
						// string is sent and parsing then fails.
						cur_tmp_returnxml = readwebxmbmdata("43", tmp_ms,
								c_cur_xmid, c_cur_readuser, "20", tmp_page, 0,
								"");
						//从网络读取数据

						if (cur_tmp_returnxml.length() < 1) {
							cur_tmp_returnxml = readwebxmbmdata("43", tmp_ms,
									c_cur_xmid, c_cur_readuser, "20", tmp_page,
									0, "1");

							if (cur_tmp_returnxml.length() < 1) {
								cur_tmp_returnxml = readwebxmbmdata("43",
										tmp_ms, c_cur_xmid, c_cur_readuser,
										"20", tmp_page, 0, "2");
							}
						}

						bundle.putString("msg_a", cur_tmp_returnxml);

						msg.setData(bundle);
						break;
					}
					// Sent for both load kinds, with msg_a holding the XML.
					load_handler.sendMessage(msg);

					Looper.myLooper().quitSafely();//处理完已有消息后结束本线程
					Looper.loop();
				}
			});
			t.start();
			//启动线程
		} else {
			((pubapplication) this.getApplication())
					.showpubToast(getResources().getString(R.string.net_message));
		}
	}

	/**
	 * True shows the overlay at once. False hides it after 1000 ms through a new Handler, which
	 * binds to the calling thread's looper, here the UI thread.
	 */
	private void closeloadshowpar(boolean b_flag) {
		// 显示加载层，或延时一秒后隐藏
		if (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// 关闭
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts analytics session timing, and the call in onPause ends it.
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
