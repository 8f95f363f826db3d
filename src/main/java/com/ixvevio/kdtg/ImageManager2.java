/*
 * Shows an image from a web address or a local path in an ImageView through the shared Universal
 * Image Loader. from returns one process-wide instance, and its constructor sets up the loader
 * only once. displayImage turns its int flags into a fresh DisplayImageOptions on each call and
 * hands the request to the loader. Circle style goes through CIRCLE_DISPLAYER, which wraps the
 * decoded bitmap in a CircleDrawable.
 */
package com.ixvevio.kdtg;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixvevio.kdtg.tools.CircleDrawable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 图片显示：通过 Universal Image Loader 把网络图片或本机图片显示到 ImageView。
 */
public class ImageManager2 {

	private static ImageManager2 instance;

	// 圆形显示
	private static final BitmapDisplayer CIRCLE_DISPLAYER = new BitmapDisplayer() {
		@Override
		public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
			// One stateless instance serves every circle request, so it is kept static.
			imageAware.setImageDrawable(new CircleDrawable(bitmap, 0));
		}
	};

	private ImageManager2(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			// The loader gets only the application context, and init is skipped when another
			// caller has already set it up.
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	/**
	 * Synchronized so that two first callers cannot both build an instance; the context matters
	 * only on the very first call.
	 */
	public static synchronized ImageManager2 from(Context context) {
		if (instance == null) {
			instance = new ImageManager2(context);
		}
		return instance;
	}

	/**
	 * 显示图片
	 * @param view 目标
	 * @param url 图片地址：http(s)://...，或本机路径（/ 开头）
	 * @param defaultRes 载入中、无地址、载入失败时显示的图片，-1（或 0）为不显示
	 * @param width 解码的目标宽（像素），0 为按控件大小
	 * @param height 解码的目标高（像素），0 为按控件大小
	 * @param cacheDisk 1 为同时缓存到存储卡，0 为只缓存在内存
	 * @param style 2 为圆形显示，其他为原样显示
	 */
	public void displayImage(ImageView view, String url, int defaultRes, int width, int height, int cacheDisk, int style) {
		if (view == null) return;
		String uri = url == null ? "" : url.trim();
		if (uri.startsWith("/")) uri = "file://" + uri;
		DisplayImageOptions.Builder b = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(cacheDisk == 1)
				.bitmapConfig(style == 2 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565)
				.displayer(style == 2 ? CIRCLE_DISPLAYER : new SimpleBitmapDisplayer());
		// A value of -1 or 0 fails this test, so no loading, empty or failure image is set.
		if (defaultRes > 0) {
			b.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes);
		}
		ImageViewAware aware = new ImageViewAware(view);
		// Both sizes must be positive. A width of 200 with a height of 0 still decodes to the
		// view's size.
		if (width > 0 && height > 0) {
			ImageLoader.getInstance().displayImage(uri, aware, b.build(), new ImageSize(width, height), null, null);
		} else {
			ImageLoader.getInstance().displayImage(uri, aware, b.build());
		}
	}
}
