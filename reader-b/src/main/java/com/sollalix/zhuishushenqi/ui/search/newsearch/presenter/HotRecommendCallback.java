/*
 * Passes hot recommendation results to the search home view, or the error message on failure.
 * Responses that arrive after the view is detached are dropped.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.presenter;

import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;

import java.util.List;

final class HotRecommendCallback implements SearchCallback {
    private SearchHomePresenter presenter;
    HotRecommendCallback(SearchHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String errorMsg) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.showError(errorMsg);
    }

    @Override
    public void onSuccess(Object... datas) {
        if (presenter.view == null) {
            return;
        }

        // datas[0] is cast to a raw List and passed on without a null or empty check.
        List hotBooks = (List) datas[0];
        presenter.view.showHotRecommend(hotBooks);
    }
}
