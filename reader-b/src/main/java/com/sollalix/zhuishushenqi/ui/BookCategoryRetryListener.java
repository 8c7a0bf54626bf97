/*
 * Retry click handler for the category screen that calls the activity's onMenuAdsLoaded.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class BookCategoryRetryListener
        implements View.OnClickListener {
    private BookCategoryActivity activity;

    BookCategoryRetryListener(BookCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onMenuAdsLoaded();
    }
}
