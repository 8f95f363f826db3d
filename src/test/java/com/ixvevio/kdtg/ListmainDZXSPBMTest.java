/*
 * Tests the 我的定制 list (ListmainDZXSPBM), reached from ListmainDZSP's button. The first test places
 * an order through the DZSP form and checks that the new unpaid order is listed with a button that
 * leads to payment for that same order. The second test downloads a paid order: the video file
 * lands in the app's video folder under its hashed name and goes into the media store. A scan
 * broadcast follows, then a message with the path, and the server's download counter is raised.
 * Both tests log in with ListmainMPTest.login, so each list shows only the current user's orders.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ixvevio.kdtg.tools.MD5;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

/** 我的定制 on ListmainDZSP: the user's video orders (list 35) as order rows: 定制 (unpaid), 下载 (paid, counter 32). */
public class ListmainDZXSPBMTest extends ServerTest {

	@Test
	public void orderMadeInDZSPIsListedAndGoesToPayment() {
		ListmainMPTest.login("kd1002", "654321");
		ListmainDZSP dzsp = start(ListmainDZSP.class, new Intent());
		GridView grid = dzsp.findViewById(R.id.lview_listmaindzsp);
		assertTrue(waitFor(() -> grid.getChildCount() > 0));
		// The form opens for the first video in the grid.
		grid.getChildAt(0).findViewById(R.id.txt_listmaindzsp_mydz).performClick(); // 我要定制 (3801)
		idle();
		((EditText) dzsp.findViewById(R.id.edt_framedzxspbm_tel)).setText("13800000002");
		((EditText) dzsp.findViewById(R.id.edt_framedzxspbm_adtxt)).setText("开业大吉，全场八折");
		click(dzsp, R.id.btn_framedzxspbm_queren);
		Intent[] order = new Intent[1];
		// The order's payment intent is kept, so its order id can be compared with the listed
		// row's id.
		assertTrue(waitFor(() -> (order[0] = next(dzsp)) != null));

		ListView l = mine(dzsp, 1); // kd1002's order only
		View row = l.getAdapter().getView(0, null, l);
		assertEquals("开业大吉，全场八折", text(row, R.id.txt_listmainview_title));
		// An unpaid order shows its price followed by the unpaid marker.
		assertEquals("￥100(未支付) ", text(row, R.id.txt_listmainview_date));
		// The download button stays hidden until the order is paid.
		assertFalse(shown(row.findViewById(R.id.txt_listmainview_bm)));
		row.findViewById(R.id.txt_listmainview_show).performClick(); // 定制
		// The ListView's context is the ListmainDZXSPBM screen, and next reads the intent that
		// screen started.
		Intent pay = next((ListmainDZXSPBM) l.getContext());
		assertEquals(UserAdDZ.class.getName(), pay.getComponent().getClassName());
		assertEquals(10, pay.getIntExtra("c_go_lb", 0));
		// The row's payment targets the same order that the form created.
		assertEquals(order[0].getStringExtra("c_go_grade"), pay.getStringExtra("c_go_grade"));
		assertEquals("100", pay.getStringExtra("c_go_price"));
	}

	@Test
	@Config(shadows = ServerTest.FileImageDecoder.class)
	public void paidOrderDownloadsIntoTheGalleryAndCounts() {
		ListmainMPTest.login("kd1001", "123456");
		// This user has two seeded orders: 3301 is paid and made, 3302 is unpaid.
		ListView l = mine(start(ListmainDZSP.class, new Intent()), 2); // 3301 paid and made, 3302 unpaid
		View made = l.getAdapter().getView(0, null, l);
		assertEquals("￥100(已支付) ", text(made, R.id.txt_listmainview_date));
		made.findViewById(R.id.txt_listmainview_bm).performClick(); // 下载
		idle();
		// The saved file is named by the MD5 of the order's video URL plus ".mp4", so the same URL
		// always maps to the same file.
		String url = server.row("order", "3301").get("c_url"), name = MD5.getMD5(url) + ".mp4";
		// The folder depends on gethasSdcard: VIDEO_TEMP_PATH when it returns true,
		// VIDEO_TEMP_PATH_MOB otherwise.
		File file = new File(app().gethasSdcard() ? app().VIDEO_TEMP_PATH : app().VIDEO_TEMP_PATH_MOB, name);
		assertEquals(12, file.length());
		// insertImage gets the file (its name lands in the media store); a folder throws FileNotFoundException
		ShadowContentResolver media = shadowOf(app().getContentResolver());
		assertTrue(media.getInsertStatements().stream().anyMatch(s -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(s.getUri())
				&& name.equals(s.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME))));
		// A media scanner broadcast must name exactly the downloaded file.
		assertTrue(shadowOf(app()).getBroadcastIntents().stream().anyMatch(b -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(b.getAction())
				&& Uri.fromFile(file).equals(b.getData())));
		assertEquals("小视频已下载到您的手机上，路径：" + file.getAbsolutePath(),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The download counter for 3301 reaches 1, and it is updated asynchronously.
		assertTrue(waitFor(() -> "1".equals(server.row("order", "3301").get("c_downcount"))));
		Map<String, String> count = lastRequest("/m/savepubdata");
		// The counter request is a save with c_lb 32, c_fs 3 and the order id.
		assertEquals("32 3 3301", count.get("c_lb") + " " + count.get("c_fs") + " " + count.get("c_id"));
	}

	/** 我的定制 on ListmainDZSP, and its list once it holds n orders. */
	private static ListView mine(ListmainDZSP dzsp, int n) {
		// The button starts ListmainDZXSPBM, and the captured intent is started so the list can
		// load.
		click(dzsp, R.id.btn_listmaindzsp_mydz);
		ListmainDZXSPBM a = start(ListmainDZXSPBM.class, next(dzsp));
		ListView l = a.findViewById(R.id.lview_listmainhdbm);
		// The wait ends only at exactly n rows, so extra orders would fail the check.
		assertTrue(waitFor(() -> l.getAdapter().getCount() == n));
		return l;
	}
}
