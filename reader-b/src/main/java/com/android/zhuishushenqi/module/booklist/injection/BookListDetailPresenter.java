/*
 * Loads and saves one book list, choosing the request from a BookListParams. loadDetail uses the
 * jump-from code to pick a draft detail request, a published detail request or no request at all.
 * saveBookList picks one of four requests from two flags: needsRefresh selects publishing over
 * drafting, and isNew selects creating over updating. Each request is bound to the view and
 * answered by a subscriber that calls back into presenter.view.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.zhuishushenqi.base.BasePresenter;
import com.android.zhuishushenqi.rx.RxUtil;
import com.android.zhuishushenqi.model.http.BookListRetrofitHelper;
import com.android.zhuishushenqi.module.booklist.callback.BookListBaseCallback;
import com.android.zhuishushenqi.module.booklist.callback.BookListDetailCallback;
import com.android.zhuishushenqi.module.booklist.data.BookListParams;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;

import javax.inject.Inject;

public final class BookListDetailPresenter extends BasePresenter<BookListDetailCallback>
        implements BookListBaseCallback {

    @Inject
    BookListRetrofitHelper retrofitHelper;

    @Inject
    public BookListDetailPresenter() {
    }

    public final void loadDetail(final BookListParams params) {
        int jumpFrom = params.getJumpFrom();
        // Code 1 loads a draft and code 2 loads a published list. Any other value, including the
        // default 0, sends no request.
        switch (jumpFrom) {
            case 1: {
                retrofitHelper.getDraftBookListDetail(params.bookListId)
                        .compose(RxUtil.bindView(view))
                        .subscribe(new DraftBookListDetailSubscriber(this, view));
            }
            break;
            case 2: {
                retrofitHelper.getBookListDetail(params.bookListId)
                        .compose(RxUtil.bindView(view))
                        .subscribe(new BookListDetailSubscriber(this, view));
            }
            break;
            default: {
                // With no request to make, the view is told at once with a null model, the same
                // value the subscribers pass when a load fails, so onDetailLoaded must accept
                // null.
                BookListDetailModel bookListDetailModel = null;
                view.onDetailLoaded(bookListDetailModel);
            }
            break;
        }
    }

    public final void saveBookList(BookListParams params, Object data) {

        BookListDetailBody body = null;

        // Anything that is not a BookListDetailBody, including null, leaves body null, and the
        // method then returns without sending a request.
        if (data != null && data instanceof BookListDetailBody) {
            body = (BookListDetailBody) data;
        }
        if (body != null) {
            // The four cases are: needsRefresh and new publishes; needsRefresh and existing
            // updates the list by id; no needsRefresh and new saves a draft; no needsRefresh and
            // existing updates the draft by id.
            if (params.getNeedsRefresh()) {
                if (params.isNew()) {
                    retrofitHelper.publishBookList(body)
                            .compose(RxUtil.bindView(view))
                            .subscribe(new PublishBookListSubscriber(this, view, body));
                } else {
                    retrofitHelper.upDateBookList(params.bookListId, body)
                            .compose(RxUtil.bindView(view))
                            .subscribe(new UpdateBookListSubscriber(this, view));
                }
            } else {
                if (params.isNew()) {
                    retrofitHelper.saveDraft(body)
                            .compose(RxUtil.bindView(view))
                            .subscribe(new SaveDraftSubscriber(this, view));
                } else {
                    retrofitHelper.upDateDraft(params.bookListId, body)
                            .compose(RxUtil.bindView(view))
                            .subscribe(new UpdateDraftSubscriber(this, view));
                }
            }
        }
    }
}
