/*
 * Calls the activity's loadData on every click, so a retry control starts loading again each time
 * it is tapped.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class LoadingRetryClickListener implements View.OnClickListener {

    private BaseLoadingActivity activity;

    @Override
    public final void onClick(final View view) {
        activity.loadData();
    }

    LoadingRetryClickListener(final BaseLoadingActivity baseLoadingActivity) {
        super();
        this.activity = baseLoadingActivity;
    }
}
