/*
 * Passes a loaded page of book list comments to the view. On failure it turns the isRefresh flag
 * given by loadComments into an error code: refresh failures report 1 and all other failures
 * report 0, so the view can tell which kind of load failed.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentModel;

final class CommentListSubscriber extends NormalSubscriber {

    private BookListCommentPresenter presenter;
    private boolean isRefresh;

    CommentListSubscriber(BookListCommentPresenter presenter, BaseView view, boolean isRefresh) {
        super(view);
        this.presenter = presenter;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void onSuccess(Object o) {
        // The reply is cast to BookListCommentModel and forwarded as it is, without a null check.
        final BookListCommentModel data = (BookListCommentModel) o;

        presenter.view.onCommentLoaded(data);
    }

    @Override
    public final void onError(ErrorType errorType, String msg) {
        String error = msg;
        if (isRefresh) {
            presenter.view.onError(1, error);
        } else {
            presenter.view.onError(0, error);
        }
    }
}
