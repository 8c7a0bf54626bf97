/*
 * Sets a list's or grid's layout height to the sum of its rows. Lists measure each row view; grids
 * assume a fixed row height given in dp.
 */
package com.ixverix.read.remote;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Gives a list or grid inside a scrolling page the height of all its rows, so the page scrolls
 * instead of the list.
 */
public class ListViewMeasurer {

    public void measureListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Each row is measured with no size limit in either direction, so it takes its own
            // natural height.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers lie only between rows. For example, 3 rows of 100 px with a 2 px divider give
        // 304 px.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /** Every row of the grid, each rowDp (dp) high plus the grid's vertical spacing. */
    public void measureGridViewHeight(GridView gridView, int rowDp) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Keeps the column count at 1 or more, so the division below never divides by zero or by a
        // negative number.
        int columns = Math.max(1, gridView.getNumColumns());
        // Rounds up: 7 items in 3 columns make 3 rows.
        int rows = (adapter.getCount() + columns - 1) / columns;
        float density = gridView.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // For example, 3 rows of 120 dp at density 2 with 10 px spacing give 720 + 20 = 740 px.
        params.height = (int) (rows * rowDp * density) + gridView.getVerticalSpacing() * Math.max(0, rows - 1);
        gridView.setLayoutParams(params);
    }
}
