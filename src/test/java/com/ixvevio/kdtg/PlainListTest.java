/*
 * Exercises several PlainList screens against the shared server. It covers the task list opened
 * from the home tile with its pin-to-top button, and a user's own articles and activities with
 * their points, promotion and sign-up actions. It also covers each user's cash records. The
 * helpers start a screen, wait until its adapter holds the expected row count and check the
 * no-records label stays hidden. They then render rows through the adapter with no recycled view,
 * so every position can be read. Tests that change VIP state restore it in finally, because the
 * server is shared by the whole class.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The lists that feed the adapter's task (5), own article / activity (lmlb 3), sign-up (3) and cash (7) rows. */
public class PlainListTest extends ServerTest {

	@Test
	public void tasksFromTheHomeTileAndTheVipPinOfOnesOwn() {
		Kdtgmain home = KdtgmainTest.home("kd1001", "", "");
		click(home, R.id.lay_kdtgmain_zqrw);
		// loaded waits for exactly three rows, so an extra or missing row fails here rather than
		// later in the text checks.
		ListmainRW a = loaded(ListmainRW.class, next(home), 3);
		assertEquals("24", lastRequest("/m/readpubxml").get("c_lb"));
		assertEquals("[转发新店开业文章, 给小店写一条好评, 分享口袋推广下载页]", texts(a, R.id.txt_listmainviewrw_title).toString());
		View pin = row(a, 0).findViewById(R.id.img_listmainviewrw_ztop);
		assertTrue(shown(pin));
		assertFalse(shown(row(a, 1).findViewById(R.id.img_listmainviewrw_ztop))); // kd1002's
		pin.performClick(); // not VIP
		assertEquals("您不是VIP会员，不能置顶，是否成为VIP会员？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		server.setVip("kd1001", "1");
		try {
			// The VIP flag is changed on the server and then read back into the app by
			// readwebuseraddata before the second tap, so the pin acts on the refreshed state.
			assertTrue(app().readwebuseraddata("18", "kd1001"));
			pin.performClick();
			assertTrue(waitFor(() -> "置顶成功！您的任务信息就会显示在最前面！".equals(ShadowToast.getTextOfLatestToast())));
			Map<String, String> save = lastRequest("/m/savepubdata");
			// The save request pairs c_lb 14 with the task's id 1401, both checked in one string.
			assertEquals("14 1401", save.get("c_lb") + " " + save.get("c_id"));
		} finally {
			// Reset to "0" so later tests, which share the static server, start with a free member
			// again.
			server.setVip("kd1001", "0");
		}
		assertTrue(workersEnded()); // every worker thread ends once its work is handed over
	}

	@Test
	public void ownArticlesAndActivitiesPromotePointsAndSignUps() {
		UserMain m = UserMainTest.open("kd1001", "").get();
		click(m, R.id.btn_usermain_myfa);
		ListmainMy a = loaded(ListmainMy.class, next(m), 3);
		assertEquals("[微信朋友圈推广的十个技巧, 最佳示范：一篇文章带来一百个客户, 广州创业者周末沙龙]",
				texts(a, R.id.txt_listmainview2_title).toString());
		assertEquals("kd1001", lastRequest("/m/readpubxml").get("c_uid"));

		row(a, 0).findViewById(R.id.txt_listmainview2_show).performClick(); // 1701: 查看积分
		Intent in = next(a);
		// c_fs travels as an int extra, hence getIntExtra with 0 as its default; id and mode are
		// joined so one assertion covers both.
		assertEquals("1701 2", in.getStringExtra("c_id") + " " + in.getIntExtra("c_fs", 0));
		UserFeng f = start(UserFeng.class, in);
		assertTrue(waitFor(() -> f.adapter.getCount() == 1)); // 2102, read by kd1002

		assertEquals("软文推广", text(row(a, 1), R.id.txt_listmainview2_show)); // 1703
		row(a, 1).findViewById(R.id.txt_listmainview2_show).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> "设置成功！请刷新页面查看(不要重复设置)！".equals(ShadowToast.getTextOfLatestToast())));
		Map<String, String> save = lastRequest("/m/savepubdata");
		assertEquals("28 1703", save.get("c_lb") + " " + save.get("c_id"));
		// A second tap on the same row, with the dialog's positive button accepted, leads to the
		// points screen instead of another save; idle runs what the dialog posted before the next
		// intent is read.
		row(a, 1).findViewById(R.id.txt_listmainview2_show).performClick(); // 1000 points left: to the points screen
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(UserHBDH.class.getName(), next(a).getComponent().getClassName());

		row(a, 2).findViewById(R.id.txt_listmainview2_bm).performClick(); // 1901: 报名
		ListmainHDBM bm = loaded(ListmainHDBM.class, next(a), 2);
		assertEquals("广州创业者周末沙龙", text(bm, R.id.txt_listmainhdbm_title));
		assertEquals("[李四　2人　2024-05-10 09:00:00, 王五　1人　2024-05-11 09:00:00]", texts(bm, R.id.txt_listmainview_title).toString());
		assertEquals("20\n已支付", text(row(bm, 0), R.id.txt_listmainview_date));
		View free = row(bm, 1); // nothing paid: no amount; its view reused for the paid row shows it again
		assertFalse(shown(free.findViewById(R.id.txt_listmainview_date)));
		// Rendering position 0 into the free row's recycled view checks that getView sets the date
		// view visible again, not only hidden, so reused rows do not keep a stale visibility.
		assertTrue(shown(bm.adapter.getView(0, free, bm.mListView).findViewById(R.id.txt_listmainview_date)));

		UserMain m2 = UserMainTest.open("kd1002", "").get();
		click(m2, R.id.btn_usermain_myfa);
		ListmainMy b = loaded(ListmainMy.class, next(m2), 21); // 20 of kd1002's 25 articles, and 1902
		// Every one of the 21 items is checked by its list_model_user, so no row belonging to
		// another user appears in this list.
		for (int i = 0; i < 21; i++) assertEquals("kd1002", ((ListViewModel) b.adapter.getItem(i)).list_model_user);
	}

	@Test
	public void cashRecordsOfEachUserShowTopUpsAndSpends() {
		UserMain m = UserMainTest.open("kd1001", "").get();
		click(m, R.id.lay_usermain_qbgl);
		UserMonery a = loaded(UserMonery.class, next(m), 2);
		assertEquals("[ + ￥50 ,  - ￥34.5 ]", texts(a, R.id.txt_listmainview_date).toString());
		assertEquals("微信充值", text(row(a, 0), R.id.txt_listmainview_title));

		// The second user's cash list is reached through the home screen's launch extras instead
		// of the user centre.
		UserMonery b = loaded(UserMonery.class, next(KdtgmainTest.home("kd1002", "3", "usermonery")), 1);
		assertEquals("红包收入", text(row(b, 0), R.id.txt_listmainview_title));
	}

	// ------------------------------------------------------------------ helpers

	private static <T extends PlainList> T loaded(Class<T> c, Intent in, int rows) {
		T a = start(c, in);
		assertTrue(waitFor(() -> a.adapter.getCount() == rows));
		// Whenever rows arrived, the no-records label must stay hidden; a screen showing both
		// would fail here.
		assertFalse(a.findViewById(R.id.txt_listmainhdbm_nojl).isShown());
		return a;
	}

	private static View row(PlainList a, int i) {
		return a.adapter.getView(i, null, a.mListView);
	}

	private static List<String> texts(PlainList a, int id) {
		List<String> out = new ArrayList<String>();
		// Each row is rendered afresh through row, so the list holds one text per adapter position
		// in order.
		for (int i = 0; i < a.adapter.getCount(); i++) out.add(text(row(a, i), id));
		return out;
	}
}
