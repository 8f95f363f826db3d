/*
 * Robolectric tests for CyqAdd, the topic editor, run against the test server. FakeMedia stands in
 * for the media store so that the album, album-and-clip and camera tools all work on real JPEG
 * files. The main test opens the editor from ListmainCYQ, adds three pictures, saves, and then
 * checks the stored row, the size of each uploaded picture, the page opened afterwards and the
 * refreshed list. The other tests cover leaving with unsaved text and refusing text that is too
 * short.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ixvevio.kdtg.photo.activity.AlbumSelPhoto;
import com.ixvevio.kdtg.tools.ClipPicture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A topic with text and pictures (gallery, gallery + clip, camera) is uploaded, saved, opened and listed. */
public class CyqAddTest extends ServerTest {

	/** The phone's media store: its images (id = position + 1), filled by insert and by the camera's file scan. */
	public static class FakeMedia extends ContentProvider {
		/**
		 * Row id is position plus one, which the camera step uses to find the file behind its
		 * output URI.
		 */
		final List<String> paths = new ArrayList<String>();

		Uri add(String path) {
			paths.add(path);
			return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paths.size());
		}

		@Override public boolean onCreate() { return true; }
		/**
		 * Stores the DATA path given with the row, so both the test's own insert and a row created
		 * for the camera end up here.
		 */
		@Override public Uri insert(Uri uri, ContentValues v) { return add(v.getAsString(MediaStore.Images.Media.DATA)); }
		@Override public Bundle call(String method, String path, Bundle in) { // MediaStore.scanFile
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, add(path));
			return out;
		}
		@Override public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			for (int i = paths.size() - 1; i >= 0; i--) c.addRow(new Object[] { paths.get(i) }); // newest first
			return c;
		}
		@Override public String getType(Uri uri) { return "image/jpeg"; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	private static void jpeg(File f, int color) throws Exception {
		// 640 x 480 keeps the expected sizes predictable: scaled to 480 wide at 4:3, a picture
		// becomes 480 x 360.
		Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.JPEG, 90, out); }
	}

	private static ActivityController<CyqAdd> openAdd(Intent in, String text) {
		ActivityController<CyqAdd> c = Robolectric.buildActivity(CyqAdd.class, in).setup();
		idle();
		ViewGroup editor = (ViewGroup) ((ViewGroup) c.get().findViewById(R.id.txt_cyqadd_text)).getChildAt(0);
		// The text area is a container whose first child holds the editor's rows; its first
		// EditText is where typing starts.
		EditText first = (EditText) editor.getChildAt(0);
		first.setText(text);
		first.setSelection(text.length()); // the cursor after what was typed
		return c;
	}

	/** The picture tool's choice: 0 拍照, 1 从相册选择, 2 从相册选择并剪切; answers the screen it opened. */
	private static Intent pickTool(CyqAdd a, int item) {
		click(a, R.id.img_cyqadd_sel_tp);
		// The item index selects the tool, as listed in pickTool's comment.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
		idle();
		return next(a);
	}

	/** AlbumSelPhoto as CyqAdd opened it: tick the newest picture, confirm, back to CyqAdd. */
	private static void pickNewest(ActivityController<CyqAdd> c, Intent album) {
		assertEquals(AlbumSelPhoto.class.getName(), album.getComponent().getClassName());
		// CyqAdd is stopped while the album is in front and restarted afterwards. No result is
		// delivered, so the chosen picture must reach CyqAdd when it resumes.
		c.pause().stop();
		AlbumSelPhoto pick = start(AlbumSelPhoto.class, album);
		((GridView) pick.findViewById(R.id.gv_albumselphoto)).performItemClick(null, 0, 0);
		click(pick, R.id.btn_albumselphoto_ok);
		assertTrue(pick.isFinishing());
		c.restart().start().resume();
		idle();
	}

	private static int[] size(String url) throws Exception {
		// Downloads the uploaded picture from its stored URL and decodes it only to read its
		// dimensions.
		try (InputStream in = new URL(url).openStream()) {
			Bitmap b = BitmapFactory.decodeStream(in);
			return new int[] { b.getWidth(), b.getHeight() };
		}
	}

	@Before
	public void login() {
		app().c_pub_cur_user = "kd1001";
		app().c_pub_cur_name = "张三";
	}

	@Test
	public void topicWithPicturesIsSavedOpenedAndListed() throws Exception {
		FakeMedia media = Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY);
		File gallery = new File(app().getFilesDir(), "gallery1.jpg");
		jpeg(gallery, Color.RED);
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DATA, gallery.getAbsolutePath());
		// The gallery holds one red picture before any screen opens, so it is the newest item the
		// album offers.
		app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		app().c_cur_jf_isktzf = "1"; // as the server's settings say (c_jf_isktzf, c_show_iscyq)
		app().c_cur_show_iscyq = "1";
		// The list is opened first so that the editor starts from it and the list can be checked
		// for the new topic at the end.
		ActivityController<ListmainCYQ> list = Robolectric.buildActivity(ListmainCYQ.class, new Intent().putExtra("c_in_type", "1")).setup();
		ListView rows = (ListView) list.get().findViewById(R.id.lview_listmaincyq);
		assertTrue(waitFor(() -> rows.getCount() > 0));
		click(list.get(), R.id.ray_listmaincyq_add);
		Intent add = next(list.get());
		assertEquals(CyqAdd.class.getName(), add.getComponent().getClassName());
		list.pause().stop();

		ActivityController<CyqAdd> c = openAdd(add, "今天开了第一家店");
		CyqAdd a = c.get();
		pickNewest(c, pickTool(a, 1));
		// The clip tool also goes through the album first; once CyqAdd resumes, it starts
		// ClipPicture with the chosen picture.
		pickNewest(c, pickTool(a, 2));
		Intent clip = next(a);
		assertEquals(ClipPicture.class.getName(), clip.getComponent().getClassName());
		click(start(ClipPicture.class, clip), R.id.btn_clippicture_ok);
		// The clip result is delivered by hand, because each controller runs its own activity.
		shadowOf(a).receiveResult(clip, Activity.RESULT_OK, null);
		Intent cam = pickTool(a, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
		Uri out = cam.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the camera writes the picture there
		// Writes a blue 640 x 480 picture into the file the camera's output row points at, as a
		// real camera would.
		jpeg(new File(media.paths.get((int) ContentUris.parseId(out) - 1)), Color.BLUE);
		shadowOf(a).receiveResult(cam, Activity.RESULT_OK, null);

		click(a, R.id.ray_cyqadd_save);
		assertTrue(waitFor(() -> a.isFinishing()));
		Map<String, String> topic = server.rows("cyq").get(0);
		String id = topic.get("c_id");
		assertEquals("kd1001", topic.get("c_uid"));
		// The typed text comes first and is followed at once by the first picture's tag; the third
		// picture's tag ends the text, so the pictures keep the order they were added in.
		assertTrue(topic.get("c_text").startsWith("今天开了第一家店<img width=\"100%\" src=\"" + topic.get("c_img") + "\" />"));
		assertTrue(topic.get("c_text").endsWith("<img width=\"100%\" src=\"" + topic.get("c_img3") + "\" />"));
		assertEquals(480, size(topic.get("c_img"))[0]); // gallery picture, scaled to 480 wide
		assertEquals(360, size(topic.get("c_img"))[1]);
		// The clipped picture is the only square one: 480 on both sides.
		assertEquals(480, size(topic.get("c_img2"))[1]); // clipped square 480 x 480
		assertEquals(480, size(topic.get("c_img2"))[0]);
		assertEquals(360, size(topic.get("c_img3"))[1]); // camera picture
		Intent page = next(a);
		assertEquals(coopwebmain.class.getName(), page.getComponent().getClassName());
		// The page opened after saving names the new topic's id and the author.
		assertTrue(page.getStringExtra("c_cur_url").endsWith("/cyq/info_" + id + "_kd1001~akdtg.html"));

		list.restart().start().resume();
		// After restarting, the list reloads and the new topic must be the first row.
		assertTrue(waitFor(() -> ((ListViewModel) rows.getItemAtPosition(0)).list_model_id.equals(id)));
		assertTrue(workersEnded()); // every worker thread ends once its work is handed over
	}

	@Test // leaving with typed text asks first; an empty editor just closes
	public void leavingWithTypedTextAsks() {
		CyqAdd a = openAdd(new Intent().putExtra("c_in_type", "1"), "还没写完的创业信息").get();
		click(a, R.id.btn_cyqadd_return);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("信息发布还没有保存，是否确认离开？", shadowOf(ask).getMessage());
		assertFalse(a.isFinishing());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(a.isFinishing());

		// With nothing typed, return closes the editor at once without a dialog.
		CyqAdd empty = openAdd(new Intent().putExtra("c_in_type", "1"), "").get();
		click(empty, R.id.btn_cyqadd_return);
		assertTrue(empty.isFinishing());
	}

	@Test
	public void tooShortTopicIsRefused() {
		int before = server.rows("cyq").size();
		CyqAdd a = openAdd(new Intent().putExtra("c_in_type", "1"), "好").get();
		click(a, R.id.ray_cyqadd_save);
		// The toast is awaited because the refusal may arrive after the click returns; the
		// unchanged row count shows that nothing was saved.
		assertTrue(waitFor(() -> "请输入您的创业信息内容！".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(a.isFinishing());
		assertEquals(before, server.rows("cyq").size());
	}
}
