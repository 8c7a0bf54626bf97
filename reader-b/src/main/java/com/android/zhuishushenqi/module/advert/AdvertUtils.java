package com.android.zhuishushenqi.module.advert;

import android.app.Activity;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ShelfRefreshEvent;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * What the reader's end page does with the books it recommends: a bought (free-limit) book goes on
 * the shelf, a tapped one opens its page, and shows and actions are counted.
 */
public final class AdvertUtils {

    private AdvertUtils() {
    }

    public static int getScreenWidth() {
        return AdvertHelper.getScreenWidth();
    }

    /** The recommended book was taken: it goes on the shelf and the shelf is told. */
    public static void showPurchaseAdvert(Activity activity, BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        BookReadRecordHelper.getInstance().create(bookInfo);
        EventBusHolder.getBus().post(new ShelfRefreshEvent());
        if (activity != null) {
            ActivityStackManager.showToast(activity, "已加入书架");
        }
    }

    /** Opens the page of a recommended book. */
    public static void showBookAdvert(Activity activity, String bookId, String title) {
        if (activity != null && bookId != null) {
            activity.startActivity(NewBookInfoActivity.createIntent(activity, bookId));
        }
    }

    /** Counts that a recommended book was shown on the end page of bookId. */
    public static void trackAdShown(String bookId, String recommendedId, boolean freeLimit, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("book", recommendedId);
        params.put("free_limit", freeLimit ? "1" : "0");
        EventTracker.trackEvent("reader_end_recommend_show", bookId, String.valueOf(position), params);
    }

    /** Counts a shelf action (added or opened) on a book recommended at the end of bookId. */
    public static void recordBookAction(String bookId, String recommendedId, boolean addedToShelf) {
        Map<String, String> params = new HashMap<>();
        params.put("book", recommendedId);
        EventTracker.trackEvent(addedToShelf ? "reader_end_recommend_add" : "reader_end_recommend_open",
                bookId, null, params);
    }
}
