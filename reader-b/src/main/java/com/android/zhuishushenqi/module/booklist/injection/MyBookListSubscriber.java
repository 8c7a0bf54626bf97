/*
 * Routes the reply to a book list request to one of two view callbacks, chosen by the isMine flag
 * fixed at construction. With isMine true, a success calls onMyBookListUpdated and a failure
 * reports code 1. With isMine false, a success calls onMyBookListLoaded and a failure reports code
 * 0.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BookList.MyBooKListDataModel;

final class MyBookListSubscriber extends NormalSubscriber {

    private BookListPresenter presenter;
    private boolean isMine;

    MyBookListSubscriber(BookListPresenter presenter, BaseView view, boolean isMine) {
        super(view);
        this.presenter = presenter;
        this.isMine = isMine;
    }

    @Override
    public final void onSuccess(Object o) {
        // The reply is cast to MyBooKListDataModel and passed on without a null check.
        final MyBooKListDataModel myBookListDataModel = (MyBooKListDataModel) o;
        if (isMine) {
            presenter.view.onMyBookListUpdated(myBookListDataModel);
        } else {
            presenter.view.onMyBookListLoaded(myBookListDataModel);
        }
    }

    @Override
    public final void onError(ErrorType errorType, String msg) {
        String errMsg = msg;
        if (isMine) {
            presenter.view.onError(1, errMsg);
        } else {
            presenter.view.onError(0, errMsg);
        }
    }
}
