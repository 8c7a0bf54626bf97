/*
 * Routes taps on the title bar's back arrow to EditBookListActivity.onExitRequested, so leaving by
 * arrow and leaving by key go through one method.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.view.View;

/** The title bar's back arrow leaves the editor the way the back key does. */
final class BackClickListener implements View.OnClickListener {
    private final EditBookListActivity activity;

    BackClickListener(EditBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onExitRequested();
    }
}
