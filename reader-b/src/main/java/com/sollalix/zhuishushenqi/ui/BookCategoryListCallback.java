/*
 * Text action on the category list title bar; triggering it opens the activity's filter popup.
 */
package com.sollalix.zhuishushenqi.ui;

final class BookCategoryListCallback
        implements BaseActivity.TextActionListener {
    private BookCategoryListActivity activity;

    BookCategoryListCallback(BookCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.showFilterPopup();
    }
}
