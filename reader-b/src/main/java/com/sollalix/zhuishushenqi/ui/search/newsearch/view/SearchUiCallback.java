/*
 * Declares the search home screen as its presenter drives it: suggestions, errors, the hot word
 * grid and flow, and the history list. A staleness test lets the presenter drop answers for words
 * no longer wanted. Default methods map the presenter's names onto the abstract ones.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view;

import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.HotRecommendSearchAdapter;
import com.sollalix.zhuishushenqi.widget.NewAutoFlowView;

import java.util.List;

/**
 * The search screen as its home presenter drives it: hot words, history and suggestions. The
 * presenter's own names forward to what the screen implements.
 */
public interface SearchUiCallback {

    /** True when the word is neither in the search box nor the last query, i.e. stale. */
    boolean isNewQuery(String word);

    /**
     * keywords may be null; showAssociate always passes null here.
     */
    void showSuggestions(List<String> list, List<SuggestCompleteRoot.KeywordsBean> keywords);

    void showError(String error);

    void showHotWords(List<HotRecommendSearchAdapter.SortWords> hotWords);

    void refreshHistory();

    void setHistoryClearable(boolean clearable);

    void showHotFlow(List<NewAutoFlowView.Word> hotFlows);

    /** The cached hot recommendations are the same words the hot grid shows. */
    default void showHotRecommend(List<HotRecommendSearchAdapter.SortWords> hotWords) {
        showHotWords(hotWords);
    }

    /** Whether there is history to clear; the presenter refreshes the list itself first. */
    default void setHistoryVisible(boolean visible) {
        setHistoryClearable(visible);
    }

    /**
     * A presenter asking isExcluded gets exactly isNewQuery's answer.
     */
    default boolean isExcluded(String word) {
        return isNewQuery(word);
    }

    /**
     * Only the words reach the screen; the tags are dropped and the keywords argument is null.
     */
    default void showAssociate(List<String> words, List<String> tags) {
        showSuggestions(words, null);
    }
}
