/*
 * Declares the comics tab's side of its presenter: loading flags, a state, book rows, messages, an
 * end footer and a scroll to the top. Default methods forward the presenter's names to these one
 * to one.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view;

import com.sollalix.zhuishushenqi.model.BookSummary;

import java.util.List;

/**
 * The comics tab of the search. The presenter's own names forward to what the tab implements.
 */
public interface SearchCartoonView {

    void setActivityLoading(boolean loading);

    void setActivityLoaded(boolean loaded);

    /** 0 loading, 1 results, 2 error, 3 empty; ends a pull-to-refresh too. */
    void showState(int state);

    void showBookList(List<BookSummary> bookList, boolean isAppend);

    void showMessage(int resId);

    void showEndFooter();

    void scrollToTop();

    /**
     * setLoading and setResultVisible drive two separate flags on the tab.
     */
    default void setLoading(boolean loading) {
        setActivityLoading(loading);
    }

    default void setResultVisible(boolean visible) {
        setActivityLoaded(visible);
    }

    /**
     * setState reaches showState with the same number.
     */
    default void setState(int state) {
        showState(state);
    }

    /**
     * isAppend goes through unchanged to showBookList.
     */
    default void showBooks(List<BookSummary> books, boolean isAppend) {
        showBookList(books, isAppend);
    }

    /**
     * showNoMore is simply the end footer.
     */
    default void showNoMore() {
        showEndFooter();
    }

    /** showState, which always follows, ends the refresh. */
    default void finishRefresh() {
    }
}
