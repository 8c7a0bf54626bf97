/*
 * Dismisses the end-page popup, then finishes activities on the stack until HomeActivity is
 * reached.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class HomeNavigateClickListener implements View.OnClickListener {
    private ReaderSlideEndPageActivity activity;
    
    HomeNavigateClickListener(ReaderSlideEndPageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.popupWindow.dismiss();
        // The popup is closed before the stack is unwound, while its activity is still running.
        ActivityStackManager.getInstance().finishActivitiesUntil(HomeActivity.class);
    }
}
