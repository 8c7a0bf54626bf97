/*
 * Draws the paper turn from mTouch, the finger point of BaseAnimation. drawMove paints the lower
 * page, then the upper page clipped to the area left of the fold, then a fold shadow.
 * startAnimation starts the Scroller toward the end point. mWidth and mHeight must follow the view
 * through updataViewSize.
 */
package com.peltario.txtreader.lib.animation;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.widget.Scroller;

import com.peltario.txtreader.lib.view.horizontal.BaseReaderView;

/**
 * Simulated paper turn: the page folds along the perpendicular bisector of the line from the
 * bottom corner to the finger. The part of the current page beyond the fold is cut away and shows
 * the next page, with a shadow along the fold.
 */
public class SimulationAnimation extends BaseAnimation {

	private final Path mPath = new Path();
	private final GradientDrawable mFoldShadow;
	private int mWidth, mHeight;

	public SimulationAnimation(BaseReaderView view) {
		super(view);
		mWidth = view.getReaderViewWidth();
		mHeight = view.getReaderViewHeight();
		mFoldShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x55000000, 0x00000000});
		mFoldShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	}

	@Override
	public void updataViewSize(int w, int h) {
		mWidth = w;
		mHeight = h;
	}

	@Override
	public void drawMove(Canvas canvas) {
		boolean next = getDirection().equals(Direction.next);
		// For next the current page folds away; for pre the previous page unfolds over it.
		canvas.drawBitmap(next ? readerView.getNextPageBitmap() : readerView.getCurrPageBitmap(), 0, 0, null);
		float x = mTouch.x;
		// Keeps x within [0, mWidth - 1], so dx below is at least 1 and the divisions never divide
		// by zero.
		if (x >= mWidth) {
			x = mWidth - 1;
		}
		if (x < 0) {
			x = 0;
		}
		PointF corner = new PointF(mWidth, mHeight);
		float y = Math.min(mTouch.y, mHeight);
		// Midpoint of corner -> finger; the fold passes through it, perpendicular to that line.
		float mx = (corner.x + x) / 2, my = (corner.y + y) / 2;
		// E.g. width 1000, height 1600, finger (600, 1600): the midpoint is (800, 1600), dx is 400
		// and dy is 0, so bx = tx = 800, a vertical fold at x 800.
		float dx = corner.x - x, dy = corner.y - y;
		// Fold line meets the bottom edge at bx and the top edge at tx.
		float bx = dx == 0 ? mx : mx - (corner.y - my) * dy / dx;
		float tx = dx == 0 ? mx : mx + my * dy / dx;
		mPath.reset();
		mPath.moveTo(0, 0);
		// Both ends of the fold are clamped to [0, mWidth]; the polygon is the part of the upper
		// page left of the fold, which stays visible.
		mPath.lineTo(Math.max(0, Math.min(mWidth, tx)), 0);
		mPath.lineTo(Math.max(0, Math.min(mWidth, bx)), mHeight);
		mPath.lineTo(0, mHeight);
		mPath.close();
		canvas.save();
		canvas.clipPath(mPath, Region.Op.INTERSECT);
		canvas.drawBitmap(next ? readerView.getCurrPageBitmap() : readerView.getNextPageBitmap(), 0, 0, null);
		canvas.restore();
		int left = (int) Math.max(0, Math.min(tx, bx));
		// The strip starts at the fold's leftmost end and is 30 raw pixels wide.
		mFoldShadow.setBounds(left, 0, left + 30, mHeight);
		mFoldShadow.draw(canvas);
	}

	@Override
	public void drawStatic(Canvas canvas) {
		canvas.drawBitmap(getCancel() ? readerView.getCurrPageBitmap() : readerView.getNextPageBitmap(), 0, 0, null);
	}

	@Override
	public void startAnimation(Scroller mScroller) {
		int dx, dy;
		boolean next = getDirection().equals(Direction.next);
		// The finger point runs to the far left (turn done) or back to the right edge (cancelled or
		// pre), and down to the bottom edge.
		if (next && !getCancel() || !next && getCancel()) {
			// E.g. width 1000, finger at 600: dx = -1600 takes the point to -1000, off the left
			// edge; otherwise dx = 400 takes it to the right edge.
			dx = (int) -(mWidth + mTouch.x);
		} else {
			dx = (int) (mWidth - mTouch.x);
		}
		dy = (int) (mHeight - mTouch.y);
		// Scaled by distance and capped: 1600 * 400 / 1000 = 640 becomes 400 ms, and a distance of
		// 400 gives 160 ms. A zero width gives 0 rather than dividing by zero.
		int duration = mWidth == 0 ? 0 : Math.min(400, Math.abs(dx) * 400 / mWidth);
		if (noAnimation) {
			duration = 0;
		}
		mScroller.startScroll((int) mTouch.x, (int) mTouch.y, dx, dy, duration);
	}
}
