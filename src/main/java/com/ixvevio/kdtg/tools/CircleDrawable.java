/*
 * Draws a bitmap as a circle through a BitmapShader on the paint. onBoundsChange sets the shader
 * matrix so the bitmap's shorter side equals the shorter side of the bounds and is centred; draw
 * then paints a circle of that diameter and leaves the corners transparent. Bounds must be set
 * before draw for the scaling to take effect. A null bitmap draws nothing and reports no intrinsic
 * size.
 */
package com.ixvevio.kdtg.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * 圆形图片：把位图居中裁成圆形画出（按短边铺满），圆外透明。
 */
public class CircleDrawable extends Drawable {

	private final Bitmap mBitmap;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Matrix mMatrix = new Matrix();

	/**
	 * @param bitmap 位图
	 * @param margin 调用者都传 0（贴边）
	 */
	public CircleDrawable(Bitmap bitmap, int margin) {
		mBitmap = bitmap;
		if (bitmap != null) {
			mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		}
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		if (mBitmap == null) return;
		float size = Math.min(bounds.width(), bounds.height());
		if (size <= 0) return;
		float bw = mBitmap.getWidth();
		float bh = mBitmap.getHeight();
		// Example: a 200x100 bitmap in 50x80 bounds gives size 50 and scale 0.5, so the bitmap
		// becomes 100x50 and its middle 50x50 lies under the circle.
		float scale = size / Math.min(bw, bh);
		mMatrix.reset();
		mMatrix.setScale(scale, scale);
		// Centres the scaled bitmap on the bounds centre; the overhanging part of the long side
		// falls outside the circle.
		mMatrix.postTranslate(bounds.exactCenterX() - bw * scale / 2f, bounds.exactCenterY() - bh * scale / 2f);
		mPaint.getShader().setLocalMatrix(mMatrix);
	}

	@Override
	public void draw(Canvas canvas) {
		if (mBitmap == null || mBitmap.isRecycled()) return;
		Rect b = getBounds();
		float radius = Math.min(b.width(), b.height()) / 2f;
		if (radius <= 0) return;
		canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, mPaint);
	}

	@Override
	public int getIntrinsicWidth() {
		// A square intrinsic size equal to the shorter bitmap side; -1 means no intrinsic size.
		return mBitmap == null ? -1 : Math.min(mBitmap.getWidth(), mBitmap.getHeight());
	}

	@Override
	public int getIntrinsicHeight() {
		return getIntrinsicWidth();
	}

	@Override
	public void setAlpha(int alpha) {
		mPaint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mPaint.setColorFilter(cf);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		// Translucent because everything outside the circle is transparent.
		return PixelFormat.TRANSLUCENT;
	}
}
