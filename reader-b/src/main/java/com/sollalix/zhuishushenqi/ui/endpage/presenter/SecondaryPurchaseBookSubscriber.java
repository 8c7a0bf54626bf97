/*
 * Handles the purchase reply for one row of the secondary free-limit list. A network error, a null
 * reply, or any reply that is not ok with code "success" passes a failure string resource to
 * showPageState and calls onAdShown with false. On success it calls onAdShown with true, passes
 * the success resource, loads book info when getOnShelf finds no record, and then calls
 * dismissLoading.
 */
package com.sollalix.zhuishushenqi.ui.endpage.presenter;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitBuyModel;

final class SecondaryPurchaseBookSubscriber extends NormalSubscriber {
    private SecondaryFreeLimitPresenter presenter;
    private String bookId;
    private int position;
    private int source;

    SecondaryPurchaseBookSubscriber(SecondaryFreeLimitPresenter presenter, BaseView view, String bookId, int position, int source) {
        super(view);

        this.presenter = presenter;
        this.bookId = bookId;
        this.position = position;
        this.source = source;
    }

    @Override
    public final void onError(ErrorType errorType, String errorStr) {
        presenter.view.showPageState(R.string.net_connect_failed_toast);
        presenter.view.onAdShown(bookId,false, position);
    }

    @Override
    public final void onSuccess(Object data) {
        FreeLimitBuyModel model= (FreeLimitBuyModel) data;
        if (model == null) {
            presenter.view.showPageState(R.string.purchase_failed_toast);
            presenter.view.onAdShown(bookId,false, position);
            return;
        }
        // A null code fails this check without throwing, because the literal is the receiver of
        // equals.
        if (model.isOk()&& "success".equals(model.getCode())) {
            presenter.view.onAdShown(bookId,true, position);
            presenter.view.showPageState(R.string.purchase_successful_toast);

            boolean flag = false;
            if (presenter.bookReadRecordHelper.getOnShelf(bookId) != null) {
                flag = true;
            }
            if (!flag) {
                // The captured source value is passed as the position, which
                // SecondaryBookInfoSubscriber then hands to onBookPurchased.
                presenter.loadBookInfo(bookId, source);
            }
            presenter.view.dismissLoading();
        } else {
            presenter.view.showPageState(R.string.purchase_failed_toast);
            presenter.view.onAdShown(bookId,false, position);
        }
    }
}
