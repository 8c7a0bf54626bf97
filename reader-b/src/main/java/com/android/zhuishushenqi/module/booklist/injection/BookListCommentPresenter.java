/*
 * Sends the comment-related requests for a book list through the injected retrofit helper. Each
 * reply goes to a subscriber that reports back to the bound view. Every call composes
 * RxUtil.bindView(view) before subscribing, so both the view and retrofitHelper must be set first.
 * The subscribers read presenter.view only when the reply arrives.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.zhuishushenqi.base.BasePresenter;
import com.android.zhuishushenqi.rx.RxUtil;
import com.android.zhuishushenqi.model.http.BookListRetrofitHelper;
import com.android.zhuishushenqi.module.booklist.callback.BookListBaseCallback;
import com.android.zhuishushenqi.module.booklist.callback.BookListCommentCallback;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListReportBody;

import javax.inject.Inject;

public final class BookListCommentPresenter extends BasePresenter<BookListCommentCallback>
        implements BookListBaseCallback {

    @Inject
    BookListRetrofitHelper retrofitHelper;

    @Inject
    public BookListCommentPresenter() {

    }

    public final void loadComments(String bookId, boolean isRefresh) {
        // The request always uses the fixed arguments 0 and 50 whatever isRefresh is. isRefresh
        // only selects the error code that CommentListSubscriber reports.
        retrofitHelper.getBookListCommentList(bookId, 0, 50)
                .compose(RxUtil.bindView(view))
                .subscribe(new CommentListSubscriber(this, view, isRefresh));
    }

    public final void postComment(final BookListCommentBody body) {
        // The body goes to the subscriber so that, after a successful post, its book list id can
        // be used for tracking.
        retrofitHelper.postBookListComment(body)
                .compose(RxUtil.bindView(view))
                .subscribe(new CommentPostSubscriber(this, view, body));
    }

    public final void priseComment(final String commentId) {
        retrofitHelper.priseBookListComment(commentId)
                .compose(RxUtil.bindView(view))
                .subscribe(new PriseCommentSubscriber(this, view));
    }

    public final void reportBookList(final String bookListId, final BookListReportBody body) {
        retrofitHelper.reportBookList(bookListId, body)
                .compose(RxUtil.bindView(view))
                .subscribe(new ReportSubscriber(this));
    }

}
