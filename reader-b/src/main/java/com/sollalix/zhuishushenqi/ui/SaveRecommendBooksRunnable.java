/*
 * Stores each chosen recommended book. For every book in the list, it creates a read record, tells
 * the advert helper the book was added, and sends an L11 tracking event with the book id. An empty
 * list does nothing.
 */
package com.sollalix.zhuishushenqi.ui;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.model.BookGenderRecommend;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.ArrayList;
import java.util.HashMap;

final class SaveRecommendBooksRunnable implements Runnable {

    /** 宿主 Activity */
    private UserPreferenceBookActivity activity;

    /** 选中书籍 */
    private ArrayList<BookGenderRecommend.RecommendBook> selectedBooks;

    SaveRecommendBooksRunnable(UserPreferenceBookActivity activity,
                                      ArrayList<BookGenderRecommend.RecommendBook> selectedBooks) {
        this.activity = activity;
        this.selectedBooks = selectedBooks;
    }

    @Override
    public final void run() {
        for (BookGenderRecommend.RecommendBook book : this.selectedBooks) {
            BookReadRecordHelper.getInstance().create(book);
            AdvertHelper.onBookAdded(this.activity, book.get_id());
            // A fresh map is built for each book, so each event carries only its own id under
            // param1; the other tracking arguments are the current track source and null.
            HashMap<String, String> params = new HashMap<>();
            params.put("param1", book.get_id());
            AccountUtils.trackEvent("L11",
                    AccountUtils.getTrackSource(),
                    null,
                    params);
        }
    }
}
