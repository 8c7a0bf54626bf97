/*
 * Keeps one lazily created object that schedules activity popups on the main thread.
 * showForActivity and showForFragment set currentActivity and repost showRunnable, removing any
 * pending copy first so at most one run is queued. ShowPopupTask then reads and writes
 * currentActivity, popupDocs, currentDoc and displayer on this object. For a non-null activity,
 * showForActivity only passes once rememberActivityName has stored a matching class name. reset
 * clears the chosen doc and cached bitmap, cancels both pending runnables and dismisses any popup.
 * The click and close callbacks store the current time under a key built from the popup title.
 */
package com.sollalix.zhuishushenqi.ui.activitypopup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.activitypopup.ActivityPopupBean;
import com.sollalix.zhuishushenqi.util.TimeUtils;

import java.util.List;

/**
 * Passed as the listener to ActivityPopupDisplayer, so the shown, click and close callbacks below
 * come back here.
 */
public class ActivityPopupManager implements ActivityPopupDisplayer.PopupEventListener {
    private static ActivityPopupManager instance;
    private static final String TAG = ActivityPopupManager.class.getSimpleName();
    /** 记录允许展示弹窗的页面类名 */
    private String activityClassName;

    Activity currentActivity;
    /** 缓存的弹窗数据 */
    List<ActivityPopupBean.ActivityDocBean> popupDocs;
    /** 已经确定即将展示弹窗 */
    ActivityPopupBean.ActivityDocBean currentDoc;
    private Handler handler;
    /** 展示 */
    ActivityPopupDisplayer displayer;
    private Runnable showRunnable;
    private Runnable postEventRunnable;
    private Bitmap cachedBitmap;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static ActivityPopupManager getInstance() {
        if (null == instance) instance = new ActivityPopupManager();
        return instance;
    }

    private ActivityPopupManager() {
        // Bound to the main looper, so both tasks run on the UI thread whichever thread calls the
        // show methods.
        this.handler = new Handler(Looper.getMainLooper());
        this.showRunnable = new ShowPopupTask(this);
        this.postEventRunnable = new PopupEventTask(this);
    }

    public final void rememberActivityName(Activity activity) {
        if (activity != null) {
            // 记录允许展示弹窗的页面类名
            this.activityClassName = activity.getClass().getName();
        }
    }

    public final void showForFragment(Fragment fragment) {
        if (fragment != null) {
            if (!ActivityPopupCondition.isSupportedActivity(fragment.getActivity())) {
                return;
            }
            currentActivity = fragment.getActivity();
            if (handler != null) {
                // 重新规划展示计划
                handler.removeCallbacks(showRunnable);
                handler.post(showRunnable);
            }
        }
    }

    public final void showForActivity(Activity activity) {
        // If no name was stored, TextUtils.equals(null, name) is false, so every non-null activity
        // returns here.
        if (activity != null && !TextUtils.equals(activityClassName, activity.getClass().getName())) {
            // 不是记录的页面, 跳过
            return;
        }
        // Reposting only when the activity differs means repeated calls for the same activity keep
        // the already scheduled run.
        if (activity != currentActivity && ActivityPopupCondition.isSupportedActivity(activity)) {
            // 跳转了新页面
            currentActivity = activity;
            if (handler != null) {
                // 重新规划展示计划
                handler.removeCallbacks(showRunnable);
                handler.post(showRunnable);
            }
        }
    }

    public final void reset() {
        currentDoc = null;
        cachedBitmap = null;
        if (handler != null) {
            handler.removeCallbacks(showRunnable);
            handler.removeCallbacks(postEventRunnable);
        }
        if (displayer != null) {
            displayer.dismissPopup();
        }
    }

    @Override
    public final void onPopupShown(String title) {

        ZSReaderSDK.getInstance();
    }

    @Override
    public final void onPopupClick(String title) {

        ZSReaderSDK.getInstance();
        // Same key as onPopupClose: for title "X" the key is "ACTIVITY_POPUP_SHOW_LAST_TIME" +
        // "X", so a click or a close both overwrite one stored time.
        String str = String.valueOf(TimeUtils.currentTime());
        ActivityPopupSettings.getInstance().putValue("ACTIVITY_POPUP_SHOW_LAST_TIME" + title, str);
    }

    @Override public final void onPopupClose(String title) {

        ZSReaderSDK.getInstance();
        String str = String.valueOf(TimeUtils.currentTime());
        ActivityPopupSettings.getInstance().putValue("ACTIVITY_POPUP_SHOW_LAST_TIME" + title, str);
    }

    static boolean isActivityAlive(Activity activity) {
        // Activity.isDestroyed exists only from API level 17 on.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        return true;
    }
}
