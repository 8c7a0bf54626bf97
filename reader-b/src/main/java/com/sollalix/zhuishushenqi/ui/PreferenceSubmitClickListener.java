/*
 * Click handler that starts a new preference-loading task of the host activity with an empty
 * argument array.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class PreferenceSubmitClickListener implements View.OnClickListener {

    /** 宿主 Activity */
    private UserPreferenceActivity activity;

    PreferenceSubmitClickListener(UserPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.new PreferenceLoadTask().startTask(new String[0]);
    }
}
