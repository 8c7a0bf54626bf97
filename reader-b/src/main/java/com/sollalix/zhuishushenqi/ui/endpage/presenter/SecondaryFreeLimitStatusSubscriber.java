/*
 * Forwards the free-limit status response to the SecondaryFreeLimitPresenter's view. Any non-null
 * model is passed to showFreeLimitStatus with the flags false and true, whichever branch of the
 * isOk()/isFree() test runs. A null model or an error makes no view call. The test short-circuits,
 * so isFree() is never called when getData() is null.
 */
package com.sollalix.zhuishushenqi.ui.endpage.presenter;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitStatusModel;

final class SecondaryFreeLimitStatusSubscriber extends NormalSubscriber{
    private SecondaryFreeLimitPresenter presenter;


    SecondaryFreeLimitStatusSubscriber(SecondaryFreeLimitPresenter presenter, BaseView view) {
        super(view);

        this.presenter = presenter;
    }

    @Override
    public final void onError(ErrorType errorType, String errorStr) {
    }

    @Override
    public final void onSuccess(Object data) {
        FreeLimitStatusModel model= (FreeLimitStatusModel) data;
        if (model!=null){
            if (model.isOk() && model.getData()!=null&&model.getData().isFree()){
                presenter.view.showFreeLimitStatus(model,false,true);
            }else {
                presenter.view.showFreeLimitStatus(model,false,true);
            }
        }
    }
}
