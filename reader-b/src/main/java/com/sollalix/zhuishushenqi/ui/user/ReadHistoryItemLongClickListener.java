/*
 * Long-pressing a read-history row opens a dialog titled with the book name. Its positive button
 * hands this listener, the row view, the item and the position to ReadHistoryDeleteListener. The
 * tracking event is logged when the dialog opens, not when deletion is confirmed.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class ReadHistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * Package-visible, and this listener is passed to ReadHistoryDeleteListener along with the row
     * data.
     */
    final ReadHistoryActivity activity;

    ReadHistoryItemLongClickListener(ReadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ReadHistoryInfo item = (ReadHistoryInfo) this.activity.adapter.getItem(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
        builder.setTitle(item.getBook_Name());
        EventTracker.logClick(this.activity, "删除单本书的阅读历史数量");
        builder.setPositiveButton("删除", new ReadHistoryDeleteListener(this, view, item, position));
        builder.create().show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
