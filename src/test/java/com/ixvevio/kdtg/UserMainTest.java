/*
 * Covers the user centre screen. open restores a saved login as just an id and area, starts home
 * and waits until its settings and user ad settings are loaded. It then clicks the "my" button and
 * builds UserMain from that intent, returning the controller so tests can pause and resume it. The
 * tests check the user data and counters read from the server, where every row leads and the
 * weather for a set area. They also check the labels for each VIP level, the WeChat copy fallback,
 * WeChat bind and app sharing when logged out, and the redirect to login with no user. Server
 * settings changed in a test are restored in finally.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The user centre (UserMain) against the server replacement. */
public class UserMainTest extends ServerTest {

	/**
	 * A saved login restored with only its id and area (its data not yet read: walkkm "0"); the home
	 * screen loads the settings and counters, and its "my" button opens the user centre.
	 */
	static ActivityController<UserMain> open(String uid, String area) {
		app().c_pub_cur_user = uid;
		app().c_pub_cur_area = area;
		Kdtgmain home = start(Kdtgmain.class, new Intent().putExtra("c_in_type", "").putExtra("c_in_value", ""));
		// Both home's settings (c_cur_dhcd_flag filled) and the user ad settings (c_cur_useradset
		// 1) must have arrived before the click, so UserMain starts from the same state every
		// time.
		assertTrue(waitFor(() -> app().c_cur_dhcd_flag.length() > 0 && app().c_cur_useradset == 1));
		click(home, R.id.ray_kdtgmain_my);
		// Built through a controller rather than start so callers can pause and resume it; idle
		// then runs what setup posted.
		ActivityController<UserMain> c = Robolectric.buildActivity(UserMain.class, next(home)).setup();
		idle();
		return c;
	}

	@Test
	public void userDataCountersAndEveryRow() {
		UserMain m = open("kd1001", "").get();
		// readuserlogindata: the user's data by id from the server, shown and kept
		Map<String, String> read = lastRequest("/m/readpubxml");
		// The user record is read with c_lb 0 and c_sort 2, keyed by the user id in c_uid.
		assertEquals("0 2 kd1001", read.get("c_lb") + " " + read.get("c_sort") + " " + read.get("c_uid"));
		assertEquals("张三", text(m, R.id.txt_usermain_user));
		assertEquals("帐号：kd1001", text(m, R.id.txt_usermain_userid));
		assertEquals("地区：广州", text(m, R.id.txt_usermain_areaname));
		assertEquals("推广让生活更好", text(m, R.id.txt_usermain_rsgy));
		// counters and the free member's label
		assertEquals("3000", text(m, R.id.txt_usermain_jfcount));
		assertEquals("120", text(m, R.id.txt_usermain_adcount));
		assertEquals("15.5", text(m, R.id.txt_usermain_xjcount));
		assertEquals("500", text(m, R.id.txt_usermain_wtcount));
		assertEquals("当前委托推广剩余展示数 (投放中)", text(m, R.id.txt_usermain_wthint));
		assertTrue(shown(m.findViewById(R.id.lay_usermain_wttg)));
		assertEquals("免费会员", text(m, R.id.txt_usermain_hyhint));
		assertEquals("升级VIP会员", text(m, R.id.btn_usermain_hyfw));
		// no area when it opened: no weather asked for, the default icon stays
		assertEquals(null, lastRequest("/m/weather"));
		// getCreatedFromResId names the resource the drawable came from, telling the default icon
		// apart from any weather icon.
		assertEquals(R.drawable.ic_weather, shadowOf(((ImageView) m.findViewById(R.id.img_username_weather)).getDrawable()).getCreatedFromResId());

		String d = app().c_pub_webdomain_m;
		Object[][] rows = {
			{ R.id.img_usermain_userlogo, UserUpdate.class, null },
			{ R.id.txt_usermain_userid, UserUpdate.class, null },
			{ R.id.lay_usermain_tz, coopwebmain.class, d + "/huodong/notice_user.html" },
			{ R.id.btn_userfeng_feng, UserFeng.class, null },
			{ R.id.lay_usermain_qbgl, UserMonery.class, null },
			{ R.id.btn_userfeng_adset, UserAdSet.class, null },
			{ R.id.lay_usermain_choujiang, coopwebmain.class, d + "/user/chkmg.asp?user=kd1001&c_name=张三" },
			{ R.id.btn_usermain_myfa, ListmainMy.class, null },
			{ R.id.lay_usermain_wzadd, BaikeAdd.class, null },
			{ R.id.lay_usermain_hdadd, HuodongAdd.class, null },
			{ R.id.lay_usermain_rwadd, RenWuAdd.class, null },
			{ R.id.btn_usermain_hyfw, UserAdDZ.class, null },
			{ R.id.img_username_blogmore, webmain.class, d + "/bk/kd1001" },
			{ R.id.lay_username_weather, webmain.class, d + "/city/weather.asp?areano=440100" },
			{ R.id.lay_usermain_hy, coopwebmain.class, d + "/help/hyfwsm.asp?c_app=akdtg&c_user=kd1001" },
			{ R.id.ray_usermain_set, UserSet.class, null },
			{ R.id.btn_m_usermain_return, Kdtgmain.class, null },
		};
		// Each click is followed by next, which takes the intent off the started-activity queue,
		// so every row is checked against the intent it started.
		for (Object[] row : rows) {
			click(m, (Integer) row[0]);
			Intent i = next(m);
			assertEquals(((Class<?>) row[1]).getName(), i.getComponent().getClassName());
			// Only rows with an address check c_cur_url, by prefix since further parameters may
			// follow.
			if (row[2] != null) assertTrue(i.getStringExtra("c_cur_url"), i.getStringExtra("c_cur_url").startsWith((String) row[2]));
		}
		click(m, R.id.txt_usermain_hzqq);
		ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("800000001", clip.getPrimaryClip().getItemAt(0).getText().toString());
		// back -> home
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent home = next(m);
		assertEquals(Kdtgmain.class.getName(), home.getComponent().getClassName());
		// The flags are masked so only REORDER_TO_FRONT is checked, whatever other flags the
		// intent carries.
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, home.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	}

	@Test
	public void weatherOfTheUsersCity() {
		UserMain m = open("kd1002", "110000").get();
		assertTrue(waitFor(() -> m.c_cur_weather_ico.length() > 0));
		assertEquals("110000", lastRequest("/m/weather").get("c_area"));
		// The expected icon follows the clock: when TimeToGAN of GetNowDate(4) gives the evening
		// value the night icon n00 is expected, otherwise d00, so the test holds at any time of
		// day.
		boolean night = app().TimeToGAN(app().GetNowDate(4)).equals("晚上");
		assertEquals(night ? "n00" : "d00", m.c_cur_weather_ico);
		assertEquals(night ? R.drawable.weather_n00 : R.drawable.weather_d00, shadowOf(((ImageView) m.findViewById(R.id.img_username_weather)).getDrawable()).getCreatedFromResId());
		click(m, R.id.lay_username_weather);
		Intent week = next(m);
		assertEquals(app().c_pub_webdomain_m + "/city/weather.asp?areano=110000", week.getStringExtra("c_cur_url"));
		assertEquals("北京7天天气预报", week.getStringExtra("c_share_name"));
		assertTrue(workersEnded()); // every worker thread ends once its work is handed over
	}

	@Test
	public void vipLevelsFromTheServer() {
		ActivityController<UserMain> c = open("kd1002", "");
		UserMain m = c.get();
		// Each entry holds the server's VIP value, the expected label and the expected button
		// text; levels 4 and 5 both keep the upgrade button.
		String[][] levels = { { "1", "VIP会员", "VIP会员说明" }, { "4", "专享会员", "升级VIP会员" }, { "5", "普通会员", "升级VIP会员" } };
		try {
			for (String[] l : levels) {
				server.setVip("kd1002", l[0]);
				click(m, R.id.txt_usermain_jfcount); // re-reads the user settings, VIP level with them
				// Pausing and resuming lets the screen redraw from the settings just re-read.
				c.pause().resume();
				idle();
				assertEquals(l[1], text(m, R.id.txt_usermain_hyhint));
				assertEquals(l[2], text(m, R.id.btn_usermain_hyfw));
				click(m, R.id.btn_usermain_hyfw);
				Intent hyfw = next(m);
				click(m, R.id.lay_usermain_hy);
				String page = next(m).getStringExtra("c_cur_url");
				// Only level 1 sends the membership button to a web page; the other levels open
				// UserAdDZ.
				if (l[0].equals("1")) {
					assertEquals(webmain.class.getName(), hyfw.getComponent().getClassName());
					assertTrue(hyfw.getStringExtra("c_cur_url").contains("/help/hyfwsm.asp?"));
				} else {
					assertEquals(UserAdDZ.class.getName(), hyfw.getComponent().getClassName());
				}
				// Level 5 leads to the hyfwsmb page with c_dj 2 and c_fs 1, while levels 1 and 4
				// lead to hyfwsm.
				assertTrue(page, page.contains(l[0].equals("5") ? "/help/hyfwsmb.asp?c_dj=2&c_fs=1" : "/help/hyfwsm.asp?"));
			}
		} finally {
			// Put back to "0" so later tests see a free member.
			server.setVip("kd1002", "0");
		}
	}

	@Test
	public void copyWeChatWhenThereIsNoQq() {
		// The current value is saved and restored in finally; emptying it makes the screen show
		// the WeChat line instead of the QQ one.
		String qq = server.setting("c_zx_qq");
		server.setSetting("c_zx_qq", "");
		try {
			UserMain m = open("kd1001", "").get();
			assertFalse(shown(m.findViewById(R.id.txt_usermain_hzqq)));
			assertTrue(shown(m.findViewById(R.id.txt_usermain_hzwx)));
			assertEquals("(请在工作日时联系)　　微信：kdtg_service (点击复制)", text(m, R.id.txt_usermain_hzwx));
			click(m, R.id.txt_usermain_hzwx);
			ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
			assertEquals("kdtg_service", clip.getPrimaryClip().getItemAt(0).getText().toString());
			assertEquals("微信号码：kdtg_service", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		} finally {
			server.setSetting("c_zx_qq", qq);
		}
	}

	@Test
	public void weChatBindThenShareTheAppWhenLoggedOut() {
		String way = server.setting("c_wxfxfs_flag");
		server.setSetting("c_wxfxfs_flag", "0"); // share through the WeChat SDK
		try {
			ActivityController<UserMain> c = open("kd1001", "");
			UserMain m = c.get();
			// bind: an auth request to WeChat, then WeChat's answer (its unionid) on return
			assertTrue(shown(m.findViewById(R.id.lay_usermain_bdwx)));
			click(m, R.id.lay_usermain_weixin);
			// The last request sent to WeChat is the auth request, with its scope and state
			// checked.
			SendAuth.Req auth = (SendAuth.Req) WXAPIFactory.sentRequests.get(WXAPIFactory.sentRequests.size() - 1);
			assertEquals("snsapi_userinfo", auth.scope);
			assertEquals("android_wyx", auth.state);
			// Setting c_tmp_login_unionid and then resuming plays WeChat's answer, so the resume
			// path completes the bind.
			app().c_tmp_login_unionid = "wx_union_1";
			c.pause().resume();
			idle();
			assertFalse(shown(m.findViewById(R.id.lay_usermain_bdwx)));
			assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("微信授权绑定成功"));

			// logged out (e.g. a closed account) the settings button offers to share the app
			app().userlogout();
			// An installed WeChat package is registered with the package manager before sharing
			// through the WeChat SDK is tried.
			PackageInfo wx = new PackageInfo();
			wx.packageName = "com.tencent.mm";
			wx.applicationInfo = new ApplicationInfo();
			wx.applicationInfo.packageName = "com.tencent.mm";
			shadowOf(app().getPackageManager()).installPackage(wx);
			String url = app().c_pub_webdomain_m + "/down/index.asp";
			click(m, R.id.ray_usermain_set);
			// Item 0 sends the download page to a WeChat chat session; item 2 later opens the
			// share panel with Sina first.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			idle();
			SendMessageToWX.Req send = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(WXAPIFactory.sentRequests.size() - 1);
			assertEquals(SendMessageToWX.Req.WXSceneSession, send.scene);
			assertEquals(url, ((WXWebpageObject) send.message.mediaObject).webpageUrl);
			// A non-empty thumbnail shows an image was attached to the message.
			assertTrue(send.message.thumbData.length > 0);

			click(m, R.id.ray_usermain_set);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
			idle();
			ShareAction share = ShareAction.opened.get(ShareAction.opened.size() - 1);
			assertEquals(url, share.targetUrl);
			assertEquals(SHARE_MEDIA.SINA, share.displayList[0]);
			assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		} finally {
			server.setSetting("c_wxfxfs_flag", way);
		}
	}

	@Test
	public void loggedOutOpensLogin() {
		// Started directly with no user set, the screen is expected to start UserLogin and finish
		// itself.
		UserMain m = start(UserMain.class, new Intent());
		assertEquals(UserLogin.class.getName(), next(m).getComponent().getClassName());
		assertTrue(m.isFinishing());
	}
}
