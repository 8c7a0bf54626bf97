/*
 * Drives the search home screen: hot recommendations, hot words, suggestions and search history,
 * each shown through the attached SearchUiCallback. Hot recommendations and hot words are first
 * looked up by a directory and file name. They are fetched over the network when the lookup gives
 * null or the matching ZSReaderSDK flag is still false. loadHistory must run before addHistory or
 * clearHistory, because both use the list it fills.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.presenter;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.ui.search.newsearch.api.SearchRequester;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.SearchUiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SearchHomePresenter {
    /**
     * The callbacks in this package read this field directly. It is null after detachView.
     */
    SearchUiCallback view;
    /**
     * The most recent search comes first, and addHistory caps the list at six entries. The list is
     * null until loadHistory runs.
     */
    private List<String> history;
    private SearchRequester model = SearchRequester.getInstance();

    public void attachView(SearchUiCallback view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void loadHotRecommend() {
        // Any exception here, including a failed cast of the lookup result, is printed and nothing
        // is shown.
        try {
            Object cache = com.alipay.sdk.app.a.a.c(AppConfig.cacheDir, "hot_recommend.txt");
            List hotBooks = (List) cache;
            // The flag is set before the request, so later calls show the looked-up list unless
            // that lookup gives null.
            if (hotBooks == null || !ZSReaderSDK.sIsHotRecommendDownload) {
                ZSReaderSDK.sIsHotRecommendDownload = true;
                model.loadHotKeywords(new HotRecommendCallback(this));
            } else {
                if (view == null) {
                    return;
                }
                view.showHotRecommend(hotBooks);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadHotWords() {
        try {
            Object cache = com.alipay.sdk.app.a.a.c(AppConfig.searchCacheDir, "search_hot_word.txt");
            List hotWords = (List) cache;
            if (hotWords == null || !ZSReaderSDK.sIsSearchHotWordDownload) {
                ZSReaderSDK.sIsSearchHotWordDownload = true;
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "main_free");
                model.loadHotWords(params, new HotWordCallback(this));
            } else {
                if (view == null) {
                    return;
                }
                view.showHotWords(hotWords);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void loadAssociate(String query, String type) {
        // Nothing is requested when type is null or empty.
        if (!TextUtils.isEmpty(type)) {
            model.loadSuggest(query, type, new AssociateCallback(this));
        }
    }

    public void loadHistory() {
        if (view == null) {
            return;
        }
        history = (List<String>) com.alipay.sdk.app.a.a.c(AppConfig.cacheDir, "search_history.txt");
        if (history == null) {
            history = new ArrayList<>();
        }
        // An empty history hides the history section. A non-empty one leaves visibility as it was.
        if (history.size() == 0) {
            view.setHistoryVisible(false);
        }

    }


    public void addHistory(String key) {
        if (view == null) {
            return;
        }
        // A repeated key is moved to the front rather than duplicated. When six entries remain
        // after that, the last one is dropped, so a new key added to six entries keeps the list at
        // six.
        if (history.contains(key)) {
            history.remove(key);
        }
        if (history.size() >= 6) {
            history.remove(history.size() - 1);
        }
        history.add(0, key);
        view.refreshHistory();
        com.alipay.sdk.app.a.a.a(history, AppConfig.cacheDir, "search_history.txt");

        view.setHistoryVisible(true);
    }

    public void clearHistory() {
        if (view == null) {
            return;
        }
        history.clear();
        view.refreshHistory();
        com.alipay.sdk.app.a.a.a(this.history, AppConfig.cacheDir, "search_history.txt");
        view.setHistoryVisible(false);
    }

    public List<String> getHistory() {
        return history;
    }

}
