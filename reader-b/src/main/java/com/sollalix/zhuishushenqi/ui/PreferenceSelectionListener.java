/*
 * Reacts to tag selection changes on the preference screen. It switches the start-read button's
 * background between the chosen and empty looks, and shows a toast about the maximum once the
 * selection sits at the host's limit.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.UserPreferenceTagBean;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.ArrayList;

final class PreferenceSelectionListener implements UserPreferenceTagRecyclerAdapter.OnTagsChangedListener {

    /** 宿主 Activity */
    private UserPreferenceActivity activity;

    PreferenceSelectionListener(UserPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBooksChanged(ArrayList<UserPreferenceTagBean> books) {
        if (books.size() > 0) {
            activity.startReadButton.setBackgroundResource(R.drawable.tel_login_bg_red_100);
        } else {
            activity.startReadButton.setBackgroundResource(R.drawable.tel_login_bg_red_24);
        }
        // At the limit, a true initialized flag is only cleared and a false flag shows the toast;
        // any other count resets the flag to true. With a limit of 3, going from 2 to 3 only
        // clears the flag, and another notification while still at 3 shows the toast.
        if (books.size() == activity.maxSelect) {
            if (!activity.initialized)
                ActivityStackManager.showToast(activity, "\u6700\u591a\u9009\u62e9" + activity.maxSelect + "\u4e2a");
            else
                activity.initialized = false;
        } else
            activity.initialized = true;
    }
}
