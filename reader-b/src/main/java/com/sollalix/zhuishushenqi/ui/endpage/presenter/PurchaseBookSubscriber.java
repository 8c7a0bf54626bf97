/*
 * Handles the free-limit purchase reply for one book row. Any failure, whether a network error, a
 * null reply, or a reply that is not ok with code "success", shows a failure string through
 * openBookDetail and calls onAdShown with false. On success it calls onAdShown with true, shows
 * the success string, loads book info when the book has no shelf record, and asks the view to
 * reload.
 */
package com.sollalix.zhuishushenqi.ui.endpage.presenter;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitBuyModel;

final class PurchaseBookSubscriber extends NormalSubscriber {
    private FreeLimitPresenter presenter;
    private String bookId;
    private int position;
    private int source;

    PurchaseBookSubscriber(FreeLimitPresenter presenter, BaseView view, String bookId, int position, int source) {
        super(view);

        this.presenter = presenter;
        this.bookId = bookId;
        this.position = position;
        this.source = source;
    }

    @Override
    public final void onError(ErrorType errorType, String errorStr) {
        presenter.view.openBookDetail(R.string.net_connect_failed_toast);
        presenter.view.onAdShown(bookId,false, position);
    }

    @Override
    public final void onSuccess(Object data) {
        FreeLimitBuyModel model= (FreeLimitBuyModel) data;
        if (model == null) {
            presenter.view.openBookDetail(R.string.purchase_failed_toast);
            presenter.view.onAdShown(bookId,false, position);
            return;
        }
        // Both conditions must hold: an ok reply with another code counts as a failure. The
        // literal is the receiver of equals, so a null code fails the check without throwing.
        if (model.isOk()&& "success".equals(model.getCode())) {
            presenter.view.onAdShown(bookId,true, position);
            presenter.view.openBookDetail(R.string.purchase_successful_toast);

            boolean flag = false;
            if (presenter.bookReadRecordHelper.getOnShelf(bookId) != null) {
                flag = true;
            }
            if (!flag) {
                // The source given to purchaseBook is passed here as the position, which
                // BookInfoSubscriber then hands to onBookPurchased.
                presenter.loadBookInfo(bookId, source);
            }
            presenter.view.reloadData();
        } else {
            presenter.view.openBookDetail(R.string.purchase_failed_toast);
            presenter.view.onAdShown(bookId,false, position);
        }
    }
}
