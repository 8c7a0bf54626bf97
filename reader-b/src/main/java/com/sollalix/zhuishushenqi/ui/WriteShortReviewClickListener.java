/*
 * Records two analytics events when the write-short-review control on a book's detail page is
 * tapped. Nothing is logged unless the fragment is attached to an activity.
 */
package com.sollalix.zhuishushenqi.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.sollalix.zhuishushenqi.util.EventTracker;

final class WriteShortReviewClickListener implements View.OnClickListener {

    private BestShortsFragment fragment;

    @Override
    public final void onClick(final View view) {
        // getActivity returns null once the fragment is detached, so taps are ignored then instead
        // of logging with no context.
        if (fragment.getActivity() != null) {
            final FragmentActivity activity = fragment.getActivity();
            fragment.getArguments().getString("args_book_title");
            EventTracker.logEvent(activity, "写短评");
            EventTracker.logClickCount(activity, "详情页写短评点击量");
        }
    }

    WriteShortReviewClickListener(final BestShortsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
