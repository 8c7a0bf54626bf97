/*
 * Keeps the remote API hosts as one comma-joined property in the config store: load replaces
 * remoteUrls with the saved entries and save writes the list back, both locked on the class.
 */
package com.sollalix.zhuishushenqi.api;

import com.sollalix.zhuishushenqi.ConfigStore;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The API hosts that the online config names in place of the built-in one, kept in the config
 * file between runs.
 */
public final class HostConfig {
    private static final String KEY = "remote_api_urls";
    public static final List<String> remoteUrls = new ArrayList<String>();

    private HostConfig() {
    }

    /** Reads the list saved by the last update. */
    public static synchronized void load() {
        // The list is cleared first, so a second load adds no duplicates. Entries are trimmed and
        // blanks skipped: " a , ,b" loads as [a, b] and saves back as "a,b".
        String saved = ConfigStore.getInstance(ZSReaderSDK.getInstance()).load().getProperty(KEY);
        remoteUrls.clear();
        if (saved != null) {
            for (String url : saved.split(",")) {
                if (url.trim().length() > 0) {
                    remoteUrls.add(url.trim());
                }
            }
        }
    }

    public static synchronized void save() {
        StringBuilder sb = new StringBuilder();
        for (String url : remoteUrls) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(url);
        }
        ConfigStore.getInstance(ZSReaderSDK.getInstance()).put(KEY, sb.toString());
    }
}
