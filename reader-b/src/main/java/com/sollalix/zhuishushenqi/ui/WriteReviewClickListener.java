/*
 * Records two analytics events when the write-review control on a book's detail page is tapped,
 * using the fragment's activity as the context. The listener opens no screen itself.
 */
package com.sollalix.zhuishushenqi.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.sollalix.zhuishushenqi.util.EventTracker;

final class WriteReviewClickListener implements View.OnClickListener {

    private BestReviewsFragment fragment;

    @Override
    public final void onClick(final View view) {
        final FragmentActivity activity = fragment.getActivity();
        EventTracker.logEvent(activity, "写书评");
        EventTracker.logClickCount(activity, "详情页写书评点击量");
    }

    WriteReviewClickListener(final BestReviewsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
