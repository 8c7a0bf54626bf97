/*
 * Handles the select-all button in batch-management mode. It tracks the click and asks the shelf
 * adapter to select all books, and does nothing more when there is no adapter.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.view.View;

import com.sollalix.zhuishushenqi.util.EventTracker;

final class ShelfSelectAllClickListener implements View.OnClickListener {
    private HomeShelfFragment fragment;
    ShelfSelectAllClickListener(HomeShelfFragment f) {
        fragment = f;
    }
    public final void onClick(View v) {
        EventTracker.trackBatchManage(fragment.activity, "书架批量管理全选按钮点击");
        if (fragment.shelfAdapter != null) {
            fragment.shelfAdapter.selectAll();
        }
    }
}
