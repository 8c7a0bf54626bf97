/*
 * Runs when the detail page reports completion and reloads the related books for the fragment's
 * book id.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.fragment;

import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;

/**
 * When the detail page reloads, the related books are loaded again.
 */
final class RelateBooksRefreshListener implements NewBookInfoActivity.OnCompleteListener {

    private final NewBookInfoRelateBooksFragment fragment;

    RelateBooksRefreshListener(NewBookInfoRelateBooksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        // Needs an attached fragment, a loader and arguments; otherwise nothing reloads.
        if (fragment.isAdded() && fragment.relateLoader != null && fragment.getArguments() != null) {
            // The loader's boolean result becomes the fragment's filterEnabled flag on each
            // reload.
            fragment.filterEnabled = fragment.relateLoader.load(fragment.getArguments().getString("book_id"));
        }
    }
}
