/*
 * Delivers a draft book-list response to the presenter's view: a success always goes to the
 * first-load callback, and a failure goes to the one-argument onLoadError with only the message.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BookList.MyBooKListDataModel;
import com.android.zhuishushenqi.module.booklist.callback.MyBookListCallback;

final class DraftBookListSubscriber extends NormalSubscriber<MyBooKListDataModel> {
    private BookListPresenter presenter;

    DraftBookListSubscriber(BookListPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(MyBooKListDataModel result) {
        // Drafts have no load-more path here, so each response clears the shown list and fills it
        // again.
        this.presenter.view.onMyBookListLoaded(result);
    }

    @Override
    public final void onError(ErrorType type, String msg) {
        this.presenter.view.onLoadError(msg);
    }
}
