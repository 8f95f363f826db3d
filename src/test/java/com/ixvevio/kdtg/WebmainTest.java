/*
 * Drives the webmain activity under Robolectric against the server that ServerTest provides. It
 * checks what the activity loads, which screen it opens next, and the toasts, dialogs, result
 * codes, saved files and server rows it leaves behind. Every test builds the starting Intent with
 * web() or open(), then feeds links to the WebView's own client through go(), so link handling
 * runs just as it does for a tapped link. screen() adds the next started Intent to go(); visit()
 * and openVisited() push the loaded URL onto the shadow WebView's history so back has an earlier
 * page; share() picks an item from the share dialog. The WeChat and Umeng stubs keep static lists
 * that are never cleared, so tests compare sizes before and after instead of absolute counts.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** The in-app browser webmain against the server replacement. */
@Config(shadows = ServerTest.FileImageDecoder.class)
public class WebmainTest extends ServerTest {

	/** The name of the last picture put in the gallery (MediaStore.Images.Media.insertImage). */
	static String gallery() {
		List<ShadowContentResolver.InsertStatement> l = shadowOf(app().getContentResolver()).getInsertStatements();
		// The assert makes an empty gallery fail plainly instead of with an index error; the last
		// statement is taken as the newest insert.
		assertTrue(l.size() > 0);
		return l.get(l.size() - 1).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
	}

	static String d() {
		return app().c_pub_webdomain_m;
	}

	/** The extras every caller passes (Kdtgmain.callopenweb and the lists). */
	static Intent web(String url, int share, String sUrl, String sName, String sText) {
		// c_zoom is always 0 here, and the share fields may be empty strings but are never absent.
		Intent i = new Intent(app(), webmain.class);
		i.putExtra("c_zoom", 0);
		i.putExtra("c_share", share);
		i.putExtra("c_cur_url", url);
		i.putExtra("c_share_url", sUrl);
		i.putExtra("c_share_name", sName);
		i.putExtra("c_share_text", sText);
		return i;
	}

	static webmain open(String url) {
		// Share flag 0 and empty share fields; tests that need sharing call web() with 1 and their
		// own link, title and text.
		return start(webmain.class, web(url, 0, "", "", ""));
	}

	static WebView wv(Activity a) {
		return (WebView) a.findViewById(R.id.web_wv1);
	}

	/** A link the page's user clicks: the WebViewClient decides. */
	static void go(Activity a, String url) {
		// The client must claim every link, even one it then loads in the WebView itself (news
		// pages do), or this assert fails; idle() runs before the caller looks at the outcome.
		assertTrue(shadowOf(wv(a)).getWebViewClient().shouldOverrideUrlLoading(wv(a), url));
		idle();
	}

	static void login() {
		app().c_pub_cur_user = "kd1001";
		app().c_pub_cur_name = "Kd One";
	}

	@Test
	public void loadsTheUrlWithThePageSourceNote() {
		// Share flag 1, which is why the top button is checked as shown below.
		webmain a = start(webmain.class, web(d() + "/bk/info.asp?c_id=5", 1, "", "", ""));
		// not on WiFi: the page is asked without pictures
		assertEquals(d() + "/bk/info.asp?c_id=5&i_istp=1", shadowOf(wv(a)).getLastLoadedUrl());
		assertTrue(wv(a).getSettings().getUserAgentString().contains(" promoapp/"));
		// The note names the host and port of the page's URL, which for d() is the local test
		// server.
		assertEquals("页面由 127.0.0.1:18080 提供", ((TextView) a.findViewById(R.id.pull_note)).getText().toString());
		assertTrue(shown(a.findViewById(R.id.ray_webmain_share)));
		// a partner's page one subdomain deeper gets its note too
		a = open("http://m.b.tripsite.example/h/1.html");
		assertEquals("页面由 m.b.tripsite.example 提供", ((TextView) a.findViewById(R.id.pull_note)).getText().toString());
	}

	/** Each in-site link pattern that shouldOverrideUrlLoading tests: the screen it opens, with its extras. */
	@Test
	public void linkPatternsOpenTheirScreens() {
		login();
		// Read back as c_go_price on the payuser.asp links further down: 99 with c_lm=29 (c_go_lb
		// 9), 199 without it (c_go_lb 8).
		app().c_cur_hyfy_pthy = "99";
		app().c_cur_hyfy_grhy = "199";
		// Prefix of the help links; each case appends only its fs value, such as one_adset.
		String h = d() + "/help/wyx_lchelp.asp?fs=";
		webmain a = open(d() + "/mp/kd1001");
		// on a card page (/mp/) the "my" links open the card info, elsewhere the profile form
		for (String u : new String[] { "/user/", "/mpgl/", "/down/mobdown.html" })
			assertEquals(UserCardInfo.class.getName(), screen(a, d() + u).getComponent().getClassName());
		go(a, d() + "/news/1.asp"); // any other page loads in the WebView
		// Links followed through the client load exactly as given, without the i_istp flag the
		// starting URL received.
		assertEquals(d() + "/news/1.asp", shadowOf(wv(a)).getLastLoadedUrl());
		// Now on a news page instead of a card page, the same link opens the profile form for the
		// user number that login() set.
		Intent i = screen(a, d() + "/user/");
		assertEquals(UserUpdate.class.getName(), i.getComponent().getClassName());
		assertEquals("kd1001", i.getStringExtra("c_userno"));
		assertEquals(1, i.getIntExtra("c_lb", 0));

		// WxpyqAdd is reached by three links told apart only by c_go_lb: 1 here and for
		// four_vmphb, 3 for four_pyqhb.
		assertEquals(1, screen(a, d() + "/help/wmphbsm.asp?x=1", WxpyqAdd.class).getIntExtra("c_go_lb", 0));
		screen(a, d() + "/register/", UserLogin.class);
		screen(a, h + "one_adset", UserAdSet.class);
		screen(a, d() + "/help/ggsm.asp", UserAdSet.class);
		// BaikeAdd gets c_in_type as a string: "1" for one_fbwz, "2" for one_zzwz.
		assertEquals("1", screen(a, h + "one_fbwz", BaikeAdd.class).getStringExtra("c_in_type"));
		assertEquals("2", screen(a, h + "one_zzwz", BaikeAdd.class).getStringExtra("c_in_type"));
		screen(a, h + "one_fbhd", HuodongAdd.class);
		i = screen(a, h + "two_cz", UserAdDZ.class);
		// Default -1, so a missing extra cannot pass for the expected 0.
		assertEquals(0, i.getIntExtra("c_go_lb", -1));
		assertEquals("0", i.getStringExtra("c_go_grade"));
		assertEquals("200", i.getStringExtra("c_go_price"));
		screen(a, h + "two_dhjf", UserHBDH.class);
		screen(a, h + "two_fbrw", RenWuAdd.class);
		screen(a, h + "three_rwlist", ListmainRW.class);
		for (String f : new String[] { "one_wzzz", "three_wzlist", "three_hdlist" })
			assertEquals("", screen(a, h + f, Listmain.class).getStringExtra("c_in_wzsort"));
		assertEquals(3, screen(a, h + "four_pyqhb", WxpyqAdd.class).getIntExtra("c_go_lb", 0));
		screen(a, h + "four_cjvmp", UserCard.class);
		assertEquals(1, screen(a, h + "four_vmphb", WxpyqAdd.class).getIntExtra("c_go_lb", 0));
		screen(a, h + "four_cjjf", Jfmain.class);
		i = screen(a, h + "four_grzl", UserUpdate.class);
		// The profile form again, this time checked for the name that login() set.
		assertEquals("Kd One", i.getStringExtra("c_username"));
		i = screen(a, d() + "/user/payuser.asp?c_app=1&c_lm=29&c_uid=kd1001", UserAdDZ.class);
		assertEquals(9, i.getIntExtra("c_go_lb", 0));
		assertEquals("99", i.getStringExtra("c_go_price"));
		i = screen(a, d() + "/user/payuser.asp?c_app=1", UserAdDZ.class);
		assertEquals(8, i.getIntExtra("c_go_lb", 0));
		assertEquals("199", i.getStringExtra("c_go_price"));
		// Pages on this outside host open in coopwebmain, with the link passed on unchanged as
		// c_cur_url.
		assertEquals("http://m.ly.com/hotel/1.html",
				screen(a, "http://m.ly.com/hotel/1.html", coopwebmain.class).getStringExtra("c_cur_url"));

		// outside links: the browser / dialer
		for (String u : new String[] { "http://x.yunpan.cn/s/1", "http://pan.baidu.com/s/1", d() + app().updatehttp,
				"http://m.tripsite.example/pub/down.asp?id=3", "http://www.partner-down.example/public/down.asp?id=4" }) {
			// Each link goes out as a VIEW intent whose data is the exact link, the app's own
			// update path under d() included.
			i = screen(a, u);
			assertEquals(Intent.ACTION_VIEW, i.getAction());
			assertEquals(u, i.getDataString());
		}
		i = screen(a, "tel:02588886666");
		assertEquals(Intent.ACTION_DIAL, i.getAction());
		assertEquals("tel:02588886666", i.getDataString());
		// The market-scheme link is tried only after c_cur_adcoop is set, and only its data string
		// is checked.
		app().c_cur_adcoop = "2";
		assertEquals("ymarket://app?id=9", screen(a, "ymarket://app?id=9").getDataString());

		// partner pages load the promotion page instead
		for (String u : new String[] { "http://a.coop-tc.example/1", "http://a.coop-xc.example/1", "http://a.coop-zn.example/1" }) {
			go(a, u);
			assertEquals(d() + "/down/index.asp", shadowOf(wv(a)).getLastLoadedUrl());
			// Returning to a news page between partners changes the last loaded URL, so each
			// assert proves a fresh load of the promotion page.
			go(a, d() + "/news/1.asp");
		}
		// the public account page offers the share choices
		go(a, "http://mp.weixin.qq.com/s?__biz=YOUR_BIZ_ID&mid=YOUR_MID&idx=1&sn=YOUR_SN#rd");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The dialog is all that happens: no screen starts and the activity stays open.
		assertNull(next(a));
		assertFalse(a.isFinishing());

		// user centre, payment and Alipay pages turn the top button into 退出; the QR page into the screenshot button
		for (String u : new String[] { d() + "/user/jf.asp", d() + "/payment/pay.asp", "http://m.alipay.com/pay?x=1" }) {
			// A fresh activity for each link, so a button changed by the previous link cannot make
			// the check pass.
			a = open(d() + "/news/1.asp");
			go(a, u);
			assertEquals(u, shadowOf(wv(a)).getLastLoadedUrl());
			assertEquals("退出", ((TextView) a.findViewById(R.id.txt_webmain_share)).getText().toString());
			assertTrue(shown(a.findViewById(R.id.ray_webmain_share)));
		}
		a = open(d() + "/news/1.asp");
		go(a, d() + "/mpmob/zsewm.asp?c_uid=kd1001");
		assertTrue(shown(a.findViewById(R.id.ray_webmain_share)));
		assertFalse(shown(a.findViewById(R.id.txt_webmain_share)));

		// no network: the network dialog, nothing loads
		shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		go(a, d() + "/news/2.asp");
		// Still the QR page, proving the link was refused before anything loaded.
		assertEquals(d() + "/mpmob/zsewm.asp?c_uid=kd1001", shadowOf(wv(a)).getLastLoadedUrl());
		assertEquals(app().getString(R.string.net_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	static Intent screen(Activity a, String url) {
		go(a, url);
		Intent i = next(a);
		// The url is the assert message, so a failure names the link that started nothing.
		assertTrue(url, i != null);
		return i;
	}

	static Intent screen(Activity a, String url, Class<?> c) {
		Intent i = screen(a, url);
		assertEquals(url, c.getName(), i.getComponent().getClassName());
		return i;
	}

	/** A page the user opens from a link; Robolectric's WebView keeps no history itself, so it is recorded here. */
	static void visit(Activity a, String url) {
		go(a, url);
		// The last loaded URL, flag included, is what goBack later returns to; without entries the
		// shadow reports no earlier page.
		shadowOf(wv(a)).pushEntryToHistory(shadowOf(wv(a)).getLastLoadedUrl());
	}

	static webmain openVisited(String url) {
		webmain a = open(url);
		// The starting page goes into history too, so a later visit() gives two entries and back
		// has one step to take.
		shadowOf(wv(a)).pushEntryToHistory(shadowOf(wv(a)).getLastLoadedUrl());
		return a;
	}

	@Test
	public void backGoesBackThenCloses() {
		webmain a = openVisited(d() + "/user/center.asp");
		visit(a, d() + "/news/1.asp");
		click(a, R.id.web_go_back);
		// Back reaches the first entry, pushed with the flag: center.asp had no query, so it
		// gained ?i_istp=1, while info.asp?c_id=5 gains &i_istp=1.
		assertEquals(d() + "/user/center.asp?i_istp=1", wv(a).getUrl());
		assertFalse(a.isFinishing());
		// back on a user-centre page: the top button becomes 退出 and closes the browser
		assertEquals("退出", ((TextView) a.findViewById(R.id.txt_webmain_share)).getText().toString());
		click(a, R.id.ray_webmain_share);
		assertTrue(a.isFinishing());

		a = openVisited(d() + "/news/1.asp");
		visit(a, d() + "/news/2.asp");
		// onKeyDown answers true when it handles back by stepping to the earlier entry.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(d() + "/news/1.asp?i_istp=1", wv(a).getUrl());
		assertFalse(a.isFinishing());
		// Only one entry is left now, so this back finishes the activity instead.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());

		// partner shop pages: back closes instead of going back
		a = openVisited(d() + "/news/1.asp");
		visit(a, "http://h5.m.taobao.com/item/1.html");
		click(a, R.id.web_go_back);
		assertTrue(a.isFinishing());
		// The shop page closes even with an earlier entry in history, and goBack is never called.
		assertEquals(0, shadowOf(wv(a)).getGoBackInvocations());
	}

	@Test
	public void shareChoices() {
		String page = d() + "/bk/info.asp?c_id=5";
		String link = d() + "/bk/5.html";
		webmain a = start(webmain.class, web(page, 1, link, "好文章", "值得一看"));
		// Choice 0 before WeChat is installed only shows the toast.
		share(a, 0);
		assertEquals("您还没有安装微信，无法分享！", ShadowToast.getTextOfLatestToast());

		PackageInfo wx = new PackageInfo();
		wx.packageName = "com.tencent.mm";
		wx.applicationInfo = new ApplicationInfo();
		wx.applicationInfo.packageName = "com.tencent.mm";
		// Once a package of that name is installed, choices 0 and 1 reach the stub api.
		shadowOf(app().getPackageManager()).installPackage(wx);
		// The stub's list is static and shared by all tests, so only the growth from n is counted.
		int n = WXAPIFactory.sentRequests.size();
		share(a, 0);
		share(a, 1);
		assertEquals(n + 2, WXAPIFactory.sentRequests.size());
		for (int k = 0; k < 2; k++) {
			SendMessageToWX.Req r = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(n + k);
			assertEquals(k == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, r.scene);
			// Both requests carry the c_share_url link, not the page URL, with c_share_name as
			// title and c_share_text as description.
			assertEquals(link, ((WXWebpageObject) r.message.mediaObject).webpageUrl);
			assertEquals("好文章", r.message.title);
			assertEquals("值得一看", r.message.description);
			assertTrue(r.message.thumbData.length > 0);
		}

		share(a, 2);
		Intent i = next(a);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		// The browser gets the page as loaded, flag included, not the c_share_url link.
		assertEquals(page + "&i_istp=1", i.getDataString());

		// Counted from m for the same reason as n: ShareAction.opened is static too.
		int m = ShareAction.opened.size();
		share(a, 3);
		ShareAction sa = ShareAction.opened.get(m);
		assertEquals(link, sa.targetUrl);
		// Only the start is checked, so text after c_share_text is allowed.
		assertTrue(sa.text.startsWith("值得一看"));
		// The success toast follows from the stub's open() calling onResult at once.
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		// red envelopes only go out through WeChat
		go(a, d() + "/mpmob/wxpyq.asp?c_id=3");
		share(a, 3);
		// Still m + 1: on the red envelope page choice 3 opens no ShareAction.
		assertEquals(m + 1, ShareAction.opened.size());
		assertEquals("目前红包只能在微信中分享发放。", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Choice indexes as shareChoices uses them: 0 WeChat chat, 1 Moments, 2 the outside browser, 3
	 * the Umeng share panel.
	 */
	static void share(Activity a, int choice) {
		click(a, R.id.ray_webmain_share);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
		idle();
	}

	@Test
	public void screenshotSavedAndPutInTheGallery() {
		login();
		webmain a = open(d() + "/mpmob/zsewm.asp?c_uid=kd1001");
		assertTrue(shown(a.findViewById(R.id.ray_webmain_share)));
		assertFalse(shown(a.findViewById(R.id.txt_webmain_share)));
		wv(a).setRight(300); // the frame Chromium gives the WebView on a device (Robolectric's stays 0 x 0)
		wv(a).setBottom(300);
		click(a, R.id.ray_webmain_share);
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.startsWith("图片已保存："));
		// The toast is the six-character prefix 图片已保存： followed by the path, so substring(6)
		// leaves the path.
		File f = new File(toast.substring(6));
		// The file name starts with the user number set by login().
		assertTrue(f.getName(), f.getName().startsWith("kd1001_ws_") && f.length() > 0);
		assertEquals(f.getName(), gallery());
	}

	@Test
	public void followAndCollectThroughTheServerWithPush() {
		webmain a = open(d() + "/mp/kd1002");
		// Target-user fields for the collect links; the percent-encoded name must come back
		// decoded as 张三 in the stored rows.
		String q = "&c_hyuid=admin_a&c_hyname=%E5%BC%A0%E4%B8%89&c_hysex=1&c_hypic=p.jpg";
		String mpsc = d() + "/help/wyx_lchelp.asp?fs=wyx_mpsc" + q;
		screen(a, mpsc, UserLogin.class); // logged out: log in first

		login();
		// Counts taken first, since the server's lists may already hold entries.
		int p0 = server.pushes.size(), c0 = server.rows("collect").size();
		for (String u : new String[] { mpsc, d() + "/help/wyx_lchelp.asp?fs=bk_gz" + q }) {
			// Reset so the first link's success toast cannot satisfy the wait for the second.
			ShadowToast.reset();
			go(a, u);
			// The toast is polled for instead of read at once, as the server call finishes later.
			assertTrue(waitFor(() -> "关注收藏成功！".equals(ShadowToast.getTextOfLatestToast())));
		}
		assertEquals(p0 + 2, server.pushes.size());
		assertEquals(c0 + 2, server.rows("collect").size());
		for (String w : new String[] { "1", "2" }) {
			Map<String, String> r = null;
			for (Map<String, String> c : server.rows("collect"))
				if (r == null && "kd1001".equals(c.get("c_uid")) && w.equals(c.get("c_w"))) r = c;
			assertEquals("admin_a", r.get("c_touser"));
			assertEquals("张三", r.get("c_toname"));
		}
		// The last two pushes in send order: the card collect's first, then the follow's.
		Map<String, String> p1 = server.pushes.get(server.pushes.size() - 2), p2 = server.pushes.get(server.pushes.size() - 1);
		assertEquals("admin_a", p1.get("c_alias"));
		assertEquals("名片收藏", p1.get("c_title"));
		assertEquals("加为好友", p2.get("c_title"));

		// no user in the link: nothing saved
		ShadowToast.reset();
		// Without the query the link names no target user, so the failure toast is awaited.
		go(a, d() + "/help/wyx_lchelp.asp?fs=bk_gz");
		assertTrue(waitFor(() -> "关注收藏失败！".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void alipayReturnPages() {
		webmain a = open(d() + "/payment/alipay/pay.asp?c_id=8");
		go(a, d() + "/payment/alipay/return_url.asp?out_trade_no=8");
		// return_url ends the payment as paid: toast, finish and RESULT_OK for the caller.
		assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

		a = open(d() + "/payment/alipay/pay.asp?c_id=9");
		go(a, d() + "/payment/alipay/merchant_url.asp?out_trade_no=9");
		// merchant_url ends it as not paid, with RESULT_CANCELED.
		assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
	}

	@Test
	public void jsBridgeDownloadPicSavesTheServerPicture() {
		webmain a = open(d() + "/mp/kd1002");
		// The object the page reaches as web_client.
		webmain.JavaScriptObject js = (webmain.JavaScriptObject) shadowOf(wv(a)).getJavascriptInterface("web_client");
		js.downloadPic(d() + "/img/web/pic7.jpg", 0); // not a save request
		js.downloadPic(d() + "/img/web/pic7.jpg", 1);
		assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存：")));
		File f = new File(ShadowToast.getTextOfLatestToast().substring(6));
		assertTrue(f.length() > 0);
		// One toast in all, so the call with 0 showed nothing.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(f.getName(), gallery());
	}

	@Test
	public void pullRefreshReloadsListedSites() {
		webmain a = open(d() + "/news/1.asp"); // only the sites the code lists reload
		pull(a);
		assertEquals(0, shadowOf(wv(a)).getReloadInvocations());
		a = open(d() + "/bk/kd1002"); // the app's own blog and card pages, on the configured server
		pull(a);
		// One reload per pull on a listed page.
		assertEquals(1, shadowOf(wv(a)).getReloadInvocations());
		webmain card = open(d() + "/mp/kd1002");
		pull(card);
		assertEquals(1, shadowOf(wv(card)).getReloadInvocations());
		// The bk page's container is back at scroll 0 once its refresh has ended.
		assertEquals(0, a.findViewById(R.id.pull_container_webmain).getScrollY());
	}

	static void pull(Activity a) {
		View v = a.findViewById(R.id.pull_container_webmain);
		long t = SystemClock.uptimeMillis();
		float y = 50;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		// Twenty moves of 40 px drag the finger from y 50 to 850, 800 px in all.
		for (int k = 0; k < 20; k++) {
			y += 40;
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + k, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the refresh ends 100 ms later
	}
}
