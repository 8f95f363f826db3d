/*
 * Exercises the Listmain screen and its three tabbed lists (featured lview_listmain_tj, articles
 * lview_listmain, activities lview_listmain_hd) through Robolectric against the test server. Tests
 * start Listmain directly with a c_in_wzsort extra; an empty value gives the tabbed mode, and
 * other values give a single-list publishing mode. They then switch tabs, apply category and city
 * filters from overlays, page by scrolling and pulling, and check the rows shown and the
 * /m/readpubxml requests the server recorded, keyed by c_lb. Helpers idle the main looper after
 * every input so posted view updates are done before views are read, and they wait with waitFor
 * for reads that finish later.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Listmain's featured / articles / activities lists against the server replacement. */
public class ListmainTest extends ServerTest {

	@Test // 精选 first, tabs load once, category overlay, load more, pull refresh
	public void tabsLoadOnceCategoryReloadsLoadMoreAndPullRefresh() {
		Listmain a = open("");
		ListView tj = list(a, R.id.lview_listmain_tj), bk = list(a, R.id.lview_listmain), hd = list(a, R.id.lview_listmain_hd);
		// The featured tab is shown first and holds one row, read with c_tj 2 on list code "17".
		assertTrue(waitFor(() -> tj.getCount() == 1));
		assertTrue(shown(tj) && !shown(bk));
		assertEquals("微信朋友圈推广的十个技巧", title(tj, 0)); // featured points articles only
		assertEquals("2", last("17").get("c_tj"));

		click(a, R.id.btn_listmain_qh_left);
		assertTrue(waitFor(() -> bk.getCount() == 20));
		assertTrue(shown(bk) && !shown(tj));
		click(a, R.id.btn_listmain_qh_right);
		assertTrue(waitFor(() -> hd.getCount() == 2));
		// n counts every list read so far; going back to tabs that are already loaded must not add
		// any.
		int n = reads(null).size();
		click(a, R.id.btn_listmain_qh_center);
		click(a, R.id.btn_listmain_qh_left);
		assertEquals(n, reads(null).size()); // each tab loads only once
		assertTrue(shown(bk) && !shown(hd));

		click(a, R.id.ray_listmain_menu); // category overlay: 职场
		assertTrue(a.findViewById(R.id.btn_framebksort_queren).isShown());
		// Ticking chk_framebksort_c and confirming reloads the article tab with c_sort 3 and
		// relabels it 文章-职场.
		click(a, R.id.chk_framebksort_c);
		click(a, R.id.btn_framebksort_queren);
		assertFalse(a.findViewById(R.id.btn_framebksort_queren).isShown());
		assertEquals("文章-职场", text(a, R.id.btn_listmain_qh_left));
		assertTrue(waitFor(() -> !loading(a)));
		assertEquals("3", last("17").get("c_sort"));
		assertEquals(20, bk.getCount());
		assertEquals("推广日记 第01篇", title(bk, 0));

		scrollToEnd(bk); // load more: page 2 holds the last 4
		assertTrue(waitFor(() -> bk.getCount() == 24 && !shown(a.findViewById(R.id.rlay_listmain_footer))));
		assertEquals("2", last("17").get("page"));
		assertEquals("3", last("17").get("c_sort"));
		// 24 rows means page 2 came back short, which marks the end, so a second scroll to the end
		// must not add a read.
		n = reads(null).size();
		scrollToEnd(bk); // a short page was the last one
		assertEquals(n, reads(null).size());

		// The pull gesture works only with the list at its top, so the selection is reset and the
		// looper idled first.
		bk.setSelection(0);
		idle();
		View pull = a.findViewById(R.id.pull_container_listmain);
		// Down at y 50, a small move to 80, then a move to 500 pulls far enough for
		// note_pull_refresh. Lifting at 500 switches the note to note_pull_loading and reloads
		// page 1.
		touch(pull, MotionEvent.ACTION_DOWN, 50);
		touch(pull, MotionEvent.ACTION_MOVE, 80);
		touch(pull, MotionEvent.ACTION_MOVE, 500);
		assertEquals(a.getString(R.string.note_pull_refresh), text(a, R.id.pull_note));
		touch(pull, MotionEvent.ACTION_UP, 500);
		assertEquals(a.getString(R.string.note_pull_loading), text(a, R.id.pull_note));
		assertTrue(waitFor(() -> bk.getCount() == 20 && !loading(a)));
		assertEquals("1", last("17").get("page"));
		// After a further second on the main looper, the note is back to note_pull_down and
		// refresh_time has been filled in.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(a.getString(R.string.note_pull_down), text(a, R.id.pull_note));
		assertTrue(text(a, R.id.refresh_time).length() > 0);
		assertTrue(workersEnded()); // every worker thread ends once its work is handed over
	}

	@Test // a row -> coopwebmain with the article's / activity's page
	public void rowsOpenCoopwebmainWithTheirUrl() {
		login("kd1001", "123456");
		Listmain a = open("");
		ListView tj = list(a, R.id.lview_listmain_tj), hd = list(a, R.id.lview_listmain_hd);
		assertTrue(waitFor(() -> tj.getCount() == 1));
		// Clicking the featured row opens coopwebmain with the article's info.asp page, carrying
		// the user as c_zid and c_cur_user.
		tj.performItemClick(tj.getChildAt(0), 0, 0);
		Intent web = next(a);
		assertEquals(coopwebmain.class.getName(), web.getComponent().getClassName());
		String url = server.domain + "/wenzhang/info.asp?c_id=1701&c_zid=kd1001&c_app=akdtg";
		assertEquals(url, web.getStringExtra("c_cur_url"));
		assertEquals("kd1001", web.getStringExtra("c_cur_user"));
		// Starting coopwebmain with that same intent shows the URL reaches its WebView unchanged.
		coopwebmain page = start(coopwebmain.class, web);
		assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_coopwebmain)).getLastLoadedUrl());
		assertFalse(shown(page.findViewById(R.id.btn_coopwebmain_pl))); // an article has no 评论

		click(a, R.id.btn_listmain_qh_right);
		assertTrue(waitFor(() -> hd.getCount() == 2));
		assertEquals("北京电商交流会", title(hd, 1));
		// Activity rows use the huodong page instead of wenzhang and add c_share_sort 2.
		hd.performItemClick(hd.getChildAt(1), 1, 1);
		web = next(a);
		assertEquals(server.domain + "/huodong/info.asp?c_id=1902&c_zid=kd1001&c_app=akdtg", web.getStringExtra("c_cur_url"));
		assertEquals(2, web.getIntExtra("c_share_sort", 0));
	}

	@Test // one-key mode (c_in_wzsort 13 / 12 / aa / other), its 发布 button -> BaikeAdd
	public void oneKeyModesListTheirArticlesAndPublishOpensBaikeAdd() {
		// Each mode is {c_in_wzsort, expected title, expected c_sort, expected row count}; "aa"
		// sends an empty c_sort, and "7" shows no title.
		String[][] modes = { { "13", "一键转视频", "13", "1" }, { "12", "一键转游戏", "12", "0" }, { "aa", "一键转文章", "", "2" }, { "7", "", "7", "0" } };
		for (String[] m : modes) {
			Listmain a = open(m[0]);
			// In these modes neither the article tab nor the featured tab button is shown.
			assertFalse(shown(a.findViewById(R.id.btn_listmain_qh_left)) || shown(a.findViewById(R.id.btn_listmain_qh_center)));
			assertEquals(m[1], text(a, R.id.txt_listmain_title));
			assertEquals("发布", text(a, R.id.txt_listmain_menu));
			assertTrue(waitFor(() -> !loading(a)));
			Map<String, String> req = last("17");
			// The three request fields are joined with "|" so one assertion checks them together,
			// e.g. "13|2|0" for the video mode.
			assertEquals(m[2] + "|2|0", req.get("c_sort") + "|" + req.get("c_tj") + "|" + req.get("c_ms"));
			assertEquals(Integer.parseInt(m[3]), list(a, R.id.lview_listmain_tj).getCount());
			// In these modes the menu button reads 发布 and opens BaikeAdd with c_in_type 1 for a
			// user who is not VIP.
			click(a, R.id.ray_listmain_menu);
			Intent add = next(a);
			assertEquals(BaikeAdd.class.getName(), add.getComponent().getClassName());
			assertEquals("1", add.getStringExtra("c_in_type"));
			assertFalse(a.findViewById(R.id.btn_framebksort_queren).isShown()); // no category overlay here
		}
		// The VIP flag is set to 2 only for this last check and is reset to 0 at the end.
		server.setVip("kd1002", "2"); // a VIP's 一键转视频 publishes as c_in_type 3
		login("kd1002", "654321");
		Listmain a = open("13");
		click(a, R.id.ray_listmain_menu);
		assertEquals("3", next(a).getStringExtra("c_in_type"));
		server.setVip("kd1002", "0");
	}

	@Test // btn_framehdsort_area -> citylist -> the activities of that city
	public void cityFromCitylistFiltersActivities() {
		Listmain a = open("");
		ListView hd = list(a, R.id.lview_listmain_hd);
		click(a, R.id.btn_listmain_qh_right);
		assertTrue(waitFor(() -> hd.getCount() == 2));
		click(a, R.id.ray_listmain_menu);
		assertTrue(a.findViewById(R.id.btn_framehdsort_queren).isShown());
		// The area button starts citylist for a result instead of a plain activity.
		click(a, R.id.btn_framehdsort_area);
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(citylist.class.getName(), pick.intent.getComponent().getClassName());

		// citylist is started directly with the captured intent to play the user's pick.
		citylist c = start(citylist.class, pick.intent);
		ListView cities = list(c, R.id.lview_citylist);
		assertEquals("广州", ((TextView) cities.getChildAt(2).findViewById(R.id.txt_list_item_4)).getText().toString());
		// Picking the third row stores the city name and a "code@$@name" string in the "Text"
		// preferences, then finishes with RESULT_OK.
		cities.performItemClick(cities.getChildAt(2), 2, 2);
		SharedPreferences text = c.getSharedPreferences("Text", 0);
		assertEquals("广州", text.getString("city_name", ""));
		assertEquals("440100@$@广州", text.getString("city_info", ""));
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		assertTrue(c.isFinishing());

		// Feeding RESULT_OK back to Listmain makes it read the stored city; confirming then
		// filters activities by the code part, sent as c_area.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, null);
		assertEquals("广州", text(a, R.id.btn_framehdsort_area));
		click(a, R.id.btn_framehdsort_queren);
		assertEquals("活动-全部(广州)", text(a, R.id.btn_listmain_qh_right));
		assertTrue(waitFor(() -> hd.getCount() == 1 && !loading(a)));
		assertEquals("广州创业者周末沙龙", title(hd, 0));
		assertEquals("440100", last("19").get("c_area"));

		Listmain again = open(""); // the city is kept for the next visit
		click(again, R.id.btn_listmain_qh_right);
		assertTrue(waitFor(() -> !loading(again)));
		assertEquals("440100", last("19").get("c_area"));
		assertEquals(1, list(again, R.id.lview_listmain_hd).getCount());
	}

	@Test // a logged-in user is asked to use the current city for activities
	public void currentCityDialogSetsActivityCity() {
		login("kd1002", "654321");
		Listmain a = open("");
		ListView hd = list(a, R.id.lview_listmain_hd);
		click(a, R.id.btn_listmain_qh_right);
		// The current-city question and the activity rows both arrive asynchronously, so the wait
		// covers both.
		assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && hd.getCount() == 2));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否设置当前城市“北京”作为默认活动城市？取消则不进行设置！", shadowOf(ask).getMessage().toString());
		// Accepting sets 北京 as the activity city and reloads the list with c_area 110000.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("活动(北京)", text(a, R.id.btn_listmain_qh_right));
		assertTrue(waitFor(() -> hd.getCount() == 1 && !loading(a)));
		assertEquals("北京电商交流会", title(hd, 0));
		assertEquals("110000", last("19").get("c_area"));

		Listmain again = open(""); // set: not asked again, the city is used at once
		click(again, R.id.btn_listmain_qh_right);
		assertTrue(waitFor(() -> !loading(again)));
		// The latest dialog is still the earlier one, so the second visit created no new question.
		assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("110000", last("19").get("c_area"));
	}

	@Test // admin accounts long-press a row: star down / up / delete -> server
	public void adminLongPressStarsAndDeletesArticles() {
		Listmain plain = open(""); // not an admin: a long press offers nothing
		ListView ptj = list(plain, R.id.lview_listmain_tj);
		assertTrue(waitFor(() -> ptj.getCount() == 1));
		ptj.getChildAt(0).performLongClick();
		// No dialog was shown anywhere in this test yet, so a null latest dialog means the long
		// press opened nothing.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		login("admin_a", "admin123");
		Listmain a = open("");
		ListView tj = list(a, R.id.lview_listmain_tj), bk = list(a, R.id.lview_listmain);
		assertTrue(waitFor(() -> tj.getCount() == 1));
		// Menu items 0 and 1 set c_desc on article 1701 to "1" and then "2".
		String[] stars = { "1", "2" };
		for (int i = 0; i < 2; i++) {
			final String want = stars[i];
			assertTrue(tj.getChildAt(0).performLongClick()); // consumed, so lifting the finger opens nothing
			AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("删除该文章", shadowOf(menu).getItems()[2].toString());
			shadowOf(menu).clickOnItem(i);
			assertTrue(waitFor(() -> want.equals(server.row("article", "1701").get("c_desc"))));
		}
		Map<String, String> star = lastRequest("/m/delpubdata");
		// The last star request carries c_lb 3, the article id, the user as c_uid and the chosen
		// value as c_fs.
		assertEquals("3|1701|kd1001|2", star.get("c_lb") + "|" + star.get("c_id") + "|" + star.get("c_uid") + "|" + star.get("c_fs"));
		assertTrue(waitFor(() -> "恭喜，操作成功！".equals(ShadowToast.getTextOfLatestToast())));

		click(a, R.id.btn_listmain_qh_left);
		assertTrue(waitFor(() -> bk.getCount() == 20));
		assertEquals("小店如何做好口碑", title(bk, 1));
		bk.getChildAt(1).performLongClick();
		// Item 2 on the article row deletes article 1702 from the server store.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertTrue(waitFor(() -> server.row("article", "1702") == null));
	}

	@Test // the last page: a full page asks for the next, an empty next page ends loading
	public void fullLastPageEndsOnEmptyNextPage() {
		List<Map<String, String>> added = new ArrayList<Map<String, String>>();
		// Nineteen copies of article 1701 with ids 9100 to 9118 make 20 featured rows, exactly one
		// full page.
		for (int i = 0; i < 19; i++) { // 20 featured points articles in all
			Map<String, String> r = new LinkedHashMap<String, String>(server.row("article", "1701"));
			r.put("c_id", String.valueOf(9100 + i));
			added.add(r);
		}
		server.rows("article").addAll(added);
		try {
			Listmain a = open("");
			ListView tj = list(a, R.id.lview_listmain_tj);
			assertTrue(waitFor(() -> tj.getCount() == 20));
			int n = reads(null).size();
			scrollToEnd(tj);
			// A full first page cannot tell whether more exist, so scrolling to the end reads page
			// 2, which comes back empty.
			assertTrue(waitFor(() -> reads(null).size() == n + 1 && !shown(a.findViewById(R.id.rlay_listmain_footer))));
			assertEquals("2", last("17").get("page"));
			assertEquals(20, tj.getCount()); // the empty page adds nothing
			tj.setSelection(0);
			idle();
			scrollToEnd(tj);
			// After the empty page no further read is made, even after scrolling back to the end
			// again.
			assertEquals(n + 1, reads(null).size());
		} finally {
			// The added rows are removed in finally so later tests see the original data.
			server.rows("article").removeAll(added);
		}
	}

	@Test // the category filter: activities by category (and city), 精选 by category and back to all
	public void categoryFilterReachesTheServer() {
		Listmain a = open("");
		ListView tj = list(a, R.id.lview_listmain_tj), hd = list(a, R.id.lview_listmain_hd);
		assertTrue(waitFor(() -> tj.getCount() == 1));
		click(a, R.id.ray_listmain_menu);
		click(a, R.id.chk_framebksort_l); // 视频: no featured points article
		click(a, R.id.btn_framebksort_queren);
		assertEquals("精选-视频", text(a, R.id.btn_listmain_qh_center));
		assertTrue(waitFor(() -> !loading(a)));
		// The video category sends c_sort 13 for the featured list, which has no matching row.
		assertEquals("13", last("17").get("c_sort"));
		assertEquals(0, tj.getCount());
		click(a, R.id.ray_listmain_menu);
		// The all choice goes back to the unfiltered featured list with its single row.
		click(a, R.id.chk_framebksort_all);
		click(a, R.id.btn_framebksort_queren);
		assertTrue(waitFor(() -> tj.getCount() == 1 && !loading(a)));

		click(a, R.id.btn_listmain_qh_right);
		assertTrue(waitFor(() -> hd.getCount() == 2));
		click(a, R.id.ray_listmain_menu);
		click(a, R.id.chk_framehdsort_b); // 闲聚
		click(a, R.id.btn_framehdsort_queren);
		assertEquals("活动-闲聚", text(a, R.id.btn_listmain_qh_right));
		assertTrue(waitFor(() -> hd.getCount() == 1 && !loading(a)));
		assertEquals("北京电商交流会", title(hd, 0));
		// The activity category filter reaches the server as c_sort 2 on list code "19".
		assertEquals("2", last("19").get("c_sort"));
	}

	@Test // readwebbaikedata's retries: a dead server is tried three times, then a toast; on return the list reloads
	public void failedReadTellsAndReloadsOnResume() {
		// A loopback address on port 1, where no service is expected to answer, makes every read
		// fail.
		app().c_cur_wzshow_domain = "http://127.0.0.1:1";
		org.robolectric.android.controller.ActivityController<Listmain> c =
				org.robolectric.Robolectric.buildActivity(Listmain.class, intent("")).setup();
		Listmain a = c.get();
		// Only after the retries are used up does the net_loaderror toast appear and the loading
		// mask go away, leaving the list empty.
		assertTrue(waitFor(() -> a.getString(R.string.net_loaderror).equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(waitFor(() -> !loading(a)));
		assertEquals(0, list(a, R.id.lview_listmain_tj).getCount());
		app().c_cur_wzshow_domain = "";
		c.pause().resume();
		// Once the domain is reset, pause and resume reload the empty list from the test server.
		assertTrue(waitFor(() -> list(a, R.id.lview_listmain_tj).getCount() == 1));
	}

	// ------------------------------------------------------------------ helpers

	static Intent intent(String wzsort) {
		// An explicit component intent with empty c_in_type and c_in_value; the wzsort value
		// chooses between tabbed and one-key mode.
		Intent i = new Intent(app(), Listmain.class);
		i.putExtra("c_in_type", "");
		i.putExtra("c_in_value", "");
		i.putExtra("c_in_wzsort", wzsort);
		return i;
	}

	static Listmain open(String wzsort) {
		return start(Listmain.class, intent(wzsort));
	}

	static void login(String user, String pass) {
		UserLogin l = start(UserLogin.class, new Intent());
		((EditText) l.findViewById(R.id.edt_userlogin_user)).setText(user);
		((EditText) l.findViewById(R.id.edt_userlogin_pass)).setText(pass);
		click(l, R.id.btn_userlogin_login);
		// The comparison starts from user, so a null current user keeps the wait going instead of
		// throwing.
		assertTrue(waitFor(() -> user.equals(app().c_pub_cur_user)));
	}

	static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	/** The title the row at that position shows (the row must be on screen). */
	static String title(ListView l, int position) {
		// Idling first lets pending layout and adapter updates land. The position is offset by the
		// first visible row because getChildAt counts only visible children.
		idle();
		View row = l.getChildAt(position - l.getFirstVisiblePosition());
		return ((TextView) row.findViewById(R.id.txt_listmainview2_title)).getText().toString();
	}

	/** The "loading" overlay of a first-page load is up. */
	static boolean loading(Activity a) {
		return a.findViewById(R.id.txt_loadshow_background).isShown();
	}

	static void scrollToEnd(ListView l) {
		// Selecting the last row reaches the list's end, which is what triggers load more.
		l.setSelection(l.getCount() - 1);
		idle();
	}

	static void touch(View v, int action, float y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are the same, and x is fixed at 100; only y matters to the pull
		// container.
		MotionEvent e = MotionEvent.obtain(t, t, action, 100, y, 0);
		v.dispatchTouchEvent(e);
		// The event is recycled after dispatch and idled so the container's posted updates are
		// visible to the next check.
		e.recycle();
		idle();
	}

	/** List reads (/m/readpubxml) the server got, of list c_lb (null: all). */
	static List<Map<String, String>> reads(String lb) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		// Holds server.requests' lock while copying, since the server appends to it from its own
		// thread.
		synchronized (server.requests) {
			for (Map<String, String> r : server.requests)
				if ("/m/readpubxml".equals(r.get("_path")) && (lb == null || lb.equals(r.get("c_lb")))) out.add(r);
		}
		return out;
	}

	static Map<String, String> last(String lb) {
		List<Map<String, String>> l = reads(lb);
		// Returns the newest read of that list and throws IndexOutOfBoundsException when there is
		// none.
		return l.get(l.size() - 1);
	}
}
