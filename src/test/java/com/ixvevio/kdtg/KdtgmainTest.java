/*
 * Robolectric tests for the Kdtgmain home screen against the test server. Server settings decide
 * which tiles are open, and the current user decides which tiles require login. opens checks the
 * screen that was started and its extras. says checks the dialog or toast a tile shows and that
 * nothing was started. setting records each setting's first old value so that restore can put
 * every change back after the test, along with kd1001's VIP flag, keeping server state from
 * leaking into later tests.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.ListView;

import com.ixvevio.kdtg.tools.MD5;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's tiles, menu, notice banner, update, opening by type, and exit. */
public class KdtgmainTest extends ServerTest {
	/**
	 * The two messages a blocked tile can show.
	 */
	private static final String CLOSED = "对不起，暂时关闭，不能使用！", LOGIN = "请先登录注册！";
	private final Map<String, String> changed = new HashMap<String, String>();

	private void setting(String key, String value) {
		// putIfAbsent keeps the value from before the first change, so changing the same key twice
		// still restores the original.
		changed.putIfAbsent(key, server.setting(key));
		server.setSetting(key, value);
	}

	@After
	public void restore() {
		for (Map.Entry<String, String> e : changed.entrySet()) server.setSetting(e.getKey(), e.getValue());
		server.setVip("kd1001", "0");
	}

	/** The home screen opened as the launcher opens it, once the server's settings have arrived. */
	static Kdtgmain home(String user, String type, String value) {
		app().c_pub_cur_user = user;
		Kdtgmain main = start(Kdtgmain.class, new Intent().putExtra("c_in_type", type).putExtra("c_in_value", value));
		// The home screen is ready once c_cur_auyouset is 1 and c_cur_dhcd_flag is filled in; for
		// a logged-in user, c_cur_useradset must reach 1 as well.
		assertTrue(waitFor(() -> app().c_cur_auyouset == 1 && app().c_cur_dhcd_flag.length() > 0
				&& (user.isEmpty() || app().c_cur_useradset == 1)));
		return main;
	}

	/** Clicks a view and checks the screen it opened and that screen's extras (name, value pairs). */
	private static Intent opens(Kdtgmain main, int id, Class<?> screen, Object... extras) {
		// An id of 0 means the screen was already opened by an earlier click or dialog choice, so
		// only the started intent is checked.
		if (id != 0) click(main, id);
		Intent i = next(main);
		assertEquals(screen.getName(), i.getComponent().getClassName());
		// Extras come as name/value pairs, and the name doubles as the assertion message. Values
		// are compared with equals, so "c_share", 0 expects an Integer extra, not the string "0".
		for (int k = 0; k < extras.length; k += 2) assertEquals((String) extras[k], extras[k + 1], i.getExtras().get((String) extras[k]));
		return i;
	}

	private static void says(Kdtgmain main, int id, String text) {
		// Both shadows are reset first, so a dialog or toast from an earlier click is never read.
		ShadowAlertDialog.reset();
		ShadowToast.reset();
		click(main, id);
		// A dialog's message wins; the toast is read only when no dialog was shown.
		String got = ShadowAlertDialog.getLatestAlertDialog() != null
				? shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString() : ShadowToast.getTextOfLatestToast();
		assertEquals(text, got);
		// A blocked tile must start no screen.
		assertNull(next(main));
	}

	@Test
	public void everyTileOpensItsScreenWhenOpenAndLoggedIn() {
		// The VIP flag set on the server must reach the app as c_pub_cur_uservip; restore sets it
		// back to 0.
		server.setVip("kd1001", "1");
		Kdtgmain m = home("kd1001", "", "");
		assertEquals("1", app().c_pub_cur_uservip);
		String d = server.domain;
		opens(m, R.id.lay_kdtgmain_jcwz, Listmain.class, "c_in_type", "", "c_in_value", "", "c_in_wzsort", "");
		opens(m, R.id.lay_kdtgmain_wshd, ListmainHD.class);
		opens(m, R.id.lay_kdtgmain_zsxm, ListmainMP.class, "c_in_type", "1");
		opens(m, R.id.lay_kdtgmain_zwzsp, Listmain.class, "c_in_type", "", "c_in_value", "", "c_in_wzsort", "13");
		opens(m, R.id.lay_kdtgmain_zxsp, ListmainXSP.class);
		opens(m, R.id.lay_kdtgmain_zdz, ListmainDZ.class);
		opens(m, R.id.lay_kdtgmain_qwtp, webmain.class, "c_cur_url", d + "/mpmob/qwtp.asp?c_app=akdtg&user=kd1001");
		opens(m, R.id.lay_kdtgmain_zwtj, UserZWTJ.class, "c_in_type", "1");
		opens(m, R.id.lay_kdtgmain_dzxsp, ListmainDZSP.class);
		opens(m, R.id.lay_kdtgmain_card, ListmainMP.class, "c_in_type", "2");
		opens(m, R.id.lay_kdtgmain_wsxy, coopwebmain.class, "c_cur_url", d + "/wenzhang/list.asp?lb=11&show=0&user=kd1001",
				"c_share", 0, "c_share_ms", 0);
		opens(m, R.id.lay_kdtgmain_wxpyq, WxpyqAdd.class, "c_go_lb", 3);
		opens(m, R.id.lay_kdtgmain_cyht, ListmainCYQ.class, "c_in_type", "1");
		opens(m, R.id.lay_kdtgmain_zqrw, ListmainRW.class);
		Intent my = opens(m, R.id.lay_kdtgmain_grgl, UserMain.class);
		// The personal tile brings a running UserMain to the front instead of stacking a new one.
		assertTrue((my.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
		app().c_cur_jf_isktsy = "1"; // 赚积分 without the VIP charge mode: the points screen
		// The same tile now opens the points screen.
		opens(m, R.id.lay_kdtgmain_zwtj, Jfmain.class);
	}

	@Test
	public void closedFeaturesAndLoggedOutUsersAreStopped() {
		setting("c_dhcd_flag", "0|");
		setting("c_show_iscyq", "0");
		Kdtgmain m = home("", "", "");
		int[] open = { R.id.lay_kdtgmain_jcwz, R.id.lay_kdtgmain_zsxm, R.id.lay_kdtgmain_zwzsp, R.id.lay_kdtgmain_zxsp, R.id.lay_kdtgmain_zdz };
		int[] login = { R.id.lay_kdtgmain_wshd, R.id.lay_kdtgmain_qwtp, R.id.lay_kdtgmain_zwtj, R.id.lay_kdtgmain_dzxsp,
				R.id.lay_kdtgmain_card, R.id.lay_kdtgmain_wsxy, R.id.lay_kdtgmain_wxpyq, R.id.lay_kdtgmain_cyht, R.id.lay_kdtgmain_zqrw };
		// With these settings the tiles that need no login answer CLOSED even without a user.
		for (int id : open) says(m, id, CLOSED);
		// Logged out, the other tiles ask for login first, before any closed check.
		for (int id : login) says(m, id, LOGIN);
		opens(m, R.id.lay_kdtgmain_grgl, UserLogin.class);
		app().c_pub_cur_user = "kd1001";
		// Once logged in, the same tiles get past the login check and then answer CLOSED.
		for (int id : login) says(m, id, CLOSED);
	}

	@Test
	public void academyNeedsVipAndTaskTileOffersThreeWays() {
		// With this value the task tile's first two choices work, and the third gets a toast, as
		// the end of the test shows.
		setting("c_adcoop", "42");
		Kdtgmain m = home("kd1001", "", "");
		// kd1001 is not VIP here (restore sets the flag to 0), so the academy tile shows a dialog
		// instead of a screen.
		click(m, R.id.lay_kdtgmain_wsxy);
		assertNull(next(m));
		AlertDialog vip = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("对不起，必须升级成为VIP会员才能查看！", shadowOf(vip).getMessage());
		// The dialog's positive button opens the membership page checked next.
		vip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		opens(m, 0, webmain.class, "c_cur_url", server.domain + "/help/hyfwsm.asp?c_app=akdtg&c_user=kd1001");

		click(m, R.id.lay_kdtgmain_zqrw);
		assertEquals(3, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		opens(m, 0, ListmainRW.class);
		click(m, R.id.lay_kdtgmain_zqrw);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// c_ac is the lower-case MD5 of a fixed prefix followed by the app name and the user id.
		opens(m, 0, webmain.class, "c_cur_url", server.domain + "/adcoop/youmi.asp?c_app=akdtg&c_uid=kd1001&c_ac="
				+ MD5.lowMD5("wyx_youmilist_akdtgkd1001"));
		click(m, R.id.lay_kdtgmain_zqrw);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // c_adcoop has no 3
		assertEquals("对不起，暂时不能使用！", ShadowToast.getTextOfLatestToast());
		assertNull(next(m));
	}

	@Test
	public void menuNeedsLoginThenOffersItsFourItems() {
		Kdtgmain m = home("", "", "");
		// Logged out, the menu button opens the login screen instead of the menu.
		opens(m, R.id.ray_kdtgmain_menu, UserLogin.class);
		app().c_pub_cur_user = "kd1001";
		ListView list = m.findViewById(R.id.listV_framemenulist);
		// Each row gives the screen for menu item k, followed by its extras as name/value pairs.
		Object[][] items = { { UserAdSet.class }, { BaikeAdd.class, "c_in_type", "1" }, { UserYjfk.class, "c_go_txt", "" },
				{ webmain.class, "c_cur_url", server.domain + "/help/wyx_lchelp.asp?c_lm=kdtg&c_reg=1&c_w=1&user=kd1001" } };
		for (int k = 0; k < items.length; k++) {
			click(m, R.id.ray_kdtgmain_menu);
			assertTrue(list.isShown());
			list.performItemClick(null, k, k);
			idle();
			Object[] extras = new Object[items[k].length - 1];
			// Drops the screen class from the row, leaving just the extras for opens.
			System.arraycopy(items[k], 1, extras, 0, extras.length);
			opens(m, 0, (Class<?>) items[k][0], extras);
			// Choosing an item hides the menu again.
			assertFalse(list.isShown());
		}
		app().c_cur_jf_isadset = "0"; // 设置广告 closed by the settings
		click(m, R.id.ray_kdtgmain_menu);
		list.performItemClick(null, 0, 0);
		idle();
		// This refusal comes as a dialog, not a toast.
		assertEquals("对不起，暂时不能使用！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(next(m));
	}

	@Test
	public void noticeBannerOpensByItsFlag() {
		Kdtgmain m = home("kd1001", "", "");
		String url = server.domain + "/huodong/notice.html";
		// With the default flag the banner opens the notice in webmain.
		opens(m, R.id.lay_kdtgmain_tz, webmain.class, "c_cur_url", url);
		app().c_cur_tz_flag_a = "4";
		// Flag "4" appends the user id to the notice URL.
		opens(m, R.id.lay_kdtgmain_tz, webmain.class, "c_cur_url", url + "kd1001");
		app().c_cur_tz_flag_a = "2";
		// Flag "2" hands the URL to an outside viewer with ACTION_VIEW.
		click(m, R.id.lay_kdtgmain_tz);
		Intent browser = next(m);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse(url), browser.getData());
		// Flag "3" opens the market page for the package named in c_cur_tz_azurl_a.
		app().c_cur_tz_flag_a = "3";
		app().c_cur_tz_azurl_a = "com.example.game";
		click(m, R.id.lay_kdtgmain_tz);
		assertEquals(Uri.parse("market://details?id=com.example.game"), next(m).getData());
	}

	@Test
	public void updateTextDownloadsTheApkAndOffersItsInstall() {
		setting("c_update_text", "新版本1.1");
		Kdtgmain m = home("", "", "");
		Intent[] install = new Intent[1];
		// The download runs in the background; the one-slot array lets the lambda keep the intent
		// it found.
		assertTrue(waitFor(() -> (install[0] = next(m)) != null));
		File apk = new File(app().PIC_TEMP_PATH + "kdtg.apk");
		assertTrue(apk.length() > 0);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertEquals(Uri.fromFile(apk), install[0].getData());
		assertTrue(shown(m.findViewById(R.id.img_kdtgmain_uphint)));
	}

	@Test
	public void updateModeOneOnlyShowsTheHint() {
		setting("c_update_text", "新版本1.1");
		setting("c_update_mode", "1");
		// Request count before opening; an equal count afterwards shows that no download was made.
		long asked = AppStartTest.requests("/m/file/kdtg.apk");
		Kdtgmain m = home("", "", "");
		assertTrue(shown(m.findViewById(R.id.img_kdtgmain_uphint)));
		assertEquals("2", app().c_pub_App_updatemode);
		assertEquals(asked, AppStartTest.requests("/m/file/kdtg.apk"));
	}

	@Test
	public void openedWithATypeGoesToThatPageOrScreen() {
		String url = server.domain + "/huodong/page.asp?user=";
		// Type "2" appends the user id to the given URL and passes an empty c_cur_user.
		opens(home("kd1001", "2", url), 0, coopwebmain.class, "c_cur_url", url + "kd1001", "c_cur_user", "");
		// Type "3" names a screen by keyword; note that "userzwtj" leads to Jfmain.
		Object[][] screens = { { "usermain", UserMain.class }, { "usercard", UserCard.class }, { "usermonery", UserMonery.class },
				{ "userzwtj", Jfmain.class }, { "userpyqhb", WxpyqAdd.class, "c_go_lb", 3 }, { "uservmphb", WxpyqAdd.class, "c_go_lb", 1 },
				{ "useradset", UserAdSet.class }, { "listmainxm", ListmainMP.class, "c_in_type", "1" } };
		for (Object[] s : screens) {
			Object[] extras = new Object[s.length - 2];
			System.arraycopy(s, 2, extras, 0, extras.length);
			opens(home("kd1001", "3", (String) s[0]), 0, (Class<?>) s[1], extras);
		}
		// "useryypj" opens the market page for the app's own package.
		Intent market = next(home("kd1001", "3", "useryypj"));
		assertEquals(Uri.parse("market://details?id=com.ixvevio.kdtg"), market.getData());
	}

	@Test
	public void backTwiceFinishesEveryAddedScreen() {
		Kdtgmain m = home("", "", "");
		click(m, R.id.lay_kdtgmain_jcwz);
		// A screen started from home, so there is an added screen for the exit to finish.
		Listmain list = start(Listmain.class, next(m));
		// The first back press only warns.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(m.isFinishing());
		// A second press within the window finishes the home screen and every screen opened after
		// it.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(m.isFinishing());
		assertTrue(list.isFinishing());
	}

	@Test // the 2-second window holds every time, also after a first exit in the same process
	public void backWindowHoldsEveryTime() throws Exception {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		Kdtgmain m = home("", "", "");
		m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(m.isFinishing());
		// A new home screen in the same process must start with its window closed again.
		Kdtgmain again = home("", "", "");
		for (int i = 0; i < 2; i++) {
			ShadowToast.reset();
			again.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertFalse(again.isFinishing());
			// Sleeping past the two-second window makes each press count as a first press, so
			// neither one exits.
			Thread.sleep(2300);
		}
	}
}
