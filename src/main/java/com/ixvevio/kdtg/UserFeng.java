/*
 * Shows a paged list of the current user's records, with a list type, link id, title and sort
 * taken from the launch extras. load_Thread fetches XML on a worker thread through the application
 * object and posts it to load_handler, using what=1 for the first page and 2 for the next page.
 * The handler passes it to refreshfenglistview or refreshfengnextlistview, which parse it into the
 * shared adapter with a parser picked by c_cur_fs and then update endOfAlbums. Scrolling to the
 * expected item count requests the next page, and pull-to-refresh callbacks reload page 1 through
 * pull_mHandler. Tapping a row builds a URL from the application's domain settings and opens a web
 * activity.
 */
package com.ixvevio.kdtg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.kdtg.tools.MD5;
import com.ixvevio.kdtg.tools.PullRefreshLayout;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("HandlerLeak")
public class UserFeng extends Activity implements
		PullRefreshLayout.OnPullListener,
		PullRefreshLayout.OnPullStateListener {
	/**
	 * Header label of the pull area; it switches between the pull-down, release and loading
	 * strings as the pull state changes.
	 */
	private TextView mActionText;
	private TextView mTimeText;

	/**
	 * Arrow animations played on mActionImage when a pull crosses the refresh threshold in either
	 * direction.
	 */
	private Animation mRotateUpAnimation;
	private Animation mRotateDownAnimation;

	/**
	 * mActionImage and mProgress are shown alternately: the arrow while idle, the progress view
	 * while a pull refresh runs.
	 */
	private View mActionImage;
	private View mProgress;

	private PullRefreshLayout mPullLayout;

	/**
	 * Holds all rows; a first-page load clears it, and the application's parse methods append to
	 * it.
	 */
	ListMasterAdapter adapter;
	ListView mListView;

	/**
	 * Footer shown while a next-page request is pending and hidden again when that page has been
	 * parsed.
	 */
	RelativeLayout rlay_userfeng_footer;

	private String c_cur_linkid = ""; // 栏目id
	private String c_cur_title = "";// 标题
	/**
	 * c_tmp_whereuser stays empty unless the list type is 1, 3, 4, 5 or 6, and c_tmp_wherems is
	 * set only for types 5 and 6; both go into every request.
	 */
	private String c_tmp_whereuser = "";
	private String c_tmp_wheresort = "";
	private String c_tmp_wherems = "";
	/**
	 * Selects the title texts, the request kind, the parser and, for type 1, an extra bonus row.
	 */
	private int c_cur_fs = 1; // 列表类型

	private View loadshowFramelayout = null;
	/**
	 * Page number sent as tmp_page; reset to 1 on a first-page load and incremented before each
	 * next-page request, so the first scroll request asks for "2".
	 */
	private int coefficient = 1;

	// 翻页
	private int m_cur_listitem = 0;
	/**
	 * m_cur_listitemcount is the item count expected once the pages requested so far arrive,
	 * growing by 20 per request; m_cur_listitem keeps the bottom position that last triggered
	 * paging, so the same position cannot request twice.
	 */
	private int m_cur_listitemcount = 20;
	/**
	 * Copied from the application's flag after each parse; true stops scroll paging, and a
	 * first-page load resets it to false.
	 */
	private boolean endOfAlbums = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because window features cannot be requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userfeng);
		// 设置可以关闭Activity
		pubapplication.getInstance().addActivity(this);
		// 开启 StrictMode 检测
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			// The thread policy only logs disk and network use on the main thread, while the VM
			// policy ends the process on a leaked SQLite object.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		// 获取传递参数
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras; a missing c_fs reads as 0, which keeps the
		// default title and sends no user filter.
		c_cur_linkid = bundle.getString("c_id");
		c_cur_title = bundle.getString("c_title");
		c_tmp_wheresort = bundle.getString("c_sort");
		c_cur_fs = bundle.getInt("c_fs");

		// Type 2 is the only listed type that omits the signed-in user from its request.
		if (c_cur_fs == 1 || c_cur_fs == 3 || c_cur_fs == 4 || c_cur_fs == 5
				|| c_cur_fs == 6) {
			c_tmp_whereuser = ((pubapplication) getApplication()).c_pub_cur_user;
		}
		onInit();
	}

	/**
	 * Builds the views, wires every listener and finishes by requesting page 1 with the overlay
	 * shown.
	 */
	private void onInit() {
		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		// 获取主Layout
		RelativeLayout userfeng_RLayout = (RelativeLayout) this
				.findViewById(R.id.userfeng_RLayout);
		// 添加加载层
		userfeng_RLayout.addView(loadshowFramelayout, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// The overlay covers the whole main layout but stays hidden until a load or navigation
		// shows it.
		loadshowFramelayout.setVisibility(View.GONE);
		// 底部layout
		rlay_userfeng_footer = (RelativeLayout) this
				.findViewById(R.id.rlay_userfeng_footer);
		rlay_userfeng_footer.setVisibility(View.GONE);
		// 标题
		TextView txt_userfeng_title = (TextView) this
				.findViewById(R.id.txt_userfeng_title);
		// 积分说明
		TextView txt_userfeng_jfms = (TextView) this
				.findViewById(R.id.txt_userfeng_jfms);
		Button btn_userfeng_help = (Button) this
				.findViewById(R.id.btn_userfeng_help);
		// Type 1 keeps the layout's default texts; types 5 and 6 also set c_tmp_wherems, which
		// must happen before the load_Thread call at the end of this method.
		if (c_cur_fs == 2) {
			txt_userfeng_title.setText("积分消耗情况");
		} else if (c_cur_fs == 3) {
			txt_userfeng_title.setText("转发内容情况");
		} else if (c_cur_fs == 4) {
			txt_userfeng_title.setText("朋友圈红包情况");
			txt_userfeng_jfms.setText("分享红包记录到微信中可引起围观哦");
			btn_userfeng_help.setText("常见问题");
		} else if (c_cur_fs == 5) {
			c_tmp_wherems = "2";
			txt_userfeng_title.setText("项目留言信息");
			txt_userfeng_jfms.setText("这里显示当前在项目网友给你中留言的内容");
			btn_userfeng_help.setVisibility(View.GONE);
		} else if (c_cur_fs == 6) {
			c_tmp_wherems = "3";
			txt_userfeng_title.setText("创业圈留言信息");
			txt_userfeng_jfms.setText("这里显示当前在创业圈中网友给你留言的内容");
			btn_userfeng_help.setVisibility(View.GONE);
		}

		// TOP_SHOW_HEIGHT is static and shared by every PullRefreshLayout, so it is set here and
		// again in onResume to restore this screen's value.
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources()
				.getDimensionPixelSize(R.dimen.photo_thum_120);

		// Animation
		mRotateUpAnimation = AnimationUtils.loadAnimation(UserFeng.this,
				R.anim.rotate_up);

		mRotateDownAnimation = AnimationUtils.loadAnimation(UserFeng.this,
				R.anim.rotate_down);
		// This activity is both the pull listener and the pull state listener.
		mPullLayout = (PullRefreshLayout) findViewById(R.id.pull_container_userfeng);
		mPullLayout.setOnActionPullListener(this);
		mPullLayout.setOnPullStateChangeListener(this);

		mProgress = findViewById(android.R.id.progress);
		mActionImage = findViewById(android.R.id.icon);
		mActionText = (TextView) findViewById(R.id.pull_note);
		mTimeText = (TextView) findViewById(R.id.refresh_time);

		mActionText.setText(R.string.note_pull_down);
		// 关闭
		ImageView img_userfeng_return = (ImageView) this
				.findViewById(R.id.img_userfeng_return);
		img_userfeng_return.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// 刷新
		ImageView img_userfeng_refresh = (ImageView) this
				.findViewById(R.id.img_userfeng_refresh);
		img_userfeng_refresh.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Reloads page 1 with the overlay, the same as the initial load.
				load_Thread(1, 1, "1");
			}
		});
		// 获取积分说明
		TextView txt_userfeng_jfsm = (TextView) this
				.findViewById(R.id.txt_userfeng_jfsm);
		txt_userfeng_jfsm.setText(c_cur_title);
		// 常见问题
		btn_userfeng_help.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// 获取积分说明地址
				String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
				// An empty current mobile domain falls back to the public domain; type 4 then
				// appends one help path and every other type appends the points path.
				if (tmp_weburl.length() == 0) {
					tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
				}
				// 常见问题
				if (c_cur_fs == 4) {
					tmp_weburl += ((pubapplication) getApplication()).c_wyx_help_wxpyqsm;
				} else {
					tmp_weburl += ((pubapplication) getApplication()).c_wyx_help_jfsm;// 积分说明
				}
				// The overlay is shown while the web screen starts and is hidden one second after
				// startActivity returns.
				closeloadshowpar(true);
				Intent intent = new Intent();
				intent.setClass(UserFeng.this, webmain.class);
				Bundle bundle = new Bundle();
				bundle.putInt("c_zoom", 0); // 缩放功能
				bundle.putInt("c_share", 0); // 分享标志
				bundle.putString("c_cur_url", tmp_weburl);// 网址
				bundle.putString("c_share_url", "");
				bundle.putString("c_share_name", "");
				bundle.putString("c_share_text", "");
				intent.putExtras(bundle);
				startActivity(intent);
				closeloadshowpar(false);
			}
		});
		// 初始化链接主listview
		mListView = (ListView) this.findViewById(R.id.lview_userfeng);
		// 自定义adapter
		adapter = new ListMasterAdapter(null, this, mListView,
				null, loadshowFramelayout, "",
				((pubapplication) getApplication()).c_pub_cur_displaymetrics,
				(pubapplication) getApplication());
		// The adapter starts with no rows; they arrive only through the parse calls after a load.
		mListView.setAdapter(adapter);
		// 选择事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View arg1,
					final int position, long id) {
				// A click at a position equal to getCount() is ignored, and rows with an empty id
				// do nothing.
				if (position != adapter.getCount()) {
					ListViewModel model = (ListViewModel) adapter
							.getItem(position);
					String model_id = model.list_model_id;
					if (model_id.length() > 0) {
						if (((pubapplication) getApplication())
								.isNetworkAvailable()) {
							closeloadshowpar(true);
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							// With domain D and user u1 this opens D/bk/u1 with sharing on and the
							// same address as the share URL; an empty user domain falls back to
							// the public domain.
							if (model.list_model_lmlb == 2) // 自定义个人中心地址
							{
								String tmp_domain = ((pubapplication) getApplication()).c_cur_user_domain;
								if (tmp_domain.length() == 0) {
									tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
								}
								intent.setClass(UserFeng.this, webmain.class);
								String tmp_blog = tmp_domain + "/bk/"
										+ model.list_model_user;
								bundle.putInt("c_zoom", 0); // 缩放功能
								bundle.putInt("c_share", 1); // 分享标志
								bundle.putString("c_cur_url", tmp_blog);// 网址
								bundle.putString("c_share_url", tmp_blog);
								bundle.putString("c_share_name", "");
								bundle.putString("c_share_text", "");
							} else {
								
								// An id of "0" opens UserAdSet with an empty bundle; every other
								// id opens coopwebmain.
								if (model_id.equalsIgnoreCase("0")) {// 设置
									intent.setClass(UserFeng.this,
											UserAdSet.class);
								} else {
									intent.setClass(UserFeng.this,
											coopwebmain.class);
									String tmp_domain = "";
									String tmp_wzurl = "";
									// The check value is the lowercase MD5 of "wyx_wxpyq_" plus
									// the row id plus the user; this branch skips the user and app
									// suffix added further down.
									if (model.list_model_lmlb == 4) {// 名片
										tmp_domain = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
										if (tmp_domain.length() == 0) {
											tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
										}
										String tmp_ac = MD5
												.lowMD5("wyx_wxpyq_"
														+ model.list_model_id
														+ model.list_model_user);
										tmp_wzurl = tmp_domain
												+ ((pubapplication) getApplication()).c_wyx_mpmob_wxpyq
												+ "?lmid="
												+ model.list_model_id + "&uid="
												+ model.list_model_user
												+ "&c_ac=" + tmp_ac;
									} else {
										// Types 5 and 6 link by list_model_wxid instead of the row
										// id and overwrite the row's lb and isms, which later
										// become the share sort and jump mode; the row object
										// itself is changed.
										if (model.list_model_lmlb == 5) // 项目
										{
											tmp_domain = ((pubapplication) getApplication()).c_cur_wzshow_domain;
											if (tmp_domain.length() == 0) {
												tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;

											}
											// Mode 1 builds a query-string address; any other
											// value builds a path address, which is completed
											// below with a suffix and ".html".
											if (((pubapplication) getApplication()).c_cur_infoshowfs == 1) {// 动态
												tmp_wzurl = tmp_domain
														+ "/item/infa.asp?c_id="
														+ model.list_model_wxid;
											} else
											// 伪静态
											{
												tmp_wzurl = tmp_domain
														+ "/item/infa_"
														+ model.list_model_wxid;
											}
											model.list_model_lb = "0";// 跳转到文章
											model.list_model_isms = 0;// 跳转模式
										} else if (model.list_model_lmlb == 6) // 创业圈
										{
											tmp_domain = ((pubapplication) getApplication()).c_cur_wzshow_domain;
											if (tmp_domain.length() == 0) {
												tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;

											}
											if (((pubapplication) getApplication()).c_cur_infoshowfs == 1) {// 动态
												tmp_wzurl = tmp_domain
														+ "/cyq/info.asp?c_id="
														+ model.list_model_wxid;
											} else
											// 伪静态
											{
												tmp_wzurl = tmp_domain
														+ "/cyq/info_"
														+ model.list_model_wxid;
											}
											model.list_model_lb = "0";// 跳转到文章
											model.list_model_isms = 0;// 跳转模式
										} else if (model.list_model_lb.equalsIgnoreCase("2")) {// 活动
											tmp_domain = ((pubapplication) getApplication()).c_cur_hdshow_domain;
											if (tmp_domain.length() == 0) {
												tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;

											}
											if (((pubapplication) getApplication()).c_cur_infoshowfs == 1) {// 动态
												tmp_wzurl = tmp_domain
														+ "/huodong/info.asp?c_id="
														+ model_id;
											} else
											// 伪静态
											{
												tmp_wzurl = tmp_domain
														+ "/huodong/info_"
														+ model_id;
											}
										} else {
											tmp_domain = ((pubapplication) getApplication()).c_cur_wzshow_domain;
											if (tmp_domain.length() == 0) {
												tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
											}
											if (((pubapplication) getApplication()).c_cur_infoshowfs == 1) {// 动态
												tmp_wzurl = tmp_domain
														+ "/wenzhang/info.asp?c_id="
														+ model_id;
											} else
											// 伪静态
											{
												tmp_wzurl = tmp_domain
														+ "/wenzhang/info_"
														+ model_id;
											}
										}
										// 附加用户和应用参数
										if (((pubapplication) getApplication()).c_cur_infoshowfs == 1) {// 动态
											if (((pubapplication) getApplication()).c_pub_cur_user
													.length() != 0) // 登陆
											{
												tmp_wzurl += "&c_zid="
														+ ((pubapplication) getApplication()).c_pub_cur_user;
											}
											tmp_wzurl += "&c_app=a"
													+ getResources().getString(
															R.string.name_lm);

										} else
										// 伪静态
										{
											if (((pubapplication) getApplication()).c_pub_cur_user
													.length() != 0) {// 登陆
												tmp_wzurl += "_"
														+ ((pubapplication) getApplication()).c_pub_cur_user;
											}
											tmp_wzurl += "~a"
													+ getResources().getString(
															R.string.name_lm);
											tmp_wzurl += ".html";
										}
									}
									// coopwebmain receives the URL with empty user fields and
									// sharing turned on.
									bundle.putString("c_cur_url", tmp_wzurl);
									bundle.putString("c_cur_user", "");
									bundle.putString("c_cur_username", "");
									bundle.putString("c_cur_userpic", "");
									bundle.putString("c_cur_usersex", "");
									bundle.putString("c_cur_area", "");
									bundle.putString("c_cur_areaname", "");
									bundle.putString("c_cur_wzgrade", "0");
									bundle.putInt("c_share", 1); // 分享标志
									if (model.list_model_pic == null) {
										bundle.putString("c_share_pic", "");
									} else {
										bundle.putString("c_share_pic",
												model.list_model_pic);// 分享图片
									}
									// list_model_lb must be an integer string here; types 5 and 6
									// have already forced it to "0".
									bundle.putInt("c_share_sort",
											Integer.valueOf(model.list_model_lb));
									bundle.putInt("c_share_ms",
											model.list_model_isms);// 跳转模式
								}
							}
							intent.putExtras(bundle);
							startActivity(intent);
							closeloadshowpar(false);
						} else {
							((pubapplication) getApplication())
									.showpubToast(getResources().getString(
											R.string.net_message));
						}
					}
				}
			}
		});
		// Paging is driven only by onScroll; scroll state changes are ignored.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// After page 1, 20 items are expected; with item 12 first and 8 visible, the
				// bottom is 20, so the footer shows, 40 becomes the next target and page 2 is
				// requested.
				int currentBottomItem = firstVisibleItem + visibleItemCount;
				if ((currentBottomItem > 0 && totalItemCount > 0)
						&& (currentBottomItem == m_cur_listitemcount)
						&& !endOfAlbums
						&& m_cur_listitem != currentBottomItem) {
					m_cur_listitem = currentBottomItem;
					// 显示底部显示对象
					rlay_userfeng_footer.setVisibility(View.VISIBLE);
					// 累计显示条数
					m_cur_listitemcount += 20;
					coefficient = coefficient + 1;
					load_Thread(2, 0, String.valueOf(coefficient));
				}
			}
		});
		// Initial page-1 load with the overlay shown.
		load_Thread(1, 1, "1");
	}

	/**
	 * Resets all paging state before parsing, because a first page replaces every row.
	 */
	private void refreshfenglistview(String tmp_xml) {
		adapter.clean();
		coefficient = 1;
		m_cur_listitem = 0;
		m_cur_listitemcount = 20;
		// 会员广告赠送积分
		if (c_cur_fs == 1) {
			// For type 1 with a positive points count, a fixed row with id "0" is added ahead of
			// the parsed rows; its click opens UserAdSet.
			if (Float.valueOf(((pubapplication) getApplication()).c_pub_userjf_count) > 0) {
				adapter.addFengListView(
						4,
						"0",
						"会员广告设置奖励积分",
						((pubapplication) getApplication()).c_pub_cur_user,
						"0", "100", "", "", "0", c_cur_fs);
			}
		}
		// The parser choice mirrors the request kind chosen in load_Thread, and "20" matches the
		// page size sent in the request.
		if (c_cur_fs == 4) {
			((pubapplication) getApplication()).webpyqhbdatatoxml(tmp_xml, "20",
					c_cur_fs, adapter);
		} else if (c_cur_fs == 5) {
			((pubapplication) getApplication()).webxmlydatatoxml(tmp_xml, "20",
					c_cur_fs, adapter);
		} else if (c_cur_fs == 6) {
			((pubapplication) getApplication()).webcyqlydatatoxml(tmp_xml, "20",
					c_cur_fs, adapter);
		} else {
			((pubapplication) getApplication()).webfengbmdatatoxml(tmp_xml,
					"20", c_cur_fs, adapter);
		}
		// Read on the main thread right after the parse call, so paging stops once the application
		// reports the end.
		endOfAlbums = ((pubapplication) getApplication()).c_pub_tmp_boolean;
		adapter.notifyDataSetChanged();
		// 加载完成后隐藏加载层
		loadshowFramelayout.setVisibility(View.GONE);
		// Sends MSG_LOADBK, which calls closeloadshowpar(false) and hides the overlay again after
		// one second.
		Message msg = new Message();
		msg.what = MSG_LOADBK;
		load_handler.sendMessage(msg);
	}

	/**
	 * Appends to the existing rows without touching the paging counters, which onScroll already
	 * advanced.
	 */
	private void refreshfengnextlistview(String tmp_xml) {
		if (c_cur_fs == 4) {
			((pubapplication) getApplication()).webpyqhbdatatoxml(tmp_xml, "20",
					c_cur_fs, adapter);
		} else if (c_cur_fs == 5) {
			((pubapplication) getApplication()).webxmlydatatoxml(tmp_xml, "20",
					c_cur_fs, adapter);
		} else if (c_cur_fs == 6) {
			((pubapplication) getApplication()).webcyqlydatatoxml(tmp_xml, "20",
					c_cur_fs, adapter);
		} else {
			((pubapplication) getApplication()).webfengbmdatatoxml(tmp_xml,
					"20", c_cur_fs, adapter);
		}
		endOfAlbums = ((pubapplication) getApplication()).c_pub_tmp_boolean;
		adapter.notifyDataSetChanged();
		rlay_userfeng_footer.setVisibility(View.GONE);
	}

	// 读取数据
	private void load_Thread(final int tmp_lb, final int tmp_load,
			final String tmp_page) {
		// When offline, a toast is shown and no request starts.
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			// Only tmp_load 1 shows the overlay; scroll paging passes 0 and relies on the footer.
			if (tmp_load == 1) {
				closeloadshowpar(true);
			}
			// 首次加载
			if (tmp_lb == 1) {
				endOfAlbums = false;
			}
			// The worker only fetches; all view changes happen through load_handler on the main
			// thread.
			Thread t = new Thread(new Runnable() {
				public void run() {
					Looper.prepare();
					String cur_tmp_returnxml = "";//本次读取的返回数据，每个线程各自一份
					Message msg = new Message();
					msg.what = tmp_lb;
					Bundle bundle = new Bundle();
					// Only kinds 1 and 2 fetch; any other kind sends a message without data.
					switch (tmp_lb) {
					case 1:
					case 2:
						// 默认 21，朋友圈红包 29，项目留言 44，创业圈留言 41
						String tmp_lb = "21";
						if (c_cur_fs == 4) {
							tmp_lb = "29";
						}
						if (c_cur_fs == 5) {
							tmp_lb = "44";
						}
						if (c_cur_fs == 6) {
							tmp_lb = "41";
						}
						// Up to three attempts, each changing the last arguments; if all return
						// empty, the empty string is still sent and parsed.
						cur_tmp_returnxml = ((pubapplication) getApplication())
								.readwebbaikedata(tmp_lb, c_cur_linkid,
										c_tmp_whereuser, c_tmp_wheresort, "",
										c_tmp_wherems, "1", "", "20", tmp_page,
										0, "");
						// 连接失败改id连接 0
						if (cur_tmp_returnxml.length() < 1) {
							cur_tmp_returnxml = ((pubapplication) getApplication())
									.readwebbaikedata(tmp_lb, c_cur_linkid,
											c_tmp_whereuser, c_tmp_wheresort,
											"", c_tmp_wherems, "1", "", "20",
											tmp_page, 0, "1");
							// 连接失败改id连接 01
							if (cur_tmp_returnxml.length() < 1) {
								cur_tmp_returnxml = ((pubapplication) getApplication())
										.readwebbaikedata(tmp_lb, c_cur_linkid,
												c_tmp_whereuser,
												c_tmp_wheresort, "",
												c_tmp_wherems, "1", "", "20",
												tmp_page, 1, "2");
							}
						}
						bundle.putString("msg_a", cur_tmp_returnxml);
						msg.setData(bundle);
						break;
					default:
						break;
					}
					// msg.what equals tmp_lb, so the handler sends it to the matching first-page
					// or next-page case.
					load_handler.sendMessage(msg);
					Looper.myLooper().quitSafely();//处理完已有消息后结束本线程
					Looper.loop();
				}
			});
			t.start();
		} else {
			((pubapplication) getApplication()).showpubToast(getResources()
					.getString(R.string.net_message));
		}
	}

	/**
	 * Created during field initialisation on the main thread, so its messages run on the main
	 * looper.
	 */
	private Handler load_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String tmp_xml = "";
			switch (msg.what) {
			case 1: // 加载第一页列表
				tmp_xml = msg.getData().getString("msg_a");
				refreshfenglistview(tmp_xml);
				break;
			case 2: // 加载下一页列表
				tmp_xml = msg.getData().getString("msg_a");
				refreshfengnextlistview(tmp_xml);
				break;
			// 99 is kept apart from the page kinds 1 and 2.
			case MSG_LOADBK: // 完成加载关闭动画
				closeloadshowpar(false);
				break;
			}
		}
	};

	// 显示加载层
	private void closeloadshowpar(boolean b_flag) {
		// Showing takes effect at once; hiding waits 1000 ms on a Handler bound to the calling
		// thread's looper.
		if (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
		}
	}

	/**
	 * Restores the shared pull height before resuming and then resumes the analytics session.
	 */
	protected void onResume() {
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources()
				.getDimensionPixelSize(R.dimen.photo_thum_120);
		super.onResume();
		// Paired with the onPause call below, so each resume and pause is reported to the
		// analytics agent.
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * True from onSnapToTop until pull_dataloaded; it stops the pull callbacks from replacing the
	 * loading header.
	 */
	private boolean mInLoading;
	/**
	 * Reuses the values 1 and 2, but on a separate handler from load_handler, so the two cannot
	 * mix.
	 */
	private static final int MSG_LOADING = 1;
	private static final int MSG_LOADED = 2;
	private final int MSG_LOADBK = 99;

	private Handler pull_mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Starts the reload and a fixed one-second timer, so the header resets after one
			// second whether or not the data has arrived.
			case MSG_LOADING:
				// 数据加载
				load_Thread(1, 1, "1");
				sendEmptyMessageDelayed(MSG_LOADED, 1000L);
				break;
			case MSG_LOADED:
				pull_dataloaded();
				break;
			}
		}
	};

	/**
	 * Does nothing unless a pull refresh is running; if the list is still pulled out, it shows the
	 * release text and the upward arrow, then stamps the update time from GetNowDate(2).
	 */
	private void pull_dataloaded() {
		if (mInLoading) {
			mInLoading = false;
			mPullLayout.setEnableStopInActionView(false);
			mPullLayout.hideActionView();
			mActionImage.setVisibility(View.VISIBLE);
			mProgress.setVisibility(View.GONE);
			if (mPullLayout.isPullOut()) {
				mActionText.setText(R.string.note_pull_refresh);
				mActionImage.clearAnimation();
				mActionImage.startAnimation(mRotateUpAnimation);
			} else {
				mActionText.setText(R.string.note_pull_down);
			}
			mTimeText.setText(getString(R.string.note_update_at,
					((pubapplication) getApplication())
							.GetNowDate(2)));
		}
	}

	@Override
	public void onPullOut() {
		// Ignored while loading, so the progress header stays in place.
		if (!mInLoading) {
			mActionText.setText(R.string.note_pull_refresh);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateUpAnimation);
		}
	}

	@Override
	public void onPullIn() {
		// Same guard as onPullOut, but plays the downward rotation.
		if (!mInLoading) {
			mActionText.setText(R.string.note_pull_down);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateDownAnimation);
		}
	}

	@Override
	public void onSnapToTop() {
		// Starts at most one refresh until pull_dataloaded clears the flag.
		if (!mInLoading) {
			mInLoading = true;
			mPullLayout.setEnableStopInActionView(true);
			mActionImage.clearAnimation();
			mActionImage.setVisibility(View.GONE);
			mProgress.setVisibility(View.VISIBLE);
			mActionText.setText(R.string.note_pull_loading);
			pull_mHandler.sendEmptyMessage(MSG_LOADING);
		}
	}

	/**
	 * onShow and onHide need no work on this screen.
	 */
	@Override
	public void onShow() {

	}

	@Override
	public void onHide() {

	}

}
