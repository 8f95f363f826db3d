/*
 * Exercises ListmainDZSP's grid of videos, which are read from the server as list kind 38. It
 * checks paging at the grid's end, playing a video with its play counter, the order form opened
 * from a row or after playback, and the order POST at plain and VIP price. Logging in goes through
 * the real UserLogin screen, so the app holds whatever the server says about the user, including
 * VIP status. The refusal test covers a logged-out user, input that is too short, and a POST that
 * fails. In every refusal case no payment screen opens and no order row is stored.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.ixvevio.kdtg.tools.VideoView;

import java.net.ServerSocket;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

/** ListmainDZSP's video grid, load more, play, and the order form (VIP and plain price). */
public class ListmainDZSPTest extends ServerTest {

	@Test
	public void gridShowsVideosAndLoadsTheNextPageAtTheEnd() {
		ListmainDZSP a = open();
		GridView grid = (GridView) a.findViewById(R.id.lview_listmaindzsp);
		// The first page holds 20 videos.
		assertEquals(20, grid.getAdapter().getCount());
		View first = grid.getChildAt(0);
		assertEquals("开店宣传小视频", text(first, R.id.txt_listmainviewdzsp_hint));
		assertEquals("￥100", text(first, R.id.txt_listmainviewdzsp_xj));
		assertEquals("￥200", text(first, R.id.txt_listmainviewdzsp_yj));
		// The shown count is compared with the server row's value, so the check follows the seeded
		// data.
		assertEquals(server.row("video", "3801").get("c_dzcount"), text(first, R.id.txt_listmainviewdzsp_gznum));

		grid.setSelection(19); // scroll to the grid's end
		// The second page adds 3 videos: 20 + 3 = 23.
		assertTrue(waitFor(() -> grid.getAdapter().getCount() == 23));
		assertEquals("2", lastRequest("/m/readpubxml").get("page"));
		assertFalse("footer hidden once the next page is in", shown(a.findViewById(R.id.rlay_listmaindzsp_footer)));
		// The last read is kept so assertSame can prove that no newer read was made.
		Map<String, String> read = lastRequest("/m/readpubxml");
		grid.setSelection(22); // the last page was short: no further page is asked for
		idle();
		assertSame(read, lastRequest("/m/readpubxml"));
		assertTrue(workersEnded()); // every worker thread ends once its work is handed over
	}

	@Test
	public void playShowsTheVideoCountsItAndOffersTheOrder() throws Exception {
		ListmainDZSP a = open();
		((GridView) a.findViewById(R.id.lview_listmaindzsp)).getChildAt(0)
				.findViewById(R.id.img_listmainviewdzsp_play).performClick();
		// idle runs the posted work, so the player is visible before the asserts.
		idle();
		VideoView video = (VideoView) a.findViewById(R.id.vdo_viewshow);
		// The player is the VideoView's parent container, which is shown and hidden as one unit.
		View player = (View) video.getParent();
		assertTrue(shown(player));
		ShadowVideoView shadow = shadowOf(video);
		assertEquals(server.domain + "/m/file/v3801.mp4", shadow.getVideoPath());
		// The server's play counter for 3801 goes from nothing to 1 once the play is reported,
		// which happens asynchronously.
		assertTrue(waitFor(() -> "1".equals(server.row("video", "3801").get("c_playcount"))));

		// Calling the prepared listener with a plain MediaPlayer makes the view start playing.
		shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
		View orderButton = a.findViewById(R.id.btn_frameviewshow_queren);
		// The order button stays hidden during playback and only appears once the video completes.
		assertFalse(shown(orderButton));
		shadow.getOnCompletionListener().onCompletion(null);
		assertTrue(shown(orderButton));
		click(a, R.id.btn_frameviewshow_queren);
		// Confirming closes the player and opens the order form for the same video.
		assertFalse(shown(player));
		assertTrue(shown(form(a)));
		assertEquals("定制-开店宣传小视频", text(a.getWindow().getDecorView(), R.id.txttitle_framedzxspbm));

		// the count goes out off the UI thread: a server that does not answer holds up no tap
		String domain = app().c_cur_wzshow_domain;
		// A ServerSocket on port 0 takes a free local port and never answers, so any request sent
		// to it hangs.
		try (ServerSocket mute = new ServerSocket(0)) {
			app().c_cur_wzshow_domain = "http://127.0.0.1:" + mute.getLocalPort();
			long tap = System.currentTimeMillis();
			((GridView) a.findViewById(R.id.lview_listmaindzsp)).getChildAt(1)
					.findViewById(R.id.img_listmainviewdzsp_play).performClick();
			// The second play tap must return within 3 seconds even though its counter request
			// cannot finish.
			assertTrue(System.currentTimeMillis() - tap < 3000);
		} finally {
			// The domain is restored in finally, so the rest of the test run talks to the real
			// server again.
			app().c_cur_wzshow_domain = domain;
		}
	}

	@Test
	public void orderPostsAtThePlainAndTheVipPriceAndOpensThePayment() {
		// This user is not VIP, so the full price is shown.
		login("kd1002", "654321");
		ListmainDZSP a = openForm();
		assertEquals("升级VIP会员可享受定制的5折", text(form(a), R.id.txt_framedzxspbm_viphint));
		assertEquals("立即定制(￥100元)", text(form(a), R.id.btn_framedzxspbm_queren));
		Intent pay = order(a, "13800000002", "开业大吉，全场八折");
		assertEquals(UserAdDZ.class.getName(), pay.getComponent().getClassName());
		// The payment intent carries c_go_lb 10 and the plain price.
		assertEquals(10, pay.getIntExtra("c_go_lb", 0));
		assertEquals("100", pay.getStringExtra("c_go_price"));
		// c_go_grade holds the stored order's id, which is used to look up its row on the server.
		Map<String, String> row = server.row("order", pay.getStringExtra("c_go_grade"));
		assertEquals("kd1002", row.get("c_uid"));
		assertEquals("3801", row.get("c_linkid"));
		assertEquals("100", row.get("c_yjprice"));
		assertEquals("13800000002", row.get("c_tel"));
		assertEquals("开业大吉，全场八折", row.get("c_adtxt"));

		// Setting VIP on the server and then logging in again makes the app read the new status.
		server.setVip("kd1001", "1");
		login("kd1001", "123456");
		a = openForm();
		assertEquals("您是VIP会员可享受定制的5折", text(form(a), R.id.txt_framedzxspbm_viphint));
		// The VIP price is half the plain price: 100 becomes 50.
		assertEquals("立即定制(￥50元)", text(form(a), R.id.btn_framedzxspbm_queren));
		pay = order(a, "13800000001", "新店开张");
		assertEquals("50", pay.getStringExtra("c_go_price"));
		assertEquals("50", server.row("order", pay.getStringExtra("c_go_grade")).get("c_yjprice"));
	}

	@Test
	public void orderFormRefusals() {
		// Orders are counted first, so the end of the test can prove that no refusal stored a row.
		int orders = server.rows("order").size();
		ListmainDZSP a = openForm(); // logged out: the order goes to the login screen
		click(a, R.id.btn_framedzxspbm_queren);
		assertEquals(UserLogin.class.getName(), next(a).getComponent().getClassName());

		login("kd1002", "654321");
		a = openForm();
		fill(a, "13800000002", "好"); // too short
		click(a, R.id.btn_framedzxspbm_queren);
		assertEquals("请输入您的联系方式或要定制的广告语内容。", message());
		// next is null because no screen was started.
		assertNull(next(a));

		// Nothing listens on port 9 of the local host, so the order POST cannot connect.
		app().c_cur_user_domain = "http://127.0.0.1:9"; // the order POST fails
		fill(a, "13800000002", "新店开张");
		click(a, R.id.btn_framedzxspbm_queren);
		// The POST runs off the UI thread, so its failure message is waited for.
		assertTrue(waitFor(() -> "对不起，提交失败！请稍后再提交。".equals(message())));
		assertNull(next(a));
		// After the failure the form stays open with its input.
		assertTrue(shown(form(a)));
		assertEquals(orders, server.rows("order").size());
	}

	private static ListmainDZSP open() {
		ListmainDZSP a = start(ListmainDZSP.class, new Intent());
		GridView grid = (GridView) a.findViewById(R.id.lview_listmaindzsp);
		// getChildAt needs laid-out children, so the wait covers both the adapter count and the
		// child count.
		assertTrue(waitFor(() -> grid.getAdapter().getCount() > 0 && grid.getChildCount() > 0));
		// The grid's read must have asked for list kind 38.
		assertEquals("38", lastRequest("/m/readpubxml").get("c_lb"));
		return a;
	}

	/** The grid's first row: 我要定制 opens the order form. */
	private static ListmainDZSP openForm() {
		// Callers use the first row's 我要定制 button, so the form is opened for video 3801.
		ListmainDZSP a = open();
		((GridView) a.findViewById(R.id.lview_listmaindzsp)).getChildAt(0)
				.findViewById(R.id.txt_listmaindzsp_mydz).performClick();
		idle();
		assertTrue(shown(form(a)));
		return a;
	}

	private static Intent order(ListmainDZSP a, String tel, String text) {
		fill(a, tel, text);
		click(a, R.id.btn_framedzxspbm_queren);
		// The array holds the intent that the lambda captures, because a lambda cannot assign a
		// local variable.
		Intent[] pay = new Intent[1];
		assertTrue(waitFor(() -> (pay[0] = next(a)) != null));
		return pay[0];
	}

	private static void fill(ListmainDZSP a, String tel, String text) {
		((EditText) a.findViewById(R.id.edt_framedzxspbm_tel)).setText(tel);
		((EditText) a.findViewById(R.id.edt_framedzxspbm_adtxt)).setText(text);
	}

	private static View form(ListmainDZSP a) {
		// The form is the confirm button's grandparent, so its visibility is checked there.
		return (View) a.findViewById(R.id.btn_framedzxspbm_queren).getParent().getParent();
	}

	private static void login(String user, String pass) {
		// Logging in through the screen stores whatever the server returns for the user, including
		// VIP status.
		UserLogin l = start(UserLogin.class, new Intent());
		((EditText) l.findViewById(R.id.edt_userlogin_user)).setText(user);
		((EditText) l.findViewById(R.id.edt_userlogin_pass)).setText(pass);
		click(l, R.id.btn_userlogin_login);
		// Login finishes asynchronously, and it is done when the current user matches.
		assertTrue(waitFor(() -> user.equals(app().c_pub_cur_user)));
	}

	private static String message() {
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
