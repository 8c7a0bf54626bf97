/*
 * Runs once the user confirms removing one read history entry: the row view, record and position
 * captured at the long press go unchanged to ReadHistoryActivity.deleteHistoryItem, which is
 * reached through the long-click listener's activity.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.DialogInterface;
import android.view.View;

import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo;

/**
 * Confirmed deletion of one history entry; carries the row view, item and position from the long
 * press.
 */
final class ReadHistoryDeleteListener implements DialogInterface.OnClickListener {
    private ReadHistoryItemLongClickListener listener;
    private View view;
    private ReadHistoryInfo item;
    private int position;

    ReadHistoryDeleteListener(ReadHistoryItemLongClickListener listener, View view, ReadHistoryInfo item, int position) {
        this.listener = listener;
        this.view = view;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and which-button arguments are ignored, so any click routed to this listener
        // deletes the entry.
        ReadHistoryActivity.deleteHistoryItem(this.listener.activity, this.view, this.item, this.position);
    }
}
