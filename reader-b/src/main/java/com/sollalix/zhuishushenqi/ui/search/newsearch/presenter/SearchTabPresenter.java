/*
 * Runs the community search for an attached SearchCommunityView. loadTabResults requests help
 * questions; their callback calls loadPosts, whose callback shows the merged list and calls
 * trackPostSearch. loadFirstPosts requests posts on their own through SearchFirstPostCallback.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.presenter;

import com.sollalix.zhuishushenqi.ui.search.newsearch.api.SearchRequester;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.SearchCommunityView;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SearchTabPresenter {
    SearchCommunityView view;
    private SearchRequester model = SearchRequester.getInstance();

    public void attachView(SearchCommunityView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * term is sent as the search term and becomes the callback's query for the later post search.
     * The query argument becomes the callback's token and reaches loadPosts as its start value.
     * start is sent here as the token parameter.
     */
    public void loadTabResults(String tab, String term, String start, List list, String query) {
        if (view == null || term == null) {
            return;
        }

        view.setLoading(false);
        Map<String, String> params = new HashMap<>();
        params.put("tab", tab);
        params.put("term", term);
        if (start != null) {

            params.put("token", start);
        }
        model.loadHelpQuestions(params, new SearchQuestionCallback(this, list, term, query));
    }

    /**
     * Unlike loadTabResults, this method neither checks the view nor calls setLoading. The
     * callback checks the view when the response arrives.
     */
    public void loadPosts(String query, List list, String mStart) {
        if (query == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("query", query);
        params.put("start", mStart);
        params.put("limit", "50");
        model.searchPosts(params, new SearchPostCallback(this, list, query));
    }

    public void loadFirstPosts(String query, String mStart) {
        if (query == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("query", query);
        params.put("start", mStart);
        params.put("limit", "50");
        model.searchPosts(params, new SearchFirstPostCallback(this));
    }

    /**
     * Logs event "26" with param4 "3". param2 is "1" when the list has entries and "0" when it is
     * empty or null.
     */
    static void trackPostSearch(SearchTabPresenter presenter, String query, List list) {
        HashMap<String, String> map = new HashMap<>();
        map.put("param1", query);
        map.put("param3", "-1");
        map.put("param4", "3");
        map.put("param2", list != null && list.size() > 0 ? "1" : "0");

        AccountUtils.logEvent("26", AccountUtils.getUserId(), null, map);
    }

}
