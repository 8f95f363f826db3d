/*
 * Drives the app's home screen. It starts push and analytics, runs one-time setup on the shared
 * pubapplication object, builds two full-screen overlays (a loading cover and a drop-down menu),
 * and wires every home tile to a sign-in check and a feature flag before opening another screen or
 * a web page. Almost all state lives on pubapplication, which is read through getApplication() and
 * changed both here and elsewhere. Network reads run on a worker thread in load_Thread and come
 * back through load_handler on the main thread, which may start the APK update flow in
 * apkupdatedownhint, Receiver_DownAPK and apk_update. onInit must run before onGoInJump, because a
 * jump can open a web page and show the loading cover that onInit creates.
 */
package com.ixvevio.kdtg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixvevio.kdtg.tools.MD5;
import com.ixvevio.kdtg.tools.MMAlert;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class Kdtgmain extends Activity
{
    /**
     * Full-screen overlay holding the menu list. It is added to kdtgmain_RLayout in onInit and is
     * shown or hidden by the menu button, by its close text and by any item tap.
     */
    private View menulistFramelayout = null; //菜单列表Frame
    /**
     * Full-screen loading cover that closeloadshowpar(true) shows while a web screen is launched;
     * it stays null until onInit inflates it.
     */
    private View loadshowFramelayout = null; //载入显示Frame
    private ListView listV_framemenulist = null; //菜单列表
    /**
     * Backing rows for the menu ListView. getmenuData appends to this list and the item click
     * handler indexes it by position, so the row order and the list positions must stay the same.
     */
    List<Map<String, Object>> menulist_data = new ArrayList<Map<String, Object>>();//菜单列表
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, because requesting a
		// window feature after content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //无标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kdtgmain);
		/**************友盟推送开始********************/
		pubapplication.getInstance().addActivity(this);
        //严格模式
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 ) {  
        	// Only above Gingerbread MR1: disk and network work on this thread is only logged, but
        	// a leaked SQLite object makes the VM policy kill the process through penaltyDeath.
        	StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()   
            .detectDiskReads().detectDiskWrites().detectNetwork()   
            .penaltyLog().build());   
        	StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()   
            .detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());   
        } 
		//注册推送服务
		pubapplication.mPushAgent = PushAgent.getInstance(this);
		// The agent is kept in a static field on pubapplication, so load_handler can later add the
		// user alias through it.
		pubapplication.mPushAgent.onAppStart();
		pubapplication.mPushAgent.enable(null);
		/**************友盟推送结束********************/
		Bundle bundle = getIntent().getExtras();
		// Both values come from the launching intent's extras and steer onGoInJump, so the
		// launching intent has to carry an extras bundle here.
		c_in_type = bundle.getString("c_in_type");
		c_in_value = bundle.getString("c_in_value");
		// onInit runs first because onGoInJump can call callopenwebtwo, which needs the loading
		// cover built in onInit.
		onInit();
		onGoInJump();//传入进入页面
	}

	private String c_in_type = ""; //传入类型
	private String c_in_value = ""; //传入进入的值
	private void onInit()
	{
		// Table columns are checked only while no user is signed in, that is, while c_pub_cur_user
		// is empty.
		if(((pubapplication)getApplication()).c_pub_cur_user.length() == 0){
			((pubapplication)getApplication()).checktablecolumn();//检测表列
		}
		((pubapplication)getApplication()).readlocationclient(); //读取定位
		// The server is probed only while no main web address has been resolved; onResume repeats
		// the same check.
		if(((pubapplication)getApplication()).c_pub_cur_webmain_m.length() == 0){
			((pubapplication)getApplication()).readpingwebserver();//服务器连接
		}
		// c_cur_auyouset is set to 1 before the worker starts, so the onResume that follows
		// onCreate does not start a second read. load_handler puts it back to 0 when parsing
		// fails, which lets a later onResume retry.
		if(((pubapplication)getApplication()).c_cur_auyouset == 0){
			((pubapplication)getApplication()).c_cur_auyouset = 1;
			load_Thread(20);//检测软件升级
		}
		//设置分辨率，若没有读取到
		if(((pubapplication)getApplication()).c_pub_cur_displaymetrics == 480){
			DisplayMetrics dm = new DisplayMetrics();  
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			((pubapplication)getApplication()).c_pub_cur_displaymetrics = dm.widthPixels;
			((pubapplication)getApplication()).c_pub_cur_displaymetrics_h = dm.heightPixels;
		}
		//载入列表
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow,null);
		RelativeLayout kdtgmain_RLayout = (RelativeLayout)findViewById(R.id.kdtgmain_RLayout);
		// Both overlays are added after the layout's own children, so they draw on top of the home
		// tiles, and both start hidden.
		kdtgmain_RLayout.addView(loadshowFramelayout,
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT));
		loadshowFramelayout.setVisibility(View.GONE);
		/*************Menu菜单*****************/
		menulistFramelayout = super.getLayoutInflater().inflate(R.layout.framemenulist,null);
		// This overlay is added after the loading cover, so the menu draws above it when both are
		// visible.
		kdtgmain_RLayout.addView(menulistFramelayout,
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT));
		menulistFramelayout.setVisibility(View.GONE);
		// The menu list is wired only after menulistFramelayout exists, because onListMenuInit
		// looks up its views inside that overlay.
		onListMenuInit();

		img_kdtgmain_tzpic = (ImageView)findViewById(R.id.img_kdtgmain_tzpic);
		lay_kdtgmain_tz = (LinearLayout)findViewById(R.id.lay_kdtgmain_tz);
		// The promotion strip stays hidden until load_handler finds a promotion picture.
		lay_kdtgmain_tz.setVisibility(View.GONE);
		lay_kdtgmain_tz.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// c_cur_tz_flag_a picks the action. 0 disables the strip, 1 opens the URL in
				// webmain, 4 does the same with the user id appended when signed in, 2 hands the
				// URL to any app through ACTION_VIEW, and 3 treats the value as a market package
				// id. Any other flag does nothing, and a URL of one character or less only shows a
				// toast.
				if(!((pubapplication)getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("0")){
					if(((pubapplication)getApplication()).c_cur_tz_azurl_a.length()>1){
						if(((pubapplication)getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("1")){
							callopenweb(((pubapplication)getApplication()).c_cur_tz_azurl_a,0,0,"","","",0); 
						}else if(((pubapplication)getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("4")){
							String tmp_url = ((pubapplication)getApplication()).c_cur_tz_azurl_a;
							if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
								// The user id is appended as-is with no separator: a stored value
								// ending in user= plus user abc gives user=abc.
								tmp_url += ((pubapplication)getApplication()).c_pub_cur_user;
							}
							callopenweb(tmp_url,0,0,"","","",0); 
						}else if(((pubapplication)getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("2")){
							Uri uri = Uri.parse(((pubapplication)getApplication()).c_cur_tz_azurl_a); 
							Intent intent = new Intent(Intent.ACTION_VIEW,uri); 
							startActivity(intent); 
						}else if(((pubapplication)getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("3")){
							// A missing market app makes startActivity throw
							// ActivityNotFoundException, which is caught here and turned into a
							// toast.
							try{
								Uri uri = Uri.parse("market://details?id="+((pubapplication)getApplication()).c_cur_tz_azurl_a);
								Intent intent = new Intent(Intent.ACTION_VIEW,uri);   
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
								startActivity(intent);
							}catch(Exception e){
								((pubapplication)getApplication()).showpubToast("您手机上还没有安装应用市场，无法下载！");
							}
						}
					}else{
						((pubapplication)getApplication()).showpubToast("暂时没有最新活动内容，不能打开！");
					}
				}
			}
		});
		// The register button shows by default; onResume swaps it with ray_kdtgmain_my once a user
		// is signed in.
		btn_kdtgmain_reg = (Button)findViewById(R.id.btn_kdtgmain_reg);
		btn_kdtgmain_reg.setVisibility(View.VISIBLE);
		btn_kdtgmain_reg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		    	Intent mainIntent = new Intent();
				mainIntent.setClass(Kdtgmain.this, UserLogin.class);
		        startActivity(mainIntent);		
			}
		});
		img_kdtgmain_uphint = (ImageView)findViewById(R.id.img_kdtgmain_uphint);
		img_kdtgmain_uphint.setVisibility(View.GONE);
		ray_kdtgmain_my = (RelativeLayout)findViewById(R.id.ray_kdtgmain_my);
		ray_kdtgmain_my.setVisibility(View.GONE);
		ray_kdtgmain_my.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		    	Intent mainIntent = new Intent(Kdtgmain.this, UserMain.class);
				// REORDER_TO_FRONT brings an existing UserMain instance forward instead of
				// stacking a new one.
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		        startActivity(mainIntent);		
			}
		});
		//菜单设置
		RelativeLayout ray_kdtgmain_menu = (RelativeLayout)findViewById(R.id.ray_kdtgmain_menu);
		ray_kdtgmain_menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Signed-out users are sent to login; signed-in users toggle the menu overlay.
				if(((pubapplication)getApplication()).c_pub_cur_user.length()==0){
			    	Intent mainIntent = new Intent();
					mainIntent.setClass(Kdtgmain.this, UserLogin.class);
			        startActivity(mainIntent);	
				}else{
					if(menulistFramelayout.getVisibility()==View.GONE){
						menulistFramelayout.setVisibility(View.VISIBLE);//显示
					}else{
						menulistFramelayout.setVisibility(View.GONE);
					}
				}
			}
		});
		//资讯
		LinearLayout lay_kdtgmain_jcwz = (LinearLayout)findViewById(R.id.lay_kdtgmain_jcwz);
		lay_kdtgmain_jcwz.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					// Each tile checks its own token in c_cur_dhcd_flag. indexOf must be greater
					// than 0, so a token found at the very start of the string counts as absent
					// and the closed dialog is shown.
					if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|wz|")>0){
				    	Intent mainIntent = new Intent(Kdtgmain.this, Listmain.class);
						Bundle bundle = new Bundle();
						// Listmain gets the same three keys from two tiles; an empty c_in_wzsort
						// here and 13 on the best-examples tile is the only difference between
						// them.
						bundle.putString("c_in_type", "");
						bundle.putString("c_in_value", "");
						bundle.putString("c_in_wzsort", "");
						mainIntent.putExtras(bundle);
						startActivity(mainIntent);
					}else{
						((pubapplication)getApplication()).showpubDialog(Kdtgmain.this, "提示", "对不起，暂时关闭，不能使用！");
					}
			}
		});
		//热门活动 
		LinearLayout lay_kdtgmain_wshd = (LinearLayout)findViewById(R.id.lay_kdtgmain_wshd);
		lay_kdtgmain_wshd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// This tile and most of those below need a signed-in user first, then the feature
				// token. The article, project, best-example, latest-example and lowest-value tiles
				// check only the token.
				if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
					if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|hd|")>0){
				    	Intent mainIntent = new Intent(Kdtgmain.this, ListmainHD.class);
						startActivity(mainIntent);
					}else{
						((pubapplication)getApplication()).showpubDialog(Kdtgmain.this, "提示", "对不起，暂时关闭，不能使用！");
					}
				}else{
					((pubapplication)getApplication()).showpubToast("请先登录注册！");
				}
			}
		});
		//真实项目 
		LinearLayout lay_kdtgmain_zsxm = (LinearLayout)findViewById(R.id.lay_kdtgmain_zsxm);
		lay_kdtgmain_zsxm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|xm|")>0){
				    	Intent mainIntent = new Intent(Kdtgmain.this, ListmainMP.class);
						Bundle bundle = new Bundle();
						// ListmainMP opens with c_in_type 1 here and with 2 from the card tile, so
						// one screen is driven by the type.
						bundle.putString("c_in_type", "1");
						mainIntent.putExtras(bundle);
				    	startActivity(mainIntent);
					}else{
						((pubapplication)getApplication()).showpubDialog(Kdtgmain.this, "提示", "对不起，暂时关闭，不能使用！");
					}
			}
		});
		//最佳示范 
		LinearLayout lay_kdtgmain_zwzsp = (LinearLayout)findViewById(R.id.lay_kdtgmain_zwzsp);
		lay_kdtgmain_zwzsp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|wzsp|")>0){
				    	Intent mainIntent = new Intent(Kdtgmain.this, Listmain.class);
						Bundle bundle = new Bundle();
						bundle.putString("c_in_type", "");
						bundle.putString("c_in_value", "");
						bundle.putString("c_in_wzsort", "13");
						mainIntent.putExtras(bundle);
						startActivity(mainIntent);
					}else{
						((pubapplication)getApplication()).showpubDialog(Kdtgmain.this, "提示", "对不起，暂时关闭，不能使用！");
					}
			}
		});
		//最新示范 
		LinearLayout lay_kdtgmain_zxsp = (LinearLayout)findViewById(R.id.lay_kdtgmain_zxsp);
		lay_kdtgmain_zxsp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|xsp|")>0){
				    	Intent mainIntent2 = new Intent(Kdtgmain.this, ListmainXSP.class);
						startActivity(mainIntent2);
					}else{
						((pubapplication)getApplication()).showpubDialog(Kdtgmain.this, "提示", "对不起，暂时关闭，不能使用！");
					}
			}
		});
		//最低值
		LinearLayout lay_kdtgmain_zdz = (LinearLayout)findViewById(R.id.lay_kdtgmain_zdz);
		lay_kdtgmain_zdz.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|dz|")>0){
				    	Intent mainIntent = new Intent(Kdtgmain.this, ListmainDZ.class);
				    	startActivity(mainIntent);
					}else{
						((pubapplication)getApplication()).showpubDialog(Kdtgmain.this, "提示", "对不起，暂时关闭，不能使用！");
					}
			}
		});
		LinearLayout lay_kdtgmain_qwtp = (LinearLayout)findViewById(R.id.lay_kdtgmain_qwtp);
		lay_kdtgmain_qwtp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
					if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|qwt|")>0){
						String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
						// The code falls back to the default domain when no main address was
						// resolved. For example, an empty c_pub_cur_webmain_m gives
						// c_pub_webdomain_m + c_wyx_mpmob_qwtp + ?c_app=a<name_lm>&user=<user>.
						if(tmp_weburl.length() == 0){tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;}
						tmp_weburl += (((pubapplication)getApplication()).c_wyx_mpmob_qwtp
								+"?c_app=a"+getResources().getString(R.string.name_lm)+"&user="+((pubapplication)getApplication()).c_pub_cur_user);
						callopenweb(tmp_weburl,0,0,"","","",0);
					}else{
						((pubapplication)getApplication()).showpubDialog(Kdtgmain.this, "提示", "对不起，暂时关闭，不能使用！");
					}
				}else{
					((pubapplication)getApplication()).showpubToast("请先登录注册！");
				}
			}
		});
		LinearLayout lay_kdtgmain_zwtj = (LinearLayout)findViewById(R.id.lay_kdtgmain_zwtj);
		lay_kdtgmain_zwtj.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
					if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|jf|")>0){
						// A c_cur_jf_isktsy value of 2 routes to UserZWTJ with type 1; every other
						// value opens Jfmain.
						if(((pubapplication)getApplication()).c_cur_jf_isktsy.equalsIgnoreCase("2")){
							Intent intent  = new Intent();
							intent.setClass(Kdtgmain.this,UserZWTJ.class);
							Bundle bundle = new Bundle();
							bundle.putString("c_in_type", "1");
							intent.putExtras(bundle);
						 	startActivity(intent);
						}else{
					    	Intent intent = new Intent();
							intent.setClass(Kdtgmain.this,Jfmain.class);
							startActivity(intent);
						}
					}else{
						((pubapplication)getApplication()).showpubDialog(Kdtgmain.this, "提示", "对不起，暂时关闭，不能使用！");
					}
			}else{
				((pubapplication)getApplication()).showpubToast("请先登录注册！");
			}
			}
		});
		//待审示范
		LinearLayout lay_kdtgmain_dzxsp = (LinearLayout)findViewById(R.id.lay_kdtgmain_dzxsp);
		lay_kdtgmain_dzxsp.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
				if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|dzsp|")>0){
			    	Intent mainIntent2 = new Intent(Kdtgmain.this, ListmainDZSP.class);
					startActivity(mainIntent2);
				}else{
					((pubapplication)getApplication()).showpubDialog(Kdtgmain.this, "提示", "对不起，暂时关闭，不能使用！");
				}
			}else{
				((pubapplication)getApplication()).showpubToast("请先登录注册！");	
			}
			}
		});
		LinearLayout lay_kdtgmain_card = (LinearLayout)findViewById(R.id.lay_kdtgmain_card);
		lay_kdtgmain_card.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
					if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|mp|")>0){
				    	Intent mainIntent2 = new Intent(Kdtgmain.this, ListmainMP.class);
						Bundle bundle = new Bundle();
						bundle.putString("c_in_type", "2");
						mainIntent2.putExtras(bundle);
						startActivity(mainIntent2);
					}else{
						((pubapplication)getApplication()).showpubDialog(Kdtgmain.this, "提示", "对不起，暂时关闭，不能使用！");
					}
				}else{
					((pubapplication)getApplication()).showpubToast("请先登录注册！");	
				}
			}
		});
		LinearLayout lay_kdtgmain_wsxy = (LinearLayout)findViewById(R.id.lay_kdtgmain_wsxy);
		lay_kdtgmain_wsxy.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
				if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|xy|")>0){
					// Access is open when c_cur_jf_isktsy is 0, or when the user's VIP code is 1,
					// 2, 5 or 6. Other codes get an upgrade dialog whose text depends on whether
					// c_cur_jf_isktsy is 1.
					if(((pubapplication)getApplication()).c_cur_jf_isktsy.equalsIgnoreCase("0")
							||((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("1")
							||((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("2")
							||((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("5")
							||((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("6")){
						String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
						if(tmp_weburl.length() == 0){tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;}
						// The URL is built on the resolved base, for example base +
						// /wenzhang/list.asp?lb=11&show=0&user=abc for user abc. It opens in
						// coopwebmain rather than webmain.
						String tmp_url = tmp_weburl+"/wenzhang/list.asp?lb=11&show=0&user="+((pubapplication)getApplication()).c_pub_cur_user;
						callopenwebtwo(tmp_url);
					}else{
						String tmp_hint = "对不起，必须升级成为VIP会员才能查看！";
						if(((pubapplication)getApplication()).c_cur_jf_isktsy.equalsIgnoreCase("1")){
							tmp_hint = "对不起，必须开通普通会员才能查看！";
						}
						Dialog dialog = new AlertDialog.Builder(Kdtgmain.this)
						.setTitle(R.string.hint_title)
						.setMessage(tmp_hint) //开通VIP，更多信息
						.setPositiveButton("去了解一下，查看", new DialogInterface.OnClickListener() {
							// The positive button hands the current c_cur_jf_isktsy value to
							// readjumpuservip; the negative button only closes the dialog.
							public void onClick(DialogInterface dialog, int which)
							{
								((pubapplication)getApplication()).readjumpuservip(Kdtgmain.this, ((pubapplication)getApplication()).c_cur_jf_isktsy); 
							}
						})
						.setNegativeButton("以后再说，取消",
							new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton)
							{
								//取消
							}
						}
					).create();//创建按钮
					 dialog.show();
					}
				}else{
					((pubapplication)getApplication()).showpubDialog(Kdtgmain.this, "提示", "对不起，暂时关闭，不能使用！");
				}
			}else{
				((pubapplication)getApplication()).showpubToast("请先登录注册！");	
			}
			}
		});
		LinearLayout lay_kdtgmain_wxpyq = (LinearLayout)findViewById(R.id.lay_kdtgmain_wxpyq);
		lay_kdtgmain_wxpyq.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
				if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|hb|")>0){
					Intent intent = new Intent();
					intent.setClass(Kdtgmain.this, WxpyqAdd.class);
					Bundle bundle  = new Bundle();
					// c_go_lb 3 here matches the userpyqhb jump in onGoInJump; the uservmphb jump
					// passes 1 to the same screen.
					bundle.putInt("c_go_lb", 3);
					intent.putExtras(bundle);
				 	startActivity(intent);
				}else{
					((pubapplication)getApplication()).showpubDialog(Kdtgmain.this, "提示", "对不起，暂时关闭，不能使用！");
				}
			}else{
				((pubapplication)getApplication()).showpubToast("请先登录注册！");	
			}
			}
		});
		LinearLayout lay_kdtgmain_cyht = (LinearLayout)findViewById(R.id.lay_kdtgmain_cyht);
		lay_kdtgmain_cyht.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
				// This tile is gated by c_cur_show_iscyq instead of a token in c_cur_dhcd_flag,
				// and any value other than 0 enables it.
				if(!((pubapplication)getApplication()).c_cur_show_iscyq.equalsIgnoreCase("0")){
			    	Intent mainIntent = new Intent(Kdtgmain.this, ListmainCYQ.class);
					Bundle bundle = new Bundle();
					bundle.putString("c_in_type", "1");
					mainIntent.putExtras(bundle);
			    	startActivity(mainIntent);
				}else{
					((pubapplication)getApplication()).showpubDialog(Kdtgmain.this, "提示", "对不起，暂时关闭，不能使用！");
				}
			}else{
				((pubapplication)getApplication()).showpubToast("请先登录注册！");	
			}
			}
		});
		//任务
		LinearLayout lay_kdtgmain_zqrw = (LinearLayout)findViewById(R.id.lay_kdtgmain_zqrw);
		lay_kdtgmain_zqrw.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			if(((pubapplication)getApplication()).c_pub_cur_user.length()>0){
				if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|rw|")>0){
					// A c_cur_adcoop of 0 opens the task list directly. Otherwise a three-choice
					// picker appears, and each choice is enabled by a digit in c_cur_adcoop:
					// choice 0 needs 4, choice 1 needs 2, choice 2 needs 3. For example, 24
					// enables choices 0 and 1, while choice 2 shows a toast.
					if(((pubapplication)getApplication()).c_cur_adcoop.equalsIgnoreCase("0")){
				    	Intent mainIntent = new Intent(Kdtgmain.this, ListmainRW.class);
				    	startActivity(mainIntent);
					}else{
						//选择推广方式
						MMAlert.showAlert(Kdtgmain.this, Kdtgmain.this.getString(R.string.hint_title), 
								getResources().getStringArray(R.array.select_rwcoop_item2),
								null, new MMAlert.OnAlertSelectId() {
		            @Override
		                	public void onClick(int whichButton) {
		                		switch (whichButton) {
		            case 0:
		            	if(((pubapplication)getApplication()).c_cur_adcoop.indexOf("4")>=0){
		    		    	Intent mainIntent = new Intent(Kdtgmain.this, ListmainRW.class);
		    		    	startActivity(mainIntent);
		            	}else{
							((pubapplication)getApplication()).showpubToast("对不起，暂时不能使用！");
		            	}
		    	    break;        		
		            case 1:
		            	if(((pubapplication)getApplication()).c_cur_adcoop.indexOf("2")>=0){
		            		String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
							if(tmp_weburl.length() == 0){tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;}
							// c_ac is the lowercase MD5 of the fixed prefix, name_lm and the user
							// id. It is sent in the query next to c_uid.
							String c_ac = MD5.lowMD5("wyx_youmilist_a"+getResources().getString(R.string.name_lm)+((pubapplication)getApplication()).c_pub_cur_user);
							tmp_weburl += (((pubapplication)getApplication()).c_adcoop_ym_url
									+"?c_app=a"+getResources().getString(R.string.name_lm)+"&c_uid="+((pubapplication)getApplication()).c_pub_cur_user+"&c_ac="+c_ac);
							callopenweb(tmp_weburl,0,0,"","","",0);
		            	}else{
							((pubapplication)getApplication()).showpubToast("对不起，暂时不能使用！");
		            	}
		                break;
		            case 2:
		            	if(((pubapplication)getApplication()).c_cur_adcoop.indexOf("3")>=0){
		            		String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
							if(tmp_weburl.length() == 0){tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;}
							tmp_weburl += (((pubapplication)getApplication()).c_adcoop_dwj_url
									+"?c_app=a"+getResources().getString(R.string.name_lm)+"&cuserno="+((pubapplication)getApplication()).c_pub_cur_user);
							// This choice opens in coopwebmain, while choice 1 uses webmain.
							callopenwebtwo(tmp_weburl);		   	
		            	}else{
							((pubapplication)getApplication()).showpubToast("对不起，暂时不能使用！");
		            	}
		                break;
		                }
		                }});
					}
				}else{
					((pubapplication)getApplication()).showpubDialog(Kdtgmain.this, "提示", "对不起，暂时关闭，不能使用！");
				}
			}else{
				((pubapplication)getApplication()).showpubToast("请先登录注册！");	
			}
			}
		});
		//个人管理
		LinearLayout lay_kdtgmain_grgl = (LinearLayout)findViewById(R.id.lay_kdtgmain_grgl);
		lay_kdtgmain_grgl.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// Same routing as the top-right entry: login when signed out, otherwise UserMain
			// reordered to the front.
			if(((pubapplication)getApplication()).c_pub_cur_user.length()==0){
				//调到登录页
		    	Intent mainIntent = new Intent(Kdtgmain.this, UserLogin.class);
				startActivity(mainIntent);
			}else{
		    	Intent mainIntent = new Intent(Kdtgmain.this, UserMain.class);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(mainIntent);
			}
			}
		});
	}

	//传入不同跳转设置
	private void onGoInJump(){
		// Types 1 and 2 open c_in_value as a web page, and type 2 first appends the current user
		// id, which may be empty. A value of one character or less, or any other type, does
		// nothing.
		if((c_in_type.equalsIgnoreCase("1") || c_in_type.equalsIgnoreCase("2")) && this.c_in_value.length()>1){
			if(c_in_type.equalsIgnoreCase("2")) c_in_value += ((pubapplication)getApplication()).c_pub_cur_user;
			callopenwebtwo(this.c_in_value);
		}else if(c_in_type.equalsIgnoreCase("3") && this.c_in_value.length()>1){
			// Type 3 maps a fixed keyword to a screen; an unknown keyword falls through every
			// branch and opens nothing.
			if(this.c_in_value.equalsIgnoreCase("usermain")){
		    	Intent mainIntent = new Intent(Kdtgmain.this, UserMain.class);
				startActivity(mainIntent);
			}else if(this.c_in_value.equalsIgnoreCase("usercard")){
		    	Intent mainIntent = new Intent(Kdtgmain.this, UserCard.class);
				startActivity(mainIntent);
			}else if(this.c_in_value.equalsIgnoreCase("usermonery")){
		    	Intent mainIntent = new Intent(Kdtgmain.this, UserMonery.class);
				startActivity(mainIntent);
			}else if(this.c_in_value.equalsIgnoreCase("userzwtj")){
		    	Intent mainIntent = new Intent(Kdtgmain.this, Jfmain.class);
				startActivity(mainIntent);
			}else if(this.c_in_value.equalsIgnoreCase("userpyqhb")){
		    	Intent mainIntent = new Intent(Kdtgmain.this, WxpyqAdd.class);
				Bundle bundle_cs = new Bundle(); 
				bundle_cs.putInt("c_go_lb",3);
				mainIntent.putExtras(bundle_cs);
		    	startActivity(mainIntent);
			}else if(this.c_in_value.equalsIgnoreCase("uservmphb")){
				Intent mainIntent = new Intent(Kdtgmain.this, WxpyqAdd.class);
				Bundle bundle_cs = new Bundle();
				bundle_cs.putInt("c_go_lb",1);
				mainIntent.putExtras(bundle_cs);
				startActivity(mainIntent);
			}else if(this.c_in_value.equalsIgnoreCase("useradset")){
		    	Intent mainIntent = new Intent(Kdtgmain.this, UserAdSet.class);
				startActivity(mainIntent);
			}else if(this.c_in_value.equalsIgnoreCase("listmainxm")){
		    	Intent mainIntent = new Intent(Kdtgmain.this, ListmainMP.class);
				Bundle bundle = new Bundle(); 
				bundle.putString("c_in_type","1");
				mainIntent.putExtras(bundle);
				startActivity(mainIntent);
			}else if(this.c_in_value.equalsIgnoreCase("useryypj")){
				try{
					// useryypj opens this app's own market page, built from the running package
					// name.
					Uri uri = Uri.parse("market://details?id="+this.getPackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW,uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}catch(Exception e){
					((pubapplication)getApplication()).showpubToast("您手机上还没有安装应用市场，无法评价！");
				}
			}
		}
	}

	//list
	private void onListMenuInit(){
		//关闭Menu列表		
		final TextView txt_no_framemenulist = (TextView)menulistFramelayout.findViewById(R.id.txt_no_framemenulist);
		// The close text only hides the overlay; the list keeps its adapter and rows.
		txt_no_framemenulist.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				menulistFramelayout.setVisibility(View.GONE);
			}
		});
		//菜单列表
		listV_framemenulist = (ListView)menulistFramelayout.findViewById(R.id.listV_framemenulist);
		// Each row shows its db_a text in txt_list_item_4. db_b is not displayed and is read only
		// by the click handler.
		listV_framemenulist.setAdapter(new SimpleAdapter(this,
				getmenuData(), R.layout.city_list_item_4,
				new String[] {"db_a"}, new int[] {R.id.txt_list_item_4}));
		listV_framemenulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	        	// The position maps back into menulist_data, and db_b parsed as an int picks the
	        	// action. For example, the third row has db_b 3 and opens UserYjfk.
	        	String tmp_num = menulist_data.get(position).get("db_b").toString(); //类型
	        	switch(Integer.valueOf(tmp_num)){
	        	case 1: //设置广告
	        		// Ad settings open unless c_cur_jf_isadset is 0.
	        		if(!((pubapplication)getApplication()).c_cur_jf_isadset.equalsIgnoreCase("0")){
						Intent mainIntent1 = new Intent(Kdtgmain.this, UserAdSet.class);
						startActivity(mainIntent1);
					}else{
						((pubapplication)getApplication()).showpubDialog(Kdtgmain.this, "提示", "对不起，暂时不能使用！");
					}
	        		break;
	        	case 2: //发布文章
	        		Intent mainIntent2 = new Intent(Kdtgmain.this, BaikeAdd.class);
					Bundle bundle2 = new Bundle();
					bundle2.putString("c_in_type", "1");
					mainIntent2.putExtras(bundle2);
					startActivity(mainIntent2);
	        		break;
	        	case 3: //意见反馈
	        		Intent intent = new Intent();
					Bundle bundle = new Bundle();
					intent.setClass(Kdtgmain.this, UserYjfk.class);
					bundle.putString("c_go_txt", "");
					intent.putExtras(bundle);
					startActivity(intent);
	        		break;
	        	case 4: //使用帮助
	        		// Help needs both the |help| token and c_cur_jf_isktzf equal to 1. The URL
	        		// then carries c_lm, c_reg=1, c_w=1 and the user id.
	        		if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|help|")>0){
						if(((pubapplication)getApplication()).c_cur_jf_isktzf.equalsIgnoreCase("1")){
						   	String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
							if(tmp_weburl.length() == 0){tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;}
							String tmp_url = tmp_weburl+((pubapplication)getApplication()).c_wyx_help_lc
								+"?c_lm="+getResources().getString(R.string.name_lm)+"&c_reg=1&c_w=1&user="+((pubapplication)getApplication()).c_pub_cur_user;
							callopenweb(tmp_url,0,0,"","","",0);		
						}else{
							((pubapplication)getApplication()).showpubToast("暂时无法打开！");
						}
					}else{
						((pubapplication)getApplication()).showpubDialog(Kdtgmain.this, "提示", "对不起，暂时没有帮助！");
					}
	        		break;
	    	    default:
	        		
	        	}
	        	// This runs after every item, including those that only show a dialog or toast, so
	        	// the menu closes on any tap.
	        	menulistFramelayout.setVisibility(View.GONE);
	        }
		});
	}

	/**
	 * Appends the four fixed rows to menulist_data and returns that same list, so the adapter and
	 * the click handler share one list. Each call adds the four rows again.
	 */
	private List<Map<String, Object>> getmenuData() {
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("db_a", "设置广告");  
		item.put("db_b", "1");
		menulist_data.add(item);
		item = new HashMap<String, Object>();
		item.put("db_a", "发布文章");  
		item.put("db_b", "2");
		menulist_data.add(item);
		item = new HashMap<String, Object>();
		item.put("db_a", "意见反馈");  
		item.put("db_b", "3");
		menulist_data.add(item);
		item = new HashMap<String, Object>();
		item.put("db_a", "使用帮助");  
		item.put("db_b", "4");
		menulist_data.add(item);
		return menulist_data;
	}

	//callopen_web2
	private void callopenwebtwo(String c_url){
		// With no network, only a toast is shown and nothing is launched.
		if(((pubapplication)getApplication()).isNetworkAvailable()){
			// The cover is shown before the launch and queued to hide one second after it, so it
			// stays up briefly while the next screen opens.
			closeloadshowpar(true);
			Intent intent = new Intent();
			intent.setClass(Kdtgmain.this,coopwebmain.class);
			Bundle bundle  = new Bundle();
			bundle.putString("c_cur_url", c_url);//网址
			// This path always gives coopwebmain empty user and area fields, grade 0 and sharing
			// off; only the URL varies.
			bundle.putString("c_cur_user", ""); //用户编号
			bundle.putString("c_cur_username", ""); //用户名称
			bundle.putString("c_cur_userpic", ""); //用户头像
			bundle.putString("c_cur_usersex", ""); //用户性别
			bundle.putString("c_cur_area", ""); //当前地区
			bundle.putString("c_cur_areaname", ""); //当前地区名称
			bundle.putString("c_cur_wzgrade", "0"); //当前等级
			bundle.putInt("c_share", 0); 
			bundle.putString("c_share_pic", ""); 
			bundle.putInt("c_share_sort", 0);//分享类型 
			bundle.putInt("c_share_ms", 0);//分享模式
			intent.putExtras(bundle);
			startActivity(intent);
			closeloadshowpar(false);
		}else{
			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}

	//call web
	private void callopenweb(String c_url,int tmp_z,int tmp_s,String tmp_s_url,String tmp_s_name,String tmp_s_text,int tmp_fh){
		// Opens the URL in webmain, passing c_zoom, c_share and the share URL, name and text;
		// every caller here passes zeros and empty strings.
		if(((pubapplication)getApplication()).isNetworkAvailable()){//查询网络
			closeloadshowpar(true);//显示进度
			Intent intent = new Intent();
			intent.setClass(Kdtgmain.this,webmain.class);
			Bundle bundle  = new Bundle();
			bundle.putInt("c_zoom", tmp_z);
			bundle.putInt("c_share", tmp_s);
			bundle.putString("c_cur_url", c_url);
			bundle.putString("c_share_url", tmp_s_url);
			bundle.putString("c_share_name", tmp_s_name);
			bundle.putString("c_share_text", tmp_s_text);
			intent.putExtras(bundle);
			startActivity(intent);
			closeloadshowpar(false);//关闭进度
		}else{
			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}

    //关闭进度条Frame
	private void closeloadshowpar(boolean b_flag){
		// true shows the cover at once. false hides it through a Handler on the calling thread
		// after 1000 ms.
		if(b_flag){
			loadshowFramelayout.setVisibility(View.VISIBLE);
		}else{
            new Handler().postDelayed(new Runnable(){
				public void run(){
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
		}
	}

	//判断下载
	private void apkupdatedownhint(String tmp_text,String tmp_mode){
		//1注册广播 	
		if(down_receiver != null) unregisterReceiver(down_receiver);//先注销上次注册的
		down_receiver = new Receiver_DownAPK();
		IntentFilter filter = new  IntentFilter();
		// Only this custom action reaches the receiver, which reads c_send_sort and c_send_text
		// from it.
		filter.addAction("android.intent.action.auyoubaikedown");
		registerReceiver(down_receiver, filter);
		//2下载文件
		((pubapplication)getApplication()).apk_updatedown(Kdtgmain.this,tmp_text,tmp_mode);
	}

	//安装下载的APK
	public void apk_update() {
		// The file path is PIC_TEMP_PATH and down_file joined with no separator added, and the
		// file is handed to the package installer by its MIME type.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(((pubapplication)getApplication()).PIC_TEMP_PATH
				+ ((pubapplication)getApplication()).down_file)),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * Sort 1 reruns the update decision with the new text; sort 2 starts installing the downloaded
	 * APK.
	 */
	public class Receiver_DownAPK extends BroadcastReceiver 
	{
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			String tmp_sort = intent.getStringExtra("c_send_sort");
			String tmp_text = intent.getStringExtra("c_send_text");
			if(tmp_sort.equals("1")){
				// Update mode 1 is switched to 2 without prompting, mode 2 skips the prompt, and
				// any other mode starts apkupdatedownhint. load_handler applies the same three-way
				// rule.
				if(((pubapplication)getApplication()).c_pub_App_updatemode.equalsIgnoreCase("1")){
					((pubapplication)getApplication()).c_pub_App_updatemode = "2";
				}else if(!((pubapplication)getApplication()).c_pub_App_updatemode.equalsIgnoreCase("2")){
					apkupdatedownhint(tmp_text,((pubapplication)getApplication()).c_pub_App_updatemode);
				}
			}else if(tmp_sort.equals("2")){
				apk_update();
			}
		}
	}

	//load_Thread 
	private void load_Thread(final int tmp_lb){
		// Without network only a toast is shown and no thread starts.
		if(((pubapplication)getApplication()).isNetworkAvailable()){
			Thread t = new Thread(new Runnable(){
				public void run(){
					// The worker prepares its own Looper only for the Looper calls below. The
					// result goes to load_handler, which was created on the main thread, so
					// handleMessage runs there.
					Looper.prepare();
					Message msg = new Message();
					msg.what = tmp_lb;
					Bundle bundle = new Bundle();
					switch(tmp_lb){
					case 3: //个人权限
						((pubapplication)getApplication()).readwebuseraddata("18",((pubapplication)getApplication()).c_pub_cur_user);
						bundle.putString("msg_a","");
						msg.setData(bundle);
						break;
					case 20: //网络数据
						String cur_tmp_returnxml = ((pubapplication)getApplication()).readwebauyousetdata();
						// An empty first read is retried once, and a second empty result is passed
						// on as an empty string.
						if(cur_tmp_returnxml.length()<1){
							cur_tmp_returnxml = ((pubapplication)getApplication()).readwebauyousetdata();//再读一次
						}
						bundle.putString("msg_a",cur_tmp_returnxml);
						msg.setData(bundle);
						break;
					}
					load_handler.sendMessage(msg);
					Looper.myLooper().quitSafely();//处理完已有消息后结束本线程
					Looper.loop();
				}
			});
			t.start();
		}else{
			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}
	//load_handler
	private Handler load_handler = new Handler() {
		// Runs on the main thread with the result of load_Thread, keyed by msg.what. For 3 it
		// signs the user out when c_pub_user_zxfalg is 1; for 20 it parses the settings text.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3: //个人权限
				if(((pubapplication)getApplication()).c_pub_user_zxfalg.equalsIgnoreCase("1"))//注销
					((pubapplication)getApplication()).userlogout();
				break;
			case 20:
				//解析xml
				String tmp_xml_aa = msg.getData().getString("msg_a");
				tmp_xml_aa = ((pubapplication)getApplication()).readwebauyousetdatatoxml(tmp_xml_aa);
				// An @error@ result from the parser resets c_cur_auyouset to 0, so the next
				// onResume starts a new read; the push alias step below still runs.
				if(tmp_xml_aa.equalsIgnoreCase("@error@")){
					((pubapplication)getApplication()).c_cur_auyouset = 0;
				}else{
					//推荐_活动
					if(!((pubapplication)getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("0")&& ((pubapplication)getApplication()).c_cur_tz_pic_a.length()>1){
						//最新活动
						lay_kdtgmain_tz.setBackgroundResource(0); 
						img_kdtgmain_tzpic.setImageDrawable(null);
						ImageManager2.from(Kdtgmain.this).displayImage(img_kdtgmain_tzpic
								,((pubapplication)getApplication()).c_cur_tz_pic_a,-1,0,0,1,1);
						lay_kdtgmain_tz.setVisibility(View.VISIBLE);
					}
					//修改设置
					if(tmp_xml_aa.length()>0){
						if(((pubapplication)getApplication()).c_pub_App_updatemode.equalsIgnoreCase("1")){
							((pubapplication)getApplication()).c_pub_App_updatemode = "2";
						}else if(!((pubapplication)getApplication()).c_pub_App_updatemode.equalsIgnoreCase("2")){
							apkupdatedownhint(tmp_xml_aa,((pubapplication)getApplication()).c_pub_App_updatemode);
						}
						img_kdtgmain_uphint.setVisibility(View.VISIBLE);//升级提示
					}
				}
				//注册推送
				if(((pubapplication)getApplication()).c_pub_cur_user.length()>0
						&& !((pubapplication)getApplication()).c_pub_cur_xxtsflag.equalsIgnoreCase("1")){
					pubapplication.mPushAgent.addAlias(((pubapplication)getApplication()).c_pub_cur_user.toLowerCase(),"ixvevio_kdtg", new UTrack.ICallBack() {
						@Override
						public void onMessage(boolean isSuccess, String message) {
							if(isSuccess){
								((pubapplication)getApplication()).c_pub_cur_xxtsflag = "1";
								((pubapplication)getApplication()).UpdateSQLUserXXTS(((pubapplication)getApplication()).c_pub_cur_user, "1");
							}
						}
					    });
				}
				break;
			}
		}
	};

	/**
	 * Static, so the pending-exit state is shared by every instance of this screen for the life of
	 * the process.
	 */
	private static boolean isExit = false;
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The first back press arms exit and shows a toast. A second press within 2000 ms finishes
		// this activity and calls exitmain; otherwise the timer disarms it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isExit) {
				isExit = true; // 准备退出
				((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.quit_message));
				tExit.schedule(new TimerTask() {
					@Override
					public void run() {
						isExit = false; // 取消退出
					}
				}, 2000);
			} else {
				isExit = false;
				finish();
    			((pubapplication)getApplication()).exitmain();
			}
		}
		// Returns false for every key, back included.
		return false;
	}

	/**
	 * Its scheduled tasks only reset isExit.
	 */
	Timer tExit = new Timer();

	@Override
	protected void onResume() {
		// onResume repeats onInit's server and settings checks on every return, so a settings read
		// is retried once c_cur_auyouset is back to 0.
		if(((pubapplication)getApplication()).c_pub_cur_webmain_m.length() == 0){
			((pubapplication)getApplication()).readpingwebserver();//服务器连接
		}
		/**************************************/
		if(((pubapplication)getApplication()).c_cur_auyouset == 0){
			((pubapplication)getApplication()).c_cur_auyouset = 1;
			load_Thread(20);
		}
		// c_cur_useradset is only read in this class; while it is 0, every resume starts a
		// permission read.
		if(((pubapplication)getApplication()).c_cur_useradset == 0){
			load_Thread(3);//个人权限
		}
		/**************************************/
		//判断是否登录
		if(((pubapplication)getApplication()).c_pub_cur_user.length()>1){
			btn_kdtgmain_reg.setVisibility(View.GONE);
			ray_kdtgmain_my.setVisibility(View.VISIBLE);
		}else{
			btn_kdtgmain_reg.setVisibility(View.VISIBLE);
			ray_kdtgmain_my.setVisibility(View.GONE);
		}
		super.onResume();
		MobclickAgent.onResume(this); //友盟统计
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); //友盟统计
	}

	@Override
	protected void onDestroy() {
		// Unregisters the single receiver that apkupdatedownhint may have registered;
		// down_receiver stays null if no update prompt ran.
		if(down_receiver != null) unregisterReceiver(down_receiver);
		super.onDestroy();
	}

	/**
	 * These views are looked up in onInit and changed later by onResume and load_handler;
	 * down_receiver is null until apkupdatedownhint runs.
	 */
	Button btn_kdtgmain_reg;
	ImageView img_kdtgmain_tzpic,img_kdtgmain_uphint;
	LinearLayout lay_kdtgmain_tz;
	RelativeLayout ray_kdtgmain_my;
	Receiver_DownAPK down_receiver;
}
