/*
 * Shows a paged grid of custom videos fetched from a server as XML, lets the user play one full
 * screen, and lets them fill in an order form that is submitted and then passed to a payment
 * screen. Network work runs on short-lived worker threads started by load_Thread, which post
 * results to load_handler on the UI thread; the message code doubles as the request kind (1
 * replaces the list, 2 appends a page, 3 submits an order). The fields c_cur_tmp_xspid,
 * c_cur_tmp_xspprice and c_cur_tmp_xsptitle carry the chosen video from a grid row to the form,
 * the submission and the payment intent. Three overlays are stacked over the main layout and
 * toggled by visibility: the order form, the video player and a loading cover. onInit must run its
 * overlay setup before wiring the MediaController, because mVideoView is only found inside the
 * inflated player overlay.
 */
package com.ixvevio.kdtg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.kdtg.tools.MD5;
import com.ixvevio.kdtg.tools.PullRefreshLayout;
import com.ixvevio.kdtg.tools.PullRefreshLayout.OnPullListener;
import com.ixvevio.kdtg.tools.PullRefreshLayout.OnPullStateListener;
import com.ixvevio.kdtg.tools.VideoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Also acts as the pull-to-refresh listener: PullRefreshLayout calls onPullOut, onPullIn and
 * onSnapToTop as the header is dragged, and the activity drives the header text, arrow animation
 * and reload.
 */
public class ListmainDZSP extends Activity implements OnPullListener,
		OnPullStateListener {

	MediaController mMediaCtrl;
	private VideoView mVideoView;
	/**
	 * Only ever set to false in this class, so the play button always takes the setVideoPath
	 * branch.
	 */
	private boolean isPaused = false;
	/**
	 * Full-screen cover shown while a request or video preparation is in progress; hidden through
	 * closeloadshowpar.
	 */
	private View loadshowFramelayout = null;
	private View dzxspbmFramelayout = null;
	private View viewshowFramelayout = null;
	RelativeLayout rlay_listmaindzsp_footer;

	private DZXSPAdapter adapter; // 为ListView声明一个adapter对象
	GridView mListView; // 声明一个 GridView 对象

	TextView txt_listmainviewxsp_a;
	TextView txt_listmainviewxsp_b;
	TextView txt_listmainviewxsp_c;
	TextView txt_listmainviewxsp_d;
	TextView txt_listmainviewxsp_e;
	TextView txt_listmainviewxsp_f;

	TextView txt_listmaindzsp_title;

	TextView txttitle_framedzxspbm;
	EditText edt_framedzxspbm_tel;
	EditText edt_framedzxspbm_adtxt;
	EditText edt_framedzxspbm_qttxt;
	Button btn_framedzxspbm_queren;
	TextView txt_framedzxspbm_viphint;

	Button btn_frameviewshow_queren;

	/**
	 * Selected video id, price and title, written by a row's order or play button and read by
	 * showdzpub, dzxspbmdata and the payment intent; the price string is overwritten in place with
	 * the discounted value.
	 */
	private String c_cur_tmp_xspid = "";
	private String c_cur_tmp_xspprice = "";
	private String c_cur_tmp_xsptitle = "";
	/**
	 * Current category code "1" to "6", or empty for all; reused for paging and pull refresh so
	 * they stay in the chosen category.
	 */
	private String c_cur_tmp_sort = "";

	/**
	 * Screen size read once in onInit and used to scale the video in onPrepared; it is not re-read
	 * after a rotation.
	 */
	private int c_screen_w = 0;
	private int c_screen_h = 0;
	/**
	 * One-based page number sent with paged loads; reset to 1 whenever the list is replaced.
	 */
	private int coefficient = 1;
	/**
	 * Last visible position that already triggered a page load, so repeated onScroll calls at the
	 * same position start only one request.
	 */
	private int m_cur_listitem = 0;
	/**
	 * Item count that the grid must reach before the next page is requested; grows by 20 with each
	 * page.
	 */
	private int m_cur_listitemcount = 20;

	/**
	 * Set from the parser's end flag after each load; while true, scrolling to the bottom requests
	 * nothing more.
	 */
	private boolean endOfAlbums = false;

	/**
	 * MSG_LOADING and MSG_LOADED are also the tmp_lb values passed to load_Thread, so the worker's
	 * message code selects the handler branch directly; MSG_LOADBK only hides the loading cover.
	 */
	private final int MSG_LOADBK=99;
	private final int MSG_LOADING = 1;
	private final int MSG_LOADED = 2;
	/**
	 * Request code for the payment activity, matched in onActivityResult.
	 */
	private final int RETURN_PAY_CODE = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView; the title-bar feature cannot be requested once content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmaindzsp);
		pubapplication.getInstance().addActivity(this);
		// StrictMode exists from API 9, but the policies are applied only above API 10; leaked
		// SQLite objects terminate the process because of penaltyDeath, while disk and network
		// hits on the main thread are only logged.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		// All view lookups and the first page load happen here, so they must follow
		// setContentView.
		onInit();
	}

	/** 初始化事件 **/
	private void onInit() {
		// 获取屏幕分辨率
		c_screen_w = getWindowManager().getDefaultDisplay().getWidth();
		c_screen_h = getWindowManager().getDefaultDisplay().getHeight();

		// 设置自定义布局
		// 定制报名 视频播放 读取背景
		RelativeLayout listmaindzsp_RLayout = (RelativeLayout) findViewById(R.id.listmaindzsp_RLayout);

		// Each overlay is inflated without a parent and then added full size to the root
		// RelativeLayout, so later additions draw on top: the loading cover covers the player,
		// which covers the order form.
		dzxspbmFramelayout = super.getLayoutInflater().inflate(
				R.layout.framedzxspbm, null);
		listmaindzsp_RLayout.addView(dzxspbmFramelayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		dzxspbmFramelayout.setVisibility(View.GONE); // 隐藏
		onDZXSPBMInit();

		viewshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.frameviewshow, null);
		listmaindzsp_RLayout.addView(viewshowFramelayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		viewshowFramelayout.setVisibility(View.GONE); // 隐藏
		// Assigns mVideoView; the MediaController wiring further down depends on this having run
		// first.
		onDZVideoInit();

		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		listmaindzsp_RLayout.addView(loadshowFramelayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		loadshowFramelayout.setVisibility(View.GONE); // 隐藏
		// Wires the loading cover's tap handler, which only acts while the player overlay is
		// visible.
		onLoadShowInit();

		// 使分类栏不可见
		LinearLayout lay_listmaindzsp_sort = (LinearLayout) findViewById(R.id.lay_listmaindzsp_sort);
		// The category bar starts hidden, so the category handlers below only run if another path
		// makes it visible.
		lay_listmaindzsp_sort.setVisibility(View.GONE);

		// 使底部不可见
		rlay_listmaindzsp_footer = (RelativeLayout) findViewById(R.id.rlay_listmaindzsp_footer);
		rlay_listmaindzsp_footer.setVisibility(View.GONE);

		// 嵌入标题变量
		txt_listmaindzsp_title = (TextView) findViewById(R.id.txt_listmaindzsp_title);

		// TOP_SHOW_HEIGHT is a static on PullRefreshLayout, so the height of the pull header is
		// set here and again in onResume.
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(
				R.dimen.photo_thum_120);
		mRotateUpAnimation = AnimationUtils
				.loadAnimation(this, R.anim.rotate_up);
		mRotateDownAnimation = AnimationUtils.loadAnimation(this,
				R.anim.rotate_down);

		// The activity receives both the pull actions and the pull state changes; see onSnapToTop
		// for how a refresh starts.
		mPullLayout = (PullRefreshLayout) findViewById(R.id.pull_container_listmaindzsp); // 下拉控件
		mPullLayout.setOnActionPullListener(this);
		mPullLayout.setOnPullStateChangeListener(this);
		mProgress = findViewById(android.R.id.progress);
		mActionImage = findViewById(android.R.id.icon);
		mActionText = (TextView) findViewById(R.id.pull_note);
		mTimeText = (TextView) findViewById(R.id.refresh_time);

		mActionText.setText(R.string.note_pull_down);

		ImageView img_listmaindzsp_return = (ImageView) findViewById(R.id.img_listmaindzsp_return); // 返回按钮
		img_listmaindzsp_return.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button btn_listmaindzsp_mydz = (Button) findViewById(R.id.btn_listmaindzsp_mydz); // 我的定制按钮
		btn_listmaindzsp_mydz.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent(ListmainDZSP.this,
						ListmainDZXSPBM.class);
				startActivity(mainIntent);
			}
		});

		// 分类1
		txt_listmainviewxsp_a = (TextView) findViewById(R.id.txt_listmainviewxsp_a);
		// Each category handler stores the code first, because readtxtcolor reads c_cur_tmp_sort
		// to reload page 1; the red colour is applied after the reset to grey.
		txt_listmainviewxsp_a.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				c_cur_tmp_sort = "1";
				readtxtcolor();
				txt_listmainviewxsp_a.setTextColor(Color.RED);
			}
		});

		// 分类2
		txt_listmainviewxsp_b = (TextView) findViewById(R.id.txt_listmainviewxsp_b);
		txt_listmainviewxsp_b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				c_cur_tmp_sort = "2";
				readtxtcolor();
				txt_listmainviewxsp_b.setTextColor(Color.RED);
			}
		});

		// 分类3
		txt_listmainviewxsp_c = (TextView) findViewById(R.id.txt_listmainviewxsp_c);
		txt_listmainviewxsp_c.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				c_cur_tmp_sort = "3";
				readtxtcolor();
				txt_listmainviewxsp_c.setTextColor(Color.RED);
			}
		});

		// 分类4
		txt_listmainviewxsp_d = (TextView) findViewById(R.id.txt_listmainviewxsp_d);
		txt_listmainviewxsp_d.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				c_cur_tmp_sort = "4";
				readtxtcolor();
				txt_listmainviewxsp_d.setTextColor(Color.RED);
			}
		});

		// 分类5
		txt_listmainviewxsp_e = (TextView) findViewById(R.id.txt_listmainviewxsp_e);
		txt_listmainviewxsp_e.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				c_cur_tmp_sort = "5";
				readtxtcolor();
				txt_listmainviewxsp_e.setTextColor(Color.RED);
			}
		});

		// 分类6
		txt_listmainviewxsp_f = (TextView) findViewById(R.id.txt_listmainviewxsp_f);
		txt_listmainviewxsp_f.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				c_cur_tmp_sort = "6";
				readtxtcolor();
				txt_listmainviewxsp_f.setTextColor(Color.RED);
			}
		});

		// 实例化adapter对象
		mListView = (GridView) findViewById(R.id.lview_listmaindzsp);
		// The adapter shares this activity's fields through its inner-class access: rows write the
		// selected video and call showdzpub and the player directly.
		adapter = new DZXSPAdapter(this, mListView,
				(pubapplication) getApplication());
		// 设置GridView的adapter
		mListView.setAdapter(adapter);

		// 视频播放控件添加
		mMediaCtrl = new MediaController(this, false);
		// mVideoView is non-null here only because onDZVideoInit ran earlier in onInit.
		mMediaCtrl.setAnchorView(mVideoView);
		mMediaCtrl.setMediaPlayer(mVideoView);
		mVideoView.setMediaController(mMediaCtrl);

		// 列表项目绑定事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// 判断哪行被选中和getCount()不是同一个值
				if (position != adapter.getCount()) {
					// getItem returns null past the end; the guard on getCount avoids that case,
					// and the lookup result is not used further.
					ListViewModel model = (ListViewModel) adapter
							.getItem(position);
					String k_item_id = model.list_model_id;
					if (k_item_id.length() != 0) {
					}
				}
			}
		});

		// 滚动加载绑定
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Paging trigger: for example, after the first 20 items, firstVisibleItem 12 with
				// 8 visible gives 20, equal to m_cur_listitemcount, so the footer is shown, the
				// threshold becomes 40, coefficient becomes 2, and page "2" of the current
				// category is loaded without showing the full-screen cover.
				final int _lastItem = firstVisibleItem + visibleItemCount;
				// 滚动到底部自动加载变量
				if (_lastItem > 0 && totalItemCount > 0
						&& _lastItem == m_cur_listitemcount && !endOfAlbums) {
					// onScroll fires many times at the same position; this check lets only the
					// first call at position 20 start a request.
					if (m_cur_listitem != _lastItem) {
						m_cur_listitem = _lastItem;
						rlay_listmaindzsp_footer.setVisibility(View.VISIBLE);
						m_cur_listitemcount = m_cur_listitemcount + 20;
						coefficient++;
						// 开始加载
						load_Thread(2, 1, c_cur_tmp_sort,
								String.valueOf(coefficient));
					}
				}
			}
		});

		// Initial load: replace mode, with the loading cover shown, no category, page 1.
		load_Thread(1, 1, "", "1");
	}

	/** 类别颜色初始化 **/
	private void readtxtcolor() {
		// Resets every category label to grey and reloads page 1 for c_cur_tmp_sort; the caller
		// then colours the chosen label red.
		txt_listmainviewxsp_a.setTextColor(Color.GRAY);
		txt_listmainviewxsp_b.setTextColor(Color.GRAY);
		txt_listmainviewxsp_c.setTextColor(Color.GRAY);
		txt_listmainviewxsp_d.setTextColor(Color.GRAY);
		txt_listmainviewxsp_e.setTextColor(Color.GRAY);
		txt_listmainviewxsp_f.setTextColor(Color.GRAY);
		load_Thread(1, 1, c_cur_tmp_sort, "1");
	}

	/** 定制报名 **/
	private void onDZXSPBMInit() {
		// 关闭按钮
		ImageView bth_del_framedzxspbm = (ImageView) dzxspbmFramelayout
				.findViewById(R.id.bth_del_framedzxspbm);
		bth_del_framedzxspbm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dzxspbmFramelayout.setVisibility(View.GONE); // 隐藏
			}
		});
		// 展示标题
		txttitle_framedzxspbm = (TextView) dzxspbmFramelayout
				.findViewById(R.id.txttitle_framedzxspbm);
		// 联系方式
		edt_framedzxspbm_tel = (EditText) dzxspbmFramelayout
				.findViewById(R.id.edt_framedzxspbm_tel);
		// 广告文
		edt_framedzxspbm_adtxt = (EditText) dzxspbmFramelayout
				.findViewById(R.id.edt_framedzxspbm_adtxt);
		// 其他备注
		edt_framedzxspbm_qttxt = (EditText) dzxspbmFramelayout
				.findViewById(R.id.edt_framedzxspbm_qttxt);
		// vip提示
		txt_framedzxspbm_viphint = (TextView) dzxspbmFramelayout
				.findViewById(R.id.txt_framedzxspbm_viphint);

		// The hint mirrors the discount rule in showdzpub: levels 1, 2 and 6 get half price,
		// levels 3 and 5 get 80 percent, any other value gets an upgrade prompt. It is set once at
		// startup, so a level change during the activity's life is not reflected here.
		if (((pubapplication) getApplication()).c_pub_cur_uservip
				.equalsIgnoreCase("1")
				|| ((pubapplication) getApplication()).c_pub_cur_uservip
						.equalsIgnoreCase("2")
				|| ((pubapplication) getApplication()).c_pub_cur_uservip
						.equalsIgnoreCase("6")) {
			txt_framedzxspbm_viphint.setText("您是VIP会员可享受定制的5折");
		} else if (((pubapplication) getApplication()).c_pub_cur_uservip
				.equalsIgnoreCase("3")
				|| ((pubapplication) getApplication()).c_pub_cur_uservip
						.equalsIgnoreCase("5")) {
			txt_framedzxspbm_viphint.setText("您是普通会员可享受定制的8折");
		} else {
			txt_framedzxspbm_viphint.setText("升级VIP会员可享受定制的5折");
		}

		// 确定按钮
		btn_framedzxspbm_queren = (Button) dzxspbmFramelayout
				.findViewById(R.id.btn_framedzxspbm_queren);
		// Submission order: with no logged-in user it opens UserLogin; without a selected video it
		// shows a toast; contact and ad text must each be longer than one character; only then
		// does load_Thread kind 3 post the order.
		btn_framedzxspbm_queren.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
					Intent mainIntent = new Intent();
					mainIntent.setClass(ListmainDZSP.this, UserLogin.class);
					startActivity(mainIntent);
				} else {
					if (c_cur_tmp_xspid.length() > 0) {
						if (edt_framedzxspbm_tel.getText().toString().length() > 1
								&& edt_framedzxspbm_adtxt.getText().toString()
										.length() > 1) {
							load_Thread(3, 1, "", "1");
						} else {
							((pubapplication) getApplication())
									.showpubDialog(ListmainDZSP.this, "提示",
											"请输入您的联系方式或要定制的广告语内容。");
						}
					} else {
						((pubapplication) getApplication())
								.showpubToast("操作异常，请返回重新定制。");
					}
				}
			}
		});

	}

	/** 播放视频详情 **/
	private void onDZVideoInit() {
		// Closing the player stops playback, rewinds, hides the overlay and leaves full-screen
		// mode.
		TextView txt_no_frameviewshow = (TextView) viewshowFramelayout
				.findViewById(R.id.txt_no_frameviewshow);
		txt_no_frameviewshow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isPaused = false;
				mVideoView.seekTo(0);
				mVideoView.stopPlayback();
				viewshowFramelayout.setVisibility(View.GONE);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 不是全屏模式
			}
		});

		btn_frameviewshow_queren = (Button) viewshowFramelayout
				.findViewById(R.id.btn_frameviewshow_queren);
		// Same shutdown as the close label, then opens the order form for the video just played;
		// this button is shown only after playback completes.
		btn_frameviewshow_queren.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isPaused = false;
				mVideoView.seekTo(0);
				mVideoView.stopPlayback();
				viewshowFramelayout.setVisibility(View.GONE);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 不是全屏模式
				showdzpub();
			}
		});

		// 视频播放控件
		mVideoView = (VideoView) viewshowFramelayout
				.findViewById(R.id.vdo_viewshow);
		// On completion the video is stopped and the order button is revealed, so the user can
		// order only after watching to the end.
		mVideoView
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						if (mVideoView != null) {
							mVideoView.seekTo(0);
							mVideoView.stopPlayback();
							isPaused = false;
							closeloadshowpar(false);
							btn_frameviewshow_queren.setVisibility(View.VISIBLE);
						}
					}
				});

		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				// Starts playback only if the player overlay is still visible, so a video that
				// finishes preparing after the user closed it does not play in the background.
				if (viewshowFramelayout.getVisibility() == View.VISIBLE) {
					closeloadshowpar(false);
					mVideoView.start();
					if (mVideoView.getVideoWidth() > 0
							&& mVideoView.getVideoHeight() > 0) {
						int mVideoWidth = mVideoView.getVideoWidth();
						int mVideoHeight = mVideoView.getVideoHeight();
						int tmp_Width;
						int tmp_Height;
						// Fits the video to the screen's longer side. Landscape 1920x1080 with a
						// 1280x720 video gives height 1080 and width 1080/720*1280 = 1920.
						// Portrait 1080x1920 with a 640x360 video gives width 1080 and height
						// 1080/640*360 = 607, truncated by the int cast.
						if (c_screen_w > c_screen_h) {
							tmp_Height = c_screen_h;
							// When the video is at least as wide as the screen, the width is
							// clamped to the screen width instead of keeping the aspect ratio.
							if (c_screen_w > mVideoWidth) {
								tmp_Width = (int) ((double) c_screen_h
										/ mVideoHeight * mVideoWidth);
							} else {
								tmp_Width = c_screen_w;
							}
						} else {
							tmp_Width = c_screen_w;
							if (c_screen_h > mVideoHeight) {
								tmp_Height = (int) ((double) c_screen_w
										/ mVideoWidth * mVideoHeight);
							} else {
								tmp_Height = c_screen_h;
							}
						}
						mVideoView.setVideoScale(tmp_Width, tmp_Height); // 设置VideoView的大小
					}
				}
			}
		});
	}

	/** 显示读取页面 **/
	private void onLoadShowInit() {
		// Tapping the loading cover while a video is preparing or playing cancels playback and
		// closes both overlays; at other times taps are ignored.
		TextView txt_loadshow_background = (TextView) loadshowFramelayout
				.findViewById(R.id.txt_loadshow_background);
		txt_loadshow_background.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (viewshowFramelayout.getVisibility() == View.VISIBLE) {
					isPaused = false;
					mVideoView.seekTo(0);
					mVideoView.stopPlayback();
					viewshowFramelayout.setVisibility(View.GONE);
					getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN); // 不是全屏模式
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}
		});
	}

	/** 显示定制窗口 **/
	private void showdzpub() {
		// Fills in the title and opens the order form, then discounts the selected price in place;
		// every caller sets c_cur_tmp_xspprice from the row model first, so the discount is not
		// applied twice.
		txttitle_framedzxspbm.setText("定制-" + c_cur_tmp_xsptitle);

		// 显示定制窗口
		dzxspbmFramelayout.setVisibility(View.VISIBLE);

		if (((pubapplication) getApplication()).c_pub_cur_uservip
				.equalsIgnoreCase("1")
				|| ((pubapplication) getApplication()).c_pub_cur_uservip
						.equalsIgnoreCase("2")
				|| ((pubapplication) getApplication()).c_pub_cur_uservip
						.equalsIgnoreCase("6")) {
			// The discount truncates toward zero: "25" at half price gives 12, and "30" at 80
			// percent gives 24. A non-numeric price makes Float.valueOf throw out of this method.
			c_cur_tmp_xspprice = String.valueOf((int) (Float
					.valueOf(c_cur_tmp_xspprice) * 0.5));
		} else if (((pubapplication) getApplication()).c_pub_cur_uservip
				.equalsIgnoreCase("3")
				|| ((pubapplication) getApplication()).c_pub_cur_uservip
						.equalsIgnoreCase("5")) {
			c_cur_tmp_xspprice = String.valueOf((int) (Float
					.valueOf(c_cur_tmp_xspprice) * 0.8));
		}
		// The discounted price shown here is also the value sent as c_yjprice and passed on to
		// payment.
		btn_framedzxspbm_queren.setText("立即定制(￥" + c_cur_tmp_xspprice + "元)");
	}

	/** 刷新视频列表 **/
	private void refresxspklistview(String tmp_xml) {
		// A replace load resets all paging state to page 1 with a threshold of 20 before parsing,
		// so the next scroll trigger starts from a clean count.
		adapter.clean();
		coefficient = 1;
		m_cur_listitem = 0;
		m_cur_listitemcount = 20;
		webxspdatatoxml(tmp_xml, "20", adapter);
		// The parser reports the end flag through the shared application field c_pub_tmp_boolean
		// rather than through its return value.
		endOfAlbums = ((pubapplication) getApplication()).c_pub_tmp_boolean;
		adapter.notifyDataSetChanged();
		loadshowFramelayout.setVisibility(View.GONE);
		// The cover is already hidden above; this message also routes through load_handler to
		// closeloadshowpar(false), which hides it again after one second.
		Message msg = new Message();
		msg.what = MSG_LOADBK;
		load_handler.sendMessage(msg);
	}

	/** 视频列表加载下一组 **/
	private void refreshxspnextlistview(String tmp_xml) {
		// Appends the next page without clearing, then hides the footer spinner that onScroll
		// showed.
		webxspdatatoxml(tmp_xml, "20", adapter);
		endOfAlbums = ((pubapplication) getApplication()).c_pub_tmp_boolean;
		adapter.notifyDataSetChanged();
		loadshowFramelayout.setVisibility(View.GONE);
		rlay_listmaindzsp_footer.setVisibility(View.GONE);
	}

	/** xml转为数组 **/
	public boolean webxspdatatoxml(String tmp_xml, String tmp_num,
			DZXSPAdapter adapter) {
		// Returns true when date_count is non-zero and parsing got through; any exception, such as
		// a missing tag or an empty element, is swallowed and returns false while keeping the
		// items added so far.
		boolean tmp_return = false;
		try {
			String date_count, db_id, db_title, db_pic, db_url, db_yjprice, db_xjprice, db_dzcount,db_sort,db_flag;

			// DOM解析返回xml定义
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Entity references are not expanded into the document tree.
			dbf.setExpandEntityReferences(false);
			DocumentBuilder builder = dbf.newDocumentBuilder();
			InputStream xmlss = new ByteArrayInputStream(tmp_xml.getBytes());
			Element root = builder.parse(xmlss).getDocumentElement();

			// date_count is the number of entries the server reports for this page; "0" skips the
			// list and returns false.
			date_count = root.getElementsByTagName("date_count").item(0)
					.getFirstChild().getNodeValue();

			if (!date_count.equalsIgnoreCase("0")) {
				NodeList books = root.getElementsByTagName("lists");
				if (books.getLength() > 0) {
					for (int i = 0; i < books.getLength(); i++) {
						Element book = (Element) books.item(i);
						db_id = book.getElementsByTagName("c_id").item(0)
								.getFirstChild().getNodeValue(); // 信息ID
						db_sort = book.getElementsByTagName("c_sort").item(0)
								.getFirstChild().getNodeValue(); // 分类
						db_title = book.getElementsByTagName("c_title").item(0)
								.getFirstChild().getNodeValue(); // 标题
						db_pic = book.getElementsByTagName("c_pic").item(0)
								.getFirstChild().getNodeValue(); // 图片
						db_url = book.getElementsByTagName("c_url").item(0)
								.getFirstChild().getNodeValue(); // 链接
						db_yjprice = book.getElementsByTagName("c_yjprice")
								.item(0).getFirstChild().getNodeValue(); // 原价
						db_xjprice = book.getElementsByTagName("c_xjprice")
								.item(0).getFirstChild().getNodeValue(); // 现价
						db_dzcount = book.getElementsByTagName("c_dzcount")
								.item(0).getFirstChild().getNodeValue(); // 人数
						db_flag = book.getElementsByTagName("c_flag").item(0)
								.getFirstChild().getNodeValue(); // 标识
						// URLs without ".mp4" after the first character are rebuilt into a
						// playable path; a URL that starts with ".mp4" is also rebuilt, because
						// indexOf returns 0.
						if (db_url.indexOf(".mp4") <= 0) {
							// 去掉前缀后，将末尾6位的前后两组3位互换，再拼成视频地址
							db_url = db_url.replace("wyx_", "");
							// Example: "wyx_abcd123456" becomes "abcd123456", the last two
							// three-character groups swap to give "abcd456123", and the result is
							// the video domain plus "abcd/abcd456123.mp4". Fewer than six
							// characters makes substring throw, which ends the parse.
							String db_aa = db_url.substring(db_url.length() - 3,
									db_url.length()); // 末尾3位
							String db_bb = db_url.substring(db_url.length() - 6,
									db_url.length() - 3); // 倒数第6到第4位
							db_url = db_url.substring(0, db_url.length() - 6); // 去掉末尾6位
							db_url += db_aa + db_bb;

							db_url = ((pubapplication) getApplication()).c_cur_video_domain
									+ db_url.substring(0, 4)
									+ "/"
									+ db_url
									+ ".mp4";
						}
						// Every parsed entry is stored with sort code 15, the only kind getView
						// renders.
						adapter.addDZXSPListView(15, db_url, db_title, db_pic,
								db_id, db_sort, db_yjprice, db_xjprice,
								db_dzcount, db_flag);
					}
					tmp_return = true;
				}else{
					tmp_return = true;
				}
			}
			// Marks the end of the list whenever the reported count differs from the page size
			// "20", so a short page stops further paging. If parsing threw earlier, this line is
			// skipped and the previous flag stays.
			if (!tmp_num.equalsIgnoreCase(date_count)) {
				((pubapplication) getApplication()).c_pub_tmp_boolean = true;
			} else {
				((pubapplication) getApplication()).c_pub_tmp_boolean = false;
			}
		} catch (Exception e) {
		}
		return tmp_return;
	}

	/** 打开网页 */
	private void callopenweb(String c_url, int tmp_z, int tmp_s,
			String tmp_s_url, String tmp_s_name, String tmp_s_text, int tmp_fh) {
		// 判断是否有网络
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			// Shows the cover, starts the web page activity with the zoom, share and URL extras,
			// then schedules the cover to hide one second later.
			closeloadshowpar(true);
			Intent intent = new Intent();
			intent.setClass(ListmainDZSP.this, webmain.class);
			Bundle bundle = new Bundle();
			bundle.putInt("c_zoom", tmp_z); // 缩放
			bundle.putInt("c_share", tmp_s); // 是否允许分享
			bundle.putString("c_cur_url", c_url); // 打开的页面url
			bundle.putString("c_share_url", tmp_s_url); // 分享用的URL
			bundle.putString("c_share_name", tmp_s_name); // 分享用的文字名称
			bundle.putString("c_share_text", tmp_s_text); // 分享用的图片或其他信息
			intent.putExtras(bundle);
			ListmainDZSP.this.startActivity(intent);
			closeloadshowpar(false);
		} else {
			((pubapplication) getApplication()).showpubToast(getResources()
					.getString(R.string.net_message));
		}
	}

	/** 定制上传 **/
	public String dzxspbmdata() {
		// Posts the order form and returns the server's numeric order id, or an empty string on
		// any failure; it runs on load_Thread's worker for kind 3.
		String tmp_return = "";
		try {
			String tmp_lb = "33", tmp_tel, tmp_adtxt, tmp_qttxt;

			tmp_tel = edt_framedzxspbm_tel.getText().toString();
			tmp_adtxt = edt_framedzxspbm_adtxt.getText().toString();
			tmp_qttxt = edt_framedzxspbm_qttxt.getText().toString();

			// 数据验证码初始化
			String c_ac = MD5.lowMD5("ixvevio_savepuddata_" + tmp_lb
					+ ((pubapplication) getApplication()).GetNowDate(1));
			// Two check hashes go with the order: c_ac covers the category "33" and the current
			// date, which is also sent as c_acdate, and c_ac2 covers the video id, the app name
			// and the user.
			String c_ac2 = MD5
					.lowMD5("wyx_xspdz_save_" + c_cur_tmp_xspid + "~a"
							+ getResources().getString(R.string.name_lm) + "~"
							+ ((pubapplication) getApplication()).c_pub_cur_user);

			Map<String, String> map = new HashMap<String, String>();
			map.put("c_lb", tmp_lb);
			map.put("c_uid", ((pubapplication) getApplication()).c_pub_cur_user);
			map.put("c_linkid", c_cur_tmp_xspid);
			map.put("c_wxid", "");
			map.put("c_tel", tmp_tel);
			map.put("c_pic", "");
			map.put("c_yjprice", c_cur_tmp_xspprice);
			map.put("c_adtxt", tmp_adtxt);
			map.put("c_qttxt", tmp_qttxt);
			map.put("c_app", "a" + getResources().getString(R.string.name_lm));
			map.put("c_ac2", c_ac2);
			map.put("c_ac", c_ac);
			map.put("c_acdate", ((pubapplication) getApplication())
					.GetNowDate(1));
			// Falls back to the public web domain when no per-user domain is set.
			String tmp_domain = ((pubapplication) getApplication()).c_cur_user_domain;
			if(tmp_domain.length()==0){
				tmp_domain= ((pubapplication) getApplication()).c_pub_webdomain_m;
			}
			String returnid = pubfunc.sendPostRequest(tmp_domain
					+ ((pubapplication) getApplication()).c_save_pubdata_m_url,
					map, "utf-8", 6);
			// Only a non-empty numeric reply counts as an order id; the literal "http_error_400"
			// and any other text give an empty result.
			if (!returnid.equalsIgnoreCase("http_error_400")
					&& ((pubapplication) getApplication()).isNum(returnid)
					&& returnid.length() > 0) {
				tmp_return = returnid;
			}
		} catch (Exception e) {
		}
		return tmp_return;
	}

	/** 读取信息详情数据 **/
	private void load_Thread(final int tmp_lb, final int tmp_load,
			final String tmp_sort, final String tmp_page) {
		// With no network nothing is started and a toast is shown; the footer or cover stays in
		// whatever state the caller left it.
		if (((pubapplication) getApplication()).isNetworkAvailable()) { // 判断是否有网络
			// tmp_load 1 shows the full-screen cover; paged loads pass 1 too, but onScroll also
			// shows the footer.
			if (tmp_load == 1) {
				closeloadshowpar(true);
			}
			// A replace load clears the end flag so scrolling can page again once new data
			// arrives.
			if (tmp_lb == 1) {
				endOfAlbums = false;
			}
			Thread t = new Thread(new Runnable() {
				public void run() {
					// 必须在工作线程里面使用
					Looper.prepare();
					// A local per thread, so two overlapping loads cannot overwrite each other's
					// reply.
					String cur_tmp_returnxml = "";//本次读取的返回数据，每个线程各自一份
					Message msg = new Message();
					msg.what = tmp_lb;
					Bundle data = new Bundle();
					// Kinds 1 and 2 call readwebbaikedata up to three times, each time with
					// different final arguments, keeping the first non-empty reply; an empty
					// result still reaches the handler and replaces or extends the list with
					// nothing.
					switch (tmp_lb) {
					case MSG_LOADING:
					case MSG_LOADED:
						// 读取失败时依次换用其他方式重试
						cur_tmp_returnxml = ((pubapplication) getApplication())
								.readwebbaikedata(
										"38",
										tmp_sort,
										((pubapplication) getApplication()).c_pub_cur_user,
										"0", "", "", "", "", "20", tmp_page,
										0, "");
						if (cur_tmp_returnxml.length() < 1) {
							cur_tmp_returnxml = ((pubapplication) getApplication())
									.readwebbaikedata(
											"38",
											tmp_sort,
											((pubapplication) getApplication()).c_pub_cur_user,
											"0", "", "", "", "", "20", tmp_page,
											0, "1");
							if (cur_tmp_returnxml.length() < 1) {
								cur_tmp_returnxml = ((pubapplication) getApplication())
										.readwebbaikedata(
												"38",
												tmp_sort,
												((pubapplication) getApplication()).c_pub_cur_user,
												"0", "", "", "", "", "20",
												tmp_page,
												1, "2");
							}
						}
						// The handler reads the XML or order id from the "msg_a" key of the
						// bundle.
						data.putString("msg_a", cur_tmp_returnxml);
						msg.setData(data);
						break;
					// Order submission uses the same message path; the handler opens payment only
					// when the returned id is non-empty.
					case 3: // 定制
						data.putString("msg_a", dzxspbmdata());
						msg.setData(data);
						break;
					default:
						break;
					}
					// load_handler was created on the main thread, so handleMessage and all view
					// updates run there.
					load_handler.sendMessage(msg);
					// Quitting before loop() makes loop() return as soon as the queue is drained,
					// so the thread's Looper does not keep it alive.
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
	 * Created during field initialisation, which happens when the activity is constructed on the
	 * main thread, so it is bound to the main Looper.
	 */
	private Handler load_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOADING:
				refresxspklistview(msg.getData().getString("msg_a"));
				break;
			case MSG_LOADED:
				refreshxspnextlistview(msg.getData().getString("msg_a"));
				break;
			case 3: // 定制
				// On a valid order id it opens UserAdDZ with the id and discounted price for
				// payment and waits for a result; otherwise it shows a failure dialog.
				String tmp_xml3 = msg.getData().getString("msg_a");
				if (tmp_xml3.length() > 0) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					intent.setClass(ListmainDZSP.this, UserAdDZ.class);
					bundle.putInt("c_go_lb", 10); // 本页名称或标识
					bundle.putString("c_go_grade", tmp_xml3);
					bundle.putString("c_go_price", c_cur_tmp_xspprice);
					intent.putExtras(bundle);
					// 定义支付
					ListmainDZSP.this.startActivityForResult(intent,
							RETURN_PAY_CODE);
				} else {
					((pubapplication) getApplication()).showpubDialog(
							ListmainDZSP.this, "提示", "对不起，提交失败！请稍后再提交。");
				}
				closeloadshowpar(false);
				break;
			case MSG_LOADBK:
				closeloadshowpar(false);
				break;
			}
		}
	};

	/** 显示或延时隐藏读取条 **/
	private void closeloadshowpar(boolean b_flag) {
		// Showing is immediate, while hiding is delayed by one second through a Handler on the
		// calling thread; all callers in this class run on the main thread.
		if (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE); // 隐藏
				}
			}, 1000);
		}
	}

	/** 定制返回确认后执行 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful payment closes the order form; a cancelled payment leaves it open with its
		// fields filled.
		switch (requestCode) {
		case RETURN_PAY_CODE: // 支付选项卡回调
			if (resultCode == RESULT_OK) {
				dzxspbmFramelayout.setVisibility(View.GONE); // 隐藏
			}
			break;
		}
	}

	/** 恢复时执行 */
	@Override
	protected void onResume() {
		// Set before super.onResume because the static height may have been changed by another
		// screen that uses PullRefreshLayout.
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(
				R.dimen.photo_thum_120);
		super.onResume();
		// Umeng session tracking needs the onResume and onPause calls paired.
		MobclickAgent.onResume(this);
	}

	/** 暂停时执行 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/** 销毁时执行 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private PullRefreshLayout mPullLayout;

	private TextView mActionText;
	private TextView mTimeText;

	private View mProgress;
	private View mActionImage;

	private Animation mRotateUpAnimation;
	private Animation mRotateDownAnimation;

	private boolean mInLoading;
	/**
	 * Drives a pull refresh: MSG_LOADING reloads page 1 of the current category and schedules
	 * MSG_LOADED one second later, which restores the header whether or not the data has arrived.
	 */
	private Handler pull_mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOADING:
				load_Thread(1, 1, c_cur_tmp_sort, "1");
				sendEmptyMessageDelayed(MSG_LOADED, 1000);
				break;
			case MSG_LOADED:
				pull_dataloaded();
				break;
			}
		}
	};

	/**
	 * Runs once per refresh because mInLoading is cleared first; if the finger is still pulling,
	 * the header shows the release prompt and the up arrow instead of the pull prompt.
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
			// Stamps the header with the refresh time from the application's date formatter.
			mTimeText.setText(getString(R.string.note_update_at,
					((pubapplication) getApplication()).GetNowDate(2)));
		}
	}

	/**
	 * While loading, pull movements do not change the header, so the progress display stays until
	 * pull_dataloaded.
	 */
	@Override
	public void onPullOut() {
		if (!mInLoading) {
			mActionText.setText(R.string.note_pull_refresh);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateUpAnimation);
		}
	}

	@Override
	public void onPullIn() {
		if (!mInLoading) {
			mActionText.setText(R.string.note_pull_down);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateDownAnimation);
		}
	}

	/**
	 * Reached when the header snaps open; mInLoading blocks repeat refreshes until pull_dataloaded
	 * clears it.
	 */
	@Override
	public void onSnapToTop() {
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

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}

	/** 定制视频列表适配器 */
	class DZXSPAdapter extends BaseAdapter {

		ViewHolder list_holder = null;

		private LayoutInflater mInflater;

		private Context mContext;

		private pubapplication mApp;

		/**
		 * gridView is accepted but not kept; the adapter holds only the inflater, context and
		 * application.
		 */
		public DZXSPAdapter(Context context, GridView gridView,
				pubapplication tmp_mapp) {
			mInflater = LayoutInflater.from(context);
			mContext = context;
			mApp = tmp_mapp;
		}

		// 初始化数组mModels
		private Vector<ListViewModel> mModels = new Vector<ListViewModel>();

		/**
		 * c_sort decides how getView draws the row; the XML parser always passes 15. The prices go
		 * into list_model_monery (original) and list_model_kyjf (current).
		 */
		public void addDZXSPListView(int c_sort, String db_url,
				String db_title, String db_pic, String db_id, String db_sort,
				String db_yjprice, String db_xjprice, String db_dzcount,
				String db_flag) {
			ListViewModel model = new ListViewModel();
			model.list_model_sort = c_sort;
			model.list_model_http = db_url;
			model.list_model_title = db_title;
			model.list_model_pic = db_pic;
			model.list_model_id = db_id;
			model.list_model_lb = db_sort;
			model.list_model_monery = db_yjprice;
			model.list_model_kyjf = db_xjprice;
			model.list_model_count = db_dzcount;
			model.list_model_isfs = db_flag;
			mModels.add(model);
		}

		/**
		 * Empties the list without notifying; callers call notifyDataSetChanged after refilling.
		 */
		public void clean() {
			mModels.clear();
		}

		public void clear(int position) {
			mModels.remove(position);
		}

		// 初始化组有几项
		public int getCount() {
			return mModels.size();
		}

		/**
		 * Returns null instead of throwing for positions at or past the end.
		 */
		public Object getItem(int position) {
			return position >= getCount() ? null : mModels.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		// 重构getView函数
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Only models with sort 15 are drawn; rows with an empty id get a layout but no data
			// or listeners are bound.
			list_holder = null;
			final ListViewModel model = mModels.get(position);
			switch (model.list_model_sort) {
			case 15:
				if (model.list_model_id.length() != 0) {
					// Recycled views reuse the ViewHolder stored as the tag, skipping the
					// findViewById calls.
					if (convertView == null) {
						list_holder = new ViewHolder();
						convertView = mInflater.inflate(
								R.layout.listmainviewdzsp, null);
						list_holder.vh_pic = (ImageView) convertView
								.findViewById(R.id.img_listmainviewdzsp_pic);
						list_holder.vh_title = (TextView) convertView
								.findViewById(R.id.txt_listmainviewdzsp_hint);
						list_holder.vh_kyjf = (TextView) convertView
								.findViewById(R.id.txt_listmainviewdzsp_xj);
						list_holder.vh_yyjf = (TextView) convertView
								.findViewById(R.id.txt_listmainviewdzsp_yj);
						list_holder.vh_date = (TextView) convertView
								.findViewById(R.id.txt_listmainviewdzsp_gznum);
						list_holder.vh_arrow = (TextView) convertView
								.findViewById(R.id.txt_listmaindzsp_mydz);
						list_holder.vh_imbbtn = (ImageView) convertView
								.findViewById(R.id.img_listmainviewdzsp_play);

						convertView.setTag(list_holder);
					} else {
						list_holder = (ViewHolder) convertView.getTag();
					}
					list_holder.vh_title.setText(model.list_model_title);
					list_holder.vh_kyjf.setText("￥" + model.list_model_kyjf);
					list_holder.vh_yyjf.setText("￥" + model.list_model_monery);
					// The strike-through marks the original price; it is set on every bind because
					// the Paint belongs to the recycled view.
					list_holder.vh_yyjf.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
					list_holder.vh_date.setText(model.list_model_count);

					// Picture URLs of two characters or fewer are treated as missing and show the
					// no_pic drawable.
					if (model.list_model_pic.length() > 2) {
						ImageLoader.getInstance().displayImage(
								model.list_model_pic, list_holder.vh_pic,
								mApp.universal_options_slt);
					} else {
						list_holder.vh_pic.setImageResource(R.drawable.no_pic);
					}
					// 定制
					list_holder.vh_arrow.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Listeners are reattached on every bind so that a recycled row acts
							// on its current model, not on the model it first showed.
							c_cur_tmp_xspid = model.list_model_id;
							c_cur_tmp_xspprice = model.list_model_kyjf;
							c_cur_tmp_xsptitle = model.list_model_title;
							showdzpub();
						}
					});

					// 播放
					list_holder.vh_imbbtn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							c_cur_tmp_xspid = model.list_model_id;
							c_cur_tmp_xspprice = model.list_model_kyjf;
							c_cur_tmp_xsptitle = model.list_model_title;
							// The order button stays hidden until the video completes; the view
							// goes full screen and the loading cover shows until onPrepared starts
							// playback.
							btn_frameviewshow_queren.setVisibility(View.GONE);
							
							getWindow().addFlags(
									WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏模式
							viewshowFramelayout.setVisibility(View.VISIBLE);
							closeloadshowpar(true);
							mVideoView.requestFocus();
							if (isPaused) {
								mVideoView.start();
								isPaused = false;
								closeloadshowpar(false);
							} else {
								// Setting the path starts preparation; playback begins in
								// onPrepared, and only if the overlay is still visible.
								mVideoView.setVideoPath(model.list_model_http);
								isPaused = false;
							}
							// 上报本次播放的视频统计
							savetoxspcountdata(model.list_model_id,
									((pubapplication) getApplication()).c_pub_cur_user,
									"1");
						}
					});
				} else {
					if (convertView == null) {
						list_holder = new ViewHolder();
						convertView = mInflater.inflate(
								R.layout.listmainviewdzsp, null);
						list_holder.vh_pic = (ImageView) convertView
								.findViewById(R.id.img_listmainviewdzsp_pic);
						list_holder.vh_title = (TextView) convertView
								.findViewById(R.id.txt_listmainviewdzsp_hint);
						list_holder.vh_kyjf = (TextView) convertView
								.findViewById(R.id.txt_listmainviewdzsp_xj);
						list_holder.vh_yyjf = (TextView) convertView
								.findViewById(R.id.txt_listmainviewdzsp_yj);
						list_holder.vh_date = (TextView) convertView
								.findViewById(R.id.txt_listmainviewdzsp_gznum);
						list_holder.vh_arrow = (TextView) convertView
								.findViewById(R.id.txt_listmaindzsp_mydz);
						list_holder.vh_imbbtn = (ImageView) convertView
								.findViewById(R.id.img_listmainviewdzsp_play);

						convertView.setTag(list_holder);
					} else {
						list_holder = (ViewHolder) convertView.getTag();
					}
				}
				break;
			default:
				break;
			}
			return convertView;
		}

		/**
		 * Caches the row's child views so that binding does not search the layout again.
		 */
		public final class ViewHolder {
			public ImageView vh_pic;
			public TextView vh_title;
			public TextView vh_arrow;
			public TextView vh_date;
			public TextView vh_yyjf;
			public TextView vh_kyjf;
			public ImageView vh_imbbtn;
		}

	}

	// 分类编号转名称
	private String readsortname(String c_id) {
		// Codes 1 to 5 map to names; any other number, including 6, keeps the default, and
		// non-numeric input makes Integer.valueOf throw.
		String tmp_info = "生活";
		switch (Integer.valueOf(c_id)) {
		case 1:
			tmp_info = "趣事";
			break;
		case 2:
			tmp_info = "搞笑";
			break;
		case 3:
			tmp_info = "娱乐";
			break;
		case 4:
			tmp_info = "囧囧";
			break;
		case 5:
			tmp_info = "宠物";
			break;
		}
		return tmp_info;
	}

	/** 保存本次浏览的视频统计信息 **/
	private void savetoxspcountdata(final String tmp_id, final String tmp_user,
			final String tmp_fs) {
		// 类别
		String tmp_lb = "32";
		// 数据验证码初始化
		String c_ac = MD5.lowMD5("ixvevio_savepuddata_" + tmp_lb
				+ ((pubapplication) getApplication()).GetNowDate(1));
		// The statistics post uses category "32" with a date hash, plus a hash joining the
		// category, user, video id and tmp_fs with "@".
		String c_ac2 = MD5.lowMD5("wyx_dzxsp_" + tmp_lb + "@" + tmp_user + "@"
				+ tmp_id + "@" + tmp_fs);

		// Built on the calling thread and only read by the worker, so the map is filled completely
		// before the thread starts.
		final Map<String, String> map = new HashMap<String, String>();
		map.put("c_lb", tmp_lb);
		map.put("c_fs", tmp_fs);
		map.put("c_id", tmp_id);
		map.put("c_uid", tmp_user);
		map.put("c_ac", c_ac);
		map.put("c_ac2", c_ac2);
		map.put("c_acdate", ((pubapplication) getApplication()).GetNowDate(1));
		new Thread(new Runnable() { // 在工作线程中上报，不阻塞界面
			public void run() {
				try {
					// The reply is ignored and any exception is swallowed, so a failed report
					// never reaches the user; the domain falls back to the public one when empty.
					String tmp_domain = ((pubapplication) getApplication()).c_cur_wzshow_domain;
					if(tmp_domain.length()==0){
						tmp_domain= ((pubapplication) getApplication()).c_pub_webdomain_m;
					}
					pubfunc.sendPostRequest(tmp_domain+ ((pubapplication) getApplication()).c_save_pubdata_m_url, map, "utf-8", 6);
				} catch (Exception e) {
				}
			}
		}).start();
	}

}
