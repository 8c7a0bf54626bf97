/*
 * Appends the posts from a search started by SearchTabPresenter.loadFirstPosts to the attached
 * view. Unlike SearchPostCallback, it keeps no list of its own and logs no event.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.presenter;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.SearchPostModel;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;

import java.util.List;

final class SearchFirstPostCallback implements SearchCallback {
    private SearchTabPresenter presenter;

    SearchFirstPostCallback(SearchTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String errorMsg) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.showMessage(R.string.search_failed);
    }

    @Override
    public void onSuccess(Object... datas) {
        if (presenter.view == null) {
            return;
        }
        // A null payload or a null post list changes nothing on the view. An empty list sets state
        // 1 and shows the end of the results.
        if (datas[0] != null) {
            SearchPostModel postModel = (SearchPostModel) datas[0];
            List newList = postModel.getPosts();
            if (newList != null) {
                if (newList.size() > 0) {
                    presenter.view.appendPosts(newList);
                } else {
                    presenter.view.setState(1);
                    presenter.view.showNoMore();
                }
            }
        }
    }
}
