/*
 * Forwards every click to the stored BaseActivity's onBackPressed, so any override of that method
 * also decides what the arrow does.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

/**
 * The back arrow of a custom action bar: goes back as the system back key does.
 */
final class BaseActivityBackClick implements View.OnClickListener {

    private final BaseActivity activity;

    BaseActivityBackClick(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
