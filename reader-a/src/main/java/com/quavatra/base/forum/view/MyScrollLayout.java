/*
 * Horizontal pager that lays its children side by side, each measured to the layout's own size,
 * and shows one at a time by setting scrollX to currentScreen times the width.
 * onInterceptTouchEvent decides for each gesture whether a drag is horizontal and, if so, takes
 * over the touch stream. onTouchEvent then makes the content follow the finger and, on release,
 * picks a page by fling speed or by the nearest half page. snapToScreen animates there with the
 * Scroller, which computeScroll drives frame by frame, and reports the new page index to the
 * listener.
 */
package com.quavatra.base.forum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.quavatra.base.common.ProgressCallback;
import com.quavatra.base.util.DisplayUtil;

public class MyScrollLayout extends ViewGroup {

	private Scroller scroller;
	private VelocityTracker velocityTracker;

	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;
	private int initialScreen = 0;
	private int currentScreen;
	private float lastTouchX;
	private float touchDownX;
	private float touchDownY = 0;
	private int touchState = TOUCH_STATE_REST;

	private ProgressCallback screenChangeListener;

	/**
	 * 0 until a gesture has been classified, 1 once it is judged vertical; it is reset on every
	 * ACTION_DOWN seen by the interceptor.
	 */
	private int scrollDirection;

	private void init(Context context) {
		currentScreen = initialScreen;
		scroller = new Scroller(context);

	}

	/**
	 * diffX is lastTouchX minus the new x, so a positive value means the finger moved left and the
	 * content scrolls right. Left drags stop at scrollX 0 and right drags stop at the last page;
	 * with 3 pages of width 1000 at scrollX 2000, only diffX <= 0 passes.
	 */
	private boolean canScrollBy(int diffX) {
		if (getScrollX() <= 0 && diffX < 0) {
			return false;
		}
		return getScrollX() < (getChildCount() - 1) * getWidth() || diffX <= 0;// 关键这句判断是否可以向右滚动。
	}

	public void snapToDestination() {
		final int screenWidth = getWidth();
		// Adding half a width rounds to the nearest page: with width 1000, scrollX 1499 gives page
		// 1 and scrollX 1500 gives page 2.
		final int whichScreen = (getScrollX() + (screenWidth / 2)) / screenWidth;
		snapToScreen(whichScreen);
	}

	public void snapToScreen(int whichScreen) {
		// The page is clamped to 0..childCount-1. If the layout already sits exactly on that page,
		// nothing happens, so neither currentScreen nor the listener changes.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		if (getScrollX() != (whichScreen * getWidth())) {
			final int delta = whichScreen * getWidth() - getScrollX();
			// Starts a 300 ms animation from the current scrollX; currentScreen is updated at
			// once, before the animation finishes.
			scroller.startScroll(getScrollX(), 0, delta, 0, 300);
			currentScreen = whichScreen;
			invalidate(); // Redraw the layout
			if (screenChangeListener != null) {
				screenChangeListener.onProgress(currentScreen);
			}
		}
	}

	public void setOnScreenChangeListener(ProgressCallback listener) {
		this.screenChangeListener = listener;
	}

	@Override
	public void computeScroll() {
		// Runs during drawing; while the Scroller is still active, each frame scrolls to the
		// Scroller's current position and schedules another frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public int getCurrentScreen() {
		return currentScreen;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		/*
		 * Shortcut the most recurring case: the user is in the dragging state
		 * and he is moving his finger. We want to intercept this motion.
		 */
		final int action = ev.getAction();
		if ((action == MotionEvent.ACTION_MOVE) && (touchState != TOUCH_STATE_REST)) {
			return true;
		}
		// The tracker is created here so that events seen before interception count toward the
		// fling velocity at release.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		final float x = ev.getX();
		final float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			final int xDiff = (int) Math.abs(touchDownX - x);
			final int yDiff = (int) Math.abs(touchDownY - y);
			if (xDiff == 0 && yDiff == 0) {// 没有移动就不拦截
				return false;
			}
			// Movement under 3dp on both axes is treated as jitter and is not intercepted.
			if (xDiff < DisplayUtil.dpToPx(3) && yDiff < DisplayUtil.dpToPx(3)) {
				return false;
			}
			// A move that is mainly vertical locks scrollDirection to 1 for the rest of the
			// gesture, so later horizontal movement in that gesture is never intercepted.
			if (xDiff < yDiff || scrollDirection == 1) {
				if (scrollDirection == 0) {
					scrollDirection = 1;
				}
			} else if (touchState == TOUCH_STATE_REST) {
				touchState = TOUCH_STATE_SCROLLING;
			}
			break;

        case MotionEvent.ACTION_DOWN:
            lastTouchX = x;
            touchDownX = x;
            touchDownY = y;
            // A touch that lands while a snap animation is still running is intercepted straight
            // away.
            touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
            scrollDirection = 0;
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            touchState = TOUCH_STATE_REST;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            break;
		}

		return touchState != TOUCH_STATE_REST;// 拦截后将触点交给onTouchEvent处理
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		{
			int childLeft = 0;
			final int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				final View childView = getChildAt(i);
				if (childView.getVisibility() != View.GONE) {
					final int childWidth = childView.getMeasuredWidth();
					childView.layout(childLeft, 0, childLeft + childWidth, childView.getMeasuredHeight());
					childLeft += childWidth;
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int width = MeasureSpec.getSize(widthMeasureSpec);

		// The children are given the same width and height as the workspace
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}

		// Keeps the current page in view after a size change; this is also where a page set
		// through setScreen first takes effect.
		scrollTo(currentScreen * width, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:

			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}

			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}

			lastTouchX = x;
			touchDownX = x;

			break;

		case MotionEvent.ACTION_MOVE:

			int d = (int) (lastTouchX - x);
			if (canScrollBy(d)) {
				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
				}
				lastTouchX = x;
				// The position is computed from the down point, not step by step: with width 1000
				// on page 1, a finger 200px left of where it went down gives scrollX 1200.
				scrollTo((int) (touchDownX - x) + currentScreen * getWidth(), 0);
			} else {// 防止滑到头的时候再回到触点，会跳格子
				return true;
			}

			break;

		case MotionEvent.ACTION_UP:
			int velocityX = 0;
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
				// Units of 1000 give pixels per second; a positive velocityX means the finger
				// moved right, which goes back one page.
				velocityTracker.computeCurrentVelocity(1000);
				velocityX = (int) velocityTracker.getXVelocity();
			}

			// Flings faster than 300 px/s move exactly one page, never past either end; slower
			// releases fall back to the nearest page.
			if (velocityX > 300 && currentScreen > 0) {
				// Fling enough to move left
				snapToScreen(currentScreen - 1);
			} else if (velocityX < -300 && currentScreen < getChildCount() - 1) {
				// Fling enough to move right
				snapToScreen(currentScreen + 1);
			} else {
				snapToDestination();
			}

			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			snapToDestination();
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}
		return true;
	}

	public MyScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyScrollLayout(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Only stores the index: it does not scroll, animate or clamp, and it does not notify the
	 * listener.
	 */
	public void setScreen(int screen) {
		currentScreen = screen;
	}
}
