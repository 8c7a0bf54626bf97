/*
 * Click handler on the preference screen that clears the first-in-store marker, opens the home
 * activity asking for tab index 1, and finishes the preference screen.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.home.HomeActivity;

final class PreferenceHomeClickListener implements View.OnClickListener {

    /** 宿主 Activity */
    private UserPreferenceActivity activity;

    PreferenceHomeClickListener(UserPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.removeIsFirstInStore();
        Intent intent = HomeActivity.createIntent(activity);
        intent.putExtra("home_tab_index", 1);
        activity.startActivity(intent);
        // Finishing keeps this screen off the back stack.
        activity.finish();
    }
}
