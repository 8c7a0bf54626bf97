/*
 * Fetches book aid info through the injected HTTP helper and hands the stream to a
 * BookAidSubscriber that holds this presenter and its view. Injection of httpHelper and attachment
 * of the view must both be done before fetchBookAidInfo runs.
 */
package com.android.zhuishushenqi.module.booksshelf;

import android.annotation.SuppressLint;

import com.android.zhuishushenqi.rx.RxUtil;
import com.android.zhuishushenqi.base.BasePresenter;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;
import com.android.zhuishushenqi.module.booklist.callback.BookListBaseCallback;

import javax.inject.Inject;

public final class BookShelfPresenter extends BasePresenter<BookShelfView> implements BookListBaseCallback {

    @Inject
    BookShelfHttpHelper httpHelper;

    @SuppressLint("CheckResult")
    @Inject
    public BookShelfPresenter() {
    }

    public final void fetchBookAidInfo() {
        // Catches only exceptions thrown while the chain is assembled and subscribed; errors
        // emitted later go to the subscriber instead.
        try {
            httpHelper
                    .getBookAidInfo()
                    .compose(RxUtil.bindToView(view))
                    .safeSubscribe(new BookAidSubscriber(this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
