/*
 * Opens NewSearchActivity through the fragment itself. The host is checked at click time, so a
 * click after the fragment has detached does nothing.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.view.View;

import com.sollalix.zhuishushenqi.ui.search.newsearch.NewSearchActivity;

/**
 * The find tab's search icon: the search screen.
 */
final class FindSearchClickListener implements View.OnClickListener {

    private final HomeFindFragment fragment;

    FindSearchClickListener(HomeFindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.startActivity(NewSearchActivity.createIntent(fragment.getActivity()));
        }
    }
}
