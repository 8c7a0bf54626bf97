/*
 * Turns pages with no motion: both drawing methods paint the whole current page when the turn is
 * cancelled and the whole next page otherwise, while the scroller and size hooks do nothing.
 */
package com.peltario.txtreader.lib.animation;

import android.graphics.Canvas;
import android.widget.Scroller;

import com.peltario.txtreader.lib.view.horizontal.BaseReaderView;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderView;

/**
 * @描述 无动画效果 
 */
public class NoneAnimation extends BaseAnimation {

	public NoneAnimation(BaseReaderView view) {
		super(view);
	}

	@Override
	public void updataViewSize(int w, int h) {

	}

	@Override
	public void startAnimation(Scroller mScroller) {

	}

	@Override
	public void drawMove(Canvas canvas) {
		if (getCancel()) {
			canvas.drawBitmap(readerView.getCurrPageBitmap(), 0, 0, null);
		} else {
			// The bookmark write casts readerView, so a completed turn here requires a
			// HorizontalReaderView.
			canvas.drawBitmap(readerView.getNextPageBitmap(), 0, 0, null);
            //写入书签信息
            ((HorizontalReaderView) readerView).setBookMark();
		}
	}

	@Override
	public void drawStatic(Canvas canvas) {
		canvas.drawBitmap(getCancel() ? readerView.getCurrPageBitmap() : readerView.getNextPageBitmap(), 0, 0,
				null);
	}

}
