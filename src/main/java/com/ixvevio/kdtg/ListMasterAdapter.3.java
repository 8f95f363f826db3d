package com.ixvevio.kdtg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixvevio.kdtg.tools.MD5;
import java.util.HashMap;
import java.util.Map;

public class ListMasterAdapter extends BaseAdapter {
	private pubapplication mApp;
	private Context mContext;	    
	private View loadshowFramelayout;
	
	private void closeloadshowpar(boolean b_flag){
		if (b_flag){
		    loadshowFramelayout.setVisibility( View.VISIBLE );
		}else{
			Handler h_handler = new Handler();    
            h_handler.postDelayed(new Runnable(){ 
	        public void run() { 
	        	loadshowFramelayout.setVisibility( View.GONE );
	            }    
	        }, 1000);
		}		
	}		
	
	private Handler load_handler =new Handler()
	{
	    public void handleMessage(Message msg)
	    {
	       switch (msg.what)
	       {
	          case 1:
	        	  closeloadshowpar(false);
	             break;
	        }
	     }
	};	
	
	private void callopenweb( String c_url, int tmp_z,int tmp_s,String tmp_s_url,String tmp_s_name,String tmp_s_text ) {
		 if (mApp.isNetworkAvailable()) {					    	
			 Intent intent=new Intent();  
			 intent.setClass(mContext, webmain.class);   
	         Bundle bundle=new Bundle();     
	         bundle.putInt("c_zoom",  tmp_z );
	         bundle.putInt("c_share",  tmp_s );
	         bundle.putString("c_cur_url",  c_url );
	         bundle.putString("c_share_url",  tmp_s_url );
	         bundle.putString("c_share_name",  tmp_s_name );
	         bundle.putString("c_share_text",  tmp_s_text );	         
	         intent.putExtras(bundle);    
	         mContext.startActivity(intent); 
		 } else
	      { 
		      mApp.showpubToast("网络错误，请检查网络是否正常！");
		  }  		
	}		

    private void readxtwxshare(String tmp_title){  
        Intent intent = new Intent(Intent.ACTION_SEND);  
        int msg_icon = R.drawable.icon;  
        Uri msg_uri = Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), BitmapFactory.decodeResource(mContext.getResources(),msg_icon), null, null));  
        ComponentName comp  = new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareToTimeLineUI");  
        intent.setComponent(comp);  
        intent.setAction(Intent.ACTION_SEND);  
        intent.setType("image/*");  
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_GRANT_READ_URI_PERMISSION);  
        intent.putExtra("Kdescription",tmp_title);  
        intent.putExtra(Intent.EXTRA_STREAM,msg_uri);  
        mContext.startActivity(intent); 	
           	
    }		

	
	private void jumpuservipdialog(){
    	//前往成为VIP会员
        Dialog dialog = new AlertDialog.Builder(mContext)
        .setTitle( R.string.hello )
        .setMessage("您不是VIP会员，不能置顶，是否成为VIP会员？")
        .setPositiveButton( R.string.queren_btn, new DialogInterface.OnClickListener() {				
    	    public void onClick(DialogInterface dialog, int which) {
    	    	Intent intent = new Intent();
   			    intent.setClass(mContext, UserAdDZ.class);   
   			    Bundle bundle = new Bundle();	              
   	            bundle.putInt("c_go_lb", 8);	//VIP会员兑换标识	              
   	            bundle.putString("c_go_grade", "1");	//VIP会员兑换级别
   	            bundle.putString("c_go_price", mApp.c_cur_hyfy_grhy ); //服务费参数
           	    intent.putExtras(bundle);          	    
          	    mContext.startActivity(intent);
    	    }
        }).setNegativeButton( R.string.quxiao_btn,  new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialog, int whichButton) {

    	    }
        })
        .create();
        dialog.show();		
	}			
	
	private void savetoprwdata( final String tmp_id, final String tmp_user  ){
    	String tmp_lb = "14";  
    	String c_ac = MD5.lowMD5("SIGN_SALT_PLACEHOLDER_" + tmp_lb + mApp.GetNowDate(1));    	
    	Map<String, String> map = new HashMap<String, String>();       	
	    map.put("c_lb", tmp_lb);//设置参数
	    map.put("c_mode", "3");//设置参数，操作模式    	    
	    map.put("c_id", tmp_id);//文章ID    
	    map.put("c_userno", tmp_user);//会员ID
	    map.put("c_title", "1");    
	    map.put("c_mob", "1");    	
	    map.put("c_monery", "1");     
	    map.put("c_num", "1");        
	    map.put("C_price", "1");  	    
	    map.put("c_ac", c_ac); //签名串    
	    map.put("c_acdate", mApp.GetNowDate(1)); //签名时间	    
	    try {    		
	    	String tmp_domain = mApp.c_cur_hdshow_domain;
	    	if (tmp_domain.length()==0){
	    		tmp_domain = mApp.c_pub_webdomain_m;
	    	}    	    	
	        String returnid = pubfunc.sendPostRequest( tmp_domain + mApp.c_save_pubdata_m_url , map,"utf-8",6);
	        if(returnid.equalsIgnoreCase("http_error_400") ){
	        	mApp.showpubToast("置顶失败！网络不给力，无法联接服务器！");
	        } else {    
	        	if(returnid.equalsIgnoreCase("1") ){	        		
	        		mApp.showpubToast("置顶成功！您的任务信息就会显示在最前面！");    	  
	        	} else {
	        		mApp.showpubToast("置顶失败！服务器操作失败！");        		
	        	}
	        }    	    	       
	    } catch (Exception e) {
	        mApp.showpubToast("置顶失败！操作异常。");
	    }		
	}	
	
	
	
	private void savetoycwzdata( final String tmp_id, final String tmp_user  ){
    	String tmp_lb = "28";    
		String tmp_jf="2000";    		
    	String c_ac = MD5.lowMD5("SIGN_SALT_PLACEHOLDER_" + tmp_lb + mApp.GetNowDate(1)); //签名    
    	String c_ac2 =  MD5.lowMD5("CHECK_SALT_PLACEHOLDER_" + tmp_lb + tmp_user + tmp_id + tmp_jf);	    	
    	Map<String, String> map = new HashMap<String, String>();       	
	    map.put("c_lb", tmp_lb);//设置参数    	    
	    map.put("c_id", tmp_id);//文章ID    
	    map.put("c_uid", tmp_user);//会员ID
	    map.put("c_kyjf", tmp_jf);//扣取的积分数量	    	    
	    map.put("c_ac", c_ac); //签名串    
	    map.put("c_acdate", mApp.GetNowDate(1)); //签名时间  
	    map.put("c_ac2", c_ac2); //验证签名
	    try {    		
	    	String tmp_domain = mApp.c_cur_hdshow_domain;
	    	if (tmp_domain.length()==0){
	    		tmp_domain = mApp.c_pub_webdomain_m;
	    	}    	    	
	        String returnid = pubfunc.sendPostRequest( tmp_domain + mApp.c_save_pubdata_m_url , map,"utf-8",6);
	        if(returnid.equalsIgnoreCase("http_error_400") ){
	        	mApp.showpubToast("设置失败！网络不给力，无法联接服务器！");
	        } else {
	        	if(returnid.equalsIgnoreCase("1") ){
	        		mApp.c_pub_userjf_count = String.valueOf( Float.valueOf(mApp.c_pub_userjf_count)-Float.valueOf(tmp_jf)); //更新个人会员积分信息
	        		mApp.showpubToast("设置成功！请刷新页面查看(不要重复设置)！"); 	        		
	        	} else {
	        		mApp.showpubToast("设置失败！该文章已设置或服务器异常！" + returnid );
	        	}	        		
	        }    	    	       
	    } catch (Exception e) {
	        mApp.showpubToast("设置失败！操作异常。");
	    }		
	}	
	
	
	
	private void savetodzcountdata( String tmp_lb, final String tmp_id, final String tmp_user  ){   //顶数量记录
		String tmp_fs = "";
    	String c_ac = MD5.lowMD5("SIGN_SALT_PLACEHOLDER_" + tmp_lb + mApp.GetNowDate(1)); //签名    	
    	String c_ac2 =  MD5.lowMD5("CHECK_SALT_PLACEHOLDER_dz_" + tmp_lb + "@" + tmp_user + "@" + tmp_id );	    	  		
    	//顶或踩
    	if(tmp_lb.equalsIgnoreCase( "32" )){
    		tmp_fs = "3";
    		c_ac2 =  MD5.lowMD5("CHECK_SALT_PLACEHOLDER_dzxsp_" + tmp_lb + "@" + tmp_user + "@" + tmp_id + "@" + tmp_fs  );	    	  	    		
    	}
    	
    	Map<String, String> map = new HashMap<String, String>();       	
	    map.put("c_lb", tmp_lb);//设置参数    	  
	    map.put("c_fs", tmp_fs); //点赞方式
	    map.put("c_id", tmp_id);//文章ID    
	    map.put("c_uid", tmp_user);//会员ID	    	    	    
	    map.put("c_ac", c_ac); //签名串    
	    map.put("c_ac2", c_ac2); //验证签名
	    map.put("c_acdate", mApp.GetNowDate(1)); //签名时间  
	    try {    		
	    	String tmp_domain = mApp.c_cur_hdshow_domain;
	    	if (tmp_domain.length()==0){
	    		tmp_domain = mApp.c_pub_webdomain_m;
	    	}    	    	
	        pubfunc.sendPostRequest( tmp_domain + mApp.c_save_pubdata_m_url , map,"utf-8",6);	        
	    } catch (Exception e) {
	    }
	}
	
	private void load_Thread( final int tmp_lb,  final String tmp_id,  final String tmp_user  ) {		 
		closeloadshowpar(true);    
		//开启新的线程加载数据 
		Thread t = new Thread(new Runnable()  
		 {
		   public void run()
		   {
		      // 为当前工作者线程创建消息循环机制 
		      Looper.prepare();
		      switch (tmp_lb) {		      
			      case 2:   //置顶	
			    	  savetoprwdata( tmp_id,  tmp_user );
			          break;		        
			      case 3:   //设置
			    	  savetoycwzdata( tmp_id,  tmp_user );			    	  
			          break;	
		      }    
		      
		      Message msg = new Message();
			  msg.what=1;
			  load_handler.sendMessage(msg); 
		      
		      // 处理在创建此 Handler 执行的工作者线程中 MessageQueue 里面包含的消息 
		      Looper.loop(); 
		   }
		 }
		);
		t.start();  		
	}	
	
	
	 public final class ViewHolder{  
         public TextView vh_title;  
         public TextView vh_date;  
         public TextView vh_content;
         
         public LinearLayout vh_laytext;
         
         public CheckedTextView vh_chk;
         public ImageView vh_userlogo;//头像
         public ImageView vh_usersex;//性别
         public ImageView vh_pic;
         
         public TextView vh_username;//用户名          
         public TextView vh_yyjf; 	//悬赏积分
         public LinearLayout vh_layjf;  //积分行
         public ImageView vh_tbico;  //悬赏积分前小图标
         public TextView vh_btnbm;  //报名
         
         public ImageView vh_pic2;//附件小图标 
         public ImageView vh_pic3;//附件小图标 
         public ImageView vh_picbig;//大附件小图标
         public ImageView vh_hot;//热帖小图标
         public TextView vh_arrow;//展开或收缩标识符号  
         public TextView vh_btnshow; //操作标识按钮(全文、置顶、设置)  
         public RelativeLayout vh_rlaymain;
         
         public LinearLayout vh_bottom; //底部功能栏
         
         public FrameLayout vh_flaytb;  
         public TextView vh_kyjf; 	//可用积分
	 }     
}
