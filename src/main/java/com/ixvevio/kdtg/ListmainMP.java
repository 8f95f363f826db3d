/*
 * Shows two switchable paged lists in one screen, fed by web queries that run on worker threads.
 * The two lists are called mp and xm here. load_Thread starts a thread that fetches a page or adds
 * a phone contact or deletes an item, then posts a message whose what code is the request kind.
 * load_handler turns that message into a full refresh, an appended page, a reload or the hiding of
 * the loading overlay. Filter fields, paging counters and the picked contact are plain instance
 * fields that the click handlers set before calling load_Thread. The thread reads the filter
 * fields when it runs. c_in_type, taken from the launching intent, picks which list is shown
 * first.
 */
package com.ixvevio.kdtg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixvevio.kdtg.tools.MD5;
import com.ixvevio.kdtg.tools.PullRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both pull-refresh listener interfaces so it can receive pull events from mPullLayout,
 * which onInit registers. The pull events drive the header text, the arrow animation and the
 * reload that pull_mHandler starts.
 */
public class ListmainMP extends Activity implements PullRefreshLayout.OnPullListener,PullRefreshLayout.OnPullStateListener {	
	private View loadshowFramelayout = null;
	private View menulistFramelayout = null;
	LinearLayout Lay_listmainmp_qh_mp;
	LinearLayout Lay_listmainmp_qh_xm;
	RelativeLayout rlay_listmainmp_footer;
	FrameLayout fLay_listmainmp_addtxl;
	FrameLayout flay_listmainmp_notice;
	FrameLayout flay_listmainmp_txlhint;
	TextView txt_listmainmp_txlhint;
	TextView txt_listmainmp_title;
	ImageView img_listmainmp_newhint;
	
	RelativeLayout ray_listmainmp_menu;
	RelativeLayout ray_listmainmp_help;
	private ListView listV_framemenulist = null;
	List<Map<String, Object>> menulist_data = new ArrayList<Map<String, Object>>();
	Button btn_listmainmp_qh_xm;
    Button btn_listmainmp_qh_mp;
    
    private Animation mRotateUpAnimation;
    private Animation mRotateDownAnimation;
    private View mProgress;
    private View mActionImage;
    private TextView mActionText;
    private TextView mTimeText;
    private  PullRefreshLayout mPullLayout;

    private String[] arr_users;
    
	/**
	 * Entry mode from the intent extras: "2" opens the mp list first; any other value opens the xm
	 * list and loads it.
	 */
	private String c_in_type = "1";
	private String c_cur_tmpwhere_sort = "1";
	private String c_cur_tmpwhere_user = "";
	private String c_cur_tmpwhere_area = "";
	private String tmp_curlxrname = "";
	private String tmp_curlxrmob = "";
	private String tmp_curlxrpic = "";
	private String tmp_curlxrcomp = "";
	private String tmp_curxmdelid = "";
	/**
	 * Selected contacts kept as ",id:name,id:name,". The leading comma lets a lookup search for
	 * ",id:name," without matching the end of another entry. The first row click turns "," into
	 * ",12:x,", and a second row click appends "34:y," to give ",12:x,34:y,".
	 */
	private String c_tmp_lxr_user_list = ",";
	private String c_cur_tmpwhere_user_xm = "";
	private String c_cur_tmpwhere_sort_xm = "";//招商项目当前分类
	private String c_cur_tmpwhere_gz_xm = "";
	
	/**
	 * First-load guard for the mp list. It is 1 until the first mp load starts and 2 after that,
	 * so switching back to mp does not fetch again.
	 */
	private int i_mp_one = 1;
	/**
	 * Page number of the last mp page asked for. Scrolling adds 1 before each next-page request,
	 * and refreshmplistview sets it back to 1.
	 */
	private int coefficient_mp = 1;
	/**
	 * Last visible position that already started a next-page load. A second onScroll call at the
	 * same position then cannot start a duplicate request.
	 */
	private int m_cur_listitem_mp = 0;
	/**
	 * Item count at which the next page is asked for. It starts at 20, the page size sent to the
	 * server, and grows by 20 with each page: 20, then 40, then 60.
	 */
	private int m_cur_listitemcount_mp = 20;		
	/**
	 * Copied from the application's c_pub_tmp_boolean after each parse. Once it is true, scrolling
	 * asks for no more mp pages, until a load of kind 1 resets it.
	 */
	private boolean endOfAlbums_mp = false;	
	
	private int coefficient_xm = 1;
	private int m_cur_listitem_xm = 0;
	private int m_cur_listitemcount_xm = 20;		
	private boolean endOfAlbums_xm = false;
	
	/**
	 * These two values only go to pull_mHandler. They share values with load kinds 1 and 2, but
	 * load_handler never receives them.
	 */
	private final int MSG_LOADING = 1;
    private final int MSG_LOADED = 2;
    /**
     * Sent by the full-refresh methods so load_handler hides the loading overlay, after its
     * one-second delay.
     */
    private final int MSG_LOADBK = 99;
	/**
	 * Set by the worker thread when a first-page query still returns nothing after all three
	 * attempts. onResume then clears it and loads again.
	 */
	private boolean c_tmp_is_nolist_flag = false;
    /**
     * True from the moment a pull snaps to the top until pull_dataloaded runs. While it is true,
     * onPullOut, onPullIn and a second snap are ignored.
     */
    private boolean mInLoading = false;
    
    ListView mListView_mp;
    ListMasterAdapter adapter_mp;
    ListView mListView_xm;
    ListMasterAdapter adapter_xm;
    
    Button btn_listmainmp_mptj;
    Button btn_listmainmp_mptc;
    Button btn_listmainmp_mpmysc;
    Button btn_listmainmp_mpscmy;
    
    Button btn_listmainmp_xmall;
    Button btn_listmainmp_xmfz;
    Button btn_listmainmp_xmcy;
    Button btn_listmainmp_xmml;
    Button btn_listmainmp_xmjj;
    Button btn_listmainmp_xmjy;
    Button btn_listmainmp_xmws;
    Button btn_listmainmp_xmsh;
    Button btn_listmainmp_xmqt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before the content view is set, so this call comes
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmainmp);	
		pubapplication.getInstance().addActivity(this);
		
		// Above API 10, StrictMode logs disk and network access on the main thread. It also kills
		// the process when a SQLite object is leaked.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 ) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			// penaltyDeath ends the process as soon as a SQLite cursor or database is leaked. Any
			// database code reached from this screen must close what it opens.
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects()
					.penaltyLog().penaltyDeath().build());
		}
		
		Bundle bundle ;
        bundle = this.getIntent().getExtras();
        // With no extras, c_in_type keeps its default "1", so the xm list opens.
        if (bundle != null) {
        	c_in_type = bundle.getString("c_in_type");
        }
        
        // All views, listeners and the first load are set up in onInit. It must run after
        // c_in_type is read, because the last block of onInit branches on that value.
        onInit();
	}

	/*
	 * 功能初始化 
	 */
	private void onInit() {
		// When no user is logged in, checktablecolumn is called on the application before anything
		// is loaded.
		if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
			((pubapplication) getApplication()).checktablecolumn();
		}
		
		// The loading overlay and the menu overlay are inflated here and added over the whole root
		// layout at full size. Both start hidden. closeloadshowpar toggles the first, and the menu
		// button or menu click toggles the second.
		loadshowFramelayout = super.getLayoutInflater()
				.inflate(R.layout.loadshow, null);
		RelativeLayout listmainmp_RLayout = (RelativeLayout) findViewById(R.id.listmainmp_RLayout);
		listmainmp_RLayout.addView(loadshowFramelayout, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);
		
		menulistFramelayout = super.getLayoutInflater()
				.inflate(R.layout.framemenulist, null);
		listmainmp_RLayout.addView(menulistFramelayout, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		menulistFramelayout.setVisibility(View.GONE);	
		// Must run after menulistFramelayout is added, because it looks up its views inside that
		// layout.
		onListMenuInit();
		
		rlay_listmainmp_footer = (RelativeLayout) findViewById(R.id.rlay_listmainmp_footer);
		rlay_listmainmp_footer.setVisibility(View.GONE);
		flay_listmainmp_txlhint = (FrameLayout) findViewById(R.id.flay_listmainmp_txlhint);
		txt_listmainmp_txlhint = (TextView) findViewById(R.id.txt_listmainmp_txlhint);
		
		/*
		 * 添加到通讯录
		 */
		fLay_listmainmp_addtxl = (FrameLayout) findViewById(R.id.fLay_listmainmp_addtxl);
		fLay_listmainmp_addtxl.setVisibility(View.GONE);
		
		/*
         * 顶部下拉刷新-开始
         */
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_160);
		
		// Arrow animations for the pull header. onPullOut plays the up animation and onPullIn
		// plays the down one, and pull_dataloaded replays the up one if the layout is still pulled
		// out.
		mRotateUpAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_up);
        mRotateDownAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_down);
        mPullLayout = (PullRefreshLayout)findViewById(R.id.pull_container_listmainmp);
        // Registers this activity for both the pull actions and the state changes. The onPullOut,
        // onPullIn, onSnapToTop, onShow and onHide methods below are the handlers.
        mPullLayout.setOnActionPullListener(this);
        mPullLayout.setOnPullStateChangeListener(this);
        mProgress = findViewById(android.R.id.progress);
        mActionImage = findViewById(android.R.id.icon);
        mActionText = (TextView)findViewById(R.id.pull_note);
        mTimeText = (TextView)findViewById(R.id.refresh_time);
        mActionText.setText(R.string.note_pull_down);
        /*
         * 顶部下拉刷新-结束
         */
        		
		Lay_listmainmp_qh_xm = (LinearLayout) findViewById(R.id.Lay_listmainmp_qh_xm);
		Lay_listmainmp_qh_mp = (LinearLayout) findViewById(R.id.Lay_listmainmp_qh_mp);
		Lay_listmainmp_qh_xm.setVisibility(View.VISIBLE);
		
		// Closes this screen.
		ImageView img_listmainmp_return = (ImageView) findViewById(R.id.img_listmainmp_return);
		img_listmainmp_return.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();	
			}
		});
		
		// The add button's icon and text change in mode "2". It is shown only when the
		// application's c_cur_jf_isktzf is "1".
		ImageView img_listmainmp_add = (ImageView) findViewById(R.id.img_listmainmp_add);
		TextView txt_listmainmp_add = (TextView) findViewById(R.id.txt_listmainmp_add);
		RelativeLayout ray_listmainmp_add = (RelativeLayout) findViewById(R.id.ray_listmainmp_add);
		if (c_in_type.equalsIgnoreCase("2")) {
			img_listmainmp_add.setImageResource(R.drawable.nav_my);
			txt_listmainmp_add.setText("我的名片");
		}
		if (((pubapplication) getApplication()).c_cur_jf_isktzf.equalsIgnoreCase("1")) {//不隐藏开通
			ray_listmainmp_add.setVisibility(View.VISIBLE);
		}else {
			ray_listmainmp_add.setVisibility(View.GONE);
		}
		// mListView_mp and mListView_xm are assigned further down in onInit. This listener and the
		// others here only read them when clicked, after onInit has finished.
		ray_listmainmp_add.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {		
				// A user who is not logged in is sent to the login screen. In both branches, which
				// list is visible decides the action.
				if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
					Intent mainIntent = new Intent();
					mainIntent.setClass(ListmainMP.this, UserLogin.class);
					startActivity(mainIntent);
				}else {
					if (mListView_mp.getVisibility() == View.VISIBLE) {
						// With the mp list visible, UserCard opens only when c_cur_jf_isktsy is
						// "0" or the user's VIP code is 1, 2, 5 or 6. Otherwise a dialog is shown,
						// and its wording depends on whether c_cur_jf_isktsy is "1".
						if (!((pubapplication) getApplication()).c_cur_jf_isktsy.equalsIgnoreCase("0")
								&& !((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase("1")
								&& !((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase("2")
								&& !((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase("5")
								&& !((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase("6")) {
							String tmp_hint = "对不起，必须升级成为VIP会员才能创建自已的个性名片！";
							if (((pubapplication) getApplication()).c_cur_jf_isktsy.equalsIgnoreCase("1")) {
								tmp_hint = "对不起，必须开通普通会员或VIP会员才能创建自已的个性名片！";
							}
							AlertDialog dialog = new AlertDialog.Builder(
									ListmainMP.this)
									.setTitle(R.string.hint_title)
									// 标题
									.setMessage(tmp_hint)// 内容
									.setPositiveButton(
											"去了解一下，查看",
											new DialogInterface.OnClickListener() { // 按钮
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													((pubapplication) getApplication()).readjumpuservip(ListmainMP.this,((pubapplication) getApplication()).c_cur_jf_isktsy);
												}
											})
									.setNegativeButton(
											"以后再说，取消",
											new DialogInterface.OnClickListener() { // 按钮
												@Override
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
												}
											}).create();
							dialog.show();
						}else {
							//个性名片
							Intent mainIntent = new Intent(ListmainMP.this, UserCard.class);
							startActivity(mainIntent);
						}
					}else if (mListView_xm.getVisibility() == View.VISIBLE) {
						// With the xm list visible, ItemAdd opens with c_in_type "1" only when
						// c_cur_show_isxm is "1". Otherwise a dialog offers a download page
						// instead.
						if (((pubapplication) getApplication()).c_cur_show_isxm.equalsIgnoreCase("1")) {
							//不隐藏
							//招商
							Intent mainIntent = new Intent(ListmainMP.this, ItemAdd.class);
							Bundle bundle = new Bundle();
							bundle.putString("c_in_type", "1");
							mainIntent.putExtras(bundle);
							startActivity(mainIntent);
						}else {
							AlertDialog dialog = new AlertDialog.Builder(
									ListmainMP.this)
									.setTitle(R.string.hint_title)
									// 标题
									.setMessage("对不起，目前不能发布，您可以下载我们的创业圈招商项目应用进行发布(下载后无需重新注册，帐号通用，直接用您的帐号登录就可以了)！")// 内容
									.setPositiveButton(
											"去了解一下，查看",
											new DialogInterface.OnClickListener() { // 按钮
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													// 打开下载页面
													String c_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
												    // The base address is c_pub_cur_webmain_m, or
												    // c_pub_webdomain_m when the first is empty.
												    // c_wyx_cyq_down_url is appended, and the result is
												    // opened with ACTION_VIEW.
												    if (c_weburl.length() == 0) {
												    	c_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
												    }
													Uri uri = Uri.parse(c_weburl+((pubapplication) getApplication()).c_wyx_cyq_down_url);                      
													Intent intent = new Intent(Intent.ACTION_VIEW, uri);         
													startActivity(intent);
												}
											})
									.setNegativeButton(
											"以后再说，取消",
											new DialogInterface.OnClickListener() { // 按钮
												@Override
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													
												}
											}).create();
							dialog.show();				
						}
					}			
				}			
			}
		});
		
		img_listmainmp_newhint = (ImageView) findViewById(R.id.img_listmainmp_newhint);
		img_listmainmp_newhint.setVisibility(View.GONE);
		
		ray_listmainmp_menu = (RelativeLayout) findViewById(R.id.ray_listmainmp_menu);
		ray_listmainmp_menu.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {		
				// The menu button needs a login. In mp mode it opens UserCard, and in xm mode it
				// shows or hides the menu overlay.
				if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
					Intent mainIntent = new Intent();
					mainIntent.setClass(ListmainMP.this, UserLogin.class);
					startActivity(mainIntent);
				}else {
					if (mListView_mp.getVisibility() == View.VISIBLE) {
						Intent mainIntent = new Intent(ListmainMP.this, UserCard.class);
						startActivity(mainIntent);
					}else if (mListView_xm.getVisibility() == View.VISIBLE) {
						if (menulistFramelayout.getVisibility()==View.GONE) {
							menulistFramelayout.setVisibility(View.VISIBLE);
						}else {
							menulistFramelayout.setVisibility(View.GONE);
						}	
					}			
				}			
			}
		});
		
		ray_listmainmp_help = (RelativeLayout) findViewById(R.id.ray_listmainmp_help);
		// The help button follows the same c_cur_jf_isktzf rule as the add button. The mode switch
		// handlers also change its visibility.
		if (((pubapplication) getApplication()).c_cur_jf_isktzf.equalsIgnoreCase("1")) {//不隐藏开通
			ray_listmainmp_help.setVisibility(View.VISIBLE);
		}else {
			ray_listmainmp_help.setVisibility(View.GONE);
		}
		ray_listmainmp_help.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// In mp mode this opens c_wyx_help_mpsm on the same base address used for
				// downloads, through callopenweb with zoom 0 and share 0. In xm mode it opens
				// ItemAdd just as the add button does.
				if (mListView_mp.getVisibility() == View.VISIBLE) {
					String tmp_weburl = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
					if (tmp_weburl.length() == 0) {
						tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
				    }
					String tmp_url = tmp_weburl + ((pubapplication) getApplication()).c_wyx_help_mpsm;
					callopenweb(tmp_url,0,0,tmp_url,"微名片介绍","微名片介绍");	
				}else if (mListView_xm.getVisibility() == View.VISIBLE) {
					//招商
					Intent mainIntent = new Intent(ListmainMP.this, ItemAdd.class);
					Bundle bundle = new Bundle();
					bundle.putString("c_in_type", "1");
					mainIntent.putExtras(bundle);
					startActivity(mainIntent);
				}
			}
		});
		
		flay_listmainmp_notice = (FrameLayout) findViewById(R.id.flay_listmainmp_notice);
		// Tapping the notice opens UserCardInfo and hides the notice. It reappears only when the
		// mp list is first loaded or when the selection becomes short again.
		flay_listmainmp_notice.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent startMain = new Intent(ListmainMP.this,UserCardInfo.class);
				startActivity(startMain);
				flay_listmainmp_notice.setVisibility(View.GONE);
			}
		});
		
		ImageView img_listmainmp_noticedel = (ImageView) findViewById(R.id.img_listmainmp_noticedel);
		img_listmainmp_noticedel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				flay_listmainmp_notice.setVisibility(View.GONE);
			}
		});
		
		ImageView img_listmainmp_txlhintdel = (ImageView) findViewById(R.id.img_listmainmp_txlhintdel);
		img_listmainmp_txlhintdel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				flay_listmainmp_txlhint.setVisibility(View.GONE);
			}
		});
		
		Button btn_listmainmp_addtxl = (Button) findViewById(R.id.btn_listmainmp_addtxl);
		btn_listmainmp_addtxl.setOnClickListener(new OnClickListener() {//批量添加到通讯录
			@Override
			public void onClick(View v) {
				// Only VIP codes 1, 2, 5 and 6 may add contacts in bulk. Other users get the same
				// dialog as the add button.
				if (((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase("1")
						|| ((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase("2")
						|| ((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase("5")
						|| ((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase("6")) {//收费特权VIP
					int tmp_is = 0;
					// The list is split and cleared before the loop. The split of ",12:x,34:y,"
					// gives "", "12:x" and "34:y", and the empty first entry fails the length
					// check.
					arr_users = c_tmp_lxr_user_list.split(",");
					c_tmp_lxr_user_list = ",";
					for (int i = 0; i < arr_users.length; i++) {
						// indexOf(":") > 0 also rules out an entry with nothing before the colon.
						// The part before the colon becomes the number, and the part after it
						// becomes the name.
						if (arr_users[i].length()>0 && arr_users[i].indexOf(":")>0) {
							tmp_curlxrmob = arr_users[i].substring(0, arr_users[i].indexOf(":"));
							tmp_curlxrname = arr_users[i].substring(arr_users[i].indexOf(":")+1);
							tmp_curlxrpic = "";
							tmp_curlxrcomp = "";
							
							// One worker thread is started per contact. load_Thread copies the
							// four contact fields into its own array before the thread starts, so
							// the next pass of the loop cannot overwrite them. tmp_sort "1" turns
							// off the toast for each contact.
							load_Thread(3,1,"1","1");
							tmp_is++;
						}
					}

					// The count toast appears when the threads have been started, not when they
					// finish, so it counts the entries sent and not the contacts actually saved.
					fLay_listmainmp_addtxl.setVisibility(View.GONE);
					//批量添加完成
					((pubapplication) getApplication()).showpubToast("添加成功，共添加了"+tmp_is+"个微名片联系人到通讯录！");
				}else {
					String tmp_hint = "对不起，必须升级成为VIP会员才能添加到手机通讯录中！";
					if (((pubapplication) getApplication()).c_cur_jf_isktsy.equalsIgnoreCase("1")) {
						tmp_hint = "对不起，必须开通普通会员才能添加到手机通讯录中！";
					}
					AlertDialog dialog = new AlertDialog.Builder(
							ListmainMP.this)
							.setTitle(R.string.hint_title)
							// 标题
							.setMessage(tmp_hint)// 内容
							.setPositiveButton(
									"去了解一下，查看",
									new DialogInterface.OnClickListener() { // 按钮
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											((pubapplication) getApplication()).readjumpuservip(ListmainMP.this,((pubapplication) getApplication()).c_cur_jf_isktsy);
										}
									})
							.setNegativeButton(
									"以后再说，取消",
									new DialogInterface.OnClickListener() { // 按钮
										@Override
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
										}
									}).create();
					dialog.show();		
				}
			}
		});
		
		btn_listmainmp_qh_xm = (Button) findViewById(R.id.btn_listmainmp_qh_xm);
		// Both switch buttons start hidden. Their handlers only run if the layout or other code
		// shows them.
		btn_listmainmp_qh_xm.setVisibility(View.GONE);
		btn_listmainmp_qh_xm.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				//招主
				load_Thread(4,1,"","1");
				
				ray_listmainmp_help.setVisibility(View.GONE);
				ray_listmainmp_menu.setVisibility(View.VISIBLE);
				mListView_xm.setVisibility(View.VISIBLE);
				mListView_mp.setVisibility(View.GONE);
				
				btn_listmainmp_qh_xm.setTextColor(Color.BLACK);
				btn_listmainmp_qh_xm.setBackgroundResource(R.drawable.switch_left_effect);
				btn_listmainmp_qh_mp.setTextColor(Color.WHITE);
				btn_listmainmp_qh_mp.setBackgroundResource(R.drawable.switch_right);
				Lay_listmainmp_qh_mp.setVisibility(View.GONE);
				Lay_listmainmp_qh_xm.setVisibility(View.VISIBLE);
				flay_listmainmp_notice.setVisibility(View.GONE);
				flay_listmainmp_txlhint.setVisibility(View.GONE);
				fLay_listmainmp_addtxl.setVisibility(View.GONE);	
				
				// c_cur_tmpwhere_user_xm is cleared only after load_Thread has started. The worker
				// thread reads the field when it runs, so the request may still use the old user
				// filter.
				c_cur_tmpwhere_user_xm = "";
			}
		});
		
		btn_listmainmp_qh_mp = (Button) findViewById(R.id.btn_listmainmp_qh_mp);
		btn_listmainmp_qh_mp.setVisibility(View.GONE);
		btn_listmainmp_qh_mp.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The mp list is fetched only on the first switch. Later switches show whatever
				// the adapter already holds.
				if (i_mp_one==1) {
					i_mp_one = 2;
					//第一次加载
					load_Thread(1,1,c_cur_tmpwhere_sort,"1");
					flay_listmainmp_notice.setVisibility(View.VISIBLE);
					flay_listmainmp_txlhint.setVisibility(View.VISIBLE);	
				}
				
				ray_listmainmp_help.setVisibility(View.VISIBLE);
				ray_listmainmp_menu.setVisibility(View.GONE);
				mListView_mp.setVisibility(View.VISIBLE);
				mListView_xm.setVisibility(View.GONE);
				
				btn_listmainmp_qh_mp.setTextColor(Color.BLACK);
				btn_listmainmp_qh_mp.setBackgroundResource(R.drawable.switch_left_effect);
				btn_listmainmp_qh_xm.setTextColor(Color.WHITE);
				btn_listmainmp_qh_xm.setBackgroundResource(R.drawable.switch_right);
				Lay_listmainmp_qh_mp.setVisibility(View.VISIBLE);
				Lay_listmainmp_qh_xm.setVisibility(View.GONE);		
			}
		});
		
		// The four mp filter buttons pass codes 2 to 5 to mpwhereevent, which turns each one into
		// a sort value and a query.
		btn_listmainmp_mptj = (Button) findViewById(R.id.btn_listmainmp_mptj);
		btn_listmainmp_mptj.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				mpwhereevent(2);
			}
		});
		btn_listmainmp_mptc = (Button) findViewById(R.id.btn_listmainmp_mptc);
		btn_listmainmp_mptc.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				mpwhereevent(3);
			}
		});
		btn_listmainmp_mpmysc = (Button) findViewById(R.id.btn_listmainmp_mpmysc);
		btn_listmainmp_mpmysc.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				mpwhereevent(4);
			}
		});
		btn_listmainmp_mpscmy = (Button) findViewById(R.id.btn_listmainmp_mpscmy);
		btn_listmainmp_mpscmy.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				mpwhereevent(5);
			}
		});
		
		// The nine xm category buttons pass 0 to 8 to xmwhereevent, which turns each into a sort
		// code from "" to "80".
		btn_listmainmp_xmall = (Button) findViewById(R.id.btn_listmainmp_xmall);
		btn_listmainmp_xmall.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				xmwhereevent(0);
			}
		});
		btn_listmainmp_xmfz = (Button) findViewById(R.id.btn_listmainmp_xmfz);
		btn_listmainmp_xmfz.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				xmwhereevent(1);
			}
		});
		btn_listmainmp_xmcy = (Button) findViewById(R.id.btn_listmainmp_xmcy);
		btn_listmainmp_xmcy.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				xmwhereevent(2);
			}
		});
		btn_listmainmp_xmml = (Button) findViewById(R.id.btn_listmainmp_xmml);
		btn_listmainmp_xmml.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				xmwhereevent(3);
			}
		});
		btn_listmainmp_xmjj = (Button) findViewById(R.id.btn_listmainmp_xmjj);
		btn_listmainmp_xmjj.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				xmwhereevent(4);
			}
		});
		btn_listmainmp_xmjy = (Button) findViewById(R.id.btn_listmainmp_xmjy);
		btn_listmainmp_xmjy.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				xmwhereevent(5);
			}
		});
		btn_listmainmp_xmws = (Button) findViewById(R.id.btn_listmainmp_xmws);
		btn_listmainmp_xmws.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				xmwhereevent(6);
			}
		});
		btn_listmainmp_xmsh = (Button) findViewById(R.id.btn_listmainmp_xmsh);
		btn_listmainmp_xmsh.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				xmwhereevent(7);
			}
		});
		btn_listmainmp_xmqt = (Button) findViewById(R.id.btn_listmainmp_xmqt);
		btn_listmainmp_xmqt.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				xmwhereevent(8);
			}
		});
		
		mListView_mp = (ListView) findViewById(R.id.lview_listmainmp);
		mListView_mp.setVisibility(View.GONE);
		// Both lists use the same adapter class and share the loading overlay. The nulls and the
		// empty string are passed as they stand.
		adapter_mp = new ListMasterAdapter(
				null,
				this,
				mListView_mp,
				null,
				loadshowFramelayout,
				"",
				((pubapplication) getApplication()).c_pub_cur_displaymetrics,
				((pubapplication) getApplication()));	
		mListView_mp.setAdapter(adapter_mp);
		
		//单击勾选或取消联系人
		mListView_mp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@SuppressWarnings("unchecked")
				public void onItemClick(AdapterView<?> parent, View v,int position, long id) {

					// Only rows whose id has at least two characters can be selected. Other rows
					// ignore the click.
					ListViewModel model = (ListViewModel) adapter_mp.getItem(position);
					if (model.list_model_id.length()>1) {
						// The check view's state is flipped first, and that new state decides
						// whether the entry is added or removed. The setChecked calls after it set
						// the same state again.
						CheckedTextView chkmax = (CheckedTextView) v.findViewById(R.id.chk_listmainviewrw);
						chkmax.toggle();

						if (chkmax.isChecked()) {
							chkmax.setChecked(true);						
							// The lookup for ",id:name," stops the same contact from being added
							// twice. Removal replaces that pattern with a single comma, so the
							// list keeps its ",a,b," form.
							if (c_tmp_lxr_user_list.indexOf(","+model.list_model_id+":"+model.list_model_username+",")<0) {
								c_tmp_lxr_user_list += model.list_model_id+":"+model.list_model_username+",";
							}						
						}else {
							chkmax.setChecked(false);
							if (c_tmp_lxr_user_list.indexOf(","+model.list_model_id+":"+model.list_model_username+",")>=0) {
								// The item id is the value later used as the phone number, because
								// the bulk add reads the part before the colon into tmp_curlxrmob.
								c_tmp_lxr_user_list = c_tmp_lxr_user_list.replace(","+model.list_model_id+":"+model.list_model_username+",", ",");
							}						
						}
						
						((pubapplication) getApplication()).checkedMap.put(position, chkmax.isChecked());
						
						// A list longer than 10 characters shows the bulk-add bar and hides the
						// two hints. ",12:x," has length 6, so one short entry keeps the hints,
						// and ",12:x,34:y," with length 11 shows the bar. The bar still needs
						// c_cur_jf_isktzf to be "1".
						if (c_tmp_lxr_user_list.length()>10){
							if (((pubapplication) getApplication()).c_cur_jf_isktzf.equalsIgnoreCase("1")) {//不隐藏开通
								fLay_listmainmp_addtxl.setVisibility(View.VISIBLE);
							}else {
								fLay_listmainmp_addtxl.setVisibility(View.GONE);
							}
							
							flay_listmainmp_notice.setVisibility(View.GONE);
							flay_listmainmp_txlhint.setVisibility(View.GONE);
						}else {
							fLay_listmainmp_addtxl.setVisibility(View.GONE);
							
							flay_listmainmp_notice.setVisibility(View.VISIBLE);
							flay_listmainmp_txlhint.setVisibility(View.VISIBLE);
						}
					}	
				}
		});		
	
		mListView_mp.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
							
					// Long press on an mp row is for VIP codes 1, 2, 5 and 6 only. Such a user
					// gets the add-or-call dialog for that row's contact, and other users get the
					// upgrade dialog.
					if (((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase("1")
							|| ((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase("2")
							|| ((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase("5")
							|| ((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase("6")) {//收费特权VIP
						
						ListViewModel model = (ListViewModel) adapter_mp.getItem(position);	
						// A row with an empty id cannot be added, and a toast says so. Its id is
						// the number that lxuserlistselect receives.
						if (model.list_model_id.length()>0) {
							lxuserlistselect(
									model.list_model_username,
									model.list_model_id,
									model.list_model_userpic,
									model.list_model_title,
									"","");		
						}else {
							((pubapplication) getApplication()).showpubToast("Ta不想打扰，不能添加到通讯录！");				
						}						
					}else {
						String tmp_hint = "对不起，必须升级成为VIP会员才能添加到手机通讯录中！";
						if (((pubapplication) getApplication()).c_cur_jf_isktsy.equalsIgnoreCase("1")) {
							tmp_hint = "对不起，必须开通普通会员才能添加到手机通讯录中！";
						}
						AlertDialog dialog = new AlertDialog.Builder(
								ListmainMP.this)
								.setTitle(R.string.hint_title)
								// 标题
								.setMessage(tmp_hint)// 内容
								.setPositiveButton(
										"去了解一下，查看",
										new DialogInterface.OnClickListener() { // 按钮
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												((pubapplication) getApplication()).readjumpuservip(ListmainMP.this,((pubapplication) getApplication()).c_cur_jf_isktsy);
											}
										})
								.setNegativeButton(
										"以后再说，取消",
										new DialogInterface.OnClickListener() { // 按钮
											@Override
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
											}
										}).create();
						dialog.show();	
					}
					
					return true;//已处理长按，不再触发单击																				
				}
		});
		
		mListView_mp.setOnScrollListener(new AbsListView.OnScrollListener() {

							public void onScrollStateChanged(AbsListView view,
									int scrollState) {

							}

							public void onScroll(AbsListView view,
									int firstVisibleItem, int visibleItemCount,
									int totalItemCount) {
										
								// _lastItem is one past the last visible position. A page is asked
								// for only when it exactly equals the threshold. With 20 items,
								// showing positions 12 to 19 gives 12 + 8 = 20, so page 2 is
								// requested and the threshold becomes 40.
								int _lastItem = firstVisibleItem
								+ visibleItemCount;
								if (_lastItem > 0 && totalItemCount > 0 && _lastItem == m_cur_listitemcount_mp) {
									// The check on m_cur_listitem_mp stops repeated onScroll calls
									// at the same spot from sending the same page twice.
									// endOfAlbums_mp stops all requests once the server reports
									// the end of the list.
									if (!endOfAlbums_mp&& m_cur_listitem_mp != _lastItem) {
										m_cur_listitem_mp = _lastItem;
										rlay_listmainmp_footer.setVisibility(View.VISIBLE);
										m_cur_listitemcount_mp = m_cur_listitemcount_mp + 20;
										coefficient_mp++;
										// Kind 2 with load flag 0 appends a page. It shows the
										// footer instead of the overlay, and refreshmpnextlistview
										// hides the footer again.
										load_Thread(2,0,c_cur_tmpwhere_sort,String.valueOf(coefficient_mp));
									}
								}
								
								// In mp mode, the scroll position also switches the top bar:
								// Lay_listmainmp_qh_mp shows while the first visible row is 0 or
								// 1, and Lay_listmainmp_qh_xm shows after that. The visibility
								// checks avoid setting the same state again on every scroll event.
								if (mListView_mp.getVisibility()==View.VISIBLE) {
									if (firstVisibleItem<2) {
										if (Lay_listmainmp_qh_mp.getVisibility()==View.GONE) {
											Lay_listmainmp_qh_mp.setVisibility(View.VISIBLE);
											Lay_listmainmp_qh_xm.setVisibility(View.GONE);
										}
									}else {
										if (Lay_listmainmp_qh_mp.getVisibility()==View.VISIBLE) {
											Lay_listmainmp_qh_mp.setVisibility(View.GONE);
											Lay_listmainmp_qh_xm.setVisibility(View.VISIBLE);
										}	
									}
								}
							}
		});
		
		mListView_xm = (ListView) findViewById(R.id.lview_listmainxm);
		adapter_xm = new ListMasterAdapter(
				null,
				this,
				mListView_xm,
				null,
				loadshowFramelayout,
				"",
				((pubapplication) getApplication()).c_pub_cur_displaymetrics,
				((pubapplication) getApplication()));	
		mListView_xm.setAdapter(adapter_xm);
		
		//单击打开招商项目详情
		mListView_xm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@SuppressWarnings("unchecked")
				public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
					ListViewModel model = (ListViewModel) adapter_xm.getItem(position);

					// Rows with an empty id do nothing. Without a network only a toast is shown,
					// and nothing opens.
					if (model.list_model_id.length()>0) {
						if (((pubapplication) getApplication()).isNetworkAvailable()) {
							closeloadshowpar(true);
							Intent intent = new Intent();
							intent.setClass(ListmainMP.this, coopwebmain.class);				                  
							Bundle bundle = new Bundle();
							String tmp_domain = ((pubapplication) getApplication()).c_cur_wzshow_domain;
							// The detail address starts from c_cur_wzshow_domain, or
							// c_pub_webdomain_m when that is empty. c_cur_infoshowfs then chooses
							// between two forms.
							if (tmp_domain.length() == 0) {
								tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
							}
							String tmp_wzurl = "";
							// The query form puts the id, the user and the app name in parameters.
							// With id 7 and user u it gives
							// "/item/infa.asp?c_id=7&c_zid=u&c_app=a" followed by the name_lm
							// string.
							if (((pubapplication) getApplication()).c_cur_infoshowfs == 1) {
								tmp_wzurl = tmp_domain+"/item/infa.asp?c_id="+model.list_model_id;
								if (((pubapplication) getApplication()).c_pub_cur_user.length()!=0) {
									tmp_wzurl += "&c_zid="+((pubapplication) getApplication()).c_pub_cur_user;
								}				
								tmp_wzurl += "&c_app=a"+ListmainMP.this.getResources().getString(R.string.name_lm);
							}else {
								// The path form joins the same values with "_" and "~" and adds
								// ".html". With id 7 and user u it gives "/item/infa_7_u~a"
								// followed by name_lm and ".html". When no one is logged in, the
								// "_u" part is left out in this form and the c_zid parameter in
								// the other.
								tmp_wzurl = tmp_domain+"/item/infa_"+model.list_model_id;
								if (((pubapplication) getApplication()).c_pub_cur_user.length()!=0) {
									tmp_wzurl += "_"+((pubapplication) getApplication()).c_pub_cur_user;
								}				
								tmp_wzurl += "~a"+ListmainMP.this.getResources().getString(R.string.name_lm);						
								tmp_wzurl += ".html";
							}
					        
					        // c_pub_wzhb_zfvalue is reset to "0" before every open, so an earlier
					        // item's price never carries over. It is set to the price only for
					        // rows whose list_model_isms is 2 and whose price is above zero. The
					        // same condition sets c_share_ms to 1.
					        int tmp_ms = 0;
					        ((pubapplication) getApplication()).c_pub_wzhb_zfvalue = "0";
					        if (model.list_model_isms == 2) {
					        	tmp_ms = 1;
					        	
					        	if (Float.valueOf(model.list_model_price)>0f) {
					        		((pubapplication) getApplication()).c_pub_wzhb_zfvalue = model.list_model_price;
					        	}
					        }
							
					        bundle.putString("c_cur_url", tmp_wzurl);
					        bundle.putString("c_cur_user", model.list_model_user);
					        bundle.putString("c_cur_username", model.list_model_username);
					        bundle.putString("c_cur_userpic",model.list_model_userpic);
					        bundle.putString("c_cur_usersex", model.list_model_usersex);
					        bundle.putString("c_cur_area", "");
					        bundle.putString("c_cur_areaname", "");                   
					        bundle.putString("c_cur_wzgrade", "0");
					        bundle.putInt("c_share", 1);
					        bundle.putString("c_share_pic", "");
					        bundle.putInt("c_share_sort", 0);
					        bundle.putInt("c_share_ms", tmp_ms);
							intent.putExtras(bundle);
							ListmainMP.this.startActivity(intent);
							closeloadshowpar(false);
						}else {
							((pubapplication) getApplication()).showpubToast(ListmainMP.this.getResources().getString(R.string.net_message));
						}
					}
					
				}
		});		
	
		//滚动到底部时加载下一页
		mListView_xm.setOnScrollListener(new AbsListView.OnScrollListener() {

							public void onScrollStateChanged(AbsListView view,
									int scrollState) {

							}

							public void onScroll(AbsListView view,
									int firstVisibleItem, int visibleItemCount,
									int totalItemCount) {
										
								int _lastItem = firstVisibleItem
								+ visibleItemCount;
								if (_lastItem > 0 && totalItemCount > 0 && _lastItem == m_cur_listitemcount_xm) {
									if (!endOfAlbums_xm&& m_cur_listitem_xm != _lastItem) {
										m_cur_listitem_xm = _lastItem;
										rlay_listmainmp_footer.setVisibility(View.VISIBLE);
										m_cur_listitemcount_xm = m_cur_listitemcount_xm + 20;
										coefficient_xm++;
										load_Thread(5,0,c_cur_tmpwhere_sort_xm,String.valueOf(coefficient_xm));
									}
								}
							}
		});
		
		//长按删除自已未投放的项目
		mListView_xm.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
					
					ListViewModel model = (ListViewModel) adapter_xm.getItem(position);	
					if (model.list_model_id.length()>0) {
						// Delete is offered only to the logged-in owner of the row. A row with no
						// owner is refused like one that belongs to someone else.
						if (model.list_model_user.length()==0||!(((pubapplication) getApplication()).c_pub_cur_user.equalsIgnoreCase(model.list_model_user))) {
							((pubapplication) getApplication()).showpubDialog(ListmainMP.this, "提示", "对不起，您只能删除您自已的招商项目信息。");
						}else {
							// Within the owner's rows, only those whose list_model_isfs is "0" can
							// be deleted. Others get a dialog.
							if (model.list_model_isfs.equalsIgnoreCase("0")) {//未投放
								delxmlistselect(
										model.list_model_id,
										model.list_model_user);						
							}else {
								((pubapplication) getApplication()).showpubDialog(ListmainMP.this, "提示", "对不起，只能删除还未投放审核的招商项目信息。");
							}
						}				
					}					
					
					// The long press counts as handled only for rows with an id, so on an empty
					// row the normal item click also fires.
					return model.list_model_id.length()>0;//已处理长按，不再触发单击	
				}
		});
		
		txt_listmainmp_title = (TextView) findViewById(R.id.txt_listmainmp_title);
		txt_listmainmp_title.setVisibility(View.VISIBLE);
		// Mode "2" loads mp at once, marks i_mp_one so a later switch does not load again, and
		// sets the mp buttons and hint. Any other mode sets the filters for all xm items and loads
		// them.
		if (c_in_type.equalsIgnoreCase("2")) {
			txt_listmainmp_title.setText(R.string.nav_mptj);
			if (i_mp_one==1) {
				i_mp_one = 2;
				//第一次加载
				load_Thread(1,1,c_cur_tmpwhere_sort,"1");
				flay_listmainmp_notice.setVisibility(View.VISIBLE);
				flay_listmainmp_txlhint.setVisibility(View.VISIBLE);	
			}
						
			ray_listmainmp_menu.setVisibility(View.GONE);
			ray_listmainmp_help.setVisibility(View.VISIBLE);
			mListView_mp.setVisibility(View.VISIBLE);
			mListView_xm.setVisibility(View.GONE);
			
			btn_listmainmp_qh_mp.setTextColor(Color.BLACK);
			btn_listmainmp_qh_mp.setBackgroundResource(R.drawable.switch_left_effect);
			btn_listmainmp_qh_xm.setTextColor(Color.WHITE);
			btn_listmainmp_qh_xm.setBackgroundResource(R.drawable.switch_right);
			Lay_listmainmp_qh_mp.setVisibility(View.VISIBLE);
			Lay_listmainmp_qh_xm.setVisibility(View.GONE);	
			txt_listmainmp_txlhint.setText("长按某个人的微名片可添加到通讯录或拨打电话");
		}else {
			txt_listmainmp_title.setText(R.string.nav_xmzs);
			ray_listmainmp_menu.setVisibility(View.VISIBLE);
			ray_listmainmp_help.setVisibility(View.GONE);
			txt_listmainmp_txlhint.setText("长按未投放的招商项目可以进行删除");
			//招主
			c_cur_tmpwhere_sort = "1";	
			c_cur_tmpwhere_user = "";
			c_cur_tmpwhere_user_xm = "";
			c_cur_tmpwhere_gz_xm = "";
			c_cur_tmpwhere_area = "";
			load_Thread(4,1,"","1");
		}		
	}
	
	/*
	 * 弹出的menu-list-start 
	 */
	private void onListMenuInit(){
		// The cancel text only hides the menu overlay.
		TextView txt_no_framemenulist = (TextView) menulistFramelayout
		.findViewById(R.id.txt_no_framemenulist);
		txt_no_framemenulist.setOnClickListener(new View.OnClickListener() {		
					public void onClick(View v) {	
						menulistFramelayout.setVisibility(View.GONE);
					}
		});
		
		listV_framemenulist = (ListView) menulistFramelayout
				.findViewById(R.id.listV_framemenulist);
		// getmenuData fills menulist_data, and the click handler reads codes from that same list
		// by position. The two stay in step only while the adapter keeps that list's order.
		listV_framemenulist.setAdapter(new SimpleAdapter(this, getmenuData(),
				R.layout.city_list_item_4, new String[] { "db_a" },
				new int[] { R.id.txt_list_item_4 }));
				
		listV_framemenulist
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {					
						// Every choice first hides both top bars, the notice, the hint and the
						// bulk-add bar. Each case then shows what it needs again.
						Lay_listmainmp_qh_mp.setVisibility(View.GONE);
						Lay_listmainmp_qh_xm.setVisibility(View.GONE);
						flay_listmainmp_notice.setVisibility(View.GONE);
						flay_listmainmp_txlhint.setVisibility(View.GONE);
						fLay_listmainmp_addtxl.setVisibility(View.GONE);	
						String tmp_num = (menulist_data.get(position).get("db_b")).toString();
						// Codes 1 to 5 set the user filter and the c_cur_tmpwhere_gz_xm value,
						// then reload xm page 1 with no sort. Code 6 opens UserFeng with c_fs 5
						// and clears the new-message badge and its application flag.
						switch (Integer.valueOf(tmp_num)) {
						case 1: 
							c_cur_tmpwhere_gz_xm = "";
							c_cur_tmpwhere_user_xm = "";
							Lay_listmainmp_qh_xm.setVisibility(View.VISIBLE);
							
							//所有招主项目
							txt_listmainmp_title.setText("所有招商项目");
							load_Thread(4,1,"","1");
							break;
						case 2: 
							// Only "my published" shows the hint, which tells how to delete items
							// that have not been released.
							flay_listmainmp_txlhint.setVisibility(View.VISIBLE);
							//我发布招主项目
							c_cur_tmpwhere_gz_xm = "";
							c_cur_tmpwhere_user_xm = ((pubapplication) getApplication()).c_pub_cur_user;
							txt_listmainmp_title.setText("我发布的招商项目");
							load_Thread(4,1,"","1");
							break;						
						case 3:
							//我收藏的项目
							c_cur_tmpwhere_gz_xm = "1";
							c_cur_tmpwhere_user_xm = ((pubapplication) getApplication()).c_pub_cur_user;
							txt_listmainmp_title.setText("我收藏的招商项目");
							load_Thread(4,1,"","1");
							break;
						case 4:
							//我报名的项目
							c_cur_tmpwhere_gz_xm = "2";
							c_cur_tmpwhere_user_xm = ((pubapplication) getApplication()).c_pub_cur_user;
							txt_listmainmp_title.setText("我报名的招商项目");
							load_Thread(4,1,"","1");
							break;						
						case 5:
							//我留言的项目
							c_cur_tmpwhere_gz_xm = "3";
							c_cur_tmpwhere_user_xm = ((pubapplication) getApplication()).c_pub_cur_user;
							txt_listmainmp_title.setText("我留言的招商项目");
							load_Thread(4,1,"","1");
							break;
						case 6:
							//我的消息
							img_listmainmp_newhint.setVisibility(View.GONE);
							((pubapplication) getApplication()).c_pub_send_xm_flag = false;
							Intent mainIntent = new Intent();		       
							mainIntent.setClass(ListmainMP.this, UserFeng.class);
							Bundle bundle = new Bundle();
							bundle.putString("c_id", "");
							bundle.putString("c_title", "以上是项目中给我留言的信息");
							bundle.putString("c_sort", "");
							bundle.putInt("c_fs", 5);
							mainIntent.putExtras(bundle);
							startActivity(mainIntent);	
							break;		
						default: break;
						}							
						// The menu overlay closes after every choice, including code 6, which
						// opens another screen.
						menulistFramelayout.setVisibility(View.GONE);
					}
		});		

	}
	/**
	 * Appends six entries to the menulist_data field and returns that field. db_a is the label and
	 * db_b is the code as a string. Each call appends six more rows, so this is called only once,
	 * from onListMenuInit.
	 */
	private List<Map<String, Object>> getmenuData() {		
	    Map<String, Object> map = new HashMap<String, Object>();
	    map.put("db_a", "所有招商项目");
	    map.put("db_b", "1");
	    menulist_data.add(map);	
	    
	    map = new HashMap<String, Object>();
	    map.put("db_a", "我发布的招商项目");
	    map.put("db_b", "2");
	    menulist_data.add(map);
	    
	    map = new HashMap<String, Object>();
	    map.put("db_a", "我收藏的招商项目");
	    map.put("db_b", "3");
	    menulist_data.add(map);

	    map = new HashMap<String, Object>();
	    map.put("db_a", "我报名的招商项目");
	    map.put("db_b", "4");
	    menulist_data.add(map);
	    
	    map = new HashMap<String, Object>();
	    map.put("db_a", "我留言的招商项目");
	    map.put("db_b", "5");
	    menulist_data.add(map);
	    
	    map = new HashMap<String, Object>();
	    map.put("db_a", "给我留言的信息");
	    map.put("db_b", "6");
	    menulist_data.add(map);
	    
	    return menulist_data;
	}
	/*
	 * 弹出的menu-list-end
	 */
	
	private void mpwhereevent(int tmp_lb){
		// All four mp filter buttons get the normal background first, and the chosen one gets the
		// highlighted background.
		btn_listmainmp_mptj.setBackgroundResource(R.drawable.switch_line);
		btn_listmainmp_mptc.setBackgroundResource(R.drawable.switch_line);
		btn_listmainmp_mpmysc.setBackgroundResource(R.drawable.switch_line);
		btn_listmainmp_mpscmy.setBackgroundResource(R.drawable.switch_line);
		
		// The sort, user and area filters are cleared before each choice, so no filter from an
		// earlier choice carries over. Sort codes: 2 gives "1", 3 gives "4" with an area, 4 gives
		// "2" with the user, and 5 gives "3" with the user.
		c_cur_tmpwhere_sort = "";
		c_cur_tmpwhere_user = "";
		c_cur_tmpwhere_area = "";
		switch (tmp_lb) {
			case 2: 
				btn_listmainmp_mptj.setBackgroundResource(R.drawable.switch_line_effect);//推荐
				c_cur_tmpwhere_sort = "1";
				load_Thread(1,1,c_cur_tmpwhere_sort,"1");
				break;
			case 3: //同城微名片
				// Choice 3 needs both latitude and longitude. Without them, sort stays "" and
				// nothing is loaded, and the list keeps its old rows.
				if (((pubapplication) getApplication()).c_pub_cur_lat.length()!=0 && ((pubapplication) getApplication()).c_pub_cur_lng.length()!=0 ) {
					c_cur_tmpwhere_sort = "4";
					btn_listmainmp_mptc.setBackgroundResource(R.drawable.switch_line_effect);
					// The area filter is sent as "lat,lng", for example "31.2,121.5".
					c_cur_tmpwhere_area = ((pubapplication) getApplication()).c_pub_cur_lat+","+((pubapplication) getApplication()).c_pub_cur_lng;
					load_Thread(1,1,c_cur_tmpwhere_sort,"1");
				}else {
					((pubapplication) getApplication()).showpubToast("暂时无法定位当前位置，无法检索周边数据！");
				}
				break;
			case 4: //我mp的
				btn_listmainmp_mpmysc.setBackgroundResource(R.drawable.switch_line_effect);
				c_cur_tmpwhere_sort = "2";
				c_cur_tmpwhere_user = ((pubapplication) getApplication()).c_pub_cur_user;
				load_Thread(1,1,c_cur_tmpwhere_sort,"1");
				break;
			case 5:
				btn_listmainmp_mpscmy.setBackgroundResource(R.drawable.switch_line_effect);
				c_cur_tmpwhere_sort = "3";
				c_cur_tmpwhere_user = ((pubapplication) getApplication()).c_pub_cur_user;
				load_Thread(1,1,c_cur_tmpwhere_sort,"1");
				break;
			default: break;
		}	
		
		// Scrolls back to the top. The next-page trigger then starts again from the new first page
		// once the load arrives.
		mListView_mp.scrollTo(0, 0);
		mListView_mp.setSelection(0);
	}
	
	/**
	 * Marks one of the nine category buttons and loads xm page 1 with a sort code. Choice 0 gives
	 * "", and choices 1 to 8 give "10" to "80". load_Thread stores that code in
	 * c_cur_tmpwhere_sort_xm for paging and pull refresh.
	 */
	private void xmwhereevent(int tmp_lb){
		btn_listmainmp_xmall.setBackgroundResource(R.drawable.switch_line);
		btn_listmainmp_xmfz.setBackgroundResource(R.drawable.switch_line);
		btn_listmainmp_xmcy.setBackgroundResource(R.drawable.switch_line);
		btn_listmainmp_xmml.setBackgroundResource(R.drawable.switch_line);
		btn_listmainmp_xmjj.setBackgroundResource(R.drawable.switch_line);
		btn_listmainmp_xmjy.setBackgroundResource(R.drawable.switch_line);
		btn_listmainmp_xmws.setBackgroundResource(R.drawable.switch_line);
		btn_listmainmp_xmsh.setBackgroundResource(R.drawable.switch_line);
		btn_listmainmp_xmqt.setBackgroundResource(R.drawable.switch_line);
		
		// This clears the mp sort field, not the xm one.
		c_cur_tmpwhere_sort = "";
		
		switch (tmp_lb) {
			case 0: 
				btn_listmainmp_xmall.setBackgroundResource(R.drawable.switch_line_effect);
				load_Thread(4,1,"","1");
				break;
			case 1: 
				btn_listmainmp_xmfz.setBackgroundResource(R.drawable.switch_line_effect);
				load_Thread(4,1,"10","1");
				break;
			case 2: 
				btn_listmainmp_xmcy.setBackgroundResource(R.drawable.switch_line_effect);
				load_Thread(4,1,"20","1");
				break;
			case 3: 
				btn_listmainmp_xmml.setBackgroundResource(R.drawable.switch_line_effect);
				load_Thread(4,1,"30","1");
				break;
			case 4: 
				btn_listmainmp_xmjj.setBackgroundResource(R.drawable.switch_line_effect);
				load_Thread(4,1,"40","1");
				break;
			case 5: 
				btn_listmainmp_xmjy.setBackgroundResource(R.drawable.switch_line_effect);
				load_Thread(4,1,"50","1");
				break;
			case 6: 
				btn_listmainmp_xmws.setBackgroundResource(R.drawable.switch_line_effect);
				load_Thread(4,1,"60","1");
				break;
			case 7: 
				btn_listmainmp_xmsh.setBackgroundResource(R.drawable.switch_line_effect);
				load_Thread(4,1,"70","1");
				break;
			case 8: 
				btn_listmainmp_xmqt.setBackgroundResource(R.drawable.switch_line_effect);
				load_Thread(4,1,"80","1");
				break;
			default: break;
		}	
		
		mListView_xm.scrollTo(0, 0);
		mListView_xm.setSelection(0);
	}
	
	/**
	 * Full refresh of the mp list: empties the adapter, resets page, trigger and threshold to 1, 0
	 * and 20, and lets the application parse the data into the adapter with page size "20". The
	 * end flag is read back from c_pub_tmp_boolean.
	 */
	private void refreshmplistview(String tmp_xml) {
		adapter_mp.clean();
		coefficient_mp = 1;
		m_cur_listitem_mp = 0;
		m_cur_listitemcount_mp = 20;	
		
		((pubapplication) getApplication()).webmplistdatatoxml(tmp_xml,"20",1,adapter_mp);
		
		// This must be read right after the parse call, which leaves its end-of-list result in
		// this shared application field.
		endOfAlbums_mp = ((pubapplication) getApplication()).c_pub_tmp_boolean;
		adapter_mp.notifyDataSetChanged();
		loadshowFramelayout.setVisibility(View.GONE);
		
    	// The overlay is hidden at once and also through MSG_LOADBK. closeloadshowpar then hides
    	// it again after one second, which also covers any later call that shows it.
    	Message msg = new Message();
		msg.what = MSG_LOADBK;
		load_handler.sendMessage(msg);	
	}
	
	/**
	 * Appends a page to the mp list without clearing it and without touching the paging counters,
	 * which the scroll listener has already moved on. Only the footer is hidden.
	 */
	private void refreshmpnextlistview(String tmp_xml) {
		((pubapplication) getApplication()).webmplistdatatoxml(tmp_xml,"20",1,adapter_mp);
		
		endOfAlbums_mp = ((pubapplication) getApplication()).c_pub_tmp_boolean;
		adapter_mp.notifyDataSetChanged();
		rlay_listmainmp_footer.setVisibility(View.GONE);	
	}
	
	/**
	 * Same full refresh as for mp, with the xm adapter and its counters, using webxmlistdatatoxml.
	 */
	private void refreshxmlistview(String tmp_xml) {
		adapter_xm.clean();
		coefficient_xm = 1;
		m_cur_listitem_xm = 0;
		m_cur_listitemcount_xm = 20;	
		
		((pubapplication) getApplication()).webxmlistdatatoxml(tmp_xml,"20",1,adapter_xm);
		
		endOfAlbums_xm = ((pubapplication) getApplication()).c_pub_tmp_boolean;
		adapter_xm.notifyDataSetChanged();
		loadshowFramelayout.setVisibility(View.GONE);
		
    	Message msg = new Message();
		msg.what = MSG_LOADBK;
		load_handler.sendMessage(msg);	
	}
	
	/**
	 * Appends an xm page and hides the footer. The xm counters were already moved on by the xm
	 * scroll listener.
	 */
	private void refreshxmnextlistview(String tmp_xml) {
		((pubapplication) getApplication()).webxmlistdatatoxml(tmp_xml,"20",1,adapter_xm);
		
		endOfAlbums_xm = ((pubapplication) getApplication()).c_pub_tmp_boolean;
		adapter_xm.notifyDataSetChanged();
		rlay_listmainmp_footer.setVisibility(View.GONE);	
	}
	
	/*
	 *
	 *添加到手机通讯录或拨打电话
	 * 
	 */
	private void lxuserlistselect(String tmp_name,String tmp_mob,String tmp_pic,String tmp_comp,String tmp_mail,String tmp_qq) {
		// The contact is kept in shared fields because userlxr_select runs later and reads them.
		// load_Thread copies them again when it starts the add.
		tmp_curlxrname = tmp_name;
		tmp_curlxrmob = tmp_mob;
		tmp_curlxrpic = tmp_pic;
		tmp_curlxrcomp = tmp_comp;

		// Item 0 adds the contact and item 1 calls the number. userlxr_select maps these positions
		// to actions.
		final String[] choices = { "添加到通讯录","给Ta打电话" };

		AlertDialog dialog = new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_menu_more)
			.setTitle("微营销名片")
			.setItems(choices, userlxr_select)
			.setNegativeButton(R.string.quxiao_btn,new DialogInterface.OnClickListener() { // 按钮
						@Override
						public void onClick(DialogInterface dialog,int which) {
						}
					}).create();
		dialog.show();
	}
	
	/**
	 * Stores the id for userdel_select and the kind 6 thread to read. tmp_user is not used here,
	 * because the thread takes the user from the application.
	 */
	private void delxmlistselect(String tmp_id,String tmp_user) {
		tmp_curxmdelid = tmp_id;
		
		final String[] choices = { "删除项目" };
		
		AlertDialog dialog = new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_menu_more)
			.setTitle(R.string.app_name)
			.setItems(choices, userdel_select)
			.setNegativeButton(R.string.quxiao_btn,new DialogInterface.OnClickListener() { // 按钮
						@Override
						public void onClick(DialogInterface dialog,int which) {
						}
					}).create();
		dialog.show();
	}
	
	/**
	 * Runs on the kind 6 worker thread. It posts a delete request and returns true only when the
	 * server answers "1".
	 */
	private boolean delxmlistdata(String tmp_lb,String tmp_user,String tmp_id) {
		boolean tmp_return = false;
		
		try{
			// Two lowercase MD5 digests go with the request. c_ac covers a fixed prefix, the kind
			// and today's date from GetNowDate(1), and that date is sent too. c_ac2 covers another
			// prefix and the kind, id and user joined by "~".
			String c_ac=MD5.lowMD5("ixvevio_delpuddata_"+tmp_lb+((pubapplication) getApplication()).GetNowDate(1));	
			String c_ac2=MD5.lowMD5("wyx_xmdel_"+tmp_lb+ "~" + tmp_id + "~" + tmp_user);
			Map<String, String> map = new HashMap<String, String>();
			map.put("c_lb", tmp_lb);
			map.put("c_uid", tmp_user);
			map.put("c_id", tmp_id);
			map.put("c_fs", "0");
			map.put("c_ac2", c_ac2);
			map.put("c_ac", c_ac);
			map.put("c_acdate", ((pubapplication) getApplication()).GetNowDate(1));
			
			String tmp_domain = ((pubapplication) getApplication()).c_cur_wzshow_domain;
			if (tmp_domain.length() == 0) {
				tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
			}
			
			// The address is c_del_pubdata_m_url on the chosen domain. The 6 is passed as the last
			// argument of sendPostRequest.
			String returnid = pubfunc.sendPostRequest(tmp_domain+((pubapplication) getApplication()).c_del_pubdata_m_url, map, "utf-8", 6);
			// "http_error_400" from sendPostRequest gets a connection toast. Any other answer
			// except "1" gets a delete-failed toast. Any exception is swallowed and the method
			// returns false.
			if (returnid.equalsIgnoreCase("http_error_400")) {				
				//无法连接应用服务器！
				((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_loaderror));
			} else {
				if (returnid.equalsIgnoreCase("1")) {	
					tmp_return = true;
				} else {
					//服务器应用有异常！
					((pubapplication) getApplication()).showpubToast("对不起，删除失败1！");
				}
			}		
		}catch (Exception ex) {
		}
		
		return tmp_return;							
	}
	
	/**
	 * tmp_lb is the request kind and also the message code: 1 first mp page, 2 next mp page, 3 add
	 * a contact, 4 first xm page, 5 next xm page, 6 delete. tmp_load 1 shows the overlay. Without
	 * a network only a toast is shown and nothing starts.
	 */
	private void load_Thread(final int tmp_lb,int tmp_load,final String tmp_sort,final String tmp_page) {
		if (((pubapplication) getApplication()).isNetworkAvailable()) {			
			if (tmp_load==1) {
				closeloadshowpar(true);	
			}
			// A first-page load clears its list's end flag, so paging can start again after the
			// server had reported the end.
			if (tmp_lb==1) {
				endOfAlbums_mp = false;
			}
			if (tmp_lb==4) {
				endOfAlbums_xm = false;
				// Remembers the xm sort so the xm scroll listener, pull refresh and onResume
				// reload with the same category.
				c_cur_tmpwhere_sort_xm = tmp_sort;
			}			
			// Copies the contact fields now, so the batch add loop can set the fields for the next
			// contact before this thread reads them.
			final String[] tmp_lxr = {tmp_curlxrname,tmp_curlxrmob,tmp_curlxrpic,tmp_curlxrcomp};
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					// Each thread prepares its own Looper, which lets the application's toast
					// calls run on it, and quits that Looper at the end.
					Looper.prepare();
					String cur_tmp_returnxml = "";//本次读取的返回数据，每个线程各自一份
					Message msg = new Message();
					msg.what = tmp_lb;
					Bundle bundle = new Bundle();
					switch (tmp_lb) {
					case 1:
					case 2:
						//微名片
						cur_tmp_returnxml = ((pubapplication) getApplication()).readwebbaikedata("30",tmp_sort,c_cur_tmpwhere_user,"","","","",c_cur_tmpwhere_area,"20",tmp_page,0,"");
						if (cur_tmp_returnxml.length() < 1) {
							cur_tmp_returnxml = ((pubapplication) getApplication()).readwebbaikedata("30",tmp_sort,c_cur_tmpwhere_user,"","","","",c_cur_tmpwhere_area,"20",tmp_page,0,"1");
							if (cur_tmp_returnxml.length() < 1) {
								cur_tmp_returnxml = ((pubapplication) getApplication()).readwebbaikedata("30",tmp_sort,c_cur_tmpwhere_user,"","","","",c_cur_tmpwhere_area,"20",tmp_page,1,"2");
							}
						}	
						bundle.putString("msg_a",cur_tmp_returnxml);	
						
						msg.setData(bundle);
						
						// Only a first page that is still empty sets the retry flag for onResume.
						// An empty next page does not.
						if (tmp_lb == 1 && cur_tmp_returnxml.length()==0) {//无返回数据
							c_tmp_is_nolist_flag = true;
						}			
						break;
					case 3://添加到通讯录
						// The contact's four fields go to insertmobtxl, with the other three
						// arguments empty.
						boolean tmp_fh = ((pubapplication) getApplication()).insertmobtxl(tmp_lxr[0],tmp_lxr[1],tmp_lxr[2],tmp_lxr[3],"","","");
						// An empty tmp_sort means a single add, which gets its own toast. The
						// batch add passes "1" and shows one total toast instead.
						if (tmp_sort.length() == 0) {
							if (tmp_fh) {
								((pubapplication) getApplication()).showpubToast("添加成功！");
							}else {
								((pubapplication) getApplication()).showpubToast("添加失败！");
							}
						}
						break;
					case 4:
					case 5:
						//招商项目
						cur_tmp_returnxml = ((pubapplication) getApplication()).readwebbaikedata("34",tmp_sort,c_cur_tmpwhere_user_xm,"","",c_cur_tmpwhere_gz_xm,"","","20",tmp_page,0,"");
						if (cur_tmp_returnxml.length() < 1) {
							cur_tmp_returnxml = ((pubapplication) getApplication()).readwebbaikedata("34",tmp_sort,c_cur_tmpwhere_user_xm,"","",c_cur_tmpwhere_gz_xm,"","","20",tmp_page,0,"1");
							if (cur_tmp_returnxml.length() < 1) {
								cur_tmp_returnxml = ((pubapplication) getApplication()).readwebbaikedata("34",tmp_sort,c_cur_tmpwhere_user_xm,"","",c_cur_tmpwhere_gz_xm,"","","20",tmp_page,1,"2");
							}
						}
						bundle.putString("msg_a",cur_tmp_returnxml);	
						
						msg.setData(bundle);
						
						if (tmp_lb == 4 && cur_tmp_returnxml.length()==0) {//无返回数据
							c_tmp_is_nolist_flag = true;
						}
						break;
					case 6://删除招商项目
						// Deletes tmp_curxmdelid with kind "8" as the logged-in user, and sends
						// "ok" or "error" to the handler.
						boolean tmp_return = delxmlistdata("8",((pubapplication) getApplication()).c_pub_cur_user,tmp_curxmdelid);
						if (tmp_return) {
							bundle.putString("msg_a","ok");	
							msg.setData(bundle);	
						}else {
							bundle.putString("msg_a","error");	
							msg.setData(bundle);
							((pubapplication) getApplication()).showpubToast("删除失败！可能无法链接服务器。");
						}
						break;
					default:break;
					}	
					
					// Every kind sends a message, even kinds 3 and 6 with no list data. The
					// handler therefore always gets a chance to hide the overlay or reload.
					load_handler.sendMessage(msg);
					// quitSafely is called before loop, so loop only delivers messages already
					// queued, such as toasts, and then returns, which ends the thread.
					Looper.myLooper().quitSafely();//处理完已有消息后结束本线程
					Looper.loop();
				}
			});
			t.start();	
		} else {
			((pubapplication) getApplication()).showpubToast(
					getResources().getString(R.string.net_message));
		}
	}

	/**
	 * Runs on the main thread and turns the worker's what code into a UI step. Kinds 1 and 2
	 * refresh or append mp, kinds 4 and 5 refresh or append xm, and kind 6 reloads the user's xm
	 * items after a delete.
	 */
	private Handler load_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = new Bundle();
			String tmp_xml = "";
			switch (msg.what) {							
				case 1://微名片
					bundle = msg.getData();
					tmp_xml = bundle.getString("msg_a");
					refreshmplistview(tmp_xml);
					break;
				case 2://微名片下一页
					bundle = msg.getData();
					tmp_xml = bundle.getString("msg_a");
					refreshmpnextlistview(tmp_xml);
					break;
				case 4://招商项目
					bundle = msg.getData();
					tmp_xml = bundle.getString("msg_a");
					refreshxmlistview(tmp_xml);
					break;
				case 5://招商项目下一页
					bundle = msg.getData();
					tmp_xml = bundle.getString("msg_a");
					refreshxmnextlistview(tmp_xml);
					break;
				case 6://删除项目
					bundle = msg.getData();
					tmp_xml = bundle.getString("msg_a");
					// After a delete, the list switches to the user's own items, with no
					// c_cur_tmpwhere_gz_xm value, and reloads. The title is not changed here.
					if (tmp_xml.equalsIgnoreCase("ok")) {													
						c_cur_tmpwhere_gz_xm = "";
						c_cur_tmpwhere_user_xm = ((pubapplication) getApplication()).c_pub_cur_user;
						load_Thread(4,1,"","1");
					}else {
						((pubapplication) getApplication()).showpubToast("删除失败！可能无法链接服务器。");
					}
					break;
				// MSG_LOADBK and kind 3 only start the delayed hide of the overlay. Kind 3 posts
				// no data because the add result was already shown.
				case MSG_LOADBK://
				case 3://添加到通讯录
					closeloadshowpar(false);
					break;
				
			}	
		}
	};

	/*
	 * 调用web浏览器
	 * 
	 */
	private void callopenweb(String c_url,int tmp_z,int tmp_s,String tmp_s_url,String tmp_s_name,String tmp_s_text) {
		// Opens webmain with the zoom, share and text values in its bundle. The overlay is shown
		// and then hidden one second after the start.
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			closeloadshowpar(true);	
			Intent intent = new Intent();
			intent.setClass(ListmainMP.this, webmain.class);
			Bundle bundle = new Bundle();
			bundle.putInt("c_zoom", tmp_z);
			bundle.putInt("c_share", tmp_s);
			bundle.putString("c_cur_url", c_url);
			bundle.putString("c_share_url", tmp_s_url);
			bundle.putString("c_share_name", tmp_s_name);
			bundle.putString("c_share_text", tmp_s_text);
			intent.putExtras(bundle);
			startActivity(intent);
			closeloadshowpar(false);
		}else {
			((pubapplication) getApplication()).showpubToast(
					getResources().getString(R.string.net_message));
		}
	}
	
	private void closeloadshowpar(boolean b_flag) {
		// true shows the overlay at once. false hides it one second later through a Handler made
		// on the calling thread, so a false call must come from a thread with a Looper, such as
		// the main thread.
		if (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);	
		}else {
			//关闭
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
		}
	}
	
	@Override
	protected void onResume() {
		// TOP_SHOW_HEIGHT is a static field. Setting it again on every resume gives this screen
		// its own value, whatever was set while it was away.
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_160);
		// Only the visible list is checked. mp reloads if its first page came back empty. xm first
		// checks whether the application flags a newly added item.
		if (mListView_mp.getVisibility() == View.VISIBLE) {
			if (c_tmp_is_nolist_flag) {
				//微名片更新
				c_tmp_is_nolist_flag = false;
				
				load_Thread(1,1,c_cur_tmpwhere_sort,"1");
			}
		}else if (mListView_xm.getVisibility() == View.VISIBLE){
			// A new item switches xm to the user's own items and shows the hint, and clears the
			// flag so the next resume does not do it again.
			if (((pubapplication) getApplication()).c_cur_item_isadd == 1) {
				//我发了新的项目
				((pubapplication) getApplication()).c_cur_item_isadd = 0;
				flay_listmainmp_txlhint.setVisibility(View.VISIBLE);
				c_cur_tmpwhere_gz_xm = "";
				c_cur_tmpwhere_user_xm = ((pubapplication) getApplication()).c_pub_cur_user;
				txt_listmainmp_title.setText("我发布的招商项目");
				load_Thread(4,1,"","1");
			}else if (c_tmp_is_nolist_flag || ((pubapplication) getApplication()).c_cur_tmp_zfshow_flag) {
				//招主项目更新
				c_tmp_is_nolist_flag = false;
				((pubapplication) getApplication()).c_cur_tmp_zfshow_flag = false;
				load_Thread(4,1,c_cur_tmpwhere_sort_xm,"1");
			}
		}
		
		//告诉我有新消息
		if (((pubapplication) getApplication()).c_pub_send_xm_flag) {
			// The badge is only turned on here. Menu choice 6 turns it off and clears the flag.
			img_listmainmp_newhint.setVisibility(View.VISIBLE);
		}
		 
		super.onResume();
		// 友盟统计次数
			MobclickAgent.onResume(this); 
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); 
	}
	
	@Override
	protected void onDestroy() {
		// Recycles the application's shared main bitmap if it is set and not yet recycled, then
		// clears the field, so no screen draws a recycled bitmap from it later.
		if (((pubapplication) getApplication()).c_pub_cur_main_bitmap != null && !((pubapplication) getApplication()).c_pub_cur_main_bitmap.isRecycled()) {
			((pubapplication) getApplication()).c_pub_cur_main_bitmap.recycle();
			((pubapplication) getApplication()).c_pub_cur_main_bitmap = null;
			System.gc();
		}
		
		super.onDestroy();
	}

	/**
	 * Handles the pull cycle. MSG_LOADING reloads page 1 of the visible list, and MSG_LOADED, one
	 * second later, resets the pull header. The header is reset after that fixed second, not when
	 * the data arrives.
	 */
	private Handler pull_mHandler = new Handler(){
    	 @Override
        public void handleMessage(Message msg) {
             switch (msg.what) 
             {
	             // In mp mode the mp bar is shown again first, because a pull only happens at the
	             // top of the list.
	             case MSG_LOADING:
	            	 if (mListView_mp.getVisibility() == View.VISIBLE) {
	            		 Lay_listmainmp_qh_mp.setVisibility(View.VISIBLE);
	            		 Lay_listmainmp_qh_xm.setVisibility(View.GONE);
	            		 load_Thread(1,1,c_cur_tmpwhere_sort,"1");//微名片
	     			}else if (mListView_xm.getVisibility() == View.VISIBLE) {
	     				load_Thread(4,1,c_cur_tmpwhere_sort_xm,"1");//招主项目列表
	     			}  
	            	 //等待1秒发送下拉刷新完毕信息
	            	 this.sendEmptyMessageDelayed(MSG_LOADED, 1000);
	            	 break;
	             case MSG_LOADED: pull_dataloaded();
             }
         }
     };
	
	/**
	 * Only acts during a pull load. It hides the action view and puts back the arrow in place of
	 * the spinner. If the layout is still pulled out, the release text and up animation come back.
	 * The update time comes from GetNowDate(2).
	 */
	private void pull_dataloaded() {
        if(mInLoading) {
            mInLoading = false;
            mPullLayout.setEnableStopInActionView(false);
            mPullLayout.hideActionView();
            mActionImage.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
            if(mPullLayout.isPullOut()) {
                mActionText.setText(R.string.note_pull_refresh);
                mActionImage.clearAnimation();
                mActionImage.startAnimation(mRotateUpAnimation);
            } else
                mActionText.setText(R.string.note_pull_down);
            mTimeText.setText(getString(R.string.note_update_at, ((pubapplication) getApplication()).GetNowDate(2)));
        }
	}
	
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
    
    /**
     * Acts on the contact that lxuserlistselect stored. Position 0 starts a kind 3 thread with an
     * empty tmp_sort, so a single-add toast follows. Position 1 dials tmp_curlxrmob with
     * ACTION_CALL, which needs the call permission.
     */
    DialogInterface.OnClickListener userlxr_select = 
    	new DialogInterface.OnClickListener()  {		
	    		public void onClick(DialogInterface dialog, int which) {
	    		switch(which) {
	    		case 0://添加到通讯录
	    			load_Thread(3,1,"","1");
	    			break;
	    		case 1://打电话
	    			Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + tmp_curlxrmob));
					startActivity(intent);
					break;
	    		 }
	    	}
    	};

    /**
     * Position 0 deletes tmp_curxmdelid only for a logged-in user. Otherwise a toast is shown and
     * no thread starts.
     */
    DialogInterface.OnClickListener userdel_select = 
	    	new DialogInterface.OnClickListener()  {		
		    		public void onClick(DialogInterface dialog, int which) {
		    		switch(which) {
		    		case 0://删除项目
		    			if (((pubapplication) getApplication()).c_pub_cur_user.length()!=0) {						
							load_Thread(6,1,"","1");
						}else {
							((pubapplication) getApplication()).showpubToast("您还没有登陆，不能删除！");
						}
		    			
		    			break;
		    		
		    		}			    		
		    	}
    };
	
}
