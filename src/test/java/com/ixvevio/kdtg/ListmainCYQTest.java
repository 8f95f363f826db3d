/*
 * Checks the 创业圈 list screen ListmainCYQ against a fresh local server. It covers paging, the
 * featured and all filters, the side menu, pull-to-refresh, and opening a row, then the long-press
 * delete with its two refusals and its success. The helpers read the screen's ListView and the
 * server's request log. Since both fill asynchronously, each check polls with waitFor instead of
 * reading once. Every test calls open() first, which logs in a fixed user and waits for the first
 * rows.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import kdtgserver.KdtgServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The 创业圈 list, its filters, menu, paging, pull, rows and the delete with its refusals. */
public class ListmainCYQTest extends ServerTest {

	@Before
	public void freshServer() { // the delete test changes the store
		server.stop();
		server = KdtgServer.start();
	}

	private static ListmainCYQ open() {
		// Ownership checks in the delete test depend on this user being the current one.
		app().c_pub_cur_user = "kd1001";
		app().c_pub_cur_name = "张三";
		ListmainCYQ a = start(ListmainCYQ.class, new Intent().putExtra("c_in_type", "1"));
		assertTrue(waitFor(() -> list(a).getCount() > 0));
		return a;
	}

	private static ListView list(ListmainCYQ a) {
		return (ListView) a.findViewById(R.id.lview_listmaincyq);
	}

	/**
	 * Builds the shown ids in display order, separated by single spaces, for example "4001 4002
	 * 4003".
	 */
	private static String ids(ListmainCYQ a) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list(a).getCount(); i++)
			sb.append(i == 0 ? "" : " ").append(((ListViewModel) list(a).getItemAtPosition(i)).list_model_id);
		return sb.toString();
	}

	private static boolean showsIds(ListmainCYQ a, String want) {
		return waitFor(() -> ids(a).equals(want));
	}

	private static int listReads() {
		int n = 0;
		// Server threads append to requests while the test reads it, so the list is locked while
		// it is counted.
		synchronized (server.requests) {
			for (Map<String, String> r : server.requests)
				if ("/m/readpubxml".equals(r.get("_path")) && "40".equals(r.get("c_lb"))) n++;
		}
		return n;
	}

	private static void menu(ListmainCYQ a, int item) {
		// The menu button opens the frame menu list, and the chosen item is clicked by its
		// position.
		click(a, R.id.ray_listmaincyq_menu);
		ListView m = (ListView) a.findViewById(R.id.listV_framemenulist);
		assertTrue(shown(m));
		m.performItemClick(null, item, item);
		// idle runs the work that the click posts, so the caller sees the result.
		idle();
	}

	private static int position(ListmainCYQ a, String id) {
		for (int i = 0; i < list(a).getCount(); i++)
			if (((ListViewModel) list(a).getItemAtPosition(i)).list_model_id.equals(id)) return i;
		// A missing row fails with every shown id in the message.
		throw new AssertionError("no row " + id + " in " + ids(a));
	}

	private static void longPress(ListmainCYQ a, String id) {
		ListView lv = list(a);
		int p = position(a, id);
		assertTrue(lv.getOnItemLongClickListener().onItemLongClick(lv, null, p, p)); // consumed, lifting the finger opens nothing
		idle();
	}

	private static String dialogText() {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		// Returns "" when no dialog has appeared yet, so a contains check fails instead of
		// throwing.
		return d == null ? "" : String.valueOf(shadowOf(d).getMessage());
	}

	@Test
	public void listFiltersMenuPagingPullAndRows() {
		ListmainCYQ a = open();
		// The first page holds 20 rows.
		assertEquals(20, list(a).getCount());
		assertTrue(ids(a).startsWith("4001 4002 4003 4010"));
		// load more at the list's end: page 2
		list(a).setSelection(19);
		// Scrolling to the last row reads page 2, which adds 4 rows: 20 + 4 = 24.
		assertTrue(waitFor(() -> list(a).getCount() == 24));
		// 精选 / 全部
		click(a, R.id.btn_listmaincyq_jx);
		// Only topic 4001 is featured.
		assertTrue(showsIds(a, "4001"));
		click(a, R.id.btn_listmaincyq_all);
		assertTrue(waitFor(() -> list(a).getCount() == 20));
		// menu: mine, all, my comments
		menu(a, 1);
		assertTrue(showsIds(a, "4002 4003"));
		assertEquals("我发布的创业话题", ((TextView) a.findViewById(R.id.txt_listmaincyq_title)).getText().toString());
		// Menu item 2 leaves the list and opens UserFeng with c_fs 6.
		menu(a, 2);
		Intent feng = next(a);
		assertEquals(UserFeng.class.getName(), feng.getComponent().getClassName());
		assertEquals(6, feng.getIntExtra("c_fs", 0));
		menu(a, 0);
		assertTrue(waitFor(() -> list(a).getCount() == 20));
		// pull to refresh reads the list again
		int reads = listReads();
		View pull = a.findViewById(R.id.pull_container_listmaincyq);
		// The gesture is a press at y 50, moves in 40-pixel steps down to y 1000, then a release,
		// all with the same down time t.
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int y = 60; y <= 1000; y += 40)
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
		assertTrue(waitFor(() -> listReads() > reads));
		// a row opens the topic's page
		list(a).performItemClick(null, 0, 0);
		Intent page = next(a);
		assertEquals(coopwebmain.class.getName(), page.getComponent().getClassName());
		// The topic page URL carries the topic id, the current user and the app name from
		// R.string.name_lm.
		assertTrue(page.getStringExtra("c_cur_url"), page.getStringExtra("c_cur_url").endsWith("/cyq/info.asp?c_id=4001&c_zid=kd1001&c_app=a" + a.getString(R.string.name_lm)));
		assertTrue(workersEnded()); // every worker thread ends once its work is handed over
	}

	@Test
	public void longPressDeletesOnlyOwnPlainTopic() {
		// 4001 belongs to another user, 4003 is own but featured or hot, and 4002 is own and
		// plain, so only 4002 reaches the choice dialog.
		ListmainCYQ a = open();
		longPress(a, "4001");
		assertTrue(dialogText().contains("只能删除您自已的"));
		longPress(a, "4003");
		assertTrue(dialogText().contains("不能删除精选或热门"));
		longPress(a, "4002");
		AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 0 of the choice dialog starts the delete.
		shadowOf(choice).clickOnItem(0);
		// After the delete the list is read again and shows 4003 alone.
		assertTrue(showsIds(a, "4003"));
		// The deleted row is gone from the server, while the other user's topic 4001 is untouched.
		assertNull(server.row("cyq", "4002"));
		assertNotNull(server.row("cyq", "4001"));
	}
}
