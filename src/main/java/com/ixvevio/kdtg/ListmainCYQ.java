/*
 * Shows a paged list of topic posts loaded from a web service as XML. It supports pull-to-refresh,
 * scroll-to-load-more, two filter tabs, an overlay menu and deletion of the user's own posts.
 * Every load goes through load_Thread, which fetches on a new worker thread and posts the result
 * to load_handler on the main thread. The handler then parses the XML into adapter_cyq through
 * webcyqlistdatatoxml. The filter fields c_cur_tmpwhere_sort and c_cur_tmpwhere_user must be set
 * before load_Thread is called, because the worker reads them when it builds the request; paging
 * counters are reset on each page-1 load and advanced by the scroll listener.
 */
package com.ixvevio.kdtg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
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

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Registers itself with PullRefreshLayout in both listener slots, so the layout's pull callbacks
 * drive the header text, the arrow animation and the reload.
 */
public class ListmainCYQ extends Activity implements PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener {
	/**
	 * Arrow animations swapped on the refresh header as the pull crosses the release point; both
	 * are loaded once in onInit.
	 */
	private Animation mRotateUpAnimation;
	private Animation mRotateDownAnimation;
	private PullRefreshLayout mPullLayout;
	private View mProgress;
	private View mActionImage;
	private TextView mActionText;
	private TextView mTimeText;
	
	/**
	 * Full-screen loading overlay and menu overlay, inflated in onInit and stacked on the root
	 * layout; both start hidden and are switched only by visibility.
	 */
	private View loadshowFramelayout = null;
	private View menulistFramelayout = null;
	private ListView listV_framemenulist = null;
	/**
	 * Backing rows for the overlay menu; each map holds the label under db_a and the action number
	 * under db_b that the menu click switch reads by position.
	 */
	List<Map<String, Object>> menulist_data = new ArrayList<Map<String, Object>>();
	TextView txt_listmaincyq_title;
	ImageView img_listmaincyq_newhint;
	//列表区按钮
	RelativeLayout ray_listmaincyq_menu;
	LinearLayout Lay_listmaincyq_qh_cyq;
	Button btn_listmaincyq_all;
	Button btn_listmaincyq_jx;
	
	//主界面列表
	ListMasterAdapter adapter_cyq;
	ListView mListView_cyq;
	RelativeLayout rlay_listmaincyq_footer;
	/**
	 * Replaced by the c_in_type extra whenever the launching intent carries extras; getString
	 * yields null if that key is absent.
	 */
	private String c_in_type = "1";
	/**
	 * Filter values read by the worker thread when it builds a list request: the sort filter is
	 * "2" for the second tab and empty otherwise, and the user filter holds the current user only
	 * in the own-posts view.
	 */
	private String c_cur_tmpwhere_sort = "";
	private String c_cur_tmpwhere_user = "";
	//用于加载的临时变量－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－
	private String tmp_curcyqdelid = "";
	//临时文件结束---------------------------------------------------------
	
	//分页最新内容即时记录－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－
	private int coefficient_cyq = 1;
	//当前显示条
	private int m_cur_listitem_cyq = 0;
	//当前显示条例的总条数
	private int m_cur_listitemcount_cyq = 20;
	/**
	 * Set after each parse from the shared c_pub_tmp_boolean; once true, the scroll listener asks
	 * for no more pages until a page-1 reload resets it.
	 */
	private boolean endOfAlbums_cyq = false;
	//用于判断是否全部加载完成
	//分页最新-----------------------------------------------------------------------
	
	//处理即时的常量--------------------------------------------------------------
	
	private static final int MSG_LOADING =1;
	/**
	 * Message codes for pull_mHandler only; they share the values 1 and 2 with load types, but
	 * those go to load_handler, a different handler.
	 */
	private static final int MSG_LOADED =2;
	/**
	 * Differs from the load types 1, 2 and 6 that also reach load_handler as msg.what, so the
	 * delayed overlay hide can't be taken for a load result.
	 */
	private final int MSG_LOADBK= 99;
	
	TextView txt_listmaincyq_txlhint;
	FrameLayout flay_listmaincyq_txlhint;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The title feature is requested before super.onCreate and setContentView, because Android
		// rejects requestWindowFeature once content has been set.
		super.onCreate(savedInstanceState);
		//显示界面来自layout目录下listmaincyq.xml
		setContentView(R.layout.listmaincyq);
		pubapplication.getInstance().addActivity(this);
		// On API levels above GINGERBREAD_MR1, disk and network use on the main thread is only
		// logged, but a leaked SQLite object ends the process through penaltyDeath.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog()
					.penaltyDeath().build());
		}
		//获取参数
		Bundle bundle = this.getIntent().getExtras();
		if (bundle!=null)
		{
			c_in_type = bundle.getString("c_in_type");
		}
		//加载
		onInit();
	}
	
	private void onInit(){
 		// With no logged-in user (empty c_pub_cur_user), the application's checktablecolumn step
 		// runs before the screen is built.
 		if(((pubapplication)getApplication()).c_pub_cur_user.length()==0){
			((pubapplication)getApplication()).checktablecolumn();
			}
 		//加入加载提示框
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		RelativeLayout listmaincyq_RLayout = (RelativeLayout) findViewById(R.id.listmaincyq_RLayout);
		// Added after the layout's own children, so these overlays draw above the list when made
		// visible.
		listmaincyq_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);
		//加入菜单列表
		menulistFramelayout = super.getLayoutInflater().inflate(R.layout.framemenulist, null);
		listmaincyq_RLayout.addView(menulistFramelayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		menulistFramelayout.setVisibility(View.GONE);
		//加载菜单数据
		onListMenuInit();
		//加载尾部显示
		rlay_listmaincyq_footer = (RelativeLayout)findViewById(R.id.rlay_listmaincyq_footer);
		// The footer serves as the load-more indicator: the scroll listener shows it and
		// refreshcyqnextlistview hides it.
		rlay_listmaincyq_footer.setVisibility(View.GONE);
		//完全加载提示
		flay_listmaincyq_txlhint = (FrameLayout) findViewById(R.id.flay_listmaincyq_txlhint);
		//完全加载其他提示
		txt_listmaincyq_txlhint = (TextView) findViewById(R.id.txt_listmaincyq_txlhint);
		//加载说下提示相关
		PullRefreshLayout.TOP_SHOW_HEIGHT =
				getResources().getDimensionPixelSize(R.dimen.photo_thum_160);
		//旋转动画声明
		mRotateUpAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_up);
		mRotateDownAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_down);
		//下拉改变说明
		mPullLayout = (PullRefreshLayout) findViewById(R.id.pull_container_listmaincyq);
		// Both listener slots point at this activity, which implements OnPullListener and
		// OnPullStateListener.
		mPullLayout.setOnActionPullListener(this);
		mPullLayout.setOnPullStateChangeListener(this);

		mProgress = findViewById(android.R.id.progress);
		mActionImage = findViewById(android.R.id.icon);
		mActionText = (TextView) findViewById(R.id.pull_note);
		mTimeText = (TextView) findViewById(R.id.refresh_time);
		mActionText.setText(R.string.note_pull_down);
		//主区域按钮
		Lay_listmaincyq_qh_cyq=(LinearLayout)findViewById(R.id.Lay_listmaincyq_qh_cyq);
		//返回
		ImageView img_listmaincyq_return=(ImageView)findViewById(R.id.img_listmaincyq_return);
		img_listmaincyq_return.setOnClickListener(new View.OnClickListener() {
			public   void  onClick(View v) {
				finish();
				}
			});
		//发布信息事件
		RelativeLayout ray_listmaincyq_add =(RelativeLayout)findViewById(R.id.ray_listmaincyq_add);
		// The add button is shown only when the application flag c_cur_jf_isktzf equals "1",
		// ignoring case.
		if(((pubapplication)getApplication()).c_cur_jf_isktzf.equalsIgnoreCase("1")){
			ray_listmaincyq_add.setVisibility(View.VISIBLE);
		}else{
			ray_listmaincyq_add.setVisibility(View.GONE);
		}
		ray_listmaincyq_add.setOnClickListener(new View.OnClickListener() {
			public   void  onClick(View v) {
				// Three outcomes: with no user, UserLogin opens; if c_cur_show_iscyq is "1",
				// CyqAdd opens with c_in_type "1"; otherwise a dialog offers to open an external
				// page instead of posting.
				if(((pubapplication)getApplication()).c_pub_cur_user.length()==0){
				    Intent  mainIntent = new Intent(); 
				   	mainIntent.setClass(ListmainCYQ.this, UserLogin.class);
				   	ListmainCYQ.this.startActivity(mainIntent);
				}else if(((pubapplication)getApplication()).c_cur_show_iscyq.equalsIgnoreCase("1")) {
					    //进入创业圈
					    Intent  mainIntent = new Intent( ListmainCYQ.this,CyqAdd.class); 
					    Bundle bundle = new Bundle();
					    bundle.putString("c_in_type","1");
					    mainIntent.putExtras(bundle);
					    ListmainCYQ.this.startActivity(mainIntent);
					 }else{
						 Dialog dialog = new AlertDialog.Builder(ListmainCYQ.this)
							.setTitle(R.string.hint_title)
							.setMessage("对不起，目前不能发布，您可以下载我们的创业圈招商项目应用进行发布(下载后无需重新注册，帐号通用，直接用您的帐号登录就可以了)！")
							.setPositiveButton("去了解一下，查看", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The page base is c_pub_cur_webmain_m, or c_pub_webdomain_m
									// when that is empty; c_wyx_cyq_down_url is appended before
									// the view intent is sent.
									String tmp_weburl = ((pubapplication)getApplication()).c_pub_cur_webmain_m;
									if (tmp_weburl.length()==0)
									{
										tmp_weburl = ((pubapplication)getApplication()).c_pub_webdomain_m;
									}
									Uri uri= Uri.parse(tmp_weburl+((pubapplication)getApplication()).c_wyx_cyq_down_url);  
							        Intent intent = new Intent(Intent.ACTION_VIEW,uri);  
							        ListmainCYQ.this.startActivity(intent);
									}
							})
							.setNegativeButton("以后再说，取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
							}).create();
							dialog.show();
					 }
				}
			});
		//有新发信息提示
		img_listmaincyq_newhint=(ImageView)findViewById(R.id.img_listmaincyq_newhint);
		img_listmaincyq_newhint.setVisibility(View.GONE);
		//其他菜单按钮
		ray_listmaincyq_menu=(RelativeLayout)findViewById(R.id.ray_listmaincyq_menu);
		ray_listmaincyq_menu.setOnClickListener(new View.OnClickListener() {
					public   void  onClick(View v) {
						// The overlay menu is toggled only for a logged-in user; without one, the
						// tap opens UserLogin and the overlay keeps its current state.
						if(((pubapplication)getApplication()).c_pub_cur_user.length()==0){
						    Intent  mainIntent = new Intent(); 
						   	mainIntent.setClass(ListmainCYQ.this, UserLogin.class);
						   	ListmainCYQ.this.startActivity(mainIntent);
						}else if(menulistFramelayout.getVisibility() ==View.GONE){menulistFramelayout.setVisibility(View.VISIBLE);
						}else{menulistFramelayout.setVisibility(View.GONE);}
					}
			});
		//完全加载提示－－隐藏按钮
		ImageView img_listmaincyq_txlhintdel=(ImageView)findViewById(R.id.img_listmaincyq_txlhintdel);
		img_listmaincyq_txlhintdel.setOnClickListener(new View.OnClickListener() {
			public   void  onClick(View v) {
				flay_listmaincyq_txlhint.setVisibility(View.GONE);
			}
		});
		//-----------------------------------------------------------
		btn_listmaincyq_all=(Button)findViewById(R.id.btn_listmaincyq_all);
		// The two tab buttons call cyqwhereevent with 0 for all posts or 2 for the filtered view;
		// both choices reload page 1.
		btn_listmaincyq_all.setOnClickListener(new View.OnClickListener() {
					public   void  onClick(View v) {
						cyqwhereevent(0);
					}
				});
		btn_listmaincyq_jx=(Button)findViewById(R.id.btn_listmaincyq_jx);
		btn_listmaincyq_jx.setOnClickListener(new View.OnClickListener() {
					public   void  onClick(View v) {
						cyqwhereevent(2);
					}
				});
		//------------------------------------------------------------------
		//主区域列表------------------------------————————————————————————————————————
		mListView_cyq = (ListView) findViewById(R.id.lview_listmaincyq);
		adapter_cyq=new ListMasterAdapter(null,this,mListView_cyq,null,loadshowFramelayout,"", ((pubapplication)getApplication()).c_pub_cur_displaymetrics,
				(pubapplication)getApplication());
        mListView_cyq.setAdapter(adapter_cyq);
       //列表点击事件-----------------
		mListView_cyq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          	public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
          	{
          		// Rows with an empty list_model_id are ignored; any other tap needs a network and
          		// opens coopwebmain on a URL built for that post.
          		ListViewModel model = (ListViewModel)adapter_cyq.getItem(position);
          		if (model.list_model_id.length()>0){
          			//处理圈子内容
					   if(((pubapplication)getApplication()).isNetworkAvailable()){
				    	//显示转盘
						closeloadshowpar(true);
				    	Intent intent = new Intent();
				    	intent.setClass(ListmainCYQ.this, coopwebmain.class);
				    	Bundle bundle = new Bundle();
						String tmp_domain = ((pubapplication)getApplication()).c_cur_wzshow_domain;
						if (tmp_domain.length() == 0) { tmp_domain = ((pubapplication)getApplication()).c_pub_webdomain_m; }
						String tmp_wzurl="";
						// c_cur_infoshowfs picks the URL form. With value 1 it is a query string:
						// id 57 and user u9 give
						// <domain>/cyq/info.asp?c_id=57&c_zid=u9&c_app=a<name_lm>. Any other value
						// gives the path form <domain>/cyq/info_57_u9~a<name_lm>.html. The user
						// part is left out when nobody is logged in.
						if (((pubapplication)getApplication()).c_cur_infoshowfs==1)
						{
							tmp_wzurl= tmp_domain + "/cyq/info.asp?c_id="+model.list_model_id;
							if (((pubapplication)getApplication()).c_pub_cur_user.length()!=0){ tmp_wzurl = tmp_wzurl + "&c_zid=" + ((pubapplication)getApplication()).c_pub_cur_user; }
							tmp_wzurl =  tmp_wzurl + "&c_app=a" + getResources().getString(R.string.name_lm);
						}else
						{
							tmp_wzurl= tmp_domain + "/cyq/info_"+model.list_model_id;
							if (((pubapplication)getApplication()).c_pub_cur_user.length()!=0){ tmp_wzurl = tmp_wzurl + "_"+((pubapplication)getApplication()).c_pub_cur_user; }
							tmp_wzurl = tmp_wzurl + "~a" + getResources().getString(R.string.name_lm);
							tmp_wzurl = tmp_wzurl + ".html";
						}
						
						// Poster details travel as extras along with fixed sharing values; the
						// area fields are sent empty and the grade as "0".
						bundle.putString("c_cur_url", tmp_wzurl);
						bundle.putString("c_cur_user", model.list_model_user);
						bundle.putString("c_cur_username", model.list_model_username);
						bundle.putString("c_cur_userpic", model.list_model_userpic);
						bundle.putString("c_cur_usersex", model.list_model_usersex);
						bundle.putString("c_cur_area", "");
						bundle.putString("c_cur_areaname", "");
						bundle.putString("c_cur_wzgrade", "0");
						bundle.putInt("c_share", 1);
						bundle.putString("c_share_pic", "");
						bundle.putInt("c_share_sort", 0);
						bundle.putInt("c_share_ms", 0);
						intent.putExtras(bundle);
						startActivity(intent);
						// closeloadshowpar(false) hides the overlay one second later, so it stays
						// up while the next screen starts.
						closeloadshowpar(false);
				    }else{
				    	((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
				    }
          		}
          	}
         });
       //上拉动态请求--------------------------------------------------
       	mListView_cyq.setOnScrollListener(new AbsListView.OnScrollListener() 
       	{
       		public void onScrollStateChanged(AbsListView view, int scrollState){} 
       		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
       		{
       			// A new page is requested when the index just past the last visible row equals the
       			// threshold m_cur_listitemcount_cyq, the end flag is clear, and that position has
       			// not already triggered. Example: first row 12 with 8 visible gives 20, which
       			// matches the initial threshold of 20, so page 2 is requested and the threshold
       			// moves to 40.
       			int _lastItem = firstVisibleItem + visibleItemCount;
       			if( _lastItem>0  && totalItemCount>0 && _lastItem==m_cur_listitemcount_cyq && !endOfAlbums_cyq && m_cur_listitem_cyq != _lastItem){
       				// Remembering the trigger position stops repeated onScroll calls at the same
       				// spot from sending duplicate requests.
       				m_cur_listitem_cyq = _lastItem;
       				rlay_listmaincyq_footer.setVisibility(View.VISIBLE);
       				m_cur_listitemcount_cyq = m_cur_listitemcount_cyq+20;
       				coefficient_cyq++;
       				// tmp_load 0 leaves the overlay hidden, so the footer is the only indicator
       				// for follow-up pages; the page number is sent as a string.
       				load_Thread(2,0,"",String.valueOf(coefficient_cyq));
       	        }
       	     }
       	});
       //长按事件
       mListView_cyq.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
		      	public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id)
		      	{
		      		// Deletion is offered only when the row's user matches the logged-in user,
		      		// ignoring case, and list_model_desc is 1. The user's other rows get one
		      		// refusal dialog, and rows from other users get a different one.
		      		ListViewModel model = (ListViewModel)adapter_cyq.getItem(position);
		      		if (model.list_model_id.length()>0){
		      			//删除本人的留言内容
			      		if (model.list_model_user.length()!=0 && ((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(model.list_model_user))
			      		{
			      	    	if(model.list_model_desc ==1){
				      	      //本人留言删除
			      	    		delxmlistselect(model.list_model_id,model.list_model_user);
			      	    	}else{
			      	      		((pubapplication)getApplication()).showpubDialog(ListmainCYQ.this, "提示", "对不起，不能删除精选或热门的创业话题信息。");
			      	    	}
			      	   }else{
			      		 ((pubapplication)getApplication()).showpubDialog(ListmainCYQ.this, "提示", "对不起，您只能删除您自已的创业话题信息。");
			      	   }
		      		}
		      	  return model.list_model_id.length()>0;//已处理长按，不再触发单击
		      	}
		     });
		//-----------------------------------------------------------------
		
		txt_listmaincyq_title = (TextView) findViewById(R.id.txt_listmaincyq_title);
		//标题栏设置
		txt_listmaincyq_title.setVisibility(View.VISIBLE);
		ray_listmaincyq_menu.setVisibility(View.VISIBLE);
		//完全加载其他提示
		txt_listmaincyq_txlhint.setText("长按创业圈话题可以进行删除");
		//初始显示数据－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－
    	c_cur_tmpwhere_sort = "";
    	c_cur_tmpwhere_user = "";
    	// Page 1 with tmp_load 1 shows the overlay; its result goes through refreshcyqlistview,
    	// which clears the list and resets paging.
    	load_Thread(1,1,"","1");
		
	}
	
	
	/**
	 * Wires the overlay menu: the dismiss label only hides the overlay, and each list row runs the
	 * action numbered in its db_b value.
	 */
	private void onListMenuInit(){
    	TextView txt_no_framemenulist = (TextView) menulistFramelayout.findViewById(R.id.txt_no_framemenulist);
    	txt_no_framemenulist.setOnClickListener(new View.OnClickListener() {
			public   void  onClick(View v) {
				menulistFramelayout.setVisibility(View.GONE);
				}
			});
    	// getmenuData fills the field menulist_data, which the click handler indexes by position,
    	// so the adapter rows and that list share their order.
    	listV_framemenulist = (ListView) menulistFramelayout.findViewById(R.id.listV_framemenulist);
    	// 生成一个适配器
        SimpleAdapter adapter = new SimpleAdapter(this,
            getmenuData(),
            R.layout.city_list_item_4,
            new String[] { "db_a"},
            new int[] { R.id.txt_list_item_4});
        // 适配器数据绑定
        listV_framemenulist.setAdapter(adapter);
        // 为listView注册一个监听器，当选项被点击的时候触发
        listV_framemenulist.setOnItemClickListener((new AdapterView.OnItemClickListener(){
            //重写onItemClick()方法
        	public void onItemClick(AdapterView<?> parent, View v, int position,
        			long id) {
        		//-----------------------------------------
        		Lay_listmaincyq_qh_cyq.setVisibility(View.GONE);
        		// The tab bar and the hint are hidden first, and only the chosen case shows them
        		// again; the overlay is hidden after every choice.
        		flay_listmaincyq_txlhint.setVisibility(View.GONE);
        		String tmp_num =menulist_data.get(position).get("db_b").toString();
        		// db_b holds "1", "2" or "3"; any other number matches no case and does nothing
        		// beyond hiding the views.
        		switch(Integer.valueOf(tmp_num)){
        			case 1:
        				c_cur_tmpwhere_sort = ""; c_cur_tmpwhere_user = "";
        				Lay_listmaincyq_qh_cyq.setVisibility(View.VISIBLE);
        				txt_listmaincyq_title.setText("所有创业话题");
        				//初始显示数据-----
        		    	load_Thread(1,1,"","1");
        		    	break;
        			case 2:
        				flay_listmaincyq_txlhint.setVisibility(View.VISIBLE);
        				// Own-posts view: the user filter becomes the current user, and the
        				// long-press hint frame is shown.
        				c_cur_tmpwhere_sort = "";c_cur_tmpwhere_user = ((pubapplication)getApplication()).c_pub_cur_user;
        				txt_listmaincyq_title.setText("我发布的创业话题");
        				//初始显示数据-----
        		    	load_Thread(1,1,"","1");
        				break;
        			// Clears both the new-reply badge and the shared c_pub_send_cyq_flag that
        			// onResume checks, then opens UserFeng with c_fs 6 and an empty id and sort.
        			case 3:
        				img_listmaincyq_newhint.setVisibility(View.GONE);
        				((pubapplication)getApplication()).c_pub_send_cyq_flag = false;
        				//跳到我参与的留言
        				Intent  mainIntent = new Intent(); 
    				    mainIntent.setClass(ListmainCYQ.this, UserFeng.class);
    				    Bundle bundle = new Bundle();
    					//信息内容
    				    bundle.putString("c_id", "");
    				    bundle.putString("c_title", "以上是创业话题中我参与的留言信息");
    				    bundle.putString("c_sort", "");
    				    bundle.putInt("c_fs", 6);
    					//----
    				    mainIntent.putExtras(bundle);
    				    ListmainCYQ.this.startActivity(mainIntent);
						break;
        		}
        		//----------------------------------------
        		menulistFramelayout.setVisibility(View.GONE);
            }
        }));
    }
    /**
     * Appends the three fixed rows to menulist_data and returns that same list, so each further
     * call would add the three rows again.
     */
    private List<Map<String, Object>> getmenuData(){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("db_a", "所有创业话题");
        map.put("db_b", "1");
        menulist_data.add(map);
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("db_a", "我发布的创业话题");
        map1.put("db_b", "2");
        menulist_data.add(map1);
        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put("db_a", "我参与的留言信息");
        map2.put("db_b", "3");
        menulist_data.add(map2);
        return menulist_data;
    }
    //列表区方法-----------------------------
    //参数0显示全部，2按分类2筛选
    private void cyqwhereevent (int tmp_lb)
	{
    	// Both buttons get the plain background and both filters are cleared before the chosen tab
    	// is highlighted. A value other than 0 or 2 leaves the filters empty and loads nothing.
    	btn_listmaincyq_all.setBackgroundResource(R.drawable.switch_line);
    	btn_listmaincyq_jx.setBackgroundResource(R.drawable.switch_line);
    	c_cur_tmpwhere_sort = "";
    	c_cur_tmpwhere_user = "";
    	switch(tmp_lb)
		{
			case 0:
				btn_listmaincyq_all.setBackgroundResource(R.drawable.switch_line_effect);
				c_cur_tmpwhere_sort = "";
				//分页初加载----
				load_Thread(1,1,"","1");
				break;
			case 2:
				btn_listmaincyq_jx.setBackgroundResource(R.drawable.switch_line_effect);
				c_cur_tmpwhere_sort = "2";
				//分页初加载----
				load_Thread(1,1,"","1");
				break;	
		}
    	//复位
		mListView_cyq.scrollTo(0,0);
		// Moves the list back to its top, so the reloaded page 1 shows from its first row.
		mListView_cyq.setSelection(0); 
		
	}
   
  //分页列表数据刷新------------------------------------------------------ 
  private void refreshcyqlistview(String tmp_xml){
	    //先清空原列表
	    adapter_cyq.clean();
	    //分页列表系数初始
	    coefficient_cyq = 1;
	    // Page 1, no trigger position and a threshold of 20 rows describe a fresh first page;
	    // these are reset before parsing so scroll paging starts counting again.
	    m_cur_listitem_cyq = 0;
	    m_cur_listitemcount_cyq = 20;
		//判断是否到结尾
        webcyqlistdatatoxml(tmp_xml,"20",1,adapter_cyq);
        // webcyqlistdatatoxml reports the end of data through the shared c_pub_tmp_boolean, not
        // its return value; if parsing throws, that flag keeps whatever value it held before.
        endOfAlbums_cyq = ((pubapplication)getApplication()).c_pub_tmp_boolean;
        adapter_cyq.notifyDataSetChanged();
        //--------------------------------------------------
        loadshowFramelayout.setVisibility(View.GONE);
  		 // The overlay is already hidden above; MSG_LOADBK makes load_handler call
  		 // closeloadshowpar(false), which hides it once more after one second.
  		 Message msg = new Message();
  		 msg.what = MSG_LOADBK;
  		 load_handler.sendMessage(msg);
  }
  /**
   * Appends a follow-up page to the existing rows without clearing them, updates the end flag and
   * hides the load-more footer.
   */
  private void refreshcyqnextlistview(String tmp_xml){
		//判断是否到结尾
        webcyqlistdatatoxml(tmp_xml,"20",1,adapter_cyq);
        endOfAlbums_cyq = ((pubapplication)getApplication()).c_pub_tmp_boolean;
        adapter_cyq.notifyDataSetChanged();
        rlay_listmaincyq_footer.setVisibility(View.GONE);
  		
  }
  //分页列表数据刷新---------------------------------------------------------
  private void delxmlistselect(String tmp_id,String tmp_user){
  	// The id is held in a field because the delete runs later on the worker thread, which reads
  	// tmp_curcyqdelid instead of taking a parameter; tmp_user is not stored.
  	tmp_curcyqdelid = tmp_id;
    final String[] choices = {"删除创业圈话题"};
    // The single list item is handled by userdel_select; the cancel button does nothing.
    Dialog alertDialog = new AlertDialog.Builder(this)
   		    .setIcon(android.R.drawable.ic_menu_more)
	        .setTitle(R.string.app_name)
	        .setItems(choices, userdel_select)
	        .setNegativeButton(R.string.quxiao_btn, new DialogInterface.OnClickListener() {		
	    		@Override
	    		public void onClick(DialogInterface dialog, int which) {
	    		}
	         })
	        .create();
	    alertDialog.show();
  	
  }
  DialogInterface.OnClickListener userdel_select = new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int which) {
	      // Index 0 is the only choice; the login is checked again before load_Thread type 6 sends
	      // the delete.
	      switch(which) {
	      	case 0:
	      		if(((pubapplication)getApplication()).c_pub_cur_user.length()!=0){
	      			load_Thread(6,1,"","1");

	      		}else{
	      			((pubapplication)getApplication()).showpubToast("您还没有登陆，不能删除！");
	      		}
	      		break;
	      }
	    }
	  };
	  //删除创业圈本人提交的内容
	    private boolean delcyqlistdata(String tmp_lb,String tmp_user,String tmp_id)
	    {
	    	// Runs on the worker thread. Returns true only when the server answers "1";
	    	// "http_error_400", any other text or any exception gives false, and exceptions are
	    	// dropped.
	    	boolean tmp_return = false;
	    	try{
	    			//生成签名
	    	         String c_ac = MD5.lowMD5("DEL_SIGN_PREFIX_" + tmp_lb + ((pubapplication)getApplication()).GetNowDate(1));
	    	         // Two signatures go with the request. c_ac hashes a fixed prefix, the type
	    	         // and the date from GetNowDate(1); c_ac2 hashes another prefix with the id
	    	         // and user joined by "~". c_acdate sends that date form as well.
	    	         String c_ac2 = MD5.lowMD5("CYQ_DEL_SIGN_PREFIX_" + tmp_id + "~"+ tmp_user);
	    	         Map<String, String> map = new HashMap<String, String>();
	    	         map.put("c_lb", tmp_lb);
	    	         map.put("c_uid",tmp_user);
	    	         map.put("c_id", tmp_id);
	    	         map.put("c_ac2", c_ac2);
	    	         map.put("c_ac", c_ac);
	    	         map.put("c_acdate", ((pubapplication)getApplication()).GetNowDate(1));
	                 //生成签名-----结束------------------
	                  String tmp_domain = ((pubapplication)getApplication()).c_cur_wzshow_domain;
	                  if (tmp_domain.length() == 0) { tmp_domain = ((pubapplication)getApplication()).c_pub_webdomain_m; }
	                  // Posts the form as UTF-8 to c_del_pubdata_m_url under c_cur_wzshow_domain,
	                  // or under c_pub_webdomain_m when that is empty.
	                  String returnid = pubfunc.sendPostRequest(tmp_domain+((pubapplication)getApplication()).c_del_pubdata_m_url,map,"utf-8",6);
	                  if (returnid.equalsIgnoreCase("http_error_400")){
              	    	((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_loaderror));
              	      }else if(returnid.equalsIgnoreCase("1")){
              	    	tmp_return = true;
	                  }else{
	                	  ((pubapplication)getApplication()).showpubToast("对不起，删除失败1！");
	                  }
	    	}catch (Exception e)
	          {
	              
	          }
	    	 return tmp_return;
	    }
	
	
  //分页列表数据刷新------------------------------------------------------	
	private void load_Thread(final int tmp_lb, final int tmp_load, final String tmp_sort,final String tmp_page)
	{
		// Load types: 1 reloads page 1 and clears the list, 2 appends the page in tmp_page, and 6
		// deletes tmp_curcyqdelid. tmp_load 1 shows the overlay first. Without a network, only a
		// toast is shown and nothing reaches load_handler.
		if (((pubapplication)getApplication()).isNetworkAvailable()){
			//每次先请空
			if (tmp_load==1){
	    		closeloadshowpar(true);
	    	}
	    	Thread t = new Thread(new Runnable(){
				@Override
				public void run() {				
					Looper.prepare();	// 初始化Looper
					String cur_tmp_returnxml = "";//本次读取的返回数据，每个线程各自一份
					Message msg = new Message();
					// msg.what carries the load type, so load_handler can choose the refresh,
					// append or delete path.
					msg.what = tmp_lb;
	    	    	Bundle bundle = new Bundle();
	        		switch (tmp_lb)
	        		{
	        			case 1:
	        			case 2:
	        				// Up to three attempts. The third passes 1 instead of 0 and "2" as the
	        				// last argument; if all three return empty, the empty string still
	        				// goes to the handler as msg_a.
	        				cur_tmp_returnxml = ((pubapplication)getApplication()).readwebbaikedata("40", tmp_sort, c_cur_tmpwhere_user, "",c_cur_tmpwhere_sort,
	        						"", "", "", "20", tmp_page, 0,"");
	        				if (cur_tmp_returnxml.length()<1){
	        					//读取失败时重试
	        					cur_tmp_returnxml = ((pubapplication)getApplication()).readwebbaikedata("40", tmp_sort, c_cur_tmpwhere_user, "",c_cur_tmpwhere_sort,
	        							"", "", "", "20", tmp_page, 0,"1");
	        					if (cur_tmp_returnxml.length()<1){
	        						//再次重试
		        					cur_tmp_returnxml = ((pubapplication)getApplication()).readwebbaikedata("40", tmp_sort, c_cur_tmpwhere_user, "",c_cur_tmpwhere_sort,
		        							"", "", "", "20", tmp_page, 1,"2");
	        						}
	        					}
	        				bundle.putString("msg_a", cur_tmp_returnxml);
	        				msg.setData(bundle);
	        				//无数据时做标记，返回界面时重新加载
	            			if (tmp_lb==1 && cur_tmp_returnxml.length()==0){
	            				// A first-page load with no data sets this flag so onResume
	            				// retries when the user comes back; it is written on the worker
	            				// thread and read on the main thread.
	            				c_tmp_is_nolist_flag = true;
	            			}
	        				break;
	        			case 6:
	        				boolean tmp_return = false;
	        				// Deletes with type "10" on behalf of the current user.
	        				tmp_return = delcyqlistdata("10",((pubapplication)getApplication()).c_pub_cur_user,tmp_curcyqdelid);
	        		     	if(tmp_return){
	        		     		bundle.putString("msg_a", "ok");
	        		     		msg.setData(bundle);
	        		     	}else{
	        		     		bundle.putString("msg_a", "error");
	        		     		msg.setData(bundle);
	        		     		((pubapplication)getApplication()).showpubToast("删除失败！可能无法链接服务器。");
	        		     		}
	        				break;
	        				
	        		}
	        		// load_handler belongs to the main thread, so the result is handled where the
	        		// views may be changed.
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
	//处理相应线程
	private boolean c_tmp_is_nolist_flag = false;
	/**
	 * This field initializer runs during construction on the main thread, so the no-argument
	 * Handler is bound to the main Looper and every case below may update views.
	 */
	private Handler load_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	switch(msg.what){
            	case 1: //初始列表加载
            		refreshcyqlistview(msg.getData().getString("msg_a"));
            		break;
        		case 2: //分页后续加载
            		refreshcyqnextlistview(msg.getData().getString("msg_a"));
            		break;
        		case 6: //删除
            		// After a successful delete, the view switches to the user's own posts and
            		// reloads page 1, so the removed post no longer appears.
            		if(msg.getData().getString("msg_a").equalsIgnoreCase("ok")){
              			c_cur_tmpwhere_sort = "";
              			c_cur_tmpwhere_user = ((pubapplication)getApplication()).c_pub_cur_user;
              			txt_listmaincyq_title.setText("我发布的创业话题");
		        		//重新加载我发布的话题----
		    	    	load_Thread(1,1,"","1");	
              		}else{
            			((pubapplication)getApplication()).showpubToast("删除失败！可能无法链接服务器。");
            		}
            		break;
            	case MSG_LOADBK:
            		//停止转盘显示
    	    		closeloadshowpar(false);
            		break;
        	}
        }
    };
    //-----------------------------------------------------------------------
    private boolean mInLoading = false;
    //刷新点处理
    private Handler pull_mHandler = new Handler() {
        // Drives the refresh header. MSG_LOADING starts a page-1 reload and schedules MSG_LOADED
        // one second later, so the header closes on that timer, not when the data arrives.
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_LOADING:
              	load_Thread(1,1,"","1");
            	sendEmptyMessageDelayed(MSG_LOADED, 1 * 1000);
                break;
            case MSG_LOADED:
                pull_dataloaded();
                break;
            }
        }
    };
  //数据加载完毕
    private void pull_dataloaded() {
        // Acts only once per refresh; mInLoading was set by onSnapToTop.
        if (mInLoading) {
            mInLoading = false;
            mPullLayout.setEnableStopInActionView(false);
            mPullLayout.hideActionView();
            mActionImage.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
            // If the header is still pulled out, it switches to the release-to-refresh text with
            // the up arrow instead of the idle pull-down text.
            if (mPullLayout.isPullOut()) {
                mActionText.setText(R.string.note_pull_refresh);
                mActionImage.clearAnimation();
                mActionImage.startAnimation(mRotateUpAnimation);
            } else {
                mActionText.setText(R.string.note_pull_down);
            }
            // Shows the refresh time from GetNowDate(2) in the note_update_at format.
            mTimeText.setText(getString(R.string.note_update_at, ((pubapplication)getApplication()).GetNowDate(2)));
        }
    }

    /**
     * The header text and arrow change only when no refresh is running, so the spinner state is
     * not overwritten during a load.
     */
    @Override
    public void onPullOut() {
        if (!mInLoading) {
            mActionText.setText(R.string.note_pull_refresh);
            mActionImage.clearAnimation();
            mActionImage.startAnimation(mRotateUpAnimation);
        }
    }

    /**
     * The header is pulled back above the release point, so the pull-down text returns and the
     * arrow turns down.
     */
    @Override
    public void onPullIn() {
        if (!mInLoading) {
            mActionText.setText(R.string.note_pull_down);
            mActionImage.clearAnimation();
            mActionImage.startAnimation(mRotateDownAnimation);
        }
    }

    /**
     * The mInLoading guard makes a second snap during a refresh start nothing. Otherwise the
     * header is held open, the spinner shows and MSG_LOADING is posted.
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

    /**
     * Pull-state callbacks required by OnPullStateListener; showing and hiding the header trigger
     * nothing here.
     */
    @Override
    public void onShow() {
        
    }

    @Override
    public void onHide() {

    }
	/***********************************************************/
	//处理数据到xml
  	public boolean webcyqlistdatatoxml(String tmp_xml,String tmp_num,int tmp_lm, ListMasterAdapter adapter){
  		// Parses one page of list XML into adapter rows. Returns true when date_count is not "0",
  		// a value the callers ignore; the end-of-data result goes to the shared c_pub_tmp_boolean
  		// instead.
  		boolean tmp_return = false;
  	    try
  	    {
  	          DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
  	          //禁止DOCTYPE，防止外部实体注入；解析器不支持时忽略
  	          try {
  	        	  dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
  	          } catch (ParserConfigurationException e) {}
  	          DocumentBuilder builder = dbf.newDocumentBuilder();
  	          // getBytes uses the platform default charset. An empty string makes parse throw, and
  	          // the outer catch absorbs it, so no rows are added.
  	          InputStream xmlss = new ByteArrayInputStream(tmp_xml.getBytes());
  	          Element root = builder.parse(xmlss).getDocumentElement();
  	          // date_count is the item count of this page; a missing tag or empty text throws here
  	          // and ends the parse.
  	          String date_count = root.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue();
  	          //为零时不解析列表
  	          if (!date_count.equalsIgnoreCase("0")){
  		          NodeList books = root.getElementsByTagName("lists");               
  		          if (books.getLength()>0)
  		          {
  		              // Each <lists> element must contain all seventeen child tags with text. One
  		              // missing or empty tag throws: rows already added stay, and the end flag is
  		              // left unchanged.
  		              for (int i = 0; i < books.getLength();i++)
  		              {
  		                  Element book = (Element) books.item(i);
  		                  String db_id = book.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue();
  		                  String db_sort = book.getElementsByTagName("c_sort").item(0).getFirstChild().getNodeValue();
  		                  String db_linkxm = book.getElementsByTagName("c_linkxm").item(0).getFirstChild().getNodeValue();
  		                  String db_xxdesc = book.getElementsByTagName("c_xxdesc").item(0).getFirstChild().getNodeValue();
  		                  String db_uid = book.getElementsByTagName("c_uid").item(0).getFirstChild().getNodeValue();
  		                  String db_username = book.getElementsByTagName("c_username").item(0).getFirstChild().getNodeValue();
  		                  String db_userpic = book.getElementsByTagName("c_userpic").item(0).getFirstChild().getNodeValue();
  		                  String db_usersex = book.getElementsByTagName("c_usersex").item(0).getFirstChild().getNodeValue();
  		                  String db_title = book.getElementsByTagName("c_title").item(0).getFirstChild().getNodeValue();
  		                  String db_text = book.getElementsByTagName("c_text").item(0).getFirstChild().getNodeValue();
  		                  String db_img = book.getElementsByTagName("c_img").item(0).getFirstChild().getNodeValue();
  		                  String db_img2 = book.getElementsByTagName("c_img2").item(0).getFirstChild().getNodeValue();
  		                  String db_img3 = book.getElementsByTagName("c_img3").item(0).getFirstChild().getNodeValue();
  		                  String db_date = book.getElementsByTagName("c_date").item(0).getFirstChild().getNodeValue();
  		                  String db_count = book.getElementsByTagName("c_count").item(0).getFirstChild().getNodeValue();
  		                  String db_plcount = book.getElementsByTagName("c_plcount").item(0).getFirstChild().getNodeValue();
  		                  String db_flag = book.getElementsByTagName("c_flag").item(0).getFirstChild().getNodeValue();
  				          //xml数据转换
  				          if (db_linkxm.equalsIgnoreCase("0")){ db_linkxm=""; }
  				          // A "0" in link or title becomes empty, a "0" text becomes a placeholder
  				          // message, and picture fields shorter than two characters count as
  				          // absent.
  				          if (db_userpic.length()<2){ db_userpic=""; }
  				          if (db_title.equalsIgnoreCase("0")){ db_title=""; }
  				          if (db_text.equalsIgnoreCase("0")){ db_text="暂时内容"; }
  				          if (db_img.length()<2){ db_img=""; }
  				          if (db_img2.length()<2){ db_img2=""; }
  				          if (db_img3.length()<2){ db_img3=""; }
  		                  // Row kind 18 is passed first and the caller's tmp_lm last.
  		                  adapter.addCYQistListView(18,db_id,db_sort,db_linkxm,db_xxdesc,db_uid,db_username,db_userpic,db_usersex,db_title,db_text,
  		                		 db_img,db_img2,db_img3,db_date,db_count,db_plcount,db_flag, tmp_lm);
  		                
  		              }
  		              tmp_return = true;
  		          }
  		          tmp_return = true;
  	          }
  	          // Compares strings with the requested size. A page reporting "20" for tmp_num "20"
  	          // means more may follow, while "13" or any other value marks the end. A full last
  	          // page is followed by a request returning "0", which then sets the flag.
  	          if (!tmp_num.equalsIgnoreCase(date_count))
  	          	{ ((pubapplication)getApplication()).c_pub_tmp_boolean = true;
  	          	}else{ ((pubapplication)getApplication()).c_pub_tmp_boolean = false; }
  	    		
  	    }catch(Exception e){}
  		return tmp_return;

  	}
	/**
	 * Opens webmain on c_url with zoom and share extras, showing the overlay and hiding it one
	 * second after the start; offline, it only shows a toast.
	 */
	private void callopenweb(String c_url, int tmp_z, int tmp_s, String tmp_s_url, String tmp_s_name,String tmp_s_text) {
  	if(((pubapplication)getApplication()).isNetworkAvailable()){
  		//显示转盘
  		closeloadshowpar(true);
  		Intent intent = new Intent();
  		intent.setClass(this, webmain.class);
  		Bundle bundle = new Bundle();
  		bundle.putInt("c_zoom", tmp_z);
  		bundle.putInt("c_share", tmp_s);
  		bundle.putString("c_cur_url", c_url);
  		bundle.putString("c_share_url", tmp_s_url);
  		bundle.putString("c_share_name", tmp_s_name);
  		bundle.putString("c_share_text", tmp_s_text);
  		intent.putExtras(bundle);
  		//----
  		startActivity(intent);
  		closeloadshowpar(false);
  	}else{
  		((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
  	}
  }
	//加入加载提示的控制－－－－－－－－
	private  void closeloadshowpar(boolean b_flag){
			// true shows the overlay at once. false hides it after 1000 ms through a Handler bound
			// to the calling thread's Looper, so the caller must be on a thread with one, such as
			// the main thread.
			if (b_flag==true){
				loadshowFramelayout.setVisibility(View.VISIBLE);
			}else{
				//延迟1秒隐藏
				new Handler().postDelayed(new Runnable() {
					public void run() {
						loadshowFramelayout.setVisibility(View.GONE);
					}
				}, 1000); 
			}
	}	
  	//本界面跳转或后退相应的处理－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－
  	@Override
  	protected void onResume() {
    	// TOP_SHOW_HEIGHT is static and shared, so it is set again each time this screen comes
    	// back to the front.
    	PullRefreshLayout.TOP_SHOW_HEIGHT =
				getResources().getDimensionPixelSize(R.dimen.photo_thum_160);
    	//-----------------
    	if(((pubapplication)getApplication()).c_cur_item_isadd == 1){
    		((pubapplication)getApplication()).c_cur_item_isadd = 0;
    		//有新增内容返回时重新加载
			load_Thread(1,1,"","1");
    	}else if (c_tmp_is_nolist_flag)
    	{
        	// A new item flagged by c_cur_item_isadd 1 takes precedence and reloads first, leaving
        	// this flag for a later return. The flag is cleared before reloading, so an empty
        	// page-1 result sets it again.
        	c_tmp_is_nolist_flag = false;
    		//上次无数据时重新加载
    		load_Thread(1,1,"","1");	
    	}
		// The new-reply badge is only shown here; menu choice 3 clears it.
		if (((pubapplication)getApplication()).c_pub_send_cyq_flag){
			img_listmaincyq_newhint.setVisibility(View.VISIBLE);
		}
    	super.onResume();
    	// MobclickAgent.onResume pairs with the onPause call below, bracketing this screen's
    	// analytics session.
    	MobclickAgent.onResume(this);
    }
    
    //结束此Activity------------
     @Override
      protected void onDestroy() {
    	  //当前图片空间有回收，则释放
          if(((pubapplication)getApplication()).c_pub_cur_main_bitmap !=null && !((pubapplication)getApplication()).c_pub_cur_main_bitmap.isRecycled() ){
        	  ((pubapplication)getApplication()).c_pub_cur_main_bitmap.recycle();
        	  ((pubapplication)getApplication()).c_pub_cur_main_bitmap = null;
        	  // Recycles the application's shared c_pub_cur_main_bitmap when this screen closes,
        	  // nulls the reference so the recycled bitmap is not drawn again, and requests a
        	  // collection.
        	  System.gc();
        	  }
          super.onDestroy();
      }

	
    @Override
    protected void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
	
	
}
