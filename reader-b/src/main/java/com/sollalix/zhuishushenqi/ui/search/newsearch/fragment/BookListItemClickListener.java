/*
 * Opens a book list's detail page in the web view activity when one is tapped in the search
 * results. The URL is the configured base followed by the list's id.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.model.SearchListModel;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;

/**
 * A book list in the search results: opens the list's page.
 */
final class BookListItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchBookListFragment fragment;

    BookListItemClickListener(SearchBookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is fetched from the AdapterView's own adapter, so the position passed in
        // indexes it directly.
        Object item = parent.getAdapter().getItem(position);
        // A tap on any other kind of row, or after the fragment has left its activity, does
        // nothing.
        if (item instanceof SearchListModel.BookList && fragment.getActivity() != null) {
            SearchListModel.BookList list = (SearchListModel.BookList) item;
            fragment.startActivity(H5BaseWebViewActivity.newIntent(fragment.getActivity(), "书单详情",
                    AppConfig.bookListDetailUrl + list.get_id()));
        }
    }
}
