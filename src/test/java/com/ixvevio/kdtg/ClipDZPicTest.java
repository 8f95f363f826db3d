/*
 * Robolectric tests drive the ClipDZPic poster screen end to end. A fake gallery, registered under
 * the MediaStore authority, stands in for the phone's pictures, and the album and camera flows put
 * real image files into it. The tests then check which bitmap each ImageView shows after a
 * rotation, a style change, a share or a pinch gesture. openPoster gives each test a fresh
 * Gallery, the current user name and a screen opened with a caption extra. fromAlbum and choose
 * rely on the screen's picker being the latest AlertDialog.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvevio.kdtg.photo.activity.AlbumSelPhoto;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** ClipDZPic's poster: picture and QR from the album or camera, rotate, styles, share. */
public class ClipDZPicTest extends ServerTest {

	/** The phone's gallery (Android's MediaStore, which Robolectric lacks): rows of picture files. */
	public static class Gallery extends ContentProvider {
		/**
		 * Backing list of the gallery. A row's id is its position plus one, so the first file
		 * added is row 1; insert, add and the tests' own lookups all depend on this numbering.
		 */
		final List<File> files = new ArrayList<File>();
		/** A gallery that takes no picture (no storage permission): insertImage answers null. */
		boolean refuses;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The file name uses the count before adding, so the first insert makes gallery0.jpg
			// as row 1. The null answer while refuses is set is what the share test uses to make
			// saving fail.
			return refuses ? null : add(new File(getContext().getCacheDir(), "gallery" + files.size() + ".jpg"));
		}

		/** MediaStore.scanFile: a file:// camera output becomes a gallery row (Intent does this). */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Only the "scan_file" method adds a row, taking arg as the scanned file's path; any
			// other method gets an empty Bundle back.
			if ("scan_file".equals(method)) out.putParcelable(Intent.EXTRA_STREAM, add(new File(arg)));
			return out;
		}

		private Uri add(File f) {
			files.add(f);
			Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
			// Registering a supplier lets a stream opened on this row through the content resolver
			// write straight into the file behind it. The IOException is wrapped because the
			// supplier cannot throw checked exceptions.
			shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
				try {
					return new FileOutputStream(f);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			});
			return row;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			// Rows come out newest first, so position 0 in the album is the latest picture. A URI
			// ending in a number selects just that row: for example, .../media/2 yields only
			// files.get(1), while the bare collection URI yields every row.
			for (int i = files.size(); i >= 1; i--)
				if (!uri.getLastPathSegment().matches("\\d+") || ContentUris.parseId(uri) == i)
					c.addRow(new Object[] { files.get(i - 1).getAbsolutePath() });
			return c;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 1; }

		@Override
		public int delete(Uri uri, String selection, String[] args) { return 0; }

		@Override
		public String getType(Uri uri) { return "image/jpeg"; }
	}

	private Gallery gallery;
	private ActivityController<ClipDZPic> controller;
	private ClipDZPic clip;

	@Before
	public void openPoster() {
		// Registered before the activity opens, so every MediaStore call the screen makes reaches
		// this fake.
		gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		// The author line under the caption is built from this name; see the share test.
		app().c_pub_cur_name = "张三";
		Intent intent = new Intent().putExtra("c_go_text", "开店第一天，客似云来");
		// setup runs create, start and resume; idle then lets posted work finish.
		controller = Robolectric.buildActivity(ClipDZPic.class, intent).setup();
		clip = controller.get();
		idle();
	}

	@Test
	public void posterFromTheAlbumAndRotateEachPicture() throws Exception {
		// The picture has to be in the gallery before the album opens, because the album reads the
		// rows when it is created.
		addPicture(60, 40);
		fromAlbum(R.id.img_clipdzpic_bg);
		Bitmap main = shownBitmap(R.id.img_clipdzpic);
		assertEquals(60, main.getWidth());
		// One rotate press turns the main picture a quarter turn, so 60 x 40 becomes 40 x 60.
		click(clip, R.id.ray_clipdzpic_xz);
		main = shownBitmap(R.id.img_clipdzpic);
		assertEquals(40, main.getWidth());
		assertEquals(60, main.getHeight());
		// The screen may not reload the picture on restart: assertSame checks that the very same
		// Bitmap instance is still shown.
		controller.pause().stop().restart().start().resume(); // back from a share: the turned picture stays
		idle();
		assertSame(main, shownBitmap(R.id.img_clipdzpic));

		addPicture(30, 20);
		// Because rows are newest first, the 30 x 20 picture is item 0 and goes to the QR image.
		fromAlbum(R.id.img_clipdzpic_ewm);
		assertEquals(30, shownBitmap(R.id.img_clipdzpic_ewm).getWidth());
		click(clip, R.id.ray_clipdzpic_xz); // turns the QR, on its own place
		assertEquals(20, shownBitmap(R.id.img_clipdzpic_ewm).getWidth());
		// Rotating the QR left the main picture's bitmap instance untouched.
		assertSame(main, shownBitmap(R.id.img_clipdzpic));
	}

	@Test
	@Config(shadows = ServerTest.FileImageDecoder.class)
	public void posterFromTheCamera() throws Exception {
		click(clip, R.id.img_clipdzpic_bg);
		// Item 0 of the picker is the camera.
		choose(0); // 拍照
		Intent camera = next(clip);
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The output URI is a gallery row created for the camera, so its id minus one indexes the
		// file behind it.
		File photo = gallery.files.get((int) ContentUris.parseId(output) - 1);
		// PIC_TEMP_PATH ends with a separator, so one is added to the parent directory before
		// comparing.
		assertEquals(app().PIC_TEMP_PATH, photo.getParent() + File.separator);
		picture(photo, 48, 32); // what the camera writes
		// With null data the screen can only find the photo through the output row it chose.
		shadowOf(clip).receiveResult(camera, Activity.RESULT_OK, null);
		idle();
		assertEquals(48, shownBitmap(R.id.img_clipdzpic).getWidth());
	}

	@Test
	public void nextCyclesTheFourStyles() {
		// Each array starts at style 2 because the first press moves away from style 1. Index i %
		// 4 wraps back to style 1 on the fourth press, and eight presses go round the cycle twice.
		int[] xk = { R.drawable.dzpic_xk_2, R.drawable.dzpic_xk_3, R.drawable.dzpic_xk_4, R.drawable.dzpic_xk_1 };
		int[] bg = { R.drawable.dzpic_bg_2, R.drawable.dzpic_bg_3, R.drawable.dzpic_bg_4, R.drawable.dzpic_bg_1 };
		int[] ewm = { R.drawable.dzpic_ewm_2, R.drawable.dzpic_ewm_3, R.drawable.dzpic_ewm_4, R.drawable.dzpic_ewm_1 };
		for (int i = 0; i < 8; i++) {
			click(clip, R.id.ray_clipdzpic_next);
			assertEquals(xk[i % 4], shadowOf(((ImageView) clip.findViewById(R.id.img_clipdzpic_bg)).getDrawable()).getCreatedFromResId());
			assertEquals(bg[i % 4], shadowOf(clip.findViewById(R.id.clipdzbg_RLayout).getBackground()).getCreatedFromResId());
			assertEquals(ewm[i % 4], shadowOf(clip.findViewById(R.id.rlay_clipdzpic_foot).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void shareSendsThePosterToWeChatMoments() {
		assertEquals("开店第一天，客似云来", ((TextView) clip.findViewById(R.id.txt_clipdzpic_nr)).getText().toString());
		assertEquals("―――――张三", ((TextView) clip.findViewById(R.id.txt_clipdzpic_zz)).getText().toString());
		// Save puts the poster into the gallery through insert, then starts the share.
		click(clip, R.id.ray_clipdzpic_save);
		Intent share = next(clip);
		assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share.getComponent().getClassName());
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		Uri poster = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(MediaStore.AUTHORITY, poster.getAuthority());
		// The shared stream is a gallery row, and its file must have received bytes through the
		// registered output stream.
		assertTrue(gallery.files.get((int) ContentUris.parseId(poster) - 1).length() > 0);
		assertTrue(shown(clip.findViewById(R.id.img_clipdzpic_close)));

		gallery.refuses = true; // the picture can't be put in the gallery: a message, no share
		click(clip, R.id.ray_clipdzpic_save);
		// next answers null when no activity was started.
		assertEquals(null, next(clip));
		assertEquals("分享失败！无法保存分享图片。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pinchZoomsAndFingersCloseTogetherOnlyDrag() {
		ImageView img = clip.findViewById(R.id.img_clipdzpic);
		img.setImageBitmap(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
		img.setScaleType(ImageView.ScaleType.MATRIX);
		// the second finger lands 5 px from the first, then the fingers spread
		touch(img, MotionEvent.ACTION_DOWN, 100);
		// Pointer index 1, shifted into the action's pointer-index bits, marks this as the second
		// finger going down. The fingers start 5 px apart, so the later spread must leave the
		// scale at 1.
		touch(img, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 105);
		touch(img, MotionEvent.ACTION_MOVE, 100, 300);
		touch(img, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300);
		touch(img, MotionEvent.ACTION_UP, 100);
		assertEquals(1f, scale(img), 0.001f);
		// fingers 100 px apart spread to 200 px: twice the size
		touch(img, MotionEvent.ACTION_DOWN, 100);
		touch(img, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200);
		// The finger distance goes from 100 to 200 px, so the scale is 200 / 100 = 2.
		touch(img, MotionEvent.ACTION_MOVE, 100, 300);
		assertEquals(2f, scale(img), 0.001f);
	}

	private static void touch(ImageView img, int action, float... xs) {
		// Builds one pointer per x value, with ids 0, 1 and so on, all at y 100. The finger
		// distance is therefore just the difference between the x values.
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 100;
		}
		img.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static float scale(ImageView img) {
		float[] v = new float[9];
		img.getImageMatrix().getValues(v);
		// Reads the matrix's horizontal scale factor; no rotation is applied here, so this is the
		// zoom.
		return v[Matrix.MSCALE_X];
	}

	/** Picker dialog -> 从相册选择 -> AlbumSelPhoto: the newest picture, OK -> back on the poster. */
	private void fromAlbum(int target) {
		click(clip, target);
		// Item 1 of the picker is the album.
		choose(1);
		Intent pick = next(clip);
		assertEquals(AlbumSelPhoto.class.getName(), pick.getComponent().getClassName());
		AlbumSelPhoto album = Robolectric.buildActivity(AlbumSelPhoto.class, pick).setup().get();
		((GridView) album.findViewById(R.id.gv_albumselphoto)).performItemClick(null, 0, 0);
		click(album, R.id.btn_albumselphoto_ok);
		// No activity result is delivered here, so the picture shown afterwards has to come from
		// what the screen does when it comes back through restart and resume.
		controller.pause().stop().restart().start().resume();
		idle();
	}

	private static void choose(int item) {
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, item);
		idle();
	}

	private Bitmap shownBitmap(int id) {
		// Assumes the view holds a BitmapDrawable; the cast fails otherwise.
		return ((BitmapDrawable) ((ImageView) clip.findViewById(id)).getDrawable()).getBitmap();
	}

	/** A new picture in the gallery. */
	private void addPicture(int w, int h) throws Exception {
		// Calls insert directly, so refuses must still be false at this point.
		gallery.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
		picture(gallery.files.get(gallery.files.size() - 1), w, h);
	}

	private static void picture(File f, int w, int h) throws Exception {
		f.getParentFile().mkdirs();
		// The bytes are PNG whatever the file name says; later checks look only at width and
		// height.
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
	}
}
