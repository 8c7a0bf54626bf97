/*
 * Passes the result of a search autocomplete request to the BookSearchPresenter's view:
 * suggestions go to onSuggestResult, and failures go to onLoadError.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.android.zhuishushenqi.module.booklist.callback.SearchResultCallback;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;

final class AutoCompleteSubscriber extends NormalSubscriber<SuggestCompleteRoot> {
    private BookSearchPresenter presenter;

    AutoCompleteSubscriber(BookSearchPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(SuggestCompleteRoot result) {
        this.presenter.view.onSuggestResult(result);
    }

    @Override
    public final void onError(ErrorType type, String msg) {
        // Any failure is reported with error type 1, whatever the ErrorType.
        this.presenter.view.onLoadError(1, msg);
    }
}
