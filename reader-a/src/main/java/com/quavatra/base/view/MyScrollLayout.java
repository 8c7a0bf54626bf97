/*
 * Horizontal pager that lays its children side by side and lets the user drag between pages, each
 * page as wide as the layout. While dragging, touch moves drive scrollBy. On release, the fling
 * velocity picks the previous page, the next page, or the nearest page. scrollToPage starts a
 * Scroller animation that computeScroll advances frame by frame. onMeasure re-applies the current
 * page offset, and the listener receives the new index when a page change starts.
 */
package com.quavatra.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.quavatra.base.common.ProgressCallback;

public class MyScrollLayout extends ViewGroup {

	// 当前页索引
	private int currentPage;
	// 起始页索引
	private int startPage = 0;

	private VelocityTracker velocityTracker;
	private Scroller scroller;
	private ProgressCallback onPageChangeListener;

	private float lastTouchX;

	public MyScrollLayout(Context context) {
		super(context);
		init(context);
	}

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		currentPage = startPage;
		scroller = new Scroller(context);
	}

	/**
	 * Blocks dragging before page 0 or past the last page's offset. With width 1080 and 3
	 * children, scrollX may reach at most 2160.
	 */
	private boolean canScrollBy(int dx) {
		if (getScrollX() <= 0 && dx < 0)
			return false;
		if (getScrollX() < (getChildCount() - 1) * getWidth() || dx <= 0)
			return true;
		return false;
	}

	/**
	 * 滑动到适当的位置
	 */
	public void snapToPage() {
		int page = getWidth();
		// Rounds to the nearest page: with width 1080 and scrollX 1700, (1700 + 540) / 1080 = 2.
		final int newPage = (getScrollX() + page / 2) / page;
		scrollToPage(newPage);
	}

	/**
	 * 滑动到页
	 * 
	 * @param page 目标页索引
	 */
	public void scrollToPage(int page) {
		page = Math.max(0, Math.min(page, getChildCount() - 1));
		if (getScrollX() != (getWidth() * page)) {
			final int delta = getWidth() * page - getScrollX();
			// The duration in milliseconds is twice the pixel distance, so a 1080 px move animates
			// for 2160 ms.
			scroller.startScroll(getScrollX(), 0, delta, 0,
					Math.abs(delta) * 2);
			// The page index and the callback update when the animation starts, not when it ends.
			// Nothing fires if the layout is already at the target.
			currentPage = page;
			invalidate();
			if (onPageChangeListener != null)
				onPageChangeListener.onProgress(currentPage);
		}
	}

	/**
	 * 设置页面更改监听器
	 * 
	 * @param listener 页面更改时回调的监听器
	 */
	public void setOnPageChangeListener(ProgressCallback listener) {
		this.onPageChangeListener = listener;
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset stays true while the animation runs; postInvalidate schedules the
		// next frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		{
			int childl = 0;// 子控件左边界
			final int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				final View child = getChildAt(i);
				if (child.getVisibility() != View.GONE) {
					final int childr = child.getMeasuredWidth() + childl;
					child.layout(childl, 0, childr, child.getMeasuredHeight());
					childl = childr;
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		MeasureSpec.getMode(widthMeasureSpec);
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Keeps the current page in view after a size change, since page offsets are currentPage
		// times width.
		scrollTo(currentPage * width, 0);// 跳转到指定位置
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float x = event.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// 初始化速度追踪
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			// A new touch stops any running animation, so the drag continues from the current
			// position.
			if (!scroller.isFinished())
				scroller.abortAnimation();

			lastTouchX = x;
			break;

		case MotionEvent.ACTION_MOVE:
			// The value is positive when the finger moves left, which scrolls toward later pages.
			// lastTouchX advances only on accepted moves.
			final int deltaX = (int) (lastTouchX - x);
			if (canScrollBy(deltaX)) {
				if (velocityTracker != null)
					velocityTracker.addMovement(event);
				lastTouchX = x;
				scrollBy(deltaX, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			int velocityX = 0;
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
				// The unit 1000 gives pixels per second. A rightward fling faster than 300 px/s
				// goes back one page, a leftward one goes forward, and anything slower snaps.
				velocityTracker.computeCurrentVelocity(1000);
				velocityX = (int) velocityTracker.getXVelocity();
			}
			if (velocityX > 300 && currentPage > 0) {
				scrollToPage(currentPage - 1);// 滑动到前一页
			} else if (velocityX < -300 && currentPage < getChildCount() - 1) {
				scrollToPage(currentPage + 1);// 滑动到后一页
			} else {
				snapToPage();// 滑动到适当的位置
			}
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;

		default:
			return true;
		}

		return true;
	}
}
