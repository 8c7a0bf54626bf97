/*
 * Runs automatic reading by animating a height from the text area height (view height minus title
 * and bottom bars) down to zero. Each frame redraws the view with a horizontal line splitting the
 * current and next page bitmaps, and a shadow sits on that line. A vertical drag pauses the run
 * and moves the line, and lifting the finger restarts the run from there with a proportional
 * duration. When a run ends on a HorizontalReaderView, the layout turns the page and a new full
 * run starts. initAutoReader sets the heights that every duration and clamp uses.
 */
package com.peltario.txtreader.lib.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.peltario.txtreader.lib.R;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.reader.ReaderViewManager;
import com.peltario.txtreader.lib.view.horizontal.BaseReaderView;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderLayout;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderView;

public class AutoReadAnimation extends BaseAnimation {

	private ValueAnimator animator;
	// 速度等级（默认为：5）
	private int speedLevel = 5;
	// 当前高度
	private int curreHeight = 0;
	// 总高度
	private int totalHeight = 0;
	/**
	 * Last raw Y of the touch; it is reset after each move, so every drag step is measured from
	 * the previous event, not from the first press.
	 */
	private int downY = 0;
	/**
	 * While true, drawBitmap keeps the current page as the full background and copies the next
	 * page below the line; the first finished run sets it false and swaps the two roles.
	 */
	private boolean isFiristPage = true;
	private Rect pageRect = new Rect();
	private Rect shadowRect = new Rect();
	private int titleBarH = 0;
	private int bottomBarH = 0;
	// 自动阅读速度列表，数值越大，速度越慢
	private int[] speed = { 100, 50, 35, 25, 20, 16, 14, 12, 11, 10 };

	private Bitmap shadow;

	public AutoReadAnimation(BaseReaderView view) {
		super(view);
		// Loads the default shadow image; setShadowBitmap can replace it, and a null bitmap turns
		// the shadow off in drawBitmap.
		shadow = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.sdk_auto_reader_bottom_shadow_night);
		if (view.mSetting != null) {
			setSpeedLevel(view.mSetting.getSpeedLevel());
		}
	}

	public void setShadowBitmap(Bitmap shadow) {
		this.shadow = shadow;
	}

	public void setFiristPage(boolean isFiristPage) {
		this.isFiristPage = isFiristPage;
	}

	public void setTitleBarH(int titleBarH) {
		// Zero or negative values are ignored, so once a bar height is set it cannot be cleared
		// through this setter.
		if (titleBarH > 0) {
			this.titleBarH = titleBarH;
		}
	}

	public void setBottomBarH(int bottomBarH) {
		if (bottomBarH > 0) {
			this.bottomBarH = bottomBarH;
		}
	}

	@Override
	public void drawMove(Canvas canvas) {
		drawBitmap(canvas);
	}

	@Override
	public void drawStatic(Canvas canvas) {
		drawBitmap(canvas);
	}

	/**
	 * 设置自动阅读速度的等级
	 */
	public void setSpeedLevel(int level) {
		// Clamps into 1..10 because getDuration indexes speed[speedLevel - 1]; for example 0
		// becomes 1 and 15 becomes 10.
		if (level < 1) {
			level = 1;
		} else if (level > 10) {
			level = 10;
		}
		this.speedLevel = level;
	}

	public void onPause() {
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}
	}

	public void continueAutoReader() {
		startAutoReader(curreHeight, getDuration(curreHeight, totalHeight));
	}

	public void stopAutoReader() {
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}
	}

	@Override
	public void startAnimation(Scroller mScroller) {
	}

	@Override
	public void updataViewSize(int w, int h) {
	}

	public void drawBitmap(Canvas canvas) {
		int w = readerView.getReaderViewWidth();
        // i is how far the line has moved down from the top of the text area; totalHeight 1000 and
        // curreHeight 600 give i = 400, drawn at y = 400 + titleBarH.
        int i = totalHeight - curreHeight;
        pageRect.left = 0;
        pageRect.top = i;
        pageRect.right = w;
        pageRect.bottom = readerView.getReaderViewHeight();
        // At the start (curreHeight equal to totalHeight) i stays 0, and the copied rectangle
        // starts at the very top of the view with no title bar offset.
        if (i != 0) {
            i += titleBarH;
            pageRect.top = i;
        }
		if (isFiristPage) {
			canvas.drawBitmap(readerView.getCurrPageBitmap(), 0, 0, null);
            canvas.drawBitmap(readerView.getNextPageBitmap(), pageRect, pageRect, null);
		} else {
			canvas.drawBitmap(readerView.getNextPageBitmap(), 0, 0, null);
            canvas.drawBitmap(readerView.getCurrPageBitmap(), pageRect, pageRect, null);
		}
        // The shadow is centred on the line, half its height above and half below; a nine-patch
        // image is stretched to the full width, and any other bitmap is copied through the same
        // rectangle.
        if (shadow != null) {
            shadowRect.left = 0;
            shadowRect.top = i - shadow.getHeight() / 2;
            shadowRect.right = w;
            shadowRect.bottom = i + shadow.getHeight() / 2;
            if (shadow.getNinePatchChunk() != null) {
                NinePatch np = new NinePatch(shadow, shadow.getNinePatchChunk(), null);
                np.draw(canvas, shadowRect);
            } else {
                canvas.drawBitmap(shadow, shadowRect, shadowRect, null);
            }
		}
	}

	/**
	 * A field initializer runs after super(view) has set readerView; a single tap is passed to the
	 * manager's reader listener and reported as consumed.
	 */
	private GestureDetector gestureDetector = new GestureDetector(readerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			if (readerView instanceof HorizontalReaderView) {
				HorizontalReaderView tapReaderView = (HorizontalReaderView) readerView;
				if (tapReaderView != null && tapReaderView.viewLayout != null && tapReaderView.viewLayout.manager != null) {
					ReaderViewManager manager = tapReaderView.viewLayout.manager;
					if (manager.mReaderListener != null) {
						manager.mReaderListener.onSingleTapConfirmed(e);
					}
				}
			}
			return true;
		}
	});

	public boolean onTouchEvent(MotionEvent event) {
		// Events the detector reports as handled, such as a finished tap, skip the drag logic, so
		// a tap does not restart the run.
		if (!gestureDetector.onTouchEvent(event)) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				int moveY = (int) event.getRawY();
				int dy = moveY - downY;
				// Moves of 5 px or less leave the height unchanged but still reset downY. A finger
				// moving down by 30 lowers curreHeight by 30, which moves the line down; the
				// result is clamped to 0..totalHeight.
				if (Math.abs(dy) > 5) {
					if (animator != null) {
						animator.cancel();
					}
					curreHeight -= dy;
					curreHeight = curreHeight > totalHeight ? totalHeight : (curreHeight < 0 ? 0 : curreHeight);
					readerView.invalidate();
				}
				downY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				if (animator != null && animator.isRunning()) {
					animator.cancel();
				}
				// Lifting the finger restarts the run from the dragged height, so a drag pauses
				// reading only while the finger is down.
				startAutoReader(curreHeight, getDuration(curreHeight, totalHeight));
				break;
			}
		}
		return true;
	}

	public void initAutoReader() {
		// Both heights start equal to the text area height, so the first run covers the full page.
		curreHeight = totalHeight = readerView.getReaderViewHeight() - titleBarH - bottomBarH;
	}

	public void startAutoReader() {
		// Starts from totalHeight but takes its duration from curreHeight; right after
		// initAutoReader the two are equal and the run takes the full time for the level.
		startAutoReader(totalHeight, getDuration(curreHeight, totalHeight));
	}

	public long getDuration(int curreHeight, int totalHeight) {
		// speed holds the seconds for a full page, scaled by the share still left. Level 5 gives
		// speed[4] = 20, so curreHeight 500 of 1000 yields 20 * 0.5 * 1000 = 10000 ms.
		return (long) (speed[speedLevel - 1] * (curreHeight / (float) totalHeight) * 1000);
	}

	public void startAutoReader(int curreHeight, long duration) {
		// Any running animator is cancelled first, so only one run moves the line at a time.
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}
		// Counts linearly from the given height down to 0; each run is a new animator with the
		// shared listeners attached.
		animator = ValueAnimator.ofInt(curreHeight, 0);
		animator.setDuration(duration);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(animatorListener);
		animator.addListener(mListener);
		animator.start();
	}

	private ValueAnimator.AnimatorUpdateListener animatorListener = new ValueAnimator.AnimatorUpdateListener() {
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			int curreHeight = (Integer) animation.getAnimatedValue();
			// Only values strictly between 0 and totalHeight are stored, so the final 0 frame
			// never overwrites curreHeight; the end of the run is handled by mListener.
			if (curreHeight > 0 && curreHeight < totalHeight) {
				AutoReadAnimation.this.curreHeight = curreHeight;
				readerView.invalidate();
			}
		}
	};

	private Animator.AnimatorListener mListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			if (!(readerView instanceof HorizontalReaderView)) {
				return;
			}
			// From here on, drawBitmap uses the next page bitmap as the background.
			isFiristPage = false;
			HorizontalReaderView view = (HorizontalReaderView) readerView;
			if (view.viewLayout != null && view.viewLayout instanceof HorizontalReaderLayout) {
				HorizontalReaderLayout readerLayout = (HorizontalReaderLayout) view.viewLayout;
				boolean isEndPage = readerLayout.isEndPage();
				if (!isEndPage) {
					// After the page turn, the height is reset and a fresh full-length run starts.
					readerLayout.nextPager(true);
					animation.cancel();
					AutoReadAnimation.this.curreHeight = totalHeight;
					startAutoReader(AutoReadAnimation.this.curreHeight, getDuration(AutoReadAnimation.this.curreHeight, totalHeight));

					// If book info exists and reports no next chapter, and the current page index
					// equals totalPage - 2, the layout preloads the next chapter.
					boolean isLastChapter = readerLayout.innerBookInfo != null && !readerLayout.innerBookInfo.hasNextChapter();
					if (isLastChapter) {
						TextPage curPage = readerLayout.getCurrentPage();
						if (curPage != null && curPage.index == curPage.totalPage - 2) {
							readerLayout.preloadNextChapter();
						}
					}
				} else {
					// On the end page no new run starts, though the layout is still asked for the
					// next page.
					animation.cancel();
					readerLayout.nextPager(true);
				}
			}
		}

		@Override
		public void onAnimationCancel(Animator animation) {
			// Removing the listeners detaches the cancelled animator, so it sends no more
			// callbacks here; the next run attaches them again.
			animation.removeAllListeners();
		}
	};
}
