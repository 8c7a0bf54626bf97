/*
 * Retry click handler for the category list screen that asks the activity to reload its content.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class BookCategoryListRetryListener
        implements View.OnClickListener {
    private BookCategoryListActivity activity;

    BookCategoryListRetryListener(BookCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.reload();
    }
}
