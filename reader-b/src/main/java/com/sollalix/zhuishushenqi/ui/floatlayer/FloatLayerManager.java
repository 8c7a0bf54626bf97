/*
 * Singleton that decides when to show the home float layer. schedule posts this object to the main
 * thread after 50 ms, and run picks the first cached activity bean matching the current activity
 * and starts loading its cover. The image callback then shows it through a FloatLayerController
 * that is created lazily. The chosen bean is kept in currentBean, which the show, click and close
 * callbacks check by id before logging events or redirecting. cancel removes pending posts and
 * hides the layer.
 */
package com.sollalix.zhuishushenqi.ui.floatlayer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.floatlayer.FloatLayerBean;
import com.sollalix.zhuishushenqi.reader.txtreader.image.GlideImageLoader;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.AppLog;
import com.sollalix.zhuishushenqi.util.DateUtil;

import java.util.HashMap;
import java.util.List;

public class FloatLayerManager implements FloatLayerController.FloatLayerListener, Runnable {

    static final String TAG = "FloatLayerManager";

    /**
     * Created lazily on first use. The handler is bound to the main looper, so run and the posted
     * event task execute on the UI thread.
     */
    private static FloatLayerManager instance;
    private Handler handler;
    private List<FloatLayerBean.ActivityBean> activities;
    FloatLayerBean.ActivityBean currentBean;
    Bitmap coverBitmap;

    Activity activity;
    FloatLayerController listener;

    private Runnable postEventRunnable = new PostEventRunnable(this);

    public static FloatLayerManager getInstance() {
        if (instance == null) {
            instance = new FloatLayerManager();
        }
        return instance;
    }

    private FloatLayerManager() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Re-runs the match for the activity, which also replaces currentBean. It returns the bean
     * only if the bean's page equals pageId, and otherwise returns null while currentBean still
     * holds the match.
     */
    public final FloatLayerBean.ActivityBean getBeanForPage(
            Activity activity, String pageId) {

        currentBean = findBean(activity);
        return currentBean != null && TextUtils.equals(pageId, currentBean.getFloatLayerPage()) ? currentBean : null;
    }

    public final void schedule(Activity activity) {
        this.activity = activity;
        if (this.activity != null && handler != null) {
            // run executes about 50 ms later, and calling schedule again before then queues a
            // second run.
            handler.postDelayed(this, 50L);
        }
    }

    public final void cancel() {
        if (handler != null) {
            // Both this task and the event-posting task are removed, so neither queued task runs
            // after cancel.
            handler.removeCallbacks(this);
            handler.removeCallbacks(postEventRunnable);
        }
        hideFloatLayer();
    }

    @Override
    public final void onFloatLayerShow(String floatLayerId) {
        AppLog.info(TAG, "onFloatLayerShow floatLayerId:" + floatLayerId);
        // Events are logged only when the reported id matches the current bean, so callbacks for a
        // layer whose bean has since changed are ignored.
        if (currentBean != null && TextUtils.equals(currentBean.get_id(), floatLayerId)) {
            ZSReaderSDK.getInstance();
            currentBean.getFloatLayerPage();
            HashMap<String, String> params = new HashMap<>();
            params.put("param1", "1");//活动分类：1 首页浮层
            params.put("param2", buildPageParam(currentBean));//来源页面
            params.put("param3", currentBean.getRedirectTitle());//活动名称
            ZSReaderSDK.getInstance();
            AccountUtils.logEvent("1034", AccountUtils.getTrackingInfo(), null, params);
        }
    }

    @Override
    public final void onFloatLayerClick(String floatLayerId) {
        AppLog.info(TAG, "onFloatLayerClick floatLayerId:" + floatLayerId);
        if (currentBean != null && TextUtils.equals(floatLayerId, currentBean.get_id())) {
            // The redirect uses the activity saved by schedule and happens before the click event
            // is logged.
            RedirectTypeHandler.redirectFromBean(activity, currentBean);

            ZSReaderSDK.getInstance();
            currentBean.getFloatLayerPage();
            HashMap<String, String> params = new HashMap<>();
            params.put("param1", "1");//活动分类：1 首页浮层
            params.put("param2", buildPageParam(currentBean));//来源页面
            params.put("param3", currentBean.getRedirectTitle());//活动名称
            params.put("param4", "1");//是否点击跳转：1-用户看到浮层之后点击跳转,0-用户看到浮层后，没有点击
            ZSReaderSDK.getInstance();
            AccountUtils.logEvent("10341", AccountUtils.getTrackingInfo(), null, params);
        }
    }

    @Override
    public final void onFloatLayerClose(String floatLayerId) {
        AppLog.info(TAG, "onFloatLayerClose floatLayerId:" + floatLayerId);
        if (currentBean != null && TextUtils.equals(currentBean.get_id(), floatLayerId)) {
            // The time is stored under the fixed prefix followed by the layer id, so each activity
            // keeps its own value.
            FloatLayerSettings.getInstance().putValue("LAST_FLOATLAYER_SHOW_TIME" + floatLayerId, String.valueOf(DateUtil.now()));
            ZSReaderSDK.getInstance();
            currentBean.getFloatLayerPage();
            HashMap<String, String> params = new HashMap<>();
            params.put("param1", "1");//活动分类：1 首页浮层
            params.put("param2", buildPageParam(currentBean));//来源页面
            params.put("param3", currentBean.getRedirectTitle());//活动名称
            params.put("param4", "0");//是否点击跳转：1-用户看到浮层之后点击跳转,0-用户看到浮层后，没有点击
            ZSReaderSDK.getInstance();
            AccountUtils.logEvent("10341", AccountUtils.getTrackingInfo(), null, params);
        }
        // Cleared whether or not the id matched, so later callbacks log nothing until run picks a
        // bean again.
        currentBean = null;
    }

    public final void clearCurrent() {
        currentBean = null;
    }

    private FloatLayerBean.ActivityBean findBean(Activity activity) {
        if (activity == null) {
            return null;
        }

        // The cached list is read once and reused, but if the cache yields null it is read again
        // on the next call.
        if (activities == null) {
            FloatLayerSettings.getInstance();
            activities = FloatLayerSettings.getCachedActivities();
        }
        // When no list is available, currentBean is left as it was and returned unchanged.
        if (activities != null) {
            currentBean = FloatLayerCondition.findFirstMatch(activity, activities);
        }
        return currentBean;
    }

    final void hideFloatLayer() {
        if (listener != null && listener.isShowing()) {
            listener.dismiss();
        }
    }

    private static String buildPageParam(FloatLayerBean.ActivityBean activityBean) {
        return FloatLayerCondition.getEventSourceByPage(activityBean.getFloatLayerPage());
    }

    @Override
    public void run() {
        currentBean = findBean(activity);
        if (currentBean != null && activity != null) {
            String imageFullUrl = FloatLayerCondition.toAbsoluteUrl(currentBean.getCover());
            if (!TextUtils.isEmpty(imageFullUrl)) {
                GlideImageLoader.loadBitmap(imageFullUrl, new ImageDownloadCallback(this, imageFullUrl));
            }

        }
    }
}
