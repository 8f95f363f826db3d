/*
 * Drives the UserFeng list screen in the kinds chosen by its c_fs extra: own points, an article's
 * points, forwarded content, envelopes, and project and topic comments. open starts it with four
 * extras and waits for at least one row. row flattens a rendered row into the texts of its visible
 * TextViews joined by "|", and clickRow performs an item click and returns the intent it started.
 * The tests check the request parameters and title each kind produces, and the page each row
 * opens. They also cover two-page loading of envelopes and a pull-to-refresh that reloads page
 * one.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvevio.kdtg.tools.MD5;
import com.ixvevio.kdtg.tools.PullRefreshLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The points / envelopes / comments lists (UserFeng) against the server replacement. */
public class UserFengTest extends ServerTest {

	/** The extras its callers pass (UserMain, ListMasterAdapter, ListmainMP, ListmainCYQ). */
	private static UserFeng open(String id, String title, String sort, int fs) {
		UserFeng f = start(UserFeng.class, new Intent().putExtra("c_id", id).putExtra("c_title", title)
				.putExtra("c_sort", sort).putExtra("c_fs", fs));
		ListView list = f.findViewById(R.id.lview_userfeng);
		// Waits for any row rather than an exact count, leaving each caller to check the count it
		// expects.
		assertTrue(waitFor(() -> list.getAdapter().getCount() > 0));
		return f;
	}

	/** What row i shows. */
	private static String row(UserFeng f, int i) {
		ListView list = f.findViewById(R.id.lview_userfeng);
		return texts(list.getAdapter().getView(i, null, list));
	}

	private static String texts(View v) {
		// A hidden view and its whole subtree are skipped, so text in gone parts of a row never
		// appears in the result.
		if (v.getVisibility() != View.VISIBLE) return "";
		// A TextView adds its text followed by "|", and children follow in order; a row with a
		// visible title and a visible label yields "title|label|".
		String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
		return s;
	}

	/** Clicks row i; the screen it opened. */
	private static Intent clickRow(UserFeng f, int i) {
		ListView list = f.findViewById(R.id.lview_userfeng);
		// The rendered view, position and id go to performItemClick so the list's item click
		// listener runs as for a tap; idle then lets it start the next screen.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		idle();
		return next(f);
	}

	@Test
	public void myPointsFromTheUserCentre() {
		app().c_pub_cur_user = "kd1001";
		app().c_pub_userjf_count = "3000"; // as UserMain read it from the server
		UserFeng f = open("", "以上是我广告积分赚取情况", "", 1);
		Map<String, String> req = lastRequest("/m/readpubxml");
		assertEquals("21", req.get("c_lb"));
		assertEquals("kd1001", req.get("c_uid"));
		assertEquals("1", req.get("page"));
		assertEquals("以上是我广告积分赚取情况", ((TextView) f.findViewById(R.id.txt_userfeng_jfsm)).getText().toString());
		ListView list = f.findViewById(R.id.lview_userfeng);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(row(f, 0).startsWith("会员广告设置奖励积分|"));
		assertTrue(row(f, 1).startsWith("朋友圈广告展示奖励|"));
		// Row 0 opens the ad settings screen while row 1 opens a web page, so the target depends
		// on the row, not only on the list kind.
		assertEquals(UserAdSet.class.getName(), clickRow(f, 0).getComponent().getClassName());
		Intent page = clickRow(f, 1);
		assertEquals(coopwebmain.class.getName(), page.getComponent().getClassName());
		// The page address is built from the row's id 2101 and the current user as c_zid.
		assertEquals(app().c_pub_webdomain_m + "/wenzhang/info.asp?c_id=2101&c_zid=kd1001&c_app=akdtg", page.getStringExtra("c_cur_url"));
		assertEquals(1, page.getIntExtra("c_share_sort", -1));
		click(f, R.id.btn_userfeng_help);
		assertEquals(app().c_pub_webdomain_m + "/help/jfsm.asp", next(f).getStringExtra("c_cur_url"));
		click(f, R.id.img_userfeng_return);
		assertTrue(f.isFinishing());
	}

	@Test
	public void eachListKindAndItsRowPage() {
		app().c_pub_cur_user = "kd1001";
		String d = app().c_pub_webdomain_m;
		// extras; request c_lb, c_uid, c_sort, c_fs, c_ms; title; first row; the row's page
		Object[][] kinds = {
			{ new Object[] { "1701", "以上是这篇文章积分消耗情况", "1", 2 }, "21", "", "1701", "1", "", "积分消耗情况",
				"赚取积分的会员：kd1002|", d + "/bk/kd1002" }, // the member's own site (webmain)
			{ new Object[] { "", "", "", 3 }, "21", "kd1001", "", "", "", "转发内容情况",
				"朋友圈广告展示奖励|文章|", d + "/wenzhang/info.asp?c_id=2101&c_zid=kd1001" },
			{ new Object[] { "", "", "", 4 }, "29", "kd1001", "", "", "", "朋友圈红包情况",
				"朋友圈红包：新店开业", d + "/mpmob/wxpyq.asp?lmid=2901&uid=kd1001&c_ac=" + MD5.lowMD5("wyx_wxpyq_2901kd1001") },
			{ new Object[] { "", "以上是项目中给我留言的信息", "", 5 }, "44", "kd1001", "", "", "2", "项目留言信息",
				"这个项目在北京能做吗？", d + "/item/infa.asp?c_id=3401&c_zid=kd1001" },
			{ new Object[] { "", "以上是创业话题中我参与的留言信息", "", 6 }, "41", "kd1001", "", "", "3", "创业圈留言信息",
				"我主要用朋友圈和社群", d + "/cyq/info.asp?c_id=4001&c_zid=kd1001" },
		};
		// For the article kind the request carries the article id 1701 as c_sort with c_fs 1 and
		// an empty c_uid, while the other kinds send the current user's id; only the two comment
		// kinds set c_ms, to "2" and "3".
		for (Object[] k : kinds) {
			Object[] x = (Object[]) k[0];
			UserFeng f = open((String) x[0], (String) x[1], (String) x[2], (Integer) x[3]);
			Map<String, String> req = lastRequest("/m/readpubxml");
			assertEquals(k[1], req.get("c_lb"));
			assertEquals(k[2], req.get("c_uid"));
			assertEquals(k[3], req.get("c_sort"));
			assertEquals(k[4], req.get("c_fs"));
			assertEquals(k[5], req.get("c_ms"));
			assertEquals(k[6], ((TextView) f.findViewById(R.id.txt_userfeng_title)).getText().toString());
			// The row text is the failure message, so a mismatch shows what the row actually held.
			assertTrue(row(f, 0), row(f, 0).contains((String) k[7]));
			Intent page = clickRow(f, 0);
			// Only the article kind (fs 2) opens webmain; every other kind opens coopwebmain.
			assertEquals((x[3].equals(2) ? webmain.class : coopwebmain.class).getName(), page.getComponent().getClassName());
			// Checked by prefix because the address may carry further parameters after the checked
			// part.
			assertTrue(page.getStringExtra("c_cur_url"), page.getStringExtra("c_cur_url").startsWith((String) k[8]));
		}
	}

	@Test
	public void pagingAndPullRefresh() {
		app().c_pub_cur_user = "kd1002"; // 25 envelopes: 20 a page
		UserFeng f = open("", "", "", 4);
		ListView list = f.findViewById(R.id.lview_userfeng);
		assertEquals(20, list.getAdapter().getCount());
		list.setSelection(19); // scrolled to the end of page 1
		idle();
		// The footer shows while page 2 loads and is expected hidden again once it has landed.
		assertTrue(shown(f.findViewById(R.id.rlay_userfeng_footer)));
		assertTrue(waitFor(() -> list.getAdapter().getCount() == 25));
		assertEquals("2", lastRequest("/m/readpubxml").get("page"));
		assertFalse(shown(f.findViewById(R.id.rlay_userfeng_footer)));
		assertTrue(row(f, 24).startsWith("朋友圈红包 第25个"));
		// The request count is taken before scrolling to the last row; an unchanged count
		// afterwards shows no page 3 was asked for.
		int asked = server.requests.size();
		list.setSelection(24); // the last page was short: no page 3
		idle();
		assertEquals(asked, server.requests.size());

		// a new envelope on the server; pulling the list down at its top reloads page 1
		Map<String, String> added = new LinkedHashMap<String, String>(server.rows("envelope").get(1));
		// A copy of an existing envelope row with a new id and title, so it carries every field
		// the list reads.
		added.put("c_id", "2990");
		added.put("c_title", "刚发的红包");
		List<Map<String, String>> rows = server.rows("envelope");
		// Inserted at the top under the server's lock; the finally removes it so later tests see
		// the original twenty-five rows.
		synchronized (server) {
			rows.add(0, added);
		}
		try {
			list.setSelection(0);
			idle();
			View pull = f.findViewById(R.id.pull_container_userfeng);
			long t = SystemClock.uptimeMillis();
			// The release point is three times TOP_SHOW_HEIGHT plus 100 px down, far past the
			// layout's show height from the starting y of 20.
			float y = 3 * PullRefreshLayout.TOP_SHOW_HEIGHT + 100;
			// Down at y 20, moves to 60 and then to y, and up at y, all at x 50 and 20 ms apart,
			// make a downward drag while the list sits at its top.
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 60, 0));
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 50, y, 0));
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, y, 0));
			// Both conditions are needed: a count of 20 shows a single page, and the new row first
			// shows page 1 was read again.
			assertTrue(waitFor(() -> list.getAdapter().getCount() == 20 && row(f, 0).startsWith("刚发的红包")));
			assertEquals("1", lastRequest("/m/readpubxml").get("page"));
		} finally {
			synchronized (server) {
				rows.remove(added);
			}
		}
		assertTrue(workersEnded()); // every worker thread ends once its work is handed over
	}
}
