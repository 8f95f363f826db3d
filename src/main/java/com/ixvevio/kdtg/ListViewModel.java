/*
 * Plain row holder that every list type shares. Each string starts as "" and each int as 0, so a
 * field a row type never sets reads as empty, not null.
 */
package com.ixvevio.kdtg;

/**
 * 列表一行的数据（ListMasterAdapter 及各列表使用）
 * 各行类型共用这些字段，含义见 ListMasterAdapter 的 add 方法。
 */
public class ListViewModel {
	public int list_model_sort = 0; //行类型
	public int list_model_desc = 0; //等级/热度
	public int list_model_isms = 0; //模式
	public int list_model_lmlb = 0; //栏目类别
	public String list_model_lb = ""; //类别
	public String list_model_id = ""; //编号
	public String list_model_user = ""; //用户编号
	public String list_model_username = ""; //用户名称
	public String list_model_userpic = ""; //用户头像
	public String list_model_usersex = ""; //用户性别
	public String list_model_title = ""; //标题
	public String list_model_pic = ""; //图片
	public String list_model_pic2 = ""; //图片2
	public String list_model_pic3 = ""; //图片3
	public String list_model_date = ""; //日期
	public String list_model_sdate = ""; //开始日期
	public String list_model_edate = ""; //结束日期
	public String list_model_count = ""; //数量
	public String list_model_istj = ""; //推荐
	public String list_model_isfs = ""; //方式/状态
	public String list_model_isfx = ""; //分享
	public String list_model_kyjf = ""; //可用积分
	public String list_model_yyjf = ""; //已用积分
	public String list_model_area = ""; //地区编号
	public String list_model_areaname = ""; //地区名称
	public String list_model_monery = ""; //金额
	public String list_model_price = ""; //价格
	public String list_model_remark = ""; //备注
	public String list_model_http = ""; //网址
	public String list_model_wxid = ""; //微信号/关联编号
	/**
	 * Starts with three "" slots, so indexes 0 to 2 can be read before any picture is set.
	 */
	public String[] c_cur_array_pic = {"", "", ""}; //三张图片（查看大图时传递）
}
