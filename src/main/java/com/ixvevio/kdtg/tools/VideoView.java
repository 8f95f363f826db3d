/*
 * Extends the platform VideoView to record the video's pixel size once the player is prepared and
 * to measure at a size the caller chooses. setOnPreparedListener wraps the caller's listener so
 * the size is stored before that listener runs. setVideoScale stores the display size and requests
 * layout, after which onMeasure uses it in place of the platform's own measuring.
 */
package com.ixvevio.kdtg.tools;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

/**
 * 视频播放控件：系统 VideoView，另有 getVideoWidth / getVideoHeight（准备好后的视频大小）
 * 和 setVideoScale（指定显示大小）。
 */
public class VideoView extends android.widget.VideoView {

	private int mVideoWidth = 0;
	private int mVideoHeight = 0;
	private int mScaleWidth = 0;
	private int mScaleHeight = 0;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnPreparedListener(final MediaPlayer.OnPreparedListener l) {
		// The sizes are recorded only if this method has been called; the wrapper is installed
		// even when l is null.
		super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mVideoWidth = mp.getVideoWidth();
				mVideoHeight = mp.getVideoHeight();
				if (l != null) l.onPrepared(mp);
			}
		});
	}

	/** 视频宽（准备好之前为 0） */
	public int getVideoWidth() {
		return mVideoWidth;
	}

	/** 视频高（准备好之前为 0） */
	public int getVideoHeight() {
		return mVideoHeight;
	}

	/** 设置显示的宽高（像素），之后按这个大小测量 */
	public void setVideoScale(int width, int height) {
		mScaleWidth = width;
		mScaleHeight = height;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// If either value is 0 or less, the default measuring is used, so setVideoScale(0, 0)
		// removes a custom size.
		if (mScaleWidth > 0 && mScaleHeight > 0) {
			// resolveSize still respects the parent's limits; for example, an AT_MOST of 500
			// shrinks a requested 800 to 500.
			setMeasuredDimension(resolveSize(mScaleWidth, widthMeasureSpec), resolveSize(mScaleHeight, heightMeasureSpec));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
