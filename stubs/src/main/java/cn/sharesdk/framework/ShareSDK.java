// Stand-in for ShareSDK's ShareSDK (cn.sharesdk.framework.ShareSDK): gives a Platform by name;
// every platform answers "cancelled" (see Platform).
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
