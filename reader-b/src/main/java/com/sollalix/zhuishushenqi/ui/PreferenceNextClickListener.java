/*
 * Click handler for moving from tag selection to book selection. If at least one tag is selected,
 * it logs and saves the choices, clears the first-in-store marker, opens the book screen with the
 * selected names and finishes; otherwise it only shows a toast.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class PreferenceNextClickListener implements View.OnClickListener {

    /** 宿主 Activity */
    private UserPreferenceActivity activity;

    PreferenceNextClickListener(UserPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The adapter and its selected list must both exist and the list must be non-empty; if any
        // check fails, the click only produces the toast.
        if (activity.tagAdapter != null && activity.tagAdapter.getSelectedTags() != null && activity.tagAdapter.getSelectedTags().size() > 0) {
            activity.logSelectedTags(activity.tagAdapter.getSelectedTags());
            activity.saveLikeCate();
            activity.removeIsFirstInStore();

            //goto 选择书籍页
            Intent intent = new Intent(activity, UserPreferenceBookActivity.class);
            intent.putExtra("preference_str", activity.selectedNames);
            activity.startActivity(intent);

            activity.finish();

        } else {
            ActivityStackManager.showToast(activity, "\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u9605\u8bfb\u504f\u597d");
        }
    }
}
