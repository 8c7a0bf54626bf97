/*
 * Retry click handler for the rank list screen, which asks the activity to reload.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class BookRankListRetryListener
        implements View.OnClickListener {
    private BookRankListActivity activity;

    BookRankListRetryListener(BookRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.reload();
    }
}
