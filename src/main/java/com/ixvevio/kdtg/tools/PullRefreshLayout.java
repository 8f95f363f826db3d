/*
 * Vertical LinearLayout that pulls its content down to reveal a header kept above the top edge.
 * When there are at least two children, onMeasure places the first one above the container with a
 * negative top margin. onInterceptTouchEvent takes over a vertical drag only when the content
 * under the finger is at its top or the header is already showing. dragTo and moveTo scroll the
 * container by half the finger distance and fire the show, hide and pull-state callbacks, and
 * release decides on lift whether to snap to TOP_SHOW_HEIGHT or close. mTracking, set in
 * dispatchTouchEvent, gates the pull-state callbacks and makes hideActionView do nothing while the
 * finger is down.
 */
package com.ixvevio.kdtg.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 下拉刷新容器（竖排 LinearLayout）。
 * 有两个以上子控件时，第一个是顶部提示层（pull_note 等），放在容器上沿之外，下拉时露出；
 * 其余子控件是内容（列表、网页等）。内容已在顶部时往下拉：
 * 拉过 TOP_SHOW_HEIGHT 回调 onPullOut，拉回去回调 onPullIn；
 * 拉过后松手停在 TOP_SHOW_HEIGHT 并回调 onSnapToTop，没拉过则收回。
 * setEnableStopInActionView(true) 时（加载中）松手停在 TOP_SHOW_HEIGHT，hideActionView 收回。
 */
public class PullRefreshLayout extends LinearLayout {

	/** 下拉露出的高度（像素），也是松手刷新的界限 */
	public static int TOP_SHOW_HEIGHT = 120;

	/** 动作回调 */
	public interface OnPullListener {
		/** 拉过界限后松手：开始刷新 */
		void onSnapToTop();
		/** 提示层开始露出 */
		void onShow();
		/** 提示层完全收回 */
		void onHide();
	}

	/** 状态回调（手指拉动时） */
	public interface OnPullStateListener {
		/** 拉过界限 */
		void onPullOut();
		/** 拉回界限以内 */
		void onPullIn();
	}

	private OnPullListener mActionListener;
	private OnPullStateListener mStateListener;
	/**
	 * The minimum movement before a drag starts, so taps and small jitter still reach the
	 * children.
	 */
	private final int mTouchSlop;
	private float mDownX;
	private float mDownY;
	/**
	 * The last finger y, which dragTo uses to compute each step of movement.
	 */
	private float mLastY;
	private boolean mTracking = false;	// 手指按着（由 dispatchTouchEvent 记录）
	private boolean mDragging = false;	// 正在由本容器拖动
	/**
	 * The current pull distance in pixels, never negative; applied as a negative scroll so the
	 * content moves down.
	 */
	private float mOffset = 0;			// 下拉距离
	/**
	 * Whether the pull has passed TOP_SHOW_HEIGHT; updated only while the finger is down and
	 * consumed by release.
	 */
	private boolean mPullOut = false;
	/**
	 * Remembers whether onShow fired, so onShow and onHide alternate once per reveal.
	 */
	private boolean mShown = false;
	private boolean mStopInAction = false;

	public PullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnActionPullListener(OnPullListener listener) {
		mActionListener = listener;
	}

	public void setOnPullStateChangeListener(OnPullStateListener listener) {
		mStateListener = listener;
	}

	/** true：加载中，松手后停在 TOP_SHOW_HEIGHT；false：可以收回 */
	public void setEnableStopInActionView(boolean enable) {
		mStopInAction = enable;
	}

	/** 收回提示层（手指还按着时等松手再处理） */
	public void hideActionView() {
		// While the finger is down, release sets the final position instead.
		if (!mTracking) {
			moveTo(0);
		}
	}

	/** 手指正把它拉在界限以外 */
	public boolean isPullOut() {
		return mPullOut;
	}

	private View getActionView() {
		// With a single child there is no header and that child is all content.
		return getChildCount() >= 2 ? getChildAt(0) : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		View action = getActionView();
		if (action != null && action.getVisibility() != GONE) {
			// 提示层按自身高度测量，用负的上边距放到容器上沿之外
			measureChild(action, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			LayoutParams lp = (LayoutParams) action.getLayoutParams();
			// Example: a 60 px header with bottomMargin 0 gets topMargin -60, so it ends exactly
			// at the container's top edge and a 60 px pull shows all of it.
			lp.topMargin = -action.getMeasuredHeight() - lp.bottomMargin;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) mTracking = true;
		// The flags are set before children see DOWN and cleared after the last event of the
		// gesture, even when a child handled it and onTouchEvent never ran.
		boolean handled = super.dispatchTouchEvent(ev);
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mTracking = false;
			mDragging = false;
		}
		return handled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mLastY = mDownY;
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mDragging) {
				float dy = ev.getY() - mDownY;
				float dx = ev.getX() - mDownX;
				if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)
						&& (mOffset > 0 || (dy > 0 && !canContentScrollUp(mDownX, mDownY)))) {
					mDragging = true;
					// dragTo measures from mLastY, set at DOWN, so the distance moved within the
					// slop also counts toward the pull.
					dragTo(ev.getY());
				}
			}
			break;
		}
		// Returning true takes the rest of the gesture away from the child.
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mLastY = mDownY;
			// Claims the gesture when no child took the DOWN, so later moves come here.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mDragging) {
				// Movement within the slop is consumed without moving anything.
				if (Math.abs(ev.getY() - mDownY) <= mTouchSlop) return true;
				mDragging = true;
			}
			dragTo(ev.getY());
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mTracking = false;
			mDragging = false;
			release();
			return true;
		}
		return super.onTouchEvent(ev);
	}

	// 手指移到 y：按一半的距离拉动（阻尼）
	private void dragTo(float y) {
		// Halving gives resistance: 100 px of finger movement pulls 50 px. Upward moves give a
		// negative d, and moveTo clamps the result at 0.
		float d = (y - mLastY) / 2;
		mLastY = y;
		// Caps the pull at the view height, or at twice TOP_SHOW_HEIGHT while the view is not
		// taller than that.
		float max = getHeight() > TOP_SHOW_HEIGHT ? getHeight() : TOP_SHOW_HEIGHT * 2;
		moveTo(Math.min(mOffset + d, max));
	}

	// 松手
	private void release() {
		if (mPullOut) {
			mPullOut = false;
			// mTracking is already false here, so the snap sends no onPullIn.
			moveTo(TOP_SHOW_HEIGHT);
			if (mActionListener != null) mActionListener.onSnapToTop();
			// Unless the listener enabled stop-in-action during onSnapToTop, the header closes
			// again at once.
			if (!mStopInAction) moveTo(0);
		} else {
			// A short pull closes the header unless loading is marked as in progress.
			moveTo(mStopInAction ? TOP_SHOW_HEIGHT : 0);
		}
	}

	private void moveTo(float offset) {
		if (offset < 0) offset = 0;
		mOffset = offset;
		// A negative scroll reveals the area above, where the header sits.
		scrollTo(0, -(int) offset);
		if (offset > 0 && !mShown) {
			mShown = true;
			if (mActionListener != null) mActionListener.onShow();
		} else if (offset == 0 && mShown) {
			mShown = false;
			if (mActionListener != null) mActionListener.onHide();
		}
		// Pull-state changes are reported only for finger-driven moves; snaps after release send
		// none.
		if (mTracking) {
			boolean out = offset >= TOP_SHOW_HEIGHT;
			if (out != mPullOut) {
				mPullOut = out;
				if (mStateListener != null) {
					if (out) mStateListener.onPullOut();
					else mStateListener.onPullIn();
				}
			}
		}
	}

	// 按下处的内容还能往上滚（没到顶）
	private boolean canContentScrollUp(float x, float y) {
		View action = getActionView();
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View c = getChildAt(i);
			if (c == action) continue;
			// Converts the touch point into each child's coordinates, including this container's
			// own scroll offset.
			if (canScrollUpAt(c, x + getScrollX() - c.getLeft(), y + getScrollY() - c.getTop())) return true;
		}
		return false;
	}

	private static boolean canScrollUpAt(View v, float x, float y) {
		// Invisible views and points outside the view do not block the pull.
		if (v.getVisibility() != VISIBLE || x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()) return false;
		// -1 asks whether the view can still scroll toward its top.
		if (v.canScrollVertically(-1)) return true;
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			// Recurses from the topmost child down, so any nested scrollable under the finger that
			// is not at its top blocks the pull.
			for (int i = g.getChildCount() - 1; i >= 0; i--) {
				View c = g.getChildAt(i);
				if (canScrollUpAt(c, x + g.getScrollX() - c.getLeft(), y + g.getScrollY() - c.getTop())) return true;
			}
		}
		return false;
	}
}
