/*
 * Runnable that sets a StickyNavLayout's scrollRange to the header height minus topHeight, and
 * optionally scrolls the layout to that range. It reads view heights, so it gives useful values
 * only once the header has been laid out.
 */
package com.sollalix.zhuishushenqi.view.stickheaderlayout;

import android.view.ViewGroup;

final class NavLayoutHeightUpdater implements Runnable {
    private ViewGroup.LayoutParams layoutParams;
    private StickyNavLayout layout;

    NavLayoutHeightUpdater(StickyNavLayout stickyNavLayout, ViewGroup.LayoutParams layoutParams) {
        this.layout = stickyNavLayout;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void run() {
        if (this.layout.header instanceof ViewGroup) {
            // For a ViewGroup header, the first child's height sets both the range and the
            // header's own height; a child of 600 with topHeight 100 gives scrollRange 500 and
            // header height 600.
            int height = ((ViewGroup) this.layout.header).getChildAt(0).getHeight();
            this.layout.scrollRange = height - this.layout.topHeight;
            this.layoutParams.height = height;
            this.layout.header.setLayoutParams(this.layoutParams);
            this.layout.header.requestLayout();
        } else {
            this.layout.scrollRange = this.layout.header.getMeasuredHeight() - this.layout.topHeight;
        }
        // When needsScroll is set, jumps straight to the full range, leaving topHeight of the
        // header in view.
        if (this.layout.needsScroll) {
            this.layout.scrollTo(0, this.layout.scrollRange);
        }
    }
}
