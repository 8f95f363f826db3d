/*
 * The login click checks the input and calls load_Thread. Its worker runs readuserlogindata, which
 * requests the server XML and copies each user tag into a Bundle. The worker then posts a result
 * code to load_handler on the main thread. On code 0 the handler calls saveuserlogin, which copies
 * the Bundle into pubapplication and the local database, and then the page closes. c_in_login and
 * the disabled button together allow only one request at a time.
 */
package com.ixvevio.kdtg;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.ixvevio.kdtg.tools.MD5;

//用户登录：帐号和密码交给服务器校验，成功后写入当前用户和本地库
public class UserLogin extends Activity {
	private EditText edt_userlogin_user;
	private EditText edt_userlogin_pass;
	private Button btn_userlogin_login;
	/**
	 * Set before the worker starts and cleared in load_handler on every outcome. Together with the
	 * disabled button, it stops a second tap from starting a parallel login.
	 */
	private boolean c_in_login = false; //正在登录

	//用户资料字段（与 UserMain.readuserlogindata 读取的一致）
	private static final String[] USER_TAGS = {"name", "areano", "areaname", "userpic", "usersex", "userage",
			"email", "rsgy", "userkm", "c_compname", "c_add", "c_xueli", "c_job", "c_mob", "c_qq", "c_yahoo",
			"userwymb", "c_openid", "c_unionid", "c_vip", "c_like", "c_describ", "c_chinhttp"};
	//为"0"时表示空值的字段
	private static final String ZERO_EMPTY = "|name|areano|areaname|userpic|email|rsgy|c_compname|c_add|c_xueli|c_job|c_mob|c_qq|c_yahoo|c_openid|c_unionid|";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); //无标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userlogin);

		edt_userlogin_user = (EditText) findViewById(R.id.edt_userlogin_user);
		edt_userlogin_pass = (EditText) findViewById(R.id.edt_userlogin_pass);
		findViewById(R.id.btn_userlogin_return).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		btn_userlogin_login = (Button) findViewById(R.id.btn_userlogin_login);
		btn_userlogin_login.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The account is trimmed, but the password is kept exactly as typed, so spaces
				// count toward it.
				String tmp_user = edt_userlogin_user.getText().toString().trim();
				String tmp_pass = edt_userlogin_pass.getText().toString();
				if (tmp_user.length() == 0) {
					((pubapplication) getApplication()).showpubToast("请输入帐号！");
				} else if (tmp_pass.length() == 0) {
					((pubapplication) getApplication()).showpubToast("请输入密码！");
				} else if (!((pubapplication) getApplication()).isNetworkAvailable()) {
					((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
				} else if (!c_in_login) {
					c_in_login = true;
					btn_userlogin_login.setEnabled(false);
					load_Thread(tmp_user, tmp_pass);
				}
			}
		});
	}

	//登录线程
	private void load_Thread(final String tmp_user, final String tmp_pass) {
		new Thread(new Runnable() {
			public void run() {
				Message msg = new Message();
				Bundle data = new Bundle();
				// The typed account and password travel in the result Bundle, so saveuserlogin can
				// store them after success.
				data.putString("c_user", tmp_user);
				data.putString("c_pass", tmp_pass);
				try {
					msg.what = readuserlogindata(tmp_user, tmp_pass, data);
				} catch (Exception e) {
					// Any exception from the request or the parsing is reported as 3, for example
					// a missing error element or a non-numeric code.
					msg.what = 3;
				}
				msg.setData(data);
				load_handler.sendMessage(msg);
			}
		}).start();
	}

	//读取用户登录数据：0成功，1帐号或密码错误，3网络或数据异常
	private int readuserlogindata(String tmp_user, String tmp_pass, Bundle data) throws Exception {
		// c_ac is MD5.lowMD5 of a fixed prefix plus GetNowDate(1), and GetNowDate(1) is also sent
		// as c_acdate.
		String c_ac = MD5.lowMD5("ixvevio_pubdata_" + ((pubapplication) getApplication()).GetNowDate(1));
		// Only this hash of the password goes into the query string.
		String md5_pass = MD5.lowMD5(tmp_pass);
		String tmp_weburl = ((pubapplication) getApplication()).c_cur_user_domain;
		// A user-specific domain is used when set; an empty one falls back to c_pub_webdomain_m.
		if (tmp_weburl.length() == 0) tmp_weburl = ((pubapplication) getApplication()).c_pub_webdomain_m;
		String xml = pubfunc.getContent(tmp_weburl + ((pubapplication) getApplication()).c_read_pubxml_url + "?c_lb=0&c_sort=1&c_uid=" + tmp_user
				+ "&c_pass=" + md5_pass + "&c_ac=" + c_ac + "&c_acdate=" + ((pubapplication) getApplication()).GetNowDate(1), "utf-8", 6);
		// The getContent error reply gets the same code 3 as a thrown exception.
		if (xml.equalsIgnoreCase("http_error_400")) {
			return 3;
		}
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = dbf.newDocumentBuilder();
		InputStream xmlss = new ByteArrayInputStream(xml.getBytes("utf-8"));
		Document document = builder.parse(xmlss);
		Element root = document.getDocumentElement();
		// Any non-zero error value returns 1 before any user data is read.
		int data_error = Integer.parseInt(root.getElementsByTagName("error").item(0).getFirstChild().getNodeValue().trim());
		if (data_error != 0) {
			return 1;
		}
		for (String tag : USER_TAGS) {
			String value = "";
			// A missing tag or an empty element leaves the value as "". Only the first element
			// with that tag is read.
			if (root.getElementsByTagName(tag).getLength() > 0 && root.getElementsByTagName(tag).item(0).getFirstChild() != null) {
				value = root.getElementsByTagName(tag).item(0).getFirstChild().getNodeValue();
			}
			// The pipes on both sides make the match exact: "name" looks for "|name|" and so never
			// matches inside "|areaname|". So an email of "0" becomes "", while a usersex of "0"
			// stays "0".
			if (ZERO_EMPTY.indexOf("|" + tag + "|") >= 0 && value.equalsIgnoreCase("0")) value = "";
			data.putString(tag, value);
		}
		//头像和微网站背景的本地图片
		String data_userpic = data.getString("userpic");
		String data_uesrlocpic = "";
		// A one-character userpic is cleared. A userpic of "0" was already blanked above, so an
		// empty value skips both branches and userlocpic stays "".
		if (data_userpic.length() == 1) {
			data.putString("userpic", "");
		} else if (data_userpic.length() > 1) {
			try {
				// A failure here leaves userlocpic empty, but the login still succeeds.
				data_uesrlocpic = ((pubapplication) getApplication()).getImageURI(data_userpic);
			} catch (Exception e) {}
		}
		data.putString("userlocpic", data_uesrlocpic);
		// The address is built from userwymb: "5" gives c_pub_webdomain_m + "/img/blog/top_5.jpg".
		// If getImageURI throws, this remote address is stored as it is.
		String data_wymblocpic = ((pubapplication) getApplication()).c_pub_webdomain_m + "/img/blog/top_" + data.getString("userwymb") + ".jpg";
		try {
			data_wymblocpic = ((pubapplication) getApplication()).getImageURI(data_wymblocpic);
		} catch (Exception e) {}
		data.putString("userwymbpic", data_wymblocpic);
		return 0;
	}

	private Handler load_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the main thread, so resetting the guard and the button here cannot race with
			// the click listener.
			c_in_login = false;
			btn_userlogin_login.setEnabled(true);
			switch (msg.what) {
			case 0:
				saveuserlogin(msg.getData());
				((pubapplication) getApplication()).c_cur_auyouset = 0; //主页重新读取该用户的设置并注册推送别名
				((pubapplication) getApplication()).showpubToast("登录成功！");
				// The page closes only on success. On codes 1 and 3 it stays open with the fields
				// intact for another try.
				finish();
				break;
			case 1:
				((pubapplication) getApplication()).showpubToast("帐号或密码错误，请重新输入！");
				break;
			default:
				((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_loaderror));
				break;
			}
		}
	};

	//写入当前用户和本地库
	private void saveuserlogin(Bundle data) {
		String tmp_user = data.getString("c_user");
		String tmp_pass = data.getString("c_pass");
		//读取微信号
		String data_yahoo = data.getString("c_yahoo");
		String data_wxid = "";
		// Takes the text after the first "1:" up to the next ";". For example, "0:abc;1:xyz;2:q"
		// gives "xyz", "1:xyz" gives "xyz", and a value without "1:" gives "".
		if (data_yahoo.indexOf("1:") >= 0) {
			data_wxid = data_yahoo.substring(data_yahoo.indexOf("1:") + 2);
			if (data_wxid.indexOf(";") >= 0) data_wxid = data_wxid.substring(0, data_wxid.indexOf(";"));
		}
		((pubapplication) getApplication()).c_pub_cur_user = tmp_user;
		((pubapplication) getApplication()).c_pub_cur_name = data.getString("name");
		((pubapplication) getApplication()).c_pub_cur_pic = data.getString("userpic");
		((pubapplication) getApplication()).c_pub_cur_locpic = data.getString("userlocpic");
		((pubapplication) getApplication()).c_pub_cur_sex = data.getString("usersex");
		((pubapplication) getApplication()).c_pub_cur_age = data.getString("userage");
		((pubapplication) getApplication()).c_pub_cur_area = data.getString("areano");
		((pubapplication) getApplication()).c_pub_cur_areaname = data.getString("areaname");
		((pubapplication) getApplication()).c_pub_cur_walkkm = data.getString("userkm");
		((pubapplication) getApplication()).c_pub_cur_rsgy = data.getString("rsgy");
		((pubapplication) getApplication()).c_pub_cur_mob = data.getString("c_mob");
		((pubapplication) getApplication()).c_pub_cur_email = data.getString("email");
		((pubapplication) getApplication()).c_pub_cur_wxid = data_wxid;
		((pubapplication) getApplication()).c_pub_cur_qqid = data.getString("c_qq");
		((pubapplication) getApplication()).c_pub_cur_compname = data.getString("c_compname");
		((pubapplication) getApplication()).c_pub_cur_address = data.getString("c_add");
		((pubapplication) getApplication()).c_pub_cur_xueli = data.getString("c_xueli");
		((pubapplication) getApplication()).c_pub_cur_job = data.getString("c_job");
		((pubapplication) getApplication()).c_pub_cur_like = data.getString("c_like");
		((pubapplication) getApplication()).c_pub_cur_desc = data.getString("c_describ");
		((pubapplication) getApplication()).c_pub_cur_http = data.getString("c_chinhttp");
		((pubapplication) getApplication()).c_pub_cur_wymb = data.getString("userwymb");
		((pubapplication) getApplication()).c_pub_cur_wymbpic = data.getString("userwymbpic");
		((pubapplication) getApplication()).c_pub_cur_wxopenid = data.getString("c_openid");
		((pubapplication) getApplication()).c_pub_cur_wxunionid = data.getString("c_unionid");
		((pubapplication) getApplication()).c_pub_cur_uservip = data.getString("c_vip");
		//写入本地库
		((pubapplication) getApplication()).UpdateSQLUser(tmp_user, data.getString("c_mob"), "", data.getString("name"), tmp_pass,
				data.getString("userpic"), data.getString("userlocpic"), data.getString("usersex"), data.getString("userage"),
				data.getString("areano"), data.getString("areaname"), data.getString("email"), data.getString("rsgy"),
				data.getString("userkm"), 1, 1, "", "", "", "", data.getString("c_xueli"), data.getString("c_job"), data_wxid,
				data.getString("c_qq"), data.getString("c_like"), data.getString("c_describ"), data.getString("c_chinhttp"),
				data.getString("userwymb"), data.getString("userwymbpic"), data.getString("c_compname"), data.getString("c_add"), "",
				data.getString("c_openid"), data.getString("c_unionid"), data.getString("c_vip"));
	}
}
