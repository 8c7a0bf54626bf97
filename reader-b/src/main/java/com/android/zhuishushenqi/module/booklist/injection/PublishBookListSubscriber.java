/*
 * Handles the reply to publishing a new book list. When the result is present and ok, it notifies
 * the view and records a tracking event built from the submitted body and the returned list id. A
 * null result or one that is not ok does nothing. A request error sends its message to
 * view.onError.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.BookList.AddBookListResult;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailBody;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.HashMap;
import java.util.List;

final class PublishBookListSubscriber extends NormalSubscriber {

    private BookListDetailPresenter presenter;
    private BookListDetailBody body;

    PublishBookListSubscriber(BookListDetailPresenter presenter, BaseView view,
                              BookListDetailBody body) {
        super(view);
        this.presenter = presenter;
        this.body = body;
    }

    @Override
    public final void onSuccess(Object o) {
        AddBookListResult addBookListResult = (AddBookListResult) o;
        if (addBookListResult != null && addBookListResult.isOk()) {
            presenter.view.onLoadFailed();
            ZSReaderSDK.getInstance();
            BookListDetailBody bookList = body;
            String listId = addBookListResult.getBookListId();
            HashMap<String, String> params = new HashMap<>();
            // The title comes from the body kept at construction, while the list id comes from the
            // server's reply.
            params.put("param1", bookList.getTitle());
            params.put("param2", listId);
            params.put("param3", "");
            List<BookListDetailBody.BookListItem> books = bookList.getBooks();
            String paramV3 = "";
            // param4 is "{", then each item's book value joined by commas, then "}", e.g. books b1
            // and b2 give "{b1,b2}". A null or empty book list leaves it as the empty string.
            if (books != null && books.size() > 0) {
                StringBuffer strBuf = new StringBuffer();
                try {
                    strBuf.append("{");
                    for (int i = 0; i < books.size(); i++) {
                        BookListDetailBody.BookListItem item = books.get(i);
                        if (i < books.size() - 1) {
                            strBuf.append(item.getBook() + ",");
                        } else {
                            strBuf.append(item.getBook() + "}");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                paramV3 = strBuf.toString();
            }
            params.put("param4", paramV3);
            AccountUtils.trackEvent("H52", AccountUtils.getUserId(), null, params);
        }
    }

    @Override
    public final void onError(ErrorType errorType, String msg) {
        presenter.view.onError(msg);
    }
}
