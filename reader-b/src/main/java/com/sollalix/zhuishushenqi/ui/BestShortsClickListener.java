/*
 * Handles a click on the link to all short comments. It logs three analytics events for the
 * fragment's activity, then reports event "276" with the fragment's bookId and the current report
 * user id.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.util.HashMap;

final class BestShortsClickListener
        implements View.OnClickListener {
    private BestShortsFragment bestShortsFragment;

    BestShortsClickListener(BestShortsFragment bestShortsFragment) {
        this.bestShortsFragment = bestShortsFragment;
    }

    @Override
    public final void onClick(View view) {
        EventTracker.trackShortComments(bestShortsFragment.getActivity(), "全部短评");
        EventTracker.trackBookDetail(bestShortsFragment.getActivity(), "书籍详情页-全部短评文字链数据");
        EventTracker.trackDetailPageClick(bestShortsFragment.getActivity(), "详情页查看全部短评点击量");
        String bookId = bestShortsFragment.bookId;
        // The map has a single key, param1, which carries the book id of the fragment being
        // viewed.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("param1", bookId);
        ZSReaderSDK.getInstance();
        UserManager.reportEvent("276", UserManager.getReportUserId(), null, map);
    }
}
