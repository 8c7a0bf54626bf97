/*
 * The order is fixed: the tab is highlighted first, then the static refreshComments runs, then the
 * list spinner shows if the list exists.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

/**
 * The newest tab: selects it (sortMode 1) and shows the list again, the mirror of
 * HottestTabClickListener on the hottest tab.
 */
final class NewestTabClickListener implements View.OnClickListener {

    private ChapterCommentDialog dialog;

    NewestTabClickListener(ChapterCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.highlightNewestTab();
        ChapterCommentDialog.refreshComments(this.dialog);
        if (this.dialog.refreshList != null) {
            this.dialog.refreshList.setRefreshing();
        }
    }
}
