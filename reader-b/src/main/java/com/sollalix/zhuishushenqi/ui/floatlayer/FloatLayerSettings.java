/*
 * Singleton preferences store for the home float layer, backed by the preferences name returned
 * here. It also offers a static reader for the activity list cached by the SDK.
 */
package com.sollalix.zhuishushenqi.ui.floatlayer;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.floatlayer.FloatLayerBean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页浮层存储
 */
public final class FloatLayerSettings extends FloatLayerPrefs {

    private static FloatLayerSettings instance;

    public static FloatLayerSettings getInstance() {
        if (instance == null) {
            instance = new FloatLayerSettings();
        }
        return instance;
    }

    private FloatLayerSettings() {
    }

    @Override
    public final String getPrefsName() {
        return "zssq_floatlayer_settings";
    }

    /**
     * Returns the beans only when the cached object is a FloatLayerBean that reports ok. A missing
     * or other-typed object, a not-ok bean, or an exception while reading gives null.
     */
    public static List<FloatLayerBean.ActivityBean> getCachedActivities() {
        Serializable object = ZSReaderSDK.instance().readObject("V2_FLOATLAYER_ACTIVITY_INFO");
        if (object instanceof FloatLayerBean) {
            try {
                final FloatLayerBean bean = (FloatLayerBean) object;
                if (bean != null && bean.isOk()) {
                    return bean.getActivitys();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
