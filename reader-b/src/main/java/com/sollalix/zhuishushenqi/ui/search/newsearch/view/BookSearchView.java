/*
 * Declares what the book-lists tab shows for its presenter: a state, a page of book lists, a
 * message, an end footer and a scroll to the top. Default methods map the presenter's names onto
 * these one to one.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view;

import com.sollalix.zhuishushenqi.model.SearchListModel;

import java.util.List;

/**
 * The book-lists tab of the search. The presenter's own names forward to what the tab implements;
 * its state view shows and hides the loading indicator itself.
 */
public interface BookSearchView {

    /** 0 loading, 1 results, 2 error, 3 empty. */
    void showState(int state);

    void showBookList(List<SearchListModel.BookList> bookList, boolean isAppend);

    void showMessage(int resId);

    void showEndFooter();

    void scrollToTop();

    /**
     * isAppend goes through unchanged to showBookList.
     */
    default void showBookLists(List<SearchListModel.BookList> bookList, boolean isAppend) {
        showBookList(bookList, isAppend);
    }

    /**
     * setStatus reaches showState with the same number.
     */
    default void setStatus(int state) {
        showState(state);
    }

    /**
     * The string resource id goes through unchanged.
     */
    default void showToast(int resId) {
        showMessage(resId);
    }

    /**
     * showNoMore is simply the end footer.
     */
    default void showNoMore() {
        showEndFooter();
    }

    /** The state set next replaces the loading indicator. */
    default void hideLoading() {
    }
}
