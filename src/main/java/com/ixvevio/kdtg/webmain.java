/*
 * Hosts an in-app WebView screen that loads the page URL passed in the launch extras, intercepts
 * every link and either reloads it in place, opens it externally, or swaps it for a native screen
 * chosen by URL pattern. The shared application object (pubapplication) supplies domains, user
 * data, the network checks and helpers, and it holds the cached screenshot bitmap used for share
 * thumbnails. Sharing runs in a fixed order: readsharechick builds the URL, title and description
 * fields, readsharefun shows the menu, then readweixin or readumengshare sends the share. A
 * loading overlay, a pull-to-refresh header and a top button that acts as share, exit or
 * screenshot all change state as pages load.
 */
package com.ixvevio.kdtg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.kdtg.tools.LaunchUtils;
import com.ixvevio.kdtg.tools.MMAlert;
import com.ixvevio.kdtg.tools.PullRefreshLayout;
import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLDecoder;

/**
 * Activity that also listens to PullRefreshLayout pull events; the header text and colour it shows
 * are set by readcurdomain and readwebmainbg.
 */
@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class webmain extends Activity implements
		PullRefreshLayout.OnPullListener,
		PullRefreshLayout.OnPullStateListener {
	// Message codes for both handlers; a follow thread started by load_Thread also sends its
	// category 1 as msg.what, so it arrives as MSG_LOADING in load_handler.
	private static final int MSG_LOADING = 1;
	// Sent 100 ms after a pull refresh starts, so that pull_dataloaded collapses the header.
	private static final int MSG_LOADED = 2;

	// Created in onInit and used by every navigation, share and screenshot path; it must be set
	// before any listener fires.
	private WebView mWebmainView = null;
	private ImageView img_webmain_share = null;
	private TextView txt_webmain_share = null;
	// Declared but not assigned here; the loading feedback actually shown is loadshowFramelayout
	// plus the application's progress_wait.
	public ProgressDialog myWebDialog = null; // 加载图标显示
	private FrameLayout fLayout_webmain; // H5弹出窗口
	// Full-screen overlay inflated in onInit; closeloadshowpar shows it at once and hides it after
	// a delay.
	private View loadshowFramelayout = null;
	private RelativeLayout webmain_RLayout; // 主画面最外层
	LinearLayout lay_webmain_top; // 最上方的LinearLayout

	// 分享相关
	private IWXAPI weixin_api;
	// Drawable id for the WeChat thumbnail when no other bitmap is found; readsharechick sets it
	// to R.drawable.icon.
	int wx_icon;

	// Share target URL; readsharechick and the gzh-page branch overwrite it, and readweixin sends
	// it as the page link. The local variable of the same name in onCreate does not touch this
	// field.
	String c_cur_url = "http://www.promoapp.example/";
	String c_cur_url_desc = "";
	String c_cur_weibo_url = "http://www.promoapp.example/";
	// Top-right button whose role depends on p_cur_btn_sort: 0 opens the share menu, 1 closes the
	// screen, 2 saves a screenshot.
	private RelativeLayout ray_webmain_share;
	// 按鈕類型,1:退出、2:截图
	int p_cur_btn_sort = 0;
	// Launch extras c_zoom and c_share; a value of 1 turns on zoom controls or shows the share
	// button.
	private int c_cur_zoom = 0; // 放大缩小/1:有
	private int c_cur_share = 0; // 1：显示分享按钮
	// Share overrides from the launch extras; readsharechick uses them for blog pages and when no
	// weibo URL could be derived.
	private String c_cur_share_url = ""; // 跳转url
	private String c_cur_share_name = "";// 名称
	private String c_cur_share_text = ""; // 摘要

	private boolean c_tmp_mp_isshare = true;

	// Mobile page prefixes matched with indexOf; readsharechick picks the share wording from them,
	// and readwebreload allows pull-refresh only on URLs that contain one of them.
	String tmp_url_1 = "http://m.tripsite.example/hotel/info.asp";
	String tmp_url_2 = "http://m.tripsite.example/menpiao/info.asp";
	String tmp_url_3 = "http://m.tripsite.example/xianlu/info.asp";
	String tmp_url_4 = "http://m.tripsite.example/jingdian/info.asp";
	String tmp_url_5 = "http://m.tripsite.example/gonglve/info.asp";
	String tmp_url_6 = "http://m.tripsite.example/city/info.asp";
	String tmp_url_7 = "http://m.tripsite.example/huodong/info.asp";
	String tmp_url_8 = "http://m.tripsite.example/lxs/info.asp";
	String tmp_url_9 = "http://m.tripsite.example/city/weather.asp";
	String tmp_url_10 = "http://m.tripsite.example/city/city_info.asp";
	String tmp_url_11 = "http://m.tripsite.example/city/subjectinfo.asp";
	String tmp_url_12 = "http://m.tripsite.example/android/";
	String tmp_url_13 = "http://m.tripsite.example/iphone/";
	String tmp_url_14 = "http://m.tripsite.example/mobile/";
	String tmp_url_15 = "http://m.tripsite.example/blog/";
	String tmp_url_16 = "http://m.tripsite.example/dt/";
	String tmp_url_17 = "http://jieban.tripsite.example/";
	// Relative paths; onCreate prefixes tmp_url_18 and tmp_url_19 with the application's
	// c_pub_webdomain_m before any page loads.
	String tmp_url_18 = "/bk/"; // onCreate 加上主域名
	String tmp_url_19 = "/mp/";
	// Only tmp_url_apkdown and tmp_url_apkdown_yl are matched here; either sends the link to an
	// external ACTION_VIEW handler.
	String tmp_url_music = "http://m.tripsite.example/jingdian/music.asp";
	String tmp_url_apkdown = "http://m.tripsite.example/pub/down.asp";
	String tmp_url_apkdown_yl = "http://www.partner-down.example/public/down.asp";
	String tmp_url_pubdata = "http://m.tripsite.example/pub/readpubdata.asp";
	// Path fragments joined to the current web or user domain (tmp_weburl or tmp_userurl) inside
	// shouldOverrideUrlLoading before matching.
	String tmp_url_user = "/user/";
	String tmp_url_userpay = "/payment/";
	String tmp_url_userorder = "http://m.tripsite.example/user/userorderjump.asp";
	String tmp_url_alipay_yes = "/payment/alipay/return_url.asp";
	String tmp_url_alipay_no = "/payment/alipay/merchant_url.asp";
	// Compared as a substring of the clicked URL; a match opens the share menu for the current
	// page instead of navigating.
	String tmp_url_wx_wyxgz = "http://mp.weixin.qq.com/s?__biz=YOUR_BIZ_ID&mid=YOUR_MID&idx=1&sn=YOUR_SN#rd";
	String tmp_url_wx_wyxuser = "/user/";
	String tmp_url_wx_wyxmpgl = "/mpgl/";
	String tmp_url_wx_wyxdown = "/down/mobdown.html";
	String tmp_url_wx_wmphb = "/help/wmphbsm.asp";
	// Help-page paths compared with equalsIgnoreCase or indexOf against the user domain; each
	// match launches a native screen in place of the page.
	String tmp_wyxlc_one_reg = "/register/";
	String tmp_wyxlc_one_adset = "/help/wyx_lchelp.asp?fs=one_adset";
	String tmp_url_wx_adset = "/help/ggsm.asp";
	String tmp_wyxlc_one_wzzz = "/help/wyx_lchelp.asp?fs=one_wzzz";
	String tmp_wyxlc_one_fbwz = "/help/wyx_lchelp.asp?fs=one_fbwz";
	String tmp_wyxlc_one_zzwz = "/help/wyx_lchelp.asp?fs=one_zzwz";
	String tmp_wyxlc_one_fbhd = "/help/wyx_lchelp.asp?fs=one_fbhd";
	String tmp_wyxlc_two_cz = "/help/wyx_lchelp.asp?fs=two_cz";
	String tmp_wyxlc_two_dhjf = "/help/wyx_lchelp.asp?fs=two_dhjf";
	String tmp_wyxlc_two_fbrw = "/help/wyx_lchelp.asp?fs=two_fbrw";
	String tmp_wyxlc_three_rwlist = "/help/wyx_lchelp.asp?fs=three_rwlist";
	String tmp_wyxlc_three_wzlist = "/help/wyx_lchelp.asp?fs=three_wzlist";
	String tmp_wyxlc_three_hdlist = "/help/wyx_lchelp.asp?fs=three_hdlist";
	String tmp_wyxlc_four_pyqhb = "/help/wyx_lchelp.asp?fs=four_pyqhb";
	String tmp_wyxlc_four_cjvmp = "/help/wyx_lchelp.asp?fs=four_cjvmp";
	String tmp_wyxlc_four_vmphb = "/help/wyx_lchelp.asp?fs=four_vmphb";
	String tmp_wyxlc_four_cjjf = "/help/wyx_lchelp.asp?fs=four_cjjf";
	String tmp_wyxlc_four_grzl = "/help/wyx_lchelp.asp?fs=four_grzl";
	String tmp_wyxlc_wyx_mpsc = "/help/wyx_lchelp.asp?fs=wyx_mpsc";
	String tmp_wyxlc_wyx_bkgz = "/help/wyx_lchelp.asp?fs=bk_gz";
	String tmp_url_wx_hyfw = "/user/payuser.asp?c_app=1";
	// Host fragments: the two dsf entries are opened in an external browser, coop_web_1 to 4 make
	// the back button close the screen, coop_web_4 links open in coopwebmain, and coop_web_5 shows
	// the exit button.
	String tmp_url_dsf_yunpan = ".yunpan.cn/";
	String tmp_url_dsf_panbaidu = "pan.baidu.com/";
	String tmp_url_coop_web_1 = ".taobao.com";
	String tmp_url_coop_web_2 = ".17u.cn";
	String tmp_url_coop_web_3 = ".elong.com";
	String tmp_url_coop_web_4 = ".ly.com";
	String tmp_url_coop_web_5 = ".alipay.com";

	// 下拉刷新
	private PullRefreshLayout mPullLayout;
	// Views inside the pull header: the progress indicator shown by readwebreload(2), and the two
	// text lines rewritten by readcurdomain.
	private View mProgress;
	private TextView mActionText;
	private TextView mTimeText;
	// Item code passed to showWinDialog when a network load is attempted offline.
	private final int NET_ITEM = 6;

	// Requires the launching intent to carry extras. The window feature has to be requested before
	// super.onCreate and setContentView.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 全画面表示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webmain);
		pubapplication.getInstance().addActivity(this);
		// Turns the relative bk and mp paths into absolute prefixes, so onPageFinished and
		// readwebreload can match full URLs.
		tmp_url_18 = ((pubapplication) getApplication()).c_pub_webdomain_m + tmp_url_18;
		tmp_url_19 = ((pubapplication) getApplication()).c_pub_webdomain_m + tmp_url_19;

		// On API levels above GINGERBREAD_MR1, main-thread disk and network access are logged, and
		// leaked SQLite objects kill the process through penaltyDeath.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}

		// Reads the display options; c_share_url, name and text are used later with length()
		// calls, so the caller is expected to supply them.
		Bundle bundle = getIntent().getExtras();
		c_cur_zoom = bundle.getInt("c_zoom");
		c_cur_share = bundle.getInt("c_share");
		c_cur_share_url = bundle.getString("c_share_url"); // 跳转url
		c_cur_share_name = bundle.getString("c_share_name");// 名称
		c_cur_share_text = bundle.getString("c_share_text"); // 摘要
		// A null page URL becomes empty, so onInit loads an empty string and readcurdomain shows
		// the default header text.
		String c_cur_url = bundle.getString("c_cur_url");
		if (c_cur_url == null) {
			c_cur_url = "";
		}
		// 如果不是wifi模式，并且现在的页面地址里面没有"i_istp=1"，则增加"i_istp=1"参数
		if (!((pubapplication) getApplication()).isNetworkWifi()
				&& ((pubapplication) getApplication()).c_pub_cur_isyh
						.length() == 0) {
			// On a non-Wi-Fi connection with an empty c_pub_cur_isyh, i_istp=1 is appended unless
			// it appears after the first character: "x/a.asp" becomes "x/a.asp?i_istp=1", and
			// "x/a.asp?k=1" becomes "x/a.asp?k=1&i_istp=1".
			if (c_cur_url.indexOf("i_istp=1") <= 0) {
				if (c_cur_url.indexOf("?") >= 0) {
					c_cur_url = c_cur_url + "&i_istp=1";
				} else {
					c_cur_url = c_cur_url + "?i_istp=1";
				}
			}
		}

		// WeChat API handle used by readweixin for sendReq and sendResp.
		weixin_api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		// onInit has to run first: readcurdomain writes to lay_webmain_top, mPullLayout and the
		// header TextViews, which onInit looks up.
		onInit(c_cur_url);
		readcurdomain(c_cur_url);
	}

	// Builds the whole screen: overlay, pull header, back and top buttons, the WebView clients and
	// settings. It then loads tmp_url and clears any cached share bitmap left by a previous
	// screen.
	private void onInit(String tmp_url) {
		// Inflated with a null parent and added on top of webmain_RLayout, so the overlay covers
		// the entire screen when it is visible.
		loadshowFramelayout = super.getLayoutInflater().inflate(
				R.layout.loadshow, null);
		webmain_RLayout = (RelativeLayout) findViewById(R.id.webmain_RLayout);
		// 将加载中动画添加到窗口
		webmain_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// 加载中动画默认不显示
		loadshowFramelayout.setVisibility(View.GONE);

		lay_webmain_top = (LinearLayout) findViewById(R.id.lay_webmain_top);

		// 下拉刷新
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources()
				.getDimensionPixelSize(R.dimen.photo_thum_120);
		// This activity receives the pull-out, pull-in and snap callbacks, as well as the show and
		// hide state changes.
		mPullLayout = (PullRefreshLayout) findViewById(R.id.pull_container_webmain);
		mPullLayout.setOnActionPullListener(this);
		mPullLayout.setOnPullStateChangeListener(this);
		mProgress = findViewById(android.R.id.progress);
		mProgress.setVisibility(View.GONE);
		View mActionImage = findViewById(android.R.id.icon);
		mActionImage.setVisibility(View.GONE);
		mActionText = (TextView) findViewById(R.id.pull_note);
		mTimeText = (TextView) findViewById(R.id.refresh_time);
		mActionText.setText(R.string.note_pull_wyx_a);
		mTimeText.setText(R.string.note_pull_wyx_b);

		// All later listeners and settings in this method attach to this view.
		mWebmainView = (WebView) findViewById(R.id.web_wv1);

		ImageView webbackBtn = (ImageView) findViewById(R.id.web_go_back);
		// Back arrow: it steps back in WebView history when online and history exists, and closes
		// the screen otherwise.
		webbackBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Pages on the coop_web_1 to 4 hosts close the screen instead of going back
				// through their history.
				if (((pubapplication) getApplication()).isNetworkAvailable()
						&& mWebmainView.canGoBack()) {
					if (mWebmainView.getUrl().indexOf(tmp_url_coop_web_1) >= 0
							|| mWebmainView.getUrl().indexOf(tmp_url_coop_web_2) >= 0
							|| mWebmainView.getUrl().indexOf(tmp_url_coop_web_3) >= 0
							|| mWebmainView.getUrl().indexOf(tmp_url_coop_web_4) >= 0) {
						webmain.this.finish();
					} else {
						// goBack为异步，先取返回后的页面地址
						String url = mWebmainView.copyBackForwardList().getItemAtIndex(
								mWebmainView.copyBackForwardList().getCurrentIndex() - 1).getUrl();
						// The previous entry's URL is read from the back-forward list before
						// goBack, because goBack completes asynchronously and getUrl would still
						// return the current page.
						mWebmainView.goBack();
						((pubapplication) getApplication())
								.progress_wait(webmain.this, 500,
										R.string.wait_message);
						// Shows the overlay without a paired hide here; onPageFinished, or the
						// 10-second timer in onPageStarted, removes it.
						closeloadshowpar(true, 1000);
						readcurdomain("");

						// Same domain fallback used throughout: the current web domain if set,
						// otherwise the default mobile domain.
						String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
						if (tmp_weburl.length() == 0) {
							tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
						}
						// Going back to a user-centre, payment or alipay.com page switches the top
						// button to Exit (mode 1).
						if (url.indexOf(tmp_weburl + tmp_url_user) >= 0
								|| url.indexOf(tmp_weburl + tmp_url_userpay) >= 0
								|| url.indexOf(tmp_url_coop_web_5) >= 0) {
							p_cur_btn_sort = 1;
							txt_webmain_share.setText("退出");
							img_webmain_share
									.setImageResource(R.drawable.filter_cancel);
							ray_webmain_share.setVisibility(View.VISIBLE);
						}
						// Going back to the exclusive QR-code page switches the top button to
						// screenshot mode (2): arrow icon, no label.
						if (url.indexOf(
								tmp_weburl
										+ ((pubapplication) getApplication()).c_wyx_mpmob_zsewm) >= 0) {
							p_cur_btn_sort = 2;
							img_webmain_share
									.setImageResource(R.drawable.arrow_jt);
							txt_webmain_share.setVisibility(View.GONE);
							ray_webmain_share.setVisibility(View.VISIBLE);
						}
					}
				} else {
					webmain.this.finish();
				}
			}
		});

		// Container that stays hidden here.
		fLayout_webmain = (FrameLayout) findViewById(R.id.fLayout_webmain);
		fLayout_webmain.setVisibility(View.GONE);

		// 增加顶部菜单和相关按鈕事件
		ray_webmain_share = (RelativeLayout) findViewById(R.id.ray_webmain_share);
		img_webmain_share = (ImageView) findViewById(R.id.img_webmain_share);
		txt_webmain_share = (TextView) findViewById(R.id.txt_webmain_share);
		// The share button starts visible only when the launch extra c_share is 1.
		if (c_cur_share == 1) {
			ray_webmain_share.setVisibility(View.VISIBLE);
		} else {
			ray_webmain_share.setVisibility(View.GONE);
		}

		// When the initial URL is the QR-code page, the button is set to screenshot mode before
		// the first load, just as on later navigation.
		String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
		if (tmp_weburl.length() == 0) {
			tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
		}
		if (tmp_url.indexOf(tmp_weburl
				+ ((pubapplication) getApplication()).c_wyx_mpmob_zsewm) >= 0) {
			p_cur_btn_sort = 2;
			img_webmain_share.setImageResource(R.drawable.arrow_jt);
			txt_webmain_share.setVisibility(View.GONE);
			ray_webmain_share.setVisibility(View.VISIBLE);
		} else {
			txt_webmain_share.setVisibility(View.VISIBLE);
		}
		// Dispatches on p_cur_btn_sort; any value other than 1 or 2 opens the share flow.
		ray_webmain_share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Mode 1 closes the screen; on alipay result pages the link handler also sets
				// RESULT_OK first.
				if (p_cur_btn_sort == 1) {
					webmain.this.finish();
				} else if (p_cur_btn_sort == 2) {
					// 截图保存
					mWebmainView.setDrawingCacheEnabled(true);
					// The drawing cache stays enabled only for this capture and is turned off
					// again after the branch.
					Bitmap mBitmap_screen = mWebmainView.getDrawingCache();
					if (mBitmap_screen != null) {
						// File name is user id + "_ws_" + current millis + ".jpg", for example
						// "u1_ws_1700000000000.jpg", so repeated captures do not overwrite each
						// other.
						String pic_name = ((pubapplication) getApplication()).c_pub_cur_user
								+ "_ws_" + System.currentTimeMillis() + ".jpg";
						String tmp_path = ((pubapplication) getApplication()).PIC_TEMP_PATH;
						if (!((pubapplication) getApplication()).gethasSdcard()) {
							tmp_path = ((pubapplication) getApplication()).PIC_TEMP_PATH_MOB;
						}
						// Target directory priority: DCIM/Camera if it exists, else DCIM if it
						// exists, else the application temp path, which switches to
						// PIC_TEMP_PATH_MOB when there is no SD card.
						String MOB_DCIM = Environment
								.getExternalStorageDirectory()
								.getAbsolutePath() + File.separator + "DCIM"
								+ File.separator;
						String MOB_DCIM_C = Environment
								.getExternalStorageDirectory()
								.getAbsolutePath() + File.separator + "DCIM"
								+ File.separator + "Camera" + File.separator;
						File f = new File(MOB_DCIM_C);
						if (!f.exists()) {
							File f1 = new File(MOB_DCIM);
							if (f1.exists()) {
								tmp_path = MOB_DCIM;
							}
						} else {
							tmp_path = MOB_DCIM_C;
						}

						// Bitmaptofile receives the bitmap, the full path and 80; its return value
						// is shown in the toast after the saved-image prefix.
						String loc_name = (((pubapplication) getApplication()))
								.Bitmaptofile(mBitmap_screen, (tmp_path + pic_name),
										80);
						loc_name = "图片已保存：" + loc_name;
						// 把文件插入到系统图库
						try {
							// The file is also inserted into MediaStore; a FileNotFoundException
							// is ignored, and the scan broadcast below still runs.
							MediaStore.Images.Media.insertImage(getContentResolver(),
					                tmp_path + pic_name, pic_name, null);
						} catch (FileNotFoundException e) {
						}

					    // 通知图库更新
						Intent intent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						// The media-scanner broadcast for the exact file path makes the gallery
						// index the new image.
						Uri uri = Uri
								.fromFile(new File(tmp_path + pic_name));
						intent.setData(uri);
						sendBroadcast(intent);

						((pubapplication) getApplication())
								.showpubToast(loc_name);
						((pubapplication) getApplication())
								.showpubToast(loc_name);
					} else {
						((pubapplication) getApplication())
								.showpubToast("截图失败！ ");
					}
					// Switching the cache off releases the captured bitmap for the next capture.
					mWebmainView.setDrawingCacheEnabled(false);
				} else {
					readsharechick();
				}
			}
		});

		// 页面中的链接在本WebView或原生页面中处理
		mWebmainView.setWebViewClient(new WebViewClient() {
			// 重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Always returns true at the end, so the WebView never navigates on its own. Each
				// link is either loaded with loadUrl, handed to an Intent or replaced by a native
				// screen. Empty and about:blank URLs are swallowed.
				if (url == null || url.length() == 0
						|| url.equalsIgnoreCase("about:blank")) {
				} else {
					// Branch order matters: cooperation redirects and update links are checked
					// before readcurdomain, so those URLs never change the header text.
					String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
					if (tmp_weburl.length() == 0) {
						tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
					}

					// URLs containing any of the three c_pub_gl_coop markers are replaced by the
					// relay page c_web_tmp_url on the current web domain.
					if (url.indexOf(((pubapplication) getApplication()).c_pub_gl_cooptc) >= 0) {
						// 合作页面，改为加载中转地址
						mWebmainView
								.loadUrl(tmp_weburl
										+ ((pubapplication) getApplication()).c_web_tmp_url);
					} else if (url
							.indexOf(((pubapplication) getApplication()).c_pub_gl_coopxc) >= 0) {
						// 合作页面，改为加载中转地址
						mWebmainView
								.loadUrl(tmp_weburl
										+ ((pubapplication) getApplication()).c_web_tmp_url);
					} else if (url
							.indexOf(((pubapplication) getApplication()).c_pub_gl_coopzn) >= 0) {
						// 合作页面，改为加载中转地址
						mWebmainView
								.loadUrl(tmp_weburl
										+ ((pubapplication) getApplication()).c_web_tmp_url);
					} else if (url.indexOf(((pubapplication) getApplication()).updatehttp) >= 0) {
						// 此处表示直接用浏览器打开下载安卓APK
						Uri down_uri = Uri.parse(url);
						// Update-download links leave the app through ACTION_VIEW; the WebView
						// itself does not load them.
						Intent down_intent = new Intent(Intent.ACTION_VIEW,
								down_uri);
						webmain.this.startActivity(down_intent);
					} else {
						// Updates the pull header's provider text for every remaining link before
						// it is classified.
						readcurdomain(url);

						String webview_url = url;

						// 广告应用市场链接
						if (((pubapplication) getApplication()).c_cur_adcoop
								.indexOf("2") >= 0
								&& webview_url.startsWith("ymarket://")) {
							LaunchUtils.launchMZG(
									view.getContext(),
									url,
									Intent.FLAG_ACTIVITY_NEW_TASK);
						} else if (webview_url.indexOf("http://") >= 0) {
							if (((pubapplication) getApplication())
									.isNetworkAvailable()) {

								// APK download pages, on either of the two download hosts, are
								// opened in the external viewer.
								if (webview_url.indexOf(tmp_url_apkdown) >= 0
										|| webview_url
												.indexOf(tmp_url_apkdown_yl) >= 0) {
									// 此处表示直接用浏览器打开下载安卓APK
									Uri down_uri = Uri.parse(webview_url);
									Intent down_intent = new Intent(
											Intent.ACTION_VIEW, down_uri);
									webmain.this.startActivity(down_intent);

								} else if (webview_url
										.indexOf(tmp_url_wx_wyxgz) >= 0) {
									// 公众号关注页面，弹出分享
									c_cur_url = mWebmainView.getUrl();
									// For the gzh link the share uses the current page, not the
									// clicked link, with a fixed business-card description.
									c_cur_weibo_url = c_cur_url;
									// 分享出去的
									c_cur_url_desc = "这里TA的电子微名片，赶快看一下吧。";
									// A two-digit suffix on the title is a background-colour code.
									// If isNum accepts the last two characters they are dropped:
									// "My card07" becomes "My card".
									String c_cur_url_title = mWebmainView
											.getTitle();
									String tmp_mbbg_num = c_cur_url_title;
									// Titles of two characters or fewer are kept whole, because
									// substring(length-2) needs at least three characters to leave
									// any title.
									if (tmp_mbbg_num.length() > 2) {
										tmp_mbbg_num = tmp_mbbg_num
												.substring(tmp_mbbg_num
														.length() - 2);
										if (((pubapplication) getApplication())
												.isNum(tmp_mbbg_num)) {
											c_cur_url_title = c_cur_url_title
													.substring(
															0,
															c_cur_url_title
																	.length() - 2);
										}
									}
									readsharefun(c_cur_url_title);

								} else {
									// Matching uses the user domain (c_cur_user_domain), falling
									// back to the default mobile domain, rather than the web
									// domain.
									String tmp_userurl = ((pubapplication) getApplication()).c_cur_user_domain;
									if (tmp_userurl.length() == 0) {
										tmp_userurl = ((pubapplication) getApplication()).c_pub_webdomain_m;
									}
									// The user home, mpgl and download pages map to a native
									// screen. When the page that was originally loaded is on the
									// web domain's /mp/ path, UserCardInfo opens; otherwise
									// UserUpdate opens with the current user's id, name, picture
									// and rsgy.
									if (webview_url
											.equalsIgnoreCase(tmp_userurl
													+ tmp_url_wx_wyxuser)
											|| webview_url
													.equalsIgnoreCase(tmp_userurl
															+ tmp_url_wx_wyxmpgl)
											|| webview_url
													.equalsIgnoreCase(tmp_userurl
															+ tmp_url_wx_wyxdown)) {
										// 我的页面，调到原生名片或个人资料
										closeloadshowpar(true, 1000);
										Intent mainIntent = new Intent();
										String tmp_web = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
										if (tmp_web.length() == 0) {
											tmp_web = ((pubapplication) getApplication()).c_pub_webdomain_m;
										}
										// Overlay pattern used by every native jump: show it
										// before startActivity, then hide it 1000 ms later.
										if (mWebmainView.getOriginalUrl()
												.indexOf(tmp_web + "/mp/") >= 0) {
											mainIntent.setClass(webmain.this,
													UserCardInfo.class);
										} else {
											mainIntent.setClass(webmain.this,
													UserUpdate.class);
											Bundle bundle = new Bundle();
											bundle.putString(
													"c_userno",
													((pubapplication) getApplication()).c_pub_cur_user);
											bundle.putString(
													"c_username",
													((pubapplication) getApplication()).c_pub_cur_name);
											bundle.putString(
													"c_userpic",
													((pubapplication) getApplication()).c_pub_cur_pic);
											bundle.putString(
													"c_rsgy",
													((pubapplication) getApplication()).c_pub_cur_rsgy);
											bundle.putInt("c_lb", 1);
											mainIntent.putExtras(bundle);
										}
										startActivity(mainIntent);
										closeloadshowpar(false, 1000);
									} else if (webview_url.indexOf(tmp_userurl
											+ tmp_url_wx_wmphb) >= 0) {
										// 名片抢红包，用系统原生（发布微盟片红包）
										closeloadshowpar(true, 1000);
										// WxpyqAdd with c_go_lb 1 opens the card red-packet flow;
										// the vmphb branch below passes the same code.
										Intent view_wxpyq_add = new Intent();
										view_wxpyq_add.setClass(webmain.this,
												WxpyqAdd.class);
										Bundle bundle = new Bundle();
										bundle.putInt("c_go_lb", 1);// 名片抢红包
										view_wxpyq_add.putExtras(bundle);
										startActivity(view_wxpyq_add);
										closeloadshowpar(false, 1000);
									} else if (webview_url
											.equalsIgnoreCase(tmp_userurl
													+ tmp_wyxlc_one_reg)) {
										// 注册，调到登录界面
										closeloadshowpar(true, 1000);
										// The registration help link opens the native login
										// screen.
										Intent mainIntent = new Intent();
										mainIntent.setClass(webmain.this,
												UserLogin.class);
										startActivity(mainIntent);
										closeloadshowpar(false, 1000);
									} else if (webview_url
											.equalsIgnoreCase(tmp_userurl
													+ tmp_wyxlc_one_adset)
											|| webview_url.indexOf(tmp_userurl
													+ tmp_url_wx_adset) >= 0) {
										// 设置广告
										closeloadshowpar(true, 1000);
										// Exact match on the adset help link, or substring match
										// on the ggsm page, both open UserAdSet.
										Intent mainIntent = new Intent();
										mainIntent.setClass(webmain.this,
												UserAdSet.class);
										startActivity(mainIntent);
										closeloadshowpar(false, 1000);

									} else if (webview_url
											.equalsIgnoreCase(tmp_userurl
													+ tmp_wyxlc_one_fbwz)) {
										// 发布文章
										closeloadshowpar(true, 1000);
										// 调到原生发布文章
										Intent view_user_wz_list = new Intent();
										// BaikeAdd receives c_in_type "1" for publishing an
										// article; the zzwz branch below passes "2" for pinning
										// one.
										view_user_wz_list.setClass(
												webmain.this, BaikeAdd.class);
										Bundle bundle = new Bundle();
										bundle.putString("c_in_type", "1");
										view_user_wz_list.putExtras(bundle);
										startActivity(view_user_wz_list);
										closeloadshowpar(false, 1000);
									} else if (webview_url
											.equalsIgnoreCase(tmp_userurl
													+ tmp_wyxlc_one_zzwz)) {
										// 置顶文章
										closeloadshowpar(true, 1000);
										// 调到原生发布文章
										Intent view_user_wz_list = new Intent();
										view_user_wz_list.setClass(
												webmain.this, BaikeAdd.class);
										Bundle bundle = new Bundle();
										bundle.putString("c_in_type", "2");
										view_user_wz_list.putExtras(bundle);
										startActivity(view_user_wz_list);
										closeloadshowpar(false, 1000);

									} else if (webview_url
											.equalsIgnoreCase(tmp_userurl
													+ tmp_wyxlc_one_fbhd)) {
										// 发布活动
										closeloadshowpar(true, 1000);
										// 调到原生发布活动
										Intent view_user_hd = new Intent();
										view_user_hd.setClass(webmain.this,
												HuodongAdd.class);
										startActivity(view_user_hd);
										closeloadshowpar(false, 1000);
									} else if (webview_url
											.equalsIgnoreCase(tmp_userurl
													+ tmp_wyxlc_two_cz)) {
										// 充值
										closeloadshowpar(true, 1000);
										// Recharge opens UserAdDZ with category 0, grade "0" and
										// the fixed price "200".
										Intent intent = new Intent();
										intent.setClass(webmain.this,
												UserAdDZ.class);
										Bundle bundle = new Bundle();
										bundle.putInt("c_go_lb", 0);
										// 等级
										bundle.putString("c_go_grade", "0");
										// 币
										bundle.putString("c_go_price", "200");
										intent.putExtras(bundle);
										startActivity(intent);
										closeloadshowpar(false, 1000);

									} else if (webview_url
											.equalsIgnoreCase(tmp_userurl
													+ tmp_wyxlc_two_dhjf)) {
										// 兑换积分
										closeloadshowpar(true, 1000);
										// Points exchange opens UserHBDH with no extras.
										Intent intent = new Intent();
										intent.setClass(webmain.this,
												UserHBDH.class);
										startActivity(intent);
										closeloadshowpar(false, 1000);

									} else if (webview_url
											.equalsIgnoreCase(tmp_userurl
													+ tmp_wyxlc_two_fbrw)) {
										// 任务发布
										closeloadshowpar(true, 1000);
										// 调到原生发布
										Intent view_user_hd = new Intent();
										view_user_hd.setClass(webmain.this,
												RenWuAdd.class);
										startActivity(view_user_hd);
										closeloadshowpar(false, 1000);

									} else if (webview_url
											.equalsIgnoreCase(tmp_userurl
													+ tmp_wyxlc_three_rwlist)) {
										// 推广任务列表
										closeloadshowpar(true, 1000);
										// 调到原生我的任务列表
										Intent view_user_rw_list = new Intent(
												webmain.this, ListmainRW.class);
										// REORDER_TO_FRONT brings an existing ListmainRW instance
										// forward rather than stacking a new one.
										view_user_rw_list
												.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
										startActivity(view_user_rw_list);
										closeloadshowpar(false, 1000);
									} else if (webview_url
											.equalsIgnoreCase(tmp_userurl
													+ tmp_wyxlc_one_wzzz)
											|| webview_url
													.equalsIgnoreCase(tmp_userurl
															+ tmp_wyxlc_three_wzlist)
											|| webview_url
													.equalsIgnoreCase(tmp_userurl
															+ tmp_wyxlc_three_hdlist)) {
										// 资讯文章列表
										closeloadshowpar(true, 1000);
										// 调到原生我的文章列表
										Intent view_user_wz_list = new Intent(
												webmain.this, Listmain.class);
										// Three help links share this list screen; all filters are
										// passed empty.
										Bundle bundle = new Bundle();
										bundle.putString("c_in_type", "");
										bundle.putString("c_in_value", "");
										bundle.putString("c_in_wzsort", "");
										view_user_wz_list.putExtras(bundle);
										view_user_wz_list
												.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
										startActivity(view_user_wz_list);
										closeloadshowpar(false, 1000);

									} else if (webview_url
											.indexOf(tmp_userurl
													+ tmp_wyxlc_four_pyqhb) >= 0) {
										// 朋友圈拼红包
										closeloadshowpar(true, 1000);
										// WxpyqAdd with c_go_lb 3 opens the Moments pooled
										// red-packet flow.
										Intent view_wxpyq_add = new Intent();
										view_wxpyq_add.setClass(webmain.this,
												WxpyqAdd.class);
										Bundle bundle = new Bundle();
										bundle.putInt("c_go_lb", 3);// 朋友圈拼红包
										view_wxpyq_add.putExtras(bundle);
										startActivity(view_wxpyq_add);
										closeloadshowpar(false, 1000);
									} else if (webview_url
											.indexOf(tmp_userurl
													+ tmp_wyxlc_four_cjvmp) >= 0) {
										// 创建微盟片，调到原生创建名片
										closeloadshowpar(true, 1000);
										// Card creation opens UserCard; points creation below
										// opens Jfmain.
										Intent view_user_card = new Intent();
										view_user_card.setClass(webmain.this,
												UserCard.class);
										startActivity(view_user_card);
										closeloadshowpar(false, 1000);
									} else if (webview_url
											.indexOf(tmp_userurl
													+ tmp_wyxlc_four_vmphb) >= 0) {
										// 微盟片红包列表
										closeloadshowpar(true, 1000);
										Intent view_wxpyq_add = new Intent();
										view_wxpyq_add.setClass(webmain.this,
												WxpyqAdd.class);
										Bundle bundle = new Bundle();
										bundle.putInt("c_go_lb", 1);// 名片抢红包
										view_wxpyq_add.putExtras(bundle);
										startActivity(view_wxpyq_add);
										closeloadshowpar(false, 1000);
									} else if (webview_url
											.indexOf(tmp_userurl
													+ tmp_wyxlc_four_cjjf) >= 0) {
										// 创建积分
										closeloadshowpar(true, 1000);
										// Neither of these two jumps passes extras.
										Intent view_jf_main = new Intent();
										view_jf_main.setClass(webmain.this,
												Jfmain.class);
										startActivity(view_jf_main);
										closeloadshowpar(false, 1000);
									} else if (webview_url
											.equalsIgnoreCase(tmp_userurl
													+ tmp_wyxlc_four_grzl)) {
										// 修改个人资料
										closeloadshowpar(true, 1000);
										// 调到原生修改个人资料
										Intent mainIntent = new Intent();
										mainIntent.setClass(webmain.this,
												UserUpdate.class);
										Bundle bundle = new Bundle();
										bundle.putString(
												"c_userno",
												((pubapplication) getApplication()).c_pub_cur_user);
										bundle.putString(
												"c_username",
												((pubapplication) getApplication()).c_pub_cur_name);
										bundle.putString(
												"c_userpic",
												((pubapplication) getApplication()).c_pub_cur_pic);
										bundle.putString(
												"c_rsgy",
												((pubapplication) getApplication()).c_pub_cur_rsgy);
										bundle.putInt("c_lb", 1);
										mainIntent.putExtras(bundle);
										startActivity(mainIntent);
										closeloadshowpar(false, 1000);
									} else if (webview_url
											.indexOf(tmp_userurl
													+ tmp_wyxlc_wyx_mpsc) >= 0) {
										// 名片收藏（改用关注）
										if (((pubapplication) getApplication()).c_pub_cur_user
												.length() == 0) {
											// 调到登陆界面
											Intent mainIntent = new Intent();
											// Card collection needs a signed-in user; with an
											// empty c_pub_cur_user, login opens and nothing is
											// followed.
											mainIntent.setClass(webmain.this,
													UserLogin.class);
											startActivity(mainIntent);
										} else {
											// Each parameter is taken from just after its key (key
											// length 8 or 9) up to the next "&" or to the end.
											// "…c_hyuid=12&c_hyname=A%20B" gives user "12" and,
											// after decoding, name "A B". Missing keys stay empty.
											String tmp_hy_user = "";
											String tmp_hy_name = "";
											String tmp_hy_sex = "";
											String tmp_hy_pic = "";
											String tmp_url = "";
											// The uid is used as extracted, without URL decoding;
											// the name, sex and picture are decoded as UTF-8.
											if (webview_url.indexOf("c_hyuid=") >= 0) {
												tmp_url = webview_url
														.substring(webview_url
																.indexOf("c_hyuid=") + 8);
												if (tmp_url.indexOf("&") >= 0) {
													tmp_hy_user = tmp_url
															.substring(
																	0,
																	tmp_url.indexOf("&"));
												} else {
													tmp_hy_user = tmp_url;
												}
											}
											if (webview_url.indexOf("c_hyname=") >= 0) {
												tmp_url = webview_url
														.substring(webview_url
																.indexOf("c_hyname=") + 9);
												if (tmp_url.indexOf("&") >= 0) {
													tmp_hy_name = tmp_url
															.substring(
																	0,
																	tmp_url.indexOf("&"));
												} else {
													tmp_hy_name = tmp_url;
												}// 增加解码处理
												// If decoding throws, the raw encoded text is kept.
												try {
													tmp_hy_name = URLDecoder
															.decode(
																	tmp_hy_name,
																	"UTF-8");
												} catch (Exception ex) {
												}
											}
											if (webview_url.indexOf("c_hysex=") >= 0) {
												tmp_url = webview_url
														.substring(webview_url
																.indexOf("c_hysex=") + 8);
												if (tmp_url.indexOf("&") >= 0) {
													tmp_hy_sex = tmp_url
															.substring(
																	0,
																	tmp_url.indexOf("&"));
												} else {
													tmp_hy_sex = tmp_url;
												}// 增加解码处理
												try {
													tmp_hy_sex = URLDecoder
															.decode(
																	tmp_hy_sex,
																	"UTF-8");
												} catch (Exception ex) {
												}
											}
											if (webview_url.indexOf("c_hypic=") >= 0) {
												tmp_url = webview_url
														.substring(webview_url
																.indexOf("c_hypic=") + 8);
												if (tmp_url.indexOf("&") >= 0) {
													tmp_hy_pic = tmp_url
															.substring(
																	0,
																	tmp_url.indexOf("&"));
												} else {
													tmp_hy_pic = tmp_url;
												}// 增加解码处理
												try {
													tmp_hy_pic = URLDecoder
															.decode(
																	tmp_hy_pic,
																	"UTF-8");
												} catch (Exception ex) {
												}
											}

											// 关注数据
											load_Thread(1, 1, "2",
													tmp_hy_user, tmp_hy_name,
													tmp_hy_sex, tmp_hy_pic);

										}
									} else if (webview_url
											.indexOf(tmp_userurl
													+ tmp_wyxlc_wyx_bkgz) >= 0) {
										// 百科关注
										if (((pubapplication) getApplication()).c_pub_cur_user
												.length() == 0) {
											// 调到登陆界面
											Intent mainIntent = new Intent();
											mainIntent.setClass(webmain.this,
													UserLogin.class);
											startActivity(mainIntent);
										} else {
											// Same login check and c_hy parameter parsing as the
											// card-collection branch. This one calls load_Thread
											// with "1", which sends the "add friend" push in place
											// of the "card collected" push.
											String tmp_hy_user = "";
											String tmp_hy_name = "";
											String tmp_hy_sex = "";
											String tmp_hy_pic = "";
											String tmp_url = "";
											if (webview_url.indexOf("c_hyuid=") >= 0) {
												tmp_url = webview_url
														.substring(webview_url
																.indexOf("c_hyuid=") + 8);
												if (tmp_url.indexOf("&") >= 0) {
													tmp_hy_user = tmp_url
															.substring(
																	0,
																	tmp_url.indexOf("&"));
												} else {
													tmp_hy_user = tmp_url;
												}
											}
											if (webview_url.indexOf("c_hyname=") >= 0) {
												tmp_url = webview_url
														.substring(webview_url
																.indexOf("c_hyname=") + 9);
												if (tmp_url.indexOf("&") >= 0) {
													tmp_hy_name = tmp_url
															.substring(
																	0,
																	tmp_url.indexOf("&"));
												} else {
													tmp_hy_name = tmp_url;
												}// 增加解码处理
												try {
													tmp_hy_name = URLDecoder
															.decode(
																	tmp_hy_name,
																	"UTF-8");
												} catch (Exception ex) {
												}
											}
											if (webview_url.indexOf("c_hysex=") >= 0) {
												tmp_url = webview_url
														.substring(webview_url
																.indexOf("c_hysex=") + 8);
												if (tmp_url.indexOf("&") >= 0) {
													tmp_hy_sex = tmp_url
															.substring(
																	0,
																	tmp_url.indexOf("&"));
												} else {
													tmp_hy_sex = tmp_url;
												}// 增加解码处理
												try {
													tmp_hy_sex = URLDecoder
															.decode(
																	tmp_hy_sex,
																	"UTF-8");
												} catch (Exception ex) {
												}
											}
											if (webview_url.indexOf("c_hypic=") >= 0) {
												tmp_url = webview_url
														.substring(webview_url
																.indexOf("c_hypic=") + 8);
												if (tmp_url.indexOf("&") >= 0) {
													tmp_hy_pic = tmp_url
															.substring(
																	0,
																	tmp_url.indexOf("&"));
												} else {
													tmp_hy_pic = tmp_url;
												}// 增加解码处理
												try {
													tmp_hy_pic = URLDecoder
															.decode(
																	tmp_hy_pic,
																	"UTF-8");
												} catch (Exception ex) {
												}
											}
											// 关注数据
											load_Thread(1, 1, "1",
													tmp_hy_user, tmp_hy_name,
													tmp_hy_sex, tmp_hy_pic);

										}

									} else if (webview_url
											.indexOf(tmp_userurl
													+ tmp_url_wx_hyfw) >= 0) {
										// 会员服务
										closeloadshowpar(true, 1000);
										// Member service: a URL containing "&c_lm=29&" selects
										// category 9 with the c_cur_hyfy_pthy price; any other URL
										// selects category 8 with c_cur_hyfy_grhy. The grade is
										// "1" in both.
										Intent intent = new Intent();
										intent.setClass(webmain.this,
												UserAdDZ.class);
										Bundle bundle = new Bundle();
										if (webview_url.indexOf("&c_lm=29&") >= 0) {
											bundle.putInt("c_go_lb", 9);
											// 等级
											bundle.putString("c_go_grade", "1");
											// 元
											bundle.putString("c_go_price",
													((pubapplication) getApplication()).c_cur_hyfy_pthy);
										} else {
											bundle.putInt("c_go_lb", 8);
											// 等级
											bundle.putString("c_go_grade", "1");
											// 元
											bundle.putString("c_go_price",
													((pubapplication) getApplication()).c_cur_hyfy_grhy);
										}
										intent.putExtras(bundle);
										startActivity(intent);
										closeloadshowpar(false, 1000);
									} else if (webview_url
											.indexOf(tmp_url_dsf_yunpan) >= 0
											|| webview_url
													.indexOf(tmp_url_dsf_panbaidu) >= 0) {
										// 网盘链接用外部浏览器打开
										Uri uri = Uri.parse(webview_url);
										// Cloud-disk links (the two dsf host fragments) open in an
										// external browser.
										Intent intent = new Intent(
												Intent.ACTION_VIEW, uri);
										webmain.this.startActivity(intent);

									} else if (webview_url
											.indexOf(tmp_weburl
													+ tmp_url_alipay_yes) >= 0) {
										// 网银支付成功
										((pubapplication) getApplication())
												.showpubToast("支付成功！");
										// 支付完成后返回结果并退出画面
										setResult(RESULT_OK);
										// Reaching the payment return page reports RESULT_OK to
										// the caller before closing; the merchant page below
										// closes without setting a result.
										webmain.this.finish();
									} else if (webview_url
											.indexOf(tmp_weburl
													+ tmp_url_alipay_no) >= 0) {
										// 网银支付失败
										((pubapplication) getApplication())
												.showpubToast("支付失败！");
										webmain.this.finish();
									} else {
										// Ordinary pages: user-centre, payment and alipay.com URLs
										// switch the top button to Exit before loading. The button
										// is not reset on other pages, so a mode persists until
										// another rule changes it.
										if (webview_url.indexOf(tmp_weburl
												+ tmp_url_user) >= 0
												|| webview_url
														.indexOf(tmp_weburl
																+ tmp_url_userpay) >= 0
												|| webview_url
														.indexOf(tmp_url_coop_web_5) >= 0) {
											// 个人中心、支付页面显示退出按钮
											p_cur_btn_sort = 1;
											txt_webmain_share.setText("退出");
											img_webmain_share
													.setImageResource(R.drawable.filter_cancel);
											ray_webmain_share
													.setVisibility(View.VISIBLE);
										}
										// Checked after the exit rule, so a URL matching both ends
										// in screenshot mode (2).
										if (webview_url
												.indexOf(tmp_weburl
														+ ((pubapplication) getApplication()).c_wyx_mpmob_zsewm) >= 0) {
											// 微官网专属二维码
											p_cur_btn_sort = 2;
											img_webmain_share
													.setImageResource(R.drawable.arrow_jt);
											txt_webmain_share
													.setVisibility(View.GONE);
											ray_webmain_share
													.setVisibility(View.VISIBLE);
										}
										// coop_web_4 links are tested against the raw url and open
										// in the separate coopwebmain screen; everything else
										// loads in this WebView.
										if (url.indexOf(tmp_url_coop_web_4) >= 0) {
											// 合作网站用二级页面打开
											callopenwebtwo(url);
										} else {
											mWebmainView.loadUrl(webview_url);
										}

									}
								}

							} else {
								// 弹出提示窗口（无网络）
								((pubapplication) getApplication())
										.showWinDialog(webmain.this, NET_ITEM);
							}
						} else if (webview_url.indexOf("tel:") >= 0) {
							// Only the characters after the first four of the URL are dialled, so
							// "tel:10086" opens the dialler with 10086 and does not place a call.
							Intent mIntent = new Intent(Intent.ACTION_DIAL,
									Uri.parse("tel:"
											+ webview_url.substring(4)));
							webmain.this.startActivity(mIntent);
						} else {
							// 其他路径，还是用原来浏览器打开
							mWebmainView.loadUrl(webview_url);
						}
					}
				}
				// The single return point; returning true is what keeps the WebView from handling
				// the link as well.
				return true;
			}

			// On a load error the view steps back when it has history and closes the screen
			// otherwise, then restores the default top-bar background.
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Without history the user would be left on an error page, so the activity
				// finishes instead.
				if (mWebmainView.canGoBack()) {
					mWebmainView.goBack();
				} else {
					webmain.this.finish();
				}
				lay_webmain_top.setBackgroundResource(R.drawable.repeat_top_bg);
				((pubapplication) getApplication()).showpubToast("加载错误，请重新打开！");
			}

			// 开始加载
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Shows the overlay at once; onPageFinished schedules the hide.
				closeloadshowpar(true, 1000);
				// 10秒后收回加载中动画
				new Handler().postDelayed(new Runnable() {
					// Safety net: the overlay is hidden after 10 seconds even if onPageFinished
					// never arrives.
					public void run() {
						loadshowFramelayout.setVisibility(View.GONE);
					}
				}, 10000);
				super.onPageStarted(view, url, favicon);
			}

			// 加载结束
			@Override
			public void onPageFinished(WebView view, String url) {
				// Resets the top bar to its default background first; bk pages may then recolour
				// it from their title.
				closeloadshowpar(false, 1000);
				lay_webmain_top.setBackgroundResource(R.drawable.repeat_top_bg);
				// 微官网百科支持，用标题末尾的数字取背景色
				if (url.indexOf(tmp_url_18) >= 0) {
					// On bk pages the last two title characters select a background. A title
					// ending in "23" colours the bar and pull header with webbg_23, while empty,
					// blank or short titles leave the default.
					String tmp_mbbg_num = mWebmainView.getTitle();
					if (tmp_mbbg_num == null || tmp_mbbg_num.length() == 0
							|| tmp_mbbg_num.equalsIgnoreCase("about:blank")) {
					} else {
						if (tmp_mbbg_num.length() > 2) {
							tmp_mbbg_num = tmp_mbbg_num
									.substring(tmp_mbbg_num.length() - 2);
							if (((pubapplication) getApplication())
									.isNum(tmp_mbbg_num)) {
								readwebmainbg(tmp_mbbg_num);
							}
						}
					}
				}

				super.onPageFinished(view, url);
			}
		});

		// 下载链接交给外部处理
		mWebmainView.setDownloadListener(new DownloadListener() {
			// Downloads go to an external ACTION_VIEW handler only when c_cur_adcoop contains "2";
			// otherwise they are ignored.
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				if (((pubapplication) getApplication()).c_cur_adcoop
						.indexOf("2") >= 0) {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(intent);
				}

			}
		});

		// Replaces the page's JavaScript alert with a native dialog. Returning true tells the
		// WebView the alert has been handled.
		mWebmainView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, final String message,
						final JsResult result) {
				String tmp_aaa = getResources().getString(R.string.hint_title);
				// Alerts containing "ZCM:" get a title saying a registration code was copied, and
				// pressing OK puts it on the clipboard.
				if (message.indexOf("ZCM:")>=0) {
					tmp_aaa = "注册码已复制到剪切板中";
				}
				new AlertDialog.Builder(webmain.this)
				.setTitle(tmp_aaa)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,  new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
						// The first four characters are dropped, which removes the ZCM: prefix
						// only when the message starts with it.
						if (message.indexOf("ZCM:")>=0) {
							ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);  
							clip.setText(message.substring(4));
						}
					}
				})
				.setCancelable(false)
				.create()
				.show();
				return true;
			}
		});

		// Wide viewport with overview mode makes pages fit the screen width; setUseWideViewPort is
		// set twice with the same value.
		mWebmainView.getSettings().setLoadWithOverviewMode(true);
		mWebmainView.getSettings().setUseWideViewPort(true);
		mWebmainView.getSettings().setSupportMultipleWindows(true);
		mWebmainView.getSettings().setUseWideViewPort(true);

		// 支持js
		mWebmainView.getSettings().setJavaScriptEnabled(true);
		// 设置支持WebView调用本地文件
		mWebmainView.getSettings().setAllowFileAccess(true);

		// 增加点击缩放按钮
		if (c_cur_zoom == 1) {
			// Zoom mode starts at 30% scale and shows the built-in zoom controls.
			mWebmainView.setInitialScale(30);
			// 显示调焦按钮
			mWebmainView.getSettings().setBuiltInZoomControls(true);
			mWebmainView.getSettings().setSupportZoom(true);
		} else {
			// 隐藏调焦按钮
			mWebmainView.getSettings().setBuiltInZoomControls(false);
		}

		// 设置是否支持HTML5本地存储
		mWebmainView.getSettings().setDomStorageEnabled(true);
		// 设置是否支持html5的地理信息
		mWebmainView.getSettings().setGeolocationEnabled(true);
		// 滚动条
		mWebmainView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
		// 加入js对象
		mWebmainView.addJavascriptInterface(new JavaScriptObject(),
				"web_client");

		// 加入APP的标识，区别于手机版APP
		String tmp_agent = mWebmainView.getSettings().getUserAgentString();
		// Falls back to the configured default agent string when the WebView reports an empty one.
		if (tmp_agent.length() == 0) {
			tmp_agent = ((pubapplication) getApplication()).c_moren_webuseragent;
		}
		// Appends " promoapp/<version>,c_app=a<name_lm>" so pages can detect that they are running
		// inside this app.
		tmp_agent = tmp_agent + " promoapp/"
				+ getResources().getString(R.string.version) + ",c_app=a"
				+ getResources().getString(R.string.name_lm);
		mWebmainView.getSettings().setUserAgentString(tmp_agent);

		if (tmp_url.indexOf("http://") >= 0) {
			if (((pubapplication) getApplication()).isNetworkAvailable()) {
				mWebmainView.loadUrl(tmp_url);
			} else {
				// 弹出提示窗口（无网络）
				((pubapplication) getApplication())
						.showWinDialog(webmain.this, NET_ITEM);
			}
		} else {
			mWebmainView.loadUrl(tmp_url);
		}

		// Drops any share screenshot cached by a previous screen, so readsharefun captures this
		// screen when sharing.
		bitmaptonull();
	}

	// Builds the share fields from the current page, then calls readsharefun. An unloaded page
	// (null, empty or about:blank) only shows a toast.
	private void readsharechick() {
		if (mWebmainView.getUrl() == null || mWebmainView.getUrl().length() == 0
				|| mWebmainView.getUrl().equalsIgnoreCase("about:blank")) {
			((pubapplication) getApplication())
					.showpubToast("内容还没有加载出来，无法分享！");
		} else {
			// c_cur_weibo_url starts empty; the later check for a derived URL depends on this
			// reset.
			wx_icon = R.drawable.icon;
			c_cur_url = mWebmainView.getUrl();
			c_cur_weibo_url = "";

			// Strips a two-digit background-code suffix from the title, as in the gzh branch:
			// "Hotel X12" becomes "Hotel X" when isNum accepts "12".
			String c_cur_url_title = mWebmainView.getTitle();
			String tmp_mbbg_num = c_cur_url_title;
			if (tmp_mbbg_num.length() > 2) {
				tmp_mbbg_num = tmp_mbbg_num.substring(tmp_mbbg_num.length() - 2);
				if (((pubapplication) getApplication()).isNum(tmp_mbbg_num)) {
					c_cur_url_title = c_cur_url_title.substring(0,
							c_cur_url_title.length() - 2);
				}
			}

			// The description is built from a common prefix, a clause chosen by the first matching
			// page prefix, and the suffix added after the chain.
			c_cur_url_desc = "我正在使用“示例应用”手机应用，";
			if (c_cur_url.indexOf(tmp_url_1) >= 0) {
				// 酒店信息
				c_cur_url_desc = c_cur_url_desc + "看到酒店《 "
						+ c_cur_url_title + " 》蛮合适的，";
				// The id runs from after the key to the next "&". With "…info.asp?c_uid=88&x=1"
				// the weibo URL becomes the hotels/88.html page. Only a key found after the first
				// character counts.
				if (c_cur_url.indexOf("c_uid=") > 0) {
					// 酒店ID
					c_cur_weibo_url = c_cur_url.substring(c_cur_url
							.indexOf("c_uid=") + 6);
					if (c_cur_weibo_url.indexOf("&") >= 0) {
						c_cur_weibo_url = c_cur_weibo_url.substring(0,
								c_cur_weibo_url.indexOf("&"));
					}
					c_cur_weibo_url = "http://www.tripsite.example/hotels/"
							+ c_cur_weibo_url + ".html";
				}
				// Every tripsite detail branch appends c_appsort=a10 to the link that is sent.
				c_cur_url = c_cur_url + "&c_appsort=a10";
			} else if (c_cur_url.indexOf(tmp_url_2) >= 0) {
				// 景点门票
				c_cur_url_desc = c_cur_url_desc + "看到景点门票《 "
						+ c_cur_url_title + " 》有优惠，";
				if (c_cur_url.indexOf("c_id=") > 0) {
					// 门票ID
					c_cur_weibo_url = c_cur_url.substring(c_cur_url
							.indexOf("c_id=") + 5);
					if (c_cur_weibo_url.indexOf("&") >= 0) {
						c_cur_weibo_url = c_cur_weibo_url.substring(0,
								c_cur_weibo_url.indexOf("&"));
					}
					c_cur_weibo_url = "http://www.tripsite.example/scenery/voucherinfo-"
							+ c_cur_weibo_url + ".html";
				}
				c_cur_url = c_cur_url + "&c_appsort=a10";
			} else if (c_cur_url.indexOf(tmp_url_3) >= 0) {
				// 度假线路
				c_cur_url_desc = c_cur_url_desc + "看到度假线路《 "
						+ c_cur_url_title + " 》挺合算的，";
				if (c_cur_url.indexOf("c_id=") > 0) {
					// 线路ID
					c_cur_weibo_url = c_cur_url.substring(c_cur_url
							.indexOf("c_id=") + 5);
					if (c_cur_weibo_url.indexOf("&") >= 0) {
						c_cur_weibo_url = c_cur_weibo_url.substring(0,
								c_cur_weibo_url.indexOf("&"));
					}
					c_cur_weibo_url = "http://www.tripsite.example/travel/lineinfo-"
							+ c_cur_weibo_url + ".html";
				}
				c_cur_url = c_cur_url + "&c_appsort=a10";
			} else if (c_cur_url.indexOf(tmp_url_4) >= 0) {
				// 搜景点
				c_cur_url_desc = c_cur_url_desc + "看到景点《 " + c_cur_url_title
						+ " 》挺漂亮的，";
				if (c_cur_url.indexOf("c_id=") > 0) {
					// 景点ID
					c_cur_weibo_url = c_cur_url.substring(c_cur_url
							.indexOf("c_id=") + 5);
					if (c_cur_weibo_url.indexOf("&") >= 0) {
						c_cur_weibo_url = c_cur_weibo_url.substring(0,
								c_cur_weibo_url.indexOf("&"));
					}
					c_cur_weibo_url = "http://www.tripsite.example/scenerylist/"
							+ c_cur_weibo_url + ".html";
				}
				c_cur_url = c_cur_url + "&c_appsort=a10";
			} else if (c_cur_url.indexOf(tmp_url_5) >= 0) {
				// 搜攻略
				c_cur_url_desc = c_cur_url_desc + "看到旅游攻略《 " + c_cur_url_title
						+ " 》挺有用的，";
				if (c_cur_url.indexOf("c_id=") > 0) {
					// 攻略ID
					c_cur_weibo_url = c_cur_url.substring(c_cur_url
							.indexOf("c_id=") + 5);
					if (c_cur_weibo_url.indexOf("&") >= 0) {
						c_cur_weibo_url = c_cur_weibo_url.substring(0,
								c_cur_weibo_url.indexOf("&"));
					}
					c_cur_weibo_url = "http://info.tripsite.example/experiences/"
							+ c_cur_weibo_url + ".html";
				}
				c_cur_url = c_cur_url + "&c_appsort=a10";

			} else if (c_cur_url.indexOf(tmp_url_10) >= 0) {
				// 城市
				c_cur_url_desc = c_cur_url_desc + "看到城市《 " + c_cur_url_title
						+ " 》介绍挺全的，";
				if (c_cur_url.indexOf("c_id=") > 0) {
					// 搜城市ID
					c_cur_weibo_url = c_cur_url.substring(c_cur_url
							.indexOf("c_id=") + 5);
					if (c_cur_weibo_url.indexOf("&") >= 0) {
						c_cur_weibo_url = c_cur_weibo_url.substring(0,
								c_cur_weibo_url.indexOf("&"));
					}
					c_cur_weibo_url = "http://www.tripsite.example/citylist/"
							+ c_cur_weibo_url + ".html";
				}
				c_cur_url = c_cur_url + "&c_appsort=a10";
			} else if (c_cur_url.indexOf(tmp_url_7) >= 0) {
				// 推荐活动
				c_cur_url_desc = c_cur_url_desc + "看到活动《 " + c_cur_url_title
						+ " 》我们可以去参加一下，";
				if (c_cur_url.indexOf("c_id=") > 0) {
					// 活动ID
					c_cur_weibo_url = c_cur_url.substring(c_cur_url
							.indexOf("c_id=") + 5);
					if (c_cur_weibo_url.indexOf("&") >= 0) {
						c_cur_weibo_url = c_cur_weibo_url.substring(0,
								c_cur_weibo_url.indexOf("&"));
					}
					c_cur_weibo_url = "http://www.tripsite.example/activity/activity_info-"
							+ c_cur_weibo_url + ".html";
				}
				c_cur_url = c_cur_url + "&c_appsort=a10";
			} else if (c_cur_url.indexOf(tmp_url_8) >= 0) {
				// 旅行社
				c_cur_url_desc = c_cur_url_desc + "看到旅行社《 " + c_cur_url_title
						+ " 》感觉还可以，";
				if (c_cur_url.indexOf("c_uid=") > 0) {
					// 旅行社ID
					c_cur_weibo_url = c_cur_url.substring(c_cur_url
							.indexOf("c_uid=") + 6);
					if (c_cur_weibo_url.indexOf("&") >= 0) {
						c_cur_weibo_url = c_cur_weibo_url.substring(0,
								c_cur_weibo_url.indexOf("&"));
					}
					c_cur_weibo_url = "http://" + c_cur_weibo_url
							+ ".tripsite-net.example/";
				}
				c_cur_url = c_cur_url + "&c_appsort=a10";
			} else if (c_cur_url.indexOf(tmp_url_9) >= 0) {
				// 天气
				c_cur_url_desc = c_cur_url_desc + "看到 一周" + c_cur_url_title
						+ "，还有生活指数，";
				if (c_cur_url.indexOf("areano=") > 0) {
					// 城市ID
					c_cur_weibo_url = c_cur_url.substring(c_cur_url
							.indexOf("areano=") + 7);
					if (c_cur_weibo_url.indexOf("&") >= 0) {
						c_cur_weibo_url = c_cur_weibo_url.substring(0,
								c_cur_weibo_url.indexOf("&"));
					}
					c_cur_weibo_url = "http://weather.tripsite.example/city/"
							+ c_cur_weibo_url + ".html";
				} else if (c_cur_url.indexOf("s_tjjd=") > 0) {
					// 景点ID
					c_cur_weibo_url = c_cur_url.substring(c_cur_url
							.indexOf("s_tjjd=") + 7);
					if (c_cur_weibo_url.indexOf("&") >= 0) {
						c_cur_weibo_url = c_cur_weibo_url.substring(0,
								c_cur_weibo_url.indexOf("&"));
					}
					c_cur_weibo_url = "http://weather.tripsite.example/scenery/"
							+ c_cur_weibo_url + ".html";
				}
				c_cur_url = c_cur_url + "&c_appsort=a10";
			} else if (c_cur_url.indexOf(tmp_url_11) >= 0) {
				// 专题信息
				c_cur_url_desc = c_cur_url_desc + "看到旅游专题《 "
						+ c_cur_url_title + " 》介绍挺全的，";
				if (c_cur_url.indexOf("c_id=") > 0) {
					// 搜专题ID
					c_cur_weibo_url = c_cur_url.substring(c_cur_url
							.indexOf("c_id=") + 5);
					if (c_cur_weibo_url.indexOf("&") >= 0) {
						c_cur_weibo_url = c_cur_weibo_url.substring(0,
								c_cur_weibo_url.indexOf("&"));
					}
					c_cur_weibo_url = "http://info.tripsite.example/subjects/"
							+ c_cur_weibo_url + ".html";
				}
				c_cur_url = c_cur_url + "&c_appsort=a10";
			} else if (c_cur_url.indexOf(tmp_url_12) >= 0) {
				// 手机网站，安卓应用
				c_cur_url_desc = c_cur_url_desc + "看到《 " + c_cur_url_title
						+ " 》，有几个应用蛮有参考价值，";
				// The app-listing and mobile pages share the fixed mobile home page as their weibo
				// URL.
				c_cur_weibo_url = "http://m.tripsite.example/";
			} else if (c_cur_url.indexOf(tmp_url_13) >= 0) {
				// 手机网站，苹果应用
				c_cur_url_desc = c_cur_url_desc + "看到《 " + c_cur_url_title
						+ " 》，有几个应用蛮有参考价值，";
				c_cur_weibo_url = "http://m.tripsite.example/";
			} else if (c_cur_url.indexOf(tmp_url_14) >= 0) {
				// 手机网站，用于打开
				c_cur_url_desc = c_cur_url_desc + "看到《 " + c_cur_url_title
						+ " 》，";
				c_cur_weibo_url = "http://m.tripsite.example/";
			} else if (c_cur_url.indexOf(tmp_url_15) >= 0) {
				// 博客
				if (c_cur_share_name.length() > 0) {
					// Blog pages prefer the launch extras: the share name replaces the title and
					// the share text replaces the description. The share URL, or the current URL
					// if it is empty, becomes the weibo URL.
					c_cur_url_title = c_cur_share_name;
				}
				if (c_cur_share_text.length() > 0) {
					c_cur_url_desc = c_cur_share_text;
				} else {
					c_cur_url_desc = c_cur_url_desc + "看到《 " + c_cur_url_title
							+ " 》旅途精彩记忆";
				}
				if (c_cur_share_url.length() > 0) {
					c_cur_weibo_url = c_cur_share_url;
				} else {
					c_cur_weibo_url = mWebmainView.getUrl();
				}
			} else if (c_cur_url.indexOf(tmp_url_16) >= 0) {
				// 动态
				c_cur_url_desc = c_cur_url_desc + "看到《 " + c_cur_url_title
						+ " 》旅途动态蛮有趣的";
				c_cur_weibo_url = mWebmainView.getUrl();
			} else if (c_cur_url.indexOf(tmp_url_17) >= 0) {
				// 结伴旅游
				c_cur_url_desc = c_cur_url_desc + "看到《 " + c_cur_url_title
						+ " 》，";
				c_cur_weibo_url = "http://jieban.tripsite.example/";
			} else if (c_cur_url
					.indexOf(((pubapplication) getApplication()).c_wyx_mpmob_wxhbshow) >= 0) {
				// 名片抢红包
				c_cur_url_desc = "您好！我是"
						+ ((pubapplication) getApplication()).c_pub_cur_name
						+ "，这是我的微名片，请多指教，有红包送哦。";
				c_cur_url_title = c_cur_url_desc;
				String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
				if (tmp_weburl.length() == 0) {
					tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
				}
				// The red-packet card page shares the user's own card at <web domain>/mp/<user
				// id>, using that address for both the WeChat and the weibo URL.
				c_cur_share_url = tmp_weburl + "/mp/"
						+ ((pubapplication) getApplication()).c_pub_cur_user;
				c_cur_url = c_cur_share_url;
				c_cur_weibo_url = c_cur_share_url;
			}

			// Appended in every case, including descriptions taken from c_cur_share_text.
			c_cur_url_desc = c_cur_url_desc + "您可以看看。";

			// 独立调用
			if (c_cur_weibo_url.length() == 0 && c_cur_share_url.length() > 2) {
				// Fallback: when no branch produced a weibo URL and the launch share URL is longer
				// than two characters, the caller's URL, name and text are shared unchanged.
				c_cur_url = c_cur_share_url;
				c_cur_weibo_url = c_cur_url;
				c_cur_url_title = c_cur_share_name;
				c_cur_url_desc = c_cur_share_text;
			}

			readsharefun(c_cur_url_title);
		}
	}

	// Lazily captures the whole screen as the shared thumbnail bitmap, then shows the four-item
	// share menu. The title is passed through the menu to readweixin.
	private void readsharefun(final String c_cur_url_title) {
		// The capture is cached on the application; bitmaptonull clears it when a new screen opens
		// and when this one is destroyed.
		if (((pubapplication) getApplication()).c_pub_cur_main_bitmap == null) {
			// 用整个画面生成分享用的缩略图
			((pubapplication) getApplication()).c_pub_cur_main_bitmap = ((pubapplication) getApplication()).convertViewToBitmap(webmain_RLayout,
					((pubapplication) getApplication()).c_pub_cur_displaymetrics,
					((pubapplication) getApplication()).c_pub_cur_displaymetrics_h);
		}

		MMAlert.showAlert(this, getString(R.string.send_share),
				getResources().getStringArray(R.array.send_share_item2), null,
				new MMAlert.OnAlertSelectId() {
					public void onClick(int whichButton) {
						// Items 0 and 1 are WeChat friend and Moments (readweixin picks the scene
						// from the index), 2 opens the browser and 3 opens the Umeng panel.
						switch (whichButton) {
						case 0:
						case 1:
							readweixin(whichButton, c_cur_url_title);
							break;
						case 2:
							// 用浏览器打开
							openwebBrowser(mWebmainView.getUrl());
							break;
						// Red-packet pages, whose URL contains c_wyx_mpmob_wxpyq after the first
						// character, are limited to WeChat; a toast is shown instead of the panel.
						case 3:
							// 微盟红包只能在微信中分享发放
							if (mWebmainView
									.getUrl()
									.indexOf(
											((pubapplication) getApplication()).c_wyx_mpmob_wxpyq) > 0) {
								((pubapplication) getApplication())
										.showpubToast("目前红包只能在微信中分享发放。");
							} else {
								// Uses c_cur_url_desc and c_cur_weibo_url as left by
								// readsharechick or the gzh branch.
								readumengshare();
							}
							break;
						}
					}
				});
	}

	// Hands the URL to any app that handles ACTION_VIEW.
	private void openwebBrowser(String tmp_url) {
		// 用浏览器打开
		Uri uri = Uri.parse(tmp_url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	
	/**
	 * 打开第三方分享面板
	 */
	private void readumengshare() {
		// 标题
		String tmp_title = c_cur_url_desc+"地址："+c_cur_weibo_url;// 分享内容	
		// The panel always uses the app icon as its image, whatever thumbnail WeChat would use.
		UMImage urlImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.icon));
		
		// Text and title are both "description + address label + weibo URL". The display list
		// limits the panel to four platforms, and umShareListener reports the outcome with toasts.
		new ShareAction(this)
		    .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.DOUBAN)			
			.withMedia(urlImage)
			.withText(tmp_title)//分享内容
			.withTitle(tmp_title)//分享标题
			.withTargetUrl(c_cur_weibo_url)
			.setListenerList(umShareListener, umShareListener)
			.open();
	}
	
	/**
	 * 第三方分享结果回调
	 */
	private UMShareListener umShareListener = new UMShareListener(){
	 
		/**
		 * @descrption 分享成功的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onResult(SHARE_MEDIA platform) {
		  ((pubapplication) getApplication()).showpubToast("分享成功");
		}
	 
		/**
		 * @descrption 分享失败的回调
		 * @param platform 平台类型
		 * @param t 错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			((pubapplication) getApplication()).showpubToast("分享失败");
		}
	 
		/**
		 * @descrption 分享取消的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			((pubapplication) getApplication()).showpubToast("分享取消");
		}
	};
	


	// 微信
	private void readweixin(int whichButton, String c_cur_url_title) {
		// Sharing through WeChat needs the com.tencent.mm package installed; otherwise only a
		// toast is shown.
		if (((pubapplication) getApplication()).checkApkExist(this,
				"com.tencent.mm")) {

			Bitmap thumb = null;

			String tmp_wxtitle = c_cur_url_title;
			String tmp_wxtext = c_cur_url_desc;

			String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
			if (tmp_weburl.length() == 0) {
				tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
			}
			// Sharing the user's own card (web domain + "/mp/" + user id) uses the title, text and
			// icon saved in the appusermp preferences. The bundled yx_mp_cell image is used when
			// no icon path resolves.
			if (c_cur_url.equalsIgnoreCase(tmp_weburl
					+ "/mp/"
					+ ((pubapplication) getApplication()).c_pub_cur_user)) {
				// 如果是名片，更改logo为名片的
				SharedPreferences tmp_appuserrz = getSharedPreferences(
						"appusermp", MODE_PRIVATE);
				// A saved m_user_wx_txt replaces both the title and the description.
				String c_cur_mp_ico = tmp_appuserrz.getString("m_user_wx_ico",
						"");
				String tmp_fxtext = tmp_appuserrz.getString("m_user_wx_txt", "");
				if (tmp_fxtext.length() > 0) {
					tmp_wxtitle = tmp_fxtext;
					tmp_wxtext = tmp_fxtext;
				}

				String tmp_fxpic = "";
				if (c_cur_mp_ico.length() > 0) {
					try {
						tmp_fxpic = (((pubapplication) getApplication()))
								.getImageURI(c_cur_mp_ico);
					} catch (Exception ex) {
					}
				}

				// An icon that fails getImageURI leaves tmp_fxpic empty, which selects the bundled
				// image.
				if (tmp_fxpic.length() == 0) {
					thumb = BitmapFactory.decodeResource(getResources(),
							R.drawable.yx_mp_cell);
				} else {
					thumb = (((pubapplication) getApplication()))
							.PicdecodeFile_3(tmp_fxpic, 60);
				}
			} else {
				// Thumbnail priority for other pages: cached screenshot compressed by
				// PicdecodeFile_4, then the local avatar at 40x40, then the cloud avatar;
				// otherwise the thumbnail stays null.
				if (((pubapplication) getApplication()).c_pub_cur_main_bitmap != null) {
					// 画面截图压缩为缩略图
					thumb = ((pubapplication) getApplication())
							.PicdecodeFile_4((((pubapplication) getApplication())).c_pub_cur_main_bitmap,
									100);
				} else {
					// Falls through with a null thumb when the user has no avatar; each send mode
					// below handles null.
					if (((pubapplication) getApplication()).c_pub_cur_locpic
							.length() > 0) {
						// 本地会员头像
						thumb = (((pubapplication) getApplication())).PicdecodeFile_2(
								(((pubapplication) getApplication())).c_pub_cur_locpic, 40, 40);
					} else {
						// 云端会员头像
						if (((pubapplication) getApplication()).c_pub_cur_pic.length() > 0) {
							String tmp_pic = "";
							try {
								tmp_pic = (((pubapplication) getApplication()))
										.getImageURI(((pubapplication) getApplication()).c_pub_cur_pic);
							} catch (Exception ex) {
							}
							thumb = (((pubapplication) getApplication()))
									.PicdecodeFile_2(tmp_pic, 40, 40);
						}
					}
				}
			}



			// c_pub_wxfxfs_flag picks the send mode: "0" uses the SDK web-page message, "1" sends
			// Intents straight to WeChat's share screens, and anything else copies the text to the
			// clipboard.
			if (((pubapplication) getApplication()).c_pub_wxfxfs_flag.equalsIgnoreCase("0")) {
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = c_cur_url;
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = tmp_wxtitle;
				msg.description = tmp_wxtext;
				if (thumb == null) {
					thumb = BitmapFactory.decodeResource(getResources(),
							wx_icon);
				}
				// A null thumb is replaced by wx_icon before conversion; bmpToByteArray receives
				// true, 0 and 100.
				msg.thumbData = (((pubapplication) getApplication()))
						.bmpToByteArray(thumb, true, 0, 100);

				// 由微信发起请求时直接回应，否则发送请求
				if (((pubapplication) this.getApplication()).weixin_bundle == null) {
					// With no pending WeChat request (weixin_bundle null) a new request is sent;
					// button 0 targets a chat session and any other button targets Moments.
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = (((pubapplication) this.getApplication()))
							.weixin_buildTransaction("webpage");
					req.message = msg;
					if (whichButton == 0) {
						req.scene = SendMessageToWX.Req.WXSceneSession;
					} else {
						req.scene = SendMessageToWX.Req.WXSceneTimeline;
					}
					weixin_api.sendReq(req);
				} else {
					// When WeChat started this flow, the message is returned as a response with
					// the stored transaction. The screen then closes and the application's exit(0,
					// 0) is called.
					GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();

					resp.transaction = (((pubapplication) this.getApplication()))
							.weixin_getTransaction();
					resp.message = msg;
					weixin_api.sendResp(resp);
					webmain.this.finish();
					pubapplication.getInstance().exit(0, 0);
				}

			} else if (((pubapplication) getApplication()).c_pub_wxfxfs_flag
					.equalsIgnoreCase("1")) {

				((pubapplication) getApplication())
						.showpubToast("正在调用微信分享，请稍等...");

				// Friend sharing sends plain text (description, newline, URL) to WeChat's
				// ShareImgUI component.
				if (whichButton == 0) {
					// 发送给好友
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					ComponentName comp = new ComponentName("com.tencent.mm",
							"com.tencent.mm.ui.tools.ShareImgUI");
					intent.setComponent(comp);
					intent.setAction(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, c_cur_url_desc + "\n" +
							c_cur_url);
					startActivity(intent);

				} else {
					// 分享到朋友圈
					Intent intent = new Intent(Intent.ACTION_SEND);
					Uri msg_uri;
					// Moments sharing needs an image, so the thumbnail, or the app icon, is first
					// stored through insertsharepic.
					if (thumb != null) {
						msg_uri = ((pubapplication) getApplication())
								.insertsharepic(thumb);
					} else {
						msg_uri = ((pubapplication) getApplication())
								.insertsharepic(BitmapFactory.decodeResource(
												getResources(), R.drawable.icon));
					}
					// If storing the image fails, nothing is sent.
					if (msg_uri == null) { // 存入图库失败
						return;
					}
					ComponentName comp = new ComponentName("com.tencent.mm",
							"com.tencent.mm.ui.tools.ShareToTimeLineUI");
					intent.setComponent(comp);
					intent.setAction(Intent.ACTION_SEND);
					intent.setType("image/*");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_GRANT_READ_URI_PERMISSION);
					// The text goes in the Kdescription extra and the image URI in EXTRA_STREAM;
					// the read-URI grant lets WeChat open the stored image.
					intent.putExtra("Kdescription", c_cur_url_desc + "\n" + c_cur_url);
					intent.putExtra(Intent.EXTRA_STREAM, msg_uri);
					startActivity(intent);

				}

			} else {
				// 手动复制
				ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				// Manual mode: the description and URL go to the clipboard, and the dialog's
				// positive button launches WeChat's launcher activity so the user can paste.
				clip.setText(c_cur_url_desc + "\n" + c_cur_url);
				new AlertDialog.Builder(this)
						.setTitle("复制分享")
						.setMessage(
								"1、复制内容及网址(已复制到剪切板中)\n2、点击打开微信(找到某好友或打开朋友圈发布)\n3、将复制的内容粘贴并发布即可")
						.setPositiveButton(
								"打开微信",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										Intent intent = new Intent();
										ComponentName cmp = new ComponentName(
												"com.tencent.mm",
												"com.tencent.mm.ui.LauncherUI");
										intent.setAction(Intent.ACTION_MAIN);
										intent.addCategory(Intent.CATEGORY_LAUNCHER);
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										intent.setComponent(cmp);
										startActivity(intent);
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {

									}
								}).create().show();
			}
		} else {
			((pubapplication) getApplication()).showpubToast("您还没有安装微信，无法分享！");
		}
	}

	// Opens coopwebmain for c_url when online, with empty user fields, sharing off and
	// c_cur_wzgrade "0"; offline it shows the network message.
	private void callopenwebtwo(String c_url) {
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			closeloadshowpar(true, 1000);
			// 调到原生二级页面
			Intent view_coopweb_main = new Intent();
			// The overlay is shown for 1000 ms around the launch, as with the other native jumps.
			view_coopweb_main.setClass(webmain.this, coopwebmain.class);
			Bundle bundle = new Bundle();
			bundle.putString("c_cur_url", c_url);// 打开的地址
			bundle.putString("c_cur_user", ""); // 用户编号
			bundle.putString("c_cur_username", ""); // 用户昵称
			bundle.putString("c_cur_userpic", ""); // 用户头像
			bundle.putString("c_cur_usersex", ""); // 用户性别
			bundle.putString("c_cur_area", ""); // 城市ID
			bundle.putString("c_cur_areaname", ""); // 城市名称
			bundle.putString("c_cur_wzgrade", "0");

			bundle.putInt("c_share", 0);
			bundle.putString("c_share_pic", "");
			bundle.putInt("c_share_sort", 0);
			bundle.putInt("c_share_ms", 0);

			view_coopweb_main.putExtras(bundle);
			startActivity(view_coopweb_main);
			closeloadshowpar(false, 1000);
		} else {
			((pubapplication) getApplication())
					.showpubToast(getResources()
							.getString(R.string.net_message));
		}
	}

	// 重新获取web數據
	private void readwebreload(int tmp_i) {
		// Refresh only applies to a loaded page whose URL contains one of tmp_url_1 to 19. tmp_i 1
		// reloads the page (the snap-to-top path), and any other value only shows the header
		// progress (the pull-in path).
		if (mWebmainView.getUrl() == null || mWebmainView.getUrl().length() == 0
				|| mWebmainView.getUrl().equalsIgnoreCase("about:blank")) {
		} else {
			String tmp_url = mWebmainView.getUrl();
			// 下拉加载和手动加载只限于列出的站点
			if (tmp_url.indexOf(tmp_url_1) >= 0
					|| tmp_url.indexOf(tmp_url_2) >= 0
					|| tmp_url.indexOf(tmp_url_3) >= 0
					|| tmp_url.indexOf(tmp_url_4) >= 0
					|| tmp_url.indexOf(tmp_url_5) >= 0
					|| tmp_url.indexOf(tmp_url_6) >= 0
					|| tmp_url.indexOf(tmp_url_7) >= 0
					|| tmp_url.indexOf(tmp_url_8) >= 0
					|| tmp_url.indexOf(tmp_url_9) >= 0
					|| tmp_url.indexOf(tmp_url_10) >= 0
					|| tmp_url.indexOf(tmp_url_11) >= 0
					|| tmp_url.indexOf(tmp_url_12) >= 0
					|| tmp_url.indexOf(tmp_url_13) >= 0
					|| tmp_url.indexOf(tmp_url_14) >= 0
					|| tmp_url.indexOf(tmp_url_15) >= 0
					|| tmp_url.indexOf(tmp_url_16) >= 0
					|| tmp_url.indexOf(tmp_url_17) >= 0
					|| tmp_url.indexOf(tmp_url_18) >= 0
					|| tmp_url.indexOf(tmp_url_19) >= 0) {
				// Pages outside the list ignore both actions, so pulling there just shows the
				// header.
				if (tmp_i == 1) {
					mWebmainView.reload();
				} else {
					mProgress.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	// Receives the follow thread's completion message on the main thread; case 1 hides the overlay
	// that load_Thread showed.
	private Handler load_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// MSG_LOADING equals category 1, the only category load_Thread handles.
			case MSG_LOADING:
				closeloadshowpar(false, 1000);
				break;
			case MSG_LOADED:
				break;
			}

		}
	};

	// Runs a follow or collect request for category tmp_lb off the main thread, with the overlay
	// shown when tmp_load is 1. tmp_w "1" or "2" selects which push message goes to the followed
	// user.
	private void load_Thread(final int tmp_lb, final int tmp_load,
			final String tmp_w, final String tmp_user, final String tmp_name,
			final String tmp_sex, final String tmp_pic) {
		// Offline, no thread starts and only the network message is shown.
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			if (tmp_load == 1) {
				closeloadshowpar(true, 1000);
			}
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					// A Looper is prepared so that showpubToast can be called from this worker
					// thread.
					Looper.prepare();
					boolean tmp_return;
					Message msg = new Message();
					// msg.what carries the category back to load_handler, which hides the overlay
					// for category 1.
					msg.what = tmp_lb;
					switch (tmp_lb) {
					case 1:
						tmp_return = ((pubapplication) webmain.this.getApplication())
								.webusermpscdata(tmp_w, tmp_user, tmp_name,
										tmp_sex, tmp_pic);
						// Only a successful webusermpscdata call sends the push and the success
						// toast; a failure shows the failure toast.
						if (tmp_return) {
							// 推送消息
							String tmp_extra = "";
							String tmp_extravalue = "";
							String tmp_open = "go_app";
							String tmp_app = ((pubapplication) getApplication()).c_cur_show_isxmts;
							if (tmp_w.equalsIgnoreCase("1")) {
								if (tmp_user.length() > 0) {
									// The push is sent with platform "a" first; if that call
									// returns false, the same push is retried with "i".
									if (!((pubapplication) webmain.this
											.getApplication())
											.sendumengsmsapidata("a", tmp_app,
													tmp_user, "加为好友",
													"有人加您为好友了，快去看一下吧",
													"", tmp_open, tmp_extra,
													tmp_extravalue)) {
										((pubapplication) webmain.this
												.getApplication())
												.sendumengsmsapidata("i",
														tmp_app, tmp_user,
														"加为好友",
														"有人加您为好友了，快去看一下吧",
														"", tmp_open,
														tmp_extra,
														tmp_extravalue);
									}
								}
							} else if (tmp_w.equalsIgnoreCase("2")) {
								if (tmp_user.length() > 0) {
									if (!((pubapplication) webmain.this
											.getApplication())
											.sendumengsmsapidata("a", tmp_app,
													tmp_user, "名片收藏",
													"有人收藏了您的名片，快去看一下吧",
													"", tmp_open, tmp_extra,
													tmp_extravalue)) {
										((pubapplication) webmain.this
												.getApplication())
												.sendumengsmsapidata("i",
														tmp_app, tmp_user,
														"名片收藏",
														"有人收藏了您的名片，快去看一下吧",
														"", tmp_open,
														tmp_extra,
														tmp_extravalue);
									}
								}
							}

							((pubapplication) webmain.this.getApplication())
									.showpubToast("关注收藏成功！");
						} else {
							((pubapplication) webmain.this.getApplication())
									.showpubToast("关注收藏失败！");
						}
						break;
					default:
						break;
					}

					// Sent after the toast calls, so the overlay is hidden once the request has
					// finished.
					load_handler.sendMessage(msg);
					// quitSafely before loop lets loop deliver the messages already queued, such
					// as the toasts, then return so the thread ends.
					Looper.myLooper().quitSafely();//处理完已有消息后结束本线程
					Looper.loop();
				}
			});
			t.start();
		} else {
			((pubapplication) getApplication())
					.showpubToast(getResources()
							.getString(R.string.net_message));
		}

	}

	// Back key: it steps back in the WebView when online with history and consumes the event.
	// Otherwise it finishes and returns false, as it does for every other key.
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// readcurdomain("") resets the pull header to the default notes after going back.
			if (((pubapplication) getApplication()).isNetworkAvailable()
					&& mWebmainView.canGoBack()) {
				mWebmainView.goBack();
				readcurdomain("");
				return true;
			} else {
				this.finish();
			}
		}
		return false;
	}

	// true shows the overlay immediately; false hides it after i_time ms on the main thread, so
	// paired calls around startActivity keep it visible for about that long.
	private void closeloadshowpar(boolean b_flag, int i_time) {
		if (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
			// 延时收回加载中动画
			new Handler().postDelayed(new Runnable() {
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, i_time);
		}
	}

	// Clears the application's cached share bitmap unless it is already recycled. The bitmap is
	// only dereferenced here; recycle is not called.
	private void bitmaptonull() {
		if (((pubapplication) getApplication()).c_pub_cur_main_bitmap != null) {
			if (!((pubapplication) getApplication()).c_pub_cur_main_bitmap
					.isRecycled()) {
				((pubapplication) getApplication()).c_pub_cur_main_bitmap = null;
			}
		}
	}

	// TOP_SHOW_HEIGHT is a static field of PullRefreshLayout, so it is reset on every resume in
	// case another screen changed it.
	@Override
	protected void onResume() {
		// 下拉刷新
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources()
				.getDimensionPixelSize(R.dimen.photo_thum_120);
		super.onResume();
		mWebmainView.onResume();
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		// Pauses the WebView's processing and reports the pause to MobclickAgent, matching
		// onResume.
		super.onPause();
		mWebmainView.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// Loads about:blank to stop the current page, drops the cached share bitmap, and turns off DOM
	// storage and geolocation before the activity is torn down.
	@Override
	protected void onDestroy() {
		// 退出此画面
		mWebmainView.loadUrl("about:blank");
		bitmaptonull();
		mWebmainView.getSettings().setDomStorageEnabled(false);
		mWebmainView.getSettings().setGeolocationEnabled(false);
		super.onDestroy();
	}

	// Exposed to page scripts as "web_client" by addJavascriptInterface in onInit; its methods run
	// on a WebView thread, not the UI thread.
	public class JavaScriptObject {
		// js调用java中的方法，保存网页图片
		@JavascriptInterface
		public void downloadPic(String tmp_pic, int tmp_fs) {
			// Saves an image only when the URL is longer than one character and tmp_fs is 1. The
			// URL goes through the application field c_cur_web_imgurl, which SaveWebViewImage
			// reads.
			if (tmp_pic.length()>1 && tmp_fs==1) {
				((pubapplication) getApplication()).c_cur_web_imgurl =tmp_pic;
				((pubapplication) getApplication()).SaveWebViewImage();
			}
		}

	}

	// Forwards activity results to UMShareAPI so that Umeng share callbacks reach umShareListener.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// umeng 分享回调
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	
	// 下拉刷新
	private boolean mInLoading = false;
	// Pull-refresh sequence: onSnapToTop sends MSG_LOADING, which reloads an allowed page and
	// schedules MSG_LOADED after 100 ms, which collapses the header. mInLoading blocks overlapping
	// refreshes.
	private Handler pull_mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOADING:
				readwebreload(1);
				// The 100 ms delay only times the header collapse; it does not wait for the reload
				// to finish.
				sendEmptyMessageDelayed(MSG_LOADED, 100);
				break;
			case MSG_LOADED:
				pull_dataloaded();
				break;
			}
		}
	};

	// Acts only while a refresh is in progress, then clears the flag so the next snap can start
	// another refresh.
	private void pull_dataloaded() {
		if (mInLoading) {
			mInLoading = false;
			mPullLayout.setEnableStopInActionView(false);
			mPullLayout.hideActionView();
			mProgress.setVisibility(View.GONE);
		}
	}

	// Sets the pull header to show which host served the page: default notes for empty or
	// about:blank, otherwise the host and a provider line chosen by domain suffix. Both
	// backgrounds are reset, and bk pages may recolour them after loading.
	private void readcurdomain(String tmp_url) {
		lay_webmain_top.setBackgroundResource(R.drawable.btm_tmbj);
		mPullLayout.setBackgroundResource(R.color.grey_2);

		if (tmp_url == null || tmp_url.length() == 0
				|| tmp_url.equalsIgnoreCase("about:blank")) {
			mActionText.setText(R.string.note_pull_wyx_a);
			mTimeText.setText(R.string.note_pull_wyx_b);
		} else {
			// The host comes from readhttptodomain; an empty result still passes, but no suffix
			// check matches it, so the unknown-provider line stays.
			String s = readhttptodomain(tmp_url);
			mActionText.setText("页面由 " + s + " 提供");
			mTimeText.setText("该网页域名尚不知什么公司\n\n");
			if (s.indexOf(".promoapp.example") > 0 || s.indexOf(".promoapp-cn.example") > 0
					|| s.indexOf(".partner-one.example") > 0
					|| s.indexOf(".partner-two.example") > 0) {
				mTimeText.setText("该页面域名由示例应用提供\n\n");
			} else if (s.indexOf(".tripsite.example") > 0
					|| s.indexOf(".tripsite-net.example") > 0) {
				// Tripsite hosts are credited only when the text after the first dot is the bare
				// domain. "m.tripsite.example" qualifies, while "a.b.tripsite.example" leaves the
				// unknown-provider line.
				if (s.indexOf(".") > 0) {
					String s1 = s.substring(s.indexOf(".") + 1);
					if (s1.regionMatches(true, 0, "tripsite.example", 0, 16)
							|| s1.regionMatches(true, 0, "tripsite-net.example", 0, 20)) {

						mTimeText.setText("该页面域名由示例公司提供\n\n");
					}
				}
			} else if (s.indexOf(".alipay.com") > 0) {
				if (s.indexOf(".") > 0) {
					String s1 = s.substring(s.indexOf(".") + 1);
					// The alipay check uses the same rule: the ten characters after the first dot
					// must equal alipay.com, ignoring case.
					if (s1.substring(0, 10).equalsIgnoreCase("alipay.com")) {

						mTimeText.setText("该网页域名由支付宝提供\n\n");
					}
				}
			}
		}
	}

	// 解析域名
	private String readhttptodomain(String tmp_url) {
		String tmp_domain = "";
		if (tmp_url.length() > 0) {
			String s = tmp_url.toLowerCase().replace("https://", "")
					.replace("http://", "");
			// A slash at position 0 also yields an empty domain.
			if (s.indexOf("/") > 0) {
				tmp_domain = s.substring(0, s.indexOf("/"));
			}
		}

		return tmp_domain;

	}

	// Maps a two-digit title code to one of 60 background colours for the top bar and pull header.
	private void readwebmainbg(String tmp_mbbgnum) {
		// 60种背景
		int tmp_color = R.color.grey_2;
		// An empty code keeps grey_2.
		if (tmp_mbbgnum.length() > 0) {
			// Integer.valueOf accepts leading zeros, so "07" selects webbg_07; codes outside 1 to
			// 60, such as "00" or "75", match no case and keep grey_2.
			switch (Integer.valueOf(tmp_mbbgnum)) {
			case 1:
				tmp_color = R.color.webbg_01;
				break;
			case 2:
				tmp_color = R.color.webbg_02;
				break;
			case 3:
				tmp_color = R.color.webbg_03;
				break;
			case 4:
				tmp_color = R.color.webbg_04;
				break;
			case 5:
				tmp_color = R.color.webbg_05;
				break;
			case 6:
				tmp_color = R.color.webbg_06;
				break;
			case 7:
				tmp_color = R.color.webbg_07;
				break;
			case 8:
				tmp_color = R.color.webbg_08;
				break;
			case 9:
				tmp_color = R.color.webbg_09;
				break;
			case 10:
				tmp_color = R.color.webbg_10;
				break;
			case 11:
				tmp_color = R.color.webbg_11;
				break;
			case 12:
				tmp_color = R.color.webbg_12;
				break;
			case 13:
				tmp_color = R.color.webbg_13;
				break;
			case 14:
				tmp_color = R.color.webbg_14;
				break;
			case 15:
				tmp_color = R.color.webbg_15;
				break;
			case 16:
				tmp_color = R.color.webbg_16;
				break;
			case 17:
				tmp_color = R.color.webbg_17;
				break;
			case 18:
				tmp_color = R.color.webbg_18;
				break;
			case 19:
				tmp_color = R.color.webbg_19;
				break;
			case 20:
				tmp_color = R.color.webbg_20;
				break;
			case 21:
				tmp_color = R.color.webbg_21;
				break;
			case 22:
				tmp_color = R.color.webbg_22;
				break;
			case 23:
				tmp_color = R.color.webbg_23;
				break;
			case 24:
				tmp_color = R.color.webbg_24;
				break;
			case 25:
				tmp_color = R.color.webbg_25;
				break;
			case 26:
				tmp_color = R.color.webbg_26;
				break;
			case 27:
				tmp_color = R.color.webbg_27;
				break;
			case 28:
				tmp_color = R.color.webbg_28;
				break;
			case 29:
				tmp_color = R.color.webbg_29;
				break;
			case 30:
				tmp_color = R.color.webbg_30;
				break;
			case 31:
				tmp_color = R.color.webbg_31;
				break;
			case 32:
				tmp_color = R.color.webbg_32;
				break;
			case 33:
				tmp_color = R.color.webbg_33;
				break;
			case 34:
				tmp_color = R.color.webbg_34;
				break;
			case 35:
				tmp_color = R.color.webbg_35;
				break;
			case 36:
				tmp_color = R.color.webbg_36;
				break;
			case 37:
				tmp_color = R.color.webbg_37;
				break;
			case 38:
				tmp_color = R.color.webbg_38;
				break;
			case 39:
				tmp_color = R.color.webbg_39;
				break;
			case 40:
				tmp_color = R.color.webbg_40;
				break;
			case 41:
				tmp_color = R.color.webbg_41;
				break;
			case 42:
				tmp_color = R.color.webbg_42;
				break;
			case 43:
				tmp_color = R.color.webbg_43;
				break;
			case 44:
				tmp_color = R.color.webbg_44;
				break;
			case 45:
				tmp_color = R.color.webbg_45;
				break;
			case 46:
				tmp_color = R.color.webbg_46;
				break;
			case 47:
				tmp_color = R.color.webbg_47;
				break;
			case 48:
				tmp_color = R.color.webbg_48;
				break;
			case 49:
				tmp_color = R.color.webbg_49;
				break;
			case 50:
				tmp_color = R.color.webbg_50;
				break;
			case 51:
				tmp_color = R.color.webbg_51;
				break;
			case 52:
				tmp_color = R.color.webbg_52;
				break;
			case 53:
				tmp_color = R.color.webbg_53;
				break;
			case 54:
				tmp_color = R.color.webbg_54;
				break;
			case 55:
				tmp_color = R.color.webbg_55;
				break;
			case 56:
				tmp_color = R.color.webbg_56;
				break;
			case 57:
				tmp_color = R.color.webbg_57;
				break;
			case 58:
				tmp_color = R.color.webbg_58;
				break;
			case 59:
				tmp_color = R.color.webbg_59;
				break;
			case 60:
				tmp_color = R.color.webbg_60;
				break;
			}
		}
		// Both views get the same colour so the pull header blends with the top bar.
		lay_webmain_top.setBackgroundResource(tmp_color);
		mPullLayout.setBackgroundResource(tmp_color);
	}

	@Override
	public void onPullOut() {

	}

	@Override
	public void onPullIn() {
		// Pulling back in only shows the header progress on allowed pages (mode 2); it does not
		// reload.
		readwebreload(2);
	}

	// Reaching the top starts one refresh. setEnableStopInActionView(true) keeps the header open
	// until pull_dataloaded releases it.
	@Override
	public void onSnapToTop() {
		if (!mInLoading) {
			mInLoading = true;
			mPullLayout.setEnableStopInActionView(true);

			// The message is handled on the main thread by pull_mHandler, which runs
			// readwebreload(1).
			pull_mHandler.sendEmptyMessage(MSG_LOADING);
		}
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onHide() {

	}
}
