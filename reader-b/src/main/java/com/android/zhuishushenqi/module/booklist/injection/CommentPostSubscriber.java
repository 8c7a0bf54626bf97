/*
 * Handles the reply to posting a book list comment. On success it forwards the result to the view,
 * then records a tracking event with the current user id and the commented book list id as
 * "param1". On failure it reports error code 2 together with the message.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListResultRoot;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.HashMap;

final class CommentPostSubscriber extends NormalSubscriber {

    private BookListCommentPresenter presenter;
    private BookListCommentBody commentBody;

    CommentPostSubscriber(BookListCommentPresenter presenter, BaseView view, BookListCommentBody body) {
        super(view);
        this.presenter = presenter;
        this.commentBody = body;
    }

    @Override
    public final void onSuccess(Object o) {
        final BookListResultRoot data = (BookListResultRoot) o;

        // The view gets the result before the tracking event is built, so an exception thrown
        // while tracking happens only after the view has been updated.
        presenter.view.onBookListLoaded(data);
        // The id comes from the body kept at construction, not from the reply, so it names the
        // list the user commented on.
        String bookListId = commentBody.getBookListId();
        HashMap<String, String> params = new HashMap<>();
        params.put("param1", bookListId);
        AccountUtils.trackEvent("H56", AccountUtils.getUserId(), null, params);
    }

    @Override
    public final void onError(ErrorType errorType, String msg) {
        // Code 2 keeps post failures apart from the 0 and 1 that CommentListSubscriber reports to
        // the same presenter's view.
        presenter.view.onError(2, msg);
    }
}
