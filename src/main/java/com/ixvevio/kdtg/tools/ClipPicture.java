/*
 * Activity that crops the shared bitmap in pubapplication.c_pub_cur_main_bitmap to a target aspect
 * ratio and size. onCreate reads the target size from the intent, builds the crop once with
 * clipcenter and shows it. OK writes the crop back into the shared field before finishing, so the
 * caller reads that field once the result arrives. Cancel, back or a missing source leave the
 * field unchanged.
 */
package com.ixvevio.kdtg.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.ixvevio.kdtg.R;
import com.ixvevio.kdtg.pubapplication;

/**
 * 剪切图片：取 pubapplication.c_pub_cur_main_bitmap 中间按 c_go_width:c_go_height 比例的最大一块，
 * 缩放为 c_go_width x c_go_height。确定：结果放回 c_pub_cur_main_bitmap，RESULT_OK；
 * 取消或返回：不改动，RESULT_CANCELED。
 */
public class ClipPicture extends Activity {

	private Bitmap c_clip_bitmap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pubapplication.getInstance().addActivity(this);
		setContentView(R.layout.clippicture);
		// Set first so every exit other than the OK button reports cancel.
		setResult(RESULT_CANCELED);

		int c_go_width = getIntent().getIntExtra("c_go_width", 400);
		// The height defaults to the width, so passing only c_go_width gives a square crop; with
		// no extras it is 400x400.
		int c_go_height = getIntent().getIntExtra("c_go_height", c_go_width);
		Bitmap src = ((pubapplication) getApplication()).c_pub_cur_main_bitmap;
		if (src != null && !src.isRecycled()) {
			c_clip_bitmap = clipcenter(src, c_go_width, c_go_height);
		}
		ImageView img_clippicture = (ImageView) findViewById(R.id.img_clippicture);
		if (c_clip_bitmap != null) {
			img_clippicture.setImageBitmap(c_clip_bitmap);
		} else {
			((pubapplication) getApplication()).showpubToast(getString(R.string.clippicture_nopic));
		}

		findViewById(R.id.btn_clippicture_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a crop, OK just finishes and the result stays RESULT_CANCELED.
				if (c_clip_bitmap != null) {
					((pubapplication) getApplication()).c_pub_cur_main_bitmap = c_clip_bitmap;
					setResult(RESULT_OK);
				}
				finish();
			}
		});
		findViewById(R.id.btn_clippicture_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** 取中间按 w:h 比例的最大一块，缩放为 w x h */
	public static Bitmap clipcenter(Bitmap src, int w, int h) {
		int sw = src.getWidth();
		int sh = src.getHeight();
		int cw = sw;
		// Tries the full width first; the long arithmetic keeps sw*h from overflowing int.
		// Example: a 1000x600 source for 400x400 gives ch 1000 > 600, so the crop becomes 600x600
		// at x 200, y 0.
		int ch = (int) ((long) sw * h / w);
		if (ch > sh) {
			ch = sh;
			cw = (int) ((long) sh * w / h);
		}
		// Keeps createBitmap from getting a zero size for extreme ratios.
		if (cw < 1) cw = 1;
		if (ch < 1) ch = 1;
		Bitmap part = Bitmap.createBitmap(src, (sw - cw) / 2, (sh - ch) / 2, cw, ch);
		return Bitmap.createScaledBitmap(part, w, h, true);
	}
}
