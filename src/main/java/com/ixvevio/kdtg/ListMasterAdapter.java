package com.ixvevio.kdtg;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import java.util.Vector;

/**
 * Adapter over a Vector of ListViewModel rows. Each add method maps one row kind onto the same
 * model fields, often into fields whose names differ from the data they carry.
 */
public class ListMasterAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ListView mListView;
    /**
     * Vector synchronizes each call on its own. Compound steps such as a size check followed by
     * get are not atomic.
     */
    private Vector<ListViewModel> mModels = new Vector<ListViewModel>();
    private View loadshowFramelayout;
    private int mDisplaymetrics = 0;// 设备分辨率尺寸
    private pubapplication mApp;

    // 根据200*160相片的定尺寸
    private LinearLayout.LayoutParams mlayoutParam_160;
    private LinearLayout.LayoutParams mlayoutParam_3a;
    private LinearLayout.LayoutParams mlayoutParam_3b;

    /**
     * One holder field shared by the whole adapter, not one per row.
     */
    ViewHolder list_holder = null;
    /**
     * Scratch values reused across rows. Each use overwrites the last.
     */
    private String tmp_info = ""; // 共用字符串变量
    private SpannableStringBuilder tmp_builder;// 共用
    private ForegroundColorSpan tmp_redSpan;// 共用红色
    private ForegroundColorSpan tmp_blueSpan;// 共用蓝色

    public final class ViewHolder {
        public RelativeLayout vh_rlaymain;// 布局
        public TextView vh_title;// 标题
        public LinearLayout vh_laytext;// 图片和文字
        public ImageView vh_pic, vh_pic2, vh_pic3;// 图片，图片2，图片3
        public TextView vh_content;// 内容
        public LinearLayout vh_layjf;// 积分
        public TextView vh_kyjf, vh_yyjf;// 可用积分、已用积分
        public LinearLayout vh_bottom;// 底部
        public ImageView vh_userlogo, vh_usersex, vh_picbig, vh_hot, vh_tbico;// 头像，男女，大图，热门，图标
        public TextView vh_username, vh_date, vh_btnbm, vh_arrow,
                vh_btnshow;// 用户名，时间，报名，箭头，查看
        public CheckedTextView vh_chk;// CheckedTextView
        public FrameLayout vh_flaytb;// 图标布局
    }

    public ListMasterAdapter(IWXAPI msgApi, Context context, ListView lv,
                             GridView gv, View flayout, String tmp_user, int tmp_dms,
                             pubapplication mapp) {
        mInflater = LayoutInflater.from(context);
        mContext = context;

        loadshowFramelayout = flayout;
        mListView = lv;

        // Taken as a pixel size, since the thumbnail dimension in pixels is subtracted from it.
        mDisplaymetrics = tmp_dms;// 设备分辨率尺寸
        mApp = mapp;// 应用

        int imgsize = mContext.getResources().getDimensionPixelSize(
                R.dimen.photo_thum_78);

        // Each of the three small photos gets a square side of (mDisplaymetrics minus the
        // photo_thum_78 size) / 3, less 3 px. With integer division, 720 and 156 give (720 - 156)
        // / 3 - 3 = 185. If mDisplaymetrics is still 0 or below the thumbnail size, the side comes
        // out negative.
        int imgsized = (mDisplaymetrics - imgsize) / 3 - 3;

        int imgsized2 = mContext.getResources().getDimensionPixelSize(
                R.dimen.photo_thum_160);

        mlayoutParam_3a = new LinearLayout.LayoutParams(imgsized, imgsized);
        // This is a separate instance from mlayoutParam_3a, so the left margin below applies only
        // to views given 3b. Setting margins on one shared instance would shift every view that
        // holds it.
        mlayoutParam_3b = new LinearLayout.LayoutParams(imgsized, imgsized);
        mlayoutParam_3b.setMargins(5, 0, 0, 0);
        // Width comes from the photo_thum_160 dimension, but the height is a fixed 200 pixels and
        // does not scale with screen density.
        mlayoutParam_160 = new LinearLayout.LayoutParams(imgsized2, 200);

        // Both color spans are built once here and shared by every row through these fields.
        tmp_redSpan = new ForegroundColorSpan(mContext
                .getResources().getColor(R.color.red));
        tmp_blueSpan = new ForegroundColorSpan(mContext
                .getResources().getColor(R.color.blue_4));
    }

    // 关闭加载提示的处理
    private Handler load_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    closeloadshowpar(false);
                    break;
            }
        }
    };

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
        // Integer.valueOf throws NumberFormatException on null, empty or non-numeric text. Because
        // mModels.add is the last step, a bad c_desc or c_ms means no row is added at all.
        ListVM.list_model_desc = Integer.valueOf(c_desc);
        ListVM.list_model_istj = c_tj;
        ListVM.list_model_isms = Integer.valueOf(c_ms);
        ListVM.list_model_kyjf = c_kyjf;
        ListVM.list_model_yyjf = c_yyjf;
        ListVM.list_model_area = c_areano;
        ListVM.list_model_areaname = c_areaname;
        ListVM.list_model_isfx = c_fx;
        ListVM.list_model_lmlb = c_lm;
        // Rows are appended in call order and nothing here refreshes the list. Callers call
        // notifyDataSetChanged after adding.
        mModels.add(ListVM);
    }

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
     * Signup rows reuse the shared fields. Phone goes in list_model_sdate, mail in
     * list_model_edate, and price in list_model_monery. Readers of this row kind must use the same
     * mapping.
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
     * The total number is held in list_model_kyjf, the flag in list_model_istj and the audit state
     * in list_model_isfs.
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
     * The two link ids are kept in list_model_sdate and list_model_edate, and the text body in
     * list_model_title.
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
     * Here list_model_remark holds the job, list_model_title the company name, list_model_id the
     * mobile number, list_model_istj the grade and list_model_isfs the flag.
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
        // db_type is parsed into list_model_isms. Non-numeric or null text throws, and the row is
        // not added.
        ListVM.list_model_isms = Integer.valueOf(db_type);
        ListVM.list_model_sdate = db_tfstarttime;
        ListVM.list_model_edate = db_tfendtime;
        ListVM.list_model_lmlb = tmp_lm;

        mModels.add(ListVM);
    }

    /**
     * The type is held in list_model_lb, the score text in list_model_kyjf and the ip in
     * list_model_edate.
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
        // c_ms must be numeric text. Otherwise the row is dropped by the exception.
        ListVM.list_model_isms = Integer.valueOf(c_ms);
        ListVM.list_model_lmlb = c_lm;

        mModels.add(ListVM);
    }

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
     * list_model_lb, list_model_pic and list_model_isms get fixed defaults of "0", "" and 0. Code
     * reading those fields for this row kind always sees these values.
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
     * The link id goes in list_model_lb, and the second price in list_model_kyjf.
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

        mModels.add(ListVM);
    }

    public void addxmlyListView(int c_sort, String c_id,
                                String db_linkid, String c_userno, String c_username,
                                String c_userpic, String c_text, String c_date, int c_lm) {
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

    /**
     * The sort code is stored as text in list_model_isfs, the body in list_model_remark and the
     * comment count in list_model_kyjf.
     */
    public void addCYQistListView(int c_sort, String db_id,
                                  String db_sort, String db_linkxm, String db_xxdesc,
                                  String db_uid, String db_username, String db_userpic,
                                  String db_usersex, String db_title, String db_text,
                                  String db_img, String db_img2, String db_img3, String db_date,
                                  String db_count, String db_plcount, String db_flag, int tmp_lm) {
        ListViewModel ListVM = new ListViewModel();

        ListVM.list_model_sort = c_sort;
        ListVM.list_model_id = db_id;
        ListVM.list_model_isfs = db_sort;
        ListVM.list_model_wxid = db_linkxm;
        // db_xxdesc must be numeric text. Otherwise Integer.valueOf throws before the row reaches
        // mModels, so nothing is added.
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

    /**
     * Empties every row. The list view only changes once notifyDataSetChanged is called.
     */
    public void clean() {
        this.mModels.clear();
    }

    /**
     * Removes one row and shifts later rows down. An index outside 0..getCount()-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void clear(int position) {
        this.mModels.remove(position);
    }

    @Override
    public int getCount() {
        return mModels.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns null instead of throwing. A negative position
        // still reaches Vector.get and throws.
        return position >= getCount() ? null : mModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position. After clear(position) every later row's id shifts down by
        // one, so ids do not follow a row.
        return position;
    }

}
