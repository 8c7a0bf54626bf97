/*
 * Delivers a publish or collection book-list response to the presenter's view. The loadMore flag,
 * fixed when the request is made, decides whether a result is appended or replaces the list and
 * which error type a failure reports.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BookList.MyBooKListDataModel;
import com.android.zhuishushenqi.module.booklist.callback.MyBookListCallback;

final class BookListSubscriber extends NormalSubscriber<MyBooKListDataModel> {
    private BookListPresenter presenter;
    private boolean loadMore;

    BookListSubscriber(BookListPresenter presenter, BaseView view, boolean loadMore) {
        super(view);
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public final void onSuccess(MyBooKListDataModel result) {
        // true sends the result to onMyBookListUpdated, which appends; false sends it to
        // onMyBookListLoaded, which clears and replaces.
        if (this.loadMore) {
            this.presenter.view.onMyBookListUpdated(result);
        } else {
            this.presenter.view.onMyBookListLoaded(result);
        }
    }

    @Override
    public final void onError(ErrorType type, String msg) {
        // A failed load-more reports type 1, which only stops paging, while a failed first load
        // reports type 0, which shows the empty image.
        if (this.loadMore) {
            this.presenter.view.onLoadError(1, msg);
        } else {
            this.presenter.view.onLoadError(0, msg);
        }
    }
}
