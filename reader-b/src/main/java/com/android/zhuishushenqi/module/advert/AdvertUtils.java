/*
 * Each method forwards its arguments unchanged to one AdvertHelper method and keeps no state of
 * its own. Renaming or removing a method here breaks its callers but leaves the helper untouched.
 */
package com.android.zhuishushenqi.module.advert;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.BookInfo;

/**
 * What the reader's end page does with the books it recommends, under the names its screens call:
 * a bought (free-limit) book goes on the shelf, a tapped one opens its page, and shows and actions
 * are counted (the work is AdvertHelper's).
 */
public final class AdvertUtils {

    /**
     * The private constructor means the class is never instantiated, since it holds only static
     * forwarders.
     */
    private AdvertUtils() {
    }

    public static int getScreenWidth() {
        return AdvertHelper.getScreenWidth();
    }

    /**
     * Despite its name, this shows no advert: it passes the book to AdvertHelper.addToShelf.
     */
    public static void showPurchaseAdvert(Activity activity, BookInfo bookInfo) {
        AdvertHelper.addToShelf(activity, bookInfo);
    }

    public static void showBookAdvert(Activity activity, String bookId, String title) {
        AdvertHelper.openBookDetail(activity, bookId, title);
    }

    /**
     * The position is passed through as given, and this class neither checks nor shifts it.
     */
    public static void trackAdShown(String bookId, String recommendedId, boolean freeLimit, int position) {
        AdvertHelper.recordRecommendShow(bookId, recommendedId, freeLimit, position);
    }

    public static void recordBookAction(String bookId, String recommendedId, boolean addedToShelf) {
        AdvertHelper.recordRecommendAction(bookId, recommendedId, addedToShelf);
    }
}
