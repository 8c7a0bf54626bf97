/*
 * Opens a comic's book info page by its id when one is tapped in the search results.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;

/**
 * A comic in the search results: opens its detail page.
 */
final class CartoonItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchCartoonFragment fragment;

    CartoonItemClickListener(SearchCartoonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // A tap on a row that is not a BookSummary, or after the fragment has left its activity,
        // does nothing.
        if (item instanceof BookSummary && fragment.getActivity() != null) {
            fragment.startActivity(NewBookInfoActivity.createIntent(fragment.getActivity(), ((BookSummary) item).getId()));
        }
    }
}
