/*
 * Drives ListMasterAdapter through the screens that fill it (Listmain, ListmainMP, ListmainXMBM,
 * ListmainCYQ and UserFeng) against the local server that ServerTest runs. It then calls getView
 * on each screen's adapter to check the text and pictures that every row kind produces. login must
 * come before any screen starts, because it sets the current user and reads that user's data and
 * the home settings from the server. Pictures go through the FileImageDecoder shadow named in
 * @Config. loaded checks both Universal Image Loader's memory cache and the server's request log,
 * so a picture must really have been fetched and shown. The second test follows the buttons on
 * project rows into the sign-up list and the payment screen.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixvevio.kdtg.tools.CircleDrawable;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;


import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * ListMasterAdapter's rows, bound in the ListViews of the screens that feed them, and their buttons
 * against the server replacement. The rows of the plain lists (jokes, video orders, tasks, own articles, sign-ups,
 * cash): ListmainDZTest, ListmainDZXSPBMTest and PlainListTest, through the screens that feed them.
 */
@Config(shadows = ServerTest.FileImageDecoder.class)
public class ListMasterAdapterTest extends ServerTest {

	@Test
	public void everyFedRowKindRendersItsFieldsAndPictures() {
		// Rows depend on who is logged in, so the user and settings are read before the screen
		// starts.
		login("kd1001");
		// Every filter extra the screen reads is supplied, each as an empty string.
		Listmain lm = start(Listmain.class, extras(Listmain.class, "c_in_type", "", "c_in_value", "", "c_in_wzsort", ""));
		// The adapter fills from a server read that finishes later, so the count is polled instead
		// of read once.
		assertTrue(waitFor(() -> lm.adapter_tj.getCount() > 0));
		// A null convertView makes the adapter build a fresh row, and the screen's own ListView is
		// passed as the parent.
		View a = lm.adapter_tj.getView(0, null, lm.mListView_tj); // 1701, points article
		assertEquals("微信朋友圈推广的十个技巧", text(a, R.id.txt_listmainview2_title));
		// The content line joins several fields with full-width spaces, so the expected string
		// pins down both their order and their separators.
		assertEquals("[旅游]分享者：张三　投放区域：广州　↑", text(a, R.id.txt_listmainview2_content));
		assertEquals("总积分：100　", text(a, R.id.txt_listmainview2_kyjf));
		assertEquals("剩余：20", text(a, R.id.txt_listmainview2_yyjf));
		loaded(a, R.id.img_listmainview2_picbig, "/m/file/a1701.png");
		// The right-hand switch button moves to the second list, adapter_hd, which needs its own
		// server read before it has rows.
		click(lm, R.id.btn_listmain_qh_right);
		assertTrue(waitFor(() -> lm.adapter_hd.getCount() > 0));
		View h = lm.adapter_hd.getView(0, null, lm.mListView_hd);
		assertEquals("广州创业者周末沙龙", text(h, R.id.txt_listmainview2_title));
		assertEquals("活动时间：2024-06-01~2030-06-02", text(h, R.id.txt_listmainview2_content));
		loaded(h, R.id.img_listmainview2_pic, "/m/file/h1901.png");

		ListmainMP mp = start(ListmainMP.class, extras(ListmainMP.class, "c_in_type", "2"));
		// c_in_type "2" fills adapter_mp with cards, and the server data gives exactly two of
		// them.
		assertTrue(waitFor(() -> mp.adapter_mp.getCount() == 2));
		View c = mp.adapter_mp.getView(1, null, mp.mListView_mp); // card of kd1002
		assertEquals("北京小店", text(c, R.id.txt_listmainviewrw_title));
		assertEquals("李四　店主", text(c, R.id.txt_listmainviewrw_username));
		assertEquals("有红包", text(c, R.id.txt_listmainviewrw_rwzt));
		// The avatar ends up wrapped in a CircleDrawable rather than shown as a plain bitmap, and
		// it arrives asynchronously, so the test waits for that type.
		assertTrue(waitFor(() -> ((ImageView) c.findViewById(R.id.img_listmainviewrw_pic)).getDrawable() instanceof CircleDrawable));
		// placeholders (no user) of kinds 9 and 14 are recycled for real rows
		mp.adapter_mp.addMPListListView(9, "", "", "", "", "", "", "", "", "0", "0", 1);
		mp.adapter_mp.addJFListListView(14, "", "", "", "", "", "", "", 1);
		// A real kind 14 row lands at position 4, after the kind 14 placeholder at position 3.
		mp.adapter_mp.addJFListListView(14, "kd1002", "李四", "", "女", "", "13800000002", "1", 1);
		View p9 = mp.adapter_mp.getView(2, null, mp.mListView_mp), p14 = mp.adapter_mp.getView(3, null, mp.mListView_mp);
		// Passing the placeholder's view as convertView for row 0 returns the same object, rebound
		// with row 0's card, so the title changes to that card's.
		assertSame(p9, mp.adapter_mp.getView(0, p9, mp.mListView_mp));
		assertEquals("广州口袋科技", text(p9, R.id.txt_listmainviewrw_title));
		assertSame(p14, mp.adapter_mp.getView(4, p14, mp.mListView_mp));
		// The phone 13800000002 shows as 1380000****, with its last four digits masked and the
		// gender in front.
		assertEquals("女　1380000****", text(p14, R.id.txt_listmainviewrw_title));

		// c_in_type "1" fills adapter_xm with projects; at least three are needed because the
		// tests use rows 0 to 2.
		ListmainMP xm = start(ListmainMP.class, extras(ListmainMP.class, "c_in_type", "1"));
		assertTrue(waitFor(() -> xm.adapter_xm.getCount() >= 3));
		View x = xm.adapter_xm.getView(1, null, xm.mListView_xm); // 3402 of kd1002
		assertEquals("奶茶店创业项目", text(x, R.id.txt_listmainview2_title));
		// The date line puts the category in brackets, then a full-width space and the date.
		assertEquals("[普通招商]　2024-05-02", text(x, R.id.txt_listmainview2_date));
		assertEquals("发布者：李四", text(x, R.id.txt_listmainview2_content));
		assertEquals("投资：10万-20万　", text(x, R.id.txt_listmainview2_kyjf));
		loaded(x, R.id.img_listmainview2_picbig, "/m/file/x3402.png");

		// The screen is opened for project 3401 with an empty c_user, and two sign-ups are
		// expected for it.
		ListmainXMBM bm = start(ListmainXMBM.class, extras(ListmainXMBM.class, "c_id", "3401", "c_title", "社区生鲜店加盟", "c_lb", "1", "c_user", ""));
		assertTrue(waitFor(() -> bm.adapter.getCount() == 2));
		View s = bm.adapter.getView(0, null, bm.mListView);
		assertEquals("李四　店主　北京小店", text(s, R.id.txt_listmainview_title));
		// Phone and address share the first line, and the message follows on a new line with its
		// time in parentheses.
		assertEquals("电话：13800000002　地址：北京朝阳路8号\n想了解加盟费用(2024-05-04 10:00:00)", text(s, R.id.txt_listmainview_content));

		ListmainCYQ cyq = start(ListmainCYQ.class, extras(ListmainCYQ.class, "c_in_type", "1"));
		assertTrue(waitFor(() -> cyq.adapter_cyq.getCount() >= 2));
		View t = cyq.adapter_cyq.getView(0, null, cyq.mListView_cyq);
		assertEquals("李四", text(t, R.id.txt_cyqlistview_username));
		assertEquals("大家做网店都用什么推广方式？ (点击查看>>)", text(t, R.id.txt_cyqlistview_text));
		assertEquals("1", text(t, R.id.txt_cyqlistview_pl));
		// Row 0's topic carries the hot badge, so the FrameLayout that holds it must be visible.
		assertTrue(shown(t.findViewById(R.id.fLayout_cyqlistview_hot)));
		loaded(t, R.id.img_cyqlistview_pic, "/m/file/c4001.png");

		// UserFeng: points (c_fs 1, with the ad-setting reward row), envelopes (4), project / CYQ comments (5, 6)
		View f = feng(1, 1);
		assertEquals("朋友圈广告展示奖励", text(f, R.id.txt_listmainview_title));
		// Two point amounts are shown joined by a plus sign, followed by a trailing full-width
		// space.
		assertEquals("积分：5+20　", text(f, R.id.txt_listmainview_date));
		assertEquals("注册会员首次广告设置奖励积分", text(feng(1, 0), R.id.txt_listmainview_content));
		f = feng(4, 0);
		assertEquals("朋友圈红包：新店开业 (进行中)", text(f, R.id.txt_listmainview_title));
		assertEquals("时间：2024-05-02 10:00:00　已领4个", text(f, R.id.txt_listmainview_content));
		// The amount keeps a trailing plain space, which the expected string must match exactly.
		assertEquals("￥50 ", text(f, R.id.txt_listmainview_date));
		f = feng(5, 0);
		assertEquals("这个项目在北京能做吗？", text(f, R.id.txt_listmainview_title));
		// Name and time are separated by two full-width spaces.
		assertEquals("李四　　时间:2024-05-04 12:00:00", text(f, R.id.txt_listmainview_content));
		loaded(f, R.id.img_listmainview_pic, "/m/file/u_kd1002.png");
		assertEquals("我主要用朋友圈和社群", text(feng(6, 0), R.id.txt_listmainview_title));
	}

	@Test
	public void ownProjectsOpenTheirSignUpsAndPayment() {
		login("kd1001");
		ListmainMP xm = start(ListmainMP.class, extras(ListmainMP.class, "c_in_type", "1"));
		assertTrue(waitFor(() -> xm.adapter_xm.getCount() >= 3));
		View other = xm.adapter_xm.getView(1, null, xm.mListView_xm); // 3402 of kd1002
		// A project of another user shows neither the sign-up button nor the go-live button.
		assertFalse(shown(other.findViewById(R.id.txt_listmainview2_bm)) || shown(other.findViewById(R.id.txt_listmainview2_show)));
		// Row 0 is an own project that is placed and paid, so its content shows the placement
		// period.
		View placed = xm.adapter_xm.getView(0, null, xm.mListView_xm); // 3401, placed and paid
		assertEquals("投放时间：2024-05-01~2030-12-31", text(placed, R.id.txt_listmainview2_content));
		placed.findViewById(R.id.txt_listmainview2_bm).performClick(); // 查看报名
		// next returns the intent the screen started, so its target and extras can be checked
		// without running it.
		Intent in = next(xm);
		assertEquals(ListmainXMBM.class.getName(), in.getComponent().getClassName());
		assertEquals("3401", in.getStringExtra("c_id"));
		// Starting the captured intent shows that its extras alone are enough to load the
		// project's two sign-ups.
		ListmainXMBM bm = start(ListmainXMBM.class, in);
		assertTrue(waitFor(() -> bm.adapter.getCount() == 2));
		View unplaced = xm.adapter_xm.getView(2, null, xm.mListView_xm); // 3403, not placed, unpaid
		// An own project that is neither placed nor paid offers going online, and that leads to
		// UserHyfw rather than to the sign-ups.
		unplaced.findViewById(R.id.txt_listmainview2_show).performClick(); // 开通上线
		Intent pay = next(xm);
		assertEquals(UserHyfw.class.getName(), pay.getComponent().getClassName());
		assertEquals(6, pay.getIntExtra("c_go_lb", 0));
		assertEquals("100", pay.getStringExtra("c_go_value"));
		assertEquals("3403", pay.getStringExtra("c_go_linkid"));
	}

	// ------------------------------------------------------------------ helpers

	/** The user's login state and the home screen's settings, read from the server as the app reads them. */
	private static void login(String uid) {
		// The current user is set before the reads, so both reads load data for this uid.
		app().c_pub_cur_user = uid;
		// The read returns true only when the user's data came back from the server.
		assertTrue(app().readwebuseraddata("18", uid));
		// The settings are read from the server and converted to XML, and the test expects an
		// empty string back from that conversion.
		assertEquals("", app().readwebauyousetdatatoxml(app().readwebauyousetdata()));
	}

	/**
	 * kv is read as key, value pairs; for example ("a", "1", "b", "2") gives the extras a=1 and
	 * b=2. An odd count throws at kv[k + 1].
	 */
	private static Intent extras(Class<?> c, String... kv) {
		Intent i = new Intent(app(), c);
		Bundle b = new Bundle();
		for (int k = 0; k < kv.length; k += 2) b.putString(kv[k], kv[k + 1]);
		return i.putExtras(b);
	}

	/** Row i of UserFeng's list c_fs. */
	private static View feng(int fs, int i) {
		// c_fs is an int extra, so it is added separately; extras() only puts strings.
		Intent in = extras(UserFeng.class, "c_id", "", "c_title", "", "c_sort", "").putExtra("c_fs", fs);
		UserFeng f = start(UserFeng.class, in);
		// The wait ends only when row i exists; for example, i = 1 needs at least two rows before
		// getView is safe to call.
		assertTrue(waitFor(() -> f.adapter.getCount() > i));
		return f.adapter.getView(i, null, f.mListView);
	}

	/** The picture came from the server through Universal Image Loader into the row's view. */
	private static void loaded(View row, int id, String path) {
		ImageView iv = row.findViewById(id);
		// Universal Image Loader keys its memory cache by the full URI, which is the server domain
		// plus the path.
		String uri = server.domain + path;
		// The shown bitmap must be one that is cached under exactly this URI, so a placeholder or
		// another row's picture fails. The path serves as the failure message.
		assertTrue(path, waitFor(() -> iv.getDrawable() instanceof BitmapDrawable && MemoryCacheUtils
				.findCachedBitmapsForImageUri(uri, ImageLoader.getInstance().getMemoryCache())
				.contains(((BitmapDrawable) iv.getDrawable()).getBitmap())));
		// The server's log must hold a request for this path, which proves the file was fetched
		// from it.
		assertTrue(server.requests.stream().anyMatch(q -> path.equals(q.get("_path"))));
	}
}
