/*
 * Handles the help-question part of a community tab search, then chains into the post search. Up
 * to two questions go to the front of the caller's list, followed by a marker number.
 * SearchTabPresenter.loadPosts is then called with that same list, so posts are appended after
 * them. The post search runs even when the question response is null or not ok, but not after
 * onError.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.presenter;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.NewBookHelpQuestonBean;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;

import java.util.ArrayList;
import java.util.List;

final class SearchQuestionCallback implements SearchCallback {
    private SearchTabPresenter presenter;
    private List questions;
    private String query;
    /**
     * This value is passed to loadPosts as its start value.
     */
    private String token;

    SearchQuestionCallback(SearchTabPresenter presenter, List list, String query, String token) {
        this.presenter = presenter;
        this.questions = list;
        this.query = query;
        this.token = token;
    }

    @Override
    public void onError(String errorMsg) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.showMessage(R.string.search_failed);
        presenter.view.setState(2);
    }

    @Override
    public void onSuccess(Object... datas) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.setLoading(true);
        presenter.view.setResultVisible(true);
        NewBookHelpQuestonBean helpQuestonBean = (NewBookHelpQuestonBean) datas[0];
        if (helpQuestonBean != null && helpQuestonBean.isOk()) {
            if (helpQuestonBean.getQuestions() != null) {
                int size = helpQuestonBean.getQuestions().size();
                if (size > 0) {
                    List list = helpQuestonBean.getQuestions();
                    List newList = new ArrayList();
                    // With one or two questions the trailing marker is the Integer 1; with three
                    // or more it is 2. For example, five questions give [q0, q1, 2].
                    if (size == 1) {
                        newList.add(list.get(0));
                        newList.add(1);
                    } else {
                        newList.add(list.get(0));
                        newList.add(list.get(1));
                        if (size == 2) {
                            newList.add(1);
                        } else {
                            newList.add(2);
                        }
                    }
                    // The entries are inserted at index 0, so they come before anything already in
                    // the list.
                    questions.addAll(0, newList);
                }
            }
        }
        presenter.loadPosts(query, questions, token);
    }
}
