/*
 * Shows three paged lists of web content (articles, featured articles and events) and lets the
 * user switch between them, sort them, pull them to refresh and open an item in a web screen.
 * Every load goes through load_Thread, which fetches XML on a new worker thread. The worker posts
 * a Message whose what is the load kind to load_handler, and the matching refresh method then
 * fills the adapter on the main thread. The paging counters, the end-of-list flags and the current
 * sort and city ids are fields shared by the scroll listeners, the sort overlays, the pull handler
 * and onResume. The worker thread also writes c_tmp_is_nolist_flag, and onResume reads it. onInit
 * must build the overlays and lists before any of their listeners can run.
 */
package com.ixvevio.kdtg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.kdtg.tools.MD5;
import com.ixvevio.kdtg.tools.PullRefreshLayout;
import com.ixvevio.kdtg.tools.PullRefreshLayout.OnPullListener;
import com.ixvevio.kdtg.tools.PullRefreshLayout.OnPullStateListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements both pull listener interfaces so that the PullRefreshLayout wired in onInit can drive
 * the pull-to-refresh indicator and the reload of whichever list is visible.
 */
public class Listmain extends Activity implements  OnPullListener,OnPullStateListener{
	/**
	 * Full-screen loading overlay added on top of the root layout; it is passed to all three
	 * adapters and is shown or hidden only through closeloadshowpar or directly by the refresh
	 * methods.
	 */
	private View loadshowFramelayout = null; 
	private View bksortFramelayout = null;
	private View hdsortFramelayout = null;
	private View circlehintFramelayout = null;
	ListView mListView_bk;
	ListView mListView_tj;
	ListView mListView_hd;
	RelativeLayout rlay_listmain_footer;
	private Button btn_listmain_qh_left;
	private Button btn_listmain_qh_center;
	private Button btn_listmain_qh_right;
	FrameLayout flay_listmain_zfhint;
	
	/**
	 * One adapter per list; the refresh methods clear or append them, and the click listeners read
	 * ListViewModel items back out of them by position.
	 */
	ListMasterAdapter adapter_bk;
	ListMasterAdapter adapter_tj;
	ListMasterAdapter adapter_hd;
	private String c_in_type = ""; 
	private String c_in_value =""; 
	/**
	 * Sort preset taken from the launching intent. A non-empty value switches the screen into
	 * single-list mode (no tab buttons, a title instead, and a publish button in place of the sort
	 * menu); "aa" means that mode with no sort preset.
	 */
	private String c_in_wzsort =""; 
	
	/**
	 * Item id and owner of the last long-pressed row. The shared dialog listener cannot receive
	 * them, so they are kept here and read later by the delete/grade worker (kind 5).
	 */
	private String tmp_curdelid = ""; 
	private String tmp_curdeluser = ""; 

	
	private String c_cur_tmp_sort_bk ="";//文章榜当前分类id
	private String c_cur_tmp_areano = ""; //当前活动城市编号
	private String c_cur_tmp_areaname = ""; //当前活动城市名称
	private String c_cur_tmp_sort_hd = "";//活动榜当前分类id
	
	private boolean c_tmp_ispyq_open = false; //判断是否打开朋友圈好友

	
//精选相关参数
	private int coefficient_tj = 1;
	/**
	 * Last-visible-row value that last triggered a next-page request; repeated scroll callbacks at
	 * the same position are ignored because they match it.
	 */
	private int m_cur_listitem_tj = 0; 
	/**
	 * Row count at which the next featured page is requested; starts at 20 and grows by 20 with
	 * each request, matching the page size of 20 sent to the server.
	 */
	private int m_cur_listitemcount_tj = 20;
	/**
	 * Copied from the application's c_pub_tmp_boolean after each parse; once true, scrolling
	 * requests no more featured pages until a first-page load clears it.
	 */
	private boolean endOfAlbums_tj = false;
//文章相关参数
	private int coefficient_bk = 1;
	private int m_cur_listitem_bk = 0; 
	private int m_cur_listitemcount_bk = 20;
	private boolean endOfAlbums_bk = false;
	/**
	 * Set on the worker thread when a first-page load (kind 1, 6 or 10) returns empty text;
	 * onResume clears it and retries the visible list.
	 */
	private boolean c_tmp_is_nolist_flag = false;//判断是否列表全部加载成功
	private boolean c_tmp_is_nowz_flag = true;//判断是否可精选文章
	private int i_hd_one = 1;//刷新当前活动是否是第一次加载
	private int i_bk_one = 1;//刷新当前文章是否是第一次加载
	//活动相关参数
	private int coefficient_hd = 1;
	private int m_cur_listitem_hd = 0; 
	private int m_cur_listitemcount_hd = 20;
	private boolean endOfAlbums_hd = false;
	
	/**
	 * Handler code used only to hide the loading overlay after a first-page refresh; it lies
	 * outside the load kinds 1 to 11 so it cannot collide with them.
	 */
	private final int MSG_LOADBK = 99;
	/**
	 * Preferences file "curcityhd" holding the saved default event city under hd_areano,
	 * hd_areaname and hd_iscur ("1" when a default is set).
	 */
	private SharedPreferences tmp_curcityhd;
	/**
	 * Kept as a field because the confirm listener in chkcurcitydialog reads the resolved city
	 * name after the dialog has been built.
	 */
	private String tmp_city="";
	
	//////////////////////////////////////////////////

	private static final int MSG_LOADING        = 1;
	/**
	 * MSG_LOADING starts the reload and MSG_LOADED finishes the pull indicator; both are handled
	 * only by pull_mHandler.
	 */
	private static final int MSG_LOADED         = 2;
	
	private PullRefreshLayout mPullLayout;

    
	/**
	 * Arrow animations for the pull header: rotate_up when the pull passes the threshold,
	 * rotate_down when it falls back.
	 */
	private Animation mRotateUpAnimation;
	private Animation mRotateDownAnimation;
	private View mProgress;    
	private View mActionImage; 
	private TextView mActionText;
	private TextView mTimeText;
	
	private final int RETURN_CITY_CODE = 100;//定义码
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//隐藏程序名称和图标
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature above must run before setContentView adds content, or the window
		// refuses the feature.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmain);
		// Registers this activity with the application's own activity manager.
		pubapplication.getInstance().addActivity(this); //将本ACTIVITY加入应用程序管理器
		
	    // Above API 10 this logs disk and network access on the main thread, and it kills the
	    // process on leaked SQLite objects because of penaltyDeath.
	    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) { 
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder() 
			.detectDiskReads() 
			.detectDiskWrites() 
			.detectNetwork() 
			.penaltyLog() 
			.build()); 
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder() 
			.detectLeakedSqlLiteObjects() 
			.penaltyLog() 
			.penaltyDeath() 
			.build()); 
	    } 
		// Reads the three launch parameters; c_in_wzsort must be non-null because it is
		// dereferenced at once and again throughout onInit.
		Bundle bundle = this.getIntent().getExtras();
		c_in_type = bundle.getString("c_in_type");
		c_in_value = bundle.getString("c_in_value");
		c_in_wzsort =  bundle.getString("c_in_wzsort");
		// The "aa" preset means no sort id, so c_cur_tmp_sort_bk keeps its empty default, which
		// the server request and readradioname treat as all categories.
		if (!c_in_wzsort.equalsIgnoreCase("aa")){
			c_cur_tmp_sort_bk = c_in_wzsort;
		}
			
		((pubapplication)getApplication()).c_pub_wzhb_zfvalue = "0"; //设置支付值
		// Builds the whole UI and starts the first featured load; everything after this depends on
		// the views and adapters it creates.
		onInit();
	} 
	
	/**
	 * Adds the overlays first so they sit above the lists. The tab and menu listeners refer to
	 * mListView_* even though those are assigned further down; this works because the listeners
	 * only read them when a click arrives, after onInit has finished.
	 */
	private void onInit(){
        loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null); 
        RelativeLayout listmain_RLayout = (RelativeLayout)findViewById(R.id.listmain_RLayout);
        // MATCH_PARENT in both directions makes the overlay cover the whole screen, so it also
        // blocks touches while it is visible.
        listmain_RLayout.addView(loadshowFramelayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        loadshowFramelayout.setVisibility(View.GONE);
        
        //加载排序
        bksortFramelayout = super.getLayoutInflater().inflate(R.layout.framebksort, null); 
        listmain_RLayout.addView(bksortFramelayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bksortFramelayout.setVisibility(View.GONE);
        // Sort overlay wiring must exist before the menu button can show it; the same holds for
        // the event sort overlay and onSortHDInit below.
        onSortInit();
        //加载活动排序
        hdsortFramelayout = super.getLayoutInflater().inflate(R.layout.framehdsort, null); 
        listmain_RLayout.addView(hdsortFramelayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        hdsortFramelayout.setVisibility(View.GONE);
        onSortHDInit();

        //加载圈圈提示
        circlehintFramelayout = super.getLayoutInflater().inflate(R.layout.framecirclehint, null); 
        listmain_RLayout.addView(circlehintFramelayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        circlehintFramelayout.setVisibility(View.GONE);
        onCircleInit();
        
        rlay_listmain_footer = (RelativeLayout)findViewById(R.id.rlay_listmain_footer);
        rlay_listmain_footer.setVisibility(View.GONE); 
        
        btn_listmain_qh_left = (Button)findViewById(R.id.btn_listmain_qh_left);
        btn_listmain_qh_center = (Button)findViewById(R.id.btn_listmain_qh_center);
        btn_listmain_qh_right = (Button)findViewById(R.id.btn_listmain_qh_right);
        
        flay_listmain_zfhint = (FrameLayout)findViewById(R.id.flay_listmain_zfhint);
        flay_listmain_zfhint.setVisibility(View.GONE);

		// Restores the saved default event city. Only a flag of exactly "1" restores it, and
		// values of one character or fewer are ignored, so the area stays empty and events are not
		// filtered by city.
		tmp_curcityhd =getSharedPreferences("curcityhd", MODE_PRIVATE);

		String hd_areano = tmp_curcityhd.getString("hd_areano", "");
		String hd_areaname = tmp_curcityhd.getString("hd_areaname", "");
		String hd_iscur = tmp_curcityhd.getString("hd_iscur", "");
		
		
		if (hd_iscur.equalsIgnoreCase("1")){
			if (hd_areano.length() > 1){
				c_cur_tmp_areano = hd_areano;
			}
			if (hd_areaname.length() > 1){
				c_cur_tmp_areaname = hd_areaname;
			}
		}
		

		// TOP_SHOW_HEIGHT is static, so this sets it for every PullRefreshLayout; onResume writes
		// it again.
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_120);

		mRotateUpAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_up);
		mRotateDownAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_down);
		
		// This activity receives both the pull action callbacks (onPullOut, onPullIn, onSnapToTop)
		// and the state callbacks (onShow, onHide).
		mPullLayout = (PullRefreshLayout) this.findViewById(R.id.pull_container_listmain);
		mPullLayout.setOnActionPullListener(this);
		mPullLayout.setOnPullStateChangeListener(this);
		mProgress = this.findViewById(android.R.id.progress);
		mActionImage = this.findViewById(android.R.id.icon);
		mActionText = (TextView) this.findViewById(R.id.pull_note);
		mTimeText = (TextView) this.findViewById(R.id.refresh_time);
		
		mActionText.setText(R.string.note_pull_down);
		
		RelativeLayout ray_listmain_menu = (RelativeLayout)findViewById(R.id.ray_listmain_menu); //排序
		ImageView img_listmain_menu = (ImageView)findViewById(R.id.img_listmain_menu); //菜单图标
		TextView txt_listmain_menu = (TextView)findViewById(R.id.txt_listmain_menu); //菜单文字


		// In single-list mode the sort menu becomes a publish button, and the click listener below
		// takes the matching branch.
		if (c_in_wzsort.length() > 0){
			img_listmain_menu.setImageResource(R.drawable.nav_write);// 设置菜单图标
			txt_listmain_menu.setText("发布");
		}
		
		ray_listmain_menu.setOnClickListener(new OnClickListener() { 
			@Override 
			public void onClick(View v) { 
				// Publish path: opens BaikeAdd with c_in_type "3" only when the preset sort is
				// "13" and the user's VIP level is 1, 2, 3, 5 or 6; every other case sends "1".
				if (c_in_wzsort.length() > 0){//一键转文章

					Intent mainIntent2 = new Intent(Listmain.this,BaikeAdd.class); 
					Bundle bundle = new Bundle();
					if (c_in_wzsort.equalsIgnoreCase("13")){
						if (((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("1") ||
								((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("2") ||
								((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("3") ||
								((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("5") ||
								((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("6")){

							bundle.putString("c_in_type", "3"); 
						}
						else{
							bundle.putString("c_in_type", "1"); 
						}
					}
					else{
						bundle.putString("c_in_type", "1"); 
					}

					mainIntent2.putExtras(bundle);  
					Listmain.this.startActivity(mainIntent2); 
				}
				else{
					// Otherwise the menu opens the article sort overlay when the article or
					// featured list is showing, and the event sort overlay when the event list is
					// showing.
					if(mListView_bk.getVisibility() == View.VISIBLE || mListView_tj.getVisibility() == View.VISIBLE  ){
						bksortFramelayout.setVisibility(View.VISIBLE);
					}
					else{
						if(mListView_hd.getVisibility() == View.VISIBLE){
							hdsortFramelayout.setVisibility(View.VISIBLE);
						}
					}
				}
			} 
		}); 
		ImageView btn_listmain_return = (ImageView)findViewById(R.id.btn_listmain_return);
		btn_listmain_return.setOnClickListener(new OnClickListener() { 
			@Override 
			public void onClick(View v) { 
				Listmain.this.finish();
			}
		});
        
        
        //单击左标签
        btn_listmain_qh_left.setOnClickListener(new OnClickListener() { 
			@Override 
			public void onClick(View v) {
				// The first tap loads page 1 of articles with no sort and sets i_bk_one to 2, so
				// later taps only switch visibility and keep the list already loaded.
				if (i_bk_one == 1){
					i_bk_one = 2;
					load_Thread(1,1,"","1","");
				}
					// Exactly one of the three lists is visible at a time. The sort confirm
					// button, pull refresh and onResume all pick their target list from this
					// visibility.
					mListView_bk.setVisibility(View.VISIBLE);
					mListView_tj.setVisibility(View.GONE);
					mListView_hd.setVisibility(View.GONE);
					btn_listmain_qh_left.setTextColor(Color.BLACK);
					btn_listmain_qh_left.setBackgroundResource(R.drawable.switch_left_effect);
					btn_listmain_qh_center.setTextColor(Color.WHITE);
					btn_listmain_qh_center.setBackgroundResource(R.drawable.switch_right);
					btn_listmain_qh_right.setTextColor(Color.WHITE);
					btn_listmain_qh_right.setBackgroundResource(R.drawable.switch_right);
			}
		});  
        //单击中标签
        btn_listmain_qh_center.setOnClickListener(new OnClickListener() { 
			@Override 
			public void onClick(View v) {
					// No load here, because the featured list is loaded at the end of onInit and
					// refreshed from onResume or by pulling.
					mListView_bk.setVisibility(View.GONE);
					mListView_tj.setVisibility(View.VISIBLE);
					mListView_hd.setVisibility(View.GONE);
					btn_listmain_qh_left.setTextColor(Color.WHITE);
					btn_listmain_qh_left.setBackgroundResource(R.drawable.switch_right);
					btn_listmain_qh_center.setTextColor(Color.BLACK);
					btn_listmain_qh_center.setBackgroundResource(R.drawable.switch_left_effect);
					btn_listmain_qh_right.setTextColor(Color.WHITE);
					btn_listmain_qh_right.setBackgroundResource(R.drawable.switch_right);
			}
		});  
        //单击右标签
        btn_listmain_qh_right.setOnClickListener(new OnClickListener() { 
			@Override 
			public void onClick(View v) {
				// The first tap loads page 1 of events. When no default city was saved and the
				// application knows a current area longer than one character, kind 4 is also
				// queued. The worker does no fetch for kind 4; it just posts what=4, and
				// load_handler then asks through chkcurcitydialog whether to save that city.
				// hd_iscur is the value read when onInit ran, not any value saved later.
				if (i_hd_one == 1){
					i_hd_one = 2;
					load_Thread(6,1,c_cur_tmp_sort_hd,"1","");
					if (!hd_iscur.equalsIgnoreCase("1")){
						if (((pubapplication)getApplication()).c_pub_cur_area.length() > 1){
							load_Thread(4,0,hd_iscur,"","");
						}
					}
				}
					mListView_bk.setVisibility(View.GONE);
					mListView_tj.setVisibility(View.GONE);
					mListView_hd.setVisibility(View.VISIBLE);
					btn_listmain_qh_left.setTextColor(Color.WHITE);
					btn_listmain_qh_left.setBackgroundResource(R.drawable.switch_left);
					btn_listmain_qh_center.setTextColor(Color.WHITE);
					btn_listmain_qh_center.setBackgroundResource(R.drawable.switch_right);
					btn_listmain_qh_right.setTextColor(Color.BLACK);
					btn_listmain_qh_right.setBackgroundResource(R.drawable.switch_right_effect);
			}
		});  
        
        //主页面标题
        TextView txt_listmain_title = (TextView)findViewById(R.id.txt_listmain_title);
        //设置本页面标题
		if (c_in_wzsort.length() > 0){
			btn_listmain_qh_left.setVisibility(View.GONE);
			btn_listmain_qh_center.setVisibility(View.GONE);
			btn_listmain_qh_right.setVisibility(View.GONE);
			txt_listmain_title.setVisibility(View.VISIBLE);
			if (c_in_wzsort.equalsIgnoreCase("13")){
				txt_listmain_title.setText("一键转视频");
			}
			else if (c_in_wzsort.equalsIgnoreCase("12")){
				txt_listmain_title.setText("一键转游戏");
			}
			else if (c_in_wzsort.equalsIgnoreCase("aa")){
				txt_listmain_title.setText("一键转文章");
			}
		}
		else{
			btn_listmain_qh_left.setVisibility(View.VISIBLE);
			btn_listmain_qh_center.setVisibility(View.VISIBLE);
			btn_listmain_qh_right.setVisibility(View.VISIBLE);
			txt_listmain_title.setVisibility(View.GONE);
		}

        // 设置分组列表
		mListView_bk = (ListView)findViewById(R.id.lview_listmain);
        mListView_bk.setVisibility(View.GONE);
	    adapter_bk = new ListMasterAdapter(null,this,mListView_bk,
	    		null,
	    		loadshowFramelayout,"",((pubapplication)getApplication()).c_pub_cur_displaymetrics,((pubapplication)getApplication()));
	    mListView_bk.setAdapter(adapter_bk);
	    mListView_bk.setOnItemClickListener(new OnItemClickListener() {
			@Override 
	       public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Ignores a position equal to the adapter count, which is a row past the adapter's
				// items; rows whose id is empty are ignored as well.
				if (position != adapter_bk.getCount()){
					ListViewModel model = (ListViewModel)adapter_bk.getItem(position);
					if (model.list_model_id.length() > 0 ){
						// Only items of sort 1 open from this list; any other sort falls through
						// the switch and does nothing.
						switch(model.list_model_sort){
						case 1:
							if(((pubapplication)getApplication()).isNetworkAvailable()){
								// Shows the overlay while the web screen starts; the false call
								// below hides it again after a one-second delay.
								closeloadshowpar(true); 
								Intent intent_wz = new Intent(); 
				    			intent_wz.setClass(Listmain.this,coopwebmain.class);
				    			Bundle bundle_wz = new Bundle();
								
				    			// Uses the article display domain and falls back to the main web
				    			// domain when it is empty.
				    			String tmp_domain  = ((pubapplication)getApplication()).c_cur_wzshow_domain;
				    			if (tmp_domain.length()==0){
				    				tmp_domain = ((pubapplication)getApplication()).c_pub_webdomain_m;
				    			}
				    			String tmp_wzurl = "";
								// With c_cur_infoshowfs == 1 the URL takes query form, for example
								// id 42 and user u7 give
								// domain/wenzhang/info.asp?c_id=42&c_zid=u7&c_app=a followed by
								// name_lm. Otherwise it takes path form,
								// domain/wenzhang/info_42_u7~a followed by name_lm and ".html".
								// The user part is left out when nobody is logged in.
								if (((pubapplication)getApplication()).c_cur_infoshowfs==1){
					    			tmp_wzurl = tmp_domain + "/wenzhang/info.asp?c_id=" + model.list_model_id ;
					    			if (((pubapplication)getApplication()).c_pub_cur_user.length()!=0){
						    			tmp_wzurl = tmp_wzurl + "&c_zid=" + ((pubapplication)getApplication()).c_pub_cur_user;
					    			}
					    			tmp_wzurl = tmp_wzurl + "&c_app=a" + getResources().getString(R.string.name_lm);
								}
								else{
					    			tmp_wzurl = tmp_domain + "/wenzhang/info_" + model.list_model_id ;
					    			if (((pubapplication)getApplication()).c_pub_cur_user.length()!=0){
						    			tmp_wzurl = tmp_wzurl + "_" + ((pubapplication)getApplication()).c_pub_cur_user;
					    			}
					    			tmp_wzurl = tmp_wzurl + "~a" + getResources().getString(R.string.name_lm);
					    			tmp_wzurl = tmp_wzurl + ".html";
								}
				    			bundle_wz.putString("c_cur_url", tmp_wzurl); 
				    			bundle_wz.putString("c_cur_user", model.list_model_user); 
				    			bundle_wz.putString("c_cur_username", model.list_model_username);  
				    			bundle_wz.putString("c_cur_userpic", model.list_model_userpic); 
				    			bundle_wz.putString("c_cur_usersex", model.list_model_usersex);
				    			bundle_wz.putString("c_cur_area", model.list_model_area); 
				    			bundle_wz.putString("c_cur_areaname", model.list_model_areaname); 
				    			bundle_wz.putString("c_cur_wzgrade",model.list_model_desc + "");  
				    			bundle_wz.putInt("c_share", 1); 
				    			bundle_wz.putString("c_share_pic", model.list_model_pic);  
				    			// The category travels as a string in the model and is parsed to
				    			// int for the share sort.
				    			bundle_wz.putInt("c_share_sort", Integer.valueOf(model.list_model_lb));  
				    			bundle_wz.putInt("c_share_ms", model.list_model_isms);  
				    			intent_wz.putExtras(bundle_wz); 
				    			Listmain.this.startActivity(intent_wz); 
				    			closeloadshowpar(false); 
							}
							else{
				    			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
							}
							break;

						}

					}
				}
	       } 
		}); 
	    
	    mListView_bk.setOnScrollListener(new OnScrollListener(){
			@Override 
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			} 
			
			@Override 
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// _lastItem is the count of rows up to the bottom visible one. A next page is
				// requested when that count plus the application's c_tmp_listitem_nonum reaches
				// the threshold. For example, first=12 and visible=8 give 20, and 20 >= 20 (with
				// nonum 0) requests page 2; the threshold becomes 40 and coefficient_bk becomes 2.
				// m_cur_listitem_bk blocks a second request at the same position, and
				// endOfAlbums_bk stops paging altogether.
				final int _lastItem = firstVisibleItem + visibleItemCount; 

				if((_lastItem > 0) && (totalItemCount >0)){
					if(_lastItem + ((pubapplication)getApplication()).c_tmp_listitem_nonum >= m_cur_listitemcount_bk){
						if(!endOfAlbums_bk){
							if(m_cur_listitem_bk!=_lastItem){
 								m_cur_listitem_bk = _lastItem;
 								// Shows the footer loading row; refreshbknextlistview hides it
 								// when the page arrives.
 								rlay_listmain_footer.setVisibility(View.VISIBLE); 
 								m_cur_listitemcount_bk = m_cur_listitemcount_bk + 20; 
 								coefficient_bk++;

 								// Kind 2 appends the next page using the current article sort and
 								// the page number just incremented.
 								load_Thread(2,0,c_cur_tmp_sort_bk,String.valueOf(coefficient_bk),"");
							}
						}
					}
				}
			}
		});
	    
		// The long-press moderation menu is attached only when the current user equals one of the
		// four ids stored in string resources; for anyone else a long press does nothing.
		if(((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_auser)) ||
				((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_buser)) ||
				((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_cuser))||
				((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_duser))){
			mListView_bk.setOnItemLongClickListener(new OnItemLongClickListener() { 
				@Override 
		       public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) { 
					ListViewModel model = (ListViewModel)adapter_bk.getItem(position);
					if (model.list_model_id.length() > 0 ){
						deluserlistselect(model.list_model_id,model.list_model_user,1);
					}
					// Consumes the long press only for rows with an id, so placeholder rows behave
					// as if no listener were set.
					return model.list_model_id.length() > 0; 
		       } 
			}); 
		} 
		
		
		
		
		
// 精选列表
		mListView_tj = (ListView)findViewById(R.id.lview_listmain_tj);
        adapter_tj = new ListMasterAdapter(null,this,mListView_tj,
        		null,
        		loadshowFramelayout,"",((pubapplication)getApplication()).c_pub_cur_displaymetrics,((pubapplication)getApplication()));
        mListView_tj.setAdapter(adapter_tj);
	    mListView_tj.setOnItemClickListener(new OnItemClickListener() {
			@Override 
	       public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if (position != adapter_tj.getCount()){
					ListViewModel model = (ListViewModel)adapter_tj.getItem(position);
					if (model.list_model_id.length() > 0 ){
						switch(model.list_model_sort){
						case 1:
							if(((pubapplication)getApplication()).isNetworkAvailable()){
								closeloadshowpar(true); 
								Intent intent_wz = new Intent(); 
				    			intent_wz.setClass(Listmain.this,coopwebmain.class);
				    			Bundle bundle_wz = new Bundle();
								
				    			String tmp_domain  = ((pubapplication)getApplication()).c_cur_wzshow_domain;
				    			if (tmp_domain.length()==0){
				    				tmp_domain = ((pubapplication)getApplication()).c_pub_webdomain_m;
				    			}
				    			String tmp_wzurl = "";
								if (((pubapplication)getApplication()).c_cur_infoshowfs==1){
					    			tmp_wzurl = tmp_domain + "/wenzhang/info.asp?c_id=" + model.list_model_id ;
					    			if (((pubapplication)getApplication()).c_pub_cur_user.length()!=0){
						    			tmp_wzurl = tmp_wzurl + "&c_zid=" + ((pubapplication)getApplication()).c_pub_cur_user;
					    			}
					    			tmp_wzurl = tmp_wzurl + "&c_app=a" + getResources().getString(R.string.name_lm);
								}
								else{
					    			tmp_wzurl = tmp_domain + "/wenzhang/info_" + model.list_model_id ;
					    			if (((pubapplication)getApplication()).c_pub_cur_user.length()!=0){
						    			tmp_wzurl = tmp_wzurl + "_" + ((pubapplication)getApplication()).c_pub_cur_user;
					    			}
					    			tmp_wzurl = tmp_wzurl + "~a" + getResources().getString(R.string.name_lm);
					    			tmp_wzurl = tmp_wzurl + ".html";
								}
				    			bundle_wz.putString("c_cur_url", tmp_wzurl); 
				    			bundle_wz.putString("c_cur_user", model.list_model_user); 
				    			bundle_wz.putString("c_cur_username", model.list_model_username);  
				    			bundle_wz.putString("c_cur_userpic", model.list_model_userpic); 
				    			bundle_wz.putString("c_cur_usersex", model.list_model_usersex);
				    			bundle_wz.putString("c_cur_area", model.list_model_area); 
				    			bundle_wz.putString("c_cur_areaname", model.list_model_areaname); 
				    			bundle_wz.putString("c_cur_wzgrade",model.list_model_desc + "");  
				    			bundle_wz.putInt("c_share", 1); 
				    			bundle_wz.putString("c_share_pic", model.list_model_pic);  
				    			bundle_wz.putInt("c_share_sort", Integer.valueOf(model.list_model_lb));  
				    			bundle_wz.putInt("c_share_ms", model.list_model_isms);  
				    			intent_wz.putExtras(bundle_wz); 
				    			Listmain.this.startActivity(intent_wz); 
				    			closeloadshowpar(false); 
							}
							else{
				    			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
							}
							break;

						}

					}
				}
	       } 
		}); 
	    
	    mListView_tj.setOnScrollListener(new OnScrollListener(){
			@Override 
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			} 
			
			@Override 
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				final int _lastItem = firstVisibleItem + visibleItemCount; 

				if((_lastItem > 0) && (totalItemCount >0)){
					// The featured list uses exact equality with no nonum offset, so it requests a
					// page only when the bottom visible row count is exactly 20, 40, 60 and so on.
					// A fling that skips that exact value does not trigger a load until the list
					// is scrolled back over it.
					if(_lastItem == m_cur_listitemcount_tj){
						if(!endOfAlbums_tj){ 
							if(m_cur_listitem_tj!=_lastItem){
 								m_cur_listitem_tj = _lastItem;
 								rlay_listmain_footer.setVisibility(View.VISIBLE); 
 								m_cur_listitemcount_tj = m_cur_listitemcount_tj + 20; 
 								coefficient_tj++;
 								// Kind 11 appends featured results; featured shares the article
 								// sort id c_cur_tmp_sort_bk.
 								load_Thread(11,0,c_cur_tmp_sort_bk,String.valueOf(coefficient_tj),"");
							}
						}
					}
				}
			}
		});
		// Same four-id check as for the article list; both lists open the same moderation dialog.
		if(((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_auser)) ||
				((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_buser)) ||
				((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_cuser))||
				((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_duser))){
			mListView_tj.setOnItemLongClickListener(new OnItemLongClickListener() { 
				@Override 
		       public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) { 
					ListViewModel model = (ListViewModel)adapter_tj.getItem(position);
					if (model.list_model_id.length() > 0 ){
						deluserlistselect(model.list_model_id,model.list_model_user,1);
					}
					return model.list_model_id.length() > 0; 
		       } 
			}); 
		} 
		
		
		
		
	    
// 活动列表
		mListView_hd = (ListView)findViewById(R.id.lview_listmain_hd);
		// The event list starts hidden and is first filled when its tab is tapped.
		mListView_hd.setVisibility(View.GONE);
	    adapter_hd = new ListMasterAdapter(null,this,mListView_hd,
	    		null,
	    		loadshowFramelayout,"",((pubapplication)getApplication()).c_pub_cur_displaymetrics,((pubapplication)getApplication()));
	    mListView_hd.setAdapter(adapter_hd);
	    mListView_hd.setOnItemClickListener(new OnItemClickListener() {
			@Override 
	       public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if (position != adapter_hd.getCount()){
					ListViewModel model = (ListViewModel)adapter_hd.getItem(position);
					if (model.list_model_id.length() > 0 ){
						switch(model.list_model_sort){
						// Event rows open only for items of sort 2, which is the sort
						// webhuodongdatatoxml is called with in refreshdlistview.
						case 2:
							if(((pubapplication)getApplication()).isNetworkAvailable()){
								closeloadshowpar(true); 
								Intent intent_wz = new Intent(); 
				    			intent_wz.setClass(Listmain.this,coopwebmain.class);
				    			Bundle bundle_wz = new Bundle();
								
				    			// Events use their own display domain and the /huodong/ path, in
				    			// the same two URL forms as articles; area, area name and grade
				    			// are sent blank or "0" instead of taken from the model.
				    			String tmp_domain  = ((pubapplication)getApplication()).c_cur_hdshow_domain;
				    			if (tmp_domain.length()==0){
				    				tmp_domain = ((pubapplication)getApplication()).c_pub_webdomain_m;
				    			}
				    			String tmp_wzurl = "";
								if (((pubapplication)getApplication()).c_cur_infoshowfs==1){
					    			tmp_wzurl = tmp_domain + "/huodong/info.asp?c_id=" + model.list_model_id ;
					    			if (((pubapplication)getApplication()).c_pub_cur_user.length()!=0){
						    			tmp_wzurl = tmp_wzurl + "&c_zid=" + ((pubapplication)getApplication()).c_pub_cur_user;
					    			}
					    			tmp_wzurl = tmp_wzurl + "&c_app=a" + getResources().getString(R.string.name_lm);
								}
								else{
					    			tmp_wzurl = tmp_domain + "/huodong/info_" + model.list_model_id ;
					    			if (((pubapplication)getApplication()).c_pub_cur_user.length()!=0){
						    			tmp_wzurl = tmp_wzurl + "_" + ((pubapplication)getApplication()).c_pub_cur_user;
					    			}
					    			tmp_wzurl = tmp_wzurl + "~a" + getResources().getString(R.string.name_lm);
					    			tmp_wzurl = tmp_wzurl + ".html";
								}
				    			bundle_wz.putString("c_cur_url", tmp_wzurl); 
				    			bundle_wz.putString("c_cur_user", model.list_model_user); 
				    			bundle_wz.putString("c_cur_username", model.list_model_username);  
				    			bundle_wz.putString("c_cur_userpic", model.list_model_userpic); 
				    			bundle_wz.putString("c_cur_usersex", model.list_model_usersex);
				    			bundle_wz.putString("c_cur_area", ""); 
				    			bundle_wz.putString("c_cur_areaname", ""); 
				    			bundle_wz.putString("c_cur_wzgrade","0");  
				    			bundle_wz.putInt("c_share", 1); 
				    			bundle_wz.putString("c_share_pic", model.list_model_pic);  
				    			bundle_wz.putInt("c_share_sort", Integer.valueOf(model.list_model_lb));  
				    			bundle_wz.putInt("c_share_ms", model.list_model_isms);  
				    			intent_wz.putExtras(bundle_wz); 
				    			Listmain.this.startActivity(intent_wz); 
				    			closeloadshowpar(false); 
							}
							else{
				    			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
							}
							break;

						}

					}
				}
	       } 
		}); 
	    
	    mListView_hd.setOnScrollListener(new OnScrollListener(){
			@Override 
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			} 
			
			@Override 
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				final int _lastItem = firstVisibleItem + visibleItemCount; 

				if((_lastItem > 0) && (totalItemCount >0)){
					// Same exact-equality paging rule as the featured list; kind 7 appends events
					// filtered by the current event sort.
					if(_lastItem == m_cur_listitemcount_hd){
						if(!endOfAlbums_hd){ 
							if(m_cur_listitem_hd!=_lastItem){
 								m_cur_listitem_hd = _lastItem;
 								rlay_listmain_footer.setVisibility(View.VISIBLE); 
 								m_cur_listitemcount_hd = m_cur_listitemcount_hd + 20; 
 								coefficient_hd++;
 								load_Thread(7,0,c_cur_tmp_sort_hd,String.valueOf(coefficient_hd),"");
							}
						}
					}
				}
			}
		});
		
		// Initial load fills the featured list. In single-list mode it uses the preset sort,
		// otherwise all categories.
		if (c_in_wzsort.length() > 0){
			load_Thread(10,1,c_cur_tmp_sort_bk,"1","");
		}
		else{
			load_Thread(10,1,"","1","");//刷新精选
		}
	} 

	
// 初始化文章排序界面
	RadioButton chk_framebksort_all;//全部
	RadioButton chk_framebksort_a;//旅游
	RadioButton chk_framebksort_b;//情感
	RadioButton chk_framebksort_c;//职场
	RadioButton chk_framebksort_d;//娱乐
	RadioButton chk_framebksort_e;//笑话
	RadioButton chk_framebksort_f;//教育
	RadioButton chk_framebksort_g;//美食
	RadioButton chk_framebksort_h;//健康
	RadioButton chk_framebksort_i;//生活
	RadioButton chk_framebksort_j;//其它
	RadioButton chk_framebksort_k;//游戏
	RadioButton chk_framebksort_l;//视频
	/**
	 * The radio buttons are kept exclusive by hand: each click clears all of them through
	 * setradiofalg, checks itself and records its id. Nothing loads until the confirm button is
	 * pressed. Ids run 1 to 10, then 12 and 13, with no 11, and readradioname uses the same
	 * numbering.
	 */
	private void onSortInit(){

        TextView btn_no_framebksort = (TextView)bksortFramelayout.findViewById(R.id.txt_no_framebksort);//关闭排序菜单 
		btn_no_framebksort.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					bksortFramelayout.setVisibility(View.GONE);
				}
			}); 
		ImageView bth_del_framebksort = (ImageView)bksortFramelayout.findViewById(R.id.bth_del_framebksort);//关闭排序菜单 
		bth_del_framebksort.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					bksortFramelayout.setVisibility(View.GONE);
				}
			}); 
		
		chk_framebksort_all =(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_all);
		chk_framebksort_all.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					setradiofalg();
					chk_framebksort_all.setChecked(true);
					// An empty id means no category filter, and readradioname shows the default
					// label for it.
					c_cur_tmp_sort_bk = "";
				}
			}); 
		
		chk_framebksort_a =(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_a);
		chk_framebksort_a.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					setradiofalg();
					chk_framebksort_a.setChecked(true);
					c_cur_tmp_sort_bk = "1";
				}
			}); 
		chk_framebksort_b =(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_b);
		chk_framebksort_b.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					setradiofalg();
					chk_framebksort_b.setChecked(true);
					c_cur_tmp_sort_bk = "2";
				}
			}); 
		chk_framebksort_c =(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_c);
		chk_framebksort_c.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					setradiofalg();
					chk_framebksort_c.setChecked(true);
					c_cur_tmp_sort_bk = "3";
				}
			}); 
		chk_framebksort_d =(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_d);
		chk_framebksort_d.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					setradiofalg();
					chk_framebksort_d.setChecked(true);
					c_cur_tmp_sort_bk = "4";
				}
			}); 
		chk_framebksort_e =(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_e);
		chk_framebksort_e.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					setradiofalg();
					chk_framebksort_e.setChecked(true);
					c_cur_tmp_sort_bk = "5";
				}
			}); 
		chk_framebksort_f =(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_f);
		chk_framebksort_f.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					setradiofalg();
					chk_framebksort_f.setChecked(true);
					c_cur_tmp_sort_bk = "6";
				}
			}); 
		chk_framebksort_g =(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_g);
		chk_framebksort_g.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					setradiofalg();
					chk_framebksort_g.setChecked(true);
					c_cur_tmp_sort_bk = "7";
				}
			}); 
		chk_framebksort_h =(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_h);
		chk_framebksort_h.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					setradiofalg();
					chk_framebksort_h.setChecked(true);
					c_cur_tmp_sort_bk = "8";
				}
			}); 
		chk_framebksort_i =(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_i);
		chk_framebksort_i.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					setradiofalg();
					chk_framebksort_i.setChecked(true);
					c_cur_tmp_sort_bk = "9";
				}
			}); 
		chk_framebksort_j =(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_j);
		chk_framebksort_j.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					setradiofalg();
					chk_framebksort_j.setChecked(true);
					c_cur_tmp_sort_bk = "10";
				}
			}); 
		chk_framebksort_k =(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_k);
		chk_framebksort_k.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					setradiofalg();
					chk_framebksort_k.setChecked(true);
					c_cur_tmp_sort_bk = "12";
				}
			}); 
		chk_framebksort_l =(RadioButton)bksortFramelayout.findViewById(R.id.chk_framebksort_l);
		chk_framebksort_l.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					setradiofalg();
					chk_framebksort_l.setChecked(true);
					c_cur_tmp_sort_bk = "13";
				}
			}); 

		
		
        // Confirm reloads page 1 of whichever of the article and featured lists is visible, with
        // the chosen sort, and relabels that tab. The sort id is shared, so choosing it from one
        // list also affects the next load of the other.
        Button btn_framebksort_queren = (Button)bksortFramelayout.findViewById(R.id.btn_framebksort_queren); 
        btn_framebksort_queren.setOnClickListener(new OnClickListener() { 
			@Override 
			public void onClick(View v) {

				if(mListView_bk.getVisibility() == View.VISIBLE){
					btn_listmain_qh_left.setText("文章-" + readradioname(c_cur_tmp_sort_bk));
					load_Thread(1,1,c_cur_tmp_sort_bk,"1","");
				}
				else if(mListView_tj.getVisibility() == View.VISIBLE){
					btn_listmain_qh_center.setText("精选-" + readradioname(c_cur_tmp_sort_bk));
					load_Thread(10,1,c_cur_tmp_sort_bk,"1","");
				}
				bksortFramelayout.setVisibility(View.GONE);
			}
		});
	
	} 
	
	
	/**
	 * Clears every article sort button before one is checked, so any new button must also be added
	 * here to stay exclusive.
	 */
	private void setradiofalg()
	{
		chk_framebksort_all.setChecked(false);
		chk_framebksort_a.setChecked(false);
		chk_framebksort_b.setChecked(false);
		chk_framebksort_c.setChecked(false);
		chk_framebksort_d.setChecked(false);
		chk_framebksort_e.setChecked(false);
		chk_framebksort_f.setChecked(false);
		chk_framebksort_g.setChecked(false);
		chk_framebksort_h.setChecked(false);
		chk_framebksort_i.setChecked(false);
		chk_framebksort_j.setChecked(false);
		chk_framebksort_k.setChecked(false);
		chk_framebksort_l.setChecked(false);
	}
	
	/**
	 * Maps a sort id back to the tab label. An empty id or a number with no case keeps the default
	 * label, so "11" shows the same label as no sort.
	 */
	private String readradioname(String tmp_id)
	{
		String tmp_name = "全部";
		if (tmp_id.length() > 0){
			switch(Integer.valueOf(tmp_id)){
				case 1:
					tmp_name = "旅游";
					break;
				case 2:
					tmp_name = "情感";
					break;
				case 3:
					tmp_name = "职场";
					break;
				case 4:
					tmp_name = "娱乐";
					break;
				case 5:
					tmp_name = "笑话";
					break;
				case 6:
					tmp_name = "教育";
					break;
				case 7:
					tmp_name = "美食";
					break;
				case 8:
					tmp_name = "健康";
					break;
				case 9:
					tmp_name = "生活";
					break;
				case 10:
					tmp_name = "其它";
					break;
				case 12:
					tmp_name = "游戏";
					break;
				case 13:
					tmp_name = "视频";
					break;
			}
		}
		
		return tmp_name;
	}

// 初始化活动排序界面
	RadioButton chk_framehdsort_all;//全部
	RadioButton chk_framehdsort_a;//旅游
	RadioButton chk_framehdsort_b;//闲聚
	RadioButton chk_framehdsort_c;//体育
	RadioButton chk_framehdsort_d;//公益
	RadioButton chk_framehdsort_e;//自驾
	RadioButton chk_framehdsort_f;//商业
	RadioButton chk_framehdsort_g;//其它
	Button btn_framehdsort_area;//活动城市
	/**
	 * Same manual-exclusivity pattern as onSortInit, for the event categories 1 to 6 and 9, plus a
	 * city picker and a control that clears the city.
	 */
	private void onSortHDInit(){

        TextView btn_no_framehdsort = (TextView)hdsortFramelayout.findViewById(R.id.txt_no_framehdsort);//关闭排序菜单 
        btn_no_framehdsort.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					hdsortFramelayout.setVisibility(View.GONE);
				}
			}); 
		ImageView bth_del_framehdsort = (ImageView)hdsortFramelayout.findViewById(R.id.bth_del_framehdsort);//关闭排序菜单 
		bth_del_framehdsort.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					hdsortFramelayout.setVisibility(View.GONE);
				}
			}); 
		// Clears the city in memory, on the button and in all three preference keys, so the next
		// event load is unfiltered and onInit will not restore a city.
		ImageView img_del_framehdsortarea = (ImageView)hdsortFramelayout.findViewById(R.id.img_del_framehdsortarea);//清除所选地区
		img_del_framehdsortarea.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					c_cur_tmp_areano = "";
					c_cur_tmp_areaname = "";
					btn_framehdsort_area.setText("");
					tmp_curcityhd.edit().putString("hd_areano","").commit();
					tmp_curcityhd.edit().putString("hd_areaname","").commit();
					tmp_curcityhd.edit().putString("hd_iscur","").commit();
				}
			});
		chk_framehdsort_all =(RadioButton)hdsortFramelayout.findViewById(R.id.chk_framehdsort_all);//全部
		chk_framehdsort_all.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					sethdradiofalg();
					chk_framehdsort_all.setChecked(true);
					c_cur_tmp_sort_hd = "";

				}
			}); 
		chk_framehdsort_a =(RadioButton)hdsortFramelayout.findViewById(R.id.chk_framehdsort_a);//旅游
		chk_framehdsort_a.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					sethdradiofalg();
					chk_framehdsort_a.setChecked(true);
					c_cur_tmp_sort_hd = "1";

				}
			}); 
		chk_framehdsort_b =(RadioButton)hdsortFramelayout.findViewById(R.id.chk_framehdsort_b);
		chk_framehdsort_b.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					sethdradiofalg();
					chk_framehdsort_b.setChecked(true);
					c_cur_tmp_sort_hd = "2";
				}
			});
		chk_framehdsort_c =(RadioButton)hdsortFramelayout.findViewById(R.id.chk_framehdsort_c);
		chk_framehdsort_c.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					sethdradiofalg();
					chk_framehdsort_c.setChecked(true);
					c_cur_tmp_sort_hd = "3";
				}
			}); 
		chk_framehdsort_d =(RadioButton)hdsortFramelayout.findViewById(R.id.chk_framehdsort_d);
		chk_framehdsort_d.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					sethdradiofalg();
					chk_framehdsort_d.setChecked(true);
					c_cur_tmp_sort_hd = "4";
				}
			}); 
		chk_framehdsort_e =(RadioButton)hdsortFramelayout.findViewById(R.id.chk_framehdsort_e);
		chk_framehdsort_e.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					sethdradiofalg();
					chk_framehdsort_e.setChecked(true);
					c_cur_tmp_sort_hd = "5";
				}
			}); 
		chk_framehdsort_f =(RadioButton)hdsortFramelayout.findViewById(R.id.chk_framehdsort_f);
		chk_framehdsort_f.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					sethdradiofalg();
					chk_framehdsort_f.setChecked(true);
					c_cur_tmp_sort_hd = "6";
				}
			}); 
		chk_framehdsort_g =(RadioButton)hdsortFramelayout.findViewById(R.id.chk_framehdsort_g);
		chk_framehdsort_g.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					sethdradiofalg();
					chk_framehdsort_g.setChecked(true);
					// The "other" event category uses id 9, not 7, and readhdradioname maps 9 to
					// the same label.
					c_cur_tmp_sort_hd = "9";

				}
			}); 
		
		// Opens citylist for a result with c_go_lb 0; the chosen city comes back through
		// preferences in onActivityResult under RETURN_CITY_CODE.
		btn_framehdsort_area = (Button)hdsortFramelayout.findViewById(R.id.btn_framehdsort_area);//活动城市选择
		btn_framehdsort_area.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					closeloadshowpar(true);
			   		 Intent intent = new Intent();
						intent.setClass(Listmain.this, citylist.class);
						Bundle bundle = new Bundle();
						bundle.putInt("c_go_lb", 0);
						intent.putExtras(bundle);
		  				startActivityForResult(intent, RETURN_CITY_CODE);
		  				closeloadshowpar(false);
				}
			}); 

		
		
        // Confirm relabels the event tab, adding the city name in parentheses when one is set, and
        // reloads page 1. The worker reads c_cur_tmp_areano when it runs, so the city filter is
        // whatever is current at that moment.
        Button btn_framehdsort_queren = (Button)hdsortFramelayout.findViewById(R.id.btn_framehdsort_queren); 
        btn_framehdsort_queren.setOnClickListener(new OnClickListener() { 
			@Override 
			public void onClick(View v) {
				if (c_cur_tmp_areaname.length() > 0){
					btn_listmain_qh_right.setText("活动-" + readhdradioname(c_cur_tmp_sort_hd) + "("+ c_cur_tmp_areaname +")");
				}
				else{
					btn_listmain_qh_right.setText("活动-" + readhdradioname(c_cur_tmp_sort_hd));
				}

				
				load_Thread(6,1,c_cur_tmp_sort_hd,"1","");
				hdsortFramelayout.setVisibility(View.GONE);
			}
		});
	
	} 
	/**
	 * Clears every event sort button, the event counterpart of setradiofalg.
	 */
	private void sethdradiofalg()
	{
		chk_framehdsort_all.setChecked(false);
		chk_framehdsort_a.setChecked(false);
		chk_framehdsort_b.setChecked(false);
		chk_framehdsort_c.setChecked(false);
		chk_framehdsort_d.setChecked(false);
		chk_framehdsort_e.setChecked(false);
		chk_framehdsort_f.setChecked(false);
		chk_framehdsort_g.setChecked(false);
	}
	/**
	 * Maps an event sort id to its label; an empty id or an unknown number keeps the default
	 * label.
	 */
	private String readhdradioname(String tmp_id)
	{
		String tmp_name = "全部";
		if (tmp_id.length() > 0){
			switch(Integer.valueOf(tmp_id)){
				case 1:
					tmp_name = "旅游";
					break;
				case 2:
					tmp_name = "闲聚";
					break;
				case 3:
					tmp_name = "体育";
					break;
				case 4:
					tmp_name = "公益";
					break;
				case 5:
					tmp_name = "自驾";
					break;
				case 6:
					tmp_name = "商业";
					break;
				case 9:
					tmp_name = "其它";
					break;
			}
		}
		
		return tmp_name;
	}
	
//////////////////////////////////////////////////////////////////////
// 初始化圈圈提示菜单
	private void onCircleInit(){
        ImageView bth_del_framecirclehint = (ImageView)circlehintFramelayout.findViewById(R.id.bth_del_framecirclehint);//关闭圈圈提示 
		bth_del_framecirclehint.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					circlehintFramelayout.setVisibility(View.GONE);
				}
			}); 
		
		RelativeLayout rlay_framecirclehint_hint = (RelativeLayout)circlehintFramelayout.findViewById(R.id.rlay_framecirclehint_hint);
		rlay_framecirclehint_hint.setOnClickListener(new OnClickListener() { 
				@Override 
				public void onClick(View v) {
					if(((pubapplication)getApplication()).isNetworkAvailable()){
						String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
						if (tmp_weburl.length()==0){
							tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;
						}
						String tmp_url = tmp_weburl + ((pubapplication)getApplication()).c_wyx_help_pyqsm +
								 "?c_lm=" + getResources().getString(R.string.name_lm) +
								 "&user=" + ((pubapplication)getApplication()).c_pub_cur_user ;
						callopenweb(tmp_url,0,0,"","","",0);
						circlehintFramelayout.setVisibility(View.GONE);
						c_tmp_ispyq_open = true;
					}
				}
			}); 
	} 
//////////////////////////////////////////////////////////////////////	

	private void refreshbklistview(String tmp_xml){
		adapter_bk.clean();
		coefficient_bk = 1;
		m_cur_listitem_bk = 0; 
		m_cur_listitemcount_bk = 20;
// 重新初始化已搜索数字
		((pubapplication)getApplication()).c_tmp_listitem_nonum = 0;
//读取新数据
		((pubapplication)getApplication()).webbaikedatatoxml(tmp_xml,"20",1,adapter_bk);
		// The parse reports end-of-list through a shared application field, so it must be copied
		// right after this parse and before any other parse overwrites it.
		endOfAlbums_bk = ((pubapplication)getApplication()).c_pub_tmp_boolean;

		adapter_bk.notifyDataSetChanged();
		// The overlay is hidden at once, and MSG_LOADBK then hides it again after the one-second
		// delay in closeloadshowpar.
		loadshowFramelayout.setVisibility(View.GONE);
		Message msg = new Message();
		msg.what = MSG_LOADBK; 
		load_handler.sendMessage(msg); 
	}
	/**
	 * Next-page refresh appends to the existing adapter without resetting paging, then hides the
	 * footer row shown by the scroll listener.
	 */
	private void refreshbknextlistview(String tmp_xml){
// 重新初始化已搜索数字
		((pubapplication)getApplication()).c_tmp_listitem_nonum = 0;
//读取新数据
		((pubapplication)getApplication()).webbaikedatatoxml(tmp_xml,"20",1,adapter_bk);
		endOfAlbums_bk = ((pubapplication)getApplication()).c_pub_tmp_boolean; 
		adapter_bk.notifyDataSetChanged();
		rlay_listmain_footer.setVisibility(View.GONE); 
	}
	
	/**
	 * Featured first page, following the same steps as refreshbklistview except that the
	 * application's c_tmp_listitem_nonum is not reset here.
	 */
	private void refreshtjlistview(String tmp_xml){
		adapter_tj.clean();
		coefficient_tj = 1;
		m_cur_listitem_tj = 0; 
		m_cur_listitemcount_tj = 20;
//读取新数据
		((pubapplication)getApplication()).webbaikedatatoxml(tmp_xml,"20",1,adapter_tj);
		endOfAlbums_tj = ((pubapplication)getApplication()).c_pub_tmp_boolean;

		adapter_tj.notifyDataSetChanged();
		loadshowFramelayout.setVisibility(View.GONE);
		Message msg = new Message();
		msg.what = MSG_LOADBK; 
		load_handler.sendMessage(msg); 
	}
	/**
	 * Appends a featured page and updates its end flag from the shared application field.
	 */
	private void refreshtjnextlistview(String tmp_xml){
//读取新数据
		((pubapplication)getApplication()).webbaikedatatoxml(tmp_xml,"20",1,adapter_tj);
		endOfAlbums_tj = ((pubapplication)getApplication()).c_pub_tmp_boolean; 
		adapter_tj.notifyDataSetChanged();
		rlay_listmain_footer.setVisibility(View.GONE); 
	}

	
	
	
	
	//删除数据
	private boolean deluserlistdata(String tmp_lb,String tmp_user,String tmp_id,String tmp_fs){
		boolean tmp_return = false;
		try{
			//返回值
			String returnid = "";
			//生成加密密码
			String c_ac = MD5.lowMD5("DELETE_SALT_PLACEHOLDER_" + tmp_lb + ((pubapplication)getApplication()).GetNowDate(1)) ;      
			Map<String, String> map = new HashMap<String, String>();
			map.put("c_lb", tmp_lb);
			map.put("c_uid", tmp_user);
			map.put("c_id", tmp_id);
			map.put("c_fs", tmp_fs);
			map.put("c_ac", c_ac);
			map.put("c_acdate", ((pubapplication)getApplication()).GetNowDate(1));
			
			// Posts to the article display domain, or to the main domain when it is empty, plus
			// the application's delete path.
			String tmp_domain  = ((pubapplication)getApplication()).c_cur_wzshow_domain;
			if (tmp_domain.length()==0){
				tmp_domain = ((pubapplication)getApplication()).c_pub_webdomain_m;
			}
			
		    returnid = pubfunc.sendPostRequest(tmp_domain + ((pubapplication)getApplication()).c_del_pubdata_m_url, map, "utf-8",6);
			
			if (returnid.equalsIgnoreCase("http_error_400")){
				((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_loaderror));
			}
			else if(returnid.equalsIgnoreCase("1")){
				((pubapplication)getApplication()).showpubToast("恭喜，操作成功！");
				tmp_return = true;
			}
			else{
				((pubapplication)getApplication()).showpubToast("对不起，操作失败！");
				tmp_return = false;
			}
		}catch(Exception e){ 
			tmp_return = false;
		}
		
		return tmp_return; 
		
	}
	
	//用户列表信息选择
	private void deluserlistselect(String tmp_id,String tmp_user,int tmp_lb)
	{
		tmp_curdelid = tmp_id; 
		tmp_curdeluser = tmp_user; 
		String[] choices = {"文章降至★","文章升至★★","删除该文章"};
		final AlertDialog dialog = new AlertDialog.Builder(Listmain.this)
				.setIcon(android.R.drawable.ic_menu_more).setTitle("口袋推广")
				.setItems(choices, userdel_select)
				.setNegativeButton(R.string.quxiao_btn, new DialogInterface.OnClickListener() { 
		            public void onClick(DialogInterface dialog, int which) { 
		            }
		        }) 
		        .create();
			dialog.show();	
	}
	
	
	
	
	//执行各项操作
	DialogInterface.OnClickListener userdel_select = new DialogInterface.OnClickListener() { 
		@Override 
		public void onClick(DialogInterface dialog, int which) { 
			switch (which) { 
			case 0:
				if (((pubapplication)getApplication()).c_pub_cur_user.length()!=0){
					load_Thread(5,1,"","1","1");
				}
				else{
					((pubapplication)getApplication()).showpubToast("您还没有登陆，不能操作！");
				}
				break; 
			case 1:
				if (((pubapplication)getApplication()).c_pub_cur_user.length()!=0){
					load_Thread(5,1,"","1","2");
				}
				else{
					((pubapplication)getApplication()).showpubToast("您还没有登陆，不能操作！");
				}
				break; 
			case 2:
				if (((pubapplication)getApplication()).c_pub_cur_user.length()!=0){
					load_Thread(5,1,"","1","0");
				}
				else{
					((pubapplication)getApplication()).showpubToast("您还没有登陆，不能操作！");
				}
				break; 
			} 
		} 
	};


	/**
	 * Event first page: resets paging like the other lists and parses with webhuodongdatatoxml
	 * using sort 2, the sort the event click listener opens.
	 */
	private void refreshdlistview(String tmp_xml){
		adapter_hd.clean();
		coefficient_hd = 1;
		m_cur_listitem_hd = 0; 
		m_cur_listitemcount_hd = 20;
//读取新数据
		((pubapplication)getApplication()).webhuodongdatatoxml(tmp_xml,"20",2,adapter_hd);
		endOfAlbums_hd = ((pubapplication)getApplication()).c_pub_tmp_boolean;

		adapter_hd.notifyDataSetChanged();
		loadshowFramelayout.setVisibility(View.GONE);
		Message msg = new Message();
		msg.what = MSG_LOADBK; 
		load_handler.sendMessage(msg); 
	}
	/**
	 * Appends an event page and hides the footer row.
	 */
	private void refreshhdnextlistview(String tmp_xml){
//读取新数据
		((pubapplication)getApplication()).webhuodongdatatoxml(tmp_xml,"20",2,adapter_hd);
		endOfAlbums_hd = ((pubapplication)getApplication()).c_pub_tmp_boolean; 
		adapter_hd.notifyDataSetChanged();
		rlay_listmain_footer.setVisibility(View.GONE); 

	}	
	
	/**
	 * Resolves a display name for the current area through readmorecitytoone with mode 3, using
	 * the raw area name when that returns empty. On confirm the city is saved as the default, both
	 * labels are updated and events reload with no category filter, whatever event sort is
	 * currently selected.
	 */
	private void chkcurcitydialog(){
		tmp_city = ((pubapplication)getApplication()).readmorecitytoone(((pubapplication)getApplication()).c_pub_cur_areaname,3);
		if (tmp_city.length()==0){
			tmp_city =((pubapplication)getApplication()).c_pub_cur_areaname;
		}
		Dialog dialog = new AlertDialog.Builder(Listmain.this)
		.setTitle(R.string.hello)
		.setMessage("是否设置当前城市“" + tmp_city + "”作为默认活动城市？取消则不进行设置！")
		.setPositiveButton(R.string.queren_btn,
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					tmp_curcityhd.edit().putString("hd_areano", ((pubapplication)getApplication()).c_pub_cur_area).commit(); 
					tmp_curcityhd.edit().putString("hd_areaname",tmp_city).commit(); 
					tmp_curcityhd.edit().putString("hd_iscur","1").commit();
					c_cur_tmp_areano = ((pubapplication)getApplication()).c_pub_cur_area;
					c_cur_tmp_areaname = tmp_city;
					btn_framehdsort_area.setText(c_cur_tmp_areaname);
					btn_listmain_qh_right.setText("活动(" + c_cur_tmp_areaname + ")");
					load_Thread(6,1,"","1","");//刷新活动
				}
			})
		.setNegativeButton(R.string.quxiao_btn, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		    }
		})
		.create();
	    dialog.show();
	}

	

//创建数据读取线程
	//在某个事件发生后调用这个方法
	private void load_Thread (final int tmp_lb,final int tmp_load,final String tmp_sort, final String tmp_page, final String tmp_fs) {
		if(((pubapplication)getApplication()).isNetworkAvailable()){
			if (tmp_load == 1){
				closeloadshowpar(true);
			}
			if (tmp_lb == 1){
				endOfAlbums_bk = false;
			}
			if (tmp_lb == 6){
				endOfAlbums_hd = false;
			}
			if (tmp_lb == 10){
				endOfAlbums_tj = false;
			}

			// Every load runs on a new thread, so two quick loads of the same list can both post
			// results, and the handler applies them in the order they arrive.
			Thread t = new Thread(new Runnable() {
				public void run() {
					Looper.prepare();
					String cur_tmp_returnxml = "";//本次读取的返回数据，每个线程各自一份
					Message msg = new Message();
					msg.what = tmp_lb;
					Bundle bundle = new Bundle();
					switch(tmp_lb){
					case 1://文章
					case 2://文章下一页
						((pubapplication)getApplication()).c_old_wzshow_domain = ((pubapplication)getApplication()).c_cur_wzshow_domain;
						// Each fetch is tried up to three times, with the last two arguments
						// (0,""), then (0,"1"), then (1,"2"), and stops at the first non-empty
						// result. An empty final result still gets posted, and the refresh methods
						// then parse an empty string.
						cur_tmp_returnxml = ((pubapplication)getApplication()).readwebbaikedata("17",tmp_sort,"","","1","0","","","20",tmp_page,0,""); //非精选
						if (cur_tmp_returnxml.length()< 1){
							cur_tmp_returnxml =((pubapplication)getApplication()).readwebbaikedata("17",tmp_sort,"","","1","0","","","20",tmp_page,0,"1"); //非精选
							if (cur_tmp_returnxml.length()< 1){
								cur_tmp_returnxml =((pubapplication)getApplication()).readwebbaikedata("17",tmp_sort,"","","1","0","","","20",tmp_page,1,"2"); //非精选
							}
						}
						bundle.putString("msg_a", cur_tmp_returnxml);
						msg.setData(bundle);
						if  ((tmp_lb==1) && !(cur_tmp_returnxml.length()> 0)){
							c_tmp_is_nolist_flag = true; 
						}
						break;
					case 10://精选
					case 11://精选
						// Featured requests send "2" in place of the "1" used for plain articles;
						// the next argument is "1", or "0" in single-list mode.
						String tmp_ms = "1"; 
						String tmp_tj = "2"; 
						if (c_in_wzsort.length() > 0){
							tmp_ms = "0"; 
							c_in_wzsort.equalsIgnoreCase("13");
						}
						((pubapplication)getApplication()).c_old_wzshow_domain = ((pubapplication)getApplication()).c_cur_wzshow_domain;
						cur_tmp_returnxml = ((pubapplication)getApplication()).readwebbaikedata("17",tmp_sort,"","",tmp_tj,tmp_ms,"","","20",tmp_page,0,""); //精选
						if (cur_tmp_returnxml.length()< 1){
							cur_tmp_returnxml =((pubapplication)getApplication()).readwebbaikedata("17",tmp_sort,"","",tmp_tj,tmp_ms,"","","20",tmp_page,0,"1"); //精选 
							if (cur_tmp_returnxml.length()< 1){
								cur_tmp_returnxml =((pubapplication)getApplication()).readwebbaikedata("17",tmp_sort,"","",tmp_tj,tmp_ms,"","","20",tmp_page,1,"2"); //精选 

							}
						}
						bundle.putString("msg_a", cur_tmp_returnxml);
						msg.setData(bundle);

						if  ((tmp_lb==10) && !(cur_tmp_returnxml.length()> 0)){
							c_tmp_is_nolist_flag = true; 
						}
						break;
					case 6://活动
					case 7://活动
						// Event requests use "19" instead of "17" and add the current city id,
						// read from the field at the time the worker runs.
						cur_tmp_returnxml = ((pubapplication)getApplication()).readwebbaikedata("19",tmp_sort,"","0","1","0","",c_cur_tmp_areano,"20",tmp_page,0,""); 
						if (cur_tmp_returnxml.length()< 1){
							cur_tmp_returnxml =((pubapplication)getApplication()).readwebbaikedata("19",tmp_sort,"","0","1","0","",c_cur_tmp_areano,"20",tmp_page,0,"1"); 
							if (cur_tmp_returnxml.length()< 1){
								cur_tmp_returnxml =((pubapplication)getApplication()).readwebbaikedata("19",tmp_sort,"","0","1","0","",c_cur_tmp_areano,"20",tmp_page,1,"2"); 
							}
						}
						bundle.putString("msg_a", cur_tmp_returnxml);
						msg.setData(bundle);
						if  ((tmp_lb==6) && !(cur_tmp_returnxml.length()> 0)){
							c_tmp_is_nolist_flag = true; 
						}
						break;
					case 5://删除
						boolean tmp_return = deluserlistdata("3",tmp_curdeluser,tmp_curdelid,tmp_fs);
						if (!tmp_return){
		    				((pubapplication)getApplication()).showpubToast("删除失败！可能无法链接服务器。");
						}
						break;
					}
					// what equals the load kind, so load_handler routes by kind. For kinds 4 and 5
					// the message has no "msg_a" payload.
					load_handler.sendMessage(msg); 
					
					// quitSafely is requested before loop, so loop handles only the messages
					// already queued on this thread's Looper and then returns, which ends the
					// thread.
					Looper.myLooper().quitSafely();//处理完已有消息后结束本线程
					Looper.loop();

				} 
			});
			t.start();
		}
    	else{
    		((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
    	}
	}
	//创建更新界面的Handler对象
	private Handler load_handler = new Handler(){
		public void handleMessage(Message msg) {
			Bundle bundle=null;
			switch (msg.what){
			case 1://列表
				bundle = msg.getData();
				refreshbklistview(bundle.getString("msg_a"));
				break;
			case 2://列表
				bundle = msg.getData();
				refreshbknextlistview(bundle.getString("msg_a"));
				break;
			case 10://精选
				bundle = msg.getData();
				refreshtjlistview(bundle.getString("msg_a"));
				break;
			case 11://精选
				bundle = msg.getData();
				refreshtjnextlistview(bundle.getString("msg_a"));
				break;
				
			case 6://列表
				bundle = msg.getData();
				refreshdlistview(bundle.getString("msg_a"));
				break;
			case 7://列表
				bundle = msg.getData();
				refreshhdnextlistview(bundle.getString("msg_a"));
				break;
			case 4://检测当前城市
				chkcurcitydialog();
				break;
			case 5://删除完成
				closeloadshowpar(false);
				break;

			case MSG_LOADBK://关闭正在搜索列表
				closeloadshowpar(false);
				break; 
			}
		} 
	}; 

	
	
//////////////////////////////////////////////////////////////////////	
	
	//打开网页
	private void callopenweb(String c_url,int tmp_z,int tmp_s,String tmp_s_url,String tmp_s_name,String tmp_s_text,int tmp_fh){ 
		if(((pubapplication)getApplication()).isNetworkAvailable()){
			Intent intent = new Intent(); 
			intent.setClass(Listmain.this,webmain.class);
			Bundle bundle = new Bundle();
			bundle.putInt("c_zoom", tmp_z);//是否放大
			bundle.putInt("c_share", tmp_s);//是否分享
			bundle.putString("c_cur_url", c_url); 
			bundle.putString("c_share_url", tmp_s_url); 
			bundle.putString("c_share_name", tmp_s_name); 
			bundle.putString("c_share_text", tmp_s_text); 
			intent.putExtras(bundle);
			startActivity(intent); 
		}
    	else{
    		((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
    	}
	}
	
	
	
	/**
	 * true shows the overlay at once; false hides it 1000 ms later through a Handler on the
	 * calling thread's Looper.
	 */
	private void closeloadshowpar(boolean b_flag){
		if(b_flag){
			loadshowFramelayout.setVisibility(View.VISIBLE); 
		}
		else{
			new android.os.Handler().postDelayed(new Runnable() { 
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE); 
					}
			}, 1 * 1000); 
		}
	} 
	
	
	//获取编号
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
	// 根据上面发送过去的请求吗来区别
	 
	if (requestCode == RETURN_CITY_CODE) { 
		if (resultCode == RESULT_OK) { 
	            SharedPreferences preferences=getSharedPreferences("Text", MODE_PRIVATE); 
				String tmp_areaname = preferences.getString("city_name", null); 
				String cInfo = preferences.getString("city_info", null); 
				String tmp_area = cInfo.substring(0,cInfo.indexOf("@$@")); //获取编号
				c_cur_tmp_areano = tmp_area; //设置当前城市编号
				c_cur_tmp_areaname = tmp_areaname; //设置当前城市名称
				btn_framehdsort_area.setText(c_cur_tmp_areaname);
				
				tmp_curcityhd.edit().putString("hd_areano",tmp_area).commit(); 
				tmp_curcityhd.edit().putString("hd_areaname",tmp_areaname).commit(); 
				tmp_curcityhd.edit().putString("hd_iscur","1").commit();
			} 
	} 
	// Passes every result on to the superclass, including ones with other request codes.
	super.onActivityResult(requestCode, resultCode, data); 
	} 
	
	
	
	
	@Override 
	protected void onResume() {
		// Reapplies the shared static header height and clears the application's current article
		// id each time the screen returns to the foreground.
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_120);// mark自定义下拉回弹框高度
		((pubapplication)getApplication()).c_cur_baike_wzid = "";

		// Retries page 1 of the visible list once if the last first-page load came back empty. The
		// flag is cleared first, so another empty result sets it again for the next resume.
		if (c_tmp_is_nolist_flag){
			c_tmp_is_nolist_flag = false;
			if (mListView_bk.getVisibility() == View.VISIBLE){
				btn_listmain_qh_left.setText("文章");
				load_Thread(1,1,c_cur_tmp_sort_bk,"1","");
			}
			else if (mListView_hd.getVisibility() == View.VISIBLE){
				btn_listmain_qh_right.setText("活动");
				load_Thread(6,1,c_cur_tmp_sort_hd,"1","");
			}
			else if (mListView_tj.getVisibility() == View.VISIBLE){
				btn_listmain_qh_center.setText("精选");
				load_Thread(10,1,c_cur_tmp_sort_bk,"1","");
			}
		}

		// At most once per activity: when the application flag c_cur_jf_ishyktrw is "1" and the
		// user has VIP level 1, 2, 3, 5 or 6 or c_cur_isaddrw_flag is "1", the featured list is
		// reloaded and c_tmp_is_nowz_flag stops any repeat.
		if(((pubapplication)getApplication()).c_cur_jf_ishyktrw.equalsIgnoreCase("1") && c_tmp_is_nowz_flag ){
			if ((((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("1")) ||
					(((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("2")) ||
					(((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("3")) ||
					(((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("5")) ||
					(((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("6")) ||
					(((pubapplication)getApplication()).c_cur_isaddrw_flag.equalsIgnoreCase("1"))){
				c_tmp_is_nowz_flag = false;
				btn_listmain_qh_center.setText("精选");
				load_Thread(10,1,c_cur_tmp_sort_bk,"1","");
			}
		}

		super.onResume(); 
		// Analytics session tracking is paired with the onPause call below.
		MobclickAgent.onResume(this);	
	} 

	@Override 
	protected void onPause() {
		super.onPause(); 
		MobclickAgent.onPause(this); 
	}
	
	@Override 
	protected void onDestroy(){ 
		super.onDestroy(); 
	}

	
	//////////////////////////////////////////////////
	
    private void pull_dataloaded() { 
		// Runs only while a pull refresh is active. It restores the arrow, hides the spinner,
		// points the arrow to match whether the layout is still pulled out, and stamps the update
		// time using GetNowDate(2).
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
					((pubapplication)getApplication()).GetNowDate(2)));
		}
	}
	
	
	/**
	 * True from onSnapToTop until pull_dataloaded; while true, the pull callbacks leave the header
	 * text and arrow alone.
	 */
	private boolean mInLoading = false;
	private Handler pull_mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Reloads page 1 of the visible list, checked in the order articles, events, featured,
			// and schedules MSG_LOADED after a fixed 1000 ms. The header therefore finishes on
			// that timer, not when the data arrives.
			case MSG_LOADING: 
				if (mListView_bk.getVisibility() == View.VISIBLE){
					btn_listmain_qh_left.setText("文章");
					load_Thread(1,1,c_cur_tmp_sort_bk,"1","");
					
				}
				else if (mListView_hd.getVisibility() == View.VISIBLE){
					btn_listmain_qh_right.setText("活动");
					load_Thread(6,1,c_cur_tmp_sort_hd,"1","");
				}
				else if (mListView_tj.getVisibility() == View.VISIBLE){
					btn_listmain_qh_center.setText("精选");
					load_Thread(10,1,c_cur_tmp_sort_bk,"1","");
				}

				sendEmptyMessageDelayed(MSG_LOADED, 1000);
				break;

			case MSG_LOADED: 
				pull_dataloaded();
				break;
			} 
		}
	}; 
	/**
	 * Pulled past the threshold: the header switches to the release prompt and the arrow turns up,
	 * unless a load is already running.
	 */
	@Override
	public void onPullOut() {//下拉
		if (!mInLoading) {
			mActionText.setText(R.string.note_pull_refresh);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateUpAnimation);
		}
	}

	/**
	 * Pulled back under the threshold: the header switches to the pull-down prompt and the arrow
	 * turns back down.
	 */
	@Override
	public void onPullIn() {//释放
		if (!mInLoading) {
			mActionText.setText(R.string.note_pull_down);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateDownAnimation);
		}
	}

	/**
	 * Released past the threshold: the header is locked open and the spinner shown, then
	 * MSG_LOADING starts the reload. The mInLoading check ignores a second snap while one is
	 * running.
	 */
	@Override
	public void onSnapToTop() {//开始加载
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

	// 以下方法可以不去实现，目前没什么用途
	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}
	
	
//////////////////////////////////////

}
