/*
 * Handles a long press on the local chapter list. It maps the list position to an adapter row and,
 * when that row holds a chapter, asks the activity to show a delete dialog for the chapter's toc
 * id.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.model.TocDownloadSummary;

final class ChapterListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private LocalChapterListActivity activity;

    ChapterListItemLongClickListener(LocalChapterListActivity localChapterListActivity) {
        this.activity = localChapterListActivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int itemPosition = position - this.activity.chapterList.getHeaderViewsCount();
        if (itemPosition >= 0) {
            TocDownloadSummary chapter = (TocDownloadSummary)this.activity.chapterAdapter.getItem(itemPosition);
            if (chapter != null) {
                LocalChapterListActivity.showDeleteDialog(this.activity, chapter.getTocId());
            }
        }
        // Returning true consumes the long press for every row, header rows included, so the list
        // fires no item click afterwards.
        return true;
    }
}
