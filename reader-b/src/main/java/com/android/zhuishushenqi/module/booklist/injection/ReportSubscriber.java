/*
 * Consumes the reply to reporting a book list. The constructor and both handlers have empty
 * bodies, so the outcome never reaches the view.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.zhuishushenqi.model.http.response.NormalSubscriber;

final class ReportSubscriber extends NormalSubscriber {

    ReportSubscriber(BookListCommentPresenter presenter) {

    }

    @Override
    public final void onSuccess(Object o) {

    }

    @Override
    public final void onError(ErrorType errorType, String msg) {

    }
}
