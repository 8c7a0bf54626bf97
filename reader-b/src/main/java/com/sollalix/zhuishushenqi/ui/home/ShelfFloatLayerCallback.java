/*
 * Handles a tap on the body of the shelf's float layer. It redirects according to the held
 * activity bean, then reports event 10341 with the bean's redirect title. The parameters match the
 * close callback except param4, which is 1 here to mark a click rather than a close.
 */
package com.sollalix.zhuishushenqi.ui.home;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.floatlayer.FloatLayerBean;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerView;
import com.sollalix.zhuishushenqi.ui.floatlayer.RedirectTypeHandler;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.HashMap;

final class ShelfFloatLayerCallback implements FloatLayerView.FloatLayerBodyListener {
    private HomeShelfFragment fragment;
    private FloatLayerBean.ActivityBean activityBean;
    ShelfFloatLayerCallback(HomeShelfFragment f, FloatLayerBean.ActivityBean a) {
        fragment = f; activityBean = a;
    }
    public final void onBodyClick() {
        // The redirect comes first, so navigation starts before the event is reported.
        RedirectTypeHandler.redirectFromBean(fragment.getActivity(), activityBean);
        ZSReaderSDK.getInstance();
        activityBean.getFloatLayerPage();
        if (activityBean != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("param1", "1");
            params.put("param2", "4");
            params.put("param3", activityBean.getRedirectTitle());
            params.put("param4", "1");
            ZSReaderSDK.getInstance();
            AccountUtils.reportEvent("10341", AccountUtils.getEventSource(), null, params);
        }
    }
}
