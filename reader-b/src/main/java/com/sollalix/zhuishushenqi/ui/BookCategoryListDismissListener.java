/*
 * When the filter popup closes, the activity's action text goes back to its fixed filter label.
 */
package com.sollalix.zhuishushenqi.ui;

import android.widget.PopupWindow;

final class BookCategoryListDismissListener
        implements PopupWindow.OnDismissListener {
    private BookCategoryListActivity activity;

    BookCategoryListDismissListener(BookCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.setActionText("筛选");
    }
}
