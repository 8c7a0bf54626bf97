/*
 * Retry click handler for the rank list fragment, which asks the fragment to reload its content.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class BookRankFragmentRetryListener
        implements View.OnClickListener {
    private BookRankListFragment fragment;

    BookRankFragmentRetryListener(BookRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.reload();
    }
}
