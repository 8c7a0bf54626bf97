/*
 * Sends a user's search text to the book search endpoints, either for autocomplete suggestions or
 * for full results. Each call encodes the text with AccountUtils.encode, binds the request to the
 * view through RxUtil.bindView and hands the response to its own subscriber, which calls the view
 * back.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.zhuishushenqi.base.BasePresenter;
import com.android.zhuishushenqi.rx.RxUtil;
import com.android.zhuishushenqi.model.http.response.BookSearchRetrofitHelper;
import com.android.zhuishushenqi.module.booklist.callback.BookListBaseCallback;
import com.android.zhuishushenqi.module.booklist.callback.SearchResultCallback;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import javax.inject.Inject;

public final class BookSearchPresenter extends BasePresenter<SearchResultCallback> implements BookListBaseCallback {
    @Inject
    BookSearchRetrofitHelper retrofitHelper;

    @Inject
    public BookSearchPresenter() {
    }

    /**
     * Suggestions come back through AutoCompleteSubscriber, which calls onSuggestResult or
     * onLoadError with type 1.
     */
    public final void autoComplete(String content) {
        this.retrofitHelper.getAutoComplete(AccountUtils.encode(content)).compose(RxUtil.bindView(this.view)).subscribe(new AutoCompleteSubscriber(this, this.view));
    }

    /**
     * Full results go to SearchResultSubscriber in place of the autocomplete subscriber.
     */
    public final void searchBook(String content) {
        this.retrofitHelper.getSearchBookResult(AccountUtils.encode(content)).compose(RxUtil.bindView(this.view)).subscribe(new SearchResultSubscriber(this, this.view));
    }
}
