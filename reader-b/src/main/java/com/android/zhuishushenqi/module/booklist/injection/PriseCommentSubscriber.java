/*
 * Consumes the reply to liking a comment. Both handlers have empty bodies and the presenter
 * argument is not stored, so neither success nor failure reaches the view.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;

final class PriseCommentSubscriber extends NormalSubscriber {

    PriseCommentSubscriber(BookListCommentPresenter presenter, BaseView view) {
        super(view);
    }

    @Override
    public final void onSuccess(Object o) {

    }

    @Override
    public final void onError(ErrorType errorType, String msg) {

    }
}
