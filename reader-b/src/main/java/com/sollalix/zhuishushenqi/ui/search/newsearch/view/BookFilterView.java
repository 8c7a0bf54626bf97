/*
 * Declares what the books tab does for its presenter: show results, switch between loading,
 * results, error and empty states, fill the filter popup's sections and keyword suggestions, and
 * run filtered searches. The abstract methods are what the tab implements. Each default method
 * forwards one presenter name to one of them. Two defaults do more than forward:
 * setLoadMoreEnabled acts only on false, and hideFilterPanel discards what dismissPopups returns.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view;

import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchFilterCondition;

import java.util.List;

/**
 * The books tab of the search, with its filters, as its presenter drives it. The presenter's calls
 * in their own names (showBooks, setStatus, ...) forward to what the tab implements.
 */
public interface BookFilterView {

    void showBookResults(List<BookSummary> books, boolean fromRefresh);

    /** 0 loading, 1 results, 2 error, 3 empty, 4 empty after filtering. */
    void setViewState(int state);

    void showToast(int stringResId);

    void postHeaderRefresh();

    void showKeywords(List<SuggestCompleteRoot.KeywordsBean> keywords);

    void setSearchLoading(boolean isLoading);

    void onSearchFinished(boolean hasResult);

    void setCategoryConditions(List<SearchFilterCondition> conditions);

    void setTagConditions(List<SearchFilterCondition> conditions);

    /**
     * Every filter value arrives as a string, including the start offset and the limit.
     */
    void startSearchWithFilters(boolean fromFilter, String keyword, String category, String tag, String state,
            String vip, String wordCount, String sort, String start, String limit, String extra);

    void resetLoadState();

    void showEndFooter();

    /** Closes the filter and sort popups; true when one was open. */
    boolean dismissPopups();

    /**
     * fromRefresh goes through unchanged to showBookResults.
     */
    default void showBooks(List<BookSummary> books, boolean fromRefresh) {
        showBookResults(books, fromRefresh);
    }

    /**
     * setStatus and setState are the same call; both reach setViewState with the same number.
     */
    default void setStatus(int state) {
        setViewState(state);
    }

    default void setState(int state) {
        setViewState(state);
    }

    default void showNoMore() {
        showEndFooter();
    }

    /**
     * Identical to calling setLoading(false).
     */
    default void hideLoading() {
        setSearchLoading(false);
    }

    default void setLoading(boolean loading) {
        setSearchLoading(loading);
    }

    /**
     * The visible flag is passed as hasResult.
     */
    default void setResultVisible(boolean visible) {
        onSearchFinished(visible);
    }

    default void showMessage(int stringResId) {
        showToast(stringResId);
    }

    /**
     * Category options are the first condition section and tags the second.
     */
    default void showFirstConditions(List<SearchFilterCondition> conditions) {
        setCategoryConditions(conditions);
    }

    default void showSecondConditions(List<SearchFilterCondition> conditions) {
        setTagConditions(conditions);
    }

    default void showSuggestions(List<SuggestCompleteRoot.KeywordsBean> keywords) {
        showKeywords(keywords);
    }

    /**
     * The boolean from dismissPopups is dropped, so a caller cannot tell whether a popup was open.
     */
    default void hideFilterPanel() {
        dismissPopups();
    }

    /**
     * All eleven arguments go through in the same order.
     */
    default void applyFilter(boolean fromFilter, String keyword, String category, String tag, String state,
            String vip, String wordCount, String sort, String start, String limit, String extra) {
        startSearchWithFilters(fromFilter, keyword, category, tag, state, vip, wordCount, sort, start, limit, extra);
    }

    /** A new request starts: the next page counts as a first page again. */
    default void setLoadMoreEnabled(boolean enabled) {
        // true does nothing here; only false resets the load state.
        if (!enabled) {
            resetLoadState();
        }
    }
}
