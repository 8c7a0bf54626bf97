/*
 * Hands out the SDK's ad manager and applies app-wide settings to it only on the first successful
 * call.
 */
package com.sollalix.zhuishushenqi.advert.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;

public class TouTiaoSdkInit {
    private static boolean initialized;

    public static TTAdManager getAdManager(Context context) {
        TTAdManager manager = TTAdManagerFactory.getInstance(context);
        // Checked again inside the lock so that two threads making the first call at once
        // configure the manager only once. The flag is set only after configuration, so a throw
        // there leaves it unset and the next call retries.
        if (!initialized) {
            synchronized (TouTiaoSdkInit.class) {
                if (!initialized) {
                    manager.setAppId("YOUR_TOUTIAO_APP_ID")
                            .isUseTextureView(true)
                            .setName("追书神器")
                            .setTitleBarTheme(1)
                            .setAllowShowNotifiFromSDK(true)
                            .setAllowLandingPageShowWhenScreenLock(true)
                            .setDirectDownloadNetworkType(4);
                    initialized = true;
                }
            }
        }
        return manager;
    }
}
