/*
 * Places a 60dp ad slot at the bottom of the reader's layout and keeps it hidden, and shows a
 * once-per-chapter toast saying that ads were waived. show must run first: getActivity is null
 * until show sets activityRef, and until then checkRemoveAdToast and onPageEvent do nothing.
 * release detaches the slot and forgets the activity along with the instance.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.ad.third;

import com.sollalix.zhuishushenqi.reader.txtreader.ad.ReaderAdCallback;

import android.app.Activity;
import android.app.DownloadManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.AdvertClickEvent;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.EventTracker;

import java.lang.ref.WeakReference;

/**
 * Process-wide singleton created lazily; getInstance is not synchronized, so it is meant for the
 * main thread.
 */
public final class ThirdAdManager {
    private static ThirdAdManager instance;
    private DownloadManager downloadManager;
    /**
     * Weak, so getActivity can turn null at any time once the activity is gone.
     */
    private WeakReference<Activity> activityRef;
    private View adView;
    private ReaderAdCallback callback;
    /**
     * Pixel height of the slot, taken from dp_60 each time show runs.
     */
    private int adHeight;
    private int pageType;
    private boolean forceShow;

    public static ThirdAdManager getInstance() {
        if (instance == null) {
            instance = new ThirdAdManager();
        }
        return instance;
    }

    /**
     * Detaches the ad view and drops the instance, so the next getInstance builds a new one with
     * empty state.
     */
    public static void release() {
        if (instance != null) {
            instance.clearCallback();
            removeFromParent(instance.adView);
            instance.adView = null;
        }
        instance = null;
    }

    /**
     * Holds the activity weakly, so the manager does not keep a finished activity alive.
     */
    public final void show(Activity activity, ViewGroup adViewParent) {
        this.activityRef = new WeakReference<>(activity);
        this.downloadManager = (DownloadManager) activity.getSystemService("download");
        this.adHeight = activity.getResources().getDimensionPixelSize(R.dimen.dp_60);
        // Any earlier ad view is detached first so repeated calls never leave two ad views in a
        // layout.
        if (this.adView != null) {
            removeFromParent(this.adView);
            this.adView = null;
        }
        // Inflated without a parent, so the layout root's own size attributes are ignored and the
        // params below decide the size.
        this.adView = activity.getLayoutInflater().inflate(R.layout.reader_page_ad, null);
        // -1 is MATCH_PARENT, and the height is the 60dp slot in pixels.
        RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(-1, this.adHeight);
        // Rule 12 is ALIGN_PARENT_BOTTOM: full width, 60dp high, 40dp above the bottom of a
        // RelativeLayout parent.
        adViewParams.addRule(12);
        adViewParams.bottomMargin = AdvertHelper.dp2px(activity, 40.0f);
        adViewParent.addView(this.adView, adViewParams);
        // Starts hidden; showing it is left to other callers.
        this.adView.setVisibility(View.GONE);
    }

    /**
     * The ad view is always hidden here. The toast shows at most once per chapter name, only when
     * forced, not page type 9, logged in, the switch is on, no monthly account is active, and the
     * user is not VIP.
     */
    public final void checkRemoveAdToast(String chapterName, int pageType, boolean forceShow) {
        // Stored even when the activity is gone and nothing else happens.
        this.pageType = pageType;
        this.forceShow = forceShow;
        Activity activity = getActivity();
        if (activity != null) {
            hideAdView();
            if (forceShow) {
                // A null chapterName produces a key ending in "null", which every unnamed chapter
                // shares.
                String removeAdToastKey = "remove_ad_toast_showed" + chapterName;
                boolean canShow = false;
                if (!AdvertHelper.getBoolean(activity, removeAdToastKey, false)) {
                    // For example: page type 3, logged in, switch on, no monthly account and not
                    // VIP shows the toast once. The same chapter again finds the flag set and
                    // shows nothing, and page type 9 never shows it.
                    if (this.pageType != 9 && AccountUtils.isLoggedIn(activity) && EventTracker.isSwitchEnabled(activity, "switch_ad_read_page")) {
                        ChapterManager.getInstance();
                        if (!ChapterManager.isMonthlyAccountActive()) {
                            canShow = true;
                        }
                    }
                    if (canShow && !AccountUtils.isVip(activity)) {
                        ActivityStackManager.showToast(activity, "已为您自动免除广告");
                        // The flag key includes the chapter name, so each chapter gets its own
                        // one-time toast.
                        AdvertHelper.putBoolean(activity, "remove_ad_toast_showed" + chapterName, true);
                    }
                }
            }
        }
    }

    public final void onPageEvent(AdvertClickEvent event) {
        if (getActivity() != null && event != null) {
            "page".equals(event.getSource());
        }
    }

    public final void hide() {
        hideAdView();
    }

    private void clearCallback() {
        if (this.callback != null) {
            this.callback = null;
        }
    }

    private static void removeFromParent(View removed) {
        // A view with no parent is left alone; a failed removal is only logged.
        if (!(removed == null || removed.getParent() == null)) {
            // A parent that is not a ViewGroup fails the cast, and that failure lands in the
            // catch.
            try {
                ((ViewGroup) removed.getParent()).removeView(removed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void hideAdView() {
        // Only a view that is not already gone is touched, so repeated hides do no extra work.
        if (this.adView != null && this.adView.getVisibility() != View.GONE) {
            this.adView.clearAnimation();
            this.adView.setVisibility(View.GONE);
        }
    }

    private Activity getActivity() {
        // Null before show has run, or after the activity has been collected.
        return this.activityRef != null ? this.activityRef.get() : null;
    }
}
