/*
 * Header icon callback for the end page: the first action does nothing, and the second calls
 * access$4500 on the activity.
 */
package com.sollalix.zhuishushenqi.ui;

final class SlideEndPageCallback implements BaseActivity.IconActionListener {
    private ReaderSlideEndPageActivity activity;
    
    SlideEndPageCallback(ReaderSlideEndPageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onFirstAction() {
    }

    @Override
    public final void onSecondAction() {
        ReaderSlideEndPageActivity.access$4500(activity);
    }
}
