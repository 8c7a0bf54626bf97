/*
 * Handles a post search started by SearchTabPresenter.loadPosts. New posts are appended to the
 * caller's list, which may already hold question entries, and the combined list is shown. A search
 * event is then logged through SearchTabPresenter.trackPostSearch.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.presenter;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.SearchPostModel;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;

import java.util.List;

final class SearchPostCallback implements SearchCallback {
    private SearchTabPresenter presenter;
    private List posts;
    private String query;

    SearchPostCallback(SearchTabPresenter presenter, List list, String query) {
        this.presenter = presenter;
        this.posts = list;
        this.query = query;
    }

    @Override
    public void onError(String errorMsg) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.setState(2);
        presenter.view.showMessage(R.string.search_failed);
    }

    @Override
    public void onSuccess(Object... datas) {
        if (presenter.view == null) {
            return;
        }
        // size counts only the posts in this response and stays 0 for a null payload or list.
        // showPosts therefore gets the full list plus the number just added.
        int size = 0;
        if (datas[0] != null) {
            SearchPostModel postModel = (SearchPostModel) datas[0];
            List newList = postModel.getPosts();
            if (newList != null) {
                size = newList.size();
                if (size > 0) {
                    posts.addAll(newList);
                }
            }
        }
        // The state depends on the whole list. Three earlier question entries and zero new posts
        // still give state 1.
        if (posts.size() > 0) {
            presenter.view.showPosts(posts, size);
            presenter.view.finishRefresh();
            presenter.view.setState(1);
        } else {
            presenter.view.finishRefresh();
            presenter.view.setState(3);
        }
        SearchTabPresenter.trackPostSearch(presenter, query, posts);
    }
}
