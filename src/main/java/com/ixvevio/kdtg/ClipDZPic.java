/*
 * Builds a shareable picture card: quoted text with an author line over one of four background
 * themes, a photo that can be dragged, pinch-zoomed and rotated, and a QR-code image, then
 * captures that area of the screen and opens the WeChat timeline share screen with it. Pictures
 * come either from the camera, delivered through onActivityResult, or from the album picker, whose
 * choice is left in the shared Bimp.tempSelectBitmap list and read in onRestart. c_tmp_cur_iswhere
 * decides which slot a returning picture fills, so each picker button sets it before launching.
 * The two held bitmaps are recycled in onDestroy.
 */
package com.ixvevio.kdtg;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.kdtg.photo.activity.AlbumSelPhoto;
import com.ixvevio.kdtg.photo.util.Bimp;
import com.ixvevio.kdtg.photo.util.PublicWay;
import com.ixvevio.kdtg.tools.MMAlert;
import com.ixvevio.kdtg.tools.MMAlert.OnAlertSelectId;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;

public class ClipDZPic extends Activity {
	private IWXAPI weixin_api;
	RelativeLayout clipdzbg_RLayout,rlay_clipdzpic_foot,rlay_clipdzpic_zz;
	LinearLayout lay_clipdzpic_top;
	ImageView img_clipdzpic_close,txt_clipdzpic_close,img_clipdzpic_bg,img_clipdzpic_ewm;
	TextView txt_clipdzpic_nr,txt_clipdzpic_zz;
	private View ray_clipdzpic_save;
	private ImageView img_clipdzpic;	
	/**
	 * Current background theme, 1 to 4; the next button advances it and wraps back to 1.
	 */
	int tmp_cur_where_pic=1;
	private final int RETURN_PHOTO_CODE=1005;//选取相片

	private File SD_CARD_PICFILE=null;//启动拍照保存文件
	private int cur_pic_sel_num=1;//最多选择1张相片
	private int c_tmp_cur_iswhere=1;//1为检开,2为二维码
	/**
	 * Current bitmaps of the draggable photo and the QR-code image; rotation and picking replace
	 * them, and picrecycle frees them.
	 */
	private Bitmap tmp_xk_bitmap=null,tmp_ewm_bitmap=null;
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clipdzpic);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {  
	         StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork()   // or .detectAll() for all detectable problems  
	     .penaltyLog().build());  
	         // Leaked SQLite objects such as unclosed cursors are logged and then kill the
	         // process, so the cursor in onActivityResult must be closed.
	         StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());  
		}
		String clip_text=getIntent().getExtras().getString("c_go_text");
		txt_clipdzpic_nr=(TextView)this.findViewById(R.id.txt_clipdzpic_nr);
		txt_clipdzpic_zz=(TextView)this.findViewById(R.id.txt_clipdzpic_zz);
		SpannableStringBuilder tmp_builder = new SpannableStringBuilder(clip_text);
		ForegroundColorSpan tmp_whiteSpan = new ForegroundColorSpan(getResources().getColor(R.color.white_n));
		// Only the first character is styled, white and 60 px, like a large opening mark; the rest
		// keeps the TextView's style.
		tmp_builder.setSpan(tmp_whiteSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		AbsoluteSizeSpan tmp_sizespan=new AbsoluteSizeSpan(60);
		tmp_builder.setSpan(tmp_sizespan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
		txt_clipdzpic_nr.setText(tmp_builder);		
		// The author line is a fixed prefix followed by the name held by the application object.
		txt_clipdzpic_zz.setText("\u2015\u2015\u2015\u2015\u2015"+((pubapplication)getApplication()).c_pub_cur_name);
		lay_clipdzpic_top=(LinearLayout)this.findViewById(R.id.lay_clipdzpic_top);
		rlay_clipdzpic_zz=(RelativeLayout)this.findViewById(R.id.rlay_clipdzpic_zz);
		clipdzbg_RLayout=(RelativeLayout)this.findViewById(R.id.clipdzbg_RLayout);
		clipdzbg_RLayout.setBackgroundResource(R.drawable.dzpic_bg_1);
		rlay_clipdzpic_foot=(RelativeLayout)this.findViewById(R.id.rlay_clipdzpic_foot);
		rlay_clipdzpic_foot.setBackgroundResource(R.drawable.dzpic_ewm_1);
		img_clipdzpic=(ImageView)this.findViewById(R.id.img_clipdzpic);
		img_clipdzpic.setOnTouchListener(new TouchListener()); 
		img_clipdzpic_bg=(ImageView)this.findViewById(R.id.img_clipdzpic_bg);
		img_clipdzpic_bg.setImageResource(R.drawable.dzpic_xk_1);
		img_clipdzpic_bg.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {	
				c_tmp_cur_iswhere=1;
				// Clearing the shared selection first keeps an earlier pick from being applied by
				// onRestart after this new picker closes.
				if(Bimp.tempSelectBitmap.size()>0){
					Bimp.tempSelectBitmap.clear();
					Bimp.max=0;
				}
				startTakeaPicture();
			}});
		RelativeLayout rlay_clipdzpic=(RelativeLayout)this.findViewById(R.id.rlay_clipdzpic);
		rlay_clipdzpic.setOnClickListener(new OnClickListener(){//背景图片上传
			@Override
			public void onClick(View v) {	
				c_tmp_cur_iswhere=1;
				if(Bimp.tempSelectBitmap.size()>0){
					Bimp.tempSelectBitmap.clear();
					Bimp.max=0;
				}
				startTakeaPicture();
			}});
		img_clipdzpic_ewm=(ImageView)this.findViewById(R.id.img_clipdzpic_ewm);
		img_clipdzpic_ewm.setOnClickListener(new OnClickListener(){//读取二维码照片
			@Override
			public void onClick(View v) {	
				c_tmp_cur_iswhere=2;
				if(Bimp.tempSelectBitmap.size()>0){
					Bimp.tempSelectBitmap.clear();
					Bimp.max=0;
				}
				startTakeaPicture();
			}});	
		txt_clipdzpic_close=(ImageView)this.findViewById(R.id.txt_clipdzpic_close);
		txt_clipdzpic_close.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {				
				rlay_clipdzpic_zz.setVisibility(View.GONE);				
			}});
		img_clipdzpic_close=(ImageView)this.findViewById(R.id.img_clipdzpic_close);
		img_clipdzpic_close.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {				
				rlay_clipdzpic_foot.setVisibility(View.INVISIBLE);				
			}});
		ImageView btn_clipdzpic_return=(ImageView)this.findViewById(R.id.btn_clipdzpic_return);
		btn_clipdzpic_return.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				closepub();
				
			}});
		ray_clipdzpic_save=this.findViewById(R.id.ray_clipdzpic_save);
		ray_clipdzpic_save.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {			    
				// Both close buttons are hidden around the capture and shown again afterwards,
				// whether sharing succeeds or not.
				txt_clipdzpic_close.setVisibility(View.INVISIBLE);
				img_clipdzpic_close.setVisibility(View.INVISIBLE);
				Bitmap tmp_rr=getBitmap();
				if(tmp_rr!=null){
					readxtwxshare(tmp_rr);
				}else{
					((pubapplication)getApplication()).showpubDialog(ClipDZPic.this,"提示","图片获取失败！");
				}
				txt_clipdzpic_close.setVisibility(View.VISIBLE);
				img_clipdzpic_close.setVisibility(View.VISIBLE);
			}});
		
		RelativeLayout ray_clipdzpic_next=(RelativeLayout)this.findViewById(R.id.ray_clipdzpic_next);
		ray_clipdzpic_next.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {	
				// Wraps through the four themes: starting at 1, clicks give 2, 3, 4; case 4 resets
				// the counter to 0, so the fifth click lands on 1 again.
				tmp_cur_where_pic++;
				switch(tmp_cur_where_pic){
				case 1:
					clipdzbg_RLayout.setBackgroundResource(R.drawable.dzpic_bg_1);	
					rlay_clipdzpic_foot.setBackgroundResource(R.drawable.dzpic_ewm_1);
					img_clipdzpic_bg.setImageResource(R.drawable.dzpic_xk_1);
					break;
				case 2:
					clipdzbg_RLayout.setBackgroundResource(R.drawable.dzpic_bg_2);
					rlay_clipdzpic_foot.setBackgroundResource(R.drawable.dzpic_ewm_2);
					img_clipdzpic_bg.setImageResource(R.drawable.dzpic_xk_2);
					break;
				case 3:
					clipdzbg_RLayout.setBackgroundResource(R.drawable.dzpic_bg_3);
					rlay_clipdzpic_foot.setBackgroundResource(R.drawable.dzpic_ewm_3);
					img_clipdzpic_bg.setImageResource(R.drawable.dzpic_xk_3);
					break;
				case 4:
					clipdzbg_RLayout.setBackgroundResource(R.drawable.dzpic_bg_4);
					rlay_clipdzpic_foot.setBackgroundResource(R.drawable.dzpic_ewm_4);
					img_clipdzpic_bg.setImageResource(R.drawable.dzpic_xk_4);
					tmp_cur_where_pic=0;
					break;
				}	
			}
		});
		RelativeLayout ray_clipdzpic_xz=(RelativeLayout)this.findViewById(R.id.ray_clipdzpic_xz);
		ray_clipdzpic_xz.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {	
				// Rotates whichever slot was last targeted by a picker; with no bitmap there,
				// Bitmaptorotate returns null and the view is cleared.
				if(c_tmp_cur_iswhere==1){
					tmp_xk_bitmap=Bitmaptorotate(tmp_xk_bitmap,90);
					img_clipdzpic.setImageBitmap(tmp_xk_bitmap);	
				}else{
					tmp_ewm_bitmap=Bitmaptorotate(tmp_ewm_bitmap,90);
					img_clipdzpic_ewm.setImageBitmap(tmp_ewm_bitmap);
				}
			}
		});		
		weixin_api = WXAPIFactory.createWXAPI(this, ((pubapplication)getApplication()).c_weixin_appid);
		// The camera writes its photo to this fixed file, which onActivityResult then reads back.
		SD_CARD_PICFILE=new File(((pubapplication)getApplication()).PIC_TEMP_PATH+"wyx_android_dzPhoto.jpg");
		// Resets selections left by other screens so the first onRestart does not pick them up.
		Bimp.tempSelectBitmap.clear();//重新开始
		Bimp.max=0;
	}
	//保存讨论截图中转图片		
	private Bitmap getBitmap(){		
		//获取屏幕		
		View dView=getWindow().getDecorView();
		// Copies the window's drawing cache, cropped to the card area below the status bar and top
		// bar, into a new bitmap, then destroys the cache.
		dView.setDrawingCacheEnabled(true);		
		dView.buildDrawingCache();		
		//获取状态栏高度		
		Rect frame=new Rect();		
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);		
		// The visible frame's top is taken as the status bar height.
		int statusBarHeight=frame.top;		
		// Crop starts at x 0 and y = status bar + top bar height; for example a 50 px status bar
		// and 100 px top bar start the crop at y 150, with the card layout's own width and height.
		Bitmap finalBitmap=Bitmap.createBitmap(dView.getDrawingCache(),0,statusBarHeight+lay_clipdzpic_top.getHeight(),clipdzbg_RLayout.getWidth(),clipdzbg_RLayout.getHeight());		
		dView.destroyDrawingCache();		
		return finalBitmap;		
	}
	//图片旋转	
	private Bitmap Bitmaptorotate(Bitmap tmp_bmp,int tmp_xz){
		// A null input gives null back, so the rotate button works before any picture is chosen.
		if(tmp_bmp==null){
			return null;
		}
        int w =tmp_bmp.getWidth();  
        int h = tmp_bmp.getHeight();  
        Matrix m = new Matrix();
        m.postRotate(tmp_xz);
        // Rotation swaps the dimensions: a 400 x 300 bitmap rotated 90 degrees becomes 300 x 400;
        // the old bitmap is left as it was.
        return Bitmap.createBitmap(tmp_bmp,0,0,w,h, m, true);
	}
	/****选择图片  *******/
	private void startTakeaPicture(){
		// Option 0 starts the camera and returns through onActivityResult; option 1 opens the
		// album picker without a result, and its pick is read in onRestart when this screen comes
		// back.
		MMAlert.showAlert(ClipDZPic.this,this.getString(R.string.select_photo),  
				this.getResources().getStringArray(R.array.select_photo_item_cl), 
				null, new OnAlertSelectId() {  
					@Override
					public void onClick(int whichButton) {  
						switch(whichButton){  
						case 0:  
							Intent cIntent = new Intent("android.media.action.IMAGE_CAPTURE");	        
							cIntent.putExtra(MediaStore.EXTRA_OUTPUT,   Uri.fromFile(SD_CARD_PICFILE));	        
							startActivityForResult(cIntent, RETURN_PHOTO_CODE);
							break;  
						case 1:  
							Intent intent=new Intent(ClipDZPic.this, AlbumSelPhoto.class);  		
							// Limits the album picker to one picture.
							intent.putExtra("c_num", cur_pic_sel_num);
							startActivity(intent);	
							break;  
						}  
					}
				});
	}
	//关闭所有页面
	private void closepub() {
		// Finishes every activity registered in the shared list, skipping null entries, then this
		// one.
		for (int i = 0; i < PublicWay.activityList.size(); i++) {  
			if (null != PublicWay.activityList.get(i)) { 
				PublicWay.activityList.get(i).finish();  
			}  
		}  
        finish();
	}
	@Override 
	protected void onRestart() {
		// Only the first selected bitmap is used, placed in the slot chosen by c_tmp_cur_iswhere.
		if(Bimp.tempSelectBitmap.size()>0){
			if(c_tmp_cur_iswhere==1){
				tmp_xk_bitmap=Bimp.tempSelectBitmap.get(0).getBitmap();				
				img_clipdzpic.setImageBitmap(tmp_xk_bitmap);
			}else{
				tmp_ewm_bitmap=Bimp.tempSelectBitmap.get(0).getBitmap();		
				img_clipdzpic_ewm.setImageBitmap(tmp_ewm_bitmap);
			}
			Bimp.tempSelectBitmap.clear();//已取用，再次返回时不覆盖旋转后的图片
		}
		super.onRestart();
	}
	//选择完图片后动作
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only the camera request is handled; a cancelled capture leaves both slots unchanged.
		switch(requestCode){  
		case RETURN_PHOTO_CODE:
			if(resultCode==RESULT_OK){//拍照
				try { 
					Uri capturedImage = null; 	      		
					try { 	      			
						// Registers the captured file with the media store, then queries the
						// store's DATA column for the file path of the new entry.
						capturedImage = Uri.parse(MediaStore.Images.Media.insertImage(ClipDZPic.this.getContentResolver(), 			  
								SD_CARD_PICFILE.getAbsolutePath(),null,null)); 	      		
					} catch (FileNotFoundException e) { 	      		
					} 	      		
					String[] proj1 = { MediaStore.Images.Media.DATA };	      		
					// If the insert failed, capturedImage stays null and the query throws; the
					// outer catch then swallows it and no picture is set.
					Cursor cursor1 = ClipDZPic.this.getContentResolver().query(capturedImage,  proj1, null, null, null); 	      		
					int column_index1 = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 	      		
					cursor1.moveToFirst(); 	      
					String path1=cursor1.getString(column_index1);
					if(path1.indexOf("/mnt")>=0){//动态
						// Drops everything up to and including "/mnt": "/mnt/sdcard/DCIM/a.jpg"
						// becomes "/sdcard/DCIM/a.jpg".
						path1=path1.substring(path1.indexOf("/mnt")+4);
					}
					cursor1.close();	    	  
					if(c_tmp_cur_iswhere==1){
						tmp_xk_bitmap=((pubapplication)getApplication()).Filepictobitmap(path1);					
						img_clipdzpic.setImageBitmap(tmp_xk_bitmap);
					}else{
						tmp_ewm_bitmap=((pubapplication)getApplication()).Filepictobitmap(path1);					
						img_clipdzpic_ewm.setImageBitmap(tmp_ewm_bitmap);	
					}
				} catch (Exception e) {
				}
			}
			break;
		}
	}
	//微信传递信息	
	private void readweixin(Bitmap bmp){
		WXImageObject imgObj = new WXImageObject(bmp);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
		bmp.recycle();
		msg.thumbData =((pubapplication)getApplication()).bmpToByteArray(thumbBmp, true,0,100);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = ((pubapplication)getApplication()).weixin_buildTransaction("img");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		weixin_api.sendReq(req);	
	}
	//直接调用微信分享	
	private void readxtwxshare(Bitmap bmp){		
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The application stores the bitmap in the gallery and returns its content Uri for the
		// share intent.
		Uri msg_uri = ((pubapplication)getApplication()).insertsharepic(bmp);
		if(msg_uri==null) return;//存入图库失败
		// Targets the timeline share activity directly instead of showing a chooser; startActivity
		// throws if that app is not installed.
		ComponentName comp = new ComponentName("com.tencent.mm",  "com.tencent.mm.ui.tools.ShareToTimeLineUI");		
		intent.setComponent(comp);		
		intent.setAction(Intent.ACTION_SEND);		
		intent.setType("image/*");		
		// The new-task flag and read grant let the share screen start and open the image Uri.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);		
		intent.putExtra(Intent.EXTRA_STREAM,msg_uri);		
		startActivity(intent);	
	}
	//图片内存回收		
	private void picrecycle(){
		// Each bitmap is recycled only once and set to null so a later call skips it.
		if(tmp_xk_bitmap!=null && !tmp_xk_bitmap.isRecycled()){
			tmp_xk_bitmap.recycle();
			tmp_xk_bitmap=null;
			System.gc();
		}
		if(tmp_ewm_bitmap!=null && !tmp_ewm_bitmap.isRecycled()){
			tmp_ewm_bitmap.recycle();
			tmp_ewm_bitmap=null;
			System.gc();
		}
	}
	@Override 
	protected void onDestroy() {
		picrecycle();
		super.onDestroy();
	}
	/**
	 * Pans and pinch-zooms the photo by building a Matrix from each gesture and applying it to
	 * img_clipdzpic; mode is 0 when idle, then drag or zoom.
	 */
	private final class TouchListener implements OnTouchListener {  
		/**  
		 * 记录是拖拉照片模式还是放大缩小照片模式  
		 */  
		private  int mode = 0;// 初始状态    
		/**  
		 * 拖拉照片模式  
		 */  
		private static final int MODE_DRAG = 1;  
		/**  
		 * 放大缩小照片模式  
		 */  
		private static final int MODE_ZOOM = 2;    
		/**  
		 * 用于记录开始时候的坐标位置  
		 */  
		private PointF startPoint = new PointF();  
		/**  
		 * 用于记录拖拉图片移动的坐标位置  
		 */  
		private Matrix matrix = new Matrix();  
		/**  
		 * 用于记录图片要进行拖拉时候的坐标位置  
		 */  
		private Matrix currentMatrix = new Matrix();  
		/** 两个手指的开始距离 */    
		private float startDis;    
		/** 两个手指的中间点 */    
		private PointF midPoint;   
		@Override   
		public boolean onTouch(View v, MotionEvent event) {   
			/** 通过与运算保留最后八位 MotionEvent.ACTION_MASK = 255 */    
			switch (event.getAction() & MotionEvent.ACTION_MASK) {   
			/** 手指压下屏幕 */    
			case MotionEvent.ACTION_DOWN:   
				// A first finger starts drag mode and snapshots the view's current matrix, from
				// which every move is measured.
				mode = MODE_DRAG;   
				currentMatrix.set(img_clipdzpic.getImageMatrix());//记录ImageView当前的移动位置   
				startPoint.set(event.getX(), event.getY());//开始点   
				break;   
				/** 手指在屏幕上移动，改事件会被不断触发 */    
			case MotionEvent.ACTION_MOVE:    
				//拖拉图片   
				if (mode == MODE_DRAG) {   
					float dx = event.getX() - startPoint.x; // 得到x轴的移动距离
					float dy = event.getY() - startPoint.y; // 得到y轴的移动距离    
					// Starting from the snapshot each time makes dx and dy the total offset since
					// the finger went down, not added move after move.
					matrix.set(currentMatrix);//在没有进行移动之前的位置基础上进行移动    
					matrix.postTranslate(dx, dy);    
				}
				//放大缩小图片   
				else if (mode == MODE_ZOOM) {   
					float endDis = distance(event);// 结束距离    
					// Ignoring distances of 10 px or less keeps the scale from blowing up when
					// fingers nearly touch.
					if (endDis > 10f) { 
						// Fingers that started 100 px apart and are now 150 px apart give a scale
						// of 1.5 around the midpoint recorded when the second finger went down.
						float scale = endDis / startDis;// 得到缩放倍数    
						matrix.set(currentMatrix);
						matrix.postScale(scale, scale,midPoint.x,midPoint.y);    
					}   
				}    
				break;   
				/** 手指离开屏幕 */    
			case MotionEvent.ACTION_UP:    
				/** 当触点离开屏幕，但是屏幕上还有触点(手指)*/    
			case MotionEvent.ACTION_POINTER_UP:   
				// Lifting any finger ends the gesture; later moves do nothing until a new first
				// finger goes down.
				mode = 0;   
				break;   
				/** 当屏幕上已经有触点(手指)，再有一个手指压下屏幕*/    
			case MotionEvent.ACTION_POINTER_DOWN:   
				/** 计算两个手指间的距离 */    
				startDis = distance(event);    
				/** 计算两个手指间的中间点 */    
				if (startDis > 10f) { //两个手指并拢在一起的时候像素大于10    
					mode = MODE_ZOOM;//并拢时不进入缩放，仍按拖拉处理   
					midPoint = mid(event);   
					//记录当前ImageView的缩放倍数   
					currentMatrix.set(img_clipdzpic.getImageMatrix());    
				}   
				break;    
			}   
			// Applied after every event; events that change nothing reapply the last matrix.
			img_clipdzpic.setImageMatrix(matrix);   
			// Returning true consumes the event so the view receives the rest of the gesture.
			return true;   
		}    
		/**      
		 * 计算两个手指间的距离     
		 */    
		private float distance(MotionEvent event) {   
			// Reads pointers 0 and 1, so it is only called while two fingers are down; points
			// (0,0) and (30,40) give 50.
			float x = event.getX(1) - event.getX(0);   
			float y = event.getY(1) - event.getY(0);    
			/*** 使用勾股定理返回两点之间的距离 */    
			return FloatMath.sqrt(x * x + y * y);   
		}    
		/**  
		 * 计算两个手指间的中间点  
		 */    
		private PointF mid(MotionEvent event) {   
			// Points (0,0) and (30,40) give a midpoint of (15,20).
			float midX = (event.getX(1) + event.getX(0)) / 2;   
			float midY = (event.getY(1) + event.getY(0)) / 2;   
			return new PointF(midX, midY);   
		}   
	}   

}
