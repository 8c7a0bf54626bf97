/*
 * Shows autocomplete suggestions on the view of BookFilterPresenter and records a tracking event
 * for each author match. Errors are ignored.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.presenter;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;
import com.sollalix.zhuishushenqi.util.EventTracker;

import java.util.List;

final class SuggestCallback implements SearchCallback {
    private BookFilterPresenter presenter;

    SuggestCallback(BookFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String errorMsg) {}

    @Override
    public void onSuccess(Object... datas) {
        if (presenter.view == null) {
            return;
        }
        // The first payload element must be a non-null list of keyword beans. Each bean tagged
        // "bookauthor" sends one tracking event, so three author matches send three events before
        // the list is shown.
        List<SuggestCompleteRoot.KeywordsBean> keywordsBeans = (List<SuggestCompleteRoot.KeywordsBean>) datas[0];
        if (keywordsBeans.size() >= 0) {
            for (int i = 0; i < keywordsBeans.size(); i++) {
                SuggestCompleteRoot.KeywordsBean keywordsBean = keywordsBeans.get(i);
                if ("bookauthor".equals(keywordsBean.getTag())) {
                    EventTracker.trackEvent(ZSReaderSDK.getInstance(), "作者匹配次数");
                }
            }
            presenter.view.showSuggestions(keywordsBeans);
        }
    }
}
