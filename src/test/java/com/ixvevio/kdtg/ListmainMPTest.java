/*
 * Drives the ListmainMP screen through Robolectric against the KdtgServer that ServerTest
 * provides. Each test logs in through the real UserLogin screen and opens ListmainMP from a
 * Kdtgmain tile. It then clicks filter buttons, ticks or long-presses rows, or picks entries from
 * the frame menu. Results are checked in three ways: the row titles the ListView builds, the
 * parameters of the last list request in server.requests (looked up by c_lb), and side effects
 * such as toasts, dialogs, started intents and contact rows inserted through the shadow content
 * resolver. Helpers idle the main looper after input, and poll with waitFor where work runs off
 * the main thread.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kdtgserver.KdtgServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** ListmainMP: cards (c_in_type 2) and projects (c_in_type 1) against the server replacement. */
public class ListmainMPTest extends ServerTest {

	// ------------------------------------------------------------------ cards

	@Test
	public void cardFiltersAskTheServer() {
		// A last-known GPS fix is installed before the screen opens, because the nearby filter
		// reads it when clicked and stops without a request when there is none.
		Location here = new Location(LocationManager.GPS_PROVIDER); // the phone is in Beijing
		here.setLatitude(39.9);
		here.setLongitude(116.4);
		here.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		// Logging in first puts the user into the app state, so the personal filters below can
		// send it as c_uid.
		login("kd1001", "123456");
		ListmainMP a = open(R.id.lay_kdtgmain_card);
		ListView l = a.findViewById(R.id.lview_listmainmp);
		assertEquals("名片推荐", text(a, R.id.txt_listmainmp_title));
		assertRows(l, "广州口袋科技", "北京小店"); // recommended

		click(a, R.id.btn_listmainmp_mptc); // nearby: nearest first
		assertRows(l, "北京小店", "广州口袋科技", "深圳设计工作室");
		// The nearby request on list code "30" carries the fix as "latitude,longitude" in c_area,
		// here 39.9 and 116.4 from the Location set above.
		assertEquals("39.9,116.4", lastList("30").get("c_area"));
		click(a, R.id.btn_listmainmp_mpmysc); // cards I collected
		assertRows(l, "北京小店");
		click(a, R.id.btn_listmainmp_mpscmy); // the cards of those who collected mine
		assertRows(l, "北京小店", "深圳设计工作室");
		// The scmy filter sends the logged-in user as c_uid on the same list code "30".
		assertEquals("kd1001", lastList("30").get("c_uid"));
		click(a, R.id.btn_listmainmp_mptj);
		assertRows(l, "广州口袋科技", "北京小店");
	}

	@Test
	public void tickedCardsGoToThePhonesContacts() {
		// Marking kd1001 as VIP opens the contacts path; the non-VIP test below shows the same
		// actions stopped by a message.
		server.setVip("kd1001", "1");
		login("kd1001", "123456");
		ListmainMP a = open(R.id.lay_kdtgmain_card);
		ListView l = a.findViewById(R.id.lview_listmainmp);
		assertRows(l, "广州口袋科技", "北京小店");
		// The add-to-contacts bar stays hidden until at least one row is ticked.
		assertFalse(shown(a.findViewById(R.id.fLay_listmainmp_addtxl)));

		tick(l, 0);
		tick(l, 1);
		tick(l, 1); // untick: one card left, the bar stays
		// getChildAt indexes visible children only, which works here because both rows fit on
		// screen; the tick state is read from the row's chk_listmainviewrw.
		assertFalse(((CheckedTextView) l.getChildAt(1).findViewById(R.id.chk_listmainviewrw)).isChecked());
		assertTrue(shown(a.findViewById(R.id.fLay_listmainmp_addtxl)));
		tick(l, 1);
		assertTrue(((CheckedTextView) l.getChildAt(1).findViewById(R.id.chk_listmainviewrw)).isChecked());

		// Adding both ticked cards shows one toast with the count 2 and hides the bar at once; the
		// inserts land later, hence the waitFor on the phone rows.
		click(a, R.id.btn_listmainmp_addtxl);
		assertEquals("添加成功，共添加了2个微名片联系人到通讯录！", ShadowToast.getTextOfLatestToast());
		assertFalse(shown(a.findViewById(R.id.fLay_listmainmp_addtxl)));
		assertTrue(waitFor(() -> contacts(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE).size() == 2));
		// contacts() sorts its result, so these checks do not depend on the order in which the two
		// cards were inserted.
		assertEquals(Arrays.asList("13800000001", "13800000002"), contacts(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE));
		assertEquals(Arrays.asList("张三", "李四"), contacts(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE));
	}

	@Test
	public void longPressAddsOneCardOrCallsIt() {
		server.setVip("kd1001", "1");
		login("kd1001", "123456");
		ListmainMP a = open(R.id.lay_kdtgmain_card);
		ListView l = a.findViewById(R.id.lview_listmainmp);
		assertRows(l, "广州口袋科技", "北京小店");

		// Long-pressing row 1 (北京小店) opens an item menu with two entries: add to contacts and
		// call.
		AlertDialog d = longPress(l, 1);
		assertEquals("微营销名片", shadowOf(d).getTitle());
		assertEquals(Arrays.asList("添加到通讯录", "给Ta打电话"), Arrays.asList(shadowOf(d).getItems()));
		// Item 0 adds only the pressed card; its name, number and company each arrive as a
		// separate Data row, checked by kind below.
		shadowOf(d).clickOnItem(0);
		assertTrue(waitFor(() -> "添加成功！".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(Arrays.asList("李四"), contacts(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE));
		assertEquals(Arrays.asList("13800000002"), contacts(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE));
		assertEquals(Arrays.asList("北京小店"), contacts(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE));

		// Item 1 on row 0 starts an ACTION_CALL intent whose data is a tel: URI holding that
		// card's number.
		shadowOf(longPress(l, 0)).clickOnItem(1);
		Intent call = next(a);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());
	}

	@Test
	public void nonVipIsSentToTheVipPageAndNearbyNeedsALocation() {
		// kd1002 is not a VIP, so every contacts action must end in the upgrade message.
		login("kd1002", "654321"); // c_vip 0
		ListmainMP a = open(R.id.lay_kdtgmain_card);
		ListView l = a.findViewById(R.id.lview_listmainmp);
		assertRows(l, "广州口袋科技", "北京小店");

		// For a non-VIP, the long press shows a message dialog instead of the item menu.
		AlertDialog d = longPress(l, 0);
		assertEquals("对不起，必须升级成为VIP会员才能添加到手机通讯录中！", shadowOf(d).getMessage());
		// The positive button opens webmain on the membership help page, and c_user=kd1002 is
		// appended at the end of the URL.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent vip = next(a);
		assertEquals(webmain.class.getName(), vip.getComponent().getClassName());
		assertTrue(vip.getStringExtra("c_cur_url").contains("/help/hyfwsm.asp?") && vip.getStringExtra("c_cur_url").endsWith("c_user=kd1002"));

		// The batch path is gated the same way: ticking and pressing add shows only the message,
		// and no insert reaches the content resolver.
		tick(l, 0);
		click(a, R.id.btn_listmainmp_addtxl);
		assertEquals("对不起，必须升级成为VIP会员才能添加到手机通讯录中！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(shadowOf(app().getContentResolver()).getInsertStatements().isEmpty());

		// Counting the requests before the nearby click lets the test prove that a missing
		// location sends nothing to the server.
		int asked = server.requests.size();
		click(a, R.id.btn_listmainmp_mptc); // no location under Robolectric unless a test gives one
		assertEquals("暂时无法定位当前位置，无法检索周边数据！", ShadowToast.getTextOfLatestToast());
		assertEquals(asked, server.requests.size());
	}

	// ------------------------------------------------------------------ projects

	@Test
	public void projectCategoriesMenuAndRow() {
		// The projects tile opens the same activity with the project list lview_listmainxm.
		login("kd1002", "654321");
		ListmainMP a = open(R.id.lay_kdtgmain_zsxm);
		ListView l = a.findViewById(R.id.lview_listmainxm);
		assertEquals("项目展示", text(a, R.id.txt_listmainmp_title));
		// The first page of all projects holds 20 rows, the page size the paging tests below rely
		// on.
		assertTrue(waitFor(() -> l.getAdapter().getCount() == 20));

		click(a, R.id.btn_listmainmp_xmcy); // category 20
		assertRows(l, "奶茶店创业项目");
		// The xmcy button filters list code "34" by c_sort 20.
		assertEquals("20", lastList("34").get("c_sort"));

		// Each row is {menu position, expected title, expected c_ms, expected titles...}.
		// copyOfRange from index 3 takes the titles, so row 2, with only three entries, expects an
		// empty list.
		String[][] menu = { { "1", "我发布的招商项目", "", "奶茶店创业项目" }, { "2", "我收藏的招商项目", "1" },
				{ "3", "我报名的招商项目", "2", "社区生鲜店加盟" }, { "4", "我留言的招商项目", "3", "社区生鲜店加盟" } };
		for (String[] m : menu) {
			menu(a, Integer.parseInt(m[0]));
			assertRows(l, Arrays.copyOfRange(m, 3, m.length));
			assertEquals(m[1], text(a, R.id.txt_listmainmp_title));
			// Every personal menu entry sends the user as c_uid; only c_ms tells them apart, and
			// it is empty for position 1.
			assertEquals("kd1002", lastList("34").get("c_uid"));
			assertEquals(m[2], lastList("34").get("c_ms"));
		}
		// Position 0 goes back to the full list and sends c_uid empty again.
		menu(a, 0);
		assertTrue(waitFor(() -> l.getAdapter().getCount() == 20));
		assertEquals("", lastList("34").get("c_uid"));
		// Position 5 does not filter the list; it starts another activity with c_fs 5.
		menu(a, 5);
		assertEquals(5, next(a).getIntExtra("c_fs", 0));

		// A row click opens coopwebmain on the project's page, built from c_id 3401, the user as
		// c_zid, and c_app as "a" followed by the name_lm string.
		l.performItemClick(l.getChildAt(0), 0, 0);
		Intent row = next(a);
		assertEquals(coopwebmain.class.getName(), row.getComponent().getClassName());
		assertEquals(server.domain + "/item/infa.asp?c_id=3401&c_zid=kd1002&c_app=a" + a.getString(R.string.name_lm),
				row.getStringExtra("c_cur_url"));
	}

	@Test
	public void ownUnplacedProjectIsDeletedOthersRefused() {
		// kd1001 owns two projects, while the xmcy category below shows only one of kd1002's.
		login("kd1001", "123456");
		ListmainMP a = open(R.id.lay_kdtgmain_zsxm);
		ListView l = a.findViewById(R.id.lview_listmainxm);
		click(a, R.id.btn_listmainmp_xmcy);
		assertRows(l, "奶茶店创业项目"); // kd1002's
		// A long press on someone else's project shows only a refusal message, with no item to
		// choose.
		longPress(l, 0);
		assertEquals("对不起，您只能删除您自已的招商项目信息。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// Menu 1 lists kd1001's own projects: one already placed, one not.
		menu(a, 1);
		assertRows(l, "社区生鲜店加盟", "美容院合作（未投放）");
		longPress(l, 0); // placed already
		assertEquals("对不起，只能删除还未投放审核的招商项目信息。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Only an own, not yet placed project gets the single delete item. Choosing it drops the
		// row, removes project 3403 from the server store, and goes through /m/delpubdata with
		// c_lb 8.
		assertEquals(Arrays.asList("删除项目"), Arrays.asList(shadowOf(longPress(l, 1)).getItems()));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertRows(l, "社区生鲜店加盟");
		assertEquals(null, server.row("project", "3403"));
		assertEquals("8", lastRequest("/m/delpubdata").get("c_lb"));
	}

	/** Load more, pull refresh, and an empty (failed) list reloads when the screen comes back. */
	@Test
	public void projectListPagesRefreshesAndReloadsAfterAFailedRead() {
		server.stop(); // the server does not answer the first read (its restart below reloads the data file: 24 projects)
		// The activity is built directly with c_in_type 1, because open() goes through the home
		// screen, which needs a running server.
		Intent i = new Intent();
		i.putExtra("c_in_type", "1");
		ActivityController<ListmainMP> c = Robolectric.buildActivity(ListmainMP.class, i).setup();
		ListmainMP a = c.get();
		ListView l = a.findViewById(R.id.lview_listmainxm);
		// The finally block restarts the server even if an assertion fails, and the server field
		// is replaced with the new instance.
		try {
			assertTrue(waitFor(() -> !a.findViewById(R.id.txt_loadshow_background).isShown()));
			assertEquals(0, l.getAdapter().getCount());
		} finally {
			server = KdtgServer.start();
		}
		// A pause and resume with an empty list triggers a new read, which the restarted server
		// answers with its first 20 of 24 projects.
		c.pause().resume();
		assertTrue(waitFor(() -> l.getAdapter().getCount() == 20));

		l.setSelection(19); // the list's end asks for page 2
		assertTrue(waitFor(() -> l.getAdapter().getCount() == 24));
		// Page 2 brings the remaining 4 rows, and the footer shown while it loads is hidden again.
		assertEquals("2", lastList("34").get("page"));
		assertFalse(shown(a.findViewById(R.id.rlay_listmainmp_footer)));

		l.setSelection(0); // a pull starts at the top, where the reloaded first page does not page on
		idle();
		// onSnapToTop is called directly instead of through touch events; it reloads page 1 and
		// replaces the 24 rows with 20.
		a.onSnapToTop(); // pull refresh: page 1 again
		assertTrue(waitFor(() -> l.getAdapter().getCount() == 20));
		assertEquals("1", lastList("34").get("page"));
		assertTrue(workersEnded()); // every worker thread ends once its work is handed over
	}

	/** Load more and pull refresh keep the chosen category (其他, 21 projects). */
	@Test
	public void loadMoreAndPullRefreshKeepTheCategory() {
		// No login is needed here; the list and its paging work for an anonymous user.
		ListmainMP a = open(R.id.lay_kdtgmain_zsxm);
		ListView l = a.findViewById(R.id.lview_listmainxm);
		click(a, R.id.btn_listmainmp_xmqt);
		assertTrue(waitFor(() -> !a.findViewById(R.id.txt_loadshow_background).isShown()));
		assertEquals("其他招商项目01", titles(l).get(0));

		l.setSelection(19);
		// The wait covers both the page-2 request and the hidden footer, so the count check that
		// follows reads a finished load.
		assertTrue(waitFor(() -> "2".equals(lastList("34").get("page")) && !shown(a.findViewById(R.id.rlay_listmainmp_footer))));
		// Load more keeps the category's c_sort 80 instead of falling back to all projects.
		assertEquals("80", lastList("34").get("c_sort"));
		assertEquals(21, l.getAdapter().getCount());

		l.setSelection(0);
		idle();
		a.onSnapToTop();
		// After the refresh the list is back to page 1 (20 rows) and still filtered by c_sort 80.
		assertTrue(waitFor(() -> "1".equals(lastList("34").get("page")) && l.getAdapter().getCount() == 20));
		assertEquals("80", lastList("34").get("c_sort"));
	}

	// ------------------------------------------------------------------ helpers

	static void login(String user, String pass) {
		// Logs in through the real UserLogin screen and waits until app().c_pub_cur_user matches,
		// so later requests carry that user.
		UserLogin l = start(UserLogin.class, new Intent());
		((EditText) l.findViewById(R.id.edt_userlogin_user)).setText(user);
		((EditText) l.findViewById(R.id.edt_userlogin_pass)).setText(pass);
		click(l, R.id.btn_userlogin_login);
		assertTrue(waitFor(() -> app().c_pub_cur_user.equals(user)));
	}

	/** Home (which loads the settings and the location), then the tile that opens ListmainMP. */
	static ListmainMP open(int tile) {
		// Kdtgmain is started with empty c_in_type and c_in_value. The wait for "|mp|" past index
		// 0 in c_cur_dhcd_flag makes sure the settings have loaded before the tile is clicked.
		Intent i = new Intent();
		i.putExtra("c_in_type", "");
		i.putExtra("c_in_value", "");
		Kdtgmain home = start(Kdtgmain.class, i);
		assertTrue(waitFor(() -> app().c_cur_dhcd_flag.indexOf("|mp|") > 0));
		click(home, tile);
		// The intent Kdtgmain started for the tile is replayed to start ListmainMP, so the screen
		// gets exactly the extras the tile puts in.
		ListmainMP a = start(ListmainMP.class, next(home));
		// The result of this waitFor is not asserted, so a slow load does not fail open();
		// assertRows waits again later.
		waitFor(() -> !a.findViewById(R.id.txt_loadshow_background).isShown()); // the loading mask takes no clicks
		return a;
	}

	/**
	 * Builds every row fresh from the adapter with a null convertView, so rows that are off screen
	 * are read too.
	 */
	static List<String> titles(ListView l) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			// Card rows and project rows use different layouts, so the title id is chosen from the
			// ListView's id.
			TextView t = l.getAdapter().getView(i, null, l).findViewById(
					l.getId() == R.id.lview_listmainmp ? R.id.txt_listmainviewrw_title : R.id.txt_listmainview2_title);
			out.add(t.getText().toString());
		}
		return out;
	}

	/**
	 * Waits until the loading mask is gone and the titles match, then asserts anyway, so a timeout
	 * fails with the actual titles in the message.
	 */
	static void assertRows(ListView l, String... want) {
		View loading = ((Activity) l.getContext()).findViewById(R.id.txt_loadshow_background);
		waitFor(() -> !loading.isShown() && titles(l).equals(Arrays.asList(want)));
		assertEquals(Arrays.asList(want), titles(l));
	}

	private static void tick(ListView l, int pos) {
		// The position is also passed as the row id. The row view comes from getChildAt, so pos
		// must be a visible row.
		l.performItemClick(l.getChildAt(pos), pos, pos);
		idle();
	}

	private static AlertDialog longPress(ListView l, int pos) {
		assertTrue(l.getOnItemLongClickListener().onItemLongClick(l, l.getChildAt(pos), pos, pos)); // consumed, no click after it
		// Idling lets the dialog the listener posts appear before getLatestAlertDialog is read.
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void menu(ListmainMP a, int pos) {
		// Opens the frame menu and clicks the entry at pos, using a row view built from the menu's
		// adapter.
		click(a, R.id.ray_listmainmp_menu);
		ListView m = a.findViewById(R.id.listV_framemenulist);
		assertTrue(shown(m));
		m.performItemClick(m.getAdapter().getView(pos, null, m), pos, pos);
		idle();
	}

	/** The first value (data1: name, number, company) of the contact data rows of one kind the app inserted, sorted. */
	private static List<String> contacts(String kind) {
		// Keeps only inserts into ContactsContract.Data.CONTENT_URI whose MIMETYPE matches kind,
		// and collects their DATA1 values.
		List<String> out = new ArrayList<String>();
		for (ShadowContentResolver.InsertStatement s : shadowOf(app().getContentResolver()).getInsertStatements()) {
			ContentValues v = s.getContentValues();
			if (s.getUri().equals(ContactsContract.Data.CONTENT_URI) && kind.equals(v.getAsString(ContactsContract.Data.MIMETYPE)))
				out.add(v.getAsString(ContactsContract.Data.DATA1));
		}
		Collections.sort(out);
		return out;
	}

	private static Map<String, String> lastList(String lb) {
		// server.requests is read under its own lock while the server may still be appending. The
		// scan runs from the newest entry back and returns null when no request has that c_lb.
		synchronized (server.requests) {
			for (int i = server.requests.size() - 1; i >= 0; i--)
				if (lb.equals(server.requests.get(i).get("c_lb"))) return server.requests.get(i);
		}
		return null;
	}
}
