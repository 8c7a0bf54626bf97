/*
 * A thin static front over DeviceInfoUtil's singleton, plus an install-channel lookup that works
 * even without a context.
 */
package com.sollalix.zhuishushenqi.util.device;

import android.content.Context;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.util.UserManager;

/**
 * The device facts of the reports, the name the device report gives DeviceInfoUtil (same
 * instance), plus the app market the app was installed from.
 */
public final class DeviceHelper {
    private DeviceHelper() {
    }

    public static DeviceInfoUtil getInstance() {
        return DeviceInfoUtil.getInstance();
    }

    /** The market (channel) the app came from; the application is asked when context is null. */
    public static String getAppMarket(Context context) {
        // A null context falls back to the ZSReaderSDK instance, which is passed to UserManager as
        // the Context.
        return UserManager.getAppMarket(context != null ? context : ZSReaderSDK.getInstance());
    }
}
