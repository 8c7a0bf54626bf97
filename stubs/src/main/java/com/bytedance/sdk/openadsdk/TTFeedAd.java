// Stand-in for the ad SDK's TTFeedAd (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
