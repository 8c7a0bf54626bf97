/*
 * Asks the fragment's host to switch to the book city tab. If the fragment is detached, or its
 * host is anything other than HomeActivity, the click does nothing.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.app.Activity;
import android.view.View;

/**
 * The community footer's "add books" button: book communities follow the shelf, so it leads to the
 * book city to find books.
 */
final class AddBookClickListener implements View.OnClickListener {

    private final CommunityForumFragment fragment;

    AddBookClickListener(CommunityForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = fragment.getActivity();
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).switchToTab(HomeActivity.TAB_BOOK_CITY);
        }
    }
}
