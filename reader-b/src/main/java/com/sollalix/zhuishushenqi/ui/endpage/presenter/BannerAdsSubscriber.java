/*
 * Takes the banner ad list result, casts it to a raw List and passes it to the view held by the
 * BannerPresenter that created this subscriber; errors make no view call.
 */
package com.sollalix.zhuishushenqi.ui.endpage.presenter;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;

import java.util.List;

final class BannerAdsSubscriber extends NormalSubscriber {
    private BannerPresenter presenter;

    BannerAdsSubscriber(BannerPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public final void onError(ErrorType errorType, String errorStr) {
    }

    @Override
    public final void onSuccess(Object data) {
        List bannerAdsList = (List)data;
        presenter.view.showMenuAds(bannerAdsList);
    }
}
