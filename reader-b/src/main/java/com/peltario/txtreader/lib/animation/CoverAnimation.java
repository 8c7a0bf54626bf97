/*
 * Draws the cover page turn, where the top page slides sideways over or off the other page with a
 * 30 px dark-to-clear gradient on its moving edge. drawMove builds its source and destination
 * rectangles from the start and current touch points. startAnimation gives the Scroller the
 * distance left to finish or undo the turn, and drawStatic shows whichever page the turn settled
 * on.
 */
package com.peltario.txtreader.lib.animation;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.widget.Scroller;

import com.peltario.txtreader.lib.view.horizontal.BaseReaderView;

public class CoverAnimation extends BaseAnimation {

	private Rect mSrcRect, mDestRect;
	private GradientDrawable mBackShadowDrawableLR;

	public CoverAnimation(BaseReaderView view) {
		super(view);
		mSrcRect = new Rect(0, 0, view.getReaderViewWidth(), view.getReaderViewHeight());
		mDestRect = new Rect(0, 0, view.getReaderViewWidth(), view.getReaderViewHeight());
		int[] mBackShadowColors = new int[] { 0x66000000, 0x00000000 };
		mBackShadowDrawableLR = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, mBackShadowColors);
		mBackShadowDrawableLR.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	}

	@Override
	public void updataViewSize(int w, int h) {
		mSrcRect = new Rect(0, 0, w, h);
		mDestRect = new Rect(0, 0, w, h);
	}

	@Override
	public void drawMove(Canvas canvas) {
		if (getDirection().equals(Direction.next)) {
			// dis is the visible width of the current page: width 1080, start x 900 and touch x
			// 600 give 1080 - 900 + 600 = 780, so the current page's right 780 px are drawn at
			// 0..780 over the next page.
			int dis = (int) (CoverAnimation.this.readerView.getReaderViewWidth() - myStartX + mTouch.x);
			if (dis > readerView.getReaderViewWidth()) {
				dis = readerView.getReaderViewWidth();
			}
			mSrcRect.left = readerView.getReaderViewWidth() - dis;
			mDestRect.right = dis;
			canvas.drawBitmap(readerView.getNextPageBitmap(), 0, 0, null);
			canvas.drawBitmap(readerView.getCurrPageBitmap(), mSrcRect, mDestRect, null);
			addShadow(dis, canvas);

		} else {

			// Turning back, the next page's right touch.x pixels slide in from the left over the
			// current page.
			mSrcRect.left = (int) (CoverAnimation.this.readerView.getReaderViewWidth() - mTouch.x);
			mDestRect.right = (int) mTouch.x;
			canvas.drawBitmap(readerView.getCurrPageBitmap(), 0, 0, null);
			canvas.drawBitmap(readerView.getNextPageBitmap(), mSrcRect, mDestRect, null);
			addShadow((int) mTouch.x, canvas);
		}
	}

	@Override
	public void drawStatic(Canvas canvas) {
		canvas.drawBitmap(getCancel() ? readerView.getCurrPageBitmap() : readerView.getNextPageBitmap(), 0, 0, null);
	}

	public void addShadow(int left, Canvas canvas) {
		mBackShadowDrawableLR.setBounds(left, 0, left + 30, readerView.getReaderViewHeight());
		mBackShadowDrawableLR.draw(canvas);
	}

	@Override
	public void startAnimation(Scroller mScroller) {
		int dx;
		if (getDirection().equals(Direction.next)) {

			// Cancelling scrolls right until the current page is back at full width; completing
			// scrolls left by its whole visible width so it leaves the screen.
			if (getCancel()) {
				int dis = (int) (readerView.getReaderViewWidth() - myStartX + mTouch.x);
				if (dis > readerView.getReaderViewWidth()) {
					dis = readerView.getReaderViewWidth();
				}
				dx = readerView.getReaderViewWidth() - dis;

			} else {
				dx = (int) -(readerView.getReaderViewWidth() - myStartX + mTouch.x);
			}
			
		} else {
			if (getCancel()) {
				dx = (int) -mTouch.x;

			} else {
				dx = (int) (readerView.getReaderViewWidth() - mTouch.x);
			}
		}
		// 动画时间
		int duration = 0;

		// Duration grows with distance at 300 ms per full width, so 540 px of a 1080 px view gives
		// 150 ms.
		duration = Math.abs(dx) * 300 / readerView.getReaderViewWidth();

		if (noAnimation){
			duration = 0;
		}
		mScroller.startScroll((int) mTouch.x, 0, dx, 0, duration);
	}

}
