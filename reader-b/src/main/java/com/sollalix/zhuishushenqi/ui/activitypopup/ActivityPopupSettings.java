/*
 * Preferences store named "zssq_activity_popup_settings" built on FloatLayerPrefs, plus a static
 * loader for the cached popup response. The loader reads a serialized object through the SDK and
 * returns its result list only when the response reports success.
 */
package com.sollalix.zhuishushenqi.ui.activitypopup;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.activitypopup.ActivityPopupBean;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerPrefs;

import java.io.Serializable;
import java.util.List;

public final class ActivityPopupSettings extends FloatLayerPrefs {
    private static ActivityPopupSettings instance; 

    public static ActivityPopupSettings getInstance() {
        if (instance == null) instance = new ActivityPopupSettings();
        return instance;
    }

    private ActivityPopupSettings() {
    }

    @Override
    public final String getPrefsName() {
        return "zssq_activity_popup_settings";
    }

    /**
     * Returns null when nothing is stored under "ACTIVITY_POPUP_RESULTS", when the stored object
     * is not an ActivityPopupBean, when isOk is false, or when isOk or getResults throws;
     * otherwise whatever getResults returns, which may itself be null.
     */
    public static List<ActivityPopupBean.ActivityDocBean> loadCachedPopups() {
        List<ActivityPopupBean.ActivityDocBean> popups = null;
        String str = "ACTIVITY_POPUP_RESULTS";
        Serializable serializable = ZSReaderSDK.instance().readObject(str);
        if (serializable instanceof ActivityPopupBean) {
            try {
                ActivityPopupBean t = (ActivityPopupBean) serializable;

                if (t != null && t.isOk()) {
                    popups = t.getResults();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return popups;
    }
}
