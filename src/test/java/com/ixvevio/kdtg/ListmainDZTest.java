/*
 * Tests ListmainDZ, the joke list opened from the 段子配图 tile on the home screen for a plain user.
 * The first test shares a free joke and checks the intent, the share counter and the picture.
 * Sharing again must reuse the saved gallery picture, and a gallery that refuses the insert must
 * block the share. The second test taps the actions of a locked joke. Each refusal dialog's
 * positive button opens a membership help page, and after the user is made VIP and re-read,
 * copying puts the joke on the clipboard.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The 段子配图 tile's jokes (list 31) as joke rows: share (counter 29), 配图 -> ClipDZPic, the members' lock. */
public class ListmainDZTest extends ServerTest {

	@Test
	public void tileListsJokesThatShareAndOpenThePosterScreen() {
		ListmainDZ a = open();
		View row = row(a, 0); // 1201
		assertEquals("祝福", text(row, R.id.txt_listmainviewdz_sort));
		// The lock badge stays hidden on a free joke.
		assertFalse(shown(row.findViewById(R.id.fLay_listmainviewdz_tstb)));
		row.findViewById(R.id.txt_listmainviewdz_ct).performClick(); // 分享
		idle();
		Intent share = next(a);
		// Sharing starts a fixed component of an external app, with the joke text in Kdescription.
		assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share.getComponent().getClassName());
		assertEquals("祝你开店大吉，生意兴隆！", share.getStringExtra("Kdescription"));
		// The picture travels as a content URI from the media store.
		assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://media/"));
		// The share counter on the server for 1201 reaches 1, and it is updated asynchronously.
		assertTrue(waitFor(() -> "1".equals(server.row("duanzi", "1201").get("c_fxcount"))));
		row.findViewById(R.id.txt_listmainviewdz_jt).performClick(); // 配图
		ClipDZPic clip = start(ClipDZPic.class, next(a));
		assertEquals("祝你开店大吉，生意兴隆！", text(clip, R.id.txt_clipdzpic_nr));

		// a second share sends the same picture: the gallery gets it once
		int pictures = shadowOf(app().getContentResolver()).getInsertStatements().size();
		row.findViewById(R.id.txt_listmainviewdz_ct).performClick();
		idle();
		// The second share sends the same picture URI as the first one.
		assertEquals(share.getParcelableExtra(Intent.EXTRA_STREAM), next(a).getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(pictures, shadowOf(app().getContentResolver()).getInsertStatements().size());
		// a gallery that takes no picture: a message, no share
		Robolectric.setupContentProvider(ClipDZPicTest.Gallery.class, MediaStore.AUTHORITY).refuses = true;
		// A new screen is opened, so this share goes through the refusing gallery.
		ListmainDZ b = open();
		row(b, 0).findViewById(R.id.txt_listmainviewdz_ct).performClick();
		idle();
		// No intent was started, so the share was stopped.
		assertEquals(null, next(b));
		assertEquals("分享失败！无法保存分享图片。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lockedJokeOffersMembershipToAPlainUserThenCopiesForVip() {
		ListmainDZ a = open();
		View row = row(a, 1); // 1202, c_flag 2
		// Joke 1202 shows the lock badge.
		assertTrue(shown(row.findViewById(R.id.fLay_listmainviewdz_tstb)));
		row.findViewById(R.id.txt_listmainviewdz_fz).performClick(); // 复制
		assertEquals("对不起，该段子只有VIP会员才能复制分享！", message());
		positive();
		// The positive button opens the help page for this app and user.
		assertTrue(next(a).getStringExtra("c_cur_url").endsWith("/help/hyfwsm.asp?c_app=akdtg&c_user=kd1002"));
		app().c_cur_jf_isktsy = "1"; // ordinary membership is enough
		row.findViewById(R.id.txt_listmainviewdz_jt).performClick(); // 配图
		assertEquals("对不起，该段子只有普通会员才能插图分享！", message());
		positive();
		// The picture action asks for a lower membership level than copying, and its help page
		// carries c_dj=2.
		assertTrue(next(a).getStringExtra("c_cur_url").contains("/help/hyfwsmb.asp?c_dj=2"));
		// VIP is set on the server and the user data is re-read, so the app sees the new level
		// before the copy.
		server.setVip("kd1002", "5");
		try {
			assertTrue(app().readwebuseraddata("18", "kd1002"));
			row.findViewById(R.id.txt_listmainviewdz_fz).performClick();
			idle();
			// The text is read back from the clipboard service, cast to the older
			// android.text.ClipboardManager.
			android.text.ClipboardManager clip = (android.text.ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
			assertEquals("成功的路上并不拥挤，因为坚持的人不多。", clip.getText().toString());
			assertEquals("段子已复制到剪切板中，请打开微信去发给朋友或朋友圈即可。", message());
		} finally {
			// The flag is reset in finally, so other tests see a plain user again.
			server.setVip("kd1002", "0");
		}
	}

	/** Home as a plain user, the 段子配图 tile, and the screen it opens with the server's jokes. */
	private static ListmainDZ open() {
		// KdtgmainTest.home opens the home screen logged in as this user.
		Kdtgmain m = KdtgmainTest.home("kd1002", "", "");
		click(m, R.id.lay_kdtgmain_zdz);
		ListmainDZ a = start(ListmainDZ.class, next(m));
		ListView l = a.findViewById(R.id.lview_listmainhdbm);
		// The server holds two jokes for this list.
		assertTrue(waitFor(() -> l.getAdapter().getCount() == 2));
		assertEquals("段子配图", text(a, R.id.txt_listmainhdbm_title));
		return a;
	}

	private static View row(ListmainDZ a, int i) {
		ListView l = a.findViewById(R.id.lview_listmainhdbm);
		// A null convertView gives a freshly built row for position i.
		return l.getAdapter().getView(i, null, l);
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void positive() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// idle runs whatever the button posts, for example starting the help page.
		idle();
	}
}
