// Stand-in for ShareSDK's ShareSDK (cn.sharesdk.framework.ShareSDK): gives a Platform by name;
// every platform answers "cancelled" (see Platform).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
