/*
 * Singleton that shows one promotional activity entry as a banner on the reader page and another
 * on the purchase view, and also labels a pay button. showViewOnReader and loadReadMarketOnBuy
 * read the entry from ReadMarketHolder. They start an asynchronous cover load only when the entry
 * changed or its bitmap is missing, and the load callbacks then fill the views through
 * updateReadMarketView or updateBuyView. currentBean, both bitmaps and the purchase view are
 * shared with the listeners and callbacks, which close the entry or hide views. reset clears this
 * state.
 */
package com.sollalix.zhuishushenqi.ui.readmarket;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.readmarket.ReadMarketBean.ActivityBean;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.reader.txtreader.image.GlideImageLoader;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerCondition;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.AppLog;
import com.peltario.txtreader.lib.view.TxtReaderView;

import java.util.HashMap;

public final class ReadMarketManager {
    private static final ReadMarketManager INSTANCE = new ReadMarketManager();
    private static final String LOG_TAG = "ReadMarketManager";
    /**
     * Entry last chosen by either banner path. isSameActivity compares against it to decide
     * whether a cached cover can be reused.
     */
    ActivityBean currentBean;
    View buyView;
    /**
     * Purchase-view cover from getCover2, set by ReadMarketBuyCoverCallback. Null forces a new
     * load.
     */
    Bitmap cover2Bitmap;
    /**
     * Reader-page cover from getCover, set by ReadMarketCoverCallback. Null forces a new load.
     */
    Bitmap coverBitmap;
    private boolean isActive = false;
    /**
     * True while showViewOnReader has a show or load in progress. Further calls return early until
     * a callback or the synchronous path clears it.
     */
    boolean isRunning = false;
    private View readMarketView;
    private TxtReaderView txtReaderView;

    public static ReadMarketManager getInstance() {
        return INSTANCE;
    }

    /**
     * True only when both entries exist and their ids match under TextUtils.equals, so two null
     * ids also count as the same entry.
     */
    private boolean isSameActivity(ActivityBean activityBean) {
        if (activityBean == null) {
            return false;
        }
        return this.currentBean == null ? false : TextUtils.equals(activityBean.get_id(), this.currentBean.get_id());
    }

    // Keys are "param1", "param2", ... in argument order
    static HashMap<String, String> buildParamMap(String... params) {
        HashMap<String, String> map = new HashMap();
        // Example: ("b1", "1", "a9") gives {param1=b1, param2=1, param3=a9}. Null or empty input
        // gives an empty map, and null elements are stored as null values.
        if (params != null && params.length > 0) {
            int i = 0;
            for (String param : params) {
                int nextIndex = i + 1;
                map.put("param" + (i + 1), param);
                i = nextIndex;
            }
        }
        return map;
    }

    /**
     * Logs the event code with the current user id and the parameter map through AccountUtils.
     */
    static void trackEvent(Context context, String eventCode, HashMap<String, String> paramMap) {
        AccountUtils.logEvent(eventCode, AccountUtils.getUserId(), null, paramMap);
    }

    /**
     * Drops the view references, entry and bitmaps so the next show or load starts a fresh cover
     * load. It also clears isRunning so a load left unfinished cannot block later calls.
     */
    public final void reset() {
        this.isActive = false;
        this.isRunning = false;
        this.txtReaderView = null;
        this.readMarketView = null;
        this.buyView = null;
        this.currentBean = null;
        this.cover2Bitmap = null;
        this.coverBitmap = null;
    }

    /**
     * Acts only when the banner is not already gone (8 is View.GONE). The reader view is then
     * asked to redraw the current page without the banner.
     */
    public final void hideReadMarketView() {
        if (this.readMarketView != null && this.readMarketView.getVisibility() != 8) {
            this.readMarketView.setVisibility(8);
            if (this.txtReaderView != null) {
                this.txtReaderView.updataCurrentPage();
            }
        }
    }

    public final void showViewOnReader(Activity activity, TxtReaderView txtReaderView, View readMarketView) {
        // Both views are stored before the null check, so later hideReadMarketView calls use
        // whatever was passed here.
        this.readMarketView = readMarketView;
        this.txtReaderView = txtReaderView;
        if (isViewAvailable(readMarketView)) {
            ActivityBean activityBean = ReadMarketHolder.getInstance().getActivityBean();
            // A missing or closed entry hides the banner and leaves isRunning untouched.
            if (activityBean == null || activityBean.hasClose()) {
                hideReadMarketView();
            } else if (this.isRunning) {
                AppLog.info(LOG_TAG, "showViewOnReader [isRunning is TRUE]");
            } else {
                this.isRunning = true;
                // The cached cover is reused only for the same entry id with a bitmap present.
                // Otherwise the old bitmap is dropped and an asynchronous load starts, and
                // isRunning stays true until ReadMarketCoverCallback finishes.
                if (!isSameActivity(activityBean) || this.coverBitmap == null) {
                    this.coverBitmap = null;
                    this.currentBean = activityBean;
                    String imageUrl = FloatLayerCondition.toAbsoluteUrl(activityBean.getCover());
                    // With no cover URL nothing can be shown and no callback will run, so
                    // isRunning must be cleared here or every later call would return early.
                    if (TextUtils.isEmpty(imageUrl)) {
                        hideReadMarketView();
                        this.isRunning = false;
                        return;
                    }
                    GlideImageLoader.loadBitmap(imageUrl, new ReadMarketCoverCallback(this, readMarketView, activity));
                    return;
                }
                // Cached path: the view is filled at once and the guard is released at once.
                this.currentBean = activityBean;
                updateReadMarketView(activity, readMarketView);
                this.isRunning = false;
            }
        } else {
            AppLog.info(LOG_TAG, "showViewOnReader [readMarketView is NULL]");
        }
    }

    final void updateReadMarketView(Activity activity, View readMarketView) {
        // Called both directly and from the cover callback, and relies on currentBean having been
        // set by showViewOnReader first.
        if (!isViewAvailable(readMarketView) || this.currentBean == null) {
            AppLog.info(LOG_TAG, "updateReadMarketViewEvent[readMarketView is NULL]");
            return;
        }
        ImageView introView = (ImageView) readMarketView.findViewById(R.id.iv_readmarket_intro);
        if (isViewAvailable(introView)) {
            introView.setImageBitmap(this.coverBitmap);
            ActivityBean activityBean = this.currentBean;
            introView.setOnClickListener(new ReadMarketIntroClickListener(this, activity, activityBean));
            // Logs "372" each time the banner is filled, with the book id as param1 and the entry
            // id as param2.
            trackEvent(activity, "372", buildParamMap(new String[]{ChapterManager.getInstance().getBookId(), activityBean.get_id()}));
            View closeView = readMarketView.findViewById(R.id.iv_readmarket_close);
            // The close button is shown and wired only when the entry's isAdShowConfig is true;
            // otherwise it is set to GONE.
            if (!activityBean.isAdShowConfig() || closeView == null) {
                AdvertHelper.setVisibility(closeView, 8);
            } else {
                AdvertHelper.setVisibility(closeView, 0);
                closeView.setOnClickListener(new ReadMarketCloseClickListener(this, activityBean, activity));
            }
            // 0 is View.VISIBLE. Visibility is changed only when the banner is not already
            // visible.
            if (!(readMarketView == null || readMarketView.getVisibility() == 0)) {
                readMarketView.setVisibility(0);
                return;
            }
            return;
        }
        AppLog.info(LOG_TAG, "updateReadMarketViewEvent[introImageView is NULL]");
    }

    /**
     * Uses currentBean once a banner has picked an entry, and the holder's entry otherwise.
     * Returns true only when the button received the entry's pay label and click listener. A label
     * longer than six characters, for example one of seven, switches to the text_size_15
     * dimension, given in pixels because unit 0 is TypedValue.COMPLEX_UNIT_PX.
     */
    public final boolean updateConfirmButton(Activity activity, Button payButton) {
        if (!isViewAvailable(payButton)) {
            AppLog.info(LOG_TAG, "updateConfirmButton[confirmButton is NULL]");
            return false;
        }
        ActivityBean activityBean;
        if (this.currentBean != null) {
            activityBean = this.currentBean;
        } else {
            activityBean = ReadMarketHolder.getInstance().getActivityBean();
        }
        if (activityBean != null) {
            String content = activityBean.getPayButtonConfig();
            if (!TextUtils.isEmpty(content)) {
                payButton.setText(content);
                payButton.setOnClickListener(new ReadMarketPayClickListener(this, activity, activityBean));
                if (content.length() > 6) {
                    payButton.setTextSize(0, activity.getResources().getDimensionPixelSize(R.dimen.text_size_15));
                }
                return true;
            }
        }
        return false;
    }

    public final void loadReadMarketOnBuy(Activity activity, View readMarketView) {
        if (!isViewAvailable(readMarketView)) {
            AppLog.info(LOG_TAG, "loadReadMarketOnBuy[readMarketView is NULL]");
            return;
        }
        ActivityBean activityBean = ReadMarketHolder.getInstance().getActivityBean();
        // buyView is not yet replaced at this point, so a closed or missing entry hides the view
        // stored by an earlier call.
        if (activityBean == null || activityBean.hasClose()) {
            hideBuyView();
            return;
        }
        this.buyView = readMarketView;
        // Same caching rule as the reader banner, but keyed on cover2Bitmap. With an empty cover2
        // URL no load starts and the view is left as it was.
        if (!isSameActivity(activityBean) || this.cover2Bitmap == null) {
            this.currentBean = activityBean;
            this.cover2Bitmap = null;
            String imageUrl = FloatLayerCondition.toAbsoluteUrl(activityBean.getCover2());
            if (!TextUtils.isEmpty(imageUrl)) {
                GlideImageLoader.loadBitmap(imageUrl, new ReadMarketBuyCoverCallback(this, activity));
            }
        } else {
            updateBuyView(activity);
        }
    }

    public final void hideBuyView() {
        AdvertHelper.setVisibility(this.buyView, 8);
    }

    public final void updateBuyView(Activity activity) {
        // The purchase banner is hidden unless there is a bitmap, an open entry and a view to
        // fill.
        if (this.cover2Bitmap == null || this.currentBean == null || this.currentBean.hasClose() || !isViewAvailable(this.buyView)) {
            hideBuyView();
            return;
        }
        ActivityBean activityBean = this.currentBean;
        ImageView introImageView = (ImageView) this.buyView.findViewById(R.id.iv_readmarket_intro);
        if (isViewAvailable(introImageView)) {
            // The banner becomes visible only when it contains the intro image. The image is then
            // filled and event "381" is logged with the book id and entry id.
            AdvertHelper.setVisibility(this.buyView, 0);
            introImageView.setImageBitmap(this.cover2Bitmap);
            introImageView.setOnClickListener(new ReadMarketBuyClickListener(this, activity, activityBean));
            trackEvent(activity, "381", buildParamMap(new String[]{ChapterManager.getInstance().getBookId(), activityBean.get_id()}));
        }
        ImageView closeImageView = (ImageView) this.buyView.findViewById(R.id.iv_readmarket_close);
        // As on the reader page, the close button appears only when isAdShowConfig is true.
        if (!this.currentBean.isAdShowConfig() || closeImageView == null) {
            AdvertHelper.setVisibility(closeImageView, 8);
        } else {
            AdvertHelper.setVisibility(closeImageView, 0);
            closeImageView.setOnClickListener(new ReadMarketBuyCloseListener(this, activityBean, activity));
        }
        View emptyView = this.buyView.findViewById(R.id.iv_empty);
        if (isViewAvailable(emptyView)) {
            try {
                // The filler view follows the stored night_mode flag: dark "#0F0F0F" at night, and
                // otherwise -1, which is opaque white. Any failure is printed and the background
                // is left as it was.
                if (AdvertHelper.getBoolean(activity, "night_mode", false)) {
                    emptyView.setBackgroundColor(Color.parseColor("#0F0F0F"));
                } else {
                    emptyView.setBackgroundColor(-1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A plain null check, used for every view and image test in this class.
     */
    private static boolean isViewAvailable(View view) {
        return view != null;
    }
}
