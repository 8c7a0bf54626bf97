/*
 * Click handler that starts the host activity's book-loading task with two arguments: the stored
 * preference string and the user's sex.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class PreferenceBookSubmitClickListener implements View.OnClickListener {

    /** 宿主 Activity */
    private UserPreferenceBookActivity activity;

    PreferenceBookSubmitClickListener(UserPreferenceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Without a user attribute, the gender argument is an empty string rather than null.
        String gender = activity.userAttribute != null ? activity.userAttribute.getSex() : "";
        activity.new BookLoadTask().startTask(new String[]{activity.preferenceString, gender});
    }
}
