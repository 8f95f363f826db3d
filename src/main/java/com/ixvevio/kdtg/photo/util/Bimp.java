/*
 * Holds the album picker's result in static fields: the picking page fills them and a calling page
 * reads and then clears them. Each selected image keeps its path and decodes its bitmap only when
 * first asked for. The decode is downsampled by powers of two so that the longer side fits
 * MAX_SIDE.
 */
package com.ixvevio.kdtg.photo.util;

import java.util.ArrayList;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 相册选图结果：AlbumSelPhoto 确定后把选中的图片放进 tempSelectBitmap，max 为张数；
 * 调用页在 onRestart 中读取后清空。
 */
public class Bimp {

	public static int max = 0;
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

	/** 选中的一张图片：本机路径，位图在第一次 getBitmap 时从路径读入（长边不超过 MAX_SIDE） */
	public static class ImageItem {
		public static final int MAX_SIDE = 1280;

		private final String imagePath;
		private Bitmap bitmap;

		public ImageItem(String imagePath, Bitmap bitmap) {
			this.imagePath = imagePath;
			this.bitmap = bitmap;
		}

		public String getImagePath() {
			return imagePath;
		}

		public Bitmap getBitmap() {
			// Decodes again when the bitmap was never loaded or was recycled elsewhere; a null
			// path just returns whatever bitmap was given.
			if ((bitmap == null || bitmap.isRecycled()) && imagePath != null) {
				bitmap = decodeFile(imagePath, MAX_SIDE);
			}
			return bitmap;
		}
	}

	/** 按路径读入图片，缩到长边不超过 maxSide；读不到时为 null */
	public static Bitmap decodeFile(String path, int maxSide) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		int side = Math.max(opts.outWidth, opts.outHeight);
		// Example: a 5000 px long side with maxSide 1280 doubles sample 1→2→4, because 5000/4 =
		// 1250 fits. An unreadable file leaves the bounds at -1, so sample stays 1.
		while (side / sample > maxSide) {
			sample *= 2;
		}
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}
}
