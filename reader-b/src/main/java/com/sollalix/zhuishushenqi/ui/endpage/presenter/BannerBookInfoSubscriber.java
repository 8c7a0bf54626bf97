/*
 * Turns a book-info result into an update on the end-page view. The data is cast to BookInfo and,
 * only when it is non-null, its getIsSerial() value and title go to the owning BannerPresenter's
 * view; errors make no view call.
 */
package com.sollalix.zhuishushenqi.ui.endpage.presenter;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BookInfo;

final class BannerBookInfoSubscriber extends NormalSubscriber {
    private BannerPresenter presenter;

    BannerBookInfoSubscriber(BannerPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public final void onError(ErrorType errorType, String errorStr) {
    }

    @Override
    public final void onSuccess(Object data) {
        BookInfo bookInfo = (BookInfo) data;
        if (bookInfo != null) {
            presenter.view.onBookStateChanged(bookInfo.getIsSerial(), bookInfo.getTitle());
        }
    }
}
