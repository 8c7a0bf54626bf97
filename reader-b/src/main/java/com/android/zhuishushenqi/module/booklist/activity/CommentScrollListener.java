/*
 * Hides the soft keyboard through AdvertHelper when the user starts dragging the comment list.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.support.v7.widget.RecyclerView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

/** Scrolling the comments puts the keyboard away. */
final class CommentScrollListener extends RecyclerView.OnScrollListener {
    private final BookListCommentActivity activity;

    CommentScrollListener(BookListCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the start of a drag counts, not settling or idle, and only while the activity marks
        // the keyboard as shown.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && activity.keyboardVisible) {
            AdvertHelper.hideKeyboard(activity, activity.mSendContent, activity.inputMethodManager);
        }
    }
}
