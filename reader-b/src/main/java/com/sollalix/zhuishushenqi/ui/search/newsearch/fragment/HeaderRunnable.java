/*
 * Scrolls the books tab's list to its first row when run.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

/**
 * Posted once the keyword and tag header of the books tab is filled: brings the list back to its
 * top so the header shows.
 */
final class HeaderRunnable implements Runnable {

    private final SearchBookFragment fragment;

    HeaderRunnable(SearchBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Runs after it was posted, so the fragment may have been detached or its list cleared by
        // then; in that case it does nothing.
        if (fragment.listView != null && fragment.isAdded()) {
            fragment.listView.setSelection(0);
        }
    }
}
