/*
 * Matches a URL or host against comma-separated substring lists read from PrefsUtil.
 */
package com.quavatra.base.util;

public class ConfigMatcher {

    public static boolean isDnsHost(String url) {
        String config = PrefsUtil.getString("dns_config");
        String[] groups = config.split(",");
        for (String group : groups) {
            if (url.contains(group)) return true;
        }
        return false;
    }

    /**
     * Returns -1 when no entry of the first list occurs in host; otherwise 1, or 2 when that first
     * matching entry also occurs in the load list. Only the first match counts.
     */
    public static int getTaobaoConfigType(String host) {
        String config = PrefsUtil.getString("taobao_config");
        String loadConfig = PrefsUtil.getString("taobao_load_config");
        int result = -1;

        String[] groups = config.split(",");
        for (String group : groups) {
            if (host.contains(group)) {
                result = loadConfig.contains(group) ? 2 : 1;
                break;
            }
        }

        return result;
    }
}
