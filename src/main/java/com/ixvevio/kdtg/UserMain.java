/*
 * Shows the signed-in user's home screen: profile header, point and ad counters, weather icon,
 * menu entries for publishing, membership and sharing, and a background picker overlay. onCreate
 * sends the user to UserLogin when the shared application holds no user; otherwise it binds the
 * views and calls onInit, which attaches every click handler. Nearly all state lives in fields of
 * the pubapplication instance; handlers read them at click time and onResume redraws from them.
 * Settings, weather and background saving run through load_Thread on a worker thread, and
 * load_handler receives the results on the main thread; readuserlogindata and readwebuseraddata
 * run inline on the caller's thread.
 */
package com.ixvevio.kdtg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.kdtg.tools.MD5;
import com.ixvevio.kdtg.tools.MMAlert;
import com.ixvevio.kdtg.tools.PullRefreshLayout;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Implements both pull listener interfaces of PullRefreshLayout, but only onSnapToTop does any
 * work. It drives a short show-and-hide cycle of the refresh header through pull_mHandler.
 */
public class UserMain extends Activity implements PullRefreshLayout.OnPullListener,PullRefreshLayout.OnPullStateListener {

	/**
	 * These view references are filled in onInit and read later by click handlers and onResume, so
	 * nothing may use them before onInit has run.
	 */
	ImageView img_userlogo,img_usermain_tzpic,img_username_sinaweibo,img_username_qqweibo,img_usermain_blog_bg,img_username_hypic,img_username_weather;
	TextView txt_usermain_user,txt_usermain_userid,txt_usermain_rsgy,txt_usermain_areaname,txt_usermain_jfcount,txt_usermain_adcount,
	txt_usermain_xjcount,txt_usermain_weather,txt_usermain_qbhint,txt_usermain_hyhint,txt_usermain_wthint,txt_usermain_wtcount;
	LinearLayout lay_usermain_tz,lay_usermain_bdwx,lay_usermain_wttg,lay_usermain_top;
	Button btn_usermain_hyfw;
	
	/**
	 * Only onDestroy touches this field, recycling it when it is non-null and not yet recycled.
	 */
	Bitmap mBitmap;
	boolean c_tmp_iswebmb_open=true;
	/**
	 * WeChat SDK handle created in onCreate. It is used for the bind request and for SDK shares,
	 * and it stays null when onCreate took the login branch.
	 */
	private IWXAPI weixin_api;
    private PullRefreshLayout mPullLayout;
	/**
	 * WebView inside the background picker overlay; its page title is read as the chosen
	 * background number when the confirm button is pressed.
	 */
	private WebView mFrameWebView = null;
	/**
	 * Overlay inflated from framewebviewqr and stacked over usermain_RLayout. It stays hidden
	 * until shown, and its two close controls or a valid confirm hide it again.
	 */
	private View webviewFramelayout = null;
	RelativeLayout usermain_RLayout;
	/**
	 * Holds the last auth-settings reply. It is cleared at the start of every load_Thread job and
	 * written by job 20 on the worker thread.
	 */
	String cur_tmp_returnxml="";
	/**
	 * Share target link; readsharepub builds it before showing the share menu, and readweixin and
	 * readumengshare both read it.
	 */
	String c_cur_tg_url="";
	/**
	 * Weather icon code for the current time. onWeather fills it from cached forecast data, either
	 * a single code or a day,night pair that onWeather then splits.
	 */
	String c_cur_weather_ico="";
	/**
	 * Full-screen loading overlay toggled by closeloadshowpar. It is added to usermain_RLayout in
	 * onCreate before onInit, whose handlers rely on it.
	 */
	private View loadshowFramelayout = null;
	/**
	 * Request code for screens opened by callopenweb with tmp_fh 1; when such a screen returns
	 * RESULT_OK, onActivityResult refreshes the ad data.
	 */
	private final int RETURN_PAY_CODE=2000;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, because the platform throws an
		// AndroidRuntimeException once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.usermain);
		//把activity加入堆栈
		pubapplication.getInstance().addActivity(this);
		//StrictMode检测设置
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			// On API levels above GINGERBREAD_MR1, disk and network use on the main thread are
			// only logged. The inline network reads later in onCreate and in click handlers
			// therefore appear in the log without stopping the app.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());

			// The VM policy adds penaltyDeath, so a leaked SQLite cursor or database object ends
			// the process after logging. Every database path reached from this screen must close
			// what it opens.
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		// Reports app start to the Umeng push agent each time this screen is created.
		PushAgent.getInstance(this).onAppStart();
		//判断是否登录
		if(((pubapplication)getApplication()).c_pub_cur_user.length()==0){
			// With no signed-in user, the screen opens UserLogin and finishes. Nothing below runs,
			// so weixin_api and the view fields stay null for this instance.
			Intent mainIntent = new Intent();
			mainIntent.setClass(UserMain.this, UserLogin.class);
			startActivity(mainIntent);
			finish();
		} else { 
			if(((pubapplication)getApplication()).c_pub_cur_user.length()==0) ((pubapplication)getApplication()).checktablecolumn();
			//读取授权设置
			if(((pubapplication)getApplication()).c_cur_auyouset==0){
				((pubapplication)getApplication()).c_cur_auyouset=1;
				// Job 20 fetches the authorization settings once per process. c_cur_auyouset is
				// set to 1 before the thread starts so later creations skip the fetch.
				// load_handler resets it to 0 when the reply parses to @error@, letting the next
				// creation try again.
				load_Thread(20,0);
			}
			//微信分享
			weixin_api = WXAPIFactory.createWXAPI(UserMain.this, "WEIXIN_APP_ID");
	    	//加载提示层
	    	loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
	        // The loading overlay is added full size to the root RelativeLayout and hidden. It
	        // must exist before onInit, because handlers attached there call closeloadshowpar.
	        usermain_RLayout = (RelativeLayout) findViewById(R.id.usermain_RLayout);
	        usermain_RLayout.addView(loadshowFramelayout, FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
	    	loadshowFramelayout.setVisibility(View.GONE);
			
			// Must be found before readusermainbg runs, because that method paints both
			// lay_usermain_top and mPullLayout.
			lay_usermain_top=(LinearLayout)findViewById(R.id.lay_usermain_top);
			// 设置刷新时显示的高度
			PullRefreshLayout.TOP_SHOW_HEIGHT=getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
			// TOP_SHOW_HEIGHT is static, so every PullRefreshLayout shares it; it is set just
			// above from the photo_thum_120 dimension and written again in onResume. The layout
			// itself must be found before readusermainbg sets its background, and this activity is
			// registered for both of its listeners.
			mPullLayout=(PullRefreshLayout) findViewById(R.id.pull_container_uesrmain);
			
	        // 添加刷新监听
	        mPullLayout.setOnActionPullListener(this);
	        // 添加状态变化监听
	        mPullLayout.setOnPullStateChangeListener(this);
	        // Hides the progress spinner and icon inside the pull header, so only the note text
	        // and time text show while idle.
	        findViewById(android.R.id.progress).setVisibility(View.GONE);
	        (findViewById(android.R.id.icon)).setVisibility(View.GONE);
	        // The header texts are set once to fixed strings; nothing on this screen changes them
	        // during a pull.
	        mActionText = (TextView) findViewById(R.id.pull_note);
	        mTimeText = (TextView) findViewById(R.id.refresh_time);

	        mActionText.setText(R.string.note_pull_wyx_a);
	        mTimeText.setText(R.string.note_pull_wyx_b);
	        
	        //读取页面背景
	        readusermainbg();
			//返回
			ImageView btn_m_usermain_return=(ImageView) findViewById(R.id.btn_m_usermain_return);
			// The top return control brings the existing Kdtgmain forward instead of finishing
			// this screen. REORDER_TO_FRONT moves an instance already in the task to the top
			// rather than starting a new one.
			btn_m_usermain_return.setOnClickListener(new ImageView.OnClickListener() {
				public void onClick(View v) { 
	 	 			Intent mainIntent = new Intent();
	 	 	    	mainIntent.setClass(UserMain.this, Kdtgmain.class);
	 	 	    	mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	 	 			startActivity(mainIntent);
				} 
			}); 
			//设置menu
			RelativeLayout ray_usermain_set=(RelativeLayout) findViewById(R.id.ray_usermain_set);
			// The settings row checks the shared user field at click time: with no user it opens
			// the share menu through readsharepub, otherwise it opens UserSet.
			ray_usermain_set.setOnClickListener(new RelativeLayout.OnClickListener() {
				public void onClick(View v) { 
					if(((pubapplication)getApplication()).c_pub_cur_user.length()==0){
						readsharepub();
					} else {
		 	 			Intent mainIntent = new Intent();
		 	 	    	mainIntent.setClass(UserMain.this, UserSet.class);
		 	 			startActivity(mainIntent);
					}
				} 
			}); 
			//合作QQ
			TextView txt_usermain_hzqq=(TextView)findViewById(R.id.txt_usermain_hzqq);
			// The test is length()>1, not >0, so a single-character value hides the line just like
			// an empty one. The click handler below still copies whatever is stored.
			if(((pubapplication)getApplication()).c_pub_zx_qq.length()>1){
				txt_usermain_hzqq.setText("如有商务合作或问题可咨询QQ："+((pubapplication)getApplication()).c_pub_zx_qq+" (点击复制)");
			} else {
				txt_usermain_hzqq.setVisibility(View.GONE);
			}
			txt_usermain_hzqq.setOnClickListener(new TextView.OnClickListener() {
				public void onClick(View v) { 
					//复制qq
					ClipboardManager c = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE); 
					// Uses the legacy android.text.ClipboardManager, which holds plain text only;
					// a dialog then repeats the copied number.
					c.setText(((pubapplication)getApplication()).c_pub_zx_qq);
					((pubapplication)getApplication()).showpubDialog(UserMain.this,"提示：号码已复制到剪切板中","QQ号码："+((pubapplication)getApplication()).c_pub_zx_qq);
				} 
			}); 
			//合作微信
			TextView txt_usermain_hzwx=(TextView)findViewById(R.id.txt_usermain_hzwx);
			// Same rule as the QQ line: the WeChat contact line shows only for values of two or
			// more characters.
			if(((pubapplication)getApplication()).c_pub_zx_wx.length()>1){
				txt_usermain_hzwx.setText("(请在工作日时联系)　　微信："+((pubapplication)getApplication()).c_pub_zx_wx+" (点击复制)");
			} else {
				txt_usermain_hzwx.setVisibility(View.GONE);
			}
			txt_usermain_hzwx.setOnClickListener(new TextView.OnClickListener() {
				public void onClick(View v) { 
					//复制
					ClipboardManager c = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE); 
					c.setText(((pubapplication)getApplication()).c_pub_zx_wx);
					((pubapplication)getApplication()).showpubDialog(UserMain.this,"提示：号码已复制到剪切板中","微信号码："+((pubapplication)getApplication()).c_pub_zx_wx);
				} 
			});
			//分享充值设置 0则不显示
			if(((pubapplication)getApplication()).c_cur_jf_isadset.equalsIgnoreCase("0")){
				// Only a c_cur_jf_isadset of exactly 0 (compared case-insensitively) hides the
				// share-and-recharge block; any other value leaves the layout as designed.
				LinearLayout lay_usermain_feng=(LinearLayout)findViewById(R.id.lay_usermain_feng);
				lay_usermain_feng.setVisibility(View.GONE);
			}
			//加载信息
			onInit();   
			// Runs only with a signed-in user and an available network. While c_cur_useradset is
			// still 0, the ad data is refreshed inline before the logout flag is checked.
			if(((pubapplication)getApplication()).c_pub_cur_user.length()!=0 && ((pubapplication)getApplication()).isNetworkAvailable()){
				//刷新用户设置
				if(((pubapplication)getApplication()).c_cur_useradset==0){
					((pubapplication)getApplication()).readwebuseraddata("18",((pubapplication)getApplication()).c_pub_cur_user);
					// c_pub_user_zxfalg is read after readwebuseraddata returns, so the value
					// tested is whatever that call left. When it is 1 and userlogout returns true,
					// this screen finishes.
					if(((pubapplication)getApplication()).c_pub_user_zxfalg.equalsIgnoreCase("1")){
						if(((pubapplication)getApplication()).userlogout()) finish();
					}
				}  
				//读取用户个人资料
				if(((pubapplication)getApplication()).c_pub_cur_readuserdata==0 && ((pubapplication)getApplication()).c_pub_cur_walkkm.equalsIgnoreCase("0")){
					// The profile is read from the server only while c_pub_cur_readuserdata is 0
					// and walkkm is the literal 0. An empty password is passed, and any network or
					// XML exception is swallowed, which leaves the shared profile as it was.
					try{readuserlogindata("0","2",((pubapplication)getApplication()).c_pub_cur_user,"");}catch(Exception e){}
				}
			}
		}
	}

	/**
	 * Binds every view on the page and attaches all click handlers; onCreate calls it once, after
	 * the loading overlay and the background are in place. Handlers read pubapplication fields at
	 * click time, so a later login or profile change is respected without rebinding.
	 */
	private void onInit(){
		
		//初始化天气ico
		txt_usermain_weather=(TextView) findViewById(R.id.txt_usermain_weather);
		img_username_weather=(ImageView) findViewById(R.id.img_username_weather);		
		// Weather runs only for a known area. onWeather(0) picks today's icon from the cache and
		// starts job 2 when nothing matched, and showweatherico draws whatever code is available.
		if(((pubapplication)getApplication()).c_pub_cur_area.length()>0){
			onWeather(0);
			showweatherico();
		}
		
		//初始化背景设置
		webviewFramelayout = super.getLayoutInflater().inflate(R.layout.framewebviewqr, null);
		// The background picker overlay is stacked on the same root as the loading overlay and
		// hidden. onWebviewInit needs webviewFramelayout assigned first.
		usermain_RLayout.addView(webviewFramelayout, FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		webviewFramelayout.setVisibility(View.GONE);		
		onWebviewInit();
		
		img_userlogo=(ImageView)findViewById(R.id.img_usermain_userlogo);
		// The avatar opens UserUpdate in mode c_lb 1, passing name, picture and signature. The
		// loading overlay shows before startActivity and hides one second after it.
		img_userlogo.setOnClickListener(new ImageView.OnClickListener() {
			public void onClick(View v) { 
				closeloadshowpar(true);
				//修改用户
	 			Intent mainIntent = new Intent();
	 	    	mainIntent.setClass(UserMain.this, UserUpdate.class);
	 	    	Bundle bundle = new Bundle();
				bundle.putString("c_userno", ((pubapplication)getApplication()).c_pub_cur_user);
				bundle.putString("c_username", ((pubapplication)getApplication()).c_pub_cur_name);
				bundle.putString("c_userpic", ((pubapplication)getApplication()).c_pub_cur_pic);
				bundle.putString("c_rsgy", ((pubapplication)getApplication()).c_pub_cur_rsgy);
				bundle.putInt("c_lb", 1);
				mainIntent.putExtras(bundle);
	 			startActivity(mainIntent);
	 			closeloadshowpar(false);
			}
		});
		txt_usermain_user=(TextView) findViewById(R.id.txt_usermain_user);
		txt_usermain_userid=(TextView) findViewById(R.id.txt_usermain_userid);
		txt_usermain_areaname=(TextView) findViewById(R.id.txt_usermain_areaname);
		txt_usermain_user.setText(((pubapplication)getApplication()).c_pub_cur_name);
		txt_usermain_userid.setText("帐号："+((pubapplication)getApplication()).c_pub_cur_user);
		// readmorecitytoone with 3 shortens the stored area name for display. onResume repeats
		// this only when the name has more than one character.
		txt_usermain_areaname.setText("地区："+((pubapplication)getApplication()).readmorecitytoone(((pubapplication)getApplication()).c_pub_cur_areaname,3));
		txt_usermain_rsgy=(TextView) findViewById(R.id.txt_usermain_rsgy);
		txt_usermain_rsgy.setText(((pubapplication)getApplication()).c_pub_cur_rsgy);
		
		txt_usermain_qbhint=(TextView) findViewById(R.id.txt_usermain_qbhint);
		txt_usermain_jfcount=(TextView)findViewById(R.id.txt_usermain_jfcount);
		// All four counters use the shared custom typeface and red text. onResume fills their
		// values, not this method.
		txt_usermain_jfcount.setTypeface(((pubapplication)getApplication()).c_pub_cur_typeface);
		txt_usermain_jfcount.setTextColor(Color.RED);
		
		txt_usermain_adcount=(TextView)findViewById(R.id.txt_usermain_adcount);
		txt_usermain_adcount.setTypeface(((pubapplication)getApplication()).c_pub_cur_typeface);
		txt_usermain_adcount.setTextColor(Color.RED);
		txt_usermain_xjcount=(TextView)findViewById(R.id.txt_usermain_xjcount);
		txt_usermain_xjcount.setTypeface(((pubapplication)getApplication()).c_pub_cur_typeface);
		txt_usermain_xjcount.setTextColor(Color.RED);
		txt_usermain_wtcount=(TextView)findViewById(R.id.txt_usermain_wtcount);
		txt_usermain_wtcount.setTypeface(((pubapplication)getApplication()).c_pub_cur_typeface);
		txt_usermain_wtcount.setTextColor(Color.RED);
		lay_usermain_tz=(LinearLayout)findViewById(R.id.lay_usermain_tz);
		// The notice banner starts hidden and becomes visible only when a notice picture is
		// configured below.
		lay_usermain_tz.setVisibility(View.GONE);
		img_usermain_tzpic=(ImageView)findViewById(R.id.img_usermain_tzpic);
		lay_usermain_bdwx=(LinearLayout)findViewById(R.id.lay_usermain_bdwx);
		// The WeChat bind panel starts visible. The end of onInit and onResume hide it once WeChat
		// login is off or the account is linked.
		lay_usermain_bdwx.setVisibility(View.VISIBLE);
		txt_usermain_hyhint=(TextView)findViewById(R.id.txt_usermain_hyhint);
		img_username_hypic=(ImageView)findViewById(R.id.img_username_hypic);
		
		// A local avatar path longer than one character wins over the remote picture link; with
		// neither, the view keeps its layout image. onResume repeats the same choice.
		if(((pubapplication)getApplication()).c_pub_cur_locpic.length()>1){
			ImageManager2.from(UserMain.this).displayImage(img_userlogo,((pubapplication)getApplication()).c_pub_cur_locpic, R.drawable.no_person_c, 120, 120,0,2);
		} else if (((pubapplication)getApplication()).c_pub_cur_pic.length()>1){
			ImageManager2.from(UserMain.this).displayImage(img_userlogo, ((pubapplication)getApplication()).c_pub_cur_pic, R.drawable.no_person_c, 120, 120,0,2);
		}
		
		// Tapping the account id opens UserUpdate in mode c_lb 2, without the signature extra that
		// mode 1 passes.
		txt_usermain_userid.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) { 
 	 			Intent mainIntent1 = new Intent();
 	 	    	mainIntent1.setClass(UserMain.this, UserUpdate.class);
 	 	    	Bundle bundle1 = new Bundle();
 	 			bundle1.putString("c_userno", ((pubapplication)getApplication()).c_pub_cur_user);
 	 			bundle1.putString("c_username", ((pubapplication)getApplication()).c_pub_cur_name);
 	 			bundle1.putString("c_userpic", ((pubapplication)getApplication()).c_pub_cur_pic);
 	 			bundle1.putInt("c_lb", 2);
 	 			mainIntent1.putExtras(bundle1);
 	 			startActivity(mainIntent1);
			}
		});		

		//个人微名片
		img_usermain_blog_bg=(ImageView)findViewById(R.id.img_usermain_blog_bg);		
		// The text colour is chosen from the background number before the background image starts
		// loading.
		readmbtextcolor();
		//设置背景
		ImageManager2.from(UserMain.this).displayImage(img_usermain_blog_bg,((pubapplication)getApplication()).c_pub_cur_wymbpic, R.drawable.bg_no, 0, 0,1,1);
		
		// A c_cur_tz_flag of 0 skips the banner entirely, including its click handler.
		if(!((pubapplication)getApplication()).c_cur_tz_flag.equalsIgnoreCase("0")){
			if(((pubapplication)getApplication()).c_cur_tz_pic.length()>1){
				ImageManager2.from(UserMain.this).displayImage(img_usermain_tzpic,((pubapplication)getApplication()).c_cur_tz_pic, -1, 0,0,1,0);
				lay_usermain_tz.setVisibility(View.VISIBLE);
			}
			lay_usermain_tz.setOnClickListener(new LinearLayout.OnClickListener() {
				// The click routes by c_cur_tz_flag. Flag 1 opens the link in coopwebmain. Flag 4
				// does the same after appending the user id, so a link ending in uid= becomes
				// uid=abc for user abc. Flag 2 hands the link to any app through ACTION_VIEW, and
				// flag 3 treats it as a package id for a market page. Other flags do nothing, and
				// an empty link only shows a toast.
				public void onClick(View v) {
					if(((pubapplication)getApplication()).c_cur_tz_azurl.length()>0){
						if(((pubapplication)getApplication()).c_cur_tz_flag.equalsIgnoreCase("1")){
							callopenwebtwo(((pubapplication)getApplication()).c_cur_tz_azurl);
						} else if (((pubapplication)getApplication()).c_cur_tz_flag.equalsIgnoreCase("4")){
							String tmp_url=((pubapplication)getApplication()).c_cur_tz_azurl;
							if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
								tmp_url+=((pubapplication)getApplication()).c_pub_cur_user;
							}	
							callopenwebtwo(tmp_url);
						} else if (((pubapplication)getApplication()).c_cur_tz_flag.equalsIgnoreCase("2")){
							Uri uri = Uri.parse(((pubapplication)getApplication()).c_cur_tz_azurl);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
						} else if (((pubapplication)getApplication()).c_cur_tz_flag.equalsIgnoreCase("3")){
							try{
								// When no app handles the market scheme, startActivity throws
								// ActivityNotFoundException; it is caught here and turned into a
								// toast.
								Uri uri = Uri.parse("market://details?id="+((pubapplication)getApplication()).c_cur_tz_azurl);
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							} catch (Exception e){
								((pubapplication)getApplication()).showpubToast("您手机上还没有安装应用市场，无法下载！");
							}							
						}
					} else {
						((pubapplication)getApplication()).showpubToast("暂时没有最新活动内容，不能打开！");
					}
				} 
			}); 		
		}
		//微博
		img_username_sinaweibo=(ImageView)findViewById(R.id.img_username_sinaweibo);
		// Both microblog icons are set INVISIBLE. onResume swaps their images to checked or
		// unchecked depending on whether an account id is stored, but never changes their
		// visibility.
		img_username_sinaweibo.setVisibility(View.INVISIBLE);
		img_username_sinaweibo.setOnClickListener(new ImageView.OnClickListener() {
			public void onClick(View v) { 
				// Opens the stored account's page in coopwebmain; without a stored id, only a
				// toast appears.
				if(((pubapplication)getApplication()).c_pub_cur_swb_uid.length()>0){
	        	  	callopenwebtwo("http://m.weibo.cn/u/"+((pubapplication)getApplication()).c_pub_cur_swb_uid);  
				} else {
					((pubapplication)getApplication()).showpubToast("您还没有绑定新浪微博，不能访问！");
				}
			} 
		});
		img_username_qqweibo=(ImageView)findViewById(R.id.img_username_qqweibo);
		img_username_qqweibo.setVisibility(View.INVISIBLE);
		img_username_qqweibo.setOnClickListener(new ImageView.OnClickListener() {
			public void onClick(View v) { 
				if(((pubapplication)getApplication()).c_pub_cur_qwb_user.length()>0){
	        	  	callopenwebtwo("http://t.qq.com/"+((pubapplication)getApplication()).c_pub_cur_qwb_user);
				} else {
					((pubapplication)getApplication()).showpubToast("您还没有绑定腾讯微博，不能访问！");
				}
			} 
		});
		//免费积分赚取
		Button btn_userfeng_feng=(Button)findViewById(R.id.btn_userfeng_feng);
		// This entry and most below share one guard: the user must be signed in, otherwise a toast
		// asks them to log in first.
		btn_userfeng_feng.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) { 
				if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
		 			Intent mainIntent = new Intent();
		 	    	mainIntent.setClass(UserMain.this, UserFeng.class);
					//传输创建参数
					Bundle bundle = new Bundle();
					// UserFeng opens with an empty id and sort, a fixed title, and c_fs 1.
					bundle.putString("c_id","");
					bundle.putString("c_title","以上是我广告积分赚取情况");
					bundle.putString("c_sort","");
					bundle.putInt("c_fs", 1);
					
					mainIntent.putExtras(bundle); 
		 			startActivity(mainIntent);
				} else {
					((pubapplication)getApplication()).showpubToast("您还没有登录，请先注册登录才能使用！");
				}
			} 
		});
        //微信绑定
		LinearLayout lay_usermain_weixin=(LinearLayout)findViewById(R.id.lay_usermain_weixin);
		lay_usermain_weixin.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) { 
				if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
					// A c_pub_wxlogin_flag of 4 only shows the follow-the-account dialog.
					// Otherwise an SDK auth request with snsapi_userinfo scope goes to WeChat, and
					// c_cur_wyxreturn_flag 2 marks a bind as pending. onResume clears the flag
					// once a union id arrives, and readweixin refuses to share while it is
					// nonzero.
					if(((pubapplication)getApplication()).c_pub_wxlogin_flag.equalsIgnoreCase("4")){
						((pubapplication)getApplication()).showpubDialog(UserMain.this,"提示","亲，请在微信中添加：example_mp 关注我们的公众号，以后各种通知或奖励等也会通过我们的微信公众号来送达。");	
					} else {//微信绑定
			            SendAuth.Req req = new SendAuth.Req();
			        	req.scope = "snsapi_userinfo";
			        	req.state = "android_wyx";
			            weixin_api.sendReq(req);
			            ((pubapplication)getApplication()).c_cur_wyxreturn_flag=2;
					}
				} else {
					((pubapplication)getApplication()).showpubToast("您还没有登录，请先注册登录才能使用！");
				}
			} 
		}); 
		
		//钱宝管理
		LinearLayout lay_usermain_qbgl=(LinearLayout)findViewById(R.id.lay_usermain_qbgl);
		// Opening the wallet screen also hides its hint text for the rest of this screen's life.
		lay_usermain_qbgl.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) { 
				if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
		 			txt_usermain_qbhint.setVisibility(View.GONE);
					//钱宝管理
		 			Intent mainIntent = new Intent();
		 	    	mainIntent.setClass(UserMain.this, UserMonery.class); 
		 			startActivity(mainIntent);
				} else {
					((pubapplication)getApplication()).showpubToast("您还没有登录，请先注册登录才能使用！");
				}
			} 
		});
		
		//广告设置
		Button btn_userfeng_adset=(Button)findViewById(R.id.btn_userfeng_adset);
		btn_userfeng_adset.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) { 
				if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
		 			Intent mainIntent = new Intent();
		 	    	mainIntent.setClass(UserMain.this, UserAdSet.class); 
		 			startActivity(mainIntent);
				} else {
					((pubapplication)getApplication()).showpubToast("您还没有登录，请先注册登录才能使用！");
				}
			} 
		});
		
		// Tapping a counter refreshes the ad data inline, then redraws all four counters and the
		// delegated-promotion status. The fields are read right after readwebuseraddata returns.
		// The same block repeats for the other two counters and for the promotion row.
		txt_usermain_jfcount.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) { 
				if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
					((pubapplication)getApplication()).readwebuseraddata("18",((pubapplication)getApplication()).c_pub_cur_user);
					txt_usermain_jfcount.setText(((pubapplication)getApplication()).c_pub_userjf_count);
					txt_usermain_adcount.setText(((pubapplication)getApplication()).c_pub_userad_count);
					txt_usermain_xjcount.setText(((pubapplication)getApplication()).c_pub_userxj_count); 
					txt_usermain_wtcount.setText(((pubapplication)getApplication()).c_pub_userwt_count);
					// A c_pub_userwt_tgzt of 1 shows the running text; every other value,
					// including empty, shows the paused text.
					if(((pubapplication)getApplication()).c_pub_userwt_tgzt.equalsIgnoreCase("1")){
						txt_usermain_wthint.setText("当前委托推广剩余展示数 (投放中)");
					} else {
						txt_usermain_wthint.setText("当前委托推广剩余展示数 (已暂停)");
					}
				} 
			} 
		});
		txt_usermain_adcount.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) { 
				if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
					((pubapplication)getApplication()).readwebuseraddata("18",((pubapplication)getApplication()).c_pub_cur_user);					
					txt_usermain_jfcount.setText(((pubapplication)getApplication()).c_pub_userjf_count);
					txt_usermain_adcount.setText(((pubapplication)getApplication()).c_pub_userad_count);
					txt_usermain_xjcount.setText(((pubapplication)getApplication()).c_pub_userxj_count); 
					txt_usermain_wtcount.setText(((pubapplication)getApplication()).c_pub_userwt_count);
					if(((pubapplication)getApplication()).c_pub_userwt_tgzt.equalsIgnoreCase("1")){
						txt_usermain_wthint.setText("当前委托推广剩余展示数 (投放中)");
					} else {
						txt_usermain_wthint.setText("当前委托推广剩余展示数 (已暂停)");
					}
				} 
			} 
		});
		txt_usermain_xjcount.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) { 
				if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
					((pubapplication)getApplication()).readwebuseraddata("18",((pubapplication)getApplication()).c_pub_cur_user);
					txt_usermain_jfcount.setText(((pubapplication)getApplication()).c_pub_userjf_count);
					txt_usermain_adcount.setText(((pubapplication)getApplication()).c_pub_userad_count);
					txt_usermain_xjcount.setText(((pubapplication)getApplication()).c_pub_userxj_count); 
					txt_usermain_wtcount.setText(((pubapplication)getApplication()).c_pub_userwt_count);
					if(((pubapplication)getApplication()).c_pub_userwt_tgzt.equalsIgnoreCase("1")){
						txt_usermain_wthint.setText("当前委托推广剩余展示数 (投放中)");
					} else {
						txt_usermain_wthint.setText("当前委托推广剩余展示数 (已暂停)");
					}
				} 
			} 
		});
		lay_usermain_wttg=(LinearLayout)findViewById(R.id.lay_usermain_wttg);
		// txt_usermain_wthint is assigned after the counter handlers above already refer to it.
		// This works because those handlers only run on a click, after onInit has returned.
		txt_usermain_wthint=(TextView)findViewById(R.id.txt_usermain_wthint);
		// The promotion row starts hidden; onResume shows it when the remaining count parses to a
		// value above zero.
		lay_usermain_wttg.setVisibility(View.GONE);		
		lay_usermain_wttg.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) { 
				if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
					((pubapplication)getApplication()).readwebuseraddata("18",((pubapplication)getApplication()).c_pub_cur_user);
					txt_usermain_jfcount.setText(((pubapplication)getApplication()).c_pub_userjf_count);
					txt_usermain_adcount.setText(((pubapplication)getApplication()).c_pub_userad_count);
					txt_usermain_xjcount.setText(((pubapplication)getApplication()).c_pub_userxj_count); 
					txt_usermain_wtcount.setText(((pubapplication)getApplication()).c_pub_userwt_count);
					if(((pubapplication)getApplication()).c_pub_userwt_tgzt.equalsIgnoreCase("1")){
						txt_usermain_wthint.setText("当前委托推广剩余展示数 (投放中)");
					} else {
						txt_usermain_wthint.setText("当前委托推广剩余展示数 (已暂停)");
					}
				}
			} 
		}); 	
		
		//抽奖区域显示
		LinearLayout layall_usermain_choujiang=(LinearLayout)findViewById(R.id.layall_usermain_choujiang);
		// Only the literal 1 shows the lottery block.
		if(((pubapplication)getApplication()).c_cur_feng_iscj.equalsIgnoreCase("1")){
			layall_usermain_choujiang.setVisibility(View.VISIBLE);
		} else {
			layall_usermain_choujiang.setVisibility(View.GONE);
		}
		
		//抽奖活动
		LinearLayout lay_usermain_choujiang=(LinearLayout)findViewById(R.id.lay_usermain_choujiang);
		lay_usermain_choujiang.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) { 
				// Signed-out users go to UserLogin. Signed-in users open a login-bridge page on
				// the user domain, or on the main domain when that is empty. c_ac is MD5.lowMD5 of
				// a fixed prefix, the digit 2 and the user id, and the target page path travels in
				// c_url.
				if(((pubapplication)getApplication()).isNetworkAvailable()){
	 				if(((pubapplication)getApplication()).c_pub_cur_user.length()==0){
	 	 	 			Intent mainIntent = new Intent();
	 	 	 	    	mainIntent.setClass(UserMain.this, UserLogin.class);
	 	 	 			startActivity(mainIntent);
	 				} else {
						String tmp_weburl=((pubapplication)getApplication()).c_cur_user_domain;
						if(tmp_weburl.length()==0) tmp_weburl=((pubapplication)getApplication()).c_pub_webdomain_m;
						
						//加密
						String c_ac=MD5.lowMD5("ixvevio_user_login_"+"2"+((pubapplication)getApplication()).c_pub_cur_user);
						
						String tmp_url = tmp_weburl+"/user/chkmg.asp?user="+((pubapplication)getApplication()).c_pub_cur_user+"&c_name="+((pubapplication)getApplication()).c_pub_cur_name+
								"&c_sex="+((pubapplication)getApplication()).c_pub_cur_sex+"&c_pic="+((pubapplication)getApplication()).c_pub_cur_pic+"&touser=&c_url=/choujiang/&c_ac="+c_ac;
						
						callopenwebtwo(tmp_url);
	 				}		 
				} else {
					((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
				}
			}
		});
		
		//我的发布
		Button btn_usermain_myfa=(Button)findViewById(R.id.btn_usermain_myfa);
		btn_usermain_myfa.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
					Intent mainIntent = new Intent(UserMain.this,ListmainMy.class);
					startActivity(mainIntent);
				} else {
					((pubapplication)getApplication()).showpubToast("您还没有登录，请先注册登录才能使用！");
				}
			} 
		});	
		
		//百科维护设置
		LinearLayout lay_usermain_wzadd=(LinearLayout)findViewById(R.id.lay_usermain_wzadd);
		// Menu tokens are matched with bars on both sides. For example, a c_cur_dhcd_flag of
		// |wz|rw| shows the encyclopedia and task entries but not the event entry.
		if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|wz|")>=0){
			lay_usermain_wzadd.setVisibility(View.VISIBLE);
		} else {
			lay_usermain_wzadd.setVisibility(View.GONE);
		}
		lay_usermain_wzadd.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
					// BaikeAdd opens with c_in_type 1.
					Intent mainIntent = new Intent(UserMain.this,BaikeAdd.class);
					Bundle bundle = new Bundle();
					bundle.putString("c_in_type", "1");
					mainIntent.putExtras(bundle);
					startActivity(mainIntent);
				} else {
					((pubapplication)getApplication()).showpubToast("您还没有登录，请先注册登录才能使用！");
				}
			} 
		}); 			
		
		//活动聚会
		LinearLayout lay_usermain_hdadd=(LinearLayout)findViewById(R.id.lay_usermain_hdadd);
		if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|hd|")>=0){
			lay_usermain_hdadd.setVisibility(View.VISIBLE);
		} else {
			lay_usermain_hdadd.setVisibility(View.GONE);
		}
		lay_usermain_hdadd.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
					//活动发布
					Intent mainIntent = new Intent(UserMain.this, HuodongAdd.class);
					startActivity(mainIntent);
				} else {
					((pubapplication)getApplication()).showpubToast("您还没有登录，请先注册登录才能使用！");
				}
			} 
		});	
		
		
		//任务发布
		LinearLayout lay_usermain_rwadd=(LinearLayout)findViewById(R.id.lay_usermain_rwadd);
		if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|rw|")>=0){
			lay_usermain_rwadd.setVisibility(View.VISIBLE);
		} else {
			lay_usermain_rwadd.setVisibility(View.GONE);
		}
		lay_usermain_rwadd.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
		 			Intent mainIntent = new Intent(UserMain.this, RenWuAdd.class);
		 			startActivity(mainIntent); 
				} else {
					((pubapplication)getApplication()).showpubToast("您还没有登录，请先注册登录才能使用！");
				}
			} 
		});
		
		//会员费管理
		btn_usermain_hyfw=(Button) findViewById(R.id.btn_usermain_hyfw);
		// The tier is chosen by c_cur_jf_isktsy: 1 targets the ordinary membership, anything else
		// the VIP one. Users whose c_pub_cur_uservip is 1 or 2 see that tier's help page in
		// webmain. Everyone else goes to the UserAdDZ payment screen, with lb 9 and the ordinary
		// price or lb 8 and the personal price.
		btn_usermain_hyfw.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
					//会员收费管理
					if(((pubapplication)getApplication()).c_cur_jf_isktsy.equalsIgnoreCase("1")){//普通会员
						if(((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("1") || ((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("2")){
							//说明文件
							String tmp_weburl=((pubapplication)getApplication()).c_pub_cur_webmain_m;
							// Falls back to the main mobile domain when the user's web host is
							// empty; every link built on this screen uses the same fallback.
							if(tmp_weburl.length()==0) tmp_weburl=((pubapplication)getApplication()).c_pub_webdomain_m;
							// The ordinary-tier help link adds c_dj=2 and c_fs=1 ahead of the app
							// and user parameters, while the VIP link below carries only c_app and
							// c_user.
							String tmp_url = tmp_weburl+((pubapplication)getApplication()).c_wyx_help_hyfwb+
									"?c_dj=2&c_fs=1&c_app=a"+getResources().getString(R.string.name_lm)+"&c_user="+((pubapplication)getApplication()).c_pub_cur_user;
							callopenweb(tmp_url,0,0,"","","",0);
						} else {
							Intent intent = new Intent();  
						    intent.setClass(UserMain.this, UserAdDZ.class);  
						    Bundle bundle = new Bundle();  
						    bundle.putInt("c_go_lb",9);
						    bundle.putString("c_go_grade","1"); 
						    //普通会员费用
						    bundle.putString("c_go_price",((pubapplication)getApplication()).c_cur_hyfy_pthy); 
						    intent.putExtras(bundle);
						    startActivity(intent); 
						}
					} else {
						if(((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("1") || ((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("2")){
							//说明文件
							String tmp_weburl=((pubapplication)getApplication()).c_pub_cur_webmain_m;
							if(tmp_weburl.length()==0) tmp_weburl=((pubapplication)getApplication()).c_pub_webdomain_m;
							String tmp_url = tmp_weburl+((pubapplication)getApplication()).c_wyx_help_hyfw+
									"?c_app=a"+getResources().getString(R.string.name_lm)+"&c_user="+((pubapplication)getApplication()).c_pub_cur_user;
							callopenweb(tmp_url,0,0,"","","",0);
						} else {
							Intent intent = new Intent();  
						    intent.setClass(UserMain.this, UserAdDZ.class);  
						    Bundle bundle = new Bundle();  
						    bundle.putInt("c_go_lb",8);
						    bundle.putString("c_go_grade","1"); 
						    //VIP费用
						    bundle.putString("c_go_price",((pubapplication)getApplication()).c_cur_hyfy_grhy); 
						    intent.putExtras(bundle);
						    startActivity(intent); 
						}
					}
					
				} else {
					((pubapplication)getApplication()).showpubToast("您还没有登录，请先注册登录才能使用！");
				}
			}
		});	
		
		//微网站
		ImageView img_username_blogmore=(ImageView) findViewById(R.id.img_username_blogmore);
		// The personal site needs a signed-in user; readmyblog builds the link and the share
		// texts.
		img_username_blogmore.setOnClickListener(new ImageView.OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
					readmyblog();
				} else {
					((pubapplication)getApplication()).showpubToast("您还没有登录，请先注册登录才能使用！");
				}
			} 
		});
		
		//一周天气预报
		LinearLayout lay_username_weather=(LinearLayout)findViewById(R.id.lay_username_weather);
		// There is no login check here: readcurcityweather only needs a stored area code.
		lay_username_weather.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) {
				readcurcityweather();
			}
		});
		
		//会员说明
		LinearLayout lay_usermain_hy=(LinearLayout)findViewById(R.id.lay_usermain_hy);
		lay_usermain_hy.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication)getApplication()).c_pub_cur_user.length()==0){
					Intent mainIntent = new Intent();
					mainIntent.setClass(UserMain.this, UserLogin.class);
					startActivity(mainIntent);
				} else {
					// Membership help here opens in coopwebmain. Vip level 5 gets the
					// ordinary-tier page, and every other level gets the VIP page.
					if(((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("5")){
						String tmp_weburl=((pubapplication)getApplication()).c_pub_cur_webmain_m;
						if(tmp_weburl.length()==0) tmp_weburl=((pubapplication)getApplication()).c_pub_webdomain_m;
						String tmp_url = tmp_weburl+((pubapplication)getApplication()).c_wyx_help_hyfwb+
								"?c_dj=2&c_fs=1&c_app=a"+getResources().getString(R.string.name_lm)+"&c_user="+((pubapplication)getApplication()).c_pub_cur_user;
						callopenwebtwo(tmp_url);					
					} else {
						String tmp_weburl=((pubapplication)getApplication()).c_pub_cur_webmain_m;
						if(tmp_weburl.length()==0) tmp_weburl=((pubapplication)getApplication()).c_pub_webdomain_m;
						String tmp_url = tmp_weburl+((pubapplication)getApplication()).c_wyx_help_hyfw+
								"?c_app=a"+getResources().getString(R.string.name_lm)+"&c_user="+((pubapplication)getApplication()).c_pub_cur_user;
						callopenwebtwo(tmp_url);
					}
				}
			}
		});
		
		//钱宝管理提示
		if(((pubapplication)getApplication()).c_pub_hbhint_flag.equalsIgnoreCase("0") || ((pubapplication)getApplication()).c_pub_hbhint_flag.equalsIgnoreCase("3")){
			// Wallet hint rules by c_pub_hbhint_flag: 0 hides the whole wallet block, 1 and 3 hide
			// only the hint, and any other value keeps both visible.
			LinearLayout layall_usermain_qbgl=(LinearLayout)findViewById(R.id.layall_usermain_qbgl);
			if(((pubapplication)getApplication()).c_pub_hbhint_flag.equalsIgnoreCase("0")){
				layall_usermain_qbgl.setVisibility(View.GONE);
			} else {
				txt_usermain_qbhint.setVisibility(View.GONE);
			}
		} else if (((pubapplication)getApplication()).c_pub_hbhint_flag.equalsIgnoreCase("1")) {
			txt_usermain_qbhint.setVisibility(View.GONE);
		}
		
		//没有微信号时，推荐进行关注提示
		if(((pubapplication)getApplication()).c_pub_wxlogin_flag.equalsIgnoreCase("0") || ((pubapplication)getApplication()).c_pub_cur_wxopenid.length()>0 || ((pubapplication)getApplication()).c_pub_cur_wxunionid.length()>0){
			// Hides the bind panel when WeChat login is off (flag 0) or when an openid or unionid
			// is already stored.
			lay_usermain_bdwx.setVisibility(View.GONE);
		}	
	}    
    
 	/**
 	 * Sets up the background picker overlay: title, two close controls, the confirm button and the
 	 * WebView settings. Confirm accepts the WebView page title only when isNum approves it. A
 	 * valid number becomes c_pub_cur_wymb, repaints the page through readusermainbg, and starts
 	 * job 1 with the loading overlay to save it.
 	 */
 	private void onWebviewInit() {
 		TextView txttitle_framewebview=(TextView) webviewFramelayout.findViewById(R.id.txttitle_framewebview);
 		txttitle_framewebview.setText("选择微网站背景");
		TextView txt_no_framewebview=(TextView) webviewFramelayout.findViewById(R.id.txt_no_framewebview);
		txt_no_framewebview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	  webviewFramelayout.setVisibility(View.GONE); 
            	  }
		});
		ImageView bth_del_framewebview=(ImageView) webviewFramelayout.findViewById(R.id.bth_del_framewebview);
		bth_del_framewebview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	  webviewFramelayout.setVisibility(View.GONE); 
            	  }
		});

		Button btn_framewebview_queren=(Button) webviewFramelayout.findViewById(R.id.btn_framewebview_queren);
		btn_framewebview_queren.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	try{
		              // getTitle can return null before any page has loaded. Null and non-numeric
		              // titles both become empty and produce the please-choose toast.
		              String tmp_mb= mFrameWebView.getTitle();
		              if (tmp_mb==null) tmp_mb="";
		              if (!((pubapplication)getApplication()).isNum(tmp_mb)) tmp_mb="";
		              if(tmp_mb.length()<1){
		            	  ((pubapplication)getApplication()).showpubToast("请先选择您想引用的背景！");
		              } else {
		            	  webviewFramelayout.setVisibility(View.GONE); 
		            	  //提交当前的风格
		            	  ((pubapplication)getApplication()).c_pub_cur_wymb=tmp_mb;
		            	  // Repaints first so the new colour shows at once; job 1 then stores the
		            	  // picture path locally and sends the choice to the server.
		            	  readusermainbg();
		            	  //启线程修改背景风格
		            	  load_Thread(1,1);
		              }
				}catch(Exception e){}
			} 
		});
		//显示到webview中
		mFrameWebView = (WebView) webviewFramelayout.findViewById(R.id.wv_framewebview); 
			
		// JavaScript is enabled for the picker page, built-in zoom is off, and scrollbars are
		// drawn inside the content.
		mFrameWebView.getSettings().setJavaScriptEnabled(true); 
		mFrameWebView.getSettings().setBuiltInZoomControls(false);
		mFrameWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
  }
 	
	/**
	 * Maps the background number in c_pub_cur_wymb to a colour resource and paints both the header
	 * and the pull layout with it. Values 1 to 60 select webbg_01 to webbg_60. Empty or any other
	 * number keeps the default: grey_2 when signed in, the btm_tmbj drawable when not. For
	 * example, 7 gives webbg_07 and 61 keeps grey_2. The string must be empty or a decimal
	 * integer, because Integer.valueOf throws NumberFormatException otherwise.
	 */
	private void readusermainbg(){
		int tmp_color=R.color.grey_2; 
		if(((pubapplication)getApplication()).c_pub_cur_user.length()==0){
			tmp_color=R.drawable.btm_tmbj;
		}
		if(((pubapplication)getApplication()).c_pub_cur_wymb.length()>0){
			switch(Integer.valueOf(((pubapplication)getApplication()).c_pub_cur_wymb)){
			case 1:
				tmp_color=R.color.webbg_01; 
	            break;
			case 2:
				tmp_color=R.color.webbg_02; 
	           break;
			case 3:
				tmp_color=R.color.webbg_03; 
	            break;
			case 4:
				tmp_color=R.color.webbg_04;
	            break;
			case 5:
				tmp_color=R.color.webbg_05; 
	            break;
			case 6:
				tmp_color=R.color.webbg_06; 
	            break;
			case 7:
				tmp_color=R.color.webbg_07; 
	            break;
			case 8:
				tmp_color=R.color.webbg_08; 
	            break;
			case 9:
				tmp_color=R.color.webbg_09; 
	            break;
			case 10:
				tmp_color=R.color.webbg_10; 
	            break;
			case 11:
				tmp_color=R.color.webbg_11; 
	            break;
			case 12:
				tmp_color=R.color.webbg_12; 
	            break;
			case 13:
				tmp_color=R.color.webbg_13; 
	            break;
			case 14:
				tmp_color=R.color.webbg_14; 
	            break;
			case 15:
				tmp_color=R.color.webbg_15; 
	            break;
			case 16:
				tmp_color=R.color.webbg_16; 
	            break;
			case 17:
				tmp_color=R.color.webbg_17; 
	            break;
			case 18:
				tmp_color=R.color.webbg_18; 
	            break;
			case 19:
				tmp_color=R.color.webbg_19; 
	            break;
			case 20:
				tmp_color=R.color.webbg_20; 
	            break;
			case 21:
				tmp_color=R.color.webbg_21; 
	            break;
			case 22:
				tmp_color=R.color.webbg_22; 
	            break;
			case 23:
				tmp_color=R.color.webbg_23; 
	            break;
			case 24:
				tmp_color=R.color.webbg_24; 
	            break;
			case 25:
				tmp_color=R.color.webbg_25; 
	            break;
			case 26:
				tmp_color=R.color.webbg_26; 
	            break;
			case 27:
				tmp_color=R.color.webbg_27; 
	            break;
			case 28:
				tmp_color=R.color.webbg_28; 
	            break;
			case 29:
				tmp_color=R.color.webbg_29; 
	            break;
			case 30:
				tmp_color=R.color.webbg_30; 
	            break;
			case 31:
				tmp_color=R.color.webbg_31; 
	            break;
			case 32:
				tmp_color=R.color.webbg_32; 
	            break;
			case 33:
				tmp_color=R.color.webbg_33; 
	           break;
			case 34:
				tmp_color=R.color.webbg_34; 
	            break; 
			case 35:
				tmp_color=R.color.webbg_35; 
	            break;
			case 36:
				tmp_color=R.color.webbg_36; 
	            break;
			case 37:
				tmp_color=R.color.webbg_37; 
	            break;
			case 38:
				tmp_color=R.color.webbg_38; 
	            break;
			case 39:
				tmp_color=R.color.webbg_39; 
	            break;
			case 40:
				tmp_color=R.color.webbg_40; 
	            break;
			case 41:
				tmp_color=R.color.webbg_41; 
	            break;
			case 42:
				tmp_color=R.color.webbg_42; 
	            break;
			case 43:
				tmp_color=R.color.webbg_43; 
	            break;
			case 44:
				tmp_color=R.color.webbg_44; 
	            break;
			case 45:
				tmp_color=R.color.webbg_45; 
	            break;
			case 46:
				tmp_color=R.color.webbg_46; 
	            break;
			case 47:
				tmp_color=R.color.webbg_47; 
	            break;
			case 48:
				tmp_color=R.color.webbg_48; 
	            break;
			case 49:
				tmp_color=R.color.webbg_49; 
	            break;
			case 50:
				tmp_color=R.color.webbg_50; 
	            break;
			case 51:
				tmp_color=R.color.webbg_51; 
	            break;
			case 52:
				tmp_color=R.color.webbg_52; 
	            break;
			case 53:
				tmp_color=R.color.webbg_53; 
	            break;
			case 54:
				tmp_color=R.color.webbg_54; 
	            break;
			case 55:
				tmp_color=R.color.webbg_55; 
	            break;
			case 56:
				tmp_color=R.color.webbg_56; 
	            break;
			case 57:
				tmp_color=R.color.webbg_57; 
	           break;
			case 58:
				tmp_color=R.color.webbg_58; 
              break;     
			case 59:
				tmp_color=R.color.webbg_59; 
	            break;
			case 60: 
				tmp_color=R.color.webbg_60; 
	           break;
			}
			
		}
		// setBackgroundResource accepts both colour and drawable ids, which allows the signed-out
		// default to be a drawable.
		lay_usermain_top.setBackgroundResource(tmp_color);
		mPullLayout.setBackgroundResource(tmp_color);
	}
 	
	//天气
	private void onWeather(int tmp_fs){
		
		// Picks today's icon from the cached forecast in the appweather preferences. Whichever of
		// w_day_1 or w_day_2 occurs in today's date text after index 0 wins, and day 2 overrides
		// day 1. With today as 05月12日 and w_day_1 as 12日, indexOf gives 3, so w_pic_1 is used; a
		// match at index 0 is ignored.
		SharedPreferences tmp_appweather =getSharedPreferences("appweather", Context.MODE_PRIVATE);// 获得对象
		String w_day_1=tmp_appweather.getString("w_day_1", "");
		String w_pic_1=tmp_appweather.getString("w_pic_1", "");
		String w_day_2=tmp_appweather.getString("w_day_2", "");
		String w_pic_2=tmp_appweather.getString("w_pic_2", "");

		String cur_day=((pubapplication)getApplication()).readcurdate()+"日";
		if (w_day_1.length()>1 && cur_day.indexOf(w_day_1)>0){
			c_cur_weather_ico=w_pic_1;
		}
		if (w_day_2.length()>1 && cur_day.indexOf(w_day_2)>0){
			c_cur_weather_ico=w_pic_2;
		}
		// A code containing a comma holds a day part and a night part. When TimeToGAN reports 晚上,
		// the part after the comma is kept; otherwise the part before it. So 3,7 becomes 7 in the
		// evening and 3 by day.
		if(c_cur_weather_ico.length()>1 && c_cur_weather_ico.indexOf(",")>0){
			if(((pubapplication)getApplication()).TimeToGAN(((pubapplication)getApplication()).GetNowDate(4)).equalsIgnoreCase("晚上")){
				c_cur_weather_ico=c_cur_weather_ico.substring(c_cur_weather_ico.indexOf(",")+1);
			} else {
				c_cur_weather_ico=c_cur_weather_ico.substring(0,c_cur_weather_ico.indexOf(","));
			}
		}
		// Mode 0, called from onInit, fetches the forecast through job 2 when nothing matched.
		// Mode 1, called from load_handler after that fetch, never starts another, so a reply
		// without a match cannot trigger a fetch loop.
		if(tmp_fs==0 && c_cur_weather_ico.length()==0) load_Thread(2,0);
	}
	
	/**
	 * Leaves the current image in place when no code is known; otherwise pubfunc.ReadWeatherPng
	 * turns the code into a drawable id.
	 */
	private void showweatherico(){
		if(c_cur_weather_ico.length()>0){
			img_username_weather.setImageResource(pubfunc.ReadWeatherPng(c_cur_weather_ico));
		}
	}
	
    //我的BLOG
	private void readmyblog(){

		// Builds the personal site link from the user domain (or main domain), then /bk/ and the
		// user id. It opens the link in webmain with sharing on, using the same link as the share
		// target.
		String tmp_weburl=((pubapplication)getApplication()).c_cur_user_domain;
		if(tmp_weburl.length()==0) tmp_weburl=((pubapplication)getApplication()).c_pub_webdomain_m;
		
		String tmp_blog = tmp_weburl+"/bk/"+((pubapplication)getApplication()).c_pub_cur_user;
		
		String tmp_s_name = ((pubapplication)getApplication()).c_pub_cur_name+"的微网站"; 
		
		String tmp_ta="她";
		// The share text uses 他 when c_pub_cur_sex is 男 and 她 for every other value, empty
		// included.
		if(((pubapplication)getApplication()).c_pub_cur_sex.equalsIgnoreCase("男")){
			tmp_ta="他";
		}
		String tmp_s_text = "记录了"+((pubapplication)getApplication()).c_pub_cur_name+"的个人微网站，看看"+tmp_ta+"最近发布了什么活动，撰写了什么精彩文章、照片...。";

		callopenweb(tmp_blog,0,1,tmp_blog,tmp_s_name,tmp_s_text,0);
	}
	
	/**
	 * Builds the share link from the web host plus c_web_tmp_url into c_cur_tg_url, then shows a
	 * three-item menu. Items 0 and 1 share to a WeChat chat or moments through readweixin, with
	 * the index as scene; item 2 opens the Umeng panel. c_cur_tg_url must be set before either
	 * share path reads it.
	 */
	private void readsharepub(){
		//url
		String tmp_weburl=((pubapplication)getApplication()).c_pub_cur_webmain_m;
		if(tmp_weburl.length()==0) tmp_weburl=((pubapplication)getApplication()).c_pub_webdomain_m;
		c_cur_tg_url = tmp_weburl+((pubapplication)getApplication()).c_web_tmp_url;
		
		MMAlert.showAlert(UserMain.this, getString(R.string.send_share),
				getResources().getStringArray(R.array.send_share_item3), null, new MMAlert.OnAlertSelectId() {
					@Override
					public void onClick(int whichButton) {
						switch (whichButton) {
						case 0:// 微信好友
						case 1:// 微信朋友圈
							readweixin(whichButton);
							break;
						case 2:// 其他选择
							readumengshare();
							break;
						}
					}
				});
	}
	
	/**
	 * Shares c_cur_tg_url to WeChat in one of three ways, chosen by c_pub_wxfxfs_flag. It refuses
	 * when WeChat login is off, when the com.tencent.mm package is missing, or while a bind is
	 * pending (c_cur_wyxreturn_flag not 0). Flag 0 sends an SDK webpage message. Flag 1 hands text
	 * or an image straight to WeChat activities. Any other value copies the text to the clipboard
	 * and offers to open WeChat.
	 */
	private void readweixin(int whichButton){
		if(((pubapplication)getApplication()).c_pub_wxlogin_flag.equalsIgnoreCase("0")){
			((pubapplication)getApplication()).showpubToast("暂时不能分享到微信中。");
		} else if(((pubapplication)getApplication()).checkApkExist(UserMain.this, "com.tencent.mm")){//自动分享
			if(((pubapplication)getApplication()).c_cur_wyxreturn_flag==0){
				String tmp_wxtitle="为商家等提供的一个免费的营销推广工具！";	
				
				if(((pubapplication)getApplication()).c_pub_wxfxfs_flag.equalsIgnoreCase("0")){
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = c_cur_tg_url;
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = getResources().getString(R.string.app_name); 
					msg.description = tmp_wxtitle;			
					// The thumbnail comes from the local avatar first, then the remote avatar
					// resolved by getImageURI, then the app icon when decoding gave null.
					// PicdecodeFile_2 is asked for 40 by 40 here and 80 by 80 for the moments
					// image.
					Bitmap thumb=null; 
					if (((pubapplication)getApplication()).c_pub_cur_locpic.length()>0){
						thumb =((pubapplication)getApplication()).PicdecodeFile_2(((pubapplication)getApplication()).c_pub_cur_locpic,40,40);   
			    	} else if (((pubapplication)getApplication()).c_pub_cur_pic.length()>0) {
			    		String tmp_pic="";
			    		try{
							tmp_pic=((pubapplication)getApplication()).getImageURI(((pubapplication)getApplication()).c_pub_cur_pic);
						}catch(Exception e){}
						thumb =((pubapplication)getApplication()).PicdecodeFile_2(tmp_pic,40,40);
			    	}
					if(thumb == null){//如果没有就生成这个
					   thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon); 
					} 	
					// bmpToByteArray is called with true, 0 and 100 to produce the bytes the SDK
					// message carries in thumbData.
					msg.thumbData = ((pubapplication)getApplication()).bmpToByteArray(thumb, true ,0,100);
					
					SendMessageToWX.Req req =new SendMessageToWX.Req();
					req.transaction = ((pubapplication)getApplication()).weixin_buildTransaction("webpage");
					req.message = msg;
					// A whichButton of 0 targets a chat session; any other value targets the
					// moments timeline.
					if (whichButton== 0) {
						req.scene = SendMessageToWX.Req.WXSceneSession;	
					} else {
						req.scene = SendMessageToWX.Req.WXSceneTimeline;						
					}
					// After the request is handed to WeChat, progress_wait shows a waiting
					// indicator for 2000 ms.
					weixin_api.sendReq(req);
					((pubapplication)getApplication()).progress_wait(UserMain.this, 2000, R.string.wait_message); 
				} else if(((pubapplication)getApplication()).c_pub_wxfxfs_flag.equalsIgnoreCase("1")){//直接调用微信界面分享
					((pubapplication)getApplication()).showpubToast("正在调用微信分享，请稍等...");
					// Chat sharing sends plain text, the title plus the link, to WeChat's
					// share-image activity by explicit component.
					if (whichButton == 0) {
						Intent intent = new Intent(Intent.ACTION_SEND);
				        intent.setType("text/plain");
				        ComponentName comp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI");
				        intent.setComponent(comp);   	  
				        intent.setAction(Intent.ACTION_SEND);
				        intent.setType("text/plain");
				        intent.putExtra(Intent.EXTRA_TEXT, tmp_wxtitle+"\n"+c_cur_tg_url);     
				        startActivity(intent);
					} else {
				        Intent intent = new Intent(Intent.ACTION_SEND);
				        Bitmap thumb=null; 
						if (((pubapplication)getApplication()).c_pub_cur_locpic.length()>0){
							thumb =((pubapplication)getApplication()).PicdecodeFile_2(((pubapplication)getApplication()).c_pub_cur_locpic,80,80);   
				    	} else if (((pubapplication)getApplication()).c_pub_cur_pic.length()>0) {
				    		String tmp_pic="";
				    		try{
								tmp_pic=((pubapplication)getApplication()).getImageURI(((pubapplication)getApplication()).c_pub_cur_pic);
							}catch(Exception e){}
							thumb =((pubapplication)getApplication()).PicdecodeFile_2(tmp_pic,80,80);
				    	}
						// Moments sharing needs an image. The thumbnail, or the app icon, is
						// stored through insertsharepic, and its Uri is sent as EXTRA_STREAM with
						// read permission granted; the text goes in the Kdescription extra. If
						// storing fails, the method returns without any message.
						Uri msg_uri;
						if(thumb != null){ 
							msg_uri = ((pubapplication)getApplication()).insertsharepic(thumb);
							//分享图片 
						} else {
							msg_uri = ((pubapplication)getApplication()).insertsharepic(BitmapFactory.decodeResource(getResources(), R.drawable.icon));
						}
						if(msg_uri == null) return;//存入图库失败
						ComponentName comp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareToTimeLineUI");
			            intent.setComponent(comp);
				        intent.setAction(Intent.ACTION_SEND);
				        intent.setType("image/*");
				        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				        intent.putExtra("Kdescription",tmp_wxtitle+"\n"+c_cur_tg_url); 
				        intent.putExtra(Intent.EXTRA_STREAM, msg_uri); 
				        startActivity(intent);
					}
				} else {
					// Fallback path: the title and link go to the clipboard, and the dialog's
					// positive button launches WeChat's launcher activity so the user can paste
					// them. Cancel just closes the dialog.
					ClipboardManager c = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE); 
					c.setText(tmp_wxtitle+"\n\n"+c_cur_tg_url);
					Dialog dialog = new AlertDialog.Builder(UserMain.this)  
					.setTitle("复制分享")  
					.setMessage("1、复制内容及网址(已复制到剪切板中)\n2、点击打开微信(找到某好友或打开朋友圈发布)\n3、将复制的内容粘贴并发布即可")  
					.setPositiveButton("打开微信",  
						new DialogInterface.OnClickListener() {  
							@Override  
							public void onClick(DialogInterface dialog, int which) {  
								//打开微信
								Intent intent = new Intent();	
								ComponentName cmp=new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
								intent.setAction(Intent.ACTION_MAIN);
								intent.addCategory(Intent.CATEGORY_LAUNCHER);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setComponent(cmp);
								startActivity(intent);
							}  
					}).setNegativeButton("取消",  
						new DialogInterface.OnClickListener() {  
							@Override  
							public void onClick(DialogInterface dialog, int whichButton) {  
							}  
					}).create();// 创建  
					// 显示对话框
					dialog.show();
				}
			} else {
				((pubapplication)getApplication()).showpubToast("当前微信还在处理中，请稍后再转发分享！");
			}
		} else {
			((pubapplication)getApplication()).showpubToast("您还没有安装微信，无法邀请好友！");
		}		
	}
	
	/**
	 * Opens the Umeng share panel limited to the four SHARE_MEDIA targets listed. It uses the app
	 * icon as image, the app text plus the link as title and text, and c_cur_tg_url as target.
	 * Results reach umShareListener, which depends on onActivityResult forwarding to UMShareAPI.
	 */
	private void readumengshare() {
	    String tmp_title=getResources().getString(R.string.ixvevio_apptext)+"查看地址："+c_cur_tg_url;
	    //设置分享
		UMImage urlImage = new UMImage(UserMain.this,BitmapFactory.decodeResource(getResources(), R.drawable.icon)); 
		new ShareAction(UserMain.this).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE ,SHARE_MEDIA.DOUBAN)
	      .withMedia(urlImage)
	      .withText(tmp_title)
	      .withTitle(tmp_title)
	      .withTargetUrl(c_cur_tg_url)
	      .setListenerList(umShareListener, umShareListener).open(); 
  }
	/**
	 * Shows a toast for success, failure or cancel; the platform argument is ignored.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			((pubapplication)getApplication()).showpubToast("分享成功");
		}
	     
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			((pubapplication)getApplication()).showpubToast("分享失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			((pubapplication)getApplication()).showpubToast("分享取消");
		}
	};
 //读取用户登录数据
	private void readuserlogindata(String tmp_lb,String tmp_sort,String tmp_user,String tmp_pass)throws Exception{
		// Fetches the user's profile as XML and, when the error tag is 0, copies it into the
		// shared application fields and the local user table. c_ac is MD5.lowMD5 of a fixed prefix
		// and today's GetNowDate(1) value, which is also sent as c_acdate. The password is sent as
		// its MD5.lowMD5 value. Everything runs on the calling thread, which is the main thread
		// when called from onCreate.
		String c_ac=MD5.lowMD5("ixvevio_pubdata_"+((pubapplication)getApplication()).GetNowDate(1));// 获取系统日期    
		String md5_pass=MD5.lowMD5(tmp_pass);
		String tmp_weburl=((pubapplication)getApplication()).c_cur_user_domain;
		if(tmp_weburl.length()==0) tmp_weburl=((pubapplication)getApplication()).c_pub_webdomain_m;
        //从网络读取数据
        String xml=pubfunc.getContent(tmp_weburl+((pubapplication)getApplication()).c_read_pubxml_url+"?c_lb="+tmp_lb+"&c_sort="+tmp_sort+"&c_uid="+tmp_user+"&c_pass="+md5_pass+"&c_ac="+c_ac+"&c_acdate="+((pubapplication)getApplication()).GetNowDate(1),"utf-8",6); 
        // pubfunc.getContent signals failure with the string http_error_400; any other text is
        // parsed as XML. Parse errors and missing tags throw to the caller, and the caller in
        // onCreate ignores them.
        if (!xml.equalsIgnoreCase("http_error_400")) {  
    		//解析返回的xml数据
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); 
        	DocumentBuilder builder = dbf.newDocumentBuilder(); 
        	InputStream xmlss = new ByteArrayInputStream(xml.getBytes());
        	Document document = builder.parse(xmlss);
        	Element root = document.getDocumentElement(); 
		
        	// Every tag is read before any shared field is written. item(0) is null for a missing
        	// tag and getFirstChild is null for an empty one, so either case throws a
        	// NullPointerException before any state changes.
        	int data_error= Integer.parseInt(root.getElementsByTagName("error").item(0).getFirstChild().getNodeValue());
        	if(data_error==0){
	        	String data_name = root.getElementsByTagName("name").item(0).getFirstChild().getNodeValue();
	        	String data_areano = root.getElementsByTagName("areano").item(0).getFirstChild().getNodeValue();
	        	String data_areaname = root.getElementsByTagName("areaname").item(0).getFirstChild().getNodeValue();
	        	String data_userpic = root.getElementsByTagName("userpic").item(0).getFirstChild().getNodeValue();
	        	String data_usersex = root.getElementsByTagName("usersex").item(0).getFirstChild().getNodeValue();
	        	String data_userage = root.getElementsByTagName("userage").item(0).getFirstChild().getNodeValue();
	        	String data_email = root.getElementsByTagName("email").item(0).getFirstChild().getNodeValue();
	        	String data_rsgy = root.getElementsByTagName("rsgy").item(0).getFirstChild().getNodeValue();
	        	String data_walkkm = root.getElementsByTagName("userkm").item(0).getFirstChild().getNodeValue();
	        	String data_compname = root.getElementsByTagName("c_compname").item(0).getFirstChild().getNodeValue();
	        	String data_add = root.getElementsByTagName("c_add").item(0).getFirstChild().getNodeValue();
	        	String data_xueli = root.getElementsByTagName("c_xueli").item(0).getFirstChild().getNodeValue();
	        	String data_job = root.getElementsByTagName("c_job").item(0).getFirstChild().getNodeValue();
	        	String data_mob = root.getElementsByTagName("c_mob").item(0).getFirstChild().getNodeValue();
	        	String data_qq = root.getElementsByTagName("c_qq").item(0).getFirstChild().getNodeValue();
	        	String data_yahoo = root.getElementsByTagName("c_yahoo").item(0).getFirstChild().getNodeValue();
	        	String data_wymb = root.getElementsByTagName("userwymb").item(0).getFirstChild().getNodeValue();
	        	String data_wxopenid = root.getElementsByTagName("c_openid").item(0).getFirstChild().getNodeValue();
	        	String data_wxunionid = root.getElementsByTagName("c_unionid").item(0).getFirstChild().getNodeValue();
	        	String data_uservip = root.getElementsByTagName("c_vip").item(0).getFirstChild().getNodeValue();
	        	
	        	// The server sends 0 for blank values, and these fields turn it back into an empty
	        	// string. Sex, age, km, likes, description, http, background and vip level keep a
	        	// literal 0.
	        	if(data_name.equalsIgnoreCase("0")) data_name="";
	        	if(data_areano.equalsIgnoreCase("0")) data_areano="";
	        	if(data_areaname.equalsIgnoreCase("0")) data_areaname="";
	        	if(data_userpic.equalsIgnoreCase("0")) data_userpic="";
	        	if(data_email.equalsIgnoreCase("0")) data_email="";
	        	if(data_rsgy.equalsIgnoreCase("0")) data_rsgy="";
	        	if(data_compname.equalsIgnoreCase("0")) data_compname="";
	        	if(data_add.equalsIgnoreCase("0")) data_add="";
	        	if(data_xueli.equalsIgnoreCase("0")) data_xueli="";
	        	if(data_job.equalsIgnoreCase("0")) data_job="";
	        	if(data_mob.equalsIgnoreCase("0")) data_mob="";
	        	if(data_qq.equalsIgnoreCase("0")) data_qq="";
	        	if(data_yahoo.equalsIgnoreCase("0")) data_yahoo="";
	        	if(data_wxopenid.equalsIgnoreCase("0")) data_wxopenid="";
	        	if(data_wxunionid.equalsIgnoreCase("0")) data_wxunionid="";
	        	//读取微信号
	        	String data_wxid="";
	        	// The WeChat id sits in the c_yahoo field after the marker 1: and ends at the next
	        	// semicolon or the end of the string. With 0:x;1:abc;2:y it becomes abc; without
	        	// 1: it stays empty.
	        	if (data_yahoo.indexOf("1:")>=0){
	        		data_wxid=data_yahoo.substring(data_yahoo.indexOf("1:")+2);
	        		if (data_wxid.indexOf(";")>=0) data_wxid=data_wxid.substring(0,data_wxid.indexOf(";"));
	        	}   
	        	
	        	String data_like = root.getElementsByTagName("c_like").item(0).getFirstChild().getNodeValue();
	        	String data_describ = root.getElementsByTagName("c_describ").item(0).getFirstChild().getNodeValue();
	        	String data_http = root.getElementsByTagName("c_chinhttp").item(0).getFirstChild().getNodeValue();
	        	
	        	String data_uesrlocpic = "";
	        	// A one-character picture value is treated as none. Longer values are resolved to
	        	// a local path through getImageURI, and a failure leaves the local path empty.
	        	if (data_userpic.length()==1){
	        		data_userpic="";
	        	} else {
		        	try{
		        		data_uesrlocpic=((pubapplication)getApplication()).getImageURI(data_userpic);
					}catch(Exception e){}
	        	}
	        	//微网站背景
	        	String data_wymblocpic = ((pubapplication)getApplication()).c_pub_webdomain_m+"/img/blog/top_"+data_wymb+".jpg";
				// The background picture path is built as top_<number>.jpg on the main domain and
				// replaced by getImageURI's result when that call succeeds; on an exception the
				// remote path stays.
				try{
					data_wymblocpic=((pubapplication)getApplication()).getImageURI(data_wymblocpic);
				}catch(Exception e){}
	        	
				((pubapplication)getApplication()).c_pub_cur_user=tmp_user;
				((pubapplication)getApplication()).c_pub_cur_name=data_name;
				((pubapplication)getApplication()).c_pub_cur_pic=data_userpic;
				((pubapplication)getApplication()).c_pub_cur_locpic=data_uesrlocpic;
				((pubapplication)getApplication()).c_pub_cur_sex=data_usersex;
				((pubapplication)getApplication()).c_pub_cur_age=data_userage;
				((pubapplication)getApplication()).c_pub_cur_area=data_areano;
				((pubapplication)getApplication()).c_pub_cur_areaname=data_areaname;
				((pubapplication)getApplication()).c_pub_cur_walkkm=data_walkkm;
				((pubapplication)getApplication()).c_pub_cur_rsgy=data_rsgy;
				((pubapplication)getApplication()).c_pub_cur_mob=data_mob;
				((pubapplication)getApplication()).c_pub_cur_email=data_email;
				((pubapplication)getApplication()).c_pub_cur_wxid=data_wxid;
				((pubapplication)getApplication()).c_pub_cur_qqid=data_qq;
				((pubapplication)getApplication()).c_pub_cur_compname=data_compname;
				((pubapplication)getApplication()).c_pub_cur_address=data_add;
				((pubapplication)getApplication()).c_pub_cur_xueli=data_xueli;
				((pubapplication)getApplication()).c_pub_cur_job=data_job;
				((pubapplication)getApplication()).c_pub_cur_like=data_like;
				((pubapplication)getApplication()).c_pub_cur_desc=data_describ;
				((pubapplication)getApplication()).c_pub_cur_http=data_http;
				((pubapplication)getApplication()).c_pub_cur_wymb=data_wymb;
				((pubapplication)getApplication()).c_pub_cur_wymbpic=data_wymblocpic;
				((pubapplication)getApplication()).c_pub_cur_wxopenid=data_wxopenid;
				((pubapplication)getApplication()).c_pub_cur_wxunionid=data_wxunionid;
				((pubapplication)getApplication()).c_pub_cur_uservip=data_uservip;
				//写入本地库
				((pubapplication)getApplication()).UpdateSQLUser(tmp_user, ((pubapplication)getApplication()).c_pub_cur_mob, "", data_name, tmp_pass, data_userpic, data_uesrlocpic, 
						data_usersex, data_userage, data_areano, data_areaname, 
						data_email, data_rsgy, data_walkkm, 1, 1, "", "", 
						"", "", data_xueli, data_job, data_wxid, data_qq, data_like, data_describ,data_http,data_wymb, data_wymblocpic,
						data_compname,data_add,"",data_wxopenid,data_wxunionid,data_uservip);
	    	}
        }
	}
    //保存我的微网站设置
	private void saveusermymbdata(String tmp_user,String tmp_username,String tmp_mymb) {
		// Posts the user id, name and background number with c_model 2 to the user-update URL.
		// http_error_400 means a network failure; any other reply is parsed as a number, and
		// nonzero means success. A non-numeric reply throws inside the try and shows the failure
		// toast. Job 1 calls this on the worker thread, which prepares a Looper before the call.
		try{
            Map<String,String> map = new HashMap<String,String>(); 
            map.put("c_model","2"); 
            map.put("cuserno",tmp_user); 
            map.put("cName", tmp_username);
            map.put("cwymb", tmp_mymb);
            map.put("c_ac","ACCESS_KEY_PLACEHOLDER");
            String tmp_weburl=((pubapplication)getApplication()).c_pub_cur_webmain_m;
    		if(tmp_weburl.length()==0) tmp_weburl=((pubapplication)getApplication()).c_pub_webdomain_m;
            String returnid=pubfunc.sendPostRequest(tmp_weburl+((pubapplication)getApplication()).c_update_user_url, map, "utf-8",6);
            
            if(returnid.equalsIgnoreCase("http_error_400")){
            	((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_loaderror));
            } else {
      			// Float.parseFloat accepts replies such as 1 or 1.0 as success; 0 or 0.0 means the
      			// server refused.
      			if(Float.parseFloat(returnid)!=0){ 
      				((pubapplication)getApplication()).showpubToast("设置成功！");
        		} else {
        			((pubapplication)getApplication()).showpubToast("对不起，设置失败！"); 
        		}
            }
		 }catch(Exception e){
			 ((pubapplication)getApplication()).showpubToast("对不起，设置失败！"); 
		 }
	}
	
	//当前最新天气预报
	private void readcurcityweather(){
		    	// Opens the area's weather page on the gl domain in webmain with sharing on. The
		    	// display name comes from readmorecitytoone with 2 and falls back to the full
		    	// stored area name when that is empty.
		    	if(((pubapplication)getApplication()).c_pub_cur_area.length()>0){
					String w_url=((pubapplication)getApplication()).c_pub_gl_domainau+"/city/weather.asp?areano="+
									((pubapplication)getApplication()).c_pub_cur_area;
					String w_name=((pubapplication)getApplication()).readmorecitytoone(((pubapplication)getApplication()).c_pub_cur_areaname,2);
					if(w_name.length()==0) w_name=((pubapplication)getApplication()).c_pub_cur_areaname;
					callopenweb(w_url,0,1,w_url,w_name+"7天天气预报",w_name+"最近一周天气预报、生活指数、穿衣指数...",0);	
		    	} else {
		    		((pubapplication)getApplication()).showpubToast("无法定位当前城市，不能查看一周天气！");	
		    	}    		
	}
	 
	//普通窗口
	private void callopenweb(String c_url,int tmp_z,int tmp_s,String tmp_s_url,String tmp_s_name,String tmp_s_text,int tmp_fh){
		  // Opens webmain with a zoom flag, a share flag, the page link, and the share link, name
		  // and text. A tmp_fh of 1 starts it for a result under RETURN_PAY_CODE, so
		  // onActivityResult can refresh the ad data; every other value is a plain start. Without
		  // a network, only a toast appears.
		  if(((pubapplication)getApplication()).isNetworkAvailable()){
			  // The loading overlay shows now and hides one second after startActivity returns,
			  // covering the switch to the next screen.
			  closeloadshowpar(true);
	 	 	  Intent intent = new Intent();  
	 	 	  intent.setClass(UserMain.this, webmain.class);  
	 	 	  Bundle bundle = new Bundle();  
	 	 	  bundle.putInt("c_zoom",tmp_z);
	 	 	  bundle.putInt("c_share",tmp_s);
	 	 	  bundle.putString("c_cur_url",c_url);
	 	 	  bundle.putString("c_share_url",tmp_s_url);
	 	 	  bundle.putString("c_share_name",tmp_s_name);
	 	 	  bundle.putString("c_share_text",tmp_s_text); 
	 	 	  intent.putExtras(bundle);
	 	 	  if(tmp_fh==1){
		 	 	 startActivityForResult(intent,RETURN_PAY_CODE);
	 	 	  } else {
	 	 		startActivity(intent); 
	 	 	  }
	 	 	  closeloadshowpar(false);
		  } else {
		 		((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		  }
	  }
	
	/**
	 * Opens coopwebmain for any link, with blank user fields, web grade 0 and sharing off. The
	 * network check and overlay timing match callopenweb.
	 */
	private void callopenwebtwo(String c_url){
		  if(((pubapplication)getApplication()).isNetworkAvailable()){
			  closeloadshowpar(true);
	 	 	  Intent intent = new Intent();  
	 	 	  intent.setClass(UserMain.this, coopwebmain.class);  
	 	 	  Bundle bundle = new Bundle();  
	 	 	  bundle.putString("c_cur_url",c_url);
	 	 	  bundle.putString("c_cur_user","");
	 	 	  bundle.putString("c_cur_username","");
	 	 	  bundle.putString("c_cur_userpic","");
	 	 	  bundle.putString("c_cur_usersex","");
	 	 	  bundle.putString("c_cur_area","");
	 	 	  bundle.putString("c_cur_areaname","");
 	 		  bundle.putString("c_cur_wzgrade","0");
	 	 	  bundle.putInt("c_share",0);     
	 	 	  bundle.putString("c_share_pic","");     
	  	 	  bundle.putInt("c_share_sort",0);    
	  	 	  bundle.putInt("c_share_ms",0);    
	 	 	  intent.putExtras(bundle);
	 	 	  startActivity(intent); 
	 	 	  closeloadshowpar(false);
		  } else {
		 		((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		  }
	  }
	 
	 /**
	  * Pull cycle messages: MSG_LOADING reschedules itself as MSG_LOADED after 100 ms, and
	  * MSG_LOADED ends the cycle. Nothing is loaded in between, so a pull only flashes the header.
	  */
	 private static final int MSG_LOADING = 1;  
	 private static final int MSG_LOADED = 2;  
	 /**
	  * Created while the activity is constructed on the main thread, so pull_dataloaded runs
	  * there.
	  */
	 private Handler pull_mHandler = new Handler() {  
		 @Override  
		 public void handleMessage(Message msg) { 
			 switch (msg.what) {  
			 	case MSG_LOADING:  
			 	sendEmptyMessageDelayed(MSG_LOADED, 100);  
			 	break;  
			 	case MSG_LOADED:  
			 	pull_dataloaded();  
			 	break;  
			 }  
		  }  
	};  
		  
	private TextView mActionText;  

	private TextView mTimeText;  
	/**
	 * True from onSnapToTop until pull_dataloaded; it stops a second cycle from starting while one
	 * is already running.
	 */
	private boolean mInLoading = false;  
	
	//推拉数据加载完成后调用  
	private void pull_dataloaded() {
	    // Guarded by mInLoading so a stray MSG_LOADED does nothing. Stop-in-action-view is turned
	    // off before the header is hidden.
	    if (mInLoading) {  
	        mInLoading = false;  
	        // 停止刷新  
	        mPullLayout.setEnableStopInActionView(false);  
	        mPullLayout.hideActionView();  
	    }  
	}
	  
	/**
	 * The remaining pull callbacks are required by the interfaces and do nothing here.
	 */
	@Override  
	public void onPullOut() { 
	}   
	
    //滑动到顶部时调用
	@Override  
	public void onSnapToTop() {  
	    // Keeps the header in its action view and starts the cycle only when no cycle is running.
	    if (!mInLoading) {  
	        mInLoading = true;  
	        mPullLayout.setEnableStopInActionView(true);  
	        // 发布刷新命令  
	        pull_mHandler.sendEmptyMessage(MSG_LOADING);  
	    }  
	}

  
	@Override  
	public void onPullIn() {  
	}


	@Override  
	public void onShow() {  
	}


	@Override  
	public void onHide() {  
	}
	
 //页面返回结果
 @Override    
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	 // Only RETURN_PAY_CODE with RESULT_OK refreshes the ad data. Every result, whatever its code,
	 // then goes to super and to UMShareAPI so the Umeng share panel can report its outcome.
	 switch (requestCode) {  
	 	case RETURN_PAY_CODE:  
		 	if (resultCode == RESULT_OK) {  
		 		((pubapplication)getApplication()).readwebuseraddata("18",((pubapplication)getApplication()).c_pub_cur_user);	
		 	} 
	 		break;  
	 }
	 	super.onActivityResult(requestCode, resultCode, data);
	 	UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
 } 
	
	//线程结果处理
	private Handler load_handler = new Handler()
	{ 
		// Receives load_Thread results on the main thread, keyed by the job number in what, plus
		// message 11 posted from onResume.
		public void handleMessage(Message msg) {
			switch (msg.what) { 
			  case 1: //修改微网站背景
				    // Job 1 recolours the text, loads the background picture path the worker just
				    // wrote, and then hides the loading overlay one second later.
				    readmbtextcolor();
				    ImageManager2.from(UserMain.this).displayImage(img_usermain_blog_bg,((pubapplication)getApplication()).c_pub_cur_wymbpic, R.drawable.bg_no, 0, 0,1,1);
					closeloadshowpar(false);
					break; 
			  case 2: //读取天气
					// Job 2 hands the raw weather reply to readwebweatherdatatoxml, then calls
					// onWeather(1) to re-read the cache without fetching again.
					String tmp_xml=msg.getData().getString("msg_a");
					((pubapplication)getApplication()).readwebweatherdatatoxml(tmp_xml);
					onWeather(1);
					showweatherico();
					break;
			  case 11://微信设置成功
					((pubapplication)getApplication()).showpubDialog(UserMain.this, "提示", "微信授权绑定成功！请在微信中关注“口袋推广名片”公众号：example_mp，点击个人中心进入即可完成全部绑定。");
				break;  
			  case 20: //读取所有授权
					// Job 20 parses the reply with readwebauyousetdatatoxml; @error@ resets
					// c_cur_auyouset to 0 so a later onCreate fetches again.
					String tmp_xml_aa=msg.getData().getString("msg_a");
					tmp_xml_aa=((pubapplication)getApplication()).readwebauyousetdatatoxml(tmp_xml_aa);	
					if(tmp_xml_aa.equalsIgnoreCase("@error@")){
						((pubapplication)getApplication()).c_cur_auyouset=0;
					}
					//友盟推送设置
					if(((pubapplication)getApplication()).c_pub_cur_user.length()>0 && !((pubapplication)getApplication()).c_pub_cur_xxtsflag.equalsIgnoreCase("1")){
						((pubapplication)getApplication()).mPushAgent.addAlias(((pubapplication)getApplication()).c_pub_cur_user.toLowerCase(), "ixvevio_kdtg", new UTrack.ICallBack()
						{   
							 
							// Registers the lower-cased user id as a push alias, only while the
							// stored flag is not 1. On success the flag 1 is kept both in memory
							// and in the local table, so later runs skip the registration.
							@Override
						    public void onMessage(boolean isSuccess,String message)
						    {
								if (isSuccess) {
									((pubapplication)getApplication()).c_pub_cur_xxtsflag="1";
									((pubapplication)getApplication()).UpdateSQLUserXXTS(((pubapplication)getApplication()).c_pub_cur_user.toLowerCase(), "1");
						        }
						    }
					    });
					}
									
				break; 	
			 }  
	   }
		
	 };
	
    //线程读取
	private void load_Thread(final int tmp_lb,final int tmp_load) {
		// Runs job tmp_lb on a new thread and posts its result to load_handler with what equal to
		// tmp_lb. Job 1 saves the background choice, job 2 fetches weather, job 20 fetches
		// authorization settings. A tmp_load of 1 shows the loading overlay first, and only job
		// 1's handler hides it. Without a network, only a toast is shown and nothing starts.
		if(((pubapplication)getApplication()).isNetworkAvailable()){
				cur_tmp_returnxml="";
				if (tmp_load==1) closeloadshowpar(true);
				
				  Thread t =new Thread(new Runnable() {  
	             public void run()  
	             {  
	                     // Prepares a Looper so code on this thread that needs one, such as the
	                     // toasts in saveusermymbdata, can run.
	                     Looper.prepare();
	                     Message msg = new Message(); 
	                     msg.what = tmp_lb; 
	                     switch(tmp_lb){ 
	                       case 1://修改微网站图片 
	                    	    // Job 1 rebuilds the background picture path from the number and
	                    	    // stores it in the shared field before load_handler reads it. It
	                    	    // then writes the path to the local table, with blanks for the
	                    	    // other columns, and posts the choice to the server.
	                    	    String data_wymblocpic = ((pubapplication)getApplication()).c_pub_webdomain_m+"/img/blog/top_"+((pubapplication)getApplication()).c_pub_cur_wymb+".jpg";
	                    		try{
	                    			data_wymblocpic=((pubapplication)getApplication()).getImageURI(data_wymblocpic);
	                    		}catch(Exception e){}
								((pubapplication)getApplication()).c_pub_cur_wymbpic=data_wymblocpic;
		 	 					//写入本地库
								((pubapplication)getApplication()).UpdateSQLUser(((pubapplication)getApplication()).c_pub_cur_user, "", "", "","", "", "", "", "", 
										"", "", "", "", "", 0, 0, "0", "", "", "","",
										"", "", "", "", "", "", ((pubapplication)getApplication()).c_pub_cur_wymb, data_wymblocpic,
										"","","","","","");	
								saveusermymbdata(((pubapplication)getApplication()).c_pub_cur_user,((pubapplication)getApplication()).c_pub_cur_name,((pubapplication)getApplication()).c_pub_cur_wymb);
		                        break; 	 
	                       case 2://读取天气
				        		Bundle bundle2 = new Bundle(); 
				        		String returnxml = ((pubapplication)getApplication()).readwebweatherdata("10");
		        				// An empty reply is retried once, and a second empty reply is
		        				// passed on as it is; job 20 below does the same.
		        				if (returnxml.length()<1) returnxml = ((pubapplication)getApplication()).readwebweatherdata("10");
		        			 	bundle2.putString("msg_a",returnxml);
		        				msg.setData(bundle2);
				                break; 
						   case 20://读取所有授权
				        		Bundle bundle = new Bundle();
				        		cur_tmp_returnxml = ((pubapplication)getApplication()).readwebauyousetdata();
				        		if (cur_tmp_returnxml.length()<1) cur_tmp_returnxml = ((pubapplication)getApplication()).readwebauyousetdata();
		        			    bundle.putString("msg_a",cur_tmp_returnxml);
		        				msg.setData(bundle);
	      						break;
	                     }
	                     
	                     // Sent only after the job's writes, so load_handler reads the updated
	                     // shared fields.
	                     load_handler.sendMessage(msg);  
	                  	 // Process the message queue
	                     Looper.myLooper().quitSafely();//处理完已有消息后结束本线程
	                     Looper.loop();
	                 
	              	}  
                }); 
                t.start();
		} else {
			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
     }
	
	//显示或延时隐藏加载提示
	private void closeloadshowpar(final boolean b_flag) {  
		// true shows the loading overlay at once. false hides it 1000 ms later through a Handler
		// on the calling thread's Looper, so a show that follows a hide within that second is
		// undone by the pending hide.
		if(b_flag){
			loadshowFramelayout.setVisibility(View.VISIBLE);
		} else {
		   new Handler().postDelayed(new Runnable(){  
	          public void run() {  
	        	  loadshowFramelayout.setVisibility(View.GONE);
	          }  
	       }, 1000); 
		}
	}
	
	//文字颜色
	private void readmbtextcolor(){
		// Background numbers 2, 12, 20, 22, 26, 27, 29, 32, 34, 35, 36, 42, 46, 55, 57, 58 and 60
		// get black header text. Every other number gets white text with a grey area line. An
		// empty background number leaves the colours unchanged, and non-numeric text throws.
		if(((pubapplication)getApplication()).c_pub_cur_wymb.length()>0){
			switch(Integer.valueOf(((pubapplication)getApplication()).c_pub_cur_wymb)){
			case 2:
			case 12:
			case 20:
			case 22:
			case 26:
			case 27:
			case 29:
			case 32:
			case 34:
			case 35:
			case 36:
			case 42:
			case 46:
			case 55:
			case 57:
			case 58:
			case 60:
				txt_usermain_user.setTextColor(getResources().getColor(R.color.black));
				txt_usermain_rsgy.setTextColor(getResources().getColor(R.color.black));
				txt_usermain_userid.setTextColor(getResources().getColor(R.color.black));
				txt_usermain_areaname.setTextColor(getResources().getColor(R.color.black));
				txt_usermain_weather.setTextColor(getResources().getColor(R.color.black));
				break;
			default:
				txt_usermain_user.setTextColor(getResources().getColor(R.color.white_n));
				txt_usermain_rsgy.setTextColor(getResources().getColor(R.color.white_n));
				txt_usermain_userid.setTextColor(getResources().getColor(R.color.white_n));
				txt_usermain_areaname.setTextColor(getResources().getColor(R.color.grey));
				txt_usermain_weather.setTextColor(getResources().getColor(R.color.white_n));
				break;
			}
		}
	}
	
	
	/*-------------------------------------*/
	
 	@Override
 	protected void onDestroy() {
 	  // Clears the avatar view's background and reference, and recycles mBitmap when it is still
 	  // live, before the platform teardown.
 	  if(img_userlogo!=null) {
 			img_userlogo.setBackgroundDrawable(null);
 			img_userlogo=null;
 		}
 	  if(mBitmap!=null){ 
	 		if (!mBitmap.isRecycled()){ 
	 			mBitmap.recycle() ; 
	 			mBitmap=null; 
	 			System.gc(); 
	 		}
	 	}
 		super.onDestroy();
 	}
	
	@Override
    protected void onPause() {
    	super.onPause();
    	// Pairs the Umeng analytics pause with the onResume call.
    	MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onResume() {
    	// Writes the static TOP_SHOW_HEIGHT again. For a signed-in user, it then redraws the
    	// header, counters, account icons, membership label and menu button from the shared
    	// fields, so values changed while this screen was hidden appear. All of this runs before
    	// super.onResume.
    	PullRefreshLayout.TOP_SHOW_HEIGHT=getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
    	if(((pubapplication)getApplication()).c_pub_cur_user.length()!=0){
    		if(((pubapplication)getApplication()).c_pub_cur_locpic.length()>1){
    			ImageManager2.from(UserMain.this).displayImage(img_userlogo,((pubapplication)getApplication()).c_pub_cur_locpic, R.drawable.no_person_c, 120, 120,0,2);
    		} else if (((pubapplication)getApplication()).c_pub_cur_pic.length()>1){
    			ImageManager2.from(UserMain.this).displayImage(img_userlogo, ((pubapplication)getApplication()).c_pub_cur_pic, R.drawable.no_person_c, 120, 120,0,2);
    		}
    		txt_usermain_user.setText(((pubapplication)getApplication()).c_pub_cur_name);
    		txt_usermain_rsgy.setText(((pubapplication)getApplication()).c_pub_cur_rsgy);
	    	txt_usermain_jfcount.setText(((pubapplication)getApplication()).c_pub_userjf_count);
 			txt_usermain_adcount.setText(((pubapplication)getApplication()).c_pub_userad_count);
 			txt_usermain_xjcount.setText(((pubapplication)getApplication()).c_pub_userxj_count);
 			txt_usermain_wtcount.setText(((pubapplication)getApplication()).c_pub_userwt_count); 	
 			if(((pubapplication)getApplication()).c_pub_userwt_tgzt.equalsIgnoreCase("1")){
 				txt_usermain_wthint.setText("当前委托推广剩余展示数 (投放中)");
 			} else {
 				txt_usermain_wthint.setText("当前委托推广剩余展示数 (已暂停)");
 			}
 			// Float.valueOf needs c_pub_userwt_count to be numeric text; a value of 0 or below
 			// hides the promotion row.
 			if(Float.valueOf(((pubapplication)getApplication()).c_pub_userwt_count)>0){
 				lay_usermain_wttg.setVisibility(View.VISIBLE);
 			} else {
 				lay_usermain_wttg.setVisibility(View.GONE);
 			}
 			
 			if(((pubapplication)getApplication()).c_pub_cur_swb_uid.length()>0){
 				img_username_sinaweibo.setImageResource(R.drawable.sina_checked);
    		} else {
    			img_username_sinaweibo.setImageResource(R.drawable.sina_uncheck);
    		}
    	    if(((pubapplication)getApplication()).c_pub_cur_qwb_user.length()>0){
    	    	img_username_qqweibo.setImageResource(R.drawable.qq_checked);
    	    } else {
    	    	img_username_qqweibo.setImageResource(R.drawable.qq_uncheck);
    	    }

    	    // A background change flagged elsewhere is applied once: the flag is cleared and job 1
    	    // runs with the overlay.
    	    if(((pubapplication)getApplication()).c_pub_cur_wymbflag.equalsIgnoreCase("1")) {
    	    	//修改背景图片
    	    	((pubapplication)getApplication()).c_pub_cur_wymbflag="0";
    	    	load_Thread(1,1);
    	    }
    	    if (((pubapplication)getApplication()).c_pub_cur_areaname.length()>1) txt_usermain_areaname.setText("地区："+((pubapplication)getApplication()).readmorecitytoone(((pubapplication)getApplication()).c_pub_cur_areaname,3));

 		    // The membership button shows only with the |hyfw| token. Its label follows
 		    // c_cur_jf_isktsy unless the vip level below overrides it.
 		    if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|hyfw|")>=0){
	    		btn_usermain_hyfw.setVisibility(View.VISIBLE);
	    	} else {
	    		btn_usermain_hyfw.setVisibility(View.GONE);
	    	}
	    	if(((pubapplication)getApplication()).c_cur_jf_isktsy.equalsIgnoreCase("1")){
	    		btn_usermain_hyfw.setText("升级普通会员");
	    	} else {
	    		btn_usermain_hyfw.setText("升级VIP会员");
	    	}
	    	// Vip levels 1, 2 and 6 get the VIP label, the help button text and the certified
	    	// icon. Levels 4 and 5 change only the label text. Any other value shows as free with
	    	// the question icon.
	    	if(((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("1") || ((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("2") || ((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("6")){
		    	btn_usermain_hyfw.setText("VIP会员说明");
	    		txt_usermain_hyhint.setText("VIP会员");
	    		img_username_hypic.setImageResource(R.drawable.icon_rz);
	    	} else if(((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("4")){
	    		txt_usermain_hyhint.setText("专享会员");
	    	} else if(((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("5")){
	    		txt_usermain_hyhint.setText("普通会员");
	    	} else {
	    		txt_usermain_hyhint.setText("免费会员");
	    		img_username_hypic.setImageResource(R.drawable.yiwen_normal);
	    	}
    	}
    	
    	//设置微信openid是否返回！
    	if(((pubapplication)getApplication()).c_cur_wyxreturn_flag==2 && ((pubapplication)getApplication()).c_tmp_login_unionid.length()>0){
    		((pubapplication)getApplication()).c_cur_wyxreturn_flag=0;
    		// A pending WeChat bind is complete once c_tmp_login_unionid is filled. The flag
    		// returns to 0, the bind panel hides, and message 11 shows the success dialog through
    		// load_handler.
    		lay_usermain_bdwx.setVisibility(View.GONE);
    		//提示绑定成功
			Message msg = new Message(); 
            msg.what = 11; 
            load_handler.sendMessage(msg); 
    	}
    	super.onResume();
    	MobclickAgent.onResume(this);
    }
	  
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Back brings Kdtgmain forward, like the return control. super.onKeyDown is never called,
		// and false is returned for every key.
		if(keyCode==KeyEvent.KEYCODE_BACK){ 
	 			Intent mainIntent = new Intent();
	 	 	    mainIntent.setClass(UserMain.this, Kdtgmain.class);
	 	 	    mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	 			startActivity(mainIntent); 
	    } 
	    return false; 
	}
	
 /*-------------------------------------*/
    
}
