/*
 * Handles a tap on the local chapter list by turning the list position into an adapter index and,
 * for rows below the headers, fetching that adapter item.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;
import android.widget.AdapterView;

final class ChapterListItemClickListener implements AdapterView.OnItemClickListener {
    private LocalChapterListActivity activity;

    ChapterListItemClickListener(LocalChapterListActivity localChapterListActivity) {
        this.activity = localChapterListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows take the first positions, so subtracting their count gives the adapter
        // index. A tap on a header gives a negative index and is ignored.
        int itemPosition = position - this.activity.chapterList.getHeaderViewsCount();
        if (itemPosition >= 0) {
            // the clicked item is looked up but not used
            this.activity.chapterAdapter.getItem(itemPosition);
        }
    }
}
