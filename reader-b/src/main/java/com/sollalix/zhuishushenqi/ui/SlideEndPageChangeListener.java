/*
 * Relays the pager's selected page index to the slide-end activity, which handles every reaction
 * to a page change.
 */
package com.sollalix.zhuishushenqi.ui;

import android.support.v4.view.ViewPager;

/**
 * Only page selection matters; the scroll callbacks are intentionally empty.
 */
final class SlideEndPageChangeListener implements ViewPager.OnPageChangeListener {
    private ReaderSlideEndPageActivity activity;
    
    SlideEndPageChangeListener(ReaderSlideEndPageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageSelected(int arg0) {
        // arg0 is the position of the newly selected page, passed on unchanged.
        ReaderSlideEndPageActivity.access$3900(this.activity, arg0);
    }
}
