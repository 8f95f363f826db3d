package com.ixvevio.kdtg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.kdtg.tools.CircleDrawable;
import com.ixvevio.kdtg.tools.MD5;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Vector;

/**
 * Adapter that builds one list row per ListViewModel. list_model_sort chooses the layout and the
 * binding rules. A row whose key field is empty still gets a layout and a holder, but no field is
 * written to it.
 */
public class ListMasterAdapter extends BaseAdapter {

	private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局

	private Context mContext;

	private Vector<ListViewModel> mModels = new Vector<ListViewModel>();

	/**
	 * The holder is kept in a field and reset at the start of every getView call. It is only valid
	 * during that call.
	 */
	ViewHolder list_holder = null;

	private pubapplication mApp;

	/**
	 * 0 means no screen width known yet. The picture branch of sort 6 replaces it with 480.
	 */
	private int mDisplaymetrics = 0;

	private LinearLayout.LayoutParams mlayoutParam_3a;

	private LinearLayout.LayoutParams mlayoutParam_3b;

	private LinearLayout.LayoutParams mlayoutParam_160;

	/**
	 * Single span instances shared by every builder this adapter creates. They are set up
	 * elsewhere and must be non-null before any row that colours text is bound.
	 */
	private ForegroundColorSpan tmp_blueSpan,tmp_redSpan;// 文字标色

	/**
	 * Scratch text shared by every row and case. Each case that reads it must assign it first.
	 */
	private String tmp_info = "";

	private SpannableStringBuilder tmp_builder;// 内容转色

	/**
	 * Caches the child views of one inflated row. Which fields are filled depends on the layout
	 * inflated for that sort, and the rest stay null. A recycled convertView is assumed to carry a
	 * holder from the same layout its case needs.
	 */
	public final class ViewHolder {// 内部类，VIEW

		public RelativeLayout vh_rlaymain;// 主体

		public LinearLayout vh_laytext;// 整体

		public LinearLayout vh_layjf;// 积分区

		public ImageView vh_pic;// 图片

		public ImageView vh_picbig;// 大图片

		public TextView vh_title;// 主题信息

		public TextView vh_content;// 内容信息

		public TextView vh_date;// 右边信息

		public TextView vh_btnshow;// 右侧按钮

		public TextView vh_btnbm;// 右侧按钮

		public FrameLayout vh_flaytb;// 提示图标区

		public ImageView vh_tbico;// 图标

		public TextView vh_kyjf;// 可用

		public TextView vh_yyjf;// 已用

		public TextView vh_arrow;// 箭头

		public CheckedTextView vh_chk;

		public LinearLayout vh_bottom;

		public ImageView vh_userlogo;// 用户图标

		public TextView vh_username; // 用户名

		public ImageView vh_usersex;// 用户性别

		public ImageView vh_hot;// 热门标志

		public ImageView vh_pic2, vh_pic3;// 第二三张照片

	}

	// 根据元素索引值得到显示的视图
	public View getView(int index, View convertView, ViewGroup parent) {

		list_holder = null;

		// index must be within mModels; Vector.get throws for an index out of range.
		final ListViewModel c_model = (ListViewModel) mModels.get(index);

		// Sorts without a case fall to default, which returns convertView as passed. That value is
		// null when no recycled view was given.
		switch (c_model.list_model_sort) {

		case 1:

			// An empty id marks a placeholder row. It gets the layout and holder, but none of its
			// views are written, so a recycled view keeps what it showed before.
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

				// Both buttons are hidden first because a recycled row may still show them. The
				// branches below re-show only what this item needs.
				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_btnbm.setVisibility(View.GONE);

				list_holder.vh_title.setText(c_model.list_model_title);

				int tmp_ico = R.drawable.ico_qita;

				String tmp_sortname = "其它";

				// list_model_lb must be an integer string, or Integer.valueOf throws. Values
				// without a case, such as 10, keep the ico_qita icon and the "其它" name.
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

				// lmlb 3 rows show the read count and a star rating. Other rows show a coloured
				// line with the sharer and the category.
				if (c_model.list_model_lmlb == 3) {

					if (c_model.list_model_isfx.equalsIgnoreCase("1")) {

						list_holder.vh_content.setText("阅读数："
								+ c_model.list_model_count + "　↑");

					} else {

						list_holder.vh_content.setText("阅读数："
								+ c_model.list_model_count);

					}

					// For isms 0 the button becomes the paid-promotion entry, visible only when
					// c_cur_jf_isadset is not "0". For isms 1 its text is replaced further down
					// with "查看积分".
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

					// list_model_desc from 0 to 5 gives that many filled stars, and 0 gives a
					// hollow star. Any other value leaves vh_date as the recycled row had it.
					switch (c_model.list_model_desc) {

					case 0:
						list_holder.vh_date.setText("☆ "
								+ c_model.list_model_date);
						break;

					case 1:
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

					String tmp_name = c_model.list_model_username;

					// Names over 5 characters are cut to 5 plus "...", so at most 8 characters are
					// shown. "abcdefg" becomes "abcde...".
					if (tmp_name.length() > 5) {

						tmp_name = tmp_name.substring(0, 5) + "...";

					}

					if (c_model.list_model_isfx.equalsIgnoreCase("1")) {

						// The delivery area is shown only for isms 1 items with an area name
						// longer than 1 character. Otherwise the read count is shown, or omitted
						// when it is "0".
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

					// The span offset 6 is the length of the fixed text around the category name:
					// "[" + tmp_sortname + "]分享者：" is 1 + n + 1 + 4 = n + 6 characters. The span
					// therefore covers exactly tmp_name. For "旅游" (n = 2) and a truncated name
					// "abcde..." (8 chars), the span runs from 8 to 16. If that prefix text
					// changes, the 6 must change with it.
					tmp_builder.setSpan(tmp_blueSpan,
							tmp_sortname.length() + 6, tmp_sortname.length()
									+ tmp_name.length() + 6,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					list_holder.vh_content.setText(tmp_builder);

					// isms 1 rows and rows with c_cur_jf_isadset "0" show the plain date. Other
					// rows get the coloured "[植入广告]" tag.
					if (c_model.list_model_isms == 1) {

						list_holder.vh_date.setText(c_model.list_model_date);

					} else {

						if (mApp.c_cur_jf_isadset.equalsIgnoreCase("0")) {

							list_holder.vh_date.setText(c_model.list_model_date);

						} else {

							tmp_info = c_model.list_model_date + "　[植入广告]";

							tmp_builder = new SpannableStringBuilder(tmp_info);

							// The date is followed by one full-width space, then "[植入广告]", which
							// is 6 characters. The span from date length + 1 to date length + 7
							// therefore colours only the bracketed label. For a 10-character date
							// it covers 11 to 17.
							tmp_builder.setSpan(
									tmp_blueSpan,
									c_model.list_model_date.length() + 1,
									c_model.list_model_date.length() + 7,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							list_holder.vh_date.setText(tmp_builder);

						}

					}

				}

				// isms 1 rows show the points area. The status icon and title colour depend on the
				// remaining points in list_model_yyjf.
				if (c_model.list_model_isms == 1) {

					list_holder.vh_kyjf.setText("总积分：" + c_model.list_model_kyjf
                                            + "　");

					// list_model_yyjf must parse as a float, or Float.valueOf throws. A negative
					// remainder is shown as 0.
					if (Float.valueOf(c_model.list_model_yyjf) < 0) {

						list_holder.vh_yyjf.setText("剩余：0");

					} else {

						list_holder.vh_yyjf.setText("剩余："
								+ c_model.list_model_yyjf);

					}

					list_holder.vh_btnshow.setText("查看积分");

					list_holder.vh_layjf.setVisibility(View.VISIBLE);

					list_holder.vh_flaytb.setVisibility(View.VISIBLE);

					// A remainder of 0 or less counts as used up: black title and the wz_end icon.
					// Above 0 the title is red, the icon is hd_yctg and the text block gets a
					// yellow background.
					if (Float.valueOf(c_model.list_model_yyjf) <= 0) {

						list_holder.vh_title.setTextColor(Color.BLACK);

						list_holder.vh_tbico.setImageResource(R.drawable.wz_end);

					} else {

						list_holder.vh_title.setTextColor(Color.RED);

						list_holder.vh_tbico.setImageResource(R.drawable.hd_yctg);

						// 突出显示

						list_holder.vh_laytext
								.setBackgroundColor(mContext.getResources()
										.getColor(R.color.yellow_5));

					}

					// lmlb 3 uses the small picture view; other isms 1 rows use the big one. The
					// image binding below must target the same view made visible here.
					if (c_model.list_model_lmlb == 3) {

						list_holder.vh_picbig.setVisibility(View.GONE);

						list_holder.vh_pic.setVisibility(View.VISIBLE);

					} else {

						list_holder.vh_picbig.setVisibility(View.VISIBLE);

						list_holder.vh_pic.setVisibility(View.GONE);

					}

				} else {

					// For other rows the badge shows only for items with istj "1" in category 12
					// or 13.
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

				// A picture value longer than 1 character is treated as a URL. Otherwise the
				// category icon chosen above is shown in the same view that was made visible.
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

				// Opens the author's "/bk/" page. The base falls back to c_pub_webdomain_m when
				// c_cur_user_domain is empty.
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

				list_holder.vh_btnshow.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						// Only lmlb 3 rows with isms 0 offer the paid-promotion dialog. Every
						// other row opens the points usage page for the article, with c_sort "1".
						if (c_model.list_model_lmlb == 3
								&& c_model.list_model_isms == 0) {

							Dialog dialog = new AlertDialog.Builder(mContext)
									.setTitle(R.string.hello)
									.setMessage("设置软文推广有偿文章需2000个积分，设置成功后，只需等待审核上线即可，是否继续？")
									.setPositiveButton(R.string.queren_btn,
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,
														int which) {
	
													// c_pub_userjf_count must parse as a float. The 2000
													// here must match the cost stated in the dialog
													// message. Below it the user is sent to UserHBDH;
													// otherwise load_Thread(3, ...) runs with the
													// article id and its user.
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

				// Placeholder row: only the layout and holder are prepared.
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

				// Both buttons are hidden before binding so recycled rows start clean.
				list_holder.vh_btnbm.setVisibility(View.GONE);

				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_title.setText(c_model.list_model_title);

				String tmp_enddate = c_model.list_model_edate;

				// An end date that is empty, equal to the start date, or one of the 1900 values is
				// treated as missing, and only the start date is shown.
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

				// The raw list_model_edate is compared here, not the normalised tmp_enddate. An
				// empty or 1900 end date therefore reaches compare_date as it is.
				if (mApp.compare_date(c_model.list_model_edate,
						mApp.GetNowDate(2)) == -1) {

					list_holder.vh_flaytb.setVisibility(View.VISIBLE);

				} else {

					list_holder.vh_flaytb.setVisibility(View.GONE);

				}

				// The date is cleared so that only lmlb 3 rows, which set stars below, show
				// anything there.
				list_holder.vh_date.setText("");

				if (c_model.list_model_lmlb == 3) {

					// The sign-up button shows only when isfs is "1" on lmlb 3 rows.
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

				// Unlike sort 1, the remainder is shown as given, without clamping negatives. It
				// must still parse as a float for the check below.
				if (c_model.list_model_isms == 1) {

					list_holder.vh_title.setTextColor(Color.RED);

					list_holder.vh_kyjf.setText("总积分：" + c_model.list_model_kyjf
                                            + "　");

					list_holder.vh_yyjf.setText("剩余：" + c_model.list_model_yyjf);

					list_holder.vh_btnshow.setText("查看积分");

					list_holder.vh_layjf.setVisibility(View.VISIBLE);

					// This comes after the compare_date check, so for isms 1 rows the flag is
					// always shown, whatever the end date is.
					list_holder.vh_flaytb.setVisibility(View.VISIBLE);

					if (Float.valueOf(c_model.list_model_yyjf) <= 0) {

						list_holder.vh_tbico.setImageResource(R.drawable.wz_end);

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

				// The same lb numbers map to different icons than in sort 1. Unmatched values keep
				// ico_qita.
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

				// Opens the sign-up list for this activity with its id and title.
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

				// Points usage page for the activity, with c_sort "2" where articles use "1".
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

				tmp_builder = new SpannableStringBuilder("悬赏金额："
						+ c_model.list_model_monery + " 元");

				// "悬赏金额：" is 5 characters, so the red span starts at 5 and covers only the amount.
				// For an amount of "100" it covers 5 to 8; the trailing " 元" is left uncoloured.
				tmp_builder.setSpan(tmp_redSpan, 5, 5
						+ c_model.list_model_monery.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				list_holder.vh_kyjf.setText(tmp_builder);// 悬赏金额

				tmp_builder = new SpannableStringBuilder("每任务："
						+ c_model.list_model_price + " 元");

				// "每任务：" is 4 characters, so the span starts at 4 and covers only the price. For
				// "25" it covers 4 to 6.
				tmp_builder.setSpan(tmp_redSpan, 4, 4
						+ c_model.list_model_price.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				list_holder.vh_yyjf.setText(tmp_builder);// 任务费用

				list_holder.vh_date.setText("需要稿件：" + c_model.list_model_kyjf);

				list_holder.vh_btnbm.setText("人气：" + c_model.list_model_count
						+ " ");

				// Status views are reset first because recycled rows may carry a previous task's
				// state.
				list_holder.vh_arrow.setVisibility(View.GONE);

				list_holder.vh_kyjf.setVisibility(View.VISIBLE);

				list_holder.vh_yyjf.setVisibility(View.VISIBLE);

				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_tbico.setVisibility(View.GONE);

				// On lmlb 3, istj "1" means completed. Otherwise isfs "1" is approved, "2" is
				// rejected, and anything else is unaudited. A rejected task hides both money lines
				// and shows the rejection reason instead.
				if (c_model.list_model_lmlb == 3) {

					if (c_model.list_model_istj.equalsIgnoreCase("1")) {

						list_holder.vh_arrow.setText("已完成");

						list_holder.vh_arrow.setVisibility(View.VISIBLE);

					} else {

						if (c_model.list_model_isfs.equalsIgnoreCase("1")) {

							list_holder.vh_arrow.setText("已审核");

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

				// The task picture is preferred, then the user picture, then the yx_rw_cell
				// placeholder. Each load shows the placeholder while it starts or if it fails, and
				// a circular crop when it succeeds.
				if (c_model.list_model_pic.length() > 1) {

					ImageLoader.getInstance().displayImage(
							c_model.list_model_pic, list_holder.vh_pic,
							mApp.universal_options_slt,
							new ImageLoadingListener() {

								public void onLoadingCancelled(String arg0, View arg1) {

								}

								public void onLoadingComplete(String arg0, View arg1,
										Bitmap bitmap) {

									ImageView tmp_image = (ImageView) arg1;

									if (bitmap != null) {

										tmp_image.setImageDrawable(new CircleDrawable(bitmap, 0));

									} else {

										tmp_image.setImageResource(R.drawable.yx_rw_cell);

									}

								}

								public void onLoadingFailed(String arg0, View arg1,
										FailReason arg2) {

									((ImageView) arg1)
											.setImageResource(R.drawable.yx_rw_cell);

								}

								public void onLoadingStarted(String arg0, View arg1) {

									((ImageView) arg1)
											.setImageResource(R.drawable.yx_rw_cell);

								}

							});

				} else if (c_model.list_model_userpic.length() > 1) {

					ImageLoader.getInstance().displayImage(
							c_model.list_model_userpic, list_holder.vh_pic,
							mApp.universal_options_slt,
							new ImageLoadingListener() {

								public void onLoadingCancelled(String arg0, View arg1) {

								}

								public void onLoadingComplete(String arg0, View arg1,
										Bitmap bitmap) {

									ImageView tmp_image = (ImageView) arg1;

									if (bitmap != null) {

										tmp_image.setImageDrawable(new CircleDrawable(bitmap, 0));

									} else {

										tmp_image.setImageResource(R.drawable.yx_rw_cell);

									}

								}

								public void onLoadingFailed(String arg0, View arg1,
										FailReason arg2) {

									((ImageView) arg1)
											.setImageResource(R.drawable.yx_rw_cell);

								}

								public void onLoadingStarted(String arg0, View arg1) {

									((ImageView) arg1)
											.setImageResource(R.drawable.yx_rw_cell);

								}

							});

				} else {

					list_holder.vh_pic.setImageResource(R.drawable.yx_rw_cell);

				}

				// This runs after the audit-status branch, so it overrides any visibility set for
				// vh_tbico there. The pin icon ends up shown only on the current user's own tasks,
				// whatever the audit status is.
				if (c_model.list_model_user.length() > 0
						&& c_model.list_model_user
								.equalsIgnoreCase(mApp.c_pub_cur_user)) {

					list_holder.vh_tbico.setVisibility(View.VISIBLE);

				} else {

					list_holder.vh_tbico.setVisibility(View.GONE);

				}

				// Only c_pub_cur_uservip "1" or "2" may pin. The toast is shown before
				// load_Thread(2, ...) starts, and other users get jumpuservipdialog.
				list_holder.vh_tbico.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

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

				tmp_info = c_model.list_model_title;

				tmp_builder = new SpannableStringBuilder(tmp_info);

				// The first character of the title is drawn red and at 60 px, since
				// AbsoluteSizeSpan without the dip flag is in pixels. The title must not be empty,
				// because a span from 0 to 1 on an empty builder throws.
				tmp_builder.setSpan(tmp_redSpan, 0, 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				tmp_builder.setSpan(new AbsoluteSizeSpan(60),
						0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				list_holder.vh_title.setText(tmp_builder);// 标题

				// "笑话" is the label for any lb outside 1 to 5. lb must be an integer string, or
				// Integer.valueOf throws.
				tmp_info = "笑话";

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

				// istj "2" marks a restricted item. The same value gates all three actions below.
				if (c_model.list_model_istj.equalsIgnoreCase("2")) {

					list_holder.vh_flaytb.setVisibility(View.VISIBLE);

				} else {

					list_holder.vh_flaytb.setVisibility(View.GONE);

				}

				// Copy, share and illustrate use the same gate. A restricted item needs
				// c_pub_cur_uservip of 1, 2, 3, 5 or 6, and any other item is open to everyone.
				// Keep the three checks in step.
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

							// c_cur_jf_isktsy "1" switches the wording from VIP to ordinary
							// member. The same flag is passed to readjumpuservip.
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

							ClipboardManager clip = (ClipboardManager) mContext
									.getSystemService(Context.CLIPBOARD_SERVICE);

							clip.setText(c_model.list_model_title);

							mApp.showpubDialog(mContext, "提示",
									"段子已复制到剪切板中，请打开微信去发给朋友或朋友圈即可。");

						}

					}
				});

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

							// After the share call the action is recorded with code "29" for this
							// item and the current user.
							readxtwxshare(c_model.list_model_title);

							savetodzcountdata(
									"29",
									c_model.list_model_id,
									mApp.c_pub_cur_user);
						}

					}
				});

				// Opens ClipDZPic with the title text so the text can be placed on a picture.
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

			// Sorts 14 and 9 decide placeholder rows by list_model_user, not by list_model_id.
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

				// Everything optional is hidden first; the checks below re-show only what applies.
				list_holder.vh_bottom.setVisibility(View.GONE);

				list_holder.vh_layjf.setVisibility(View.GONE);

				list_holder.vh_arrow.setVisibility(View.GONE);

				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_chk.setVisibility(View.GONE);

				// checkedMap is keyed by row position. A missing entry counts as unchecked; the
				// null check is needed before unboxing the Boolean.
				if (mApp.checkedMap.get(index) != null
						&& mApp.checkedMap.get(index)) {// 如果当前的行正好是选中的行，就更改CheckedTextView的选中状态

					list_holder.vh_chk.setChecked(true);

				} else {

					list_holder.vh_chk.setChecked(false);

				}

				// isfs "2" rows show a "查看" button and only list_model_usersex as the title. Other
				// rows show the checkbox when the id is longer than 1 character.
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

					// Ids longer than 7 characters are masked to their first 7 plus "****":
					// "abcdefghij" becomes "abcdefg****".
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

				if (c_model.list_model_userpic.length() > 1) {

					ImageLoader.getInstance().displayImage(
							c_model.list_model_userpic, list_holder.vh_pic,
							mApp.universal_options_slt,
							new ImageLoadingListener() {

								public void onLoadingCancelled(String arg0, View arg1) {

								}

								public void onLoadingComplete(String arg0, View arg1,
										Bitmap bitmap) {

									ImageView tmp_image = (ImageView) arg1;

									if (bitmap != null) {

										tmp_image.setImageDrawable(new CircleDrawable(bitmap, 0));

									} else {

										tmp_image.setImageResource(R.drawable.no_person_c);

									}

								}

								public void onLoadingFailed(String arg0, View arg1,
										FailReason arg2) {

									((ImageView) arg1)
											.setImageResource(R.drawable.no_person_c);

								}

								public void onLoadingStarted(String arg0, View arg1) {

									((ImageView) arg1)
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

				// istj "2" gets the chosen mark. "1" and every other value show nav_next.
				if (c_model.list_model_istj.equalsIgnoreCase("1")) {

					list_holder.vh_pic.setImageResource(R.drawable.nav_next);

				} else if (c_model.list_model_istj.equalsIgnoreCase("2")) {

					list_holder.vh_pic
							.setImageResource(R.drawable.plugin_camera_choosed);

				} else {

					list_holder.vh_pic.setImageResource(R.drawable.nav_next);

				}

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

				// The avatar is loaded without a length check, unlike the other cases. The
				// listener puts no_person_c in place until a bitmap arrives.
				ImageLoader.getInstance().displayImage(c_model.list_model_userpic,
						list_holder.vh_picbig, mApp.universal_options_slt_gr,
						new ImageLoadingListener() {

							public void onLoadingCancelled(String arg0, View arg1) {

							}

							public void onLoadingComplete(String arg0, View arg1,
									Bitmap bitmap) {

								ImageView tmp_image = (ImageView) arg1;

								if (bitmap != null) {

									tmp_image.setImageDrawable(new CircleDrawable(bitmap, 0));

								} else {

									tmp_image.setImageResource(R.drawable.no_person_c);

								}

							}

							public void onLoadingFailed(String arg0, View arg1,
									FailReason arg2) {

								((ImageView) arg1)
										.setImageResource(R.drawable.no_person_c);

							}

							public void onLoadingStarted(String arg0, View arg1) {

								((ImageView) arg1)
										.setImageResource(R.drawable.no_person_c);

							}

						});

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

				// Any value other than "男" is shown as "女".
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

				// The checkbox is hidden first and shown again only for unaudited items.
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

				// The first picture's layout params are reset to the narrow size on every bind. A
				// recycled row may still carry the larger mlayoutParam_160 set below for a
				// single-picture item.
				list_holder.vh_pic.setLayoutParams(mlayoutParam_3a);

				if (c_model.list_model_pic.length() != 0) {

					// 未取得屏幕宽度时按480处理

					if (mDisplaymetrics == 0) {

						mDisplaymetrics = 480;

					}

					ImageLoader.getInstance().displayImage(c_model.list_model_pic,
							list_holder.vh_pic, mApp.universal_options_slt);

					list_holder.vh_pic.setVisibility(View.VISIBLE);

					// All three slots of c_cur_array_pic are rewritten on every bind, using "" for
					// missing pictures. The click handlers below pass the whole array together
					// with the tapped slot index 0, 1 or 2, so the array needs at least three
					// elements.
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

				// The three picture handlers differ only in c_item, which tells PhotoViewPage
				// which slot of c_cur_array_pic to open first.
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

				if (c_model.list_model_usersex.equalsIgnoreCase("女")) {

					list_holder.vh_pic.setImageResource(R.drawable.women);

				} else {

					list_holder.vh_pic.setImageResource(R.drawable.men);

				}

				list_holder.vh_title.setText(c_model.list_model_title + "　"
						+ c_model.list_model_count + "人　"
						+ c_model.list_model_date);

				list_holder.vh_content.setText("电话："
						+ c_model.list_model_sdate + "　邮箱："
						+ c_model.list_model_edate);

				// An amount of "0" hides the right-hand label; any other amount is shown with
				// "已支付".
				if (c_model.list_model_monery.equalsIgnoreCase("0")) {

					list_holder.vh_date.setVisibility(View.GONE);

				} else {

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

				// lb "1" is shown as income with "+" and the yx_cz_cell icon. Any other value is
				// shown as spending with "-".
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

				// isfs "0" is shown as "未发放" and "2" as "已结束"; every other value shows "进行中".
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

				if (c_model.list_model_isfs.equalsIgnoreCase("1")) {

					list_holder.vh_arrow.setText("有红包");

					list_holder.vh_arrow.setVisibility(View.VISIBLE);

				} else {

					list_holder.vh_arrow.setVisibility(View.GONE);

				}

				// Any istj other than "0" shows the grade block.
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

				if (c_model.list_model_id.length() > 1) {

					list_holder.vh_chk.setVisibility(View.VISIBLE);

				}

				if (c_model.list_model_userpic.length() > 1) {

					ImageLoader.getInstance().displayImage(
							c_model.list_model_userpic, list_holder.vh_pic,
							mApp.universal_options_slt,
							new ImageLoadingListener() {

								public void onLoadingCancelled(String arg0, View arg1) {

								}

								public void onLoadingComplete(String arg0, View arg1,
										Bitmap bitmap) {

									ImageView tmp_image = (ImageView) arg1;

									if (bitmap != null) {

										tmp_image.setImageDrawable(new CircleDrawable(bitmap, 0));

									} else {

										tmp_image.setImageResource(R.drawable.no_person_c);

									}

								}

								public void onLoadingFailed(String arg0, View arg1,
										FailReason arg2) {

									((ImageView) arg1)
											.setImageResource(R.drawable.no_person_c);

								}

								public void onLoadingStarted(String arg0, View arg1) {

									((ImageView) arg1)
											.setImageResource(R.drawable.no_person_c);

								}

							});

				} else {

					list_holder.vh_pic.setImageResource(R.drawable.no_person_c);

				}

				// Photo and title both open the "/mp/" page, with a share title and greeting built
				// from the user name. The base falls back to c_pub_webdomain_m.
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

				if (c_model.list_model_lb.equalsIgnoreCase("1")) {

					list_holder.vh_pic.setImageResource(R.drawable.yx_fb_cell);

				} else if (c_model.list_model_lb.equalsIgnoreCase("2")) {

					list_holder.vh_pic.setImageResource(R.drawable.yx_hd_cell);

				} else {

					list_holder.vh_pic.setImageResource(R.drawable.yx_jf_cell);

				}

				// lmlb 2 lists the members who earned points, showing base 10 plus
				// list_model_kyjf. "5" gives "积分：10+5".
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

					// lmlb 3 rows only name the kind of source: lb "1" is an article, anything
					// else an activity.
					if (c_model.list_model_lmlb == 3) {

						list_holder.vh_date.setText("＞ ");

						if (c_model.list_model_lb.equalsIgnoreCase("1")) {

							list_holder.vh_content.setText("文章");

						} else {

							list_holder.vh_content.setText("活动");

						}

					} else if (c_model.list_model_id.equalsIgnoreCase("0")) {

						list_holder.vh_content.setText("注册会员首次广告设置奖励积分");

						list_holder.vh_date.setText("积分：100　");

					} else {

						list_holder.vh_content.setText("时间："
								+ c_model.list_model_date + "　IP:"
								+ c_model.list_model_edate);

						// The base is 5 points, or 10 for isms 1. With kyjf "3" an isms 1 row
						// shows "积分：10+3".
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

				// The download button appears only when isfs is "1" and a link longer than 1
				// character exists.
				if (c_model.list_model_http.length() > 1
						&& c_model.list_model_isfs.equalsIgnoreCase("1")) {

					list_holder.vh_btnbm.setVisibility(View.VISIBLE);

					list_holder.vh_btnbm.setText("下载");

					list_holder.vh_pic.setImageResource(R.drawable.dz_yjdz);

				} else if (c_model.list_model_isfs.equalsIgnoreCase("0")) {

					// For isfs "0", a non-empty list_model_kyjf other than "0" counts as paid. The
					// same test decides the price label below.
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

				// The typeface is reset to null on paid rows, since recycled rows may carry the
				// custom typeface.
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

						// The local file name is the MD5 of the URL plus everything from the last
						// "." onward. The URL must contain a "."; if it does not, lastIndexOf
						// returns -1 and substring throws. For ".../a.mp4" the name is md5 +
						// ".mp4".
						String tmpa = MD5.getMD5(c_tmp_downurl);

						// 截取文件后缀名

						String tmpb = c_tmp_downurl.substring(c_tmp_downurl
								.lastIndexOf("."));

						String tmp_name = tmpa + tmpb;

						// 优先用sd卡，没有则用手机内存

						String tmp_path = mApp.VIDEO_TEMP_PATH;
						// Without an SD card the phone-memory folder is used. mkdir creates only
						// the last folder level.
						if (!mApp.gethasSdcard()) {

							tmp_path = mApp.VIDEO_TEMP_PATH_MOB;

							File f = new File(mApp.VIDEO_TEMP_PATH_MOB);

							if (!f.exists()) {

								f.mkdir();// 没有则创建

							}

						}

						// If getFileURI throws, c_tmp_wymbpic stays "" and everything after the
						// download is skipped.
						try {

							c_tmp_wymbpic = mApp.getFileURI(c_tmp_downurl,
									tmp_path, tmp_name);

						} catch (Exception e) {

							mApp.showpubDialog(mContext, "提示", "下载失败!");

						}

						if (c_tmp_wymbpic.length() > 1) {

							// 加入系统文库

							try {

								// A failure to add to the media store is ignored, so the scan
								// broadcast and the success message still follow.
								MediaStore.Images.Media.insertImage(mContext
										.getContentResolver(), tmp_path,
										tmp_name, null);

							} catch (FileNotFoundException e) {

							}

							// 广播更新系统文库

							Intent intent = new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

							// The file path is tmp_path + tmp_name, so tmp_path must end with a
							// separator.
							Uri uri = Uri.fromFile(new File(tmp_path + tmp_name));

							intent.setData(uri);

							mContext.sendBroadcast(intent);

							mApp.showpubDialog(mContext, "提示",
									"小视频已下载到您的手机上，路径：" + c_tmp_wymbpic);

							// A successful download is recorded with code "32".
							savetodzcountdata("32", c_model.list_model_id,
									mApp.c_pub_cur_user);

						}

					}
				});

				list_holder.vh_btnshow.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						// c_cur_tmp_zfshow_flag is cleared before UserAdDZ opens with c_go_lb 10,
						// the item id and the price.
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

				// HTML tags are stripped by delHTMLTag before zftohtml runs. Text over 100
				// characters is cut to 100 plus a "read more" suffix.
				String tmp_text = mApp.zftohtml(mApp
						.delHTMLTag(c_model.list_model_remark));

				if (tmp_text.length() > 100) {

					list_holder.vh_content.setText(tmp_text.substring(0, 100)
							+ "…… (点击查看>>)");

				} else {

					list_holder.vh_content.setText(tmp_text + " (点击查看>>)");

				}

				list_holder.vh_date.setText(c_model.list_model_date);

				list_holder.vh_kyjf.setText(c_model.list_model_kyjf);

				ImageLoader.getInstance().displayImage(c_model.list_model_userpic,
						list_holder.vh_userlogo, mApp.universal_options_slt_gr,
						new ImageLoadingListener() {

							public void onLoadingCancelled(String arg0, View arg1) {

							}

							public void onLoadingComplete(String arg0, View arg1,
									Bitmap bitmap) {

								ImageView tmp_image = (ImageView) arg1;

								if (bitmap != null) {

									tmp_image.setImageDrawable(new CircleDrawable(bitmap, 0));

								} else {

									tmp_image.setImageResource(R.drawable.no_person_c);

								}

							}

							public void onLoadingFailed(String arg0, View arg1,
									FailReason arg2) {

								((ImageView) arg1)
										.setImageResource(R.drawable.no_person_c);

							}

							public void onLoadingStarted(String arg0, View arg1) {

								((ImageView) arg1)
										.setImageResource(R.drawable.no_person_c);

							}

						});

				if (c_model.list_model_usersex.equalsIgnoreCase("男")) {

					list_holder.vh_usersex.setImageResource(R.drawable.icon_male);

				} else {

					list_holder.vh_usersex
							.setImageResource(R.drawable.icon_female);

				}

				// list_model_desc above 1 marks a hot post.
				if (c_model.list_model_desc > 1) {

					list_holder.vh_hot.setImageResource(R.drawable.tag_hot);

					list_holder.vh_flaytb.setVisibility(View.VISIBLE);

				} else {

					list_holder.vh_flaytb.setVisibility(View.GONE);

				}

				// isfx "0" shows the vh_yyjf label; any other value hides it.
				if (c_model.list_model_isfx.equalsIgnoreCase("0")) {

					list_holder.vh_yyjf.setVisibility(View.VISIBLE);

				} else {

					list_holder.vh_yyjf.setVisibility(View.GONE);

				}

				// 有任一图片时显示图片区

				if (c_model.list_model_pic.length() > 1
						|| c_model.list_model_pic2.length() > 1
						|| c_model.list_model_pic3.length() > 1) {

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

				list_holder.vh_btnshow.setVisibility(View.GONE);

				list_holder.vh_btnbm.setVisibility(View.GONE);

				list_holder.vh_picbig.setVisibility(View.VISIBLE);

				list_holder.vh_pic.setVisibility(View.GONE);

				list_holder.vh_flaytb.setVisibility(View.GONE);

				list_holder.vh_layjf.setVisibility(View.VISIBLE);

				list_holder.vh_title.setText(c_model.list_model_title);

				// The shared scratch text is cleared because earlier rows leave content in it.
				// isms outside 1 to 5 adds no label.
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

				// The owner view applies only when a current user is set (length over 1) and the
				// item belongs to that user. Everyone else sees the publisher line.
				if (mApp.c_pub_cur_user.length() > 1
						&& c_model.list_model_user
								.equalsIgnoreCase(mApp.c_pub_cur_user)) {

					if (c_model.list_model_istj.equalsIgnoreCase("1")) {

						tmp_info = "[推荐]　";

					}

					if (c_model.list_model_isfx.equalsIgnoreCase("1")) {

						tmp_info = tmp_info + "[已支付]　";

					} else {

						list_holder.vh_btnshow.setText("开通上线");

						list_holder.vh_btnshow.setVisibility(View.VISIBLE);

					}

					// Any isfs other than "0" gives the owner a "查看报名" button.
					if (!c_model.list_model_isfs.equalsIgnoreCase("0")) {

						list_holder.vh_btnbm.setText("查看报名");

						list_holder.vh_btnbm.setVisibility(View.VISIBLE);

					}

					// If an end date exists, the owner sees the delivery period in place of the
					// publisher line.
					if (c_model.list_model_edate.length() > 0) {

						String tmp_aaa = "投放时间：" + c_model.list_model_sdate + "~"
								+ c_model.list_model_edate;

						tmp_builder = new SpannableStringBuilder(tmp_aaa);

						// "投放时间：" is 5 characters, so everything from the start date to the end of
						// the string is red, including the "~" and the end date.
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

						// "发布者：" is 4 characters, so the blue span covers only the possibly
						// truncated name. For "abcde..." it covers 4 to 12.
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

				tmp_builder = new SpannableStringBuilder("投资："
						+ c_model.list_model_monery + "　");

				// "投资：" is 3 characters, so the span covers only the amount and stops before the
				// trailing full-width space.
				tmp_builder.setSpan(tmp_redSpan, 3, 3
						+ c_model.list_model_monery.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				list_holder.vh_kyjf.setText(tmp_builder);// 投资

				tmp_builder = new SpannableStringBuilder("关注："
						+ c_model.list_model_count + "　");

				// "关注：" is 3 characters, so the span covers only the count.
				tmp_builder.setSpan(tmp_redSpan, 3, 3
						+ c_model.list_model_count.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				list_holder.vh_yyjf.setText(tmp_builder);// 关注

				// Together with the owner branch above, this means the pay button stays visible
				// only for the owner's item when isfx is not "1" and isfs is "0". Every other
				// status hides it again.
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

				if (c_model.list_model_pic.length() > 1) {

					ImageLoader.getInstance().displayImage(
							c_model.list_model_pic, list_holder.vh_picbig,
							mApp.universal_options_slt);

				} else {

					list_holder.vh_picbig
							.setImageResource(R.drawable.yx_xmzs_cell);

				}

				// The price follows list_model_isms. Types 2 to 5 have their own sums, and 1 or
				// any other value uses c_cur_xmset_ptsum. The flag is cleared before the payment
				// page opens.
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

				// Opens the sign-up list for the project with c_lb "1" and no user filter.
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

		// Placeholder rows return here with their layout but unchanged content.
		return convertView;
	}

}
