/*
 * Handles the delete button in shelf batch-management mode. After tracking the click, it reads the
 * adapter's selected books and either shows a toast when none are selected or hands the list to
 * HomeShelfFragment.confirmBatchDelete.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.content.Context;
import android.view.View;

import com.sollalix.zhuishushenqi.model.BookShelf;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.EventTracker;

import java.util.List;

final class ShelfBatchDeleteClickListener implements View.OnClickListener {
    private HomeShelfFragment fragment;
    ShelfBatchDeleteClickListener(HomeShelfFragment f) {
        fragment = f;
    }
    public final void onClick(View v) {
        EventTracker.trackBatchManage(fragment.activity, "书架批量管理删除按钮点击量");
        // Without an adapter the click is still tracked but nothing else happens.
        if (fragment.shelfAdapter != null) {
            List<BookShelf> selected = fragment.shelfAdapter.getSelectedBooks();
            // A null list and an empty list are treated alike, so confirmBatchDelete only receives
            // at least one book.
            if (selected == null || selected.size() == 0) {
                ActivityStackManager.showToast((Context) fragment.getActivity(), "你没有选择要删除的书哦");
            } else {
                HomeShelfFragment.confirmBatchDelete(fragment, selected);
            }
        }
    }
}
