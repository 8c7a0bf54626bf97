/*
 * Main-thread task that picks and shows a popup for the manager's current activity. It proceeds
 * only when the user is logged in and the activity is alive and supported. It loads popupDocs from
 * the cache, stores the match in currentDoc, lazily creates one displayer and asks it to show the
 * doc.
 */
package com.sollalix.zhuishushenqi.ui.activitypopup;

import com.sollalix.zhuishushenqi.model.activitypopup.ActivityPopupBean;
import com.sollalix.zhuishushenqi.util.AccountUtils;

final class ShowPopupTask implements Runnable {
    private ActivityPopupManager manager;

    ShowPopupTask(ActivityPopupManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (AccountUtils.isLoggedIn() && manager.isActivityAlive(manager.currentActivity) && ActivityPopupCondition.isSupportedActivity(manager.currentActivity)) {
            // The cache is read only while popupDocs is null; a null result leaves it null, so the
            // next run reads it again.
            if (manager.popupDocs == null) {
                // 从本地缓存加载弹窗数据
                ActivityPopupSettings.getInstance();
                manager.popupDocs = ActivityPopupSettings.loadCachedPopups();
            }
            if (manager.popupDocs == null) {
                return;
            }
            // 如果有符合条件的弹窗, 展示给用户
            manager.currentDoc = ActivityPopupCondition.findMatchingPopup(manager.currentActivity, manager.popupDocs);
            // Liveness is checked again after matching, since the activity may have finished
            // meanwhile.
            if (manager.isActivityAlive(manager.currentActivity)) {
                if (manager.currentDoc == null) {
                    return;
                }
                if ((manager.displayer == null) && (manager.currentActivity != null)) {
                    // Built with the application context and kept on the manager, so one displayer
                    // is reused across activities while the activity itself is passed to each
                    // show.
                    manager.displayer = new ActivityPopupDisplayer(manager.currentActivity.getApplicationContext(), manager);
                }
                if (manager.displayer != null) {
                    ActivityPopupBean.ActivityDocBean doc = manager.currentDoc;
                    manager.displayer.show(manager.currentActivity, doc, null);
                    return;
                }
            }
        }
    }
}
