/*
 * Issues the search screen's HTTP requests through the shared HttpManager. Each public method
 * builds a URL from one of two bases, getApiUrl or getSearchApiUrl, wraps the caller's
 * SearchCallback in a response-specific ResultCallback, and submits a GET request that parses into
 * the matching model class and is delivered on the main thread. The wrapper decides what the
 * SearchCallback receives, so changing a response class means changing its wrapper too. The class
 * holds no per-request state, so one instance serves every caller.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.api;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.HotKeywordResult;
import com.sollalix.zhuishushenqi.model.NewBookHelpQuestonBean;
import com.sollalix.zhuishushenqi.model.SearchFilterResult;
import com.sollalix.zhuishushenqi.model.SearchHotWords;
import com.sollalix.zhuishushenqi.model.SearchListModel;
import com.sollalix.zhuishushenqi.model.SearchPostModel;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.HashMap;
import java.util.Map;

public final class SearchRequester {

    /**
     * Built once when the class is initialised, so the package name is read from ZSReaderSDK at
     * that moment; each call fills only the %s slot with the encoded keyword.
     */
    private static final String autoSuggestPath = "/books/auto-suggest?query=%s&packageName=" + ZSReaderSDK.getInstance().getPackageName();

    private static SearchRequester instance;

    private SearchRequester() {
        super();
    }

    /**
     * Lazily creates the single instance on first call and returns the same one afterwards.
     */
    public static SearchRequester getInstance() {
        if (null == instance) {
            instance = new SearchRequester();
        }
        return instance;
    }

    /**
     * Fetches hot keywords from the main API base with a fixed appName parameter;
     * HotKeywordCallback turns the response into SortWords before the caller sees it.
     */
    public final void loadHotKeywords(SearchCallback callback) {

        ResultCallback hotWordCallback = new HotKeywordCallback(this, callback);

        // String.format with no arguments returns the path unchanged.
        String url = ApiService.getApiUrl() + String.format("/book/hot-word");
        HashMap<String, String> param = new HashMap<>();
        param.put("appName", "zhuishuFree");
        // MAINTHREAD selects main-thread delivery for the callback, as every method here does.
        HttpRequestBody body = new HttpRequestBody.RequestBuilder().url(url).responseClass(HotKeywordResult.class).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .method(HttpRequestMethod.GET).callback(hotWordCallback).params(param).build();
        HttpManager.getInstance().execute(body);
    }

    /**
     * Caller supplies all query parameters; results reach the caller as NewAutoFlowView.Word
     * objects built by HotWordsCallback.
     */
    public final void loadHotWords(HashMap<String, String> param, SearchCallback callback) {

        ResultCallback hotWordsCallback = new HotWordsCallback(this, callback);

        String url = ApiService.getSearchApiUrl() + "/hotword/list";
        HttpRequestBody body = new HttpRequestBody.RequestBuilder().url(url).responseClass(SearchHotWords.class).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .method(HttpRequestMethod.GET).callback(hotWordsCallback).params(param).build();
        HttpManager.getInstance().execute(body);
    }

    /**
     * Requests autocomplete for keyword; unlike loadSuggestWords, it hands keyword and category to
     * SuggestCallback, which appends both after the suggestion texts before calling back.
     */
    public final void loadSuggest(String category, String keyword, SearchCallback searchCallback) {
        ResultCallback suggestCallback = new SuggestCallback(this, keyword, category, searchCallback);
        // The keyword is encoded before formatting because it becomes part of the URL query rather
        // than a params entry.
        String escape = AccountUtils.encode(keyword);
        String url = ApiService.getSearchApiUrl() + String.format(autoSuggestPath, escape);
        HttpRequestBody body = new HttpRequestBody.RequestBuilder().url(url).responseClass(SuggestCompleteRoot.class).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .method(HttpRequestMethod.GET).callback(suggestCallback).build();
        HttpManager.getInstance().execute(body);
    }

    /**
     * Fuzzy and author searches share SearchRootCallback and the SearchResultRoot model; only the
     * endpoint path differs.
     */
    public final void fuzzySearch(Map<String, String> param, SearchCallback searchCallback) {
        ResultCallback fuzzyCallback = new SearchRootCallback(this, searchCallback);
        String url = ApiService.getSearchApiUrl() + "/books/fuzzy-search";
        HttpRequestBody body = new HttpRequestBody.RequestBuilder().url(url).responseClass(SearchResultRoot.class)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).params(param).method(HttpRequestMethod.GET).callback(fuzzyCallback).build();
        HttpManager.getInstance().execute(body);
    }

    public final void searchByAuthor(Map<String, String> param, SearchCallback searchCallback) {
        ResultCallback summaryCallback = new SearchRootCallback(this, searchCallback);
        String url = ApiService.getSearchApiUrl() + "/books/accurate-search-author";
        HttpRequestBody body =
                new HttpRequestBody.RequestBuilder().url(url).responseClass(SearchResultRoot.class).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).params(param)
                        .method(HttpRequestMethod.GET).callback(summaryCallback).build();
        HttpManager.getInstance().execute(body);
    }

    /**
     * Category and tag searches both parse SearchFilterResult but use different wrappers:
     * SearchFilterCallback here, SearchFilterRetryCallback for tags.
     */
    public final void searchByCategory(Map<String, String> param, SearchCallback searchCallback) {
        ResultCallback callback = new SearchFilterCallback(this, searchCallback);

        String url = ApiService.getSearchApiUrl() + "/books/fuzzy-search-category";
        HttpRequestBody body = new HttpRequestBody.RequestBuilder().url(url).responseClass(SearchFilterResult.class)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).params(param).method(HttpRequestMethod.GET).callback(callback).build();
        HttpManager.getInstance().execute(body);
    }

    public final void searchByTags(Map<String, String> param, SearchCallback searchCallback) {
        ResultCallback searchFilterCallback = new SearchFilterRetryCallback(this, searchCallback);

        String url = ApiService.getSearchApiUrl() + "/books/fuzzy-search-tags";
        HttpRequestBody body = new HttpRequestBody.RequestBuilder().url(url).responseClass(SearchFilterResult.class)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).params(param).method(HttpRequestMethod.GET).callback(searchFilterCallback).build();
        HttpManager.getInstance().execute(body);
    }


    /**
     * Hits the same auto-suggest URL as loadSuggest but through SuggestWordsCallback, which
     * receives neither keyword nor category.
     */
    public final void loadSuggestWords(String keyword, SearchCallback searchCallback) {
        ResultCallback suggestCallback = new SuggestWordsCallback(this, searchCallback);
        String unicode2Str = AccountUtils.encode(keyword);
        String url = ApiService.getSearchApiUrl() + String.format(autoSuggestPath, unicode2Str);

        HttpRequestBody body = new HttpRequestBody.RequestBuilder().url(url).responseClass(SuggestCompleteRoot.class).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .method(HttpRequestMethod.GET).callback(suggestCallback).build();
        HttpManager.getInstance().execute(body);
    }

    /**
     * Help questions, posts and book lists use the main API base, not the search base.
     */
    public final void loadHelpQuestions(Map<String, String> param, SearchCallback searchCallback) {
        ResultCallback helpQuestionCallback = new HelpQuestionCallback(this, searchCallback);
        String url = ApiService.getApiUrl() + "/bookAid/questions";
        HttpRequestBody body =
                new HttpRequestBody.RequestBuilder().url(url).responseClass(NewBookHelpQuestonBean.class).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).params(param)
                        .method(HttpRequestMethod.GET).callback(helpQuestionCallback).build();
        HttpManager.getInstance().execute(body);
    }

    /**
     * Failures reach the caller's onError with the ErrorInfo message, via SearchPostCallback.
     */
    public final void searchPosts(Map<String, String> param, SearchCallback searchCallback) {
        ResultCallback searchPostCallback = new SearchPostCallback(this, searchCallback);
        String url = ApiService.getApiUrl() + "/post/post-search";
        HttpRequestBody body =
                new HttpRequestBody.RequestBuilder().url(url).responseClass(SearchPostModel.class).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).params(param)
                        .method(HttpRequestMethod.GET).callback(searchPostCallback).build();
        HttpManager.getInstance().execute(body);
    }

    /**
     * Same failure path as searchPosts, here through SearchListCallback.
     */
    public final void searchBookLists(Map<String, String> param, SearchCallback searchCallback) {
        ResultCallback searchListCallback = new SearchListCallback(this, searchCallback);
        String url = ApiService.getApiUrl() + "/book-list/ugcbooklist-search";
        HttpRequestBody body =
                new HttpRequestBody.RequestBuilder().url(url).responseClass(SearchListModel.class).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).params(param)
                        .method(HttpRequestMethod.GET).callback(searchListCallback).build();
        HttpManager.getInstance().execute(body);
    }
}
