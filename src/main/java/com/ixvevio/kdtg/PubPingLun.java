/*
 * Lets a signed-in user write a reply comment on an item and submit it. onCreate sends the user to
 * the login screen when no current user is set. It then reads the category, item id, recipients
 * and prefilled title and text from the launching Intent's extras into the c_cur_* fields, and
 * onInit wires up the views. Tapping save checks the network, the login and that the text is not
 * empty before load_Thread shows a loading overlay and runs savesendtext on a worker thread. That
 * method stores the comment through the application object and pushes notices to the recipients,
 * after which load_handler hides the overlay on the UI thread.
 */
package com.ixvevio.kdtg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/*
 * 发帖程序
 */
public class PubPingLun extends Activity {

	/**
	 * Picks the save path in savesendtext: 1 calls savereadxmly with "36" and 2 calls
	 * savereadcyqly with "39"; with any other value nothing is saved, yet the overlay is still
	 * hidden afterwards.
	 */
	private int c_cur_lb;
	private String c_cur_id = "";
	private String c_cur_jsuser = "";
	/**
	 * When non-empty, savesendtext strips every "a" and "i" character from this value and uses the
	 * rest as the push target app; for example "a12i" becomes "12".
	 */
	private String c_cur_jsapp = "";
	private String c_cur_fbuser = "";
	private String c_cur_title = "";
	private String c_cur_text = "";
	

	EditText txt_pubpinglun_text;
	LinearLayout lay_pubpinglun_yuying;

	/**
	 * Inflated in onInit to cover the whole layout; it is visible only while the save thread runs.
	 */
	private View loadshowFramelayout = null; // 上传数据等操作显示窗

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题显示
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.pubpinglun);

		 //SDK 10以上时开启严格模式检测（记录日志）
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			// The thread policy only logs disk and network use on the calling thread, but the VM
			// policy kills the process when a SQLite object is leaked (penaltyDeath).
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
		} 

		if (((pubapplication) this.getApplication()).c_pub_cur_user.length() == 0) {
            Intent mainIntent = new Intent();
            mainIntent.setClass(this, UserLogin.class);
            startActivity(mainIntent);
            finish();
		}
		
		// Expects the extras c_lb, c_lbid, c_jsuser, c_jsapp, c_fbuser, c_title and c_text; a
		// missing string key leaves the field null instead of "".
		Bundle bundle = this.getIntent().getExtras();
		c_cur_lb = bundle.getInt("c_lb");
		c_cur_id = bundle.getString("c_lbid");
		c_cur_jsuser = bundle.getString("c_jsuser");
		c_cur_jsapp = bundle.getString("c_jsapp");
		c_cur_fbuser = bundle.getString("c_fbuser");
		c_cur_title = bundle.getString("c_title");
		c_cur_text = bundle.getString("c_text");
		
		onInit();
	}

	private void onInit() {

		// Added as the last child of the RelativeLayout, so it draws above the form when shown; it
		// starts GONE.
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		RelativeLayout pubpinglun_RLayout = (RelativeLayout) findViewById(R.id.pubpinglun_RLayout);
		pubpinglun_RLayout.addView(loadshowFramelayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);

		TextView txt_pubpinglun_hint = (TextView) findViewById(R.id.txt_pubpinglun_hint);
		txt_pubpinglun_hint.setText(c_cur_title);

		txt_pubpinglun_text = (EditText) findViewById(R.id.txt_pubpinglun_text);
		txt_pubpinglun_text.setText(c_cur_text);
		// 编辑焦点事件
		txt_pubpinglun_text.setHint(this.getResources().getString(R.string.txt_plhint));
		// The hint is cleared while the field has focus and comes back on blur only when nothing
		// has been typed.
		txt_pubpinglun_text.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					txt_pubpinglun_text.setHint("");
				}else{
					if(txt_pubpinglun_text.length()==0){
						txt_pubpinglun_text.setHint(PubPingLun.this.getResources().getString(R.string.txt_plhint));
					}
				}
			}
		});
		
		ImageView btn_pubpinglun_return = (ImageView) findViewById(R.id.btn_pubpinglun_return);
		btn_pubpinglun_return.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				PubPingLun.this.finish();
			}
		});

		RelativeLayout ray_pubpinglun_save = (RelativeLayout) findViewById(R.id.ray_pubpinglun_save);
		// Checks run in order: network, then login, then non-empty text; load_Thread starts only
		// when all three pass, and otherwise a toast or dialog explains which one failed.
		ray_pubpinglun_save.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (((pubapplication) PubPingLun.this.getApplication()).isNetworkAvailable()) {
					if (((pubapplication) PubPingLun.this.getApplication()).c_pub_cur_user
						.length() != 0) {
						
						if(txt_pubpinglun_text.getText().length() != 0){
							load_Thread();
						}else{
							((pubapplication) PubPingLun.this.getApplication()).showpubDialog(PubPingLun.this,
								"提示", "对不起，请输入您要评论回复的内容！");

						}
						
					} else {
						((pubapplication) PubPingLun.this.getApplication()).showpubDialog(
							PubPingLun.this, "提示", "对不起，您还没有登陆！");
					}
				} else
					((pubapplication) PubPingLun.this.getApplication())
						.showpubToast(PubPingLun.this.getResources().getString(R.string.net_message));
			}
		});
 
		//显示软键盘
		new Handler().postDelayed(new Runnable() {
            // The 500 ms delay lets the window attach before the keyboard is toggled;
            // toggleSoftInput flips the current state rather than forcing it open.
            public void run() {
            	InputMethodManager inputManager =
            			(InputMethodManager) PubPingLun.this.getApplicationContext().
            			getSystemService(Context.INPUT_METHOD_SERVICE);
            	inputManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            }
		}, 500);
		
	}


    
	/* 
	 * 保存发送的评论内容
	 */
	private void savesendtext()
	{
		// Runs on the worker thread started by load_Thread. On a successful save it notifies each
		// non-empty recipient (c_cur_jsuser, then c_cur_fbuser), shows a toast, sets RESULT_OK and
		// finishes. A failed save leaves the screen open with an error toast, and any exception is
		// caught and shown as a "save failed" dialog.
		try {
			boolean tmp_aaa;   				// 判断是否成功
			if(c_cur_lb == 1){
				pubapplication pubapplication = (pubapplication) this.getApplication(); // 应用程序
				tmp_aaa = ((pubapplication) this.getApplication()).savereadxmly("36",c_cur_id,
					txt_pubpinglun_text.getText().toString(),c_cur_jsuser,c_cur_fbuser);
				if(tmp_aaa){
					
					//保存成功后向相关用户推送消息
					String tmp_extra = "3";
					String tmp_extravalue =  "listmainxm";
					String tmp_open = "go_custom";
					// Defaults to an application-level setting; a non-empty c_cur_jsapp replaces
					// it.
					String tmp_app = pubapplication.c_cur_show_isxmts;
					if(c_cur_jsapp.length()>0){
						// Strips the field itself, not a copy, so the stored value stays stripped
						// afterwards.
						c_cur_jsapp = c_cur_jsapp.replace("a", "");
						c_cur_jsapp = c_cur_jsapp.replace("i", "");
						tmp_app = c_cur_jsapp;
					}
					
					//先按"a"发送，失败时再按"i"发送
					if(c_cur_jsuser.length()>0){
						// The push is sent with "a" first and retried with "i" only when that call
						// returns false; the result of the retry is ignored.
						tmp_aaa = pubapplication.sendumengsmsapidata("a",tmp_app,
							c_cur_jsuser,"留言评论",(pubapplication.c_pub_cur_name
							+ "对您的项目信息留言进行了回复，快去看看吧"),"",
							tmp_open,tmp_extra,tmp_extravalue);
						if(!tmp_aaa) {
							pubapplication.sendumengsmsapidata("i",tmp_app,
								c_cur_jsuser,"留言评论",(pubapplication.c_pub_cur_name
								+ "对您的项目信息留言进行了回复，快去看看吧"),"",
								tmp_open,tmp_extra,tmp_extravalue);
						}
					}
					if(c_cur_fbuser.length()>0){
						tmp_aaa = pubapplication.sendumengsmsapidata("a",tmp_app,
							c_cur_fbuser,"留言评论",(pubapplication.c_pub_cur_name
							+ "对您的招商项目信息留言了，快去看看吧"),"",
							tmp_open,tmp_extra,tmp_extravalue);
						if(!tmp_aaa) {
							pubapplication.sendumengsmsapidata("i",tmp_app,
								c_cur_fbuser,"留言评论",(pubapplication.c_pub_cur_name
								+ "对您的招商项目信息留言了，快去看看吧"),"",
								tmp_open,tmp_extra,tmp_extravalue);
						}
					}
					
					pubapplication.showpubToast("留言成功！");
					// Lets a caller that used startActivityForResult know that a comment was
					// saved.
					setResult(Activity.RESULT_OK);					//会显现上一个Activity
					this.finish();	
				}else{
					pubapplication.showpubToast("操作失败！请稍后再试。");
				}
			}else if(c_cur_lb == 2){
				pubapplication pubapplication = (pubapplication) this.getApplication(); // 应用程序
				tmp_aaa = ((pubapplication) this.getApplication()).savereadcyqly("39",c_cur_id,
					txt_pubpinglun_text.getText().toString(),c_cur_jsuser,c_cur_fbuser);
				if(tmp_aaa){
					
					//保存成功后向相关用户推送消息
					String tmp_extra = "3";
					String tmp_extravalue =  "listmaincyq";
					String tmp_open = "go_custom";
					String tmp_app = pubapplication.c_cur_show_iscyqts;
					if(c_cur_jsapp.length()>0){
						c_cur_jsapp = c_cur_jsapp.replace("a", "");
						c_cur_jsapp = c_cur_jsapp.replace("i", "");
						tmp_app = c_cur_jsapp;
					}
					
					//先按"a"发送，失败时再按"i"发送
					if(c_cur_jsuser.length()>0){
						tmp_aaa = pubapplication.sendumengsmsapidata("a",tmp_app,
							c_cur_jsuser,"留言评论",(pubapplication.c_pub_cur_name
							+ "对您的创业话题留言进行了回复，快去看看吧"),"",
							tmp_open,tmp_extra,tmp_extravalue);
						if(!tmp_aaa) {
							pubapplication.sendumengsmsapidata("i",tmp_app,
								c_cur_jsuser,"留言评论",(pubapplication.c_pub_cur_name
								+ "对您的创业话题留言进行了回复，快去看看吧"),"",
								tmp_open,tmp_extra,tmp_extravalue);
						}
					}
					if(c_cur_fbuser.length()>0){
						tmp_aaa = pubapplication.sendumengsmsapidata("a",tmp_app,
							c_cur_fbuser,"留言评论",(pubapplication.c_pub_cur_name
							+ "对您发布的创业话题留言了，快去看看吧"),"",
							tmp_open,tmp_extra,tmp_extravalue);
						if(!tmp_aaa) {
							pubapplication.sendumengsmsapidata("i",tmp_app,
								c_cur_fbuser,"留言评论",(pubapplication.c_pub_cur_name
								+ "对您发布的创业话题留言了，快去看看吧"),"",
								tmp_open,tmp_extra,tmp_extravalue);
						}
					}
					
					pubapplication.showpubToast("留言成功！");
					setResult(Activity.RESULT_OK);					//会显现上一个Activity
					this.finish();	
				}else{
					pubapplication.showpubToast("操作失败！请稍后再试。");
				}	
			}
            
			
		} catch (Exception e) {
			((pubapplication)this.getApplication()).showpubDialog(this, "提示", "对不起，保存失败！");
		}
	}

	// 执行上传线程
	private void load_Thread() {
		// The overlay is shown before the thread starts and hidden only when load_handler gets
		// message 1. That message is sent after savesendtext returns, which also covers saves that
		// failed, since exceptions are caught inside.
		closeloadshowpar(true);
		
		Thread t = new Thread(new Runnable() { // 线程
			public void run() {
			    Looper.prepare();
			    savesendtext();
				// Looper.prepare gives this worker thread a message queue so the toast and dialog
				// helpers called from savesendtext can run off the UI thread; Looper.loop below
				// handles what is already queued and then lets the thread end.
				Message msg = new Message();
				// 1 is the only code load_handler acts on.
				msg.what = 1;
				load_handler.sendMessage(msg);
			    Looper.myLooper().quitSafely();//处理完已有消息后结束本线程
			    Looper.loop();
			}
		});
		t.start();
	}

	// 定义Handler对象 关闭上传的对象
	private Handler load_handler = new Handler() {
		// Built as a field initializer on the UI thread, so it is bound to the main looper and may
		// touch views in handleMessage.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				closeloadshowpar(false);
				break;
			}
		}
	};

	// 显示或隐藏载入进度
	private void closeloadshowpar(boolean b_flag) {
		// true shows the loading overlay and false hides it.
		if (b_flag)
			loadshowFramelayout.setVisibility(View.VISIBLE);
		else
			loadshowFramelayout.setVisibility(View.GONE);
	}

}
