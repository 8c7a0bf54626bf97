/*
 * Callback pair that links the tab strip and the page body: scroll offset one way, chosen page the
 * other.
 */
package com.quavatra.base.slideview;

public interface SlidePositionListener {
    public void onSlideOffset(float percent);

    public void onPageSelected(int targetIndex);
}
