/*
 * Click handler that finishes the activity passed to its constructor whenever a click arrives,
 * whatever view was clicked.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

/**
 * Closes the auth login screen.
 */
final class AuthLoginCloseListener implements View.OnClickListener {
    private AuthLoginActivity activity;

    AuthLoginCloseListener(AuthLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is never read, so every view sharing this listener closes the screen.
        this.activity.finish();
    }
}
