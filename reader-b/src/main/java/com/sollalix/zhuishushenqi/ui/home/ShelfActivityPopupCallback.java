/*
 * Runs when the shelf's activity popup is closed. It hides the float-layer view, records the close
 * time for this activity, reports event 10341 and clears the float layer manager's current entry.
 * The time is keyed by LAST_FLOATLAYER_SHOW_TIME plus the activity id, so each activity keeps its
 * own timestamp.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.view.View;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.floatlayer.FloatLayerBean;
import com.sollalix.zhuishushenqi.ui.activitypopup.ActivityPopupView;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerManager;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerSettings;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerView;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.DateUtil;

import java.util.HashMap;

final class ShelfActivityPopupCallback implements ActivityPopupView.CloseListener {
    private FloatLayerView floatLayerView;
    private FloatLayerBean.ActivityBean activityBean;
    ShelfActivityPopupCallback(HomeShelfFragment f, FloatLayerView v, FloatLayerBean.ActivityBean a) {
        floatLayerView = v; activityBean = a;
    }
    public final void onClose() {
        floatLayerView.setVisibility(View.GONE);
        // The current time is stored as text through String.valueOf, under a key unique to this
        // activity's id.
        FloatLayerSettings.getInstance().putValue("LAST_FLOATLAYER_SHOW_TIME" + activityBean.get_id(), String.valueOf(DateUtil.getCurrentTime()));
        ZSReaderSDK.getInstance();
        activityBean.getFloatLayerPage();
        if (activityBean != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("param1", "1");
            params.put("param2", "4");
            params.put("param3", activityBean.getRedirectTitle());
            // A param4 of 0 marks a close; ShelfFloatLayerCallback sends the same event with 1
            // after a body click.
            params.put("param4", "0");
            ZSReaderSDK.getInstance();
            AccountUtils.reportEvent("10341", AccountUtils.getEventSource(), null, params);
        }
        // The current entry is cleared last, after the timestamp and the event, so the manager no
        // longer holds this activity as current.
        FloatLayerManager.getInstance().clearCurrent();
    }
}
