/*
 * Handles the reply to updating an existing draft by id. A present result that is ok notifies the
 * view, and a present result that is not ok passes its code to view.onError. A null result is
 * ignored. Request errors send the message text to the String overload of onError.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BookList.AddBookListResult;

final class UpdateDraftSubscriber extends NormalSubscriber {

    private BookListDetailPresenter presenter;

    UpdateDraftSubscriber(BookListDetailPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        AddBookListResult result = (AddBookListResult) o;
        if (result != null) {
            if (result.isOk()) {
                presenter.view.onLoadFailed();
            } else {
                presenter.view.onError(result.getCode());
            }
        }
    }

    @Override
    public final void onError(ErrorType errorType, String msg) {
        presenter.view.onError(msg);
    }
}
