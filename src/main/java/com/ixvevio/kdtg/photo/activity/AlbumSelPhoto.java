/*
 * readpicpaths fills c_paths once, and PicAdapter draws each path as a grid cell with a check box.
 * A tap goes to selpic, which updates c_selected, redraws the grid and calls refreshok to relabel
 * and enable the confirm button. Only the confirm button writes the result into Bimp. The page is
 * listed in PublicWay.activityList from onCreate until onDestroy.
 */
package com.ixvevio.kdtg.photo.activity;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvevio.kdtg.ImageManager2;
import com.ixvevio.kdtg.R;
import com.ixvevio.kdtg.pubapplication;
import com.ixvevio.kdtg.photo.util.Bimp;
import com.ixvevio.kdtg.photo.util.PublicWay;

/**
 * 相册选图：列出 MediaStore 中的图片（新的在前），最多勾选 c_num 张（intent 传入，默认 1；
 * 选满时点另一张即换掉最早选的）。确定：选中的图片（路径，位图在读取时载入）放进 Bimp.tempSelectBitmap，
 * Bimp.max 为张数，RESULT_OK 后关闭；取消或返回不改动 Bimp。调用页在 onRestart 中读取。
 */
public class AlbumSelPhoto extends Activity {

	private int c_num = 1;
	private final List<String> c_paths = new ArrayList<String>();
	/**
	 * Paths in the order they were picked; index 0 is the oldest and is dropped first when the
	 * limit is reached.
	 */
	private final List<String> c_selected = new ArrayList<String>();
	private Button btn_albumselphoto_ok;
	/**
	 * Kept as a field so selpic can redraw the grid.
	 */
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pubapplication.getInstance().addActivity(this);
		PublicWay.activityList.add(this);
		setContentView(R.layout.albumselphoto);

		c_num = getIntent().getIntExtra("c_num", 1);
		// Zero or negative counts are raised to 1, so at least one picture can always be chosen.
		if (c_num < 1) c_num = 1;

		readpicpaths();

		GridView gv_albumselphoto = (GridView) findViewById(R.id.gv_albumselphoto);
		TextView txt_albumselphoto_empty = (TextView) findViewById(R.id.txt_albumselphoto_empty);
		// Decided once, because c_paths is filled only by readpicpaths in onCreate.
		txt_albumselphoto_empty.setVisibility(c_paths.isEmpty() ? View.VISIBLE : View.GONE);
		adapter = new PicAdapter();
		gv_albumselphoto.setAdapter(adapter);
		gv_albumselphoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				selpic(c_paths.get(position));
			}
		});

		btn_albumselphoto_ok = (Button) findViewById(R.id.btn_albumselphoto_ok);
		btn_albumselphoto_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing first means Bimp holds exactly this visit's picks, in selection order,
				// with nothing left over from before.
				Bimp.tempSelectBitmap.clear();
				for (String path : c_selected) {
					Bimp.tempSelectBitmap.add(new Bimp.ImageItem(path, null));
				}
				Bimp.max = Bimp.tempSelectBitmap.size();
				setResult(RESULT_OK);
				finish();
			}
		});
		findViewById(R.id.btn_albumselphoto_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Must run after btn_albumselphoto_ok is assigned. With nothing selected it leaves the
		// button disabled.
		refreshok();
	}

	// 读取相册图片路径，新的在前
	private void readpicpaths() {
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			if (cursor != null) {
				int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				// If the DATA column is missing, index is -1 and nothing is read. Null or empty
				// paths are skipped.
				while (index >= 0 && cursor.moveToNext()) {
					String path = cursor.getString(index);
					if (path != null && path.length() > 0) c_paths.add(path);
				}
			}
		} catch (Exception e) {
		} finally {
			// Closed in finally, so a failed read still releases the cursor. A failure leaves
			// c_paths with whatever was read before it.
			if (cursor != null) cursor.close();
		}
	}

	// 勾选或取消一张
	private void selpic(String path) {
		if (c_selected.contains(path)) {
			c_selected.remove(path);
		} else {
			// With c_num 2 and A, B chosen, tapping C drops A and leaves B, C. Tapping a chosen
			// picture always unchecks it.
			if (c_selected.size() >= c_num) c_selected.remove(0);
			c_selected.add(path);
		}
		adapter.notifyDataSetChanged();
		refreshok();
	}

	private void refreshok() {
		// The current count and the limit are passed to the format string.
		btn_albumselphoto_ok.setText(getString(R.string.albumselphoto_ok, c_selected.size(), c_num));
		btn_albumselphoto_ok.setEnabled(c_selected.size() > 0);
	}

	@Override
	protected void onDestroy() {
		PublicWay.activityList.remove(this);
		super.onDestroy();
	}

	private class PicAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return c_paths.size();
		}

		@Override
		public Object getItem(int position) {
			return c_paths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FrameLayout cell = (FrameLayout) convertView;
			ImageView img;
			CheckBox chk;
			// Each cell is a third of the grid width, so 1080 px gives 360 px. Before layout the
			// grid width is 0, so the screen width is used instead.
			int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : getResources().getDisplayMetrics().widthPixels / 3;
			if (cell == null) {
				cell = new FrameLayout(AlbumSelPhoto.this);
				cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
				img = new ImageView(AlbumSelPhoto.this);
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				cell.addView(img, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				chk = new CheckBox(AlbumSelPhoto.this);
				// The check box takes no clicks or focus, so taps reach the grid's item listener
				// and go through selpic.
				chk.setClickable(false);
				chk.setFocusable(false);
				cell.addView(chk, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.RIGHT));
			} else {
				// Recycled cells keep the order they were built in: the image at 0 and the check
				// box at 1.
				img = (ImageView) cell.getChildAt(0);
				chk = (CheckBox) cell.getChildAt(1);
			}
			String path = c_paths.get(position);
			// Decodes at 200 by 200 px, with no placeholder, memory cache only, shown as is.
			ImageManager2.from(AlbumSelPhoto.this).displayImage(img, path, -1, 200, 200, 0, 0);
			// Set on every bind because a recycled cell may have shown a different path.
			chk.setChecked(c_selected.contains(path));
			return cell;
		}
	}
}
