/*
 * Handles a tap on the link to all reviews of a book. It records three analytics events against
 * the fragment's activity, then reports event "277" with the current user id and with the book id
 * as param1.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.util.HashMap;

final class AllReviewsClickListener implements View.OnClickListener {

    private BestReviewsFragment fragment;

    @Override
    public final void onClick(final View view) {
        EventTracker.logEvent(fragment.getActivity(), "全部书评");
        EventTracker.logLinkData(fragment.getActivity(), "书籍详情页-全部书评文字链数据");
        EventTracker.logClickCount(fragment.getActivity(), "详情页查看全部书评点击量");
        // The book id is read from the fragment when the tap happens, so a value set after this
        // listener is built is still the one sent.
        final String node = fragment.bookId;
        final HashMap<String, String> param = new HashMap<String, String>();
        param.put("param1", node);
        // The returned instance is discarded.
        ZSReaderSDK.getInstance();
        UserManager.trackEvent("277", UserManager.getUserId(), null, param);
    }

    AllReviewsClickListener(final BestReviewsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
