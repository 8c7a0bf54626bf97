/*
 * Calls onBackPressed on the BaseActivity given at construction for each click, so an activity
 * that overrides it controls this arrow too.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

/**
 * The back arrow of a custom action bar: goes back as the system back key does.
 */
final class BaseActivityLeftClick implements View.OnClickListener {

    private final BaseActivity activity;

    BaseActivityLeftClick(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
