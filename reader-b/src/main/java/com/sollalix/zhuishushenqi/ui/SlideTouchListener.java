/*
 * Lets taps on side pages of the end-page pager select that page and forwards all other touches to
 * the viewPager.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.MotionEvent;
import android.view.View;

final class SlideTouchListener implements View.OnTouchListener {
    private ReaderSlideEndPageActivity activity;
    private float downX;
    
    SlideTouchListener(ReaderSlideEndPageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 0) {
            // The x at action 0 is kept so that action 1 can measure how far the touch moved.
            this.downX = event.getX();
        }
        
        // A tap (short horizontal move) on a page switches the pager to it.
        if (event.getAction() == 1 && Math.abs(event.getX() - downX) < 20.0f) {
            View targetView = ReaderSlideEndPageActivity.access$4400(this.activity, event);
            if (targetView != null) {
                int index = this.activity.commendAdapter.indexOf(targetView);
                // Tapping the page already shown switches nothing, and the event falls through to
                // the pager.
                if (index != this.activity.viewPager.getCurrentItem()) {
                    this.activity.viewPager.setCurrentItem(index);
                    return true;
                }
            }
        }
        
        // The pager's result is returned, so the touch counts as handled only if the pager handled
        // it.
        return this.activity.viewPager.dispatchTouchEvent(event);
    }
}
