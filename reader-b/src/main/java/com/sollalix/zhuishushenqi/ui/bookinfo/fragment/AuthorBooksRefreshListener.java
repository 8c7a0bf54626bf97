/*
 * Runs when the detail page reports completion and repeats the author search, feeding results to
 * AuthorBooksCallback.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.fragment;

import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.BookDetailHelper;

/**
 * When the detail page reloads, the author's other books are searched again.
 */
final class AuthorBooksRefreshListener implements NewBookInfoActivity.OnCompleteListener {

    private final NewBookInfoAuthorBooksFragment fragment;

    AuthorBooksRefreshListener(NewBookInfoAuthorBooksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        // Skipped when the fragment is detached or no author is known yet.
        if (fragment.isAdded() && fragment.author != null) {
            BookDetailHelper.searchByAuthor(fragment.author, new AuthorBooksCallback(fragment));
        }
    }
}
