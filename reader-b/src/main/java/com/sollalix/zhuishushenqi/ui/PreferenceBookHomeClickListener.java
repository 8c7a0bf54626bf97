/*
 * Click handler that shows a progress dialog, opens the home activity asking for tab index 1, and
 * then closes the preference-book screen.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.home.HomeActivity;

final class PreferenceBookHomeClickListener implements View.OnClickListener {

    /** 宿主 Activity */
    private UserPreferenceBookActivity activity;

    PreferenceBookHomeClickListener(UserPreferenceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showProgressDialog();
        Intent intent = HomeActivity.createIntent(this.activity);
        intent.putExtra("home_tab_index", 1);
        this.activity.startActivity(intent);
        // Finishing after startActivity takes this screen off the back stack, so pressing back
        // from home does not return here.
        this.activity.finish();
    }
}
