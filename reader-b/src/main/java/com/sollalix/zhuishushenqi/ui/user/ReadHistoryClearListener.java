/*
 * Handles the clear action on the read history screen: it logs the tap through EventTracker and
 * UserManager.trackEvent, then hands the wipe to ReadHistoryActivity.clearHistory.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.util.HashMap;

/**
 * Clears all read history after logging the click to both trackers.
 */
final class ReadHistoryClearListener implements BaseActivity.TextActionListener {
    private ReadHistoryActivity activity;

    ReadHistoryClearListener(ReadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        EventTracker.logClick(this.activity, "清空阅读历史点击数");
        // The map stays empty, so only the event code and the user id describe this event.
        HashMap<String, String> eventPage = new HashMap<>();
        UserManager.trackEvent("751", UserManager.getUserId(), null, eventPage);
        ReadHistoryActivity.clearHistory(this.activity);
    }
}
