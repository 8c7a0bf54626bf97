/*
 * Overrides both startScroll forms to use mDuration, 250 ms unless changed, in place of the
 * duration the caller asks for.
 */
package com.peltario.txtreader.lib.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller for the reader's ViewPager that scrolls every page change in a fixed time.
 */
public class FixedSpeedScroller extends Scroller {

    private int mDuration = 250;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // E.g. a request for 600 ms still scrolls in 250.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    /**
     * Affects only scrolls started afterwards, not one already running.
     */
    public void setmDuration(int duration) {
        mDuration = duration;
    }
}
