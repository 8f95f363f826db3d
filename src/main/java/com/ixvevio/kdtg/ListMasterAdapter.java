/*
 * Feeds a ListView from a Vector of ListViewModel rows. Each add...ListView method copies one
 * record into a new model and parks its fields in the model's generic slots; the slot used depends
 * on the method. getView then picks a row layout and binding rules from list_model_sort and reads
 * the same slots back. Click listeners set during binding open other activities, copy or share
 * text, download a file, or call load_Thread. load_Thread runs a signed POST on a worker thread,
 * then messages load_handler, which hides the loading overlay a second later. The holder and
 * scratch text fields are shared by every getView call, so binding expects the single thread that
 * ListView calls getView on.
 */
package com.ixvevio.kdtg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixvevio.kdtg.tools.CircleDrawable;
import com.ixvevio.kdtg.tools.MD5;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Rows enter only through the add methods and leave through clean or clear. None of these calls
 * notifyDataSetChanged, so the ListView only redraws the new rows once something else notifies it.
 */
public class ListMasterAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, read resources, start activities and build AlertDialogs. A dialog
     * needs a context that can host a window, such as an Activity.
     */
    private Context mContext;
	private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
    private ListView mListView;
    /**
     * Rows in display order. getCount reports the size, and getView indexes this Vector directly
     * with the position the ListView passes.
     */
    private Vector<ListViewModel> mModels = new Vector<ListViewModel>();
    /**
     * Loading overlay supplied by the caller. load_Thread shows it through closeloadshowpar(true)
     * before its worker starts. It is hidden one second after load_handler receives message 1.
     */
    private View loadshowFramelayout;
	/**
	 * Device size value passed in by the caller. The constructor derives the three-photo thumbnail
	 * side from it, and case 6 of getView replaces 0 with 480.
	 */
	private int mDisplaymetrics = 0;
    /**
     * Application object that getView and the request helpers read for session state: current
     * user, VIP level, domains and points balance. It also supplies the image loader options and
     * helpers such as showpubToast, compare_date and getFileURI.
     */
    private pubapplication mApp;
    /**
     * Null until the first successful share. If the gallery insert fails, it stays null, so the
     * next share tries the insert again.
     */
    private Uri c_share_iconuri;// 分享用的图标在图库中的地址

    // 根据200*160相片的定尺寸
    private LinearLayout.LayoutParams mlayoutParam_160;
    /**
     * Square thumbnail for the first of up to three photos in case 6. Its side comes from the
     * constructor's width arithmetic.
     */
    private LinearLayout.LayoutParams mlayoutParam_3a;
    /**
     * Same square size as mlayoutParam_3a with a 5 px left gap. Case 6 uses it for the second and
     * third photos so all three sit in one row.
     */
    private LinearLayout.LayoutParams mlayoutParam_3b;

	/**
	 * Holder for the row currently being bound. getView sets it to null on entry, then fills it
	 * with a new holder or with the recycled view's tag. It is only meaningful inside one getView
	 * call.
	 */
	ViewHolder list_holder = null;
    /**
     * Rebuilt by cases 1, 10 and 12 before each display, so nothing should rely on its value from
     * a previous row.
     */
    private String tmp_info = ""; // 共用字符串变量
    /**
     * Each use creates a fresh builder, so each TextView keeps its own copy of the text. Only the
     * reference is shared between rows.
     */
    private SpannableStringBuilder tmp_builder;// 共用

	/**
	 * Created once in the constructor and attached to many builders. A color span stores no range
	 * itself, so one instance can color ranges in several different strings.
	 */
	private ForegroundColorSpan tmp_blueSpan,tmp_redSpan;// 文字标色

	/**
	 * Caches the child views of one inflated row so a recycled row skips findViewById. Each layout
	 * fills only the fields it has, and the rest stay null. A case may only touch fields its own
	 * layout filled. Many fields hold unrelated widgets per layout. For example, vh_kyjf is the
	 * copy button in the joke layout and the reward amount in the task layout.
	 */
	public final class ViewHolder {// 内部类，VIEW

		public RelativeLayout vh_rlaymain;// 主体

		/**
		 * In listmainview2 this is the text area whose background marks highlighted rows. In the
		 * task layout it holds the grade area, which case 9 shows or hides.
		 */
		public LinearLayout vh_laytext;// 整体

		/**
		 * Points strip in listmainview2, reward fee area in the task layout, and picture strip in
		 * the circle layout.
		 */
		public LinearLayout vh_layjf;// 积分区

		public ImageView vh_pic;// 图片

		public ImageView vh_picbig;// 大图片

		public TextView vh_title;// 主题信息

		public TextView vh_content;// 内容信息

		/**
		 * Right-hand text. Depending on the case it shows a date, an amount, a points figure or a
		 * status prefix.
		 */
		public TextView vh_date;// 右边信息

		/**
		 * Also the audit or reject text in the task layouts and the review state label in the
		 * renwugj layout.
		 */
		public TextView vh_btnshow;// 右侧按钮

		/**
		 * Also the popularity label in the task layout and the sex text in the renwugj layout.
		 */
		public TextView vh_btnbm;// 右侧按钮

		public FrameLayout vh_flaytb;// 提示图标区

		public ImageView vh_tbico;// 图标

		public TextView vh_kyjf;// 可用

		public TextView vh_yyjf;// 已用

		/**
		 * Task status label in the task layout, and the insert-picture button in the joke layout.
		 */
		public TextView vh_arrow;// 箭头

		/**
		 * Selection mark. Its checked state comes from mApp.checkedMap keyed by row position, not
		 * from the recycled view.
		 */
		public CheckedTextView vh_chk;

		public LinearLayout vh_bottom;

		public ImageView vh_userlogo;// 用户图标

		public TextView vh_username; // 用户名

		public ImageView vh_usersex;// 用户性别

		public ImageView vh_hot;// 热门标志

		/**
		 * Only the renwugj and circle layouts provide these. Cases 6 and 18 show or hide each one
		 * depending on whether its URL is set.
		 */
		public ImageView vh_pic2, vh_pic3;// 第二三张照片

	}

    /**
     * Keeps the references binding needs and computes the thumbnail sizes and color spans once, so
     * getView does not repeat that work per row.
     */
    public ListMasterAdapter(IWXAPI msgApi, Context context, ListView lv,
                             GridView gv, View flayout, String tmp_user, int tmp_dms,
                             pubapplication mapp) {
        // One inflater from the caller's context serves every row layout.
        mInflater = LayoutInflater.from(context);
        mContext = context;

        loadshowFramelayout = flayout;
        mListView = lv;

        mDisplaymetrics = tmp_dms;// 设备分辨率尺寸
        mApp = mapp;// 应用

        int imgsize = mContext.getResources().getDimensionPixelSize(
                R.dimen.photo_thum_78);

        // Three thumbnails and their gaps must fit beside the 78 dimension. Each side is (width -
        // that dimension) / 3 - 3 px, using integer division. With width 720 and the dimension at
        // 156 px: (720 - 156) / 3 - 3 = 188 - 3 = 185 px. A width of 0 gives (0 - 156) / 3 - 3 =
        // -55.
        int imgsized = (mDisplaymetrics - imgsize) / 3 - 3;

        // A lone first photo uses the 160 dimension as its width and a fixed 200 px height.
        int imgsized2 = mContext.getResources().getDimensionPixelSize(
                R.dimen.photo_thum_160);

        mlayoutParam_3a = new LinearLayout.LayoutParams(imgsized, imgsized);
        mlayoutParam_3b = new LinearLayout.LayoutParams(imgsized, imgsized);
        // setMargins takes raw pixels, so the 5 px gap does not scale with density.
        mlayoutParam_3b.setMargins(5, 0, 0, 0);
        mlayoutParam_160 = new LinearLayout.LayoutParams(imgsized2, 200);

        // Red marks money amounts, placement ranges and the first character of a joke. Blue marks
        // names and the ad tag.
        tmp_redSpan = new ForegroundColorSpan(mContext
                .getResources().getColor(R.color.red));
        tmp_blueSpan = new ForegroundColorSpan(mContext
                .getResources().getColor(R.color.blue_4));
    }

    // 关闭加载提示的处理
    private Handler load_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only one handled; load_Thread sends it after a request finishes.
            // The Handler was built with no Looper argument, so it runs on the thread that
            // constructed the adapter. closeloadshowpar therefore changes the overlay on that
            // thread.
            switch (msg.what) {
                case 1:
                    closeloadshowpar(false);
                    break;
            }
        }
    };

    /**
     * Builds an article row for case 1. c_desc (star level) and c_ms (paid flag) must be decimal
     * integers, or Integer.valueOf throws NumberFormatException and no row is added. c_fx goes to
     * list_model_isfx, where "1" adds the ↑ mark. c_lm becomes list_model_lmlb, where 3 switches
     * getView to the owner's view.
     */
    public void addBaiKeListView(int c_sort, String c_lb, String c_id,
                                 String c_userno, String c_username, String c_userpic,
                                 String c_usersex, String c_title, String c_pic, String c_date,
                                 String c_count, String c_tj, String c_desc, String c_ms,
                                 String c_kyjf, String c_yyjf, String c_areano,
                                 String c_areaname, String c_fx, int c_lm) {
        ListViewModel ListVM = new ListViewModel();
        ListVM.list_model_sort = c_sort;
        ListVM.list_model_lb = c_lb;
        ListVM.list_model_id = c_id;
        ListVM.list_model_user = c_userno;
        ListVM.list_model_username = c_username;
        ListVM.list_model_userpic = c_userpic;
        ListVM.list_model_usersex = c_usersex;
        ListVM.list_model_title = c_title;
        ListVM.list_model_pic = c_pic;
        ListVM.list_model_date = c_date;
        ListVM.list_model_count = c_count;
        ListVM.list_model_desc = Integer.valueOf(c_desc);
        ListVM.list_model_istj = c_tj;
        ListVM.list_model_isms = Integer.valueOf(c_ms);
        ListVM.list_model_kyjf = c_kyjf;
        ListVM.list_model_yyjf = c_yyjf;
        ListVM.list_model_area = c_areano;
        ListVM.list_model_areaname = c_areaname;
        ListVM.list_model_isfx = c_fx;
        ListVM.list_model_lmlb = c_lm;
        mModels.add(ListVM);
    }

    /**
     * Builds an event row for case 2. The start and end dates go to sdate and edate, which getView
     * compares to print one date or a range. db_fs goes to isfs, which shows the sign-up button in
     * mode 3. c_desc and c_ms must parse as integers.
     */
    public void addHuoDongListView(int c_sort, String c_lb, String c_id,
                                   String c_userno, String c_username, String c_userpic,
                                   String c_usersex, String c_title, String c_pic, String c_date,
                                   String c_sdate, String c_edate, String db_fs, String c_count,
                                   String c_desc, String c_tj, String c_ms, String c_kyjf,
                                   String c_yyjf, int c_lm) {
        ListViewModel ListVM = new ListViewModel();
        ListVM.list_model_sort = c_sort;
        ListVM.list_model_lb = c_lb;
        ListVM.list_model_id = c_id;
        ListVM.list_model_user = c_userno;
        ListVM.list_model_username = c_username;
        ListVM.list_model_userpic = c_userpic;
        ListVM.list_model_usersex = c_usersex;
        ListVM.list_model_title = c_title;
        ListVM.list_model_pic = c_pic;
        ListVM.list_model_date = c_date;
        ListVM.list_model_sdate = c_sdate;
        ListVM.list_model_edate = c_edate;
        ListVM.list_model_isfs = db_fs;
        ListVM.list_model_count = c_count;
        ListVM.list_model_desc = Integer.valueOf(c_desc);
        ListVM.list_model_istj = c_tj;
        ListVM.list_model_isms = Integer.valueOf(c_ms);
        ListVM.list_model_kyjf = c_kyjf;
        ListVM.list_model_yyjf = c_yyjf;
        ListVM.list_model_lmlb = c_lm;
        mModels.add(ListVM);
    }

    /**
     * Builds a sign-up row for case 3 by reusing slots. The phone goes to list_model_sdate, the
     * mail to list_model_edate, the head count to list_model_count and the paid amount to
     * list_model_monery. getView prints these as phone, mail, people and paid text, and c_sex
     * picks the icon.
     */
    public void addHuoDongBMListView(int c_sort, String c_id, String c_userno,
                                     String c_title, String c_sex, String c_mail, String c_qq,
                                     String c_tel, String c_num, String c_date, String c_pflag,
                                     String c_pprice) {
        ListViewModel ListVM = new ListViewModel();
        ListVM.list_model_sort = c_sort;
        ListVM.list_model_id = c_id;
        ListVM.list_model_user = c_userno;
        ListVM.list_model_title = c_title;
        ListVM.list_model_usersex = c_sex;

        ListVM.list_model_date = c_date;
        ListVM.list_model_sdate = c_tel;
        ListVM.list_model_edate = c_mail;
        ListVM.list_model_count = c_num;
        ListVM.list_model_istj = c_pflag;
        ListVM.list_model_monery = c_pprice;

        mModels.add(ListVM);
    }

    /**
     * Builds a task row for case 5. c_sumnum goes to list_model_kyjf, shown as the drafts needed.
     * c_flag goes to istj, where "1" means done, and c_audit goes to isfs as the review state "0",
     * "1" or "2". c_shsm goes to remark and is shown only when the review failed.
     */
    public void addRenWuListView(int c_sort, String c_lb, String c_id,
                                 String c_userno, String c_username, String c_userpic,
                                 String c_usersex, String c_title, String c_pic, String c_date,
                                 String c_edate, String db_monery, String db_price,
                                 String c_count, String c_sumnum, String c_flag, String c_audit,
                                 String c_shsm, String c_http, String c_wxid, int c_lm) {
        ListViewModel ListVM = new ListViewModel();
        ListVM.list_model_sort = c_sort;
        ListVM.list_model_lb = c_lb;
        ListVM.list_model_id = c_id;
        ListVM.list_model_user = c_userno;
        ListVM.list_model_username = c_username;
        ListVM.list_model_userpic = c_userpic;
        ListVM.list_model_usersex = c_usersex;
        ListVM.list_model_title = c_title;
        ListVM.list_model_pic = c_pic;
        ListVM.list_model_date = c_date;
        ListVM.list_model_edate = c_edate;
        ListVM.list_model_monery = db_monery;
        ListVM.list_model_price = db_price;
        ListVM.list_model_count = c_count;
        ListVM.list_model_kyjf = c_sumnum;
        ListVM.list_model_istj = c_flag;
        ListVM.list_model_isfs = c_audit;
        ListVM.list_model_remark = c_shsm;
        ListVM.list_model_http = c_http;
        ListVM.list_model_wxid = c_wxid;
        ListVM.list_model_lmlb = c_lm;
        mModels.add(ListVM);
    }

    /**
     * Builds a submission row for case 6. The task id and task owner id are parked in sdate and
     * edate, and the text goes to title. Up to three photo URLs go to pic, pic2 and pic3. c_audit
     * is the review state "0" to "3", which getView turns into a label.
     */
    public void addRenWuGJListView(int c_sort, String c_id, String c_rwid,
                                   String c_rwuid, String c_userno, String c_username,
                                   String c_userpic, String c_usersex, String c_pic, String c_pic2,
                                   String c_pic3, String c_text, String c_date, String c_price,
                                   String c_audit) {
        ListViewModel ListVM = new ListViewModel();
        ListVM.list_model_sort = c_sort;
        ListVM.list_model_sdate = c_rwid;
        ListVM.list_model_edate = c_rwuid;
        ListVM.list_model_id = c_id;
        ListVM.list_model_user = c_userno;
        ListVM.list_model_username = c_username;
        ListVM.list_model_userpic = c_userpic;
        ListVM.list_model_usersex = c_usersex;
        ListVM.list_model_pic = c_pic;
        ListVM.list_model_pic2 = c_pic2;
        ListVM.list_model_pic3 = c_pic3;
        ListVM.list_model_title = c_text;
        ListVM.list_model_date = c_date;
        ListVM.list_model_price = c_price;
        ListVM.list_model_isfs = c_audit;
        mModels.add(ListVM);
    }

    /**
     * Builds a card row for case 9. The job goes to remark and the company to title. The phone
     * goes to id, so a phone of two or more characters shows the check box. The grade goes to istj
     * and the red packet flag to isfs.
     */
    public void addMPListListView(int c_sort, String db_uid,
                                  String db_username, String db_userpic, String db_job,
                                  String db_compname, String db_mob, String db_date,
                                  String db_count, String db_grade, String db_hbflag, int tmp_lm) {
        ListViewModel ListVM = new ListViewModel();

        ListVM.list_model_sort = c_sort;
        ListVM.list_model_user = db_uid;
        ListVM.list_model_username = db_username;
        ListVM.list_model_userpic = db_userpic;
        ListVM.list_model_remark = db_job;
        ListVM.list_model_title = db_compname;
        ListVM.list_model_id = db_mob;
        ListVM.list_model_date = db_date;
        ListVM.list_model_count = db_count;
        ListVM.list_model_istj = db_grade;
        ListVM.list_model_isfs = db_hbflag;
        ListVM.list_model_lmlb = tmp_lm;

        mModels.add(ListVM);
    }

    /**
     * Builds a project row for case 10. db_type must parse as an integer. It becomes
     * list_model_isms, which picks both the type label (1 to 5) and the price the pay button
     * sends. The audit, recommend and pay flags land in isfs, istj and isfx, and the placement
     * start and end go to sdate and edate.
     */
    public void addXMListListView(int c_sort, String db_id,
                                  String db_uid, String db_username, String db_userpic,
                                  String db_title, String db_xmpic, String db_monery,
                                  String db_date, String db_count, String db_audit,
                                  String db_tjflag, String db_zfflag, String db_dcyj,
                                  String db_type, String db_tfstarttime, String db_tfendtime, int tmp_lm) {
        ListViewModel ListVM = new ListViewModel();
        ListVM.list_model_sort = c_sort;
        ListVM.list_model_id = db_id;
        ListVM.list_model_user = db_uid;
        ListVM.list_model_username = db_username;
        ListVM.list_model_userpic = db_userpic;
        ListVM.list_model_title = db_title;
        ListVM.list_model_pic = db_xmpic;
        ListVM.list_model_monery = db_monery;
        ListVM.list_model_date = db_date;
        ListVM.list_model_count = db_count;
        ListVM.list_model_isfs = db_audit;
        ListVM.list_model_istj = db_tjflag;
        ListVM.list_model_isfx = db_zfflag;
        ListVM.list_model_price = db_dcyj;
        ListVM.list_model_isms = Integer.valueOf(db_type);
        ListVM.list_model_sdate = db_tfstarttime;
        ListVM.list_model_edate = db_tfendtime;
        ListVM.list_model_lmlb = tmp_lm;

        mModels.add(ListVM);
    }

    /**
     * Builds a points detail row for case 4. The type goes to lb, which picks the icon and the
     * article or event label. The points go to kyjf and the IP to edate. c_ms must parse as an
     * integer, and 1 raises the base points from 5 to 10.
     */
    public void addFengListView(int c_sort, String c_id,
                                String c_title, String c_userno, String c_type, String c_feng,
                                String c_date, String c_ip, String c_ms, int c_lm) {
        ListViewModel ListVM = new ListViewModel();

        ListVM.list_model_sort = c_sort;
        ListVM.list_model_id = c_id;
        ListVM.list_model_title = c_title;
        ListVM.list_model_user = c_userno;
        ListVM.list_model_lb = c_type;
        ListVM.list_model_kyjf = c_feng;
        ListVM.list_model_date = c_date;
        ListVM.list_model_edate = c_ip;
        ListVM.list_model_isms = Integer.valueOf(c_ms);
        ListVM.list_model_lmlb = c_lm;

        mModels.add(ListVM);
    }

    /**
     * Builds a cash record for case 7. A c_type of "1" prints the amount with a plus sign; any
     * other type prints it with a minus sign.
     */
    public void addXJLSListView(int c_sort, String c_type,
                                String c_id, String c_userno, String c_text, String c_price,
                                String c_date) {
        ListViewModel ListVM = new ListViewModel();

        ListVM.list_model_sort = c_sort;
        ListVM.list_model_lb = c_type;
        ListVM.list_model_id = c_id;
        ListVM.list_model_user = c_userno;
        ListVM.list_model_title = c_text;
        ListVM.list_model_monery = c_price;
        ListVM.list_model_date = c_date;

        mModels.add(ListVM);
    }

    /**
     * Builds a red packet row for case 8. The unpaid total goes to kyjf, the paid total to yyjf,
     * the count to count and the state to isfs. lb, pic and isms are also given defined values:
     * "0", "" and 0.
     */
    public void addpyqhbListView(int c_sort, String c_id, String c_userno,
                                 String c_title, String c_wfprice, String c_yfprice, String c_yfnum,
                                 String c_date, String c_flag, int c_lm) {
        ListViewModel ListVM = new ListViewModel();

        ListVM.list_model_sort = c_sort;
        ListVM.list_model_id = c_id;
        ListVM.list_model_user = c_userno;
        ListVM.list_model_title = c_title;
        ListVM.list_model_kyjf = c_wfprice;
        ListVM.list_model_yyjf = c_yfprice;

        ListVM.list_model_count = c_yfnum;
        ListVM.list_model_date = c_date;
        ListVM.list_model_isfs = c_flag;
        ListVM.list_model_lb = "0";
        ListVM.list_model_pic = "";
        ListVM.list_model_isms = 0;
        ListVM.list_model_lmlb = c_lm;

        mModels.add(ListVM);
    }

    /**
     * Builds a joke row for case 12. c_type picks the category label, and a c_flag of "2" marks a
     * joke limited to members.
     */
    public void addDuanZiListView(int c_sort, String c_type,
                                  String c_id, String c_title, String c_flag) {
        ListViewModel ListVM = new ListViewModel();

        ListVM.list_model_sort = c_sort;
        ListVM.list_model_id = c_id;
        ListVM.list_model_lb = c_type;
        ListVM.list_model_title = c_title;
        ListVM.list_model_istj = c_flag;
        mModels.add(ListVM);
    }

    /**
     * Builds a custom video order for case 15. The link id goes to lb, the price to monery, the
     * paid amount to kyjf, the download URL to http and the state to isfs. A kyjf that is
     * non-empty and not "0" counts as paid.
     */
    public void addDZCSPBMListView(int c_sort, String c_id,
                                   String c_linkid, String c_userno, String c_text, String c_url,
                                   String c_price, String c_zfprice, String c_date, String c_falg) {
        ListViewModel ListVM = new ListViewModel();

        ListVM.list_model_sort = c_sort;
        ListVM.list_model_id = c_id;
        ListVM.list_model_lb = c_linkid;
        ListVM.list_model_user = c_userno;
        ListVM.list_model_title = c_text;
        ListVM.list_model_monery = c_price;
        ListVM.list_model_kyjf = c_zfprice;
        ListVM.list_model_http = c_url;
        ListVM.list_model_date = c_date;
        ListVM.list_model_isfs = c_falg;

        mModels.add(ListVM);
    }

    // 积分列表数据处理
    public void addJFListListView(int c_sort, String db_uid,
                                  String db_username, String db_userpic, String db_sex,
                                  String db_pic, String db_mob, String db_ws, int tmp_lm) {
        // Builds a row for case 14. The mobile number goes to list_model_id, where case 14 masks
        // it after seven characters. db_ws goes to isfs, where "2" switches the row to the plain
        // view label without a check box.
        ListViewModel ListVM = new ListViewModel();
        ListVM.list_model_sort = c_sort;
        ListVM.list_model_user = db_uid;
        ListVM.list_model_username = db_username;
        ListVM.list_model_userpic = db_userpic;
        ListVM.list_model_usersex = db_sex;
        ListVM.list_model_pic = db_pic;
        ListVM.list_model_id = db_mob;
        ListVM.list_model_isfs = db_ws;
        ListVM.list_model_lmlb = tmp_lm;
        mModels.add(ListVM);
    }

    // 项目报名列表数据处理
    public void addXMBMListView(int c_sort, String c_id, String c_linkid,
                                String c_userno, String c_name, String c_job, String c_compname,
                                String c_tel, String c_add, String c_date, String c_flag,
                                String c_remark, int tmp_lm) {
        // Builds a project sign-up row for case 16. The project link id goes to wxid, the job to
        // kyjf, the company to title, the phone to sdate, the address to edate and the flag to
        // istj.
        ListViewModel ListVM = new ListViewModel();
        ListVM.list_model_sort = c_sort;
        ListVM.list_model_id = c_id;
        ListVM.list_model_wxid = c_linkid;
        ListVM.list_model_user = c_userno;
        ListVM.list_model_username = c_name;
        ListVM.list_model_kyjf = c_job;
        ListVM.list_model_title = c_compname;
        ListVM.list_model_date = c_date;
        ListVM.list_model_sdate = c_tel;
        ListVM.list_model_edate = c_add;
        ListVM.list_model_istj = c_flag;
        ListVM.list_model_remark = c_remark;
        ListVM.list_model_lmlb = tmp_lm;

        mModels.add(ListVM);
    }

    public void addxmlyListView(int c_sort, String c_id,
                                String db_linkid, String c_userno, String c_username,
                                String c_userpic, String c_text, String c_date, int c_lm) {
        // Builds a comment row for the layout that cases 17 and 19 bind. The id of the item being
        // commented on is kept in list_model_wxid.
        ListViewModel ListVM = new ListViewModel();
        ListVM.list_model_sort = c_sort;
        ListVM.list_model_id = c_id;
        ListVM.list_model_wxid = db_linkid;
        ListVM.list_model_user = c_userno;
        ListVM.list_model_username = c_username;
        ListVM.list_model_userpic = c_userpic;
        ListVM.list_model_title = c_text;
        ListVM.list_model_date = c_date;
        ListVM.list_model_lmlb = c_lm;
        mModels.add(ListVM);
    }

    public void addCYQistListView(int c_sort, String db_id,
                                  String db_sort, String db_linkxm, String db_xxdesc,
                                  String db_uid, String db_username, String db_userpic,
                                  String db_usersex, String db_title, String db_text,
                                  String db_img, String db_img2, String db_img3, String db_date,
                                  String db_count, String db_plcount, String db_flag, int tmp_lm) {
        // Builds a circle post for case 18. db_xxdesc must parse as an integer, and a value above
        // 1 shows the hot tag. The body goes to remark and is stripped of HTML when shown. The
        // comment count goes to kyjf. A db_flag of "0" shows the isshow label.
        ListViewModel ListVM = new ListViewModel();

        ListVM.list_model_sort = c_sort;
        ListVM.list_model_id = db_id;
        ListVM.list_model_isfs = db_sort;
        ListVM.list_model_wxid = db_linkxm;
        ListVM.list_model_desc = Integer.valueOf(db_xxdesc);
        ListVM.list_model_user = db_uid;
        ListVM.list_model_username = db_username;
        ListVM.list_model_userpic = db_userpic;
        ListVM.list_model_usersex = db_usersex;
        ListVM.list_model_title = db_title;
        ListVM.list_model_remark = db_text;
        ListVM.list_model_pic = db_img;
        ListVM.list_model_pic2 = db_img2;
        ListVM.list_model_pic3 = db_img3;
        ListVM.list_model_date = db_date;

        ListVM.list_model_count = db_count;
        ListVM.list_model_kyjf = db_plcount;
        ListVM.list_model_isfx = db_flag;
        ListVM.list_model_lmlb = tmp_lm;
        mModels.add(ListVM);
    }

    public void addcyqlyListView(int c_sort, String c_id,
                                 String db_linkid, String c_userno, String c_username,
                                 String c_userpic, String c_text, String c_date, int c_lm) {
        // Stores the same slots as addxmlyListView. Cases 17 and 19 bind these slots identically.
        ListViewModel ListVM = new ListViewModel();
        ListVM.list_model_sort = c_sort;
        ListVM.list_model_id = c_id;
        ListVM.list_model_wxid = db_linkid;
        ListVM.list_model_user = c_userno;
        ListVM.list_model_username = c_username;
        ListVM.list_model_userpic = c_userpic;
        ListVM.list_model_title = c_text;
        ListVM.list_model_date = c_date;
        ListVM.list_model_lmlb = c_lm;
        mModels.add(ListVM);
    }

    public void clean() {
        // Drops every row, so getCount returns 0 from now on.
        this.mModels.clear();
    }

    public void clear(int position) {
        // Vector.remove shifts every later row down by one. Positions held elsewhere, such as the
        // keys of mApp.checkedMap, then point at the following row. An index outside 0..size-1
        // throws ArrayIndexOutOfBoundsException.
        this.mModels.remove(position);
    }

    @Override
    public int getCount() {
        return mModels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null past the end instead of throwing. A negative position still reaches
        // Vector.get and throws.
        return position >= getCount() ? null : mModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when a row is removed.
        return position;
    }

/**
 * Adapter that builds one list row per ListViewModel. list_model_sort chooses the layout and the
 * binding rules. A row whose key field is empty still gets a layout and a holder, but no field is
 * written to it.
 */
	// 根据元素索引值得到显示的视图
	public View getView(int index, View convertView, ViewGroup parent) {

		// Cleared so this row's holder can only come from this call's inflate or from the recycled
		// view's tag.
		list_holder = null;

		// Final so the listeners created below capture this row. Listeners are set again on every
		// bind, so a recycled view always acts on the row it currently shows.
		final ListViewModel c_model = mModels.get(index);

		// Each case inflates its layout only when convertView is null. Otherwise it takes the
		// holder from the tag without checking which layout built it, so every holder field a case
		// reads must exist in that recycled view.
		switch (c_model.list_model_sort) {

		case 1:

			// list_model_id must not be null; only its length is tested.
			if (c_model.list_model_id.length() != 0) {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater
							.inflate(R.layout.listmainview2, null);

					list_holder.vh_rlaymain = (RelativeLayout) convertView
							.findViewById(R.id.rlay_listmainview2);

					list_holder.vh_laytext = (LinearLayout) convertView
							.findViewById(R.id.Lay_listmainview2_text);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview2_pic);

					list_holder.vh_picbig = (ImageView) convertView
							.findViewById(R.id.img_listmainview2_picbig);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_bm);

					list_holder.vh_flaytb = (FrameLayout) convertView
							.findViewById(R.id.fLay_listmainview2_tstb);

					list_holder.vh_tbico = (ImageView) convertView
							.findViewById(R.id.img_listmainview2_tstb);

					list_holder.vh_layjf = (LinearLayout) convertView
							.findViewById(R.id.Lay_listmainview2_feng);

					list_holder.vh_kyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_kyjf);

					list_holder.vh_yyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_yyjf);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

				// Both buttons start hidden because a recycled row may have shown them. Later
				// checks turn btnshow back on where it applies.
				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_btnbm.setVisibility(View.GONE);

				list_holder.vh_title.setText(c_model.list_model_title);

				// Any lb outside 1 to 9 and 11 to 13, including 10, keeps this icon and the label
				// "其它".
				int tmp_ico = R.drawable.ico_qita;

				String tmp_sortname = "其它";

				// lb must be a decimal integer string, or Integer.valueOf throws.
				switch (Integer.valueOf(c_model.list_model_lb)) {

				case 1:
					tmp_ico = R.drawable.icon_lvyou;
					tmp_sortname = "旅游";
					break;

				case 2:
					tmp_ico = R.drawable.icon_qinggan;
					tmp_sortname = "情感";
					break;

				case 3:
					tmp_ico = R.drawable.ico_job;
					tmp_sortname = "职场";
					break;

				case 4:
					tmp_ico = R.drawable.icon_yule;
					tmp_sortname = "娱乐";
					break;

				case 5:
					tmp_ico = R.drawable.icon_xiaohua;
					tmp_sortname = "笑话";
					break;

				case 6:
					tmp_ico = R.drawable.ico_wenxue;
					tmp_sortname = "教育";
					break;

				case 7:
					tmp_ico = R.drawable.icon_meishi;
					tmp_sortname = "美食";
					break;

				case 8:
					tmp_ico = R.drawable.icon_jiankang;
					tmp_sortname = "健康";
					break;

				case 9:
					tmp_ico = R.drawable.icon_shenghuo;
					tmp_sortname = "生活";
					break;

				case 11:
					tmp_ico = R.drawable.ico_job;
					tmp_sortname = "营销";
					break;

				case 12:
					tmp_ico = R.drawable.icon_youxi;
					tmp_sortname = "游戏";
					break;

				case 13:
					tmp_ico = R.drawable.icon_shipin;
					tmp_sortname = "视频";
					break;

				}

				// Mode 3 shows the owner's read count and star date. Every other mode shows the
				// category, sharer and ad tag.
				if (c_model.list_model_lmlb == 3) {

					if (c_model.list_model_isfx.equalsIgnoreCase("1")) {

						list_holder.vh_content.setText("阅读数："
								+ c_model.list_model_count + "　↑");

					} else {

						list_holder.vh_content.setText("阅读数："
								+ c_model.list_model_count);

					}

					// In mode 3, a paid row (isms 1) shows the points button. An unpaid row offers
					// the promotion button, but only when the app's isadset flag is not "0".
					if (c_model.list_model_isms == 1) {

						list_holder.vh_btnshow.setVisibility(View.VISIBLE);

					} else {

						list_holder.vh_btnshow.setText("软文推广");

						if (mApp.c_cur_jf_isadset.equalsIgnoreCase("0")) {

							list_holder.vh_btnshow.setVisibility(View.GONE);

						} else {

							list_holder.vh_btnshow.setVisibility(View.VISIBLE);

						}

					}

					// desc 0 to 5 picks the number of stars. Any other value leaves vh_date with
					// whatever text the recycled row had.
					switch (c_model.list_model_desc) {

					case 0:
						list_holder.vh_date.setText("☆ "
								+ c_model.list_model_date);
						break;

					case 1:
						// At level 1, a paid row is prefixed with the waiting-to-go-online note.
						if (c_model.list_model_isms == 1) {

							list_holder.vh_date.setText("(等待上线)★ "
									+ c_model.list_model_date);

						} else {

							list_holder.vh_date.setText("★ "
									+ c_model.list_model_date);

						}

						break;

					case 2:
						list_holder.vh_date.setText("★★ "
								+ c_model.list_model_date);
						break;

					case 3:
						list_holder.vh_date.setText("★★★ "
								+ c_model.list_model_date);
						break;

					case 4:
						list_holder.vh_date.setText("★★★★ "
								+ c_model.list_model_date);
						break;

					case 5:
						list_holder.vh_date.setText("★★★★★ "
								+ c_model.list_model_date);
						break;

					}

				} else {

					// Names longer than five characters become their first five plus "...". The
					// blue span below uses this shortened length.
					String tmp_name = c_model.list_model_username;

					if (tmp_name.length() > 5) {

						tmp_name = tmp_name.substring(0, 5) + "...";

					}

					// isfx "1" adds the ↑ mark. Within each branch, an area name of two or more
					// characters on a paid row replaces the read count. Otherwise a read count of
					// "0" is left out.
					if (c_model.list_model_isfx.equalsIgnoreCase("1")) {

						if (c_model.list_model_areaname.length() > 1
								&& c_model.list_model_isms == 1) {

							tmp_info = "[" + tmp_sortname + "]分享者："
									+ tmp_name + "　投放区域："
									+ c_model.list_model_areaname + "　↑";

						} else {

                                                    if (c_model.list_model_count.equalsIgnoreCase("0")) {

                                                            tmp_info = "[" + tmp_sortname + "]分享者："
                                                                            + tmp_name + "　　↑";

                                                    } else {

                                                            tmp_info = "[" + tmp_sortname + "]分享者："
                                                                            + tmp_name + "　阅读:"
                                                                            + c_model.list_model_count + "　↑";

                                                    }

						}

					} else {

						if (c_model.list_model_areaname.length() > 1
								&& c_model.list_model_isms == 1) {

							tmp_info = "[" + tmp_sortname + "]分享者："
									+ tmp_name + "　投放区域："
									+ c_model.list_model_areaname;

						} else {

                                                    if (c_model.list_model_count.equalsIgnoreCase("0")) {

                                                            tmp_info = "[" + tmp_sortname + "]分享者：" + tmp_name + "　";

                                                    } else {

                                                            tmp_info = "[" + tmp_sortname + "]分享者：" + tmp_name + "　阅读:" + c_model.list_model_count;

                                                    }

						}

					}

					tmp_builder = new SpannableStringBuilder(tmp_info);

					// The prefix "[" + label + "]分享者：" is label length + 6 characters long, so the
					// blue span covers exactly the name. For label "旅游" (2) and a three-character
					// name, it spans 8 to 11.
					tmp_builder.setSpan(tmp_blueSpan,
							tmp_sortname.length() + 6, tmp_sortname.length()
									+ tmp_name.length() + 6,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					list_holder.vh_content.setText(tmp_builder);

					// Paid rows show the plain date. Unpaid rows add the blue ad tag only when
					// isadset is not "0".
					if (c_model.list_model_isms == 1) {

						list_holder.vh_date.setText(c_model.list_model_date);

					} else {

						if (mApp.c_cur_jf_isadset.equalsIgnoreCase("0")) {

							list_holder.vh_date.setText(c_model.list_model_date);

						} else {

							tmp_info = c_model.list_model_date + "　[植入广告]";

							tmp_builder = new SpannableStringBuilder(tmp_info);

							tmp_builder.setSpan(
									tmp_blueSpan,
									c_model.list_model_date.length() + 1,
									c_model.list_model_date.length() + 7,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							list_holder.vh_date.setText(tmp_builder);

						}

					}

				}

				// Paid rows show the points strip, the state icon and the highlight. Unpaid rows
				// reset all of these in the else branch.
				if (c_model.list_model_isms == 1) {

					list_holder.vh_kyjf.setText("总积分：" + c_model.list_model_kyjf
                                            + "　");

					// list_model_yyjf must parse as a float. A negative remaining balance is
					// printed as 0.
					if (Float.valueOf(c_model.list_model_yyjf) < 0) {

						list_holder.vh_yyjf.setText("剩余：0");

					} else {

						list_holder.vh_yyjf.setText("剩余："
								+ c_model.list_model_yyjf);

					}

					list_holder.vh_btnshow.setText("查看积分");

					list_holder.vh_layjf.setVisibility(View.VISIBLE);

					list_holder.vh_flaytb.setVisibility(View.VISIBLE);

					// Zero or less means the points are used up: black title, end icon and white
					// background. Otherwise the row gets a red title, the promotion icon and the
					// yellow highlight.
					if (Float.valueOf(c_model.list_model_yyjf) <= 0) {

						list_holder.vh_title.setTextColor(Color.BLACK);

						list_holder.vh_tbico.setImageResource(R.drawable.wz_end);

						list_holder.vh_laytext.setBackgroundColor(Color.WHITE);//复用的行不再突出显示

					} else {

						list_holder.vh_title.setTextColor(Color.RED);

						list_holder.vh_tbico.setImageResource(R.drawable.hd_yctg);

						// 突出显示

						list_holder.vh_laytext
								.setBackgroundColor(mContext.getResources()
										.getColor(R.color.yellow_5));

					}

					// Paid rows use the big picture, except in mode 3, which keeps the small one.
					if (c_model.list_model_lmlb == 3) {

						list_holder.vh_picbig.setVisibility(View.GONE);

						list_holder.vh_pic.setVisibility(View.VISIBLE);

					} else {

						list_holder.vh_picbig.setVisibility(View.VISIBLE);

						list_holder.vh_pic.setVisibility(View.GONE);

					}

				} else {

					// Unpaid rows get the VIP badge only when istj is "1" and the category is 12
					// or 13. Otherwise the badge area is hidden.
					if (c_model.list_model_istj.equalsIgnoreCase("1")
							&& (c_model.list_model_lb.equalsIgnoreCase("12") || c_model.list_model_lb
									.equalsIgnoreCase("13"))) {

						list_holder.vh_tbico.setImageResource(R.drawable.yx_vip);

						list_holder.vh_flaytb.setVisibility(View.VISIBLE);

					} else {

						list_holder.vh_flaytb.setVisibility(View.GONE);

					}

					list_holder.vh_title.setTextColor(Color.BLACK);

					list_holder.vh_layjf.setVisibility(View.GONE);

					// 不突出显示

					list_holder.vh_laytext.setBackgroundColor(Color.WHITE);

					list_holder.vh_picbig.setVisibility(View.GONE);

					list_holder.vh_pic.setVisibility(View.VISIBLE);

				}

				// A URL longer than one character is loaded. Otherwise the category icon chosen
				// above is shown. Both paths repeat the isms and lmlb test used for visibility, so
				// the image always lands on the visible view.
				if (c_model.list_model_pic.length() > 1) {

					if (c_model.list_model_isms == 1
							&& c_model.list_model_lmlb != 3) {

						ImageLoader.getInstance().displayImage(
								c_model.list_model_pic,
								list_holder.vh_picbig, mApp.universal_options_slt);

					} else {

						ImageLoader.getInstance().displayImage(
								c_model.list_model_pic, list_holder.vh_pic,
								mApp.universal_options_slt);

					}

				} else {

					if (c_model.list_model_isms == 1
							&& c_model.list_model_lmlb != 3) {

						list_holder.vh_picbig.setImageResource(tmp_ico);

					} else {

						list_holder.vh_pic.setImageResource(tmp_ico);

					}

				}

				// Opens the sharer's page: the user's own domain, or the public mobile domain if
				// that is empty, plus "/bk/" and the row's user id. Zoom and share are both off.
				list_holder.vh_content.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						String tmp_weburl = mApp.c_cur_user_domain;

						if (tmp_weburl.length() == 0) {

							tmp_weburl = mApp.c_pub_webdomain_m;

						}

						String tmp_url = tmp_weburl + "/bk/"
								+ c_model.list_model_user;

						callopenweb(tmp_url, 0, 0, tmp_url, "", "");

					}

				});

				// The button plays one of two roles set above: the promotion offer (mode 3,
				// unpaid) or the points history.
				list_holder.vh_btnshow.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						if (c_model.list_model_lmlb == 3
								&& c_model.list_model_isms == 0) {

							Dialog dialog = new AlertDialog.Builder(mContext)
									.setTitle(R.string.hello)
									.setMessage("设置软文推广有偿文章需2000个积分，设置成功后，只需等待审核上线即可，是否继续？")
									.setPositiveButton(R.string.queren_btn,
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,
														int which) {
	
													// c_pub_userjf_count must parse as a float. Below
													// 2000, the points page UserHBDH opens. Otherwise
													// load_Thread(3) posts the promotion, which on
													// success takes 2000 off the stored balance.
													if (Float.valueOf(mApp.c_pub_userjf_count) < 2000) {
	
														// 跳转领取积分页
	
														Intent mainIntent = new Intent();
	
														mainIntent.setClass(mContext,
	
														UserHBDH.class);
	
														mContext.startActivity(mainIntent);
	
													} else {
	
														load_Thread(3,
	
														c_model.list_model_id,
	
														c_model.list_model_user);
	
													}
	
												}
	
											})
	
									.setNegativeButton(R.string.quxiao_btn,
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,
														int whichButton) {
	
												}
	
											}).create();
	
							dialog.show();
	
						} else {
	
							// Points history opens UserFeng for this article with c_sort "1" and
							// c_fs 2.
							Intent mainIntent = new Intent();
	
							mainIntent.setClass(mContext, UserFeng.class);
	
							Bundle bundle = new Bundle();
	
							bundle.putString("c_id", c_model.list_model_id);
	
							bundle.putString("c_title", "以上是这篇文章积分消耗情况");
	
							bundle.putString("c_sort", "1");
	
							bundle.putInt("c_fs", 2);
	
							mainIntent.putExtras(bundle);
	
							mContext.startActivity(mainIntent);
	
						}

					}
				});

			} else {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater
							.inflate(R.layout.listmainview2, null);

					list_holder.vh_rlaymain = (RelativeLayout) convertView
							.findViewById(R.id.rlay_listmainview2);

					list_holder.vh_laytext = (LinearLayout) convertView
							.findViewById(R.id.Lay_listmainview2_text);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview2_pic);

					list_holder.vh_picbig = (ImageView) convertView
							.findViewById(R.id.img_listmainview2_picbig);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_bm);

					list_holder.vh_flaytb = (FrameLayout) convertView
							.findViewById(R.id.fLay_listmainview2_tstb);

					list_holder.vh_tbico = (ImageView) convertView
							.findViewById(R.id.img_listmainview2_tstb);

					list_holder.vh_layjf = (LinearLayout) convertView
							.findViewById(R.id.Lay_listmainview2_feng);

					list_holder.vh_kyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_kyjf);

					list_holder.vh_yyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_yyjf);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

			}

			break;

		case 2:

			if (c_model.list_model_id.length() != 0) {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater
							.inflate(R.layout.listmainview2, null);

					list_holder.vh_rlaymain = (RelativeLayout) convertView
							.findViewById(R.id.rlay_listmainview2);

					list_holder.vh_laytext = (LinearLayout) convertView
							.findViewById(R.id.Lay_listmainview2_text);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview2_pic);

					list_holder.vh_picbig = (ImageView) convertView
							.findViewById(R.id.img_listmainview2_picbig);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_bm);

					list_holder.vh_flaytb = (FrameLayout) convertView
							.findViewById(R.id.fLay_listmainview2_tstb);

					list_holder.vh_tbico = (ImageView) convertView
							.findViewById(R.id.img_listmainview2_tstb);

					list_holder.vh_layjf = (LinearLayout) convertView
							.findViewById(R.id.Lay_listmainview2_feng);

					list_holder.vh_kyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_kyjf);

					list_holder.vh_yyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_yyjf);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

				// Both buttons start hidden because the view may be recycled. Mode 3 turns them
				// back on below.
				list_holder.vh_btnbm.setVisibility(View.GONE);

				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_title.setText(c_model.list_model_title);

				String tmp_enddate = c_model.list_model_edate;

				// A single date is shown when the end date equals the start, is empty, or is
				// either 1900-1-1 form. Otherwise the text reads start~end.
				if (tmp_enddate.equalsIgnoreCase(c_model.list_model_sdate)
						|| tmp_enddate.length() == 0
						|| tmp_enddate.equalsIgnoreCase("1900-1-1")
						|| tmp_enddate.equalsIgnoreCase("1900-01-01")) {

					tmp_enddate = c_model.list_model_sdate;

					list_holder.vh_content.setText("活动时间：" + tmp_enddate);

				} else {

					list_holder.vh_content.setText("活动时间："
							+ c_model.list_model_sdate + "~"
							+ c_model.list_model_edate);

				}

				if (mApp.compare_date(c_model.list_model_edate,
						mApp.GetNowDate(2)) == -1) {

					list_holder.vh_flaytb.setVisibility(View.VISIBLE);

				} else {

					list_holder.vh_flaytb.setVisibility(View.GONE);

				}

				// Cleared so that rows outside mode 3 do not keep a recycled date.
				list_holder.vh_date.setText("");

				// In mode 3, the sign-up button follows isfs "1", paid rows show the points
				// button, and desc 0 to 5 picks the stars.
				if (c_model.list_model_lmlb == 3) {

					if (c_model.list_model_isfs.equalsIgnoreCase("1")) {

						list_holder.vh_btnbm.setVisibility(View.VISIBLE);

					} else {

						list_holder.vh_btnbm.setVisibility(View.GONE);

					}

					if (c_model.list_model_isms == 1) {

						list_holder.vh_btnshow.setVisibility(View.VISIBLE);

					}

					switch (c_model.list_model_desc) {

					case 0:
						list_holder.vh_date.setText("☆ "
								+ c_model.list_model_date);
						break;

					case 1:
						list_holder.vh_date.setText("★ "
								+ c_model.list_model_date);
						break;

					case 2:
						list_holder.vh_date.setText("★★ "
								+ c_model.list_model_date);
						break;

					case 3:
						list_holder.vh_date.setText("★★★ "
								+ c_model.list_model_date);
						break;

					case 4:
						list_holder.vh_date.setText("★★★★ "
								+ c_model.list_model_date);
						break;

					case 5:
						list_holder.vh_date.setText("★★★★★ "
								+ c_model.list_model_date);
						break;

					}

				} else {

					list_holder.vh_btnbm.setVisibility(View.GONE);

					list_holder.vh_btnshow.setVisibility(View.GONE);

				}

				// Paid rows get a red title, the points strip, and the state icon and highlight by
				// remaining points. Unlike case 1, the remaining value is printed as is, even when
				// it is negative.
				if (c_model.list_model_isms == 1) {

					list_holder.vh_title.setTextColor(Color.RED);

					list_holder.vh_kyjf.setText("总积分：" + c_model.list_model_kyjf
                                            + "　");

					list_holder.vh_yyjf.setText("剩余：" + c_model.list_model_yyjf);

					list_holder.vh_btnshow.setText("查看积分");

					list_holder.vh_layjf.setVisibility(View.VISIBLE);

					list_holder.vh_flaytb.setVisibility(View.VISIBLE);

					// list_model_yyjf must parse as a float.
					if (Float.valueOf(c_model.list_model_yyjf) <= 0) {

						list_holder.vh_tbico.setImageResource(R.drawable.wz_end);

						list_holder.vh_laytext.setBackgroundColor(Color.WHITE);//复用的行不再突出显示

					} else {

						list_holder.vh_tbico.setImageResource(R.drawable.hd_yctg);

						// 突出显示

						list_holder.vh_laytext
								.setBackgroundColor(mContext.getResources()
										.getColor(R.color.yellow_5));

					}

					if (c_model.list_model_lmlb == 3) {

						list_holder.vh_picbig.setVisibility(View.GONE);

						list_holder.vh_pic.setVisibility(View.VISIBLE);

					} else {

						list_holder.vh_picbig.setVisibility(View.VISIBLE);

						list_holder.vh_pic.setVisibility(View.GONE);

					}

				} else {

					list_holder.vh_title.setTextColor(Color.BLACK);

					// 隐藏积分区

					list_holder.vh_layjf.setVisibility(View.GONE);

					list_holder.vh_flaytb.setVisibility(View.GONE);

					// 不突出显示

					list_holder.vh_laytext.setBackgroundColor(Color.WHITE);

					list_holder.vh_btnshow.setVisibility(View.GONE);

					list_holder.vh_picbig.setVisibility(View.GONE);

					list_holder.vh_pic.setVisibility(View.VISIBLE);

				}

				int tmp_ico = R.drawable.ico_qita;

				// Events use their own icon table. lb must parse as an integer, and values outside
				// 1 to 6 keep the generic icon.
				switch (Integer.valueOf(c_model.list_model_lb)) {

				case 1:
					tmp_ico = R.drawable.icon_lvyou;
					break;

				case 2:
					tmp_ico = R.drawable.icon_shenghuo;
					break;

				case 3:
					tmp_ico = R.drawable.icon_jiankang;
					break;

				case 4:
					tmp_ico = R.drawable.icon_xiaohua;
					break;

				case 5:
					tmp_ico = R.drawable.icon_zijia;
					break;

				case 6:
					tmp_ico = R.drawable.icon_yule;
					break;

				}

				if (c_model.list_model_pic.length() > 1) {

					if (c_model.list_model_isms == 1
							&& c_model.list_model_lmlb != 3) {

						ImageLoader.getInstance().displayImage(
								c_model.list_model_pic,
								list_holder.vh_picbig, mApp.universal_options_slt);

					} else {

						ImageLoader.getInstance().displayImage(
								c_model.list_model_pic, list_holder.vh_pic,
								mApp.universal_options_slt);

					}

				} else {

					if (c_model.list_model_isms == 1
							&& c_model.list_model_lmlb != 3) {

						list_holder.vh_picbig.setImageResource(tmp_ico);

					} else {

						list_holder.vh_pic.setImageResource(tmp_ico);

					}

				}

				// Opens the event's sign-up list in ListmainHDBM with the event id and title.
				list_holder.vh_btnbm.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						Intent mainIntent = new Intent();

						mainIntent.setClass(mContext, ListmainHDBM.class);

						Bundle bundle = new Bundle();

						bundle.putString("c_id", c_model.list_model_id);

						bundle.putString("c_title", c_model.list_model_title);

						mainIntent.putExtras(bundle);

						mContext.startActivity(mainIntent);

					}
				});

				// Event points history uses c_sort "2", where the article list uses "1".
				list_holder.vh_btnshow.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						Intent mainIntent = new Intent();

						mainIntent.setClass(mContext, UserFeng.class);

						Bundle bundle = new Bundle();

						bundle.putString("c_id", c_model.list_model_id);

						bundle.putString("c_title", "以上是这个活动积分消耗情况");

						bundle.putString("c_sort", "2");

						bundle.putInt("c_fs", 2);

						mainIntent.putExtras(bundle);

						mContext.startActivity(mainIntent);

					}
				});

			} else {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater
							.inflate(R.layout.listmainview2, null);

					list_holder.vh_rlaymain = (RelativeLayout) convertView
							.findViewById(R.id.rlay_listmainview2);

					list_holder.vh_laytext = (LinearLayout) convertView
							.findViewById(R.id.Lay_listmainview2_text);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview2_pic);

					list_holder.vh_picbig = (ImageView) convertView
							.findViewById(R.id.img_listmainview2_picbig);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_bm);

					list_holder.vh_flaytb = (FrameLayout) convertView
							.findViewById(R.id.fLay_listmainview2_tstb);

					list_holder.vh_tbico = (ImageView) convertView
							.findViewById(R.id.img_listmainview2_tstb);

					list_holder.vh_layjf = (LinearLayout) convertView
							.findViewById(R.id.Lay_listmainview2_feng);

					list_holder.vh_kyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_kyjf);

					list_holder.vh_yyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_yyjf);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

			}

			break;

		case 5:

			if (c_model.list_model_id.length() != 0) {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainviewrw,
							null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainviewrw_pic);// 图像

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_title);// 任务标题

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_username);// 任务发布者

					list_holder.vh_kyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_xsje);// 悬赏金额

					list_holder.vh_yyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_rwfy);// 任务费用

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_sdate);// 右边发布时间

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_tjs);// 人气

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_audit);// 审核信息

					list_holder.vh_arrow = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_rwzt);// 任务状态

					list_holder.vh_tbico = (ImageView) convertView
							.findViewById(R.id.img_listmainviewrw_ztop);// 置顶

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

				list_holder.vh_title.setText(c_model.list_model_title);// 任务标题

				list_holder.vh_content.setText(c_model.list_model_username);// 任务发布者

				// "悬赏金额：" is five characters, so the red span covers only the amount. For amount
				// "50" it spans 5 to 7.
				tmp_builder = new SpannableStringBuilder("悬赏金额："
						+ c_model.list_model_monery + " 元");

				tmp_builder.setSpan(tmp_redSpan, 5, 5
						+ c_model.list_model_monery.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				list_holder.vh_kyjf.setText(tmp_builder);// 悬赏金额

				tmp_builder = new SpannableStringBuilder("每任务："
						+ c_model.list_model_price + " 元");

				// "每任务：" is four characters, so for amount "2" the red span covers 4 to 5.
				tmp_builder.setSpan(tmp_redSpan, 4, 4
						+ c_model.list_model_price.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				list_holder.vh_yyjf.setText(tmp_builder);// 任务费用

				list_holder.vh_date.setText("需要稿件：" + c_model.list_model_kyjf);

				list_holder.vh_btnbm.setText("人气：" + c_model.list_model_count
						+ " ");

				// The status label, both amounts, the reason text and the pin icon are reset
				// first, because a recycled row may have changed any of them.
				list_holder.vh_arrow.setVisibility(View.GONE);

				list_holder.vh_kyjf.setVisibility(View.VISIBLE);

				list_holder.vh_yyjf.setVisibility(View.VISIBLE);

				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_tbico.setVisibility(View.GONE);

				// In mode 3 the owner sees the state, and "done" wins over the review state. A
				// rejected task hides both amounts and shows the reason in vh_btnshow. Outside
				// mode 3, only the done label can appear.
				if (c_model.list_model_lmlb == 3) {

					if (c_model.list_model_istj.equalsIgnoreCase("1")) {

						list_holder.vh_arrow.setText("已完成");

						list_holder.vh_arrow.setVisibility(View.VISIBLE);

					} else {

						if (c_model.list_model_isfs.equalsIgnoreCase("1")) {

							list_holder.vh_arrow.setText("已审核");

							// This visibility does not last: the ownership check below sets the
							// pin icon's visibility again for every row.
							list_holder.vh_tbico.setVisibility(View.VISIBLE);

						} else if (c_model.list_model_isfs.equalsIgnoreCase("2")) {

							list_holder.vh_arrow.setText("未通过");

							list_holder.vh_btnshow.setText("审核未通过原因："
									+ c_model.list_model_remark);

							list_holder.vh_kyjf.setVisibility(View.GONE);

							list_holder.vh_yyjf.setVisibility(View.GONE);

							list_holder.vh_btnshow.setVisibility(View.VISIBLE);

						} else {

							list_holder.vh_arrow.setText("未审核");

						}

						list_holder.vh_arrow.setVisibility(View.VISIBLE);

					}

				} else if (c_model.list_model_istj.equalsIgnoreCase("1")) {

					list_holder.vh_arrow.setText("已完成");

					list_holder.vh_arrow.setVisibility(View.VISIBLE);

				}

				// The task picture is preferred, then the poster's photo, then the default cell
				// icon. Loaded bitmaps are drawn through CircleDrawable. The default icon stands
				// in while loading, on failure and for a null bitmap.
				if (c_model.list_model_pic.length() > 1) {

					ImageLoader.getInstance().displayImage(
							c_model.list_model_pic, list_holder.vh_pic,
							mApp.universal_options_slt,
							new ImageLoadingListener() {

								public void onLoadingCancelled(String imageUri, View view) {

								}

								public void onLoadingComplete(String imageUri, View view,
										Bitmap bitmap) {

									ImageView tmp_image = (ImageView) view;

									if (bitmap != null) {

										tmp_image.setImageDrawable(new CircleDrawable(bitmap, 0));

									} else {

										tmp_image.setImageResource(R.drawable.yx_rw_cell);

									}

								}

								public void onLoadingFailed(String imageUri, View view,
										FailReason failReason) {

									((ImageView) view)
											.setImageResource(R.drawable.yx_rw_cell);

								}

								public void onLoadingStarted(String imageUri, View view) {

									((ImageView) view)
											.setImageResource(R.drawable.yx_rw_cell);

								}

							});

				} else if (c_model.list_model_userpic.length() > 1) {

					ImageLoader.getInstance().displayImage(
							c_model.list_model_userpic, list_holder.vh_pic,
							mApp.universal_options_slt,
							new ImageLoadingListener() {

								public void onLoadingCancelled(String imageUri, View view) {

								}

								public void onLoadingComplete(String imageUri, View view,
										Bitmap bitmap) {

									ImageView tmp_image = (ImageView) view;

									if (bitmap != null) {

										tmp_image.setImageDrawable(new CircleDrawable(bitmap, 0));

									} else {

										tmp_image.setImageResource(R.drawable.yx_rw_cell);

									}

								}

								public void onLoadingFailed(String imageUri, View view,
										FailReason failReason) {

									((ImageView) view)
											.setImageResource(R.drawable.yx_rw_cell);

								}

								public void onLoadingStarted(String imageUri, View view) {

									((ImageView) view)
											.setImageResource(R.drawable.yx_rw_cell);

								}

							});

				} else {

					list_holder.vh_pic.setImageResource(R.drawable.yx_rw_cell);

				}

				// The pin icon appears only on the current user's own tasks. An empty
				// list_model_user never matches.
				if (c_model.list_model_user.length() > 0
						&& c_model.list_model_user
								.equalsIgnoreCase(mApp.c_pub_cur_user)) {

					list_holder.vh_tbico.setVisibility(View.VISIBLE);

				} else {

					list_holder.vh_tbico.setVisibility(View.GONE);

				}

				list_holder.vh_tbico.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						// VIP levels "1" and "2" may pin: a toast warns about the two-hour limit
						// and load_Thread(2) posts the request. Everyone else gets the VIP offer
						// dialog.
						if (mApp.c_pub_cur_uservip.equalsIgnoreCase("1")
								|| mApp.c_pub_cur_uservip.equalsIgnoreCase("2")) {

							mApp.showpubToast("置顶操作后两个小时内不能再进行置顶操作！");

							// 置顶

							load_Thread(2, c_model.list_model_id,
									c_model.list_model_user);

						} else {

							jumpuservipdialog();

						}

					}
				});

			} else {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainviewrw,
							null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainviewrw_pic);// 图像

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_title);// 任务标题

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_username);// 任务发布者

					list_holder.vh_kyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_xsje);// 悬赏金额

					list_holder.vh_yyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_rwfy);// 任务费用

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_sdate);// 右边发布时间

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_tjs);// 人气

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_audit);// 审核信息

					list_holder.vh_arrow = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_rwzt);// 任务状态

					list_holder.vh_tbico = (ImageView) convertView
							.findViewById(R.id.img_listmainviewrw_ztop);// 置顶

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

			}

			break;

		case 12:// 段子

			if (c_model.list_model_id.length() != 0) {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainviewdz,
							null);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainviewdz_title);// 标题

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainviewdz_sort);// 类型

					list_holder.vh_kyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainviewdz_fz);// 复制

					list_holder.vh_yyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainviewdz_ct);// 分享

					list_holder.vh_arrow = (TextView) convertView
							.findViewById(R.id.txt_listmainviewdz_jt);// 插图

					list_holder.vh_flaytb = (FrameLayout) convertView
							.findViewById(R.id.fLay_listmainviewdz_tstb);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

				// The title must be non-empty, because the spans cover characters 0 to 1. The
				// first character is drawn red at 60 px.
				tmp_info = c_model.list_model_title;

				tmp_builder = new SpannableStringBuilder(tmp_info);

				tmp_builder.setSpan(tmp_redSpan, 0, 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				tmp_builder.setSpan(new AbsoluteSizeSpan(60),
						0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				list_holder.vh_title.setText(tmp_builder);// 标题

				tmp_info = "笑话";

				// lb must parse as an integer. Type 0, and any value outside 1 to 5, keeps the
				// default "笑话".
				switch (Integer.valueOf(c_model.list_model_lb)) {

				case 1:
					tmp_info = "情话";
					break;

				case 2:
					tmp_info = "祝福";
					break;

				case 3:
					tmp_info = "伤心";
					break;

				case 4:
					tmp_info = "励志";
					break;

				case 5:
					tmp_info = "骂人";
					break;

				}

				list_holder.vh_content.setText(tmp_info);// 类型

				// istj "2" marks a joke for members only and shows its badge.
				if (c_model.list_model_istj.equalsIgnoreCase("2")) {

					list_holder.vh_flaytb.setVisibility(View.VISIBLE);

				} else {

					list_holder.vh_flaytb.setVisibility(View.GONE);

				}

				// The copy, share and picture buttons share one gate. A joke with istj "2" needs
				// VIP level 1, 2, 3, 5 or 6, and any other joke is open to all. A blocked user
				// gets a dialog whose text depends on c_cur_jf_isktsy; its positive button calls
				// mApp.readjumpuservip.
				list_holder.vh_kyjf.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						boolean tmp_f = false;

						if (c_model.list_model_istj.equalsIgnoreCase("2")) {

							if (mApp.c_pub_cur_uservip.equalsIgnoreCase("1")
									|| mApp.c_pub_cur_uservip
											.equalsIgnoreCase("2")
									|| mApp.c_pub_cur_uservip
											.equalsIgnoreCase("3")
									|| mApp.c_pub_cur_uservip
											.equalsIgnoreCase("5")
									|| mApp.c_pub_cur_uservip
											.equalsIgnoreCase("6")) {

								tmp_f = true;

							}

						} else {

							tmp_f = true;

						}

						if (!tmp_f) {

							String tmp_hint = "对不起，该段子只有VIP会员才能复制分享！";

							if (mApp.c_cur_jf_isktsy.equalsIgnoreCase("1")) {

								tmp_hint = "对不起，该段子只有普通会员才能复制分享！";

							}

							Dialog dialog = new AlertDialog.Builder(mContext)
									.setTitle(R.string.hint_title)
									.setMessage(tmp_hint)
									.setPositiveButton("去了解一下，查看",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,
														int which) {
	
													mApp.readjumpuservip(mContext,mApp.c_cur_jf_isktsy);
	
												}
	
											})
	
									.setNegativeButton("以后再说，取消",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,
														int whichButton) {
	
												}
	
											}).create();

							dialog.show();

						} else {

							// Copies the plain title, without the spans, through the android.text
							// ClipboardManager.
							ClipboardManager clip = (ClipboardManager) mContext
									.getSystemService(Context.CLIPBOARD_SERVICE);

							clip.setText(c_model.list_model_title);

							mApp.showpubDialog(mContext, "提示",
									"段子已复制到剪切板中，请打开微信去发给朋友或朋友圈即可。");

						}

					}
				});

				// Sharing uses the same gate as copying.
				list_holder.vh_yyjf.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						boolean tmp_f = false;

						if (c_model.list_model_istj.equalsIgnoreCase("2")) {

							if (mApp.c_pub_cur_uservip.equalsIgnoreCase("1")
									|| mApp.c_pub_cur_uservip
											.equalsIgnoreCase("2")
									|| mApp.c_pub_cur_uservip
											.equalsIgnoreCase("3")
									|| mApp.c_pub_cur_uservip
											.equalsIgnoreCase("5")
									|| mApp.c_pub_cur_uservip
											.equalsIgnoreCase("6")) {

								tmp_f = true;

							}

						} else {

							tmp_f = true;

						}

						if (!tmp_f) {

							String tmp_hint = "对不起，该段子只有VIP会员才能直接分享！";

							if (mApp.c_cur_jf_isktsy.equalsIgnoreCase("1")) {

								tmp_hint = "对不起，该段子只有普通会员才能直接分享！";

							}

							Dialog dialog = new AlertDialog.Builder(mContext)
									.setTitle(R.string.hint_title)
									.setMessage(tmp_hint)
									.setPositiveButton("去了解一下，查看",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,
														int which) {
	
													mApp.readjumpuservip(mContext,mApp.c_cur_jf_isktsy);
	
												}
	
											})
	
									.setNegativeButton("以后再说，取消",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,
														int whichButton) {
	
												}
	
											}).create();

							dialog.show();

						} else {

							// 分享

							mApp.showpubToast("正在打开微信朋友圈，请稍等...");

							mApp.showpubToast("正在打开微信朋友圈，请稍等...");

							mApp.showpubToast("正在打开微信朋友圈，请稍等...");

							// Sends the cached icon with the joke as caption.
							// savetodzcountdata("29") runs next even when readxtwxshare returned
							// before starting the share.
							readxtwxshare(c_model.list_model_title);

							savetodzcountdata(
									"29",
									c_model.list_model_id,
									mApp.c_pub_cur_user);
						}

					}
				});

				// Picture sharing hands the joke text to ClipDZPic under c_go_text.
				list_holder.vh_arrow.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						boolean tmp_f = false;

						if (c_model.list_model_istj.equalsIgnoreCase("2")) {

							if (mApp.c_pub_cur_uservip.equalsIgnoreCase("1")
									|| mApp.c_pub_cur_uservip
											.equalsIgnoreCase("2")
									|| mApp.c_pub_cur_uservip
											.equalsIgnoreCase("3")
									|| mApp.c_pub_cur_uservip
											.equalsIgnoreCase("5")
									|| mApp.c_pub_cur_uservip
											.equalsIgnoreCase("6")) {

								tmp_f = true;

							}

						} else {

							tmp_f = true;

						}

						if (!tmp_f) {

							String tmp_hint = "对不起，该段子只有VIP会员才能插图分享！";

							if (mApp.c_cur_jf_isktsy.equalsIgnoreCase("1")) {

								tmp_hint = "对不起，该段子只有普通会员才能插图分享！";

							}

							Dialog dialog = new AlertDialog.Builder(mContext)
									.setTitle(R.string.hint_title)
									.setMessage(tmp_hint)
									.setPositiveButton("去了解一下，查看",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,
														int which) {
	
													mApp.readjumpuservip(mContext,mApp.c_cur_jf_isktsy);
	
												}
	
											})
	
									.setNegativeButton("以后再说，取消",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,
														int whichButton) {
	
												}
	
											}).create();

							dialog.show();

						} else {

							// 转到内容中转

							Intent mainIntent = new Intent();

							Bundle bundle = new Bundle();

							mainIntent.setClass(mContext, ClipDZPic.class);

							bundle.putString("c_go_text", c_model.list_model_title);

							mainIntent.putExtras(bundle);

							mContext.startActivity(mainIntent);

						}

					}
				});

			} else {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainviewdz,
							null);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainviewdz_title);// 标题

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainviewdz_sort);// 类型

					list_holder.vh_kyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainviewdz_fz);// 复制

					list_holder.vh_yyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainviewdz_ct);// 分享

					list_holder.vh_arrow = (TextView) convertView
							.findViewById(R.id.txt_listmainviewdz_jt);// 插图

					list_holder.vh_flaytb = (FrameLayout) convertView
							.findViewById(R.id.fLay_listmainviewdz_tstb);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

			}

			break;

		case 14:

			// This case keys on list_model_user instead of the id.
			if (c_model.list_model_user.length() != 0) {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainviewrw,
							null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainviewrw_pic);// 图像

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_username);

					list_holder.vh_layjf = (LinearLayout) convertView
							.findViewById(R.id.Lay_listmainviewrw_rwfy);

					list_holder.vh_kyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_xsje);// 悬赏金额

					list_holder.vh_yyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_rwfy);// 任务费用

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_sdate);// 右边发布时间

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_tjs);// 人气

					list_holder.vh_laytext = (LinearLayout) convertView
							.findViewById(R.id.lay_listmainviewrw_grade);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_audit);// 审核信息

					list_holder.vh_arrow = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_rwzt);// 任务状态

					list_holder.vh_chk = (CheckedTextView) convertView
							.findViewById(R.id.chk_listmainviewrw);

					list_holder.vh_bottom = (LinearLayout) convertView
							.findViewById(R.id.Lay_listmainviewrw_bottom);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

				// The bottom bar, fee strip, status label, audit text and check box start hidden
				// on each bind.
				list_holder.vh_bottom.setVisibility(View.GONE);

				list_holder.vh_layjf.setVisibility(View.GONE);

				list_holder.vh_arrow.setVisibility(View.GONE);

				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_chk.setVisibility(View.GONE);

				// The null test comes first because unboxing a null Boolean throws.
				if (mApp.checkedMap.get(index) != null
						&& mApp.checkedMap.get(index)) {// 如果当前的行正好是选中的行，就更改CheckedTextView的选中状态

					list_holder.vh_chk.setChecked(true);

				} else {

					list_holder.vh_chk.setChecked(false);

				}

				// isfs "2" shows the view label with only the sex field as title. Otherwise the id
				// is masked: beyond seven characters, only the first seven are kept plus "****",
				// so "12345678901" shows as "1234567****". The check box appears when the id has
				// two or more characters.
				if (c_model.list_model_isfs.equalsIgnoreCase("2")) {

					list_holder.vh_arrow.setText("查看");

					list_holder.vh_arrow
							.setBackgroundResource(R.drawable.plugin_camera_filenum);

					list_holder.vh_arrow.setVisibility(View.VISIBLE);

					list_holder.vh_title.setText(c_model.list_model_usersex);

				} else {

					if (c_model.list_model_id.length() > 1) {

						list_holder.vh_chk.setVisibility(View.VISIBLE);

					}

					if (c_model.list_model_id.length() > 7) {

						list_holder.vh_title.setText(c_model.list_model_usersex
								+ "　" + c_model.list_model_id.substring(0, 7)
								+ "****");

					} else {

						list_holder.vh_title.setText(c_model.list_model_usersex
								+ "　" + c_model.list_model_id);

					}

				}

				list_holder.vh_content.setText(c_model.list_model_username);// 用户名

				// A photo URL longer than one character loads as a circle. Otherwise, and while
				// loading or on failure, the no_person_c icon shows.
				if (c_model.list_model_userpic.length() > 1) {

					ImageLoader.getInstance().displayImage(
							c_model.list_model_userpic, list_holder.vh_pic,
							mApp.universal_options_slt,
							new ImageLoadingListener() {

								public void onLoadingCancelled(String imageUri, View view) {

								}

								public void onLoadingComplete(String imageUri, View view,
										Bitmap bitmap) {

									ImageView tmp_image = (ImageView) view;

									if (bitmap != null) {

										tmp_image.setImageDrawable(new CircleDrawable(bitmap, 0));

									} else {

										tmp_image.setImageResource(R.drawable.no_person_c);

									}

								}

								public void onLoadingFailed(String imageUri, View view,
										FailReason failReason) {

									((ImageView) view)
											.setImageResource(R.drawable.no_person_c);

								}

								public void onLoadingStarted(String imageUri, View view) {

									((ImageView) view)
											.setImageResource(R.drawable.no_person_c);

								}

							});

				} else {

					list_holder.vh_pic.setImageResource(R.drawable.no_person_c);

				}

			} else {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainviewrw,
							null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainviewrw_pic);// 图像

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_username);

					list_holder.vh_layjf = (LinearLayout) convertView
							.findViewById(R.id.Lay_listmainviewrw_rwfy);

					list_holder.vh_kyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_xsje);// 悬赏金额

					list_holder.vh_yyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_rwfy);// 任务费用

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_sdate);// 右边发布时间

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_tjs);// 人气

					list_holder.vh_laytext = (LinearLayout) convertView
							.findViewById(R.id.lay_listmainviewrw_grade);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_audit);// 审核信息

					list_holder.vh_arrow = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_rwzt);// 任务状态

					list_holder.vh_chk = (CheckedTextView) convertView
							.findViewById(R.id.chk_listmainviewrw);

					list_holder.vh_bottom = (LinearLayout) convertView
							.findViewById(R.id.Lay_listmainviewrw_bottom);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

			}

			break;

		case 16:

			if (c_model.list_model_id.length() != 0) {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainview, null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview_pic);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview_bm);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_btnbm.setVisibility(View.GONE);

				// istj "2" shows the chosen mark. "1" and any other value show the arrow.
				if (c_model.list_model_istj.equalsIgnoreCase("1")) {

					list_holder.vh_pic.setImageResource(R.drawable.nav_next);

				} else if (c_model.list_model_istj.equalsIgnoreCase("2")) {

					list_holder.vh_pic
							.setImageResource(R.drawable.plugin_camera_choosed);

				} else {

					list_holder.vh_pic.setImageResource(R.drawable.nav_next);

				}

				// The title joins the name, job and company. The content adds the phone, address,
				// remark and date from the reused slots.
				list_holder.vh_title.setText(c_model.list_model_username + "　"
						+ c_model.list_model_kyjf + "　"
						+ c_model.list_model_title);

				list_holder.vh_content.setText("电话："
						+ c_model.list_model_sdate + "　地址："
						+ c_model.list_model_edate + "\n"
						+ c_model.list_model_remark + "("
						+ c_model.list_model_date + ")");

			} else {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainview, null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview_pic);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview_bm);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

			}

			break;

		case 6:

			if (c_model.list_model_id.length() != 0) {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.renwugjlistview,
							null);

					list_holder.vh_picbig = (ImageView) convertView
							.findViewById(R.id.img_renwugjlistview_userlogo);// 用户头像

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_renwugjlistview_user);// 用户名

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_renwugjlistview_sex);// 用户性别

					list_holder.vh_tbico = (ImageView) convertView
							.findViewById(R.id.img_renwugjlistview_sex);// 性别图像

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_renwugjlistview_date);// 发布时间

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_renwugjlistview_title);// 文章内容

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_renwugjlistview_pic);// 第一张图像

					list_holder.vh_pic2 = (ImageView) convertView
							.findViewById(R.id.img_renwugjlistview_pic2);// 第二张图像

					list_holder.vh_pic3 = (ImageView) convertView
							.findViewById(R.id.img_renwugjlistview_pic3);// 第三张图像

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_renwugjlistview_audit);// 审核状态

					list_holder.vh_chk = (CheckedTextView) convertView
							.findViewById(R.id.chk_renwugjlistview);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

				// The avatar is loaded without a length check, using the gray options. A
				// CircleDrawable replaces the placeholder once a bitmap arrives.
				ImageLoader.getInstance().displayImage(c_model.list_model_userpic,
						list_holder.vh_picbig, mApp.universal_options_slt_gr,
						new ImageLoadingListener() {

							public void onLoadingCancelled(String imageUri, View view) {

							}

							public void onLoadingComplete(String imageUri, View view,
									Bitmap bitmap) {

								ImageView tmp_image = (ImageView) view;

								if (bitmap != null) {

									tmp_image.setImageDrawable(new CircleDrawable(bitmap, 0));

								} else {

									tmp_image.setImageResource(R.drawable.no_person_c);

								}

							}

							public void onLoadingFailed(String imageUri, View view,
									FailReason failReason) {

								((ImageView) view)
										.setImageResource(R.drawable.no_person_c);

							}

							public void onLoadingStarted(String imageUri, View view) {

								((ImageView) view)
										.setImageResource(R.drawable.no_person_c);

							}

						});

				// The avatar opens the submitter's "/bk/" page on the user domain, or on the
				// public mobile domain when that is empty.
				list_holder.vh_picbig.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						String tmp_weburl = mApp.c_cur_user_domain;

						if (tmp_weburl.length() == 0) {

							tmp_weburl = mApp.c_pub_webdomain_m;

						}

						String tmp_url = tmp_weburl + "/bk/"
								+ c_model.list_model_user;

						callopenweb(tmp_url, 0, 0, tmp_url, "", "");

					}
				});

				list_holder.vh_title.setText(c_model.list_model_username);

				// Only "男" counts as male. Any other value, including empty, shows the female icon
				// and text.
				if (c_model.list_model_usersex.equalsIgnoreCase("男")) {

					list_holder.vh_btnbm.setText("男");

					list_holder.vh_tbico.setImageResource(R.drawable.icon_male);

				} else {

					list_holder.vh_btnbm.setText("女");

					list_holder.vh_tbico
							.setImageResource(R.drawable.icon_female);

				}

				list_holder.vh_date.setText(c_model.list_model_date);

				list_holder.vh_content.setText(c_model.list_model_title);

				// The check box appears only for rows still awaiting review ("0"). A state outside
				// "0" to "3" leaves the recycled audit text in place.
				list_holder.vh_chk.setVisibility(View.GONE);

				// 审核状态 0:未审核, 1:已审核, 2:未通过, 3:余额不足未通过

				if (c_model.list_model_isfs.equalsIgnoreCase("0")) {

					list_holder.vh_btnshow.setText("未审核");

					list_holder.vh_chk.setVisibility(View.VISIBLE);

				} else if (c_model.list_model_isfs.equalsIgnoreCase("1")) {

					list_holder.vh_btnshow.setText("已审核");

				} else if (c_model.list_model_isfs.equalsIgnoreCase("2")) {

					list_holder.vh_btnshow.setText("未通过");

				} else if (c_model.list_model_isfs.equalsIgnoreCase("3")) {

					list_holder.vh_btnshow.setText("未通过<余额不足>");

				}

				// Each bind resets the first photo to the three-across size, because a recycled
				// row may still carry the wider lone-photo size.
				list_holder.vh_pic.setLayoutParams(mlayoutParam_3a);

				if (c_model.list_model_pic.length() != 0) {

					// 未取得屏幕宽度时按480处理

					if (mDisplaymetrics == 0) {

						mDisplaymetrics = 480;

					}

					ImageLoader.getInstance().displayImage(c_model.list_model_pic,
							list_holder.vh_pic, mApp.universal_options_slt);

					list_holder.vh_pic.setVisibility(View.VISIBLE);

					// c_cur_array_pic needs at least three slots. Each bind writes the current
					// URLs into it, with "" for missing pictures, and the photo viewer receives
					// exactly this array.
					c_model.c_cur_array_pic[0] = c_model.list_model_pic;

					// 没有第二张图片时第一张设大些

					if (c_model.list_model_pic2.length() == 0) {

						list_holder.vh_pic.setLayoutParams(mlayoutParam_160);

					}

				} else {

					list_holder.vh_pic.setVisibility(View.GONE);

					c_model.c_cur_array_pic[0] = "";

				}

				if (c_model.list_model_pic2.length() != 0) {

					list_holder.vh_pic2.setLayoutParams(mlayoutParam_3b);

					ImageLoader.getInstance().displayImage(
							c_model.list_model_pic2, list_holder.vh_pic2,
							mApp.universal_options_slt);

					list_holder.vh_pic2.setVisibility(View.VISIBLE);

					c_model.c_cur_array_pic[1] = c_model.list_model_pic2;

				} else {

					list_holder.vh_pic2.setVisibility(View.GONE);

					c_model.c_cur_array_pic[1] = "";

				}

				if (c_model.list_model_pic3.length() != 0) {

					list_holder.vh_pic3.setLayoutParams(mlayoutParam_3b);

					ImageLoader.getInstance().displayImage(
							c_model.list_model_pic3, list_holder.vh_pic3,
							mApp.universal_options_slt);

					list_holder.vh_pic3.setVisibility(View.VISIBLE);

					c_model.c_cur_array_pic[2] = c_model.list_model_pic3;

				} else {

					list_holder.vh_pic3.setVisibility(View.GONE);

					c_model.c_cur_array_pic[2] = "";

				}

				// Each photo opens PhotoViewPage at its own index (0, 1 or 2) into the same array,
				// with c_ly 4 and c_fs 1.
				list_holder.vh_pic.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						Intent mainIntent = new Intent();

						Bundle bundle = new Bundle();

						mainIntent.setClass(mContext, PhotoViewPage.class);

						bundle.putStringArray("c_array_pic", c_model.c_cur_array_pic);

						bundle.putString("c_pic", "");

						bundle.putString("c_text", c_model.list_model_title);

						bundle.putString("c_tag", "");

						bundle.putInt("c_item", 0);

						bundle.putString("c_id", c_model.list_model_id);

						bundle.putString("c_uid", c_model.list_model_user);

						bundle.putString("c_plnum", "0");

						bundle.putInt("c_ly", 4);

						bundle.putInt("c_fs", 1);

						mainIntent.putExtras(bundle);

						mContext.startActivity(mainIntent);

					}
				});

				list_holder.vh_pic2.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						Intent mainIntent = new Intent();

						Bundle bundle = new Bundle();

						mainIntent.setClass(mContext, PhotoViewPage.class);

						bundle.putStringArray("c_array_pic", c_model.c_cur_array_pic);

						bundle.putString("c_pic", "");

						bundle.putString("c_text", c_model.list_model_title);

						bundle.putString("c_tag", "");

						bundle.putInt("c_item", 1);

						bundle.putString("c_id", c_model.list_model_id);

						bundle.putString("c_uid", c_model.list_model_user);

						bundle.putString("c_plnum", "0");

						bundle.putInt("c_ly", 4);

						bundle.putInt("c_fs", 1);

						mainIntent.putExtras(bundle);

						mContext.startActivity(mainIntent);

					}
				});

				list_holder.vh_pic3.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						Intent mainIntent = new Intent();

						Bundle bundle = new Bundle();

						mainIntent.setClass(mContext, PhotoViewPage.class);

						bundle.putStringArray("c_array_pic", c_model.c_cur_array_pic);

						bundle.putString("c_pic", "");

						bundle.putString("c_text", c_model.list_model_title);

						bundle.putString("c_tag", "");

						bundle.putInt("c_item", 2);

						bundle.putString("c_id", c_model.list_model_id);

						bundle.putString("c_uid", c_model.list_model_user);

						bundle.putString("c_plnum", "0");

						bundle.putInt("c_ly", 4);

						bundle.putInt("c_fs", 1);

						mainIntent.putExtras(bundle);

						mContext.startActivity(mainIntent);

					}
				});

			} else {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.renwugjlistview,
							null);

					list_holder.vh_picbig = (ImageView) convertView
							.findViewById(R.id.img_renwugjlistview_userlogo);// 用户头像

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_renwugjlistview_user);// 用户名

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_renwugjlistview_sex);// 用户性别

					list_holder.vh_tbico = (ImageView) convertView
							.findViewById(R.id.img_renwugjlistview_sex);// 性别图像

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_renwugjlistview_date);// 发布时间

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_renwugjlistview_title);// 文章内容

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_renwugjlistview_pic);// 第一张图像

					list_holder.vh_pic2 = (ImageView) convertView
							.findViewById(R.id.img_renwugjlistview_pic2);// 第二张图像

					list_holder.vh_pic3 = (ImageView) convertView
							.findViewById(R.id.img_renwugjlistview_pic3);// 第三张图像

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_renwugjlistview_audit);// 审核状态

					list_holder.vh_chk = (CheckedTextView) convertView
							.findViewById(R.id.chk_renwugjlistview);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

			}

			break;

		case 3:

			if (c_model.list_model_id.length() != 0) {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainview, null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview_pic);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview_bm);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_btnbm.setVisibility(View.GONE);

				// Only "女" shows the female icon.
				if (c_model.list_model_usersex.equalsIgnoreCase("女")) {

					list_holder.vh_pic.setImageResource(R.drawable.women);

				} else {

					list_holder.vh_pic.setImageResource(R.drawable.men);

				}

				// The title joins the name, the head count followed by "人", and the date.
				list_holder.vh_title.setText(c_model.list_model_title + "　"
						+ c_model.list_model_count + "人　"
						+ c_model.list_model_date);

				list_holder.vh_content.setText("电话："
						+ c_model.list_model_sdate + "　邮箱："
						+ c_model.list_model_edate);

				// monery "0" hides the amount. Any other value shows it above "已支付" and makes
				// vh_date visible again.
				if (c_model.list_model_monery.equalsIgnoreCase("0")) {

					list_holder.vh_date.setVisibility(View.GONE);

				} else {

					list_holder.vh_date.setVisibility(View.VISIBLE);//复用的行可能已隐藏

					list_holder.vh_date.setText(c_model.list_model_monery
							+ "\n已支付");

				}

			} else {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainview, null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview_pic);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview_bm);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

			}

			break;

		case 7:

			if (c_model.list_model_id.length() != 0) {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainview, null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview_pic);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview_bm);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_btnbm.setVisibility(View.GONE);

				// lb "1" shows the income icon and a plus sign. Any other value shows the other
				// icon and a minus sign.
				if (c_model.list_model_lb.equalsIgnoreCase("1")) {

					list_holder.vh_pic.setImageResource(R.drawable.yx_cz_cell);

					list_holder.vh_date
							.setText(" + ￥" + c_model.list_model_monery + " ");

				} else {

					list_holder.vh_pic.setImageResource(R.drawable.yx_jb_cell);

					list_holder.vh_date
							.setText(" - ￥" + c_model.list_model_monery + " ");

				}

				list_holder.vh_title.setText(c_model.list_model_title);

				list_holder.vh_content.setText("时间：" + c_model.list_model_date);

				// setTextSize(float) takes sp. Size, typeface and color are set on every bind of
				// this case.
				list_holder.vh_title.setTextSize(14f);

				list_holder.vh_date.setTypeface(mApp.c_pub_cur_typeface);

				list_holder.vh_date.setTextColor(Color.RED);

				list_holder.vh_date.setTextSize(18f);

			} else {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainview, null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview_pic);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview_bm);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

			}

			break;

		case 8:

			if (c_model.list_model_id.length() != 0) {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainview, null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview_pic);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview_bm);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_btnbm.setVisibility(View.GONE);

				list_holder.vh_pic.setImageResource(R.drawable.yx_money);

				// isfs "0" reads as not sent out and "2" as ended. Any other value reads as in
				// progress.
				String tmp_falg = "进行中";

				if (c_model.list_model_isfs.equalsIgnoreCase("0")) {

                                        tmp_falg = "未发放";

                                } else if (c_model.list_model_isfs.equalsIgnoreCase("2")) {

                                        tmp_falg = "已结束";

                                }

				list_holder.vh_title.setText(c_model.list_model_title
						+ " (" + tmp_falg + ")");

				list_holder.vh_content.setText("时间：" + c_model.list_model_date
						+ "　已领" + c_model.list_model_count + "个");

				list_holder.vh_date.setText("￥" + c_model.list_model_kyjf + " ");

				list_holder.vh_title.setTextSize(14f);

				list_holder.vh_date.setTypeface(mApp.c_pub_cur_typeface);

				list_holder.vh_date.setTextColor(Color.RED);

				list_holder.vh_date.setTextSize(18f);

			} else {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainview, null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview_pic);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview_bm);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

			}

			break;

		case 9:

			// This case keys on list_model_user instead of the id.
			if (c_model.list_model_user.length() != 0) {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainviewrw,
							null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainviewrw_pic);// 图像

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_username);

					list_holder.vh_layjf = (LinearLayout) convertView
							.findViewById(R.id.Lay_listmainviewrw_rwfy);

					list_holder.vh_kyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_xsje);

					list_holder.vh_yyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_rwfy);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_sdate);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_tjs);// 人气

					list_holder.vh_laytext = (LinearLayout) convertView
							.findViewById(R.id.lay_listmainviewrw_grade);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_audit);

					list_holder.vh_arrow = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_rwzt);

					list_holder.vh_chk = (CheckedTextView) convertView
							.findViewById(R.id.chk_listmainviewrw);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

				list_holder.vh_title.setText(c_model.list_model_title);

				list_holder.vh_content.setText(c_model.list_model_username
						+ "　" + c_model.list_model_remark);

				list_holder.vh_layjf.setVisibility(View.GONE);

				list_holder.vh_date.setText("时间：" + c_model.list_model_date);

				list_holder.vh_btnbm.setText("人气：" + c_model.list_model_count
						+ " ");

				// isfs "1" adds the red packet label.
				if (c_model.list_model_isfs.equalsIgnoreCase("1")) {

					list_holder.vh_arrow.setText("有红包");

					list_holder.vh_arrow.setVisibility(View.VISIBLE);

				} else {

					list_holder.vh_arrow.setVisibility(View.GONE);

				}

				// Any istj other than "0" shows the grade area.
				if (!c_model.list_model_istj.equalsIgnoreCase("0")) {

					list_holder.vh_laytext.setVisibility(View.VISIBLE);

				} else {

					list_holder.vh_laytext.setVisibility(View.GONE);

				}

				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_chk.setVisibility(View.GONE);

				if (mApp.checkedMap.get(index) != null
						&& mApp.checkedMap.get(index)) {// 如果当前的行正好是选中的行，就更改CheckedTextView的选中状态

					list_holder.vh_chk.setChecked(true);

				} else {

					list_holder.vh_chk.setChecked(false);

				}

				// The check box appears when the phone kept in list_model_id has two or more
				// characters.
				if (c_model.list_model_id.length() > 1) {

					list_holder.vh_chk.setVisibility(View.VISIBLE);

				}

				if (c_model.list_model_userpic.length() > 1) {

					ImageLoader.getInstance().displayImage(
							c_model.list_model_userpic, list_holder.vh_pic,
							mApp.universal_options_slt,
							new ImageLoadingListener() {

								public void onLoadingCancelled(String imageUri, View view) {

								}

								public void onLoadingComplete(String imageUri, View view,
										Bitmap bitmap) {

									ImageView tmp_image = (ImageView) view;

									if (bitmap != null) {

										tmp_image.setImageDrawable(new CircleDrawable(bitmap, 0));

									} else {

										tmp_image.setImageResource(R.drawable.no_person_c);

									}

								}

								public void onLoadingFailed(String imageUri, View view,
										FailReason failReason) {

									((ImageView) view)
											.setImageResource(R.drawable.no_person_c);

								}

								public void onLoadingStarted(String imageUri, View view) {

									((ImageView) view)
											.setImageResource(R.drawable.no_person_c);

								}

							});

				} else {

					list_holder.vh_pic.setImageResource(R.drawable.no_person_c);

				}

				// Both the photo and the title open the user's card page: domain plus "/mp/" plus
				// user id. Sharing is on, and the share title and greeting are built from the user
				// name.
				list_holder.vh_pic.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						String tmp_domain = mApp.c_cur_user_domain;

						if (tmp_domain.length() == 0) {

							tmp_domain = mApp.c_pub_webdomain_m;

						}

						// 链接到前置页

						String tmp_wzurl = tmp_domain + "/mp/"
								+ c_model.list_model_user;

						callopenweb(tmp_wzurl, 0, 1, tmp_wzurl,
								c_model.list_model_username
										+ "的微名片-电子名片",
								"您好，我是" + c_model.list_model_username
										+ "，这是我的微名片，请多多指教，谢谢！");

					}

				});

				list_holder.vh_title.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						String tmp_domain = mApp.c_cur_user_domain;

						if (tmp_domain.length() == 0) {

							tmp_domain = mApp.c_pub_webdomain_m;

						}

						// 链接到前置页

						String tmp_wzurl = tmp_domain + "/mp/"
								+ c_model.list_model_user;

						callopenweb(tmp_wzurl, 0, 1, tmp_wzurl,
								c_model.list_model_username
										+ "的微名片-电子名片",
								"您好，我是" + c_model.list_model_username
										+ "，这是我的微名片，请多多指教，谢谢！");

					}

				});

			} else {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainviewrw,
							null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainviewrw_pic);// 图像

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_username);

					list_holder.vh_layjf = (LinearLayout) convertView
							.findViewById(R.id.Lay_listmainviewrw_rwfy);

					list_holder.vh_kyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_xsje);// 悬赏金额

					list_holder.vh_yyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_rwfy);// 任务费用

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_sdate);// 右边发布时间

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_tjs);// 人气

					list_holder.vh_laytext = (LinearLayout) convertView
							.findViewById(R.id.lay_listmainviewrw_grade);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_audit);// 审核信息

					list_holder.vh_arrow = (TextView) convertView
							.findViewById(R.id.txt_listmainviewrw_rwzt);// 任务状态

					list_holder.vh_chk = (CheckedTextView) convertView
							.findViewById(R.id.chk_listmainviewrw);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

			}

			break;

		case 4:// 积分明细

			if (c_model.list_model_id.length() != 0) {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainview, null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview_pic);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview_bm);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_btnbm.setVisibility(View.GONE);

				// lb "1" and "2" have their own icons. Any other value gets the points icon.
				if (c_model.list_model_lb.equalsIgnoreCase("1")) {

					list_holder.vh_pic.setImageResource(R.drawable.yx_fb_cell);

				} else if (c_model.list_model_lb.equalsIgnoreCase("2")) {

					list_holder.vh_pic.setImageResource(R.drawable.yx_hd_cell);

				} else {

					list_holder.vh_pic.setImageResource(R.drawable.yx_jf_cell);

				}

				// Mode 2 lists who earned points, shown as 10 plus the extra from kyjf.
				if (c_model.list_model_lmlb == 2) {

					list_holder.vh_title.setText("赚取积分的会员："
							+ c_model.list_model_user);

					list_holder.vh_content.setText("时间："
							+ c_model.list_model_date + "　IP:"
							+ c_model.list_model_edate);

					if (c_model.list_model_kyjf.equalsIgnoreCase("0")) {

						list_holder.vh_date.setText("积分：10+0　");

					} else {

						list_holder.vh_date.setText("积分：10+"
								+ c_model.list_model_kyjf + "　");

					}

				} else {

					list_holder.vh_title.setText(c_model.list_model_title);

					// Mode 3 shows only an arrow and whether the item is an article (lb "1") or an
					// event.
					if (c_model.list_model_lmlb == 3) {

						list_holder.vh_date.setText("＞ ");

						if (c_model.list_model_lb.equalsIgnoreCase("1")) {

							list_holder.vh_content.setText("文章");

						} else {

							list_holder.vh_content.setText("活动");

						}

					} else if (c_model.list_model_id.equalsIgnoreCase("0")) {

						// Id "0" marks the fixed 100-point reward row.
						list_holder.vh_content.setText("注册会员首次广告设置奖励积分");

						list_holder.vh_date.setText("积分：100　");

					} else {

						list_holder.vh_content.setText("时间："
								+ c_model.list_model_date + "　IP:"
								+ c_model.list_model_edate);

						// Base points are 5, or 10 when isms is 1. A non-zero kyjf is shown as an
						// extra, so base 5 with kyjf "3" prints "积分：5+3".
						String tmp_num = "5";

						if (c_model.list_model_isms == 1) {

							tmp_num = "10";

						}

						if (c_model.list_model_kyjf.equalsIgnoreCase("0")) {

							list_holder.vh_date.setText("积分：" + tmp_num + "　");

						} else {

							list_holder.vh_date.setText("积分：" + tmp_num + "+"
									+ c_model.list_model_kyjf + "　");

						}

					}

				}

				list_holder.vh_title.setTextSize(14f);

				list_holder.vh_date.setTypeface(mApp.c_pub_cur_typeface);

				list_holder.vh_date.setTextColor(Color.RED);

				list_holder.vh_date.setTextSize(18f);

			} else {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainview, null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview_pic);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview_bm);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

			}

			break;

		case 15:

			if (c_model.list_model_id.length() != 0) {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainview, null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview_pic);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview_bm);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_btnbm.setVisibility(View.GONE);

				// A download URL longer than one character together with state "1" shows the
				// download button and the finished icon. State "0" picks the paid or unpaid icon
				// by kyjf. Any other state shows the in-progress icon.
				if (c_model.list_model_http.length() > 1
						&& c_model.list_model_isfs.equalsIgnoreCase("1")) {

					list_holder.vh_btnbm.setVisibility(View.VISIBLE);

					list_holder.vh_btnbm.setText("下载");

					list_holder.vh_pic.setImageResource(R.drawable.dz_yjdz);

				} else if (c_model.list_model_isfs.equalsIgnoreCase("0")) {

					if (!c_model.list_model_kyjf.equalsIgnoreCase("0")
							&& c_model.list_model_kyjf.length() > 0) {

						list_holder.vh_pic.setImageResource(R.drawable.dz_ddqr);

					} else {

						list_holder.vh_pic.setImageResource(R.drawable.dz_hwzf);

					}

				} else {

					list_holder.vh_pic.setImageResource(R.drawable.dz_zzdz);

				}

				list_holder.vh_title.setText(c_model.list_model_title);

				list_holder.vh_content.setText("时间：" + c_model.list_model_date);

				list_holder.vh_title.setTextSize(14f);

				// Paid rows show the price in black without the custom typeface. Unpaid rows show
				// it in red and reveal the "定制" button that starts payment.
				if (!c_model.list_model_kyjf.equalsIgnoreCase("0")
						&& c_model.list_model_kyjf.length() > 0) {

					list_holder.vh_date.setText("￥" + c_model.list_model_monery
							+ "(已支付) ");

					list_holder.vh_date.setTypeface(null);

					list_holder.vh_date.setTextColor(Color.BLACK);

				} else {

					list_holder.vh_date.setText("￥" + c_model.list_model_monery
							+ "(未支付) ");

					list_holder.vh_date.setTextColor(Color.RED);

					list_holder.vh_btnshow.setText("定制");

					list_holder.vh_btnshow.setVisibility(View.VISIBLE);

				}

				list_holder.vh_btnbm.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						String c_tmp_wymbpic = "";

						String c_tmp_downurl = c_model.list_model_http;

						// The local file name is the MD5 of the URL plus the file name's suffix
						// from its last "." onward, or no suffix when the file name has no ".".
						// For ".../a.mp4" the name is md5 + ".mp4".
						String tmpa = MD5.getMD5(c_tmp_downurl);

						// 截取文件后缀名

						String tmpb = c_tmp_downurl.substring(c_tmp_downurl
								.lastIndexOf("/") + 1);

						// Anything after the last dot stays in the suffix, so "a.mp4?x=1" gives
						// ".mp4?x=1".
						tmpb = tmpb.indexOf(".") >= 0 ? tmpb.substring(tmpb.lastIndexOf(".")) : "";//文件名无后缀时不取域名中的点

						String tmp_name = tmpa + tmpb;

						// 优先用sd卡，没有则用手机内存

						String tmp_path = mApp.VIDEO_TEMP_PATH;
						// Without an SD card the file goes under VIDEO_TEMP_PATH_MOB. File.mkdir
						// creates only the last level of that path.
						if (!mApp.gethasSdcard()) {

							tmp_path = mApp.VIDEO_TEMP_PATH_MOB;

							File f = new File(mApp.VIDEO_TEMP_PATH_MOB);

							if (!f.exists()) {

								f.mkdir();// 没有则创建

							}

						}

						// getFileURI runs on the thread handling the click. On any exception the
						// failure dialog shows and c_tmp_wymbpic stays "".
						try {

							c_tmp_wymbpic = mApp.getFileURI(c_tmp_downurl,
									tmp_path, tmp_name);

						} catch (Exception e) {

							mApp.showpubDialog(mContext, "提示", "下载失败!");

						}

						// A result longer than one character counts as success. The file is
						// offered to MediaStore, ignoring FileNotFoundException, and a scan
						// broadcast is sent for its path. The path is shown, and a "32" count is
						// posted.
						if (c_tmp_wymbpic.length() > 1) {

							// 加入系统文库

							try {

								MediaStore.Images.Media.insertImage(mContext
										.getContentResolver(), tmp_path + tmp_name,
										tmp_name, null);

							} catch (FileNotFoundException e) {

							}

							// 广播更新系统文库

							Intent intent = new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

							Uri uri = Uri.fromFile(new File(tmp_path + tmp_name));

							intent.setData(uri);

							mContext.sendBroadcast(intent);

							mApp.showpubDialog(mContext, "提示",
									"小视频已下载到您的手机上，路径：" + c_tmp_wymbpic);

							savetodzcountdata("32", c_model.list_model_id,
									mApp.c_pub_cur_user);

						}

					}
				});

				// The pay button clears mApp.c_cur_tmp_zfshow_flag and opens UserAdDZ with c_go_lb
				// 10, the order id as grade and the order price.
				list_holder.vh_btnshow.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						mApp.c_cur_tmp_zfshow_flag = false;

						Intent intent = new Intent();

						Bundle bundle = new Bundle();

						intent.setClass(mContext, UserAdDZ.class);

						bundle.putInt("c_go_lb", 10);

						bundle.putString("c_go_grade", c_model.list_model_id);

						bundle.putString("c_go_price", c_model.list_model_monery);

						intent.putExtras(bundle);

						mContext.startActivity(intent);

					}
				});

			} else {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainview, null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview_pic);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview_bm);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

			}

			break;

		case 17:

			if (c_model.list_model_id.length() != 0) {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainview, null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview_pic);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview_bm);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_btnbm.setVisibility(View.GONE);

				// A photo URL longer than one character loads with the gray options. Otherwise the
				// no_person icon shows. The date view is hidden because the date is already in the
				// content line.
				if (c_model.list_model_userpic.length() > 1) {

					ImageLoader.getInstance().displayImage(
							c_model.list_model_userpic, list_holder.vh_pic,
							mApp.universal_options_slt_gr);

				} else {

					list_holder.vh_pic.setImageResource(R.drawable.no_person);

				}

				list_holder.vh_title.setText(c_model.list_model_title);

				list_holder.vh_content.setText(c_model.list_model_username
						+ "　　时间:" + c_model.list_model_date);

				list_holder.vh_date.setVisibility(View.GONE);

			} else {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainview, null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview_pic);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview_bm);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

			}

			break;

		case 18:// 圈子

			if (c_model.list_model_id.length() != 0) {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.cyqlistview, null);

					list_holder.vh_userlogo = (ImageView) convertView
							.findViewById(R.id.img_cyqlistview_userlogo);

					list_holder.vh_username = (TextView) convertView
							.findViewById(R.id.txt_cyqlistview_username);

					list_holder.vh_usersex = (ImageView) convertView
							.findViewById(R.id.img_cyqlistview_sex);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_cyqlistview_text);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_cyqlistview_date);

					list_holder.vh_tbico = (ImageView) convertView
							.findViewById(R.id.img_cyqlistview_pl);

					list_holder.vh_kyjf = (TextView) convertView
							.findViewById(R.id.txt_cyqlistview_pl);

					list_holder.vh_flaytb = (FrameLayout) convertView
							.findViewById(R.id.fLayout_cyqlistview_hot);

					list_holder.vh_hot = (ImageView) convertView
							.findViewById(R.id.img_cyqlistview_hot);

					list_holder.vh_layjf = (LinearLayout) convertView
							.findViewById(R.id.lay_cyqlistview_pic);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_cyqlistview_pic);

					list_holder.vh_pic2 = (ImageView) convertView
							.findViewById(R.id.img_cyqlistview_pic2);

					list_holder.vh_pic3 = (ImageView) convertView
							.findViewById(R.id.img_cyqlistview_pic3);

					list_holder.vh_yyjf = (TextView) convertView
							.findViewById(R.id.txt_cyqlistview_isshow);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

				list_holder.vh_username.setText(c_model.list_model_username);

				// HTML tags are removed first, then zftohtml is applied. Text longer than 100
				// characters is cut to 100 and followed by an ellipsis and the tap hint.
				String tmp_text = mApp.zftohtml(mApp
						.delHTMLTag(c_model.list_model_remark));

				if (tmp_text.length() > 100) {

					list_holder.vh_content.setText(tmp_text.substring(0, 100)
							+ "…… (点击查看>>)");

				} else {

					list_holder.vh_content.setText(tmp_text + " (点击查看>>)");

				}

				list_holder.vh_date.setText(c_model.list_model_date);

				// vh_kyjf shows the comment count stored in list_model_kyjf.
				list_holder.vh_kyjf.setText(c_model.list_model_kyjf);

				ImageLoader.getInstance().displayImage(c_model.list_model_userpic,
						list_holder.vh_userlogo, mApp.universal_options_slt_gr,
						new ImageLoadingListener() {

							public void onLoadingCancelled(String imageUri, View view) {

							}

							public void onLoadingComplete(String imageUri, View view,
									Bitmap bitmap) {

								ImageView tmp_image = (ImageView) view;

								if (bitmap != null) {

									tmp_image.setImageDrawable(new CircleDrawable(bitmap, 0));

								} else {

									tmp_image.setImageResource(R.drawable.no_person_c);

								}

							}

							public void onLoadingFailed(String imageUri, View view,
									FailReason failReason) {

								((ImageView) view)
										.setImageResource(R.drawable.no_person_c);

							}

							public void onLoadingStarted(String imageUri, View view) {

								((ImageView) view)
										.setImageResource(R.drawable.no_person_c);

							}

						});

				if (c_model.list_model_usersex.equalsIgnoreCase("男")) {

					list_holder.vh_usersex.setImageResource(R.drawable.icon_male);

				} else {

					list_holder.vh_usersex
							.setImageResource(R.drawable.icon_female);

				}

				// A desc above 1 shows the hot tag.
				if (c_model.list_model_desc > 1) {

					list_holder.vh_hot.setImageResource(R.drawable.tag_hot);

					list_holder.vh_flaytb.setVisibility(View.VISIBLE);

				} else {

					list_holder.vh_flaytb.setVisibility(View.GONE);

				}

				// isfx "0" shows the isshow label. Any other value hides it.
				if (c_model.list_model_isfx.equalsIgnoreCase("0")) {

					list_holder.vh_yyjf.setVisibility(View.VISIBLE);

				} else {

					list_holder.vh_yyjf.setVisibility(View.GONE);

				}

				// 有任一图片时显示图片区

				if (c_model.list_model_pic.length() > 1
						|| c_model.list_model_pic2.length() > 1
						|| c_model.list_model_pic3.length() > 1) {

					// Each picture shows only when its URL has two or more characters. The strip
					// itself shows when at least one picture does.
					if (c_model.list_model_pic.length() > 1) {

						ImageLoader.getInstance().displayImage(
								c_model.list_model_pic, list_holder.vh_pic,
								mApp.universal_options_slt);

						list_holder.vh_pic.setVisibility(View.VISIBLE);

					} else {

						list_holder.vh_pic.setVisibility(View.GONE);

					}

					if (c_model.list_model_pic2.length() > 1) {

						ImageLoader.getInstance().displayImage(
								c_model.list_model_pic2, list_holder.vh_pic2,
								mApp.universal_options_slt);

						list_holder.vh_pic2.setVisibility(View.VISIBLE);

					} else {

						list_holder.vh_pic2.setVisibility(View.GONE);

					}

					if (c_model.list_model_pic3.length() > 1) {

						ImageLoader.getInstance().displayImage(
								c_model.list_model_pic3, list_holder.vh_pic3,
								mApp.universal_options_slt);

						list_holder.vh_pic3.setVisibility(View.VISIBLE);

					} else {

						list_holder.vh_pic3.setVisibility(View.GONE);

					}

					list_holder.vh_layjf.setVisibility(View.VISIBLE);

				} else {

					list_holder.vh_layjf.setVisibility(View.GONE);

				}

				// The avatar opens the poster's "/bk/" page on the user domain, or on the public
				// mobile domain when that is empty.
				list_holder.vh_userlogo.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						String tmp_weburl = mApp.c_cur_user_domain;

						if (tmp_weburl.length() == 0) {

							tmp_weburl = mApp.c_pub_webdomain_m;

						}

						String tmp_url = tmp_weburl + "/bk/"
								+ c_model.list_model_user;

						callopenweb(tmp_url, 0, 0, tmp_url, "", "");

					}
				});

			} else {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.cyqlistview, null);

					list_holder.vh_userlogo = (ImageView) convertView
							.findViewById(R.id.img_cyqlistview_userlogo);

					list_holder.vh_username = (TextView) convertView
							.findViewById(R.id.txt_cyqlistview_username);

					list_holder.vh_usersex = (ImageView) convertView
							.findViewById(R.id.img_cyqlistview_sex);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_cyqlistview_text);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_cyqlistview_date);

					list_holder.vh_tbico = (ImageView) convertView
							.findViewById(R.id.img_cyqlistview_pl);

					list_holder.vh_kyjf = (TextView) convertView
							.findViewById(R.id.txt_cyqlistview_pl);

					list_holder.vh_flaytb = (FrameLayout) convertView
							.findViewById(R.id.fLayout_cyqlistview_hot);

					list_holder.vh_hot = (ImageView) convertView
							.findViewById(R.id.img_cyqlistview_hot);

					list_holder.vh_layjf = (LinearLayout) convertView
							.findViewById(R.id.lay_cyqlistview_pic);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_cyqlistview_pic);

					list_holder.vh_pic2 = (ImageView) convertView
							.findViewById(R.id.img_cyqlistview_pic2);

					list_holder.vh_pic3 = (ImageView) convertView
							.findViewById(R.id.img_cyqlistview_pic3);

					list_holder.vh_yyjf = (TextView) convertView
							.findViewById(R.id.txt_cyqlistview_isshow);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

			}

			break;

		case 19:

			if (c_model.list_model_id.length() != 0) {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainview, null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview_pic);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview_bm);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_btnbm.setVisibility(View.GONE);

				// Binds the same way as case 17, from the same slots.
				if (c_model.list_model_userpic.length() > 1) {

					ImageLoader.getInstance().displayImage(
							c_model.list_model_userpic, list_holder.vh_pic,
							mApp.universal_options_slt_gr);

				} else {

					list_holder.vh_pic.setImageResource(R.drawable.no_person);

				}

				list_holder.vh_title.setText(c_model.list_model_title);

				list_holder.vh_content.setText(c_model.list_model_username
						+ "　　时间:" + c_model.list_model_date);

				list_holder.vh_date.setVisibility(View.GONE);

			} else {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.listmainview, null);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview_pic);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview_bm);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

			}

			break;

		case 10:// 招商项目

			if (c_model.list_model_id.length() != 0) {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater
							.inflate(R.layout.listmainview2, null);

					list_holder.vh_rlaymain = (RelativeLayout) convertView
							.findViewById(R.id.rlay_listmainview2);

					list_holder.vh_laytext = (LinearLayout) convertView
							.findViewById(R.id.Lay_listmainview2_text);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview2_pic);

					list_holder.vh_picbig = (ImageView) convertView
							.findViewById(R.id.img_listmainview2_picbig);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_bm);

					list_holder.vh_flaytb = (FrameLayout) convertView
							.findViewById(R.id.fLay_listmainview2_tstb);

					list_holder.vh_tbico = (ImageView) convertView
							.findViewById(R.id.img_listmainview2_tstb);

					list_holder.vh_layjf = (LinearLayout) convertView
							.findViewById(R.id.Lay_listmainview2_feng);

					list_holder.vh_kyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_kyjf);

					list_holder.vh_yyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_yyjf);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

				// Reset for recycled rows: both buttons and the state icon hidden, the big picture
				// and the figures strip shown.
				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_btnbm.setVisibility(View.GONE);

				list_holder.vh_picbig.setVisibility(View.VISIBLE);

				list_holder.vh_pic.setVisibility(View.GONE);

				list_holder.vh_flaytb.setVisibility(View.GONE);

				list_holder.vh_layjf.setVisibility(View.VISIBLE);

				list_holder.vh_title.setText(c_model.list_model_title);

				// tmp_info is cleared before the type label is added. isms 1 to 5 add a label, and
				// other values add none.
				tmp_info = "";

				switch (c_model.list_model_isms) {

				case 1:
					tmp_info = "[普通招商]　" + tmp_info;
					break;

				case 2:
					tmp_info = "[转发招商]　" + tmp_info;
					break;

				case 3:
					tmp_info = "[诚信招商]　" + tmp_info;
					break;

				case 4:
					tmp_info = "[推荐招商]　" + tmp_info;
					break;

				case 5:
					tmp_info = "[承包招商]　" + tmp_info;
					break;

				}

				list_holder.vh_date.setText(tmp_info + c_model.list_model_date);

				if (mApp.c_pub_cur_user.length() > 1
						&& c_model.list_model_user
								.equalsIgnoreCase(mApp.c_pub_cur_user)) {

					if (c_model.list_model_istj.equalsIgnoreCase("1")) {

						tmp_info = "[推荐]　";

					}

					if (c_model.list_model_isfx.equalsIgnoreCase("1")) {

						tmp_info = tmp_info + "[已支付]　";

					} else {

						// An unpaid owner row offers the go-online button, but the state check
						// further down can hide it again.
						list_holder.vh_btnshow.setText("开通上线");

						list_holder.vh_btnshow.setVisibility(View.VISIBLE);

					}

					list_holder.vh_date.setText(tmp_info + c_model.list_model_date);//显示本人项目的推荐、支付标记

					// The sign-up list button appears on owner rows whose state is not "0".
					if (!c_model.list_model_isfs.equalsIgnoreCase("0")) {

						list_holder.vh_btnbm.setText("查看报名");

						list_holder.vh_btnbm.setVisibility(View.VISIBLE);

					}

					// With an end date set, the content shows the placement range in red from
					// character 5, just past "投放时间：". Otherwise it shows the publisher.
					if (c_model.list_model_edate.length() > 0) {

						String tmp_aaa = "投放时间：" + c_model.list_model_sdate + "~"
								+ c_model.list_model_edate;

						tmp_builder = new SpannableStringBuilder(tmp_aaa);

						tmp_builder.setSpan(tmp_redSpan, 5, tmp_aaa.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						list_holder.vh_content.setText(tmp_builder);

					} else {

						String tmp_name = c_model.list_model_username;

						if (tmp_name.length() > 5) {

							tmp_name = tmp_name.substring(0, 5) + "...";

						}

						tmp_info = "发布者：" + tmp_name;

						tmp_builder = new SpannableStringBuilder(tmp_info);

						// "发布者：" is four characters, so the blue span starts at 4 and covers the
						// shortened name. For a five-character name it spans 4 to 9.
						tmp_builder.setSpan(tmp_blueSpan, 4,
								4 + tmp_name.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						list_holder.vh_content.setText(tmp_builder);

					}

				} else {

					String tmp_name = c_model.list_model_username;

					if (tmp_name.length() > 5) {

						tmp_name = tmp_name.substring(0, 5) + "...";

					}

					tmp_info = "发布者：" + tmp_name;

					tmp_builder = new SpannableStringBuilder(tmp_info);

					tmp_builder.setSpan(tmp_blueSpan, 4,
							4 + tmp_name.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					list_holder.vh_content.setText(tmp_builder);

				}

				// "投资：" and "关注：" are three characters each, so the red spans start at 3. An
				// amount of "10万" spans 3 to 6.
				tmp_builder = new SpannableStringBuilder("投资："
						+ c_model.list_model_monery + "　");

				tmp_builder.setSpan(tmp_redSpan, 3, 3
						+ c_model.list_model_monery.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				list_holder.vh_kyjf.setText(tmp_builder);// 投资

				tmp_builder = new SpannableStringBuilder("关注："
						+ c_model.list_model_count + "　");

				tmp_builder.setSpan(tmp_redSpan, 3, 3
						+ c_model.list_model_count.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				list_holder.vh_yyjf.setText(tmp_builder);// 关注

				// State "0" keeps the go-online button if the owner branch set it. "-1", "2" and
				// any other state hide it. Only "0", "-1" and "2" show a state icon.
				if (c_model.list_model_isfs.equalsIgnoreCase("0")) {

					// 显示状态标志

					list_holder.vh_flaytb.setVisibility(View.VISIBLE);

					list_holder.vh_tbico.setImageResource(R.drawable.tf_no);

				} else if (c_model.list_model_isfs.equalsIgnoreCase("-1")) {

					// 显示状态标志

					list_holder.vh_flaytb.setVisibility(View.VISIBLE);

					list_holder.vh_tbico.setImageResource(R.drawable.xj_no);

					list_holder.vh_btnshow.setVisibility(View.GONE);

				} else if (c_model.list_model_isfs.equalsIgnoreCase("2")) {

					// 显示状态标志

					list_holder.vh_flaytb.setVisibility(View.VISIBLE);

					list_holder.vh_tbico.setImageResource(R.drawable.hd_end);

					list_holder.vh_btnshow.setVisibility(View.GONE);

				} else {

					list_holder.vh_btnshow.setVisibility(View.GONE);

				}

				// A picture URL longer than one character is loaded. Otherwise the project cell
				// icon shows.
				if (c_model.list_model_pic.length() > 1) {

					ImageLoader.getInstance().displayImage(
							c_model.list_model_pic, list_holder.vh_picbig,
							mApp.universal_options_slt);

				} else {

					list_holder.vh_picbig
							.setImageResource(R.drawable.yx_xmzs_cell);

				}

				// The price depends on the type: ptsum for type 1 or any value outside 2 to 5, and
				// zf, cx, tj or cb for types 2 to 5. The chosen price and the project id go to
				// UserHyfw with c_go_lb 6.
				list_holder.vh_btnshow.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						mApp.c_cur_tmp_zfshow_flag = false;

						// 按招商类型取支付价格

						String tmp_price = mApp.c_cur_xmset_ptsum;

						switch (c_model.list_model_isms) {

						case 2:
							tmp_price = mApp.c_cur_xmset_zfsum;
							break;

						case 3:
							tmp_price = mApp.c_cur_xmset_cxsum;
							break;

						case 4:
							tmp_price = mApp.c_cur_xmset_tjsum;
							break;

						case 5:
							tmp_price = mApp.c_cur_xmset_cbsum;
							break;

						}

						// 跳转支付页面

						Intent intent = new Intent();

						intent.setClass(mContext, UserHyfw.class);

						Bundle bundle = new Bundle();

						bundle.putInt("c_go_lb", 6);

						bundle.putString("c_go_value", tmp_price);

						bundle.putString("c_go_linkid", c_model.list_model_id);

						intent.putExtras(bundle);

						mContext.startActivity(intent);

					}
				});

				// Opens the project's sign-up list in ListmainXMBM with c_lb "1" and an empty
				// user.
				list_holder.vh_btnbm.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						Intent mainIntent = new Intent();

						mainIntent.setClass(mContext, ListmainXMBM.class);

						Bundle bundle = new Bundle();

						bundle.putString("c_id", c_model.list_model_id);

						bundle.putString("c_title", c_model.list_model_title);

						bundle.putString("c_lb", "1");

						bundle.putString("c_user", "");

						mainIntent.putExtras(bundle);

						mContext.startActivity(mainIntent);

					}
				});

			} else {

				if (convertView == null) {

					list_holder = new ViewHolder();

					convertView = mInflater
							.inflate(R.layout.listmainview2, null);

					list_holder.vh_rlaymain = (RelativeLayout) convertView
							.findViewById(R.id.rlay_listmainview2);

					list_holder.vh_laytext = (LinearLayout) convertView
							.findViewById(R.id.Lay_listmainview2_text);

					list_holder.vh_pic = (ImageView) convertView
							.findViewById(R.id.img_listmainview2_pic);

					list_holder.vh_picbig = (ImageView) convertView
							.findViewById(R.id.img_listmainview2_picbig);

					list_holder.vh_title = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_title);

					list_holder.vh_content = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_content);

					list_holder.vh_date = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_date);

					list_holder.vh_btnshow = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_show);

					list_holder.vh_btnbm = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_bm);

					list_holder.vh_flaytb = (FrameLayout) convertView
							.findViewById(R.id.fLay_listmainview2_tstb);

					list_holder.vh_tbico = (ImageView) convertView
							.findViewById(R.id.img_listmainview2_tstb);

					list_holder.vh_layjf = (LinearLayout) convertView
							.findViewById(R.id.Lay_listmainview2_feng);

					list_holder.vh_kyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_kyjf);

					list_holder.vh_yyjf = (TextView) convertView
							.findViewById(R.id.txt_listmainview2_yyjf);

					convertView.setTag(list_holder);

				} else {

					list_holder = (ViewHolder) convertView.getTag();

				}

			}

			break;

		default:

			break;

		}

		// For a sort with no case, convertView is returned as passed. A null convertView therefore
		// comes back as null.
		return convertView;
	}

	/**
	 * true shows the overlay at once. false hides it one second later through a new Handler, which
	 * is bound to the calling thread and so needs that thread's Looper. load_handler calls it with
	 * false on its own thread.
	 */
	private void closeloadshowpar(boolean b_flag){
		if (b_flag){
		    loadshowFramelayout.setVisibility( View.VISIBLE );
		}else{
            new Handler().postDelayed(new Runnable(){ 
	        public void run() { 
	        	loadshowFramelayout.setVisibility( View.GONE );
	            }    
	        }, 1000);
		}		
	}		
	
	
	/**
	 * Opens webmain only when mApp reports a network; otherwise it shows the network error toast.
	 * tmp_z and tmp_s become c_zoom and c_share, and the remaining arguments become the page URL
	 * and the share URL, title and text.
	 */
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

    /**
     * Shares the app icon image with tmp_title to the com.tencent.mm timeline activity, named
     * directly as the component. The icon is decoded and inserted into the gallery only while
     * c_share_iconuri is null. If the insert fails, nothing is sent. startActivity throws
     * ActivityNotFoundException when no such activity exists.
     */
    private void readxtwxshare(String tmp_title){  
        Intent intent = new Intent(Intent.ACTION_SEND);  
        if (c_share_iconuri == null) { //图标只存入图库一次
        	c_share_iconuri = mApp.insertsharepic(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.icon));
        	if (c_share_iconuri == null) return; //存入图库失败
        }
        ComponentName comp  = new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareToTimeLineUI");  
        intent.setComponent(comp);  
        intent.setAction(Intent.ACTION_SEND);  
        intent.setType("image/*");  
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open the gallery URI passed in
        // EXTRA_STREAM.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_GRANT_READ_URI_PERMISSION);  
        intent.putExtra("Kdescription",tmp_title);  
        intent.putExtra(Intent.EXTRA_STREAM,c_share_iconuri);  
        mContext.startActivity(intent); 	
           	
    }		

	
	/**
	 * Offers VIP membership to a user who tried to pin without it. Confirming opens UserAdDZ with
	 * the personal membership fee from mApp; cancelling does nothing.
	 */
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
	
	/**
	 * Runs on load_Thread's worker and blocks on the POST. The request carries c_lb "14", mode
	 * "3", the task and user ids, filler values of "1", and c_ac: MD5.lowMD5 of a fixed prefix,
	 * the lb and GetNowDate(1). That date is also sent as c_acdate. The reply "http_error_400"
	 * means no connection, "1" means success, and anything else means the server refused.
	 */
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
	    	// The event-show domain is used when set. Otherwise the public mobile domain is used.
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
	
	
	
	/**
	 * Charges 2000 points to promote article tmp_id. c_ac signs the lb and date, and c_ac2 signs
	 * the lb, user, id and points under a second fixed prefix. Any exception, including a
	 * non-numeric balance, ends in the failure toast.
	 */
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
	        		// The balance goes through float arithmetic and is stored back as a float
	        		// string, so "2500" becomes "500.0".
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
	
	
	
	/**
	 * Posts a count event without waiting for it. The map is built on the caller's thread, and a
	 * new thread sends it, ignoring both the reply and any exception. Only lb "32" sets c_fs to
	 * "3" and switches c_ac2 to a prefix that also covers c_fs. Other values, such as "29", send
	 * an empty c_fs.
	 */
	private void savetodzcountdata( String tmp_lb, final String tmp_id, final String tmp_user  ){   //顶数量记录
		String tmp_fs = "";
    	String c_ac = MD5.lowMD5("SIGN_SALT_PLACEHOLDER_" + tmp_lb + mApp.GetNowDate(1)); //签名    	
    	String c_ac2 =  MD5.lowMD5("CHECK_SALT_PLACEHOLDER_dz_" + tmp_lb + "@" + tmp_user + "@" + tmp_id );	    	  		
    	//顶或踩
    	if(tmp_lb.equalsIgnoreCase( "32" )){
    		tmp_fs = "3";
    		c_ac2 =  MD5.lowMD5("CHECK_SALT_PLACEHOLDER_dzxsp_" + tmp_lb + "@" + tmp_user + "@" + tmp_id + "@" + tmp_fs  );	    	  	    		
    	}
    	
    	// Final so the worker's Runnable can read it. It is not changed after the thread starts.
    	final Map<String, String> map = new HashMap<String, String>();       	
	    map.put("c_lb", tmp_lb);//设置参数    	  
	    map.put("c_fs", tmp_fs); //点赞方式
	    map.put("c_id", tmp_id);//文章ID    
	    map.put("c_uid", tmp_user);//会员ID	    	    	    
	    map.put("c_ac", c_ac); //签名串    
	    map.put("c_ac2", c_ac2); //验证签名
	    map.put("c_acdate", mApp.GetNowDate(1)); //签名时间  
	    new Thread(new Runnable() { // 在工作线程中上报，不阻塞界面
	    	public void run() {
	    		try {    		
	    			String tmp_domain = mApp.c_cur_hdshow_domain;
	    			if (tmp_domain.length()==0){
	    				tmp_domain = mApp.c_pub_webdomain_m;
	    			}    	    	
	    			pubfunc.sendPostRequest( tmp_domain + mApp.c_save_pubdata_m_url , map,"utf-8",6);	        
	    		} catch (Exception e) {
	    		}
	    	}
	    }).start();
	}
	
	/**
	 * Shows the overlay, then runs the request on a new thread. tmp_lb 2 pins through
	 * savetoprwdata, 3 promotes through savetoycwzdata, and any other value does nothing.
	 * Afterwards the worker sends message 1 to load_handler.
	 */
	private void load_Thread( final int tmp_lb,  final String tmp_id,  final String tmp_user  ) {		 
		closeloadshowpar(true);    
		//开启新的线程加载数据 
		Thread t = new Thread(new Runnable()  
		 {
		   public void run()
		   {
		      // 为当前工作者线程创建消息循环机制 
		      Looper.prepare();
		      // The Looper prepared above gives this worker a message queue, so code run below
		      // that needs a Looper on this thread can create one.
		      switch (tmp_lb) {		      
			      case 2:   //置顶	
			    	  savetoprwdata( tmp_id,  tmp_user );
			          break;		        
			      case 3:   //设置
			    	  savetoycwzdata( tmp_id,  tmp_user );			    	  
			          break;	
		      }    
		      
		      // Sent once either request method returns, and also when tmp_lb matched no case, so
		      // the overlay is hidden after every call.
		      Message msg = new Message();
			  msg.what=1;
			  load_handler.sendMessage(msg); 
		      
		      // 处理在创建此 Handler 执行的工作者线程中 MessageQueue 里面包含的消息 
		      Looper.myLooper().quitSafely();//处理完已有消息后结束本线程
		      Looper.loop(); 
		   }
		 }
		);
		t.start();  		
	}	

}
