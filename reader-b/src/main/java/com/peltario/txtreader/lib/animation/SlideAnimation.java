/*
 * Draws the slide turn from myStartX, where the drag began, and mTouch, both from BaseAnimation.
 * The four Rects are made at full size in updataViewSize, and drawMove moves only their inner
 * edges each frame. startAnimation scrolls the finger point until the turn is finished or undone.
 */
package com.peltario.txtreader.lib.animation;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.Scroller;

import com.peltario.txtreader.lib.view.horizontal.BaseReaderView;

/**
 * Slide turn: the current page and the incoming page move side by side with the finger.
 */
public class SlideAnimation extends BaseAnimation {

	private Rect mSrcRect, mDestRect, mNextSrcRect, mNextDestRect;

	public SlideAnimation(BaseReaderView view) {
		super(view);
		updataViewSize(view.getReaderViewWidth(), view.getReaderViewHeight());
	}

	@Override
	public void updataViewSize(int w, int h) {
		mSrcRect = new Rect(0, 0, w, h);
		mDestRect = new Rect(0, 0, w, h);
		mNextSrcRect = new Rect(0, 0, w, h);
		mNextDestRect = new Rect(0, 0, w, h);
	}

	@Override
	public void drawMove(Canvas canvas) {
		// The width is read from the view, not taken from the size given to updataViewSize.
		int width = readerView.getReaderViewWidth();
		if (getDirection().equals(Direction.next)) {
			// dis is the width of the current page still visible on the left.
			int dis = (int) (width - myStartX + mTouch.x);
			if (dis > width) {
				dis = width;
			}
			if (dis < 0) {
				dis = 0;
			}
			// E.g. width 1000, drag from 800 to 500: dis is 700, so the current page's [300, 1000)
			// is drawn at [0, 700) and the next page's [0, 300) at [700, 1000).
			mSrcRect.left = width - dis;
			mDestRect.right = dis;
			mNextSrcRect.right = width - dis;
			mNextDestRect.left = dis;
			canvas.drawBitmap(readerView.getNextPageBitmap(), mNextSrcRect, mNextDestRect, null);
			canvas.drawBitmap(readerView.getCurrPageBitmap(), mSrcRect, mDestRect, null);
		} else {
			// The previous page comes in from the left; its right edge follows the finger.
			int dis = (int) (mTouch.x - myStartX);
			if (dis < 0) {
				dis = 0;
			}
			if (dis > width) {
				dis = width;
			}
			// E.g. drag from 100 to 400: dis is 300, so the incoming page's [700, 1000) is drawn
			// at [0, 300) and the current page's [0, 700) at [300, 1000).
			mSrcRect.left = width - dis;
			mDestRect.right = dis;
			mNextSrcRect.right = width - dis;
			mNextDestRect.left = dis;
			canvas.drawBitmap(readerView.getCurrPageBitmap(), mNextSrcRect, mNextDestRect, null);
			canvas.drawBitmap(readerView.getNextPageBitmap(), mSrcRect, mDestRect, null);
		}
	}

	@Override
	public void drawStatic(Canvas canvas) {
		canvas.drawBitmap(getCancel() ? readerView.getCurrPageBitmap() : readerView.getNextPageBitmap(), 0, 0, null);
	}

	@Override
	public void startAnimation(Scroller mScroller) {
		int width = readerView.getReaderViewWidth();
		int dx;
		if (getDirection().equals(Direction.next)) {
			int dis = (int) (width - myStartX + mTouch.x);
			if (dis > width) {
				dis = width;
			}
			// A cancelled turn scrolls back to the full page; otherwise the page leaves on the left.
			dx = getCancel() ? width - dis : -dis;
		} else {
			int dis = (int) (mTouch.x - myStartX);
			dx = getCancel() ? -dis : width - dis;
		}
		// E.g. dis 700: finishing gives dx -700 and 700 * 300 / 1000 = 210 ms, while cancelling
		// gives dx 300 and 90 ms. A zero width gives 0.
		int duration = width == 0 ? 0 : Math.abs(dx) * 300 / width;
		if (noAnimation) {
			duration = 0;
		}
		mScroller.startScroll((int) mTouch.x, 0, dx, 0, duration);
	}
}
