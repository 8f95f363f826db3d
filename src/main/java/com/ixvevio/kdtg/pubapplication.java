/*
 * Process-wide application object whose public fields hold global state that pages read and write
 * directly: server paths, the logged-in user's profile, server-sent settings and permission flags,
 * and scratch values passed between pages. onCreate must run first, because it sets the singleton,
 * the main-thread handler, the domain fields, the temp directories and the image loader that other
 * methods use. Network readers build a signed form map and POST it through
 * pubfunc.sendPostRequest. They hand the reply to XML parsers, which either update fields or feed
 * list rows to a ListMasterAdapter. A private SQLite table keeps the saved login so
 * checktablecolumn can restore it on start.
 */
package com.ixvevio.kdtg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.ixvevio.kdtg.tools.MD5;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 应用程序：保存全局状态（当前用户、授权设置、网址）、Activity堆栈、本地用户库，
 * 以及各页面共用的网络读取、保存、解析和图片处理。
 * 服务器地址来自 res/values/config.xml 的 server_domain。
 */
public class pubapplication extends Application {

	/**
	 * Set in onCreate and returned by getInstance; null until the framework creates the
	 * application.
	 */
	private static pubapplication instance; //应用实例
	/**
	 * Guarded by synchronizing on the list itself in addActivity and exitmain.
	 */
	private List<Activity> activityList = new ArrayList<Activity>(); //Activity堆栈

	/**
	 * Created in onCreate; static so that code without the application instance can reach it.
	 */
	public static PushAgent mPushAgent; //友盟推送

	/*************服务器网址**************/
	public String c_pub_webdomain_m = ""; //主域名（onCreate从server_domain读入）
	/**
	 * Set only by readpingwebserver. Readers pass it through readdomain, so an empty value falls
	 * back to c_pub_webdomain_m.
	 */
	public String c_pub_cur_webmain_m = ""; //当前可用主域名（readpingwebserver设置）
	/**
	 * Used by readwebbaikedata and savereadly through readdomain, so leaving it empty routes those
	 * requests to the main domain.
	 */
	public String c_cur_wzshow_domain = ""; //文章显示域名，空则用主域名
	public String c_old_wzshow_domain = ""; //上次文章显示域名
	public String c_cur_hdshow_domain = ""; //活动显示域名，空则用主域名
	/**
	 * Used by readwebuseraddata and webusermpscdata through readdomain.
	 */
	public String c_cur_user_domain = ""; //个人中心域名，空则用主域名
	public String c_cur_video_domain = ""; //视频地址前缀（onCreate设为主域名+/m/file/）
	/**
	 * Weather requests go here; like the video prefix, this is a copy taken in onCreate and does
	 * not follow later changes to the main domain.
	 */
	public String c_pub_gl_domainau = ""; //城市天气等页面域名（onCreate设为主域名）
	/**
	 * The relative paths below are appended to whichever domain each request chooses.
	 */
	public String c_read_pubxml_url = "/m/readpubxml"; //读取列表和用户数据
	public String c_save_pubdata_m_url = "/m/savepubdata"; //保存数据
	public String c_del_pubdata_m_url = "/m/delpubdata"; //删除数据
	public String c_update_user_url = "/m/updateuser"; //修改用户资料
	/**
	 * apk_updatedown appends this to the current main domain to build the download address.
	 */
	public String updatehttp = "/m/file/kdtg.apk"; //软件升级文件地址（网页中的此链接用浏览器打开）
	/**
	 * Joined directly to PIC_TEMP_PATH, which works because that path always ends with a
	 * separator.
	 */
	public String down_file = "kdtg.apk"; //升级文件在PIC_TEMP_PATH中的文件名
	public String c_web_tmp_url = "/down/index.asp"; //推广下载页（合作页面改为打开此页）
	public String c_pub_gl_cooptc = ".coop-tc.example/"; //合作网站标识
	public String c_pub_gl_coopxc = ".coop-xc.example/"; //合作网站标识
	public String c_pub_gl_coopzn = ".coop-zn.example/"; //合作网站标识
	public String c_adcoop_ym_url = "/adcoop/youmi.asp"; //推广任务合作页面
	public String c_adcoop_dwj_url = "/adcoop/dianjoy.asp"; //推广任务合作页面
	public String c_wyx_cyq_down_url = "/down/cyqdown.html"; //创业圈应用下载页
	public String c_wyx_help_hyfw = "/help/hyfwsm.asp"; //VIP会员说明及开通
	public String c_wyx_help_hyfwb = "/help/hyfwsmb.asp"; //普通会员说明及开通
	public String c_wyx_help_jfsm = "/help/jfsm.asp"; //积分说明
	public String c_wyx_help_lc = "/help/wyx_lchelp.asp"; //使用帮助
	public String c_wyx_help_mpsm = "/help/mpsm.asp"; //微名片介绍
	public String c_wyx_help_pyqsm = "/help/pyqsm.asp"; //朋友圈说明
	public String c_wyx_help_wxpyqsm = "/help/wxpyqsm.asp"; //朋友圈红包常见问题
	public String c_wyx_mpmob_qwtp = "/mpmob/qwtp.asp"; //全网投票
	public String c_wyx_mpmob_wxhbshow = "/mpmob/wxhbshow.asp"; //名片抢红包
	public String c_wyx_mpmob_wxpyq = "/mpmob/wxpyq.asp"; //朋友圈红包
	public String c_wyx_mpmob_zsewm = "/mpmob/zsewm.asp"; //专属二维码
	public String c_moren_webuseragent = "Mozilla/5.0 (Linux; U; Android) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30"; //默认浏览器标识
	public String c_weixin_appid = "WEIXIN_APP_ID"; //微信APPID

	/*************本地目录**************/
	public String PIC_TEMP_PATH = ""; //图片临时目录（外部存储，以/结尾）
	/**
	 * The trailing separator lets callers append file names directly, as getImageURI and
	 * apk_updatedown do.
	 */
	public String PIC_TEMP_PATH_MOB = ""; //图片临时目录（手机内存，以/结尾）
	public String VIDEO_TEMP_PATH = ""; //视频目录（外部存储，以/结尾）
	public String VIDEO_TEMP_PATH_MOB = ""; //视频目录（手机内存，以/结尾）

	/*************当前用户**************/
	public String c_pub_cur_user = ""; //用户编号，空为未登录
	public String c_pub_cur_name = ""; //用户名称
	public String c_pub_cur_pic = ""; //头像网址
	/**
	 * checktablecolumn clears this when the stored file no longer exists, so it never names a
	 * deleted file after a restore.
	 */
	public String c_pub_cur_locpic = ""; //头像本地文件
	public String c_pub_cur_sex = ""; //性别
	public String c_pub_cur_age = ""; //年龄
	public String c_pub_cur_area = ""; //地区编号
	public String c_pub_cur_areaname = ""; //地区名称
	/**
	 * Kept as "0" rather than empty after a restore and after logout.
	 */
	public String c_pub_cur_walkkm = "0"; //用户km
	public String c_pub_cur_rsgy = ""; //人生格言
	public String c_pub_cur_mob = ""; //手机
	public String c_pub_cur_email = ""; //邮箱
	public String c_pub_cur_wxid = ""; //微信号
	public String c_pub_cur_qqid = ""; //QQ
	public String c_pub_cur_compname = ""; //公司
	public String c_pub_cur_address = ""; //地址
	public String c_pub_cur_xueli = ""; //学历
	public String c_pub_cur_job = ""; //职务
	public String c_pub_cur_like = ""; //爱好
	public String c_pub_cur_desc = ""; //介绍
	public String c_pub_cur_http = ""; //个人网址
	/**
	 * checktablecolumn replaces a non-numeric stored value with empty.
	 */
	public String c_pub_cur_wymb = ""; //微网站背景编号（数字）
	public String c_pub_cur_wymbpic = ""; //微网站背景图片本地文件
	public String c_pub_cur_wymbflag = "0"; //1=需重新设置微网站背景
	public String c_pub_cur_wxopenid = ""; //微信openid
	public String c_pub_cur_wxunionid = ""; //微信unionid
	/**
	 * readwebuseraddata overwrites this only when its reply contains a c_vip node.
	 */
	public String c_pub_cur_uservip = "0"; //会员级别：1、2、6 VIP，4专享，5普通，其他免费
	public String c_pub_cur_swb_uid = ""; //新浪微博
	public String c_pub_cur_qwb_user = ""; //腾讯微博
	public String c_pub_cur_xxtsflag = "0"; //1=已注册推送别名
	public String c_pub_cur_isyh = ""; //非空=非WIFI也显示图片
	public String c_pub_cur_lat = ""; //纬度
	public String c_pub_cur_lng = ""; //经度
	/**
	 * UpdateSQLUser sets this only on a full write (tmp_isall=1); userlogout resets it.
	 */
	public int c_pub_cur_readuserdata = 0; //1=本次已从服务器读取用户资料
	public String c_tmp_login_unionid = ""; //微信授权返回的unionid
	public Bitmap c_pub_cur_main_bitmap = null; //共用图片（剪切、分享）
	public Typeface c_pub_cur_typeface = null; //数字字体
	/**
	 * Holds this default until a page stores the real size. Filepictobitmap and uploadPicFile_b
	 * use the width as their downscale target.
	 */
	public int c_pub_cur_displaymetrics = 480; //屏幕宽
	public int c_pub_cur_displaymetrics_h = 800; //屏幕高

	/*************用户权限（readwebuseraddata）**************/
	public int c_cur_useradset = 0; //1=已读取用户权限
	public String c_pub_userjf_count = "0"; //积分
	public String c_pub_userad_count = "0"; //广告
	public String c_pub_userxj_count = "0"; //现金
	public String c_pub_userwt_count = "0"; //委托推广剩余展示数
	public String c_pub_userwt_tgzt = "0"; //1=委托推广投放中
	public String c_pub_user_zxfalg = "0"; //1=帐号已注销，需退出登录
	public String c_pub_hbhint_flag = "0"; //钱宝提示：0隐藏，1显示不提示，3显示无提示文字
	public String c_cur_isaddrw_flag = "0"; //1=已添加任务

	/*************应用授权设置（readwebauyousetdata）**************/
	public int c_cur_auyouset = 0; //1=已读取（或正在读取）设置
	/**
	 * Overwritten by readwebauyousetdatatoxml. An absent node keeps the current value, and a node
	 * holding "0" or nothing becomes empty.
	 */
	public String c_cur_dhcd_flag = ""; //开放的功能，如 "0|wz|hd|xm|"
	public String c_cur_tz_flag = "0"; //个人中心通知：0无，1网页，2浏览器，3市场，4网页+用户
	public String c_cur_tz_pic = ""; //个人中心通知图片
	public String c_cur_tz_azurl = ""; //个人中心通知地址
	public String c_cur_tz_flag_a = "0"; //首页通知：同上
	public String c_cur_tz_pic_a = ""; //首页通知图片
	public String c_cur_tz_azurl_a = ""; //首页通知地址
	public String c_cur_adcoop = "0"; //任务合作：0无，含4任务，含2有米，含3点乐
	public String c_cur_jf_isadset = "0"; //0=不能设置广告
	/**
	 * The default "2" stands until a settings reply carries this node, because absent nodes keep
	 * current values.
	 */
	public String c_cur_jf_isktsy = "2"; //收费模式：0免费，1普通会员，2VIP会员
	public String c_cur_jf_isktzf = "0"; //1=显示开通、发布
	public String c_cur_jf_ishyktrw = "0"; //1=会员开通任务
	public String c_cur_show_iscyq = "0"; //创业圈：0关闭，1可发布
	public String c_cur_show_isxm = "0"; //1=可发布招商项目
	public String c_cur_show_iscyqts = ""; //创业圈推送应用标识
	public String c_cur_show_isxmts = ""; //项目推送应用标识
	public String c_cur_feng_iscj = "0"; //1=显示抽奖
	public String c_cur_hyfy_pthy = "0"; //普通会员费用
	public String c_cur_hyfy_grhy = "0"; //VIP会员费用
	public String c_cur_xmset_ptsum = "0"; //项目普通推广费用
	public String c_cur_xmset_zfsum = "0"; //项目转发推广费用
	public String c_cur_xmset_cxsum = "0"; //项目持续推广费用
	public String c_cur_xmset_tjsum = "0"; //项目推荐费用
	public String c_cur_xmset_cbsum = "0"; //项目传播费用
	/**
	 * Replaced from the reply only when the value is 1–9 digits, so a malformed value leaves the
	 * old number.
	 */
	public int c_cur_infoshowfs = 1; //1=动态网址(.asp?c_id=)，其他伪静态(.html)
	public String c_pub_zx_qq = ""; //咨询QQ
	public String c_pub_zx_wx = ""; //咨询微信
	public String c_pub_wxlogin_flag = "0"; //微信：0不能分享，4只提示关注公众号
	public String c_pub_wxfxfs_flag = "0"; //微信分享方式：0 SDK，1 直接调用微信，其他复制
	/**
	 * apk_updatedown sets "1" when it starts. readwebauyousetdatatoxml only moves it from "0" to
	 * "1", never back.
	 */
	public String c_pub_App_updatemode = "0"; //升级：0下载，1只提示，2已处理

	/*************页面间临时状态**************/
	public boolean c_pub_tmp_boolean = false; //true=列表没有下一页
	public int c_tmp_listitem_nonum = 0; //列表提前加载数
	public String c_cur_baike_wzid = ""; //当前文章编号
	public int c_cur_item_isadd = 0; //1=已发布新内容，返回列表时重新加载
	public boolean c_pub_send_cyq_flag = false; //创业圈有新消息
	public boolean c_pub_send_xm_flag = false; //项目有新消息
	public boolean c_cur_tmp_zfshow_flag = false; //支付页面返回后刷新
	public String c_pub_wzhb_zfvalue = "0"; //红包支付值
	public int c_cur_wyxreturn_flag = 0; //2=等待微信授权返回
	public String c_cur_web_imgurl = ""; //网页中要保存的图片
	/**
	 * weixin_getTransaction reads the transaction key from this bundle; null yields an empty
	 * string.
	 */
	public Bundle weixin_bundle = null; //由微信发起的请求
	public Map<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>(); //名片勾选状态
	/**
	 * Built in onCreate with the no_pic placeholder for loading, empty and failed images; the _gr
	 * variant uses no_person.
	 */
	public DisplayImageOptions universal_options_slt; //列表图片
	public DisplayImageOptions universal_options_slt_gr; //列表头像

	/**
	 * Created in onCreate on the main looper. runonmain and progress_wait post through it, so
	 * neither works before onCreate.
	 */
	private Handler main_handler; //主线程

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Bound to the main looper explicitly, so posts reach the UI thread even when later calls
		// come from worker threads.
		main_handler = new Handler(Looper.getMainLooper());
		//服务器地址
		c_pub_webdomain_m = getString(R.string.server_domain);
		c_pub_gl_domainau = c_pub_webdomain_m;
		c_cur_video_domain = c_pub_webdomain_m + "/m/file/";
		//本地目录
		File tmp_ext = null;
		// External app storage may be missing (null) or may throw. In either case internal storage
		// serves as both the "external" and the "mob" location.
		try {
			tmp_ext = getExternalFilesDir(null);
		} catch (Exception e) {
		}
		if (tmp_ext == null) tmp_ext = getFilesDir();
		// Example: an external dir of /x/files gives /x/files/pic/, which ends in a separator so
		// names can be appended.
		PIC_TEMP_PATH = tmp_ext.getAbsolutePath() + File.separator + "pic" + File.separator;
		VIDEO_TEMP_PATH = tmp_ext.getAbsolutePath() + File.separator + "video" + File.separator;
		PIC_TEMP_PATH_MOB = getFilesDir().getAbsolutePath() + File.separator + "pic" + File.separator;
		VIDEO_TEMP_PATH_MOB = getFilesDir().getAbsolutePath() + File.separator + "video" + File.separator;
		// mkdirs results are ignored; a missing directory shows up later as a failed write or
		// download.
		new File(PIC_TEMP_PATH).mkdirs();
		new File(VIDEO_TEMP_PATH).mkdirs();
		new File(PIC_TEMP_PATH_MOB).mkdirs();
		new File(VIDEO_TEMP_PATH_MOB).mkdirs();
		c_pub_cur_typeface = Typeface.DEFAULT_BOLD;
		//图片加载
		ImageLoader loader = ImageLoader.getInstance();
		// init keeps an earlier configuration when the loader is already initialised, so the
		// loader is destroyed first to make this configuration apply.
		if (loader.isInited()) loader.destroy();
		loader.init(ImageLoaderConfiguration.createDefault(this));
		// RGB_565 uses half the memory per pixel of ARGB_8888 but drops transparency; both option
		// sets cache in memory and on disk.
		universal_options_slt = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.no_pic)
			.showImageForEmptyUri(R.drawable.no_pic)
			.showImageOnFail(R.drawable.no_pic)
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
		universal_options_slt_gr = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.no_person)
			.showImageForEmptyUri(R.drawable.no_person)
			.showImageOnFail(R.drawable.no_person)
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
		//推送
		mPushAgent = PushAgent.getInstance(this);
	}

	//单例
	public static pubapplication getInstance() {
		// Null before onCreate has run.
		return instance;
	}

	//加入Activity堆栈
	public void addActivity(Activity activity) {
		// Duplicates are ignored, so adding the same Activity twice leaves one entry.
		synchronized (activityList) {
			if (!activityList.contains(activity)) activityList.add(activity);
		}
	}

	//关闭所有Activity（tmp_fs、tmp_code保留给调用者区分来源，不结束进程）
	public void exit(int tmp_fs, int tmp_code) {
		// Neither argument is read; the result is identical to calling exitmain.
		exitmain();
	}

	//关闭所有已加入的Activity
	public void exitmain() {
		List<Activity> tmp_list;
		// The list is copied and cleared under the lock, then finished outside it. An Activity's
		// finish callbacks can therefore call addActivity without blocking or changing the list
		// during iteration.
		synchronized (activityList) {
			tmp_list = new ArrayList<Activity>(activityList);
			activityList.clear();
		}
		for (Activity activity : tmp_list) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/*************本地用户库**************/
	//用户表的列（全部为文本）
	private static final String[] USER_COLUMNS = {"c_user", "c_mob", "c_isyh", "c_name", "c_pass", "c_pic", "c_locpic",
		"c_sex", "c_age", "c_area", "c_areaname", "c_email", "c_rsgy", "c_walkkm", "c_login", "c_wymbflag",
		"c_swb_uid", "c_qwb_user", "c_xxtsflag", "c_xueli", "c_job", "c_wxid", "c_qqid", "c_like", "c_desc",
		"c_http", "c_wymb", "c_wymbpic", "c_compname", "c_address", "c_remark", "c_wxopenid", "c_wxunionid",
		"c_uservip", "c_date"};

	//打开本地库，没有用户表时创建
	private SQLiteDatabase opensqluser() {
		// Each caller opens and closes its own handle, and the table check runs on every open.
		SQLiteDatabase db = openOrCreateDatabase("kdtg_user.db", Context.MODE_PRIVATE, null);
		try {
			// When creating the table fails, the handle is closed before rethrowing so that it is
			// not left open.
			checkusertable(db);
		} catch (RuntimeException e) {
			db.close();
			throw e;
		}
		return db;
	}

	private void checkusertable(SQLiteDatabase db) {
		// Runs CREATE TABLE IF NOT EXISTS, with every column TEXT defaulting to ''. An existing
		// table keeps its own columns, which is why sqlvalue tolerates a missing one.
		StringBuilder tmp_sql = new StringBuilder("CREATE TABLE IF NOT EXISTS t_user (id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (String tmp_col : USER_COLUMNS) {
			tmp_sql.append(", ").append(tmp_col).append(" TEXT DEFAULT ''");
		}
		tmp_sql.append(")");
		db.execSQL(tmp_sql.toString());
	}

	//检测用户表（没有时创建），并把保存的登录用户读入当前用户字段
	public synchronized void checktablecolumn() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = opensqluser();
			// Picks the newest row flagged c_login='1'. UpdateSQLUser with tmp_islogin=1 clears
			// the flag on all other users, and ordering by id DESC settles any leftovers.
			cursor = db.rawQuery("SELECT * FROM t_user WHERE c_login=? ORDER BY id DESC LIMIT 1", new String[] {"1"});
			if (cursor.moveToFirst()) {
				String tmp_user = sqlvalue(cursor, "c_user");
				// A row with an empty c_user leaves every current-user field untouched.
				if (tmp_user.length() > 0) {
					c_pub_cur_user = tmp_user;
					c_pub_cur_mob = sqlvalue(cursor, "c_mob");
					c_pub_cur_isyh = sqlvalue(cursor, "c_isyh");
					c_pub_cur_name = sqlvalue(cursor, "c_name");
					c_pub_cur_pic = sqlvalue(cursor, "c_pic");
					c_pub_cur_locpic = sqlvalue(cursor, "c_locpic");
					// Drops a stale avatar path so later reads do not point at a deleted file.
					if (c_pub_cur_locpic.length() > 0 && !new File(c_pub_cur_locpic).exists()) c_pub_cur_locpic = "";
					c_pub_cur_sex = sqlvalue(cursor, "c_sex");
					c_pub_cur_age = sqlvalue(cursor, "c_age");
					c_pub_cur_area = sqlvalue(cursor, "c_area");
					c_pub_cur_areaname = sqlvalue(cursor, "c_areaname");
					c_pub_cur_email = sqlvalue(cursor, "c_email");
					c_pub_cur_rsgy = sqlvalue(cursor, "c_rsgy");
					c_pub_cur_walkkm = sqlvalue(cursor, "c_walkkm");
					// Empty stored flags and counts are normalised to "0" to match the field
					// defaults.
					if (c_pub_cur_walkkm.length() == 0) c_pub_cur_walkkm = "0";
					c_pub_cur_wymbflag = sqlvalue(cursor, "c_wymbflag");
					if (c_pub_cur_wymbflag.length() == 0) c_pub_cur_wymbflag = "0";
					c_pub_cur_swb_uid = sqlvalue(cursor, "c_swb_uid");
					c_pub_cur_qwb_user = sqlvalue(cursor, "c_qwb_user");
					c_pub_cur_xxtsflag = sqlvalue(cursor, "c_xxtsflag");
					if (c_pub_cur_xxtsflag.length() == 0) c_pub_cur_xxtsflag = "0";
					c_pub_cur_xueli = sqlvalue(cursor, "c_xueli");
					c_pub_cur_job = sqlvalue(cursor, "c_job");
					c_pub_cur_wxid = sqlvalue(cursor, "c_wxid");
					c_pub_cur_qqid = sqlvalue(cursor, "c_qqid");
					c_pub_cur_like = sqlvalue(cursor, "c_like");
					c_pub_cur_desc = sqlvalue(cursor, "c_desc");
					c_pub_cur_http = sqlvalue(cursor, "c_http");
					c_pub_cur_wymb = sqlvalue(cursor, "c_wymb");
					// isNum also accepts decimals such as "3.5"; empty or text values become
					// empty.
					if (!isNum(c_pub_cur_wymb)) c_pub_cur_wymb = "";
					c_pub_cur_wymbpic = sqlvalue(cursor, "c_wymbpic");
					c_pub_cur_compname = sqlvalue(cursor, "c_compname");
					c_pub_cur_address = sqlvalue(cursor, "c_address");
					c_pub_cur_wxopenid = sqlvalue(cursor, "c_wxopenid");
					c_pub_cur_wxunionid = sqlvalue(cursor, "c_wxunionid");
					c_pub_cur_uservip = sqlvalue(cursor, "c_uservip");
					if (c_pub_cur_uservip.length() == 0) c_pub_cur_uservip = "0";
				}
			}
		} catch (Exception e) {
		} finally {
			// Any database error above has already been swallowed, leaving the current-user fields
			// wholly or partly as they were; both handles are closed either way.
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}
	}

	private String sqlvalue(Cursor cursor, String tmp_col) {
		// A missing column (in an older table) and an SQL NULL both read as "".
		int tmp_index = cursor.getColumnIndex(tmp_col);
		if (tmp_index < 0) return "";
		String tmp_value = cursor.getString(tmp_index);
		return tmp_value == null ? "" : tmp_value;
	}

	/**
	 * 写入本地用户库。tmp_isall=1：写入全部字段（没有该用户时新增）；0：只改非空的字段。密码为空时不改，保存为MD5。
	 * tmp_islogin=1：该用户成为保存的登录用户（其他用户取消登录标记）。
	 */
	public synchronized boolean UpdateSQLUser(String tmp_user, String tmp_mob, String tmp_isyh, String tmp_name,
			String tmp_pass, String tmp_pic, String tmp_locpic, String tmp_sex, String tmp_age, String tmp_area,
			String tmp_areaname, String tmp_email, String tmp_rsgy, String tmp_walkkm, int tmp_isall, int tmp_islogin,
			String tmp_wymbflag, String tmp_swb_uid, String tmp_qwb_user, String tmp_xxtsflag, String tmp_xueli,
			String tmp_job, String tmp_wxid, String tmp_qqid, String tmp_like, String tmp_desc, String tmp_http,
			String tmp_wymb, String tmp_wymbpic, String tmp_compname, String tmp_address, String tmp_remark,
			String tmp_wxopenid, String tmp_wxunionid, String tmp_uservip) {
		// An empty user id writes nothing and returns false.
		if (tmp_user == null || tmp_user.length() == 0) return false;
		// Values must stay in USER_COLUMNS order. The "" slot is c_login, which is set separately
		// below, and the final slot stamps c_date with the current time.
		String[] tmp_values = {tmp_user, tmp_mob, tmp_isyh, tmp_name, tmp_pass, tmp_pic, tmp_locpic, tmp_sex, tmp_age,
			tmp_area, tmp_areaname, tmp_email, tmp_rsgy, tmp_walkkm, "", tmp_wymbflag, tmp_swb_uid, tmp_qwb_user,
			tmp_xxtsflag, tmp_xueli, tmp_job, tmp_wxid, tmp_qqid, tmp_like, tmp_desc, tmp_http, tmp_wymb, tmp_wymbpic,
			tmp_compname, tmp_address, tmp_remark, tmp_wxopenid, tmp_wxunionid, tmp_uservip, GetNowDate(2)};
		ContentValues cv = new ContentValues();
		for (int i = 0; i < USER_COLUMNS.length; i++) {
			String tmp_col = USER_COLUMNS[i];
			String tmp_value = tmp_values[i] == null ? "" : tmp_values[i];
			if (tmp_col.equals("c_login")) continue;
			//密码为空时保留原密码；只改部分字段时跳过空值
			if (tmp_value.length() == 0 && (tmp_isall != 1 || tmp_col.equals("c_pass"))) continue;
			//密码只保存MD5
			if (tmp_col.equals("c_pass")) tmp_value = MD5.lowMD5(tmp_value);
			// Example: with tmp_isall=0 and only tmp_name="A", cv holds just c_name and c_date, so
			// the update touches only those. With tmp_isall=1, empty fields are written as "",
			// except c_pass, which is never blanked.
			cv.put(tmp_col, tmp_value);
		}
		// Without tmp_islogin=1, an update leaves the row's existing login flag as it was.
		if (tmp_islogin == 1) cv.put("c_login", "1");
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = opensqluser();
			// User ids match case-insensitively here and in every later where-clause.
			cursor = db.rawQuery("SELECT id FROM t_user WHERE lower(c_user)=lower(?)", new String[] {tmp_user});
			boolean tmp_have = cursor.moveToFirst();
			// Closed early because only the existence of a row is needed.
			cursor.close();
			cursor = null;
			if (tmp_islogin == 1) {
				ContentValues cv_out = new ContentValues();
				cv_out.put("c_login", "0");
				// Clears the flag on every other user first, so checktablecolumn finds only this
				// one.
				db.update("t_user", cv_out, "lower(c_user)<>lower(?)", new String[] {tmp_user});
			}
			if (tmp_have) {
				db.update("t_user", cv, "lower(c_user)=lower(?)", new String[] {tmp_user});
			} else {
				// New rows default to not logged in when no login was requested.
				if (!cv.containsKey("c_login")) cv.put("c_login", "0");
				db.insert("t_user", null, cv);
			}
			// Only a full write marks the profile as loaded for this run.
			if (tmp_isall == 1) c_pub_cur_readuserdata = 1;
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}
	}

	//写入推送别名标识
	public synchronized boolean UpdateSQLUserXXTS(String tmp_user, String tmp_flag) {
		SQLiteDatabase db = null;
		try {
			db = opensqluser();
			ContentValues cv = new ContentValues();
			cv.put("c_xxtsflag", tmp_flag);
			// Returns true only when a row for this user already existed; no row is created.
			return db.update("t_user", cv, "lower(c_user)=lower(?)", new String[] {tmp_user}) > 0;
		} catch (Exception e) {
			return false;
		} finally {
			if (db != null) db.close();
		}
	}

	//退出登录：删除保存的登录用户，清空当前用户字段
	public synchronized boolean userlogout() {
		boolean tmp_return = true;
		SQLiteDatabase db = null;
		try {
			db = opensqluser();
			// Deletes the saved login row and any row for the current user, matched
			// case-insensitively; other saved users stay.
			db.delete("t_user", "c_login=? OR lower(c_user)=lower(?)", new String[] {"1", c_pub_cur_user});
		} catch (Exception e) {
			tmp_return = false;
		} finally {
			if (db != null) db.close();
		}
		// Fields are reset even when the delete failed; the return value reports only the database
		// step.
		c_pub_cur_user = "";
		c_pub_cur_name = "";
		c_pub_cur_pic = "";
		c_pub_cur_locpic = "";
		c_pub_cur_sex = "";
		c_pub_cur_age = "";
		c_pub_cur_area = "";
		c_pub_cur_areaname = "";
		c_pub_cur_walkkm = "0";
		c_pub_cur_rsgy = "";
		c_pub_cur_mob = "";
		c_pub_cur_email = "";
		c_pub_cur_wxid = "";
		c_pub_cur_qqid = "";
		c_pub_cur_compname = "";
		c_pub_cur_address = "";
		c_pub_cur_xueli = "";
		c_pub_cur_job = "";
		c_pub_cur_like = "";
		c_pub_cur_desc = "";
		c_pub_cur_http = "";
		c_pub_cur_wymb = "";
		c_pub_cur_wymbpic = "";
		c_pub_cur_wymbflag = "0";
		c_pub_cur_wxopenid = "";
		c_pub_cur_wxunionid = "";
		c_pub_cur_uservip = "0";
		c_pub_cur_swb_uid = "";
		c_pub_cur_qwb_user = "";
		c_pub_cur_xxtsflag = "0";
		c_pub_cur_isyh = "";
		c_pub_cur_readuserdata = 0;
		c_tmp_login_unionid = "";
		// Permission state is reset as well, so readwebuseraddata has to run again after the next
		// login.
		c_cur_useradset = 0;
		c_pub_userjf_count = "0";
		c_pub_userad_count = "0";
		c_pub_userxj_count = "0";
		c_pub_userwt_count = "0";
		c_pub_userwt_tgzt = "0";
		c_pub_user_zxfalg = "0";
		c_cur_isaddrw_flag = "0";
		return tmp_return;
	}

	/*************提示**************/
	//在主线程执行
	private void runonmain(Runnable tmp_run) {
		// Runs inline on the main thread, so calls from UI code keep their order; other threads
		// post to main_handler.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			tmp_run.run();
		} else {
			main_handler.post(tmp_run);
		}
	}

	//提示信息
	public void showpubToast(final String tmp_text) {
		runonmain(new Runnable() {
			public void run() {
				// Uses the application context, so the toast can be shown for any page and from
				// any thread.
				Toast.makeText(pubapplication.this, tmp_text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	//提示对话框
	public void showpubDialog(final Context tmp_context, final String tmp_title, final String tmp_text) {
		runonmain(new Runnable() {
			public void run() {
				// Showing fails for a non-Activity or finishing context; the catch below then
				// shows the text as a toast instead.
				try {
					new AlertDialog.Builder(tmp_context)
						.setTitle(tmp_title)
						.setMessage(tmp_text)
						.setPositiveButton(R.string.queren_btn, null)
						.create().show();
				} catch (Exception e) {
					//不是Activity时改用提示信息
					Toast.makeText(pubapplication.this, tmp_text, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	//窗口提示：网络不可用（调用者只传 NET_ITEM），可打开网络设置
	public void showWinDialog(final Activity tmp_activity, final int tmp_id) {
		runonmain(new Runnable() {
			public void run() {
				// tmp_id is not read; the message is always the network one.
				new AlertDialog.Builder(tmp_activity)
					.setTitle(R.string.hint_title)
					.setMessage(R.string.net_message)
					.setPositiveButton("网络设置", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Devices without a wireless settings screen throw here, and the tap
							// then does nothing.
							try {
								tmp_activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
							} catch (Exception e) {
							}
						}
					})
					.setNegativeButton(R.string.quxiao_btn, null)
					.create().show();
			}
		});
	}

	//等待提示，tmp_ms毫秒后关闭
	public void progress_wait(Activity tmp_activity, int tmp_ms, int tmp_textid) {
		try {
			// Shows a cancelable, indeterminate dialog directly, so it needs the main thread. Any
			// failure, such as a finishing Activity, is swallowed.
			final ProgressDialog tmp_dialog = ProgressDialog.show(tmp_activity, null, getString(tmp_textid), true, true);
			// Dismissal is posted on the main handler. isShowing guards against a dialog the user
			// already cancelled.
			main_handler.postDelayed(new Runnable() {
				public void run() {
					try {
						if (tmp_dialog.isShowing()) tmp_dialog.dismiss();
					} catch (Exception e) {
					}
				}
			}, tmp_ms);
		} catch (Exception e) {
		}
	}

	/*************网络**************/
	//是否有可用网络
	public boolean isNetworkAvailable() {
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when there is no connection. Both null cases and
			// any exception report false.
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			return info != null && info.isConnected();
		} catch (Exception e) {
			return false;
		}
	}

	//是否WIFI
	public boolean isNetworkWifi() {
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			// Mobile data and other connected types return false.
			return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
		} catch (Exception e) {
			return false;
		}
	}

	//服务器连接：当前主域名取配置的服务器地址（不在主线程访问网络）
	public void readpingwebserver() {
		// Performs no network check. An empty configured domain leaves the previous value
		// unchanged.
		if (c_pub_webdomain_m.length() > 0) {
			c_pub_cur_webmain_m = c_pub_webdomain_m;
		}
	}

	//定位：取系统最后一次位置；没有位置时保留当前值
	public void readlocationclient() {
		try {
			LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			if (lm == null) return;
			Location tmp_loc = null;
			// Checks only enabled providers, and the cached fix with the newest timestamp wins.
			// Without location permission the call throws; that is swallowed and the old
			// coordinates are kept.
			for (String tmp_provider : lm.getProviders(true)) {
				Location loc = lm.getLastKnownLocation(tmp_provider);
				if (loc != null && (tmp_loc == null || loc.getTime() > tmp_loc.getTime())) tmp_loc = loc;
			}
			if (tmp_loc != null) {
				c_pub_cur_lat = String.valueOf(tmp_loc.getLatitude());
				c_pub_cur_lng = String.valueOf(tmp_loc.getLongitude());
			}
		} catch (Exception e) {
		}
	}

	//是否安装了某应用
	public boolean checkApkExist(Context tmp_context, String tmp_package) {
		if (tmp_package == null || tmp_package.length() == 0) return false;
		try {
			// Throws NameNotFoundException when the package is absent, which is the false path.
			tmp_context.getPackageManager().getApplicationInfo(tmp_package, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	//是否有SD卡
	public boolean gethasSdcard() {
		// Only the fully mounted state counts; read-only media returns false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/*************日期和文字**************/
	//当前时间：1 yyyy-MM-dd，2 yyyy-MM-dd HH:mm:ss，4 小时HH
	public String GetNowDate(int tmp_fs) {
		// Any code other than 1 or 2 gives the hour. "HH" is 24-hour, so 2 pm gives "14", which is
		// what TimeToGAN expects.
		String tmp_format = tmp_fs == 1 ? "yyyy-MM-dd" : (tmp_fs == 2 ? "yyyy-MM-dd HH:mm:ss" : "HH");
		return new SimpleDateFormat(tmp_format, Locale.CHINA).format(new Date());
	}

	//当天日期，如 2024年5月3（调用者加"日"）
	public String readcurdate() {
		return new SimpleDateFormat("yyyy年M月d", Locale.CHINA).format(new Date());
	}

	//小时转时段
	public String TimeToGAN(String tmp_hour) {
		int tmp_h;
		try {
			// Null, blank or non-numeric input returns "" (a null input's NullPointerException is
			// caught here too).
			tmp_h = Integer.parseInt(tmp_hour.trim());
		} catch (Exception e) {
			return "";
		}
		// The ranges are half-open: 0–5 凌晨, 6–8 早上, 9–11 上午, 12–13 中午, 14–17 下午, and 18 or more
		// 晚上, including out-of-range values such as 30. Negative numbers fall into 凌晨.
		if (tmp_h < 6) return "凌晨";
		if (tmp_h < 9) return "早上";
		if (tmp_h < 12) return "上午";
		if (tmp_h < 14) return "中午";
		if (tmp_h < 18) return "下午";
		return "晚上";
	}

	//比较日期：a早于b返回-1，晚于b返回1，相同或无法识别返回0；有一方只有日期时只比较日期
	public int compare_date(String tmp_a, String tmp_b) {
		Date d_a = readdate(tmp_a);
		Date d_b = readdate(tmp_b);
		// Unparseable input on either side compares as equal.
		if (d_a == null || d_b == null) return 0;
		// When either string lacks a time part, only the zero-padded yyyyMMdd strings are
		// compared. A timestamp late in a day and the date-only form of that same day therefore
		// give 0.
		if (tmp_a.trim().indexOf(' ') < 0 || tmp_b.trim().indexOf(' ') < 0) {
			SimpleDateFormat tmp_day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
			int tmp_cmp = tmp_day.format(d_a).compareTo(tmp_day.format(d_b));
			return tmp_cmp < 0 ? -1 : (tmp_cmp > 0 ? 1 : 0);
		}
		return d_a.before(d_b) ? -1 : (d_a.after(d_b) ? 1 : 0);
	}

	private Date readdate(String tmp_date) {
		if (tmp_date == null) return null;
		// Slashes are accepted as separators. Strict parsing rejects out-of-range parts such as
		// month 13 instead of rolling them over.
		String tmp_value = tmp_date.trim().replace('/', '-');
		String[] tmp_formats = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
		// The longest format is tried first. parse stops at trailing text, so if "yyyy-MM-dd" came
		// first it would accept a timestamp and silently drop its time.
		for (String tmp_format : tmp_formats) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(tmp_format, Locale.CHINA);
				sdf.setLenient(false);
				return sdf.parse(tmp_value);
			} catch (Exception e) {
			}
		}
		return null;
	}

	//是否数字
	public boolean isNum(String tmp_str) {
		// Accepts digits with an optional single decimal part. "12.5" passes, while "-3", ".5",
		// empty and null fail.
		return tmp_str != null && tmp_str.matches("[0-9]+(\\.[0-9]+)?");
	}

	//多级地区名称取城市名：2 去掉"市"，3 原样；名称用空格、-、,、|、/分隔
	public String readmorecitytoone(String tmp_areaname, int tmp_fs) {
		if (tmp_areaname == null) return "";
		// Separators include the full-width comma, and runs of separators collapse into one split.
		String[] tmp_parts = tmp_areaname.trim().split("[\\s\\-,，|/]+");
		List<String> tmp_list = new ArrayList<String>();
		for (String tmp_part : tmp_parts) {
			if (tmp_part.length() > 0) tmp_list.add(tmp_part);
		}
		if (tmp_list.size() == 0) return "";
		// With several parts the second is taken as the city, otherwise the only one. For example,
		// "A省 B市" with tmp_fs=2 gives "B".
		String tmp_city = tmp_list.size() > 1 ? tmp_list.get(1) : tmp_list.get(0);
		// A lone "市" is kept, so the result is never empty for non-empty input.
		if (tmp_fs == 2 && tmp_city.length() > 1 && tmp_city.endsWith("市")) {
			tmp_city = tmp_city.substring(0, tmp_city.length() - 1);
		}
		return tmp_city;
	}

	//去掉HTML标签
	public String delHTMLTag(String tmp_html) {
		if (tmp_html == null) return "";
		// Script and style blocks are removed together with their content first, because the
		// general tag pass below would leave their code behind as text. (?is) makes matching
		// case-insensitive and lets . span lines.
		String tmp_text = tmp_html.replaceAll("(?is)<script[^>]*?>.*?</script>", "");
		tmp_text = tmp_text.replaceAll("(?is)<style[^>]*?>.*?</style>", "");
		// Line breaks become newlines before the remaining tags are stripped. Entities stay
		// encoded; zftohtml decodes them.
		tmp_text = tmp_text.replaceAll("(?i)<br\\s*/?>", "\n");
		tmp_text = tmp_text.replaceAll("<[^>]+>", "");
		return tmp_text.trim();
	}

	//转义字符还原为文字
	public String zftohtml(String tmp_text) {
		if (tmp_text == null) return "";
		// &amp; is replaced last, so "&amp;lt;" becomes "&lt;" rather than "<".
		return tmp_text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
			.replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
	}

	/*************微信**************/
	//微信请求标识
	public String weixin_buildTransaction(String tmp_type) {
		// Appends the current epoch milliseconds to the type; a null type gives only the number.
		return (tmp_type == null) ? String.valueOf(System.currentTimeMillis()) : tmp_type + System.currentTimeMillis();
	}

	//由微信发起请求时的请求标识
	public String weixin_getTransaction() {
		if (weixin_bundle == null) return "";
		String tmp_transaction = weixin_bundle.getString("_wxapi_basereq_transaction");
		return tmp_transaction == null ? "" : tmp_transaction;
	}

	/*************图片和文件**************/
	//按最大宽高计算缩小倍数
	private int readsamplesize(String tmp_path, int tmp_maxw, int tmp_maxh) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(tmp_path, opts);
		int tmp_size = 1;
		// A failed bounds decode leaves width or height non-positive, so the size stays 1.
		if (opts.outWidth > 0 && opts.outHeight > 0) {
			// Doubles while halving once more would still meet a target; a bound of 0 is ignored.
			// Example: 4000 wide with tmp_maxw 1080 gives 4000/2 = 2000 ≥ 1080, so size 2, then
			// 4000/4 = 1000 < 1080 stops. The decode is 2000 wide, never below the target.
			while ((tmp_maxw > 0 && opts.outWidth / (tmp_size * 2) >= tmp_maxw)
					|| (tmp_maxh > 0 && opts.outHeight / (tmp_size * 2) >= tmp_maxh)) {
				tmp_size *= 2;
			}
		}
		return tmp_size;
	}

	//读取本地图片（按屏幕宽缩小）
	public Bitmap Filepictobitmap(String tmp_path) {
		try {
			if (tmp_path == null || !new File(tmp_path).exists()) return null;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Because sampling never goes below the target, a wider file still decodes at least
			// screen-width wide. Throwable also covers OutOfMemoryError, which returns null.
			opts.inSampleSize = readsamplesize(tmp_path, c_pub_cur_displaymetrics, 0);
			return BitmapFactory.decodeFile(tmp_path, opts);
		} catch (Throwable e) {
			return null;
		}
	}

	//读取本地图片并缩放为 宽tmp_w x 高tmp_h
	public Bitmap PicdecodeFile_2(String tmp_path, int tmp_w, int tmp_h) {
		try {
			if (tmp_path == null || !new File(tmp_path).exists()) return null;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Stretched to exactly tmp_w×tmp_h afterwards, ignoring the aspect ratio.
			opts.inSampleSize = readsamplesize(tmp_path, tmp_w, tmp_h);
			Bitmap tmp_bitmap = BitmapFactory.decodeFile(tmp_path, opts);
			if (tmp_bitmap == null) return null;
			return Bitmap.createScaledBitmap(tmp_bitmap, tmp_w, tmp_h, true);
		} catch (Throwable e) {
			return null;
		}
	}

	//读取本地图片，缩放到长边为tmp_size
	public Bitmap PicdecodeFile_3(String tmp_path, int tmp_size) {
		try {
			if (tmp_path == null || !new File(tmp_path).exists()) return null;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Sampling first keeps the decode close to the target; PicdecodeFile_4 then produces
			// the exact long side, and a null decode becomes null there.
			opts.inSampleSize = readsamplesize(tmp_path, tmp_size, tmp_size);
			return PicdecodeFile_4(BitmapFactory.decodeFile(tmp_path, opts), tmp_size);
		} catch (Throwable e) {
			return null;
		}
	}

	//图片缩放到长边为tmp_size（生成新图片，原图不变）
	public Bitmap PicdecodeFile_4(Bitmap tmp_bitmap, int tmp_size) {
		try {
			if (tmp_bitmap == null || tmp_bitmap.isRecycled() || tmp_size <= 0) return null;
			int tmp_w = tmp_bitmap.getWidth();
			int tmp_h = tmp_bitmap.getHeight();
			if (tmp_w <= 0 || tmp_h <= 0) return null;
			// Scales up as well as down. Example: 3000×2000 with tmp_size 600 gives scale 0.2 and
			// a 600×400 result. Math.max(1, …) stops a thin strip from rounding to 0.
			float tmp_scale = (float) tmp_size / Math.max(tmp_w, tmp_h);
			int new_w = Math.max(1, Math.round(tmp_w * tmp_scale));
			int new_h = Math.max(1, Math.round(tmp_h * tmp_scale));
			return Bitmap.createScaledBitmap(tmp_bitmap, new_w, new_h, true);
		} catch (Throwable e) {
			return null;
		}
	}

	//保存图片为JPG文件，返回文件路径，失败返回""
	public String Bitmaptofile(Bitmap tmp_bitmap, String tmp_path, int tmp_quality) {
		// Null, recycled or pathless input returns "" without touching the disk.
		if (tmp_bitmap == null || tmp_bitmap.isRecycled() || tmp_path == null || tmp_path.length() == 0) return "";
		FileOutputStream out = null;
		try {
			File tmp_file = new File(tmp_path);
			if (tmp_file.getParentFile() != null) tmp_file.getParentFile().mkdirs();
			out = new FileOutputStream(tmp_file);
			// The compress result is not checked; quality is expected in 0–100.
			tmp_bitmap.compress(Bitmap.CompressFormat.JPEG, tmp_quality, out);
			out.flush();
			return tmp_file.getAbsolutePath();
		} catch (Exception e) {
			return "";
		} finally {
			try {
				if (out != null) out.close();
			} catch (Exception e) {
			}
		}
	}

	//分享图片存入图库；存入失败(如没有存储权限)时提示并返回null
	public Uri insertsharepic(Bitmap tmp_bitmap) {
		// insertImage returns null when the media store refuses the write.
		String tmp_uri = MediaStore.Images.Media.insertImage(getContentResolver(), tmp_bitmap, null, null);
		if (tmp_uri == null) {
			showpubToast("分享失败！无法保存分享图片。");
			return null;
		}
		return Uri.parse(tmp_uri);
	}

	//图片转字节：tmp_fs 0为JPG，其他为PNG；needRecycle时回收原图
	public byte[] bmpToByteArray(Bitmap tmp_bitmap, boolean needRecycle, int tmp_fs, int tmp_quality) {
		// Null input gives an empty array, not null. With needRecycle true the bitmap is recycled
		// after compressing, so the caller must not use it again.
		if (tmp_bitmap == null) return new byte[0];
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		tmp_bitmap.compress(tmp_fs == 0 ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, tmp_quality, output);
		if (needRecycle) tmp_bitmap.recycle();
		return output.toByteArray();
	}

	//画面截图：视图还没有大小时按tmp_w x tmp_h排版
	public Bitmap convertViewToBitmap(View tmp_view, int tmp_w, int tmp_h) {
		try {
			int tmp_vw = tmp_view.getWidth();
			int tmp_vh = tmp_view.getHeight();
			// A view that has not been laid out is measured and laid out at the given size, or at
			// 480×800 when those are not positive. A view that already has a size is drawn as it
			// is.
			if (tmp_vw <= 0 || tmp_vh <= 0) {
				tmp_vw = tmp_w > 0 ? tmp_w : 480;
				tmp_vh = tmp_h > 0 ? tmp_h : 800;
				tmp_view.measure(View.MeasureSpec.makeMeasureSpec(tmp_vw, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(tmp_vh, View.MeasureSpec.EXACTLY));
				tmp_view.layout(0, 0, tmp_vw, tmp_vh);
			}
			// ARGB_8888 keeps transparency. Throwable covers OutOfMemoryError for large views,
			// which returns null.
			Bitmap tmp_bitmap = Bitmap.createBitmap(tmp_vw, tmp_vh, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(tmp_bitmap);
			tmp_view.draw(canvas);
			return tmp_bitmap;
		} catch (Throwable e) {
			return null;
		}
	}

	//下载网址到文件
	private void downhttpfile(String tmp_url, File tmp_file) throws Exception {
		// Timeouts are 6 s to connect and 20 s per read.
		HttpURLConnection conn = (HttpURLConnection) new URL(tmp_url).openConnection();
		conn.setConnectTimeout(6000);
		conn.setReadTimeout(20000);
		try {
			// Any final status other than 200 throws.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("http " + conn.getResponseCode());
			}
			if (tmp_file.getParentFile() != null) tmp_file.getParentFile().mkdirs();
			// Writes to a .tmp sibling and renames it only when complete and non-empty, so the
			// real file name never holds a partial download. getImageURI and getFileURI rely on
			// this when they treat an existing non-empty file as already cached.
			File tmp_part = new File(tmp_file.getAbsolutePath() + ".tmp");
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp_part);
			try {
				byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
			} finally {
				// Both streams are closed even when a read or write fails.
				in.close();
				out.close();
			}
			// An empty body or a failed rename deletes the part file and throws.
			if (tmp_part.length() == 0 || !tmp_part.renameTo(tmp_file)) {
				tmp_part.delete();
				throw new Exception("empty file");
			}
		} finally {
			conn.disconnect();
		}
	}

	//文件扩展名（含"."），没有时用 tmp_default
	private String readfileext(String tmp_url, String tmp_default) {
		String tmp_name = tmp_url;
		// The query string is dropped before the last path segment is taken.
		if (tmp_name.indexOf('?') >= 0) tmp_name = tmp_name.substring(0, tmp_name.indexOf('?'));
		tmp_name = tmp_name.substring(tmp_name.lastIndexOf('/') + 1);
		int tmp_dot = tmp_name.lastIndexOf('.');
		// A dot counts only within the last five characters. ".../p.png?x=1" gives ".png" and
		// "a.jpeg" keeps ".jpeg", while "a.download" falls back to tmp_default.
		if (tmp_dot >= 0 && tmp_name.length() - tmp_dot <= 5) return tmp_name.substring(tmp_dot);
		return tmp_default;
	}

	//网络图片缓存到本地，返回本地文件路径（已缓存时直接返回）；本地路径原样返回
	public String getImageURI(String tmp_url) throws Exception {
		if (tmp_url == null || tmp_url.length() == 0) throw new Exception("no url");
		// Values that are not HTTP(S) are treated as local paths and returned only if the file
		// exists.
		if (!tmp_url.startsWith("http://") && !tmp_url.startsWith("https://")) {
			if (new File(tmp_url).exists()) return tmp_url;
			throw new Exception("no file");
		}
		// The cache lives in external app storage when media is mounted, otherwise in internal
		// storage.
		String tmp_path = gethasSdcard() ? PIC_TEMP_PATH : PIC_TEMP_PATH_MOB;
		// The file name is the MD5 of the full address plus its extension. The same address always
		// maps to the same file, and differing query strings map to different files.
		File tmp_file = new File(tmp_path + MD5.getMD5(tmp_url) + readfileext(tmp_url, ".jpg"));
		// An existing non-empty file is reused, with no expiry.
		if (tmp_file.exists() && tmp_file.length() > 0) return tmp_file.getAbsolutePath();
		downhttpfile(tmp_url, tmp_file);
		return tmp_file.getAbsolutePath();
	}

	//下载文件到 tmp_path+tmp_name，返回文件路径
	public String getFileURI(String tmp_url, String tmp_path, String tmp_name) throws Exception {
		File tmp_file = new File(tmp_path, tmp_name);
		// Uses the same reuse rule as getImageURI. File(parent, child) joins the parts, so
		// tmp_path may or may not end in a separator.
		if (tmp_file.exists() && tmp_file.length() > 0) return tmp_file.getAbsolutePath();
		downhttpfile(tmp_url, tmp_file);
		return tmp_file.getAbsolutePath();
	}

	//保存网页图片（c_cur_web_imgurl）到相册
	public void SaveWebViewImage() {
		final String tmp_url = c_cur_web_imgurl;
		// Values shorter than two characters count as no image.
		if (tmp_url == null || tmp_url.length() < 2) return;
		// The download and media-store work run off the main thread; results come back through
		// showpubToast, which posts to the main thread.
		new Thread(new Runnable() {
			public void run() {
				String tmp_path = gethasSdcard() ? PIC_TEMP_PATH : PIC_TEMP_PATH_MOB;
				// Prefers the public DCIM/Camera folder, then DCIM, otherwise the app temp folder.
				// Any failure writing there ends in the failure toast.
				String tmp_dcim = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM" + File.separator;
				if (new File(tmp_dcim + "Camera").isDirectory()) {
					tmp_path = tmp_dcim + "Camera" + File.separator;
				} else if (new File(tmp_dcim).isDirectory()) {
					tmp_path = tmp_dcim;
				}
				String tmp_name = MD5.getMD5(tmp_url) + readfileext(tmp_url, ".jpg");
				try {
					String tmp_file = getFileURI(tmp_url, tmp_path, tmp_name);
					// A failed gallery insert is ignored, and the scan broadcast still runs.
					try {
						MediaStore.Images.Media.insertImage(getContentResolver(), tmp_file, tmp_name, null);
					} catch (Exception e) {
					}
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					intent.setData(Uri.fromFile(new File(tmp_file)));
					sendBroadcast(intent);
					showpubToast("图片已保存：" + tmp_file);
				} catch (Exception e) {
					showpubToast("图片保存失败！");
				}
			}
		}).start();
	}

	//加入手机通讯录：姓名、手机、头像网址、公司（职务、邮箱、备注调用者都传""）；成功返回true
	public boolean insertmobtxl(String tmp_name, String tmp_mob, String tmp_pic, String tmp_comp,
			String tmp_job, String tmp_email, String tmp_remark) {
		// Name and mobile are required; company and photo are optional.
		if (tmp_name == null || tmp_mob == null || tmp_name.length() == 0 || tmp_mob.length() == 0) return false;
		try {
			ContentValues values = new ContentValues();
			// A null account type and name create a device-local raw contact.
			values.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
			values.putNull(ContactsContract.RawContacts.ACCOUNT_NAME);
			Uri tmp_uri = getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
			if (tmp_uri == null) return false;
			long tmp_id = ContentUris.parseId(tmp_uri);
			//姓名
			values.clear();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, tmp_id);
			values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
			values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, tmp_name);
			// Name and phone rows are required; either insert failing returns false at once.
			if (getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values) == null) return false;
			//手机
			values.clear();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, tmp_id);
			values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
			values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, tmp_mob);
			values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
			if (getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values) == null) return false;
			//公司
			if (tmp_comp != null && tmp_comp.length() > 0) {
				values.clear();
				values.put(ContactsContract.Data.RAW_CONTACT_ID, tmp_id);
				values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
				values.put(ContactsContract.CommonDataKinds.Organization.COMPANY, tmp_comp);
				// The result of the company insert is not checked.
				getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
			}
			//头像（取不到时不加）
			if (tmp_pic != null && tmp_pic.length() > 1) {
				try {
					// Downloads or reuses the cached avatar, scales it to 96×96, and stores it as
					// PNG bytes (tmp_fs 1), recycling the bitmap. On the main thread the download
					// throws, and as with any failure here the photo is simply skipped.
					Bitmap tmp_bitmap = PicdecodeFile_2(getImageURI(tmp_pic), 96, 96);
					if (tmp_bitmap != null) {
						values.clear();
						values.put(ContactsContract.Data.RAW_CONTACT_ID, tmp_id);
						values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
						values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, bmpToByteArray(tmp_bitmap, true, 1, 100));
						getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
					}
				} catch (Exception e) {
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/*************服务器读取和解析**************/
	//域名为空时用主域名
	private String readdomain(String tmp_domain) {
		// A null or empty domain falls back to the configured main domain, so any unset
		// per-feature domain routes there.
		return (tmp_domain == null || tmp_domain.length() == 0) ? c_pub_webdomain_m : tmp_domain;
	}

	//解析XML（禁止DOCTYPE，防止外部实体注入）
	private Element readxmlroot(String tmp_xml) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
		}
		// Parsers without the doctype feature throw ParserConfigurationException, which is
		// ignored. Entity references are still left unexpanded.
		dbf.setExpandEntityReferences(false);
		DocumentBuilder builder = dbf.newDocumentBuilder();
		// Trimmed first, because whitespace before the XML declaration makes parsing fail.
		InputStream xmlss = new ByteArrayInputStream(tmp_xml.trim().getBytes("UTF-8"));
		Document doc = builder.parse(xmlss);
		return doc.getDocumentElement();
	}

	//取节点文字，没有或为空时返回"0"
	private String readxmlnode(Element tmp_el, String tmp_tag) {
		// Searches all descendants, not only direct children, and takes the first match in
		// document order.
		NodeList tmp_nodes = tmp_el.getElementsByTagName(tmp_tag);
		if (tmp_nodes.getLength() == 0) return "0";
		String tmp_value = tmp_nodes.item(0).getTextContent();
		// Missing, empty and whitespace-only all read as "0", so callers cannot tell them apart
		// from a literal 0.
		if (tmp_value == null || tmp_value.trim().length() == 0) return "0";
		return tmp_value.trim();
	}

	//设置项：回复中没有该节点时保留当前值
	private String readxmlkeep(Element tmp_el, String tmp_tag, String tmp_cur) {
		// Whether the node exists decides. A present but empty node becomes "0", while an absent
		// one keeps tmp_cur.
		if (tmp_el.getElementsByTagName(tmp_tag).getLength() == 0) return tmp_cur;
		return readxmlnode(tmp_el, tmp_tag);
	}

	//设置项文字："0"为空，没有该节点时保留当前值
	private String readxmlkeeptext(Element tmp_el, String tmp_tag, String tmp_cur) {
		if (tmp_el.getElementsByTagName(tmp_tag).getLength() == 0) return tmp_cur;
		return readxmltext(tmp_el, tmp_tag);
	}

	//设置项数字：不是数字时为"0"，没有该节点时保留当前值
	private String readxmlkeepnum(Element tmp_el, String tmp_tag, String tmp_cur) {
		if (tmp_el.getElementsByTagName(tmp_tag).getLength() == 0) return tmp_cur;
		return readxmlnum(tmp_el, tmp_tag);
	}

	//"0"转为空
	private String readxmltext(Element tmp_el, String tmp_tag) {
		String tmp_value = readxmlnode(tmp_el, tmp_tag);
		// A literal "0" also becomes empty.
		return tmp_value.equals("0") ? "" : tmp_value;
	}

	//整数节点，不是整数时为"0"
	private String readxmlint(Element tmp_el, String tmp_tag) {
		String tmp_value = readxmlnode(tmp_el, tmp_tag);
		// Allows an optional minus and at most 9 digits, so the value always fits in an int;
		// "12345678901" becomes "0".
		return tmp_value.matches("-?[0-9]{1,9}") ? tmp_value : "0";
	}

	//数字节点，不是数字时为"0"
	private String readxmlnum(Element tmp_el, String tmp_tag) {
		String tmp_value = readxmlnode(tmp_el, tmp_tag);
		try {
			// Anything Float.valueOf accepts passes through unchanged, including forms such as
			// "1e3".
			Float.valueOf(tmp_value);
			return tmp_value;
		} catch (Exception e) {
			return "0";
		}
	}

	//列表回复的<lists>行；本页不足tmp_num条时没有下一页（c_pub_tmp_boolean=true）
	private NodeList readxmllists(Element root, String tmp_num) {
		NodeList books = root.getElementsByTagName("lists");
		// The page size defaults to 20 when tmp_num is not an integer.
		int tmp_max = 20;
		try {
			tmp_max = Integer.parseInt(tmp_num);
		} catch (Exception e) {
		}
		String date_count = readxmlnode(root, "date_count");
		// Example: tmp_num "20" with 20 rows keeps paging. 12 rows, or a date_count of 0 or none,
		// sets the flag to true.
		c_pub_tmp_boolean = date_count.equals("0") || books.getLength() < tmp_max;
		return books;
	}

	//列表回复：有数据时每个<lists>行交给 tmp_row；解析失败或没有数据时返回false
	private interface xmlrow {
		/**
		 * Called once per row, in document order.
		 */
		void add(Element book);
	}

	private boolean readxmlrows(String tmp_xml, String tmp_num, xmlrow tmp_row) {
		try {
			Element root = readxmlroot(tmp_xml);
			NodeList books = readxmllists(root, tmp_num);
			// A date_count of "0" or none means no data even if rows are present;
			// c_pub_tmp_boolean has already been set by this point.
			if (readxmlnode(root, "date_count").equals("0")) return false;
			for (int i = 0; i < books.getLength(); i++) {
				// Rows go to the adapter as they are parsed, so an exception partway returns false
				// with the earlier rows already added.
				tmp_row.add((Element) books.item(i));
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	//图片网址节点，不是网址（"0"等）时为空
	private String readxmlpic(Element tmp_el, String tmp_tag) {
		String tmp_value = readxmlnode(tmp_el, tmp_tag);
		// Values under two characters count as no picture, which turns the "0" default into "".
		return tmp_value.length() < 2 ? "" : tmp_value;
	}

	//签名参数
	private void readsignparams(Map<String, String> map, String tmp_lb, String tmp_user) {
		// c_app prefixes "a" to the name_lm resource. c_ac hashes a fixed prefix with today's
		// date, and c_ac2 hashes the list type with the user, so the token changes once a day.
		map.put("c_app", "a" + getString(R.string.name_lm));
		map.put("c_ac", MD5.lowMD5("ixvevio_pubdata_" + GetNowDate(1)));
		map.put("c_ac2", MD5.lowMD5("wyx_pubdata_" + tmp_lb + "~" + tmp_user));
		map.put("c_acdate", GetNowDate(1));
	}

	/**
	 * 读取列表数据。POST 文章域名(空则主域名)+c_read_pubxml_url，表单字段：
	 * c_lb 列表类型, c_sort 分类, c_uid 用户, c_fs 方式, c_tj 推荐, c_ms 模式, c_flag 标记, c_area 地区,
	 * i_num 每页条数, page 页码, c_randomize 重试标记("" "1" "2"), c_app, c_ac, c_ac2, c_acdate。
	 * 回复 <root><date_count>本页条数</date_count><lists>..</lists>..</root>；失败返回""（tmp_readnum=1时提示）。
	 */
	public String readwebbaikedata(String tmp_lb, String tmp_sort, String tmp_user, String tmp_fs, String tmp_tj,
			String tmp_ms, String tmp_flag, String tmp_area, String tmp_num, String tmp_page, int tmp_readnum,
			String tmp_rand) {
		String tmp_return = "";
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("c_lb", tmp_lb);
			map.put("c_sort", tmp_sort);
			map.put("c_uid", tmp_user);
			map.put("c_fs", tmp_fs);
			map.put("c_tj", tmp_tj);
			map.put("c_ms", tmp_ms);
			map.put("c_flag", tmp_flag);
			map.put("c_area", tmp_area);
			map.put("i_num", tmp_num);
			map.put("page", tmp_page);
			map.put("c_randomize", tmp_rand);
			readsignparams(map, tmp_lb, tmp_user);
			// Sends to the article domain; the raw reply is returned for one of the *datatoxml
			// parsers.
			tmp_return = pubfunc.sendPostRequest(readdomain(c_cur_wzshow_domain) + c_read_pubxml_url, map, "utf-8", 6);
			// Only this exact reply is treated as failure here; any other error text is returned
			// unchanged and left for the parser to reject.
			if (tmp_return.equalsIgnoreCase("http_error_400")) {
				// The toast is shown only when tmp_readnum is 1.
				if (tmp_readnum == 1) showpubToast(getString(R.string.net_loaderror));
				tmp_return = "";
			}
		} catch (Exception e) {
			tmp_return = "";
		}
		return tmp_return;
	}

	//文章列表：addBaiKeListView(1,...)
	public boolean webbaikedatatoxml(String tmp_xml, String tmp_num, int tmp_lm, ListMasterAdapter adapter) {
		// Maps XML fields to the adapter's arguments in its parameter order. Text fields use
		// readxmltext so that absent ones become empty, picture fields use readxmlpic, and counts
		// keep "0".
		return readxmlrows(tmp_xml, tmp_num, new xmlrow() {
			public void add(Element book) {
				adapter.addBaiKeListView(1, readxmlint(book, "c_lb"), readxmlnode(book, "c_id"),
					readxmltext(book, "c_uid"), readxmltext(book, "c_username"),
					readxmlpic(book, "c_userpic"), readxmltext(book, "c_usersex"),
					readxmltext(book, "c_title"), readxmlpic(book, "c_pic"), readxmltext(book, "c_date"),
					readxmlnode(book, "c_count"), readxmlnode(book, "c_tj"), readxmlint(book, "c_desc"),
					readxmlint(book, "c_ms"), readxmlnum(book, "c_kyjf"), readxmlnum(book, "c_yyjf"),
					readxmltext(book, "c_areano"), readxmltext(book, "c_areaname"), readxmlnode(book, "c_fx"),
					tmp_lm);
			}
		});
	}

	//活动列表：addHuoDongListView(2,...)
	public boolean webhuodongdatatoxml(String tmp_xml, String tmp_num, int tmp_lm, ListMasterAdapter adapter) {
		return readxmlrows(tmp_xml, tmp_num, new xmlrow() {
			public void add(Element book) {
				// Uses the same mapping as the article list, with start and end dates and c_fs
				// added.
				adapter.addHuoDongListView(2, readxmlint(book, "c_lb"), readxmlnode(book, "c_id"),
					readxmltext(book, "c_uid"), readxmltext(book, "c_username"),
					readxmlpic(book, "c_userpic"), readxmltext(book, "c_usersex"),
					readxmltext(book, "c_title"), readxmlpic(book, "c_pic"), readxmltext(book, "c_date"),
					readxmltext(book, "c_sdate"), readxmltext(book, "c_edate"), readxmlnode(book, "c_fs"),
					readxmlnode(book, "c_count"), readxmlint(book, "c_desc"), readxmlnode(book, "c_tj"),
					readxmlint(book, "c_ms"), readxmlnum(book, "c_kyjf"), readxmlnum(book, "c_yyjf"), tmp_lm);
			}
		});
	}

	//名片列表：addMPListListView(9,...)
	public boolean webmplistdatatoxml(String tmp_xml, String tmp_num, int tmp_lm, ListMasterAdapter adapter) {
		return readxmlrows(tmp_xml, tmp_num, new xmlrow() {
			public void add(Element book) {
				adapter.addMPListListView(9, readxmltext(book, "c_uid"), readxmltext(book, "c_username"),
					readxmlpic(book, "c_userpic"), readxmltext(book, "c_job"),
					readxmltext(book, "c_compname"), readxmltext(book, "c_mob"), readxmltext(book, "c_date"),
					readxmlnode(book, "c_count"), readxmlnode(book, "c_grade"), readxmlnode(book, "c_hbflag"),
					tmp_lm);
			}
		});
	}

	//招商项目列表：addXMListListView(10,...)
	public boolean webxmlistdatatoxml(String tmp_xml, String tmp_num, int tmp_lm, ListMasterAdapter adapter) {
		return readxmlrows(tmp_xml, tmp_num, new xmlrow() {
			public void add(Element book) {
				// c_monery and the audit and flag fields pass through readxmlnode, so a missing
				// one keeps "0"; c_dcyj is checked as a number.
				adapter.addXMListListView(10, readxmlnode(book, "c_id"), readxmltext(book, "c_uid"),
					readxmltext(book, "c_username"), readxmlpic(book, "c_userpic"),
					readxmltext(book, "c_title"), readxmlpic(book, "c_xmpic"),
					readxmlnode(book, "c_monery"), readxmltext(book, "c_date"), readxmlnode(book, "c_count"),
					readxmlnode(book, "c_audit"), readxmlnode(book, "c_tjflag"), readxmlnode(book, "c_zfflag"),
					readxmlnum(book, "c_dcyj"), readxmlint(book, "c_type"), readxmltext(book, "c_tfstarttime"),
					readxmltext(book, "c_tfendtime"), tmp_lm);
			}
		});
	}

	//积分明细列表：addFengListView(4,...)
	public boolean webfengbmdatatoxml(String tmp_xml, String tmp_num, int tmp_lm, ListMasterAdapter adapter) {
		return readxmlrows(tmp_xml, tmp_num, new xmlrow() {
			public void add(Element book) {
				adapter.addFengListView(4, readxmlnode(book, "c_id"), readxmltext(book, "c_title"),
					readxmltext(book, "c_uid"), readxmlint(book, "c_type"), readxmlnode(book, "c_feng"),
					readxmltext(book, "c_date"), readxmltext(book, "c_ip"), readxmlint(book, "c_ms"), tmp_lm);
			}
		});
	}

	//朋友圈红包列表：addpyqhbListView(8,...)
	public boolean webpyqhbdatatoxml(String tmp_xml, String tmp_num, int tmp_lm, ListMasterAdapter adapter) {
		return readxmlrows(tmp_xml, tmp_num, new xmlrow() {
			public void add(Element book) {
				// Prices use readxmlnum, so malformed values become "0".
				adapter.addpyqhbListView(8, readxmlnode(book, "c_id"), readxmltext(book, "c_uid"),
					readxmltext(book, "c_title"), readxmlnum(book, "c_wfprice"), readxmlnum(book, "c_yfprice"),
					readxmlnode(book, "c_yfnum"), readxmltext(book, "c_date"), readxmlnode(book, "c_flag"), tmp_lm);
			}
		});
	}

	//项目留言列表：addxmlyListView(17,...)
	public boolean webxmlydatatoxml(String tmp_xml, String tmp_num, int tmp_lm, ListMasterAdapter adapter) {
		return readxmlrows(tmp_xml, tmp_num, new xmlrow() {
			public void add(Element book) {
				String db_username = readxmltext(book, "c_username");
				// A missing or "0" user name is shown as 匿名用户.
				adapter.addxmlyListView(17, readxmlnode(book, "c_id"), readxmltext(book, "c_linkid"),
					readxmltext(book, "c_uid"), db_username.length() == 0 ? "匿名用户" : db_username,
					readxmlpic(book, "c_userpic"), readxmltext(book, "c_text"),
					readxmltext(book, "c_date"), tmp_lm);
			}
		});
	}

	//创业圈留言列表：addcyqlyListView(19,...)
	public boolean webcyqlydatatoxml(String tmp_xml, String tmp_num, int tmp_lm, ListMasterAdapter adapter) {
		return readxmlrows(tmp_xml, tmp_num, new xmlrow() {
			public void add(Element book) {
				String db_username = readxmltext(book, "c_username");
				adapter.addcyqlyListView(19, readxmlnode(book, "c_id"), readxmltext(book, "c_linkid"),
					readxmltext(book, "c_uid"), db_username.length() == 0 ? "匿名用户" : db_username,
					readxmlpic(book, "c_userpic"), readxmltext(book, "c_text"),
					readxmltext(book, "c_date"), tmp_lm);
			}
		});
	}

	//段子列表：addDuanZiListView(12,...)
	public boolean webduanzidatatoxml(String tmp_xml, String tmp_num, final ListMasterAdapter adapter) {
		return readxmlrows(tmp_xml, tmp_num, new xmlrow() {
			public void add(Element book) {
				// There is no tmp_lm here; this adapter call takes five arguments.
				adapter.addDuanZiListView(12, readxmlint(book, "c_type"), readxmlnode(book, "c_id"),
					readxmltext(book, "c_title"), readxmlnode(book, "c_flag"));
			}
		});
	}

	//视频定制列表：addDZCSPBMListView(15,...)
	public boolean webdzxspbmdatatoxml(String tmp_xml, String tmp_num, final ListMasterAdapter adapter) {
		return readxmlrows(tmp_xml, tmp_num, new xmlrow() {
			public void add(Element book) {
				adapter.addDZCSPBMListView(15, readxmlnode(book, "c_id"), readxmltext(book, "c_linkid"),
					readxmltext(book, "c_uid"), readxmltext(book, "c_text"), readxmltext(book, "c_url"),
					readxmlnum(book, "c_price"), readxmlnum(book, "c_zfprice"), readxmltext(book, "c_date"),
					readxmlnode(book, "c_flag"));
			}
		});
	}

	//任务列表：addRenWuListView(5,...)
	public boolean webrenwudatatoxml(String tmp_xml, String tmp_num, final int tmp_lm, final ListMasterAdapter adapter) {
		return readxmlrows(tmp_xml, tmp_num, new xmlrow() {
			public void add(Element book) {
				// c_monery and c_price are checked as numbers, while c_flag and c_audit pass
				// through raw.
				adapter.addRenWuListView(5, readxmlint(book, "c_lb"), readxmlnode(book, "c_id"),
					readxmltext(book, "c_uid"), readxmltext(book, "c_username"),
					readxmlpic(book, "c_userpic"), readxmltext(book, "c_usersex"),
					readxmltext(book, "c_title"), readxmlpic(book, "c_pic"), readxmltext(book, "c_date"),
					readxmltext(book, "c_edate"), readxmlnum(book, "c_monery"), readxmlnum(book, "c_price"),
					readxmlnode(book, "c_count"), readxmlnode(book, "c_sumnum"), readxmlnode(book, "c_flag"),
					readxmlnode(book, "c_audit"), readxmltext(book, "c_shsm"), readxmltext(book, "c_http"),
					readxmltext(book, "c_wxid"), tmp_lm);
			}
		});
	}

	//活动报名列表：addHuoDongBMListView(3,...)
	public boolean webhdbmdatatoxml(String tmp_xml, String tmp_num, final ListMasterAdapter adapter) {
		return readxmlrows(tmp_xml, tmp_num, new xmlrow() {
			public void add(Element book) {
				// c_num must be an integer and c_pprice a number.
				adapter.addHuoDongBMListView(3, readxmlnode(book, "c_id"), readxmltext(book, "c_uid"),
					readxmltext(book, "c_name"), readxmltext(book, "c_sex"),
					readxmltext(book, "c_mail"), readxmltext(book, "c_qq"), readxmltext(book, "c_tel"),
					readxmlint(book, "c_num"), readxmltext(book, "c_date"), readxmlnode(book, "c_pflag"),
					readxmlnum(book, "c_pprice"));
			}
		});
	}

	//现金记录列表：addXJLSListView(7,...)，c_type 1 为充值
	public boolean webxjlsdatatoxml(String tmp_xml, String tmp_num, final ListMasterAdapter adapter) {
		return readxmlrows(tmp_xml, tmp_num, new xmlrow() {
			public void add(Element book) {
				// c_type is passed first and unfiltered, before the id.
				adapter.addXJLSListView(7, readxmlnode(book, "c_type"), readxmlnode(book, "c_id"),
					readxmltext(book, "c_uid"), readxmltext(book, "c_text"), readxmlnum(book, "c_price"),
					readxmltext(book, "c_date"));
			}
		});
	}

	/**
	 * 读取应用授权设置。POST 主域名+/m/appset，表单字段：c_app, c_ver(版本), c_uid, c_ac, c_acdate。
	 * 回复见 readwebauyousetdatatoxml；失败返回""。
	 */
	public String readwebauyousetdata() {
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("c_ver", getString(R.string.version));
			map.put("c_uid", c_pub_cur_user);
			readsignparams(map, "appset", c_pub_cur_user);
			// c_pub_cur_webmain_m stays empty until readpingwebserver runs, and readdomain then
			// falls back to the configured domain.
			String tmp_return = pubfunc.sendPostRequest(readdomain(c_pub_cur_webmain_m) + "/m/appset", map, "utf-8", 6);
			if (tmp_return.equalsIgnoreCase("http_error_400")) return "";
			return tmp_return;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 解析应用授权设置：<root><error>0</error><c_dhcd_flag>0|wz|hd|</c_dhcd_flag><c_tz_flag/>..</root>，
	 * 每个设置一个节点，没有的节点保留当前值。
	 * 返回升级说明（没有升级时为""），回复有误时返回"@error@"。
	 */
	public String readwebauyousetdatatoxml(String tmp_xml) {
		try {
			// An empty reply, or an error node other than "0", returns "@error@" before any field
			// changes.
			if (tmp_xml == null || tmp_xml.trim().length() == 0) return "@error@";
			Element root = readxmlroot(tmp_xml);
			if (!readxmlnode(root, "error").equals("0")) return "@error@";
			// Each field keeps its value when its node is absent. readxmlkeeptext maps "0" to
			// empty, and readxmlkeepnum maps non-numbers to "0".
			c_cur_dhcd_flag = readxmlkeeptext(root, "c_dhcd_flag", c_cur_dhcd_flag);
			c_cur_tz_flag = readxmlkeep(root, "c_tz_flag", c_cur_tz_flag);
			c_cur_tz_pic = readxmlkeeptext(root, "c_tz_pic", c_cur_tz_pic);
			c_cur_tz_azurl = readxmlkeeptext(root, "c_tz_azurl", c_cur_tz_azurl);
			c_cur_tz_flag_a = readxmlkeep(root, "c_tz_flag_a", c_cur_tz_flag_a);
			c_cur_tz_pic_a = readxmlkeeptext(root, "c_tz_pic_a", c_cur_tz_pic_a);
			c_cur_tz_azurl_a = readxmlkeeptext(root, "c_tz_azurl_a", c_cur_tz_azurl_a);
			c_cur_adcoop = readxmlkeep(root, "c_adcoop", c_cur_adcoop);
			c_cur_jf_isadset = readxmlkeep(root, "c_jf_isadset", c_cur_jf_isadset);
			c_cur_jf_isktsy = readxmlkeep(root, "c_jf_isktsy", c_cur_jf_isktsy);
			c_cur_jf_isktzf = readxmlkeep(root, "c_jf_isktzf", c_cur_jf_isktzf);
			c_cur_jf_ishyktrw = readxmlkeep(root, "c_jf_ishyktrw", c_cur_jf_ishyktrw);
			c_cur_show_iscyq = readxmlkeep(root, "c_show_iscyq", c_cur_show_iscyq);
			c_cur_show_isxm = readxmlkeep(root, "c_show_isxm", c_cur_show_isxm);
			c_cur_show_iscyqts = readxmlkeeptext(root, "c_show_iscyqts", c_cur_show_iscyqts);
			c_cur_show_isxmts = readxmlkeeptext(root, "c_show_isxmts", c_cur_show_isxmts);
			c_cur_feng_iscj = readxmlkeep(root, "c_feng_iscj", c_cur_feng_iscj);
			c_cur_hyfy_pthy = readxmlkeepnum(root, "c_hyfy_pthy", c_cur_hyfy_pthy);
			c_cur_hyfy_grhy = readxmlkeepnum(root, "c_hyfy_grhy", c_cur_hyfy_grhy);
			c_cur_xmset_ptsum = readxmlkeepnum(root, "c_xmset_ptsum", c_cur_xmset_ptsum);
			c_cur_xmset_zfsum = readxmlkeepnum(root, "c_xmset_zfsum", c_cur_xmset_zfsum);
			c_cur_xmset_cxsum = readxmlkeepnum(root, "c_xmset_cxsum", c_cur_xmset_cxsum);
			c_cur_xmset_tjsum = readxmlkeepnum(root, "c_xmset_tjsum", c_cur_xmset_tjsum);
			c_cur_xmset_cbsum = readxmlkeepnum(root, "c_xmset_cbsum", c_cur_xmset_cbsum);
			// Goes through a string so that a missing node keeps the current int.
			String tmp_showfs = readxmlkeep(root, "c_infoshowfs", String.valueOf(c_cur_infoshowfs));
			if (tmp_showfs.matches("[0-9]{1,9}")) c_cur_infoshowfs = Integer.parseInt(tmp_showfs);
			c_pub_zx_qq = readxmlkeeptext(root, "c_zx_qq", c_pub_zx_qq);
			c_pub_zx_wx = readxmlkeeptext(root, "c_zx_wx", c_pub_zx_wx);
			c_pub_wxlogin_flag = readxmlkeep(root, "c_wxlogin_flag", c_pub_wxlogin_flag);
			c_pub_wxfxfs_flag = readxmlkeep(root, "c_wxfxfs_flag", c_pub_wxfxfs_flag);
			//升级：有说明且版本不同时返回说明；升级方式只在还没处理时采用
			String tmp_text = readxmltext(root, "c_update_text");
			String tmp_ver = readxmltext(root, "c_update_ver");
			// The upgrade text is dropped when the advertised version equals this build's version
			// string, ignoring case. A missing version keeps the text.
			if (tmp_ver.length() > 0 && tmp_ver.equalsIgnoreCase(getString(R.string.version))) tmp_text = "";
			// Only a mode of "1" changes the field, and only while it is still "0"; a reply mode
			// of "0" leaves it at "0".
			if (tmp_text.length() > 0 && c_pub_App_updatemode.equals("0")) {
				String tmp_mode = readxmlnode(root, "c_update_mode");
				if (tmp_mode.equals("1")) c_pub_App_updatemode = "1";
			}
			// An empty string means no upgrade. "@error@" is reserved for failure, so callers must
			// check for it first.
			return tmp_text;
		} catch (Exception e) {
			return "@error@";
		}
	}

	/**
	 * 读取用户权限。POST 主域名+/m/useradset，表单字段：c_lb("18"), c_uid, c_app, c_ac, c_ac2, c_acdate。
	 * 回复 <root><error>0</error><c_jfcount/><c_adcount/><c_xjcount/><c_wtcount/><c_wttgzt/><c_zxflag/>
	 * <c_hbhint/><c_isaddrw/><c_vip/></root>；成功后 c_cur_useradset=1。未登录时不读取。
	 */
	public boolean readwebuseraddata(String tmp_lb, String tmp_user) {
		if (tmp_user == null || tmp_user.length() == 0) return false;
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("c_lb", tmp_lb);
			map.put("c_uid", tmp_user);
			readsignparams(map, tmp_lb, tmp_user);
			// Sent to the user-centre domain, or the main domain when that is empty.
			String tmp_xml = pubfunc.sendPostRequest(readdomain(c_cur_user_domain) + "/m/useradset", map, "utf-8", 6);
			if (tmp_xml.equalsIgnoreCase("http_error_400")) return false;
			Element root = readxmlroot(tmp_xml);
			if (!readxmlnode(root, "error").equals("0")) return false;
			// Counts are checked as numbers; flags pass through, with a missing one meaning "0".
			c_pub_userjf_count = readxmlnum(root, "c_jfcount");
			c_pub_userad_count = readxmlnum(root, "c_adcount");
			c_pub_userxj_count = readxmlnum(root, "c_xjcount");
			c_pub_userwt_count = readxmlnum(root, "c_wtcount");
			c_pub_userwt_tgzt = readxmlnode(root, "c_wttgzt");
			c_pub_user_zxfalg = readxmlnode(root, "c_zxflag");
			c_pub_hbhint_flag = readxmlnode(root, "c_hbhint");
			c_cur_isaddrw_flag = readxmlnode(root, "c_isaddrw");
			// c_vip is optional; when absent, the level from the local profile stays.
			if (root.getElementsByTagName("c_vip").getLength() > 0) {
				c_pub_cur_uservip = readxmlnode(root, "c_vip");
			}
			c_cur_useradset = 1;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 读取天气。POST 主域名+/m/weather，表单字段：c_lb, c_area, c_areaname, c_app, c_ac, c_ac2, c_acdate。
	 * 回复 <root><error>0</error><w_day_1>5月3日</w_day_1><w_pic_1>d00,n00</w_pic_1><w_text_1/>
	 * <w_day_2/><w_pic_2/><w_text_2/></root>；失败返回""。
	 */
	public String readwebweatherdata(String tmp_lb) {
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("c_lb", tmp_lb);
			map.put("c_area", c_pub_cur_area);
			// Sends only the city part with its trailing 市 removed; "A省 B市" gives "B".
			map.put("c_areaname", readmorecitytoone(c_pub_cur_areaname, 2));
			readsignparams(map, tmp_lb, c_pub_cur_user);
			String tmp_return = pubfunc.sendPostRequest(readdomain(c_pub_gl_domainau) + "/m/weather", map, "utf-8", 6);
			if (tmp_return.equalsIgnoreCase("http_error_400")) return "";
			return tmp_return;
		} catch (Exception e) {
			return "";
		}
	}

	//解析天气，写入 SharedPreferences "appweather"（w_day_1、w_pic_1、w_text_1、w_day_2、w_pic_2、w_text_2）
	public boolean readwebweatherdatatoxml(String tmp_xml) {
		try {
			if (tmp_xml == null || tmp_xml.trim().length() == 0) return false;
			Element root = readxmlroot(tmp_xml);
			if (!readxmlnode(root, "error").equals("0")) return false;
			// All six keys are replaced together, with "0" values stored as empty. commit writes
			// synchronously before returning.
			SharedPreferences.Editor editor = getSharedPreferences("appweather", Context.MODE_PRIVATE).edit();
			editor.putString("w_day_1", readxmltext(root, "w_day_1"));
			editor.putString("w_pic_1", readxmltext(root, "w_pic_1"));
			editor.putString("w_text_1", readxmltext(root, "w_text_1"));
			editor.putString("w_day_2", readxmltext(root, "w_day_2"));
			editor.putString("w_pic_2", readxmltext(root, "w_pic_2"));
			editor.putString("w_text_2", readxmltext(root, "w_text_2"));
			editor.commit();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	//打开会员开通页面（应用内网页）：tmp_isktsy为"1"时是普通会员，其他为VIP会员；开通在网页中付款完成
	public void readjumpuservip(Context tmp_context, String tmp_isktsy) {
		if (!isNetworkAvailable()) {
			showpubToast(getString(R.string.net_message));
			return;
		}
		String tmp_weburl = readdomain(c_pub_cur_webmain_m);
		String tmp_url;
		// Only "1", ignoring case, picks the ordinary-member page with its extra query. Null or
		// any other value opens the VIP page.
		if ("1".equalsIgnoreCase(tmp_isktsy)) {
			tmp_url = tmp_weburl + c_wyx_help_hyfwb + "?c_dj=2&c_fs=1&c_app=a" + getString(R.string.name_lm)
				+ "&c_user=" + c_pub_cur_user;
		} else {
			tmp_url = tmp_weburl + c_wyx_help_hyfw + "?c_app=a" + getString(R.string.name_lm) + "&c_user=" + c_pub_cur_user;
		}
		Intent intent = new Intent();
		intent.setClass(tmp_context, webmain.class);
		Bundle bundle = new Bundle();
		// Zoom and sharing are switched off and the share texts are left empty.
		bundle.putInt("c_zoom", 0);
		bundle.putInt("c_share", 0);
		bundle.putString("c_cur_url", tmp_url);
		bundle.putString("c_share_url", "");
		bundle.putString("c_share_name", "");
		bundle.putString("c_share_text", "");
		intent.putExtras(bundle);
		tmp_context.startActivity(intent);
	}

	//保存留言，回复为新编号时成功
	private boolean savereadly(String tmp_lb, String tmp_id, String tmp_text, String tmp_jsuser, String tmp_fbuser) {
		// Logged-out users and blank text are rejected before any request is sent.
		if (c_pub_cur_user.length() == 0 || tmp_text == null || tmp_text.trim().length() == 0) return false;
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("c_lb", tmp_lb);
			map.put("c_linkid", tmp_id);
			map.put("c_text", tmp_text);
			map.put("c_jsuser", tmp_jsuser == null ? "" : tmp_jsuser);
			map.put("c_fbuser", tmp_fbuser == null ? "" : tmp_fbuser);
			map.put("c_uid", c_pub_cur_user);
			map.put("c_username", c_pub_cur_name);
			map.put("c_userpic", c_pub_cur_pic);
			map.put("c_usersex", c_pub_cur_sex);
			readsignparams(map, tmp_lb, c_pub_cur_user);
			String returnid = pubfunc.sendPostRequest(readdomain(c_cur_wzshow_domain) + c_save_pubdata_m_url, map, "utf-8", 6);
			// Success means a numeric reply other than "0", such as "1532" or "12.0". "0", empty
			// or error text all fail.
			return isNum(returnid) && !returnid.equals("0");
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 项目留言。POST 文章域名(空则主域名)+c_save_pubdata_m_url，表单字段：c_lb("36"), c_linkid 项目编号, c_text,
	 * c_jsuser 被回复用户, c_fbuser 发布者, c_uid, c_username, c_userpic, c_usersex, c_app, c_ac, c_ac2, c_acdate。
	 * 回复新编号。
	 */
	public boolean savereadxmly(String tmp_lb, String tmp_id, String tmp_text, String tmp_jsuser, String tmp_fbuser) {
		// Both public wrappers are identical; tmp_lb is the only thing that differs in the
		// request.
		return savereadly(tmp_lb, tmp_id, tmp_text, tmp_jsuser, tmp_fbuser);
	}

	//创业圈留言。同 savereadxmly，c_lb("39")，c_linkid 为话题编号
	public boolean savereadcyqly(String tmp_lb, String tmp_id, String tmp_text, String tmp_jsuser, String tmp_fbuser) {
		return savereadly(tmp_lb, tmp_id, tmp_text, tmp_jsuser, tmp_fbuser);
	}

	/**
	 * 关注/收藏名片。POST 个人中心域名(空则主域名)+c_save_pubdata_m_url，表单字段：c_lb("45"),
	 * c_fs(1加为好友,2收藏名片), c_uid 当前用户, c_username, c_touid, c_toname, c_tosex, c_topic, c_app, c_ac, c_ac2, c_acdate。
	 * 回复"1"或新编号为成功。
	 */
	public boolean webusermpscdata(String tmp_w, String tmp_user, String tmp_name, String tmp_sex, String tmp_pic) {
		if (c_pub_cur_user.length() == 0 || tmp_user == null || tmp_user.length() == 0) return false;
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("c_lb", "45");
			// tmp_w is sent as c_fs.
			map.put("c_fs", tmp_w);
			map.put("c_uid", c_pub_cur_user);
			map.put("c_username", c_pub_cur_name);
			map.put("c_touid", tmp_user);
			map.put("c_toname", tmp_name == null ? "" : tmp_name);
			map.put("c_tosex", tmp_sex == null ? "" : tmp_sex);
			map.put("c_topic", tmp_pic == null ? "" : tmp_pic);
			readsignparams(map, "45", c_pub_cur_user);
			String returnid = pubfunc.sendPostRequest(readdomain(c_cur_user_domain) + c_save_pubdata_m_url, map, "utf-8", 6);
			// A reply of "1" also counts as success, because isNum accepts it.
			return isNum(returnid) && !returnid.equals("0");
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 发送推送消息（推送接口的替代）。POST 主域名+/m/umengpush，表单字段：c_os(a安卓/i苹果), c_app 应用标识,
	 * c_alias 接收用户(小写), c_alias_type("ixvevio_kdtg"), c_title, c_text, c_url, c_open(go_app/go_custom/go_url),
	 * c_extra, c_extravalue, c_fromuid。回复 {"ret":"SUCCESS",...} 为成功。
	 */
	public boolean sendumengsmsapidata(String tmp_os, String tmp_app, String tmp_alias, String tmp_title, String tmp_text,
			String tmp_url, String tmp_open, String tmp_extra, String tmp_extravalue) {
		if (tmp_alias == null || tmp_alias.length() == 0) return false;
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("c_os", tmp_os);
			map.put("c_app", tmp_app == null ? "" : tmp_app);
			// Lower-cased with a fixed locale, so the case rules do not vary with the device
			// language.
			map.put("c_alias", tmp_alias.toLowerCase(Locale.US));
			map.put("c_alias_type", "ixvevio_kdtg");
			map.put("c_title", tmp_title);
			map.put("c_text", tmp_text);
			map.put("c_url", tmp_url == null ? "" : tmp_url);
			map.put("c_open", tmp_open);
			map.put("c_extra", tmp_extra == null ? "" : tmp_extra);
			map.put("c_extravalue", tmp_extravalue == null ? "" : tmp_extravalue);
			map.put("c_fromuid", c_pub_cur_user);
			String tmp_return = pubfunc.sendPostRequest(readdomain(c_pub_cur_webmain_m) + "/m/umengpush", map, "utf-8", 6);
			// Any reply containing SUCCESS counts; the JSON is not parsed.
			return tmp_return.indexOf("SUCCESS") >= 0;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 上传图片：读取 tmp_path，tmp_zip=1 时缩小到宽tmp_w(0为屏幕宽)，JPG质量tmp_quality。POST 主域名+/m/uploadpic，
	 * 表单字段：c_uid, c_linkid, c_sort, c_fs, c_oldpic, c_remark, c_name 文件名, c_pic 图片JPG的Base64, c_app, c_ac, c_ac2, c_acdate。
	 * 回复保存后的图片网址（http开头）；失败返回""。调用者 tmp_bitmap 传 null，tmp_h 和 tmp_rotate 传 0。
	 */
	public String uploadPicFile_b(String tmp_user, String tmp_linkid, int tmp_sort, Bitmap tmp_bitmap, String tmp_path,
			String tmp_oldpic, String tmp_fs, int tmp_w, int tmp_h, int tmp_quality, int tmp_zip, int tmp_rotate,
			String tmp_remark) {
		Bitmap tmp_pic = null;
		try {
			if (tmp_path == null || !new File(tmp_path).exists()) return "";
			// The target width defaults to the screen width, but is never below 480.
			int tmp_maxw = tmp_w > 0 ? tmp_w : Math.max(c_pub_cur_displaymetrics, 480);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Without tmp_zip=1 the full-size image is decoded and sent.
			if (tmp_zip == 1) opts.inSampleSize = readsamplesize(tmp_path, tmp_maxw, 0);
			tmp_pic = BitmapFactory.decodeFile(tmp_path, opts);
			if (tmp_pic == null) return "";
			// Sampling leaves the decode at or above the target, and this step scales it to
			// exactly tmp_maxw. Example: 4000×3000 with target 1080 decodes at 2000×1500, then
			// scales by 0.54 to 1080×810.
			if (tmp_zip == 1 && tmp_pic.getWidth() > tmp_maxw) {
				float tmp_scale = (float) tmp_maxw / tmp_pic.getWidth();
				Bitmap tmp_new = Bitmap.createScaledBitmap(tmp_pic, Math.max(1, Math.round(tmp_pic.getWidth() * tmp_scale)),
						Math.max(1, Math.round(tmp_pic.getHeight() * tmp_scale)), true);
				// createScaledBitmap can return the same object, so the old bitmap is recycled
				// only when it differs, to avoid freeing the result.
				if (tmp_new != tmp_pic) tmp_pic.recycle();
				tmp_pic = tmp_new;
			}
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			tmp_pic.compress(Bitmap.CompressFormat.JPEG, tmp_quality, output);
			Map<String, String> map = new HashMap<String, String>();
			map.put("c_uid", tmp_user);
			map.put("c_linkid", tmp_linkid == null ? "" : tmp_linkid);
			map.put("c_sort", String.valueOf(tmp_sort));
			map.put("c_fs", tmp_fs == null ? "" : tmp_fs);
			map.put("c_oldpic", tmp_oldpic == null ? "" : tmp_oldpic);
			map.put("c_remark", tmp_remark == null ? "" : tmp_remark);
			// Combines the user id with the current milliseconds to keep the name distinct per
			// upload.
			map.put("c_name", tmp_user + "_" + System.currentTimeMillis() + ".jpg");
			// NO_WRAP keeps the Base64 text on one line for the form field.
			map.put("c_pic", Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP));
			readsignparams(map, "uploadpic", tmp_user);
			// Always posts to the configured main domain, passing 20 where the other requests pass
			// 6.
			String tmp_return = pubfunc.sendPostRequest(c_pub_webdomain_m + "/m/uploadpic", map, "utf-8", 20).trim();
			if (tmp_return.startsWith("http://") || tmp_return.startsWith("https://")) return tmp_return;
			return "";
		} catch (Throwable e) {
			return "";
		} finally {
			// The working bitmap is recycled on every path, success or failure.
			if (tmp_pic != null && !tmp_pic.isRecycled()) tmp_pic.recycle();
		}
	}

	/**
	 * 下载升级文件：GET 主域名+updatehttp 保存为 PIC_TEMP_PATH+down_file，完成后广播
	 * "android.intent.action.auyoubaikedown"：c_send_sort "2"=下载完成可安装，"1"=下载失败；c_send_text 为升级说明。
	 * 开始下载时 c_pub_App_updatemode 设为"1"（本次运行不再重复下载）。
	 */
	public void apk_updatedown(final Context tmp_context, final String tmp_text, String tmp_mode) {
		// Set before the thread starts. readwebauyousetdatatoxml changes the mode only from "0",
		// so it stays "1" for the rest of this run.
		c_pub_App_updatemode = "1";
		final String tmp_url = readdomain(c_pub_cur_webmain_m) + updatehttp;
		// Always uses the external-or-fallback pic folder, even when no SD card is mounted, unlike
		// getImageURI.
		final File tmp_file = new File(PIC_TEMP_PATH + down_file);
		new Thread(new Runnable() {
			public void run() {
				String tmp_sort = "2";
				try {
					// Any earlier file is removed before downloading.
					if (tmp_file.exists()) tmp_file.delete();
					downhttpfile(tmp_url, tmp_file);
				} catch (Exception e) {
					tmp_sort = "1";
				}
				Intent intent = new Intent("android.intent.action.auyoubaikedown");
				// Restricted to this package, so only the app's own receivers get the broadcast.
				intent.setPackage(getPackageName());
				intent.putExtra("c_send_sort", tmp_sort);
				intent.putExtra("c_send_text", tmp_text == null ? "" : tmp_text);
				// Sent from the worker thread after either success or failure.
				tmp_context.sendBroadcast(intent);
			}
		}).start();
	}
}
