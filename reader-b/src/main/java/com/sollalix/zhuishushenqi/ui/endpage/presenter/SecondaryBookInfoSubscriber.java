/*
 * Delivers a book-info result for the secondary free-limit list. A non-null BookInfo goes to the
 * SecondaryFreeLimitPresenter's view with the position captured at construction. When the load
 * starts from SecondaryPurchaseBookSubscriber, that position is the source value. Errors make no
 * view call.
 */
package com.sollalix.zhuishushenqi.ui.endpage.presenter;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BookInfo;

final class SecondaryBookInfoSubscriber extends NormalSubscriber {
    private SecondaryFreeLimitPresenter presenter;
    private int position;


    SecondaryBookInfoSubscriber(SecondaryFreeLimitPresenter presenter, BaseView view, int position) {
        super(view);

        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void onError(ErrorType errorType, String errorStr) {
    }

    @Override
    public final void onSuccess(Object data) {
        BookInfo bookInfo = (BookInfo) data;
        if (bookInfo != null)
            presenter.view.onBookPurchased(bookInfo, position);
    }
}
