/*
 * Makes a view's click act like the system back key by forwarding it to the activity's
 * onBackPressed.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class BackPressClickListener implements View.OnClickListener {

    private BaseActivity activity;

    @Override
    public final void onClick(final View view) {
        activity.onBackPressed();
    }

    BackPressClickListener(final BaseActivity activity) {
        super();
        this.activity = activity;
    }
}
