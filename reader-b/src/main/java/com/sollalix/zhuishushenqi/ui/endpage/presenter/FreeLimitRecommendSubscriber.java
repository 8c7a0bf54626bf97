/*
 * Maps a recommend-list result onto the free-limit view's page state. A network error, a null
 * response or a non-ok response gives state 2. An ok response whose book list is null or empty
 * gives state 0, and a non-empty list is shown and then marked as state 1.
 */
package com.sollalix.zhuishushenqi.ui.endpage.presenter;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitRecommendModel;

final class FreeLimitRecommendSubscriber extends NormalSubscriber {
    private FreeLimitPresenter presenter;


    FreeLimitRecommendSubscriber(FreeLimitPresenter presenter, BaseView view) {
        super(view);

        this.presenter = presenter;
    }


    @Override
    public final void onError(ErrorType errorType, String errorStr) {
        presenter.view.showPageState(2);
    }

    @Override
    public final void onSuccess(Object data) {
        FreeLimitRecommendModel model= (FreeLimitRecommendModel) data;

        if (model!=null && model.isOk()){
            if (model.getBooks()==null) {
                presenter.view.showPageState(0);
                return;
            }
            if (model.getBooks().size()==0) {
                presenter.view.showPageState(0);
                return;
            }

            // The books are handed over before the state change, so the view already holds the
            // data when state 1 arrives.
            presenter.view.showRecommendBooks(model.getBooks());
            presenter.view.showPageState(1);
        }else {
            presenter.view.showPageState(2);
        }
    }
}
