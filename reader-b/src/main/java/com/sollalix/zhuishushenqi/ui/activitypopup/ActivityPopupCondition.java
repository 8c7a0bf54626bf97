/*
 * Picks the activity popup to show on the current screen and builds the dialog that hosts it.
 * findMatchingPopup keeps only docs whose date window and page both match, sorts the survivors
 * with ActivityDocComparator and returns the first one. isSupportedActivity limits popups to a
 * fixed set of activity classes. The instance side wraps an RpcClient and creates dynamic proxies
 * whose calls go through RpcInvocationHandler.
 */
package com.sollalix.zhuishushenqi.ui.activitypopup;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.mrpc.core.RpcCallHandler;
import com.alipay.android.phone.mrpc.core.RpcClient;
import com.alipay.android.phone.mrpc.core.RpcInvocationHandler;
import com.sollalix.zhuishushenqi.model.activitypopup.ActivityPopupBean;
import com.sollalix.zhuishushenqi.ui.MonthlyPaymentActivity;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerCondition;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.user.H5ActionbarWebViewActivity;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.ui.user.PayAccountActivity;
import com.sollalix.zhuishushenqi.ui.user.UserInfoActivity;
import com.sollalix.zhuishushenqi.util.DateUtil;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityPopupCondition {
    private RpcClient client;
    private RpcCallHandler handler;

    /**
     * The handler is built around this instance and shared by every proxy that createProxy
     * returns.
     */
    public ActivityPopupCondition(RpcClient client) {
        this.client = client;
        this.handler = new RpcCallHandler(this);
    }

    /**
     * Each constant is one test a doc must pass, and findMatchingPopup requires both date and
     * page.
     */
    public static enum ConditionItem {
        date {
            @Override
            public final boolean matchCondition(Activity activity, ActivityPopupBean.ActivityDocBean doc) {
                long now = System.currentTimeMillis();
                try {
                    long startTime = DateUtil.parseDate(doc.getStartTime()).getTime();
                    long endTime = DateUtil.parseDate(doc.getEndTime()).getTime();
                    // Both ends of the window are inclusive. If either date fails to parse, the
                    // catch below makes the doc fail the test.
                    if (now >= startTime && now <= endTime) {
                        // A doc passes when its stored last-shown value differs from today's value
                        // as a string, and that includes the case where nothing has been stored
                        // for this id yet.
                        String today = String.valueOf(DateUtil.getToday());
                        String id = doc.get_id();
                        // skip popups that were already shown today
                        if (!TextUtils.equals(today,
                                ActivityPopupSettings.getInstance().getValue("ACTIVITY_POPUP_SHOW_LAST_TIME" + id))) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        },
        page {
            @Override
            public final boolean matchCondition(Activity activity, ActivityPopupBean.ActivityDocBean doc) {
                // The page test is left to FloatLayerCondition, using the doc's float-layer page
                // value.
                return FloatLayerCondition.matchesAnyPage(activity, doc.getFloatLayerPage());
            }
        };

        private ConditionItem() {
        }

        abstract boolean matchCondition(Activity paramActivity, ActivityPopupBean.ActivityDocBean paramActivityDocBean);
    }

    /**
     * The class must match exactly, so a subclass of one of the listed activities is not
     * supported. A null activity returns false.
     */
    public static boolean isSupportedActivity(Activity activity) {
        if (activity != null) {
            Class clazz = activity.getClass();
            if ((UserInfoActivity.class != clazz) && (H5ActionbarWebViewActivity.class != clazz) && (HomeActivity.class != clazz) && (PayAccountActivity.class != clazz))
                if (MonthlyPaymentActivity.class != clazz)
                    return H5BaseWebViewActivity.class == clazz;
            return true;
        }
        return false;
    }

    /**
     * The list is sorted in place and returned. Lists of zero or one element are returned
     * untouched, and if sorting throws, the list comes back in whatever order it then holds.
     */
    private static List<ActivityPopupBean.ActivityDocBean> sortByPriority(List<ActivityPopupBean.ActivityDocBean> docs) {
        if (1 < docs.size()) {
            try {
                Collections.sort(docs, new ActivityDocComparator());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return docs;
    }

    /**
     * Returns null when the activity or list is null, when the list is empty, or when no doc
     * passes both conditions.
     */
    public static ActivityPopupBean.ActivityDocBean findMatchingPopup(Activity activity, List<ActivityPopupBean.ActivityDocBean> docs) {
        ActivityPopupBean.ActivityDocBean popupDoc = null;
        if ((activity != null) && (docs != null)) {
            if (docs.isEmpty())
                return null;
            int size = docs.size();
            List<ActivityPopupBean.ActivityDocBean> matchedDocs = new ArrayList<ActivityPopupBean.ActivityDocBean>(size);
            // The loop walks backwards, so matches are collected in reverse input order.
            // Collections.sort is stable, so among docs that compare equal, the one that came last
            // in the input ends up first and wins.
            for (int i = size - 1; i >= 0; i--) {
                ActivityPopupBean.ActivityDocBean doc = docs.get(i);
                boolean match = (activity != null) && (doc != null) && (ConditionItem.date.matchCondition(activity, doc)) && (ConditionItem.page.matchCondition(activity, doc));
                if (match)
                    matchedDocs.add(doc);
            }
            List<ActivityPopupBean.ActivityDocBean> sortedDocs = sortByPriority(matchedDocs);
            if ((sortedDocs != null) && (!sortedDocs.isEmpty()))
                popupDoc = sortedDocs.get(0);
        }
        return popupDoc;
    }

    /**
     * A FragmentActivity gets a fragment-based dialog that draws popupView. Any other activity
     * gets a PopupDialogDisplayer. It returns null if construction throws.
     */
    public static PopupView createPopupDialog(Activity activity, View popupView) {
        PopupView dlg = null;
        try {
            FragmentActivity fa = null;
            if ((activity instanceof FragmentActivity)) {
                fa = (FragmentActivity) activity;
                dlg = new PopupDisplayer$FragmentPopupDialog(fa, popupView);
            } else {
                dlg = new PopupDialogDisplayer(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dlg;
    }

    /**
     * Every method call on the returned interface proxy is routed to RpcInvocationHandler,
     * together with this client and the shared handler.
     */
    public <T> T createProxy(Class<T> cl) {
        return (T) Proxy.newProxyInstance(cl.getClassLoader(), new Class[]{cl}, new RpcInvocationHandler(this.client, cl, this.handler));
    }

    public RpcClient getClient() {
        return this.client;
    }

}
