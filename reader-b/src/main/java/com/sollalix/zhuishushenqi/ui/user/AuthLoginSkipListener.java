/*
 * Click handler for the login screen's skip action. It may record an analytics event, then posts a
 * SearchEvent on the shared bus and finishes the activity it was built with.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.SearchEvent;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.HashMap;

/**
 * Skip-login text: logs L061 only when opened with a non-empty KEY_FROM, then signals and exits.
 */
final class AuthLoginSkipListener implements View.OnClickListener {
    private AuthLoginActivity activity;

    AuthLoginSkipListener(AuthLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A missing or empty KEY_FROM extra skips tracking, and the event is sent with an empty
        // parameter map.
        if (!TextUtils.isEmpty(this.activity.getIntent().getStringExtra("KEY_FROM"))) {
            HashMap<String, String> map = new HashMap<>();
            AccountUtils.trackEvent("L061", AccountUtils.getCurrentPage(), null, map);
        }

        // The SearchEvent is posted before finish so subscribers hear of the close.
        EventBusHolder.getBus().post(new SearchEvent());
        this.activity.finish();
    }
}
