/*
 * Passes the filter string whose index matches the clicked popup row to the activity.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;
import android.widget.AdapterView;

final class BookCategoryListItemClickListener
        implements AdapterView.OnItemClickListener {
    private BookCategoryListActivity activity;
    private String[] filters;

    BookCategoryListItemClickListener(BookCategoryListActivity activity, String[] filters) {
        this.activity = activity;
        this.filters = filters;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The filters array must line up with the list rows; a position past its end throws
        // ArrayIndexOutOfBoundsException.
        activity.onFilterSelected(filters[position]);
    }
}
