/*
 * Passes taps on the title bar's publish button to EditBookListActivity.publishBookList; all the
 * work happens there.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.view.View;

/** "Publish" in the title bar checks and publishes the list. */
final class PublishClickListener implements View.OnClickListener {
    private final EditBookListActivity activity;

    PublishClickListener(EditBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.publishBookList();
    }
}
