/*
 * Retry click handler for the book list screen, which asks the activity to reload.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class BookListRetryListener
        implements View.OnClickListener {
    private BookListActivity activity;

    BookListRetryListener(BookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.reload();
    }
}
