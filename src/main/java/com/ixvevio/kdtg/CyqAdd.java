/*
 * Lets a logged-in user compose a post in a rich text editor that mixes text and pictures, then
 * uploads the pictures and posts the result to the server. Pictures come from two places: the
 * camera returns through onActivityResult, and the album picker returns through the shared
 * Bimp.tempSelectBitmap list, which is read in onRestart. c_cur_sel_where records which path was
 * taken, and the optional crop step hands the bitmap over through the application's
 * c_pub_cur_main_bitmap field. Saving runs on a worker thread started by load_Thread, which calls
 * savecyqxxdata and reports back to the main thread through load_handler: message 9 opens the
 * published page and closes the editor, and message 1 hides the loading overlay.
 */
package com.ixvevio.kdtg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvevio.kdtg.photo.activity.AlbumSelPhoto;
import com.ixvevio.kdtg.photo.util.Bimp;
import com.ixvevio.kdtg.photo.util.PublicWay;
import com.ixvevio.kdtg.richeditor.RichTextEditor;
import com.ixvevio.kdtg.tools.ClipPicture;
import com.ixvevio.kdtg.tools.MD5;
import com.ixvevio.kdtg.tools.MMAlert;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * savecyqxxdata runs on the save worker thread and reads rich_editor, c_cur_tmp_sort and
 * c_cur_max_num from there, while the other members are used from main-thread callbacks.
 */
public class CyqAdd extends Activity  {

	//公共变量开始
	private int c_cur_sel_where=0;//当前是对本地相册操作还是相机
	private View xmsortFramelayout = null;//类别选择浮层对象
	/**
	 * Inflated in onInit and laid over the whole root layout; closeloadshowpar(true) shows it
	 * before a save, and closeloadshowpar(false) hides it one second later.
	 */
	private View loadshowFramelayout = null;//读入浮层对象
	private String c_in_type="1";//传入参数
	private String c_cur_share_pic="";//分享的图片 链接
	private String c_cur_tmp_sort="1";//创业类别
	/**
	 * Shown only while the global layout listener sees the soft keyboard open; tapping it toggles
	 * the keyboard.
	 */
	private ImageView img_cyqadd_keyboard;
	private String c_cur_tmp_wzurl="/cyq/";//链接地址
	/**
	 * Reset to 1 at the start of each savecyqxxdata call and raised only after a successful
	 * upload, so it always equals successful uploads plus one.
	 */
	private int c_cur_max_num=1;//已上传图片计数
	private String c_cur_cyqadd_text="";//当前编辑内容
	/**
	 * Fetched near the end of onInit, after the listeners that use it are registered; those
	 * listeners only run on later taps, so it is set by then.
	 */
	InputMethodManager tmp_cur_imm;//键盘管理器
	//公共变量结束
	
	//组件变量开始
	private Button txt_cyqadd_sort;
	/**
	 * buildEditData returns the post as ordered segments, each holding either inputStr text or an
	 * imagePath.
	 */
	private RichTextEditor rich_editor;
	//组件变量结束
	public CyqAdd(){
		super();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
    		// Must run before setContentView, since window features cannot be requested once
    		// content has been added.
    		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cyqadd);
		pubapplication.getInstance().addActivity(this);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) 
		{
	        	// Thread violations such as disk or network access on the main thread are only
	        	// logged, while a leaked SQLite object kills the process through penaltyDeath.
	        	StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
	                	.detectDiskReads().detectDiskWrites().detectNetwork()
	                	.penaltyLog().build());
	        	StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
	                	.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
	    }
		
		// 登录检查
		if (((pubapplication)this.getApplication()).c_pub_cur_user.length()==0) {
			// With no logged-in user, the login screen opens and this activity finishes without
			// running onInit.
			Intent mainIntent = new Intent();
			mainIntent.setClass(CyqAdd.this, UserLogin.class);
			startActivity(mainIntent); 
			finish();
		}
		else{

			// The launching intent must carry an extras bundle, since getExtras() returns null
			// when there is none.
			c_in_type=getIntent().getExtras().getString("c_in_type");
	   		String tmp_domain= ((pubapplication)this.getApplication()).c_cur_wzshow_domain; 
	   		// An empty display domain falls back to the mobile web domain; savecyqxxdata and
	   		// readcoopwebmain repeat the same fallback.
	   		if (tmp_domain.length()==0) {
	   			tmp_domain=((pubapplication)this.getApplication()).c_pub_webdomain_m;
		   	}
	   		c_cur_tmp_wzurl=tmp_domain+c_cur_tmp_wzurl;
			onInit();
			((pubapplication)this.getApplication()).c_cur_item_isadd=0;
			// Clears any album selection left in the shared Bimp state, so onRestart does not
			// insert a stale picture.
			Bimp.tempSelectBitmap.clear();
			Bimp.max = 0;
		}
	}
	/**
	 * Wires the overlay, keyboard watcher and buttons, and picks the temporary photo files;
	 * onCreate calls it only for a logged-in user.
	 */
	private void onInit() {

		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
	    //添加读入信息
	    RelativeLayout itemadd_RLayout = (RelativeLayout) findViewById(R.id.itemadd_RLayout);
	    itemadd_RLayout.addView(loadshowFramelayout, 
			      RelativeLayout.LayoutParams.MATCH_PARENT, 
		                  RelativeLayout.LayoutParams.MATCH_PARENT);
	    loadshowFramelayout.setVisibility(View.GONE);
		// Same view as itemadd_RLayout, held in a final local so the listener below can use it.
		final RelativeLayout activityRootView = (RelativeLayout) findViewById(R.id.itemadd_RLayout);
		final ViewTreeObserver vto = activityRootView.getViewTreeObserver();
		if (vto.isAlive()) {
		   vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		        @Override
		        public void onGlobalLayout() {
		        	// When the keyboard opens, the layout shrinks below the root view; for
		        	// example, a 1920-pixel root over a 1200-pixel layout gives 720, which is
		        	// above the 100-pixel threshold, so the keyboard button shows.
		        	int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
		            if (heightDiff > 100) {
		            	// img_cyqadd_keyboard is assigned further down in onInit; layout callbacks
		            	// come after onCreate returns, so it is set by the time this runs.
		            	img_cyqadd_keyboard.setVisibility(View.VISIBLE);
		            }
		            else{
		            	img_cyqadd_keyboard.setVisibility(View.GONE);
		            }
		        }
		    });
		}
		txt_cyqadd_sort=(Button)findViewById(R.id.txt_cyqadd_sort);
		txt_cyqadd_sort.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) { 
            }
	    });
		rich_editor=(RichTextEditor)findViewById(R.id.txt_cyqadd_text);
		ImageView btn_cyqadd_return=(ImageView)findViewById(R.id.btn_cyqadd_return);
		btn_cyqadd_return.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
            	c_cur_cyqadd_text="";
            	// Joins every text segment and image path, so any typed text or any inserted
            	// picture makes the editor count as edited.
            	for (RichTextEditor.EditData itemData : rich_editor.buildEditData()) {
            		c_cur_cyqadd_text=c_cur_cyqadd_text+(itemData.inputStr != null ? itemData.inputStr : itemData.imagePath);
            	}
            	// Unsaved content asks for confirmation first; an empty editor closes right away.
            	if (c_cur_cyqadd_text.length()!=0) {
            		chkexiteditdialog();
            	}
            	else{
            		closepub();
            	}
            }
	    });
		RelativeLayout ray_cyqadd_save=(RelativeLayout)findViewById(R.id.ray_cyqadd_save);
		ray_cyqadd_save.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
            	// c_cur_tmp_sort starts as "1", and saving goes ahead whenever it is non-empty;
            	// the keyboard is hidden before the worker starts.
            	if (c_cur_tmp_sort.length()>0) {
            		if(tmp_cur_imm.isActive())
            		{
            			tmp_cur_imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
            		}
            		//保存创业信息
            		load_Thread(1);
            	}            		
            	else{
            		((pubapplication)CyqAdd.this.getApplication()).showpubToast("请先输入创业内容！");
            	}
            }
	    });
		ImageView img_cyqadd_sel_tp=(ImageView)findViewById(R.id.img_cyqadd_sel_tp);
		img_cyqadd_sel_tp.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
            	//安卓4.0及以上版本才可选择图片
            	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            		// Offers camera, album, or album plus crop; see startTakeaPicture.
            		startTakeaPicture();	
            	}
            	else{
            		((pubapplication)CyqAdd.this.getApplication()).showpubToast("对不起，目前只支持含安卓4.0及以上的手机可上传图片！");
            	}
            }
	    });
		img_cyqadd_keyboard=(ImageView)findViewById(R.id.img_cyqadd_keyboard);
		img_cyqadd_keyboard.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
            	// Flips the soft keyboard between shown and hidden.
            	tmp_cur_imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
	    });
		ImageView btn_cyqadd_cbhelp=(ImageView)findViewById(R.id.btn_cyqadd_cbhelp);
		btn_cyqadd_cbhelp.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
            	((pubapplication)getApplication()).showpubDialog(CyqAdd.this,"提示","请在上面的文本框中输入内容即可。");
            }
	    });

		// 读取键盘管理器 
		tmp_cur_imm=(InputMethodManager)getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
		// Camera output and cropped output each go to one fixed file name, reused on every capture
		// or crop.
		SD_CARD_PICFILE= new File(((pubapplication)getApplication()).PIC_TEMP_PATH+File.separator+"wyx_android_tmpPhoto.jpg");
		SD_CARD_PICPATH=((pubapplication)getApplication()).PIC_TEMP_PATH+ File.separator+"wyx_android_wztmpPhoto.jpg";
		//临时目录不存在时改用外部存储根目录
		File f=new File(((pubapplication)getApplication()).PIC_TEMP_PATH);  
		// If the app's temp directory is missing, both files move to the external storage root.
		if(!f.exists()){ 
			SD_CARD_PICFILE= new File(Environment.getExternalStorageDirectory()+ File.separator+"wyx_android_tmpPhoto.jpg");
			SD_CARD_PICPATH=Environment.getExternalStorageDirectory()+ File.separator+"wyx_android_wztmpPhoto.jpg";
		}
	}
	
	/**
	 * Runs on the worker thread from load_Thread, with tmp_sort taken from c_cur_tmp_sort. It
	 * uploads the pictures in editor order, builds an HTML body from text segments and image tags,
	 * posts everything with the user's profile fields, and on success sends message 9 to
	 * load_handler.
	 */
	private void savecyqxxdata(String tmp_sort) {
		
		List<RichTextEditor.EditData> editList = rich_editor.buildEditData();
		String tmp_text="";
        String tmp_web_uppic1="";
        String tmp_web_uppic2="";
        String tmp_web_uppic3="";
        String tmp_web_uppic4="";
        String tmp_web_uppic5="";
        String tmp_web_uppic6="";
        // ii is the next c_img slot for a successful upload; it only advances on success, so the
        // slots fill from c_img without gaps.
        int ii=1;
        c_cur_max_num=1;//每次保存重新计数，重试时不漏传图片
		for (RichTextEditor.EditData itemData : editList) {
			if (itemData.inputStr != null) {
				// c_cur_max_num starts at 1 on each save and is checked against 6, so at most
				// five images are uploaded per save, matching the "at most 5" prompt.
				tmp_text=tmp_text+itemData.inputStr;
			} else if (itemData.imagePath != null && c_cur_max_num<6) {
				//上传图片，失败时重试一次
				String tmp_uppic=((pubapplication)getApplication()).uploadPicFile_b(((pubapplication)getApplication()).c_pub_cur_user,"",1,null,itemData.imagePath,"","0",0,0,75,1,0,"");
				// An empty result counts as a failure and triggers exactly one retry with the same
				// arguments.
				if (tmp_uppic.length()==0) {
					tmp_uppic=((pubapplication)getApplication()).uploadPicFile_b(((pubapplication)getApplication()).c_pub_cur_user,"",1,null,itemData.imagePath,"","0",0,0,75,1,0,"");
				}
				// A result of 7 characters or fewer counts as a failed upload: the picture is left
				// out of both the text and the c_img fields, and the count does not advance.
				if (tmp_uppic.length()>7) {
					c_cur_max_num++;
					switch (ii) {
						case 1:
							tmp_web_uppic1=tmp_uppic;
							break;
						case 2:
							tmp_web_uppic2=tmp_uppic;
							break;
						case 3:
							tmp_web_uppic3=tmp_uppic;
							break;
						case 4:
							tmp_web_uppic4=tmp_uppic;
							break;
						case 5:
							tmp_web_uppic5=tmp_uppic;
							break;
						case 6:
							tmp_web_uppic6=tmp_uppic;
							break;
					}
					// Each picture becomes a full-width img tag at its position in the text; for
					// example, text A, then a picture, then text B gives A<img width="100%"
					// src="..." />B.
					tmp_text=tmp_text+"<img width=\"100%\" src=\""+tmp_uppic+"\" />";
					ii++;
				}
			}
		}
		//保存弹窗
		if (tmp_text.length()<2) {
			((pubapplication)this.getApplication()).showpubToast("请输入您的创业信息内容！");
		}
		else{
			// Title and linked-item fields are always sent empty.
			String tmp_title="";
			String tmp_linkxm="";
			String tmp_lb="38";//类别编号
			boolean tmp_return=false;
			String tmp_save_hint="";
			//附加检测
	  		String c_ac=MD5.lowMD5("ixvevio_savepuddata_"+tmp_lb+((pubapplication)this.getApplication()).GetNowDate(1));
	  		// c_ac above is a lowercase MD5 of a fixed prefix, the category and GetNowDate(1);
	  		// c_ac2 hashes another prefix with the sort, the empty link value and the user id.
	  		String c_ac2=MD5.lowMD5("wyx_cyc_save_"+tmp_sort+tmp_linkxm+((pubapplication)this.getApplication()).c_pub_cur_user);
	  		Map<String, String> map = new HashMap<String, String>();
			map.put("c_lb",tmp_lb);
			map.put("c_sort",tmp_sort);
			map.put("c_uid",((pubapplication)this.getApplication()).c_pub_cur_user);
			map.put("c_username",((pubapplication)this.getApplication()).c_pub_cur_name);
			map.put("c_userpic",((pubapplication)this.getApplication()).c_pub_cur_pic);
			map.put("c_usersex",((pubapplication)this.getApplication()).c_pub_cur_sex);
			map.put("c_title",tmp_title);
			map.put("c_linkxm", tmp_linkxm);
			map.put("c_text", tmp_text);
			map.put("c_img", tmp_web_uppic1);
			map.put("c_img2", tmp_web_uppic2);
			map.put("c_img3", tmp_web_uppic3);
			map.put("c_img4", tmp_web_uppic4);
			map.put("c_img5", tmp_web_uppic5);
			map.put("c_img6", tmp_web_uppic6);
			// c_app is "a" followed by the name_lm string resource, the same tag readcoopwebmain
			// puts after "~" in the page address.
			map.put("c_app","a"+getResources().getString(R.string.name_lm));				
			map.put("c_ac", c_ac);
			map.put("c_ac2", c_ac2);
			// Sends a date string built with the same format argument as the one hashed into c_ac.
			map.put("c_acdate",((pubapplication)this.getApplication()).GetNowDate(1));
			String returnid="";
			// Default failure text, replaced only when the server answers http_error_400.
			tmp_save_hint="发布失败！请检查您发布的内容是否有误！";
			try{
				String tmp_domain= ((pubapplication)this.getApplication()).c_cur_wzshow_domain; 
				if (tmp_domain.length()==0) {
					tmp_domain=((pubapplication)this.getApplication()).c_pub_webdomain_m;
				}
				// A blocking network call, which is why savecyqxxdata is only called from the
				// load_Thread worker.
				returnid =pubfunc.sendPostRequest( tmp_domain+((pubapplication)this.getApplication()).c_save_pubdata_m_url, map, "utf-8",6);
				if(returnid.equalsIgnoreCase("http_error_400")) tmp_save_hint=getResources().getString(R.string.net_loaderror);//无法连接服务器
				// Success needs a numeric answer of at least two characters: "1532" passes, while
				// "5" or any non-numeric text fails.
				if(((pubapplication)this.getApplication()).isNum(returnid)&&returnid.length()>1)
				{
					tmp_return= true;
				}
			}
			catch(Exception e){}
			// Any exception above is swallowed, leaving tmp_return false and the failure hint in
			// place.
			if(tmp_return )
			{
       			//消息通知
       			Message msg = new Message();
       			// Message 9 is queued before the worker sends message 1, so load_handler opens the
       			// page and closes the editor first, and only then schedules the overlay hide.
       			msg.what = 9;
       			//存文章id，类别等
       			Bundle bundle = new Bundle();
       			bundle.putString("msg_id",returnid);//文章id
       			bundle.putString("msg_sort",tmp_sort);//类别
       			// An empty URL makes readcoopwebmain build the page address from the id.
       			bundle.putString("msg_url", "");//文章链接
       			msg.setData(bundle);
       			load_handler.sendMessage(msg);
       			((pubapplication)this.getApplication()).showpubToast("信息发布成功！");
			}	
			else{
				((pubapplication)this.getApplication()).showpubToast(tmp_save_hint);
			}
		}
 	}
	/**
	 * Opens the page in coopwebmain with the current user's profile and sharing turned on;
	 * tmp_sort plays no part in the address.
	 */
	private void readcoopwebmain(String tmp_id,String tmp_sort,String tmp_wzurl) {
		Intent intent = new Intent();
		intent.setClass(this,coopwebmain.class);
		Bundle bundle = new Bundle();
		// The address is the domain + /cyq/info_<id>, then _<user> when logged in, then
		// ~a<name_lm>.html; for example, id 1234 and user 77 give
		// domain/cyq/info_1234_77~a<name_lm>.html.
		if (tmp_wzurl.length()==0) {
			String tmp_domain= ((pubapplication)this.getApplication()).c_cur_wzshow_domain; 
			if (tmp_domain.length()==0) {
				tmp_domain=((pubapplication)this.getApplication()).c_pub_webdomain_m;
			}
			tmp_wzurl=tmp_domain+"/cyq/info_"+tmp_id;
			if (((pubapplication)this.getApplication()).c_pub_cur_user.length()!=0) {
				tmp_wzurl+="_"+((pubapplication)this.getApplication()).c_pub_cur_user;
			}
			//加应用来源
			tmp_wzurl+="~a"+getResources().getString(R.string.name_lm);
			tmp_wzurl+=".html";
		}
		bundle.putString("c_cur_url", tmp_wzurl);
		bundle.putString("c_cur_user",((pubapplication)this.getApplication()).c_pub_cur_user);
		bundle.putString("c_cur_username",((pubapplication)this.getApplication()).c_pub_cur_name);
		bundle.putString("c_cur_userpic",((pubapplication)this.getApplication()).c_pub_cur_pic);
		bundle.putString("c_cur_usersex", ((pubapplication)this.getApplication()).c_pub_cur_sex);
		bundle.putString("c_cur_area", "");
		bundle.putString("c_cur_areaname", "");
		bundle.putString("c_cur_wzgrade", "0");
		bundle.putInt("c_share",1);
		bundle.putString("c_share_pic","");
		bundle.putInt("c_share_sort", 0);
		bundle.putInt("c_share_ms",0);
		intent.putExtras(bundle);
		startActivity(intent);  
	}
	//判断保存当前状态
    private void chkexiteditdialog() {
        // The positive button closes everything via closepub; the negative one only dismisses the
        // dialog and keeps the draft.
        Dialog dialog = new AlertDialog.Builder(this)
		        .setTitle(R.string.hello)
		        .setMessage("信息发布还没有保存，是否确认离开？")
		        .setPositiveButton(R.string.queren_btn,
		                new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog,
		                            int which) {
		                    	closepub();
		                    }
		                })
		        .setNegativeButton(R.string.quxiao_btn,
		                new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog,
		                            int whichButton) {
		                    }
		                })
		        .create();// 创建对话框
        dialog.show();
    }
	
    //组件处理开始
	private void load_Thread(final int tmp_lb) {
				 // The overlay is shown synchronously on the main thread before the worker starts.
				 closeloadshowpar(true);
				 Thread t=new Thread(new Runnable(){
		           public void run() {
		        	// This worker thread needs its own Looper so it can create Handler-based
		        	// objects while saving, such as the toasts shown from savecyqxxdata. loop()
		        	// then dispatches the messages already posted to that looper and returns.
		        	Looper.prepare();
	       			// msg.what stays 0 for any tmp_lb other than 1, and load_handler ignores what
	       			// 0.
	       			Message msg = new Message();
	       			// 上面的handler取这个
	       			
	       			switch (tmp_lb) {
		       			case 1:
							msg.what = 1;
		       				// 对外面的数据更新
							savecyqxxdata(c_cur_tmp_sort);//保存创业信息
		       				break;
	       			}
	       			// For tmp_lb 1 this is sent after savecyqxxdata returns, whether or not the
	       			// save succeeded, so the overlay is hidden either way.
	       			load_handler.sendMessage(msg);
	       			Looper.myLooper().quitSafely();//处理完已有消息后结束本线程
	       			Looper.loop();
	       			}
		       }  
				 );  
		       t.start();
	}
	// 主线程 
	Handler load_handler = new Handler() {
		// The handler is built with the activity on the main thread, so it is bound to the main
		// looper and messages from the save worker can touch views here.
		public void handleMessage(Message msg) { 			
			switch (msg.what) {
				case 1:// 取消读入提示
					closeloadshowpar(false);
					break;
				// Marks the application as having an added item, opens its page, then finishes
				// this screen and every activity in PublicWay.activityList.
				case 9:// 保存文件成功更新状态通知
					((pubapplication)CyqAdd.this.getApplication()).c_cur_item_isadd=1;
					String returnid=msg.getData().getString("msg_id");
					String tmp_sort=msg.getData().getString("msg_sort");
					String tmp_url=msg.getData().getString("msg_url");
					readcoopwebmain(returnid,tmp_sort,tmp_url);
					closepub();//关闭发布界面
					break;
			}
		} 
	
	}; 
	//开关读入界面
    private void closeloadshowpar(boolean b_flag) {
		// Showing is immediate; hiding waits 1000 ms through a Handler on the calling thread,
		// which is the main thread here.
		if (b_flag) {
			loadshowFramelayout.setVisibility(View.VISIBLE);//显示
		}
		else{
			new Handler().postDelayed(new Runnable() {  
			    public void run() {		        
			    	loadshowFramelayout.setVisibility(View.GONE);
			    }  
			}, 1000);
		}
    }
	///////拍照和上传图片开始//////////
	private void startTakeaPicture() {
		// Resets the choice to camera; the album choices overwrite it so onRestart knows what to
		// do with the selection.
		c_cur_sel_where=0;
		// The camera result returns through onActivityResult, while album picks arrive in
		// Bimp.tempSelectBitmap and are read in onRestart when this activity comes back to the
		// front.
		MMAlert.showAlert(CyqAdd.this, getString(R.string.select_photo)+"(最多上传5张，每张2M以下)",
				getResources().getStringArray(R.array.select_photo_item_cj), null,
				new MMAlert.OnAlertSelectId() {
					@Override
					public void onClick(int whichButton) {
						switch (whichButton) {
						// 相机
						case 0:
							try {
								//设置拍照后存储位置
			                	Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE, null);
								// The camera writes the full picture to SD_CARD_PICFILE, and
								// onActivityResult inserts that file.
								intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(SD_CARD_PICFILE));
								// With no camera app installed, the ActivityNotFoundException is
								// ignored and nothing happens.
								startActivityForResult(intent, RETURN_CAMERA_CODE);
							} catch (ActivityNotFoundException e) {
							}
							break;
						case 1:// 系统相册
							c_cur_sel_where=1;
							//仅单选
							Intent intent_more = new Intent(CyqAdd.this, AlbumSelPhoto.class);
							// c_num 1 limits the picker to a single picture.
							intent_more.putExtra("c_num", 1);
							startActivity(intent_more);
							break;
						case 2://读入剪切只限一张
							// Value 2 makes onRestart send the picked bitmap through ClipPicture
							// before it is inserted.
							c_cur_sel_where=2;
							Intent intent_getpic = new Intent(CyqAdd.this, AlbumSelPhoto.class);
							intent_getpic.putExtra("c_num", 1);
							startActivity(intent_getpic);
		
							break;
						}
					}
				});
	}
	/**
	 * Request codes that onActivityResult matches against.
	 */
	private final int RETURN_CAMERA_CODE = 1002;//相机返回
	private final int RETURN_CLIP_CODE = 1003;//剪切返回
	private final int REQUEST_CODE_PICK_IMAGE = 1004;//系统相册返回
	private File SD_CARD_PICFILE = null;
	/**
	 * Where the cropped bitmap is written before insertion; set in onInit.
	 */
	private String SD_CARD_PICPATH = "";
	//剪切图片
	private void readclippic() {
		// The square crop side is the screen metric when it is larger than 400, capped at 600; for
		// example, 320 gives 400, 480 gives 480 and 1080 gives 600.
		int clip_width=400;
		if (((pubapplication)this.getApplication()).c_pub_cur_displaymetrics>clip_width) {
			clip_width=((pubapplication)this.getApplication()).c_pub_cur_displaymetrics;
		}
		if (clip_width>600) {
			clip_width=600;
		}
		Intent intent = new Intent();
		intent.setClass(CyqAdd.this,ClipPicture.class);
		Bundle bundle = new Bundle();
		bundle.putInt("c_go_width", clip_width);
		bundle.putInt("c_go_height", clip_width);
		bundle.putInt("c_go_where",1);
		intent.putExtras(bundle);						
		startActivityForResult(intent, RETURN_CLIP_CODE);  
	}
	///////拍照和上传图片结束//////////
    //组件处理结束
    //通用处理开始
	 // 关闭发布界面
    private void closepub() {
    	// Finishes every non-null activity registered in PublicWay.activityList, then this one.
    	for (int i = 0; i < PublicWay.activityList.size(); i++) {
    		if (null != PublicWay.activityList.get(i)) {
    			PublicWay.activityList.get(i).finish();
    		}
    	}
        finish();
    }
    //插入图片
    private void insertBitmap(String imagePath)
    {
    	// The file is opened only to read its size, with available() standing in for the file
    	// length.
    	File tmp_dF = new File(imagePath);
    	FileInputStream tmp_fis = null;
    	int tmp_fileLen = 0;
    	try {
    		tmp_fis = new FileInputStream(tmp_dF);
    	} catch (FileNotFoundException e) {}
    	if (tmp_fis != null) {
    		//读取文件大小
    		try {
    			tmp_fileLen = tmp_fis.available();
    		} catch (IOException e) {}
    		catch (Exception e) {}
    		try {
    			tmp_fis.close();
    		} catch (IOException e) {}
    		// Over 4,096,000 bytes shows a warning instead, and the picture is not added.
    		if (tmp_fileLen > 4096000) {
    			((pubapplication)this.getApplication()).showpubDialog(this,"提示","您选择的图片太大，可能无法上传至服务器，请重新选择(最好小于2M)");
    		}
    		else{
    			rich_editor.insertImage(imagePath);
    		}
    	}
    	else{
    		// When the file could not be opened, insertion is still attempted, and any exception
    		// becomes a permissions dialog.
    		try {
    			rich_editor.insertImage(imagePath);
    		} catch (Exception e) {
    			((pubapplication)this.getApplication()).showpubDialog(this,"提示","可能手机权限没有，图片处理失败！");
    		}
    	}
    }
	//系统文件路径
	public String getRealFilePath(final Uri uri) {
	       // Returns null for a null URI or an unrecognised scheme; file and schemeless URIs give
	       // their path, and content URIs give the DATA column of the first row.
	       if (null == uri) {
	           return null;
	       }
	       final String scheme = uri.getScheme();
	       String data = null;
	       if (scheme == null)
	           data = uri.getPath();
	       else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
	           data = uri.getPath();
	       } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
	           // Queries only the DATA column; a null cursor, no rows or a missing column all
	           // leave data null.
	           Cursor cursor = getContentResolver().query(uri,
	                   new String[] { ImageColumns.DATA }, null, null, null);
	           if (null != cursor) {
	               if (cursor.moveToFirst()) {
	                   int index = cursor.getColumnIndex(ImageColumns.DATA);
	                   if (index > -1) {
	                       data = cursor.getString(index);
	                   }
	               }
	               cursor.close();
	           }
	       }
	       return data;
	   }

    //处理连接返回
    @Override
    protected void onRestart() { 
		// Runs when returning from AlbumSelPhoto; a non-empty shared selection is consumed
		// according to c_cur_sel_where, while value 0 leaves it untouched.
		if (Bimp.tempSelectBitmap.size()>0) {
			// Drops the previous shared bitmap reference before a new one may be stored.
			picrecycle();
			if (c_cur_sel_where==1) {
				insertBitmap(Bimp.tempSelectBitmap.get(0).getImagePath());
				Bimp.tempSelectBitmap.clear();
				Bimp.max = 0;
			}
			else if (c_cur_sel_where==2) {
				((pubapplication)this.getApplication()).c_pub_cur_main_bitmap=Bimp.tempSelectBitmap.get(0).getBitmap();
				// The bitmap is parked in the application field, where onActivityResult reads it
				// back after ClipPicture returns; a null bitmap keeps the selection and shows a
				// toast.
				if (((pubapplication)this.getApplication()).c_pub_cur_main_bitmap!=null) {
					Bimp.tempSelectBitmap.clear();
					Bimp.max = 0;
					readclippic();
				}
				else{
					
					((pubapplication)CyqAdd.this.getApplication()).showpubToast("图片加载错误!");
				}
			}
		}
		super.onRestart(); 
    } 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		String loc_name="";
		switch (requestCode) {
			case RETURN_CAMERA_CODE:
				if (resultCode == RESULT_OK) {
					// The camera output was written to this file through EXTRA_OUTPUT.
					insertBitmap(SD_CARD_PICFILE.getAbsolutePath());
				}
				break;
			case RETURN_CLIP_CODE:
				if (resultCode == RESULT_OK) {
					// Writes the shared bitmap to SD_CARD_PICPATH at quality 80 and inserts that
					// file.
					loc_name=((pubapplication)this.getApplication()).Bitmaptofile(((pubapplication)this.getApplication()).c_pub_cur_main_bitmap,SD_CARD_PICPATH,80);
					insertBitmap(loc_name);
				}
				else{
					// A cancelled or failed crop still saves and inserts the uncropped shared
					// bitmap.
					loc_name=((pubapplication)this.getApplication()).Bitmaptofile(((pubapplication)this.getApplication()).c_pub_cur_main_bitmap,SD_CARD_PICPATH,80);
					insertBitmap(loc_name);
					return;
				}
				break;
			case REQUEST_CODE_PICK_IMAGE:
				if (resultCode == RESULT_OK) {
					// Turns the returned URI into a file path before inserting it.
					Uri uri = intent.getData();   
					insertBitmap(getRealFilePath(uri));
				}
				break;
		}
	}
	@Override
	protected void onResume() {
		
		super.onResume();
	    // Reports the resume to the analytics SDK; onPause makes the matching call.
	    MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private void picrecycle() {
		// Only the application's reference is cleared; the bitmap itself is not recycled here.
		if (((pubapplication)this.getApplication()).c_pub_cur_main_bitmap!=null&&!((pubapplication)this.getApplication()).c_pub_cur_main_bitmap.isRecycled()) {
			((pubapplication)this.getApplication()).c_pub_cur_main_bitmap=null;
		}
		
	}
    @Override
    protected void onDestroy() {
    	// Releases the shared bitmap reference when the screen is destroyed.
    	picrecycle();
		super.onDestroy();
    } 
    //通用处理结束
}
