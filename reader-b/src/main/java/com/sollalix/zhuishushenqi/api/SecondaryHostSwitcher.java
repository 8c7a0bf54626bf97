/*
 * Gives the chapter hosts from the online config the same switching as the API hosts, through one
 * shared HostSwitcher.Hosts instance. Its url list is built fresh from ApiConfig on each urls()
 * call, so it follows the latest setInternalChapterUrls.
 */
package com.sollalix.zhuishushenqi.api;

import com.sollalix.zhuishushenqi.api.config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapter hosts that the online config names (internal_remoteChapterUrl), switched like the
 * API hosts of HostSwitcher.
 */
public final class SecondaryHostSwitcher {
    private static final HostSwitcher.Hosts HOSTS = new HostSwitcher.Hosts() {
        @Override
        List<String> urls() {
            List<String> urls = new ArrayList<String>();
            for (String url : ApiConfig.getInstance().getInternalChapterUrls()) {
                if (url != null && url.contains("://")) {
                    urls.add(url);
                }
            }
            return urls;
        }
    };

    private SecondaryHostSwitcher() {
    }

    /**
     * All three static methods pass straight to the one HOSTS instance, so they share its
     * switching state.
     */
    public static boolean shouldSwitch(String code, String host) {
        return HOSTS.shouldSwitch(code, host);
    }

    public static String getFallbackUrl() {
        return HOSTS.getFallbackUrl();
    }

    public static void switchHost() {
        HOSTS.switchHost();
    }
}
