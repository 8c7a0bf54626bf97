/*
 * Forwards a rank list row click to the fragment's openItem with the adapter position unchanged;
 * no header offset is applied here.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;
import android.widget.AdapterView;

final class BookRankFragmentItemClickListener
        implements AdapterView.OnItemClickListener {
    private BookRankListFragment fragment;

    BookRankFragmentItemClickListener(BookRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openItem(position);
    }
}
