/*
 * Drives the sign-up list screen end to end against the shared server. One test reaches it from a
 * logged-in owner's project list and checks the first page of twenty rows and the request
 * parameters. It then scrolls to the end to pull a second, shorter page, and taps refresh to
 * reload page one. The other test opens the screen straight from extras for a project with no
 * sign-ups and expects the no-records label and an empty adapter. The row helper renders an
 * adapter position directly, so text can be read even for rows not laid out on screen.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;

/** A project's sign-ups (list 43), opened from the owner's project row, paged and refreshed. */
public class ListmainXMBMTest extends ServerTest {

	@Test
	public void ownerOpensSignUpsPagedAndRefreshed() {
		ListmainMPTest.login("kd1002", "654321");
		Intent i = new Intent();
		i.putExtra("c_in_type", "1");
		ListmainMP mp = start(ListmainMP.class, i);
		ListView xl = mp.findViewById(R.id.lview_listmainxm);
		click(mp, R.id.btn_listmainmp_xmcy);
		ListmainMPTest.assertRows(xl, "奶茶店创业项目"); // kd1002's placed project 3402
		TextView bm = xl.getChildAt(0).findViewById(R.id.txt_listmainview2_bm);
		assertEquals("查看报名", bm.getText().toString());
		bm.performClick();
		ListmainXMBM a = start(ListmainXMBM.class, next(mp));

		ListView l = a.findViewById(R.id.lview_listmainhdbm);
		// The first page holds exactly twenty rows; waitFor is needed because the screen loads on
		// a worker thread, so the count changes only after its result is posted back to the main
		// looper.
		assertTrue(waitFor(() -> l.getAdapter().getCount() == 20));
		assertEquals("报名者01　店员　", row(l, 0, R.id.txt_listmainview_title));
		assertEquals("电话：13900000101　地址：上海\n(2024-05-06 09:01:00)", row(l, 0, R.id.txt_listmainview_content));
		assertFalse(a.findViewById(R.id.txt_listmainhdbm_nojl).isShown());
		Map<String, String> asked = lastRequest("/m/readpubxml");
		assertEquals("43 3402 1 1", asked.get("c_lb") + " " + asked.get("c_linkid") + " " + asked.get("c_fs") + " " + asked.get("page"));

		l.setSelection(19); // the list's end asks for page 2
		// Twenty rows from page one plus five from page two give twenty-five; once the short page
		// has landed the footer is expected to be hidden.
		assertTrue(waitFor(() -> l.getAdapter().getCount() == 25));
		assertEquals("2", lastRequest("/m/readpubxml").get("page"));
		assertEquals("报名者25　店员　", row(l, 24, R.id.txt_listmainview_title));
		assertFalse(a.findViewById(R.id.rlay_listmainhdbm_footer).isShown());

		l.setSelection(0); // back at the top, so the reloaded first page does not page on by itself
		idle();
		click(a, R.id.ray_listmainhdbm_refresh);
		assertTrue(waitFor(() -> l.getAdapter().getCount() == 20));
		// The refresh request asks for page 1 again, and the count drops back to twenty, so the
		// reload replaces the rows rather than appending to them.
		assertEquals("1", lastRequest("/m/readpubxml").get("page"));
		assertTrue(workersEnded()); // every worker thread ends once its work is handed over
	}

	@Test
	public void projectWithoutSignUpsShowsNoRecords() {
		Intent i = new Intent();
		i.putExtra("c_id", "3410");
		i.putExtra("c_title", "其他招商项目01");
		i.putExtra("c_lb", "1");
		i.putExtra("c_user", "");
		ListmainXMBM a = start(ListmainXMBM.class, i);
		assertTrue(waitFor(() -> a.findViewById(R.id.txt_listmainhdbm_nojl).isShown()));
		assertEquals(0, ((ListView) a.findViewById(R.id.lview_listmainhdbm)).getAdapter().getCount());
	}

	/**
	 * Passing null as the recycled view makes the adapter build a fresh row, so any position can
	 * be read whether or not the list has laid it out.
	 */
	private static String row(ListView l, int pos, int id) {
		return ((TextView) l.getAdapter().getView(pos, null, l).findViewById(id)).getText().toString();
	}
}
