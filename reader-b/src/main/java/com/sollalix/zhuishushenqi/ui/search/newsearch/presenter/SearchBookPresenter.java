/*
 * Starts paged fuzzy book searches for an attached SearchCartoonView. The result comes back
 * through SearchBookCallback, which reads the view field set here.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.presenter;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.ui.search.newsearch.api.SearchRequester;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.SearchCartoonView;

import java.util.HashMap;
import java.util.Map;

public final class SearchBookPresenter {
    /**
     * This field is package-private so the callback can reach it. It is null after detachView,
     * which makes both loadBooks and the callback do nothing.
     */
    SearchCartoonView view;
    private SearchRequester model = SearchRequester.getInstance();

    public void attachView(SearchCartoonView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadBooks(String query, String start) {
        if (view == null || query == null) {
            return;
        }
        view.setLoading(false);
        Map<String, String> params = new HashMap<>();
        params.put("model.query", query);
        params.put("model.contentType2", "2");
        params.put("model.packageName", ZSReaderSDK.getInstance().getPackageName());
        // A null start leaves out the offset parameter. Pages are requested 50 results at a time.
        if (start != null) {
            params.put("model.start", start);
        }
        params.put("model.limit", "50");
        model.fuzzySearch(params, new SearchBookCallback(this, start, query));
    }
}
