/*
 * Lays out its visible children side by side, one page wide each, and animates horizontal movement
 * between them with a Scroller. On every scrollTo it passes the raw scroll x to the tab strip.
 * When an animation reaches its end it asks that strip to recompute the selected tab. The strip
 * calls onPageSelected here when tapped. setIndex jumps without animation, and if it runs before
 * the width is known it is replayed on the first layout that has one.
 */
package com.quavatra.base.slideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 容器VIEW
 */
public class SlideBodyView extends FrameLayout implements SlidePositionListener {
    private int pageWidth;
    private float currentOffset;
    private Scroller scroller;
    private int scrollDuration = 500;
    /**
     * Index waiting for onLayout; nonzero only when setIndex ran while pageWidth was still 0.
     */
    private int pageIndex = 0;
    private float startOffset = 0;
    private boolean touchFilterEnabled = true;
    private SlidePositionListener positionListener;

    public SlideBodyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }


    @Override
    public void onSlideOffset(float percent) {
        //本视图不处理偏移
    }

    /**
     * 进行滚屏
     *
     * @param page
     */
    public void scrollToPage(final int page) {
        scroller.abortAnimation();
        final float offset = Math.abs(this.currentOffset % pageWidth);
        final float half = pageWidth / 2;
        final int currentPage = offset < half ? -1 : (offset == half ? 0 : 1);
        final int startX = (int) this.currentOffset;
        final int startPage = startX / pageWidth;
        // Page n sits at x = n*pageWidth, so its target offset is the negative of that; e.g. width
        // 1080 and page 2 give -2160.
        final int targetX = (0 - pageWidth * (page));
        scroller.startScroll(startX, 0, targetX, 0, scrollDuration);
        scroller.setFinalX(targetX);
        postInvalidate();
    }

    @Override
    public void onPageSelected(int targetIndex) {
        scrollToPage(targetIndex);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            currentOffset = scroller.getCurrX();
            // The argument is ignored by the tab strip, which derives the index from the offset it
            // last received through scrollTo.
            if (currentOffset == scroller.getFinalX()) {
                positionListener.onPageSelected(0);
            }
            // currentOffset is kept negative, so it is negated for View.scrollTo. The override
            // also forwards x to the listener, so the listener must be set first.
            scrollTo((int) (-currentOffset), 0);
            postInvalidate();
        }
    }

    public Scroller getScroller() {
        return scroller;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Remembers whether the width was unknown before this pass, so a deferred setIndex is
        // replayed only once.
        final boolean pending = pageWidth == 0;
        pageWidth = getWidth();
        if (pending && pageWidth != 0 && pageIndex != 0) {
            setIndex(pageIndex);
        }
        if (getChildCount() == 0) {
            return;
        }
        int offset = 0;
        for (int i = 0, l = getChildCount(); i < l; i++) {
            View view = getChildAt(i);
            // Gone children take no slot, so the next visible child starts where the last one
            // ended.
            if (view.getVisibility() == View.GONE) {
                continue;
            }
            final int startX = offset;
            final int targetX = offset + pageWidth;
            offset = targetX;
            view.layout(startX, 0, targetX, getHeight());
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        positionListener.onSlideOffset(x);
    }

    public void setIndex(int index) {
        // Before layout pageWidth is 0, so the scroll below does nothing and the index is kept for
        // onLayout. E.g. an early setIndex(2) stores 2, and a later width of 1080 replays it as
        // scrollTo(2160).
        pageIndex = pageWidth == 0 ? index : 0;
        scroller.abortAnimation();
        scrollTo(pageWidth * (index), 0);
        currentOffset = -pageWidth * (index);
        positionListener.onPageSelected(index);
    }

    public void setSlidePositionListener(SlidePositionListener listener) {
        positionListener = listener;
    }

    /**
     * 设置触摸过滤标志
     *
     * @param flag
     */
    public void setTouchFliterEnable(boolean flag) {
        touchFilterEnabled = flag;
    }
}
