/*
 * Resolves server addresses in a fixed order: system property, then the preference store, then a
 * built-in default or a path under the book server. read is the common lookup that treats empty as
 * unset. bookServer and shop make sure their results end in a slash, while url returns a set value
 * exactly as given.
 */
package com.quavatra.base.util;

import com.quavatra.base.manager.PrefsManager;

/**
 * The addresses of the servers the app reaches, each a setting: the system property, else the
 * preference of the app's store. The book server's is "reader.api.url" / "api_base_url" (else
 * http://localhost:8765/); every other server, when its own setting is not set, is a path on the
 * book server's address.
 */
public class HostSettings {
    public static final String API_PROPERTY = "reader.api.url";
    public static final String API_PREF = "api_base_url";
    public static final String API_DEFAULT = "http://localhost:8765/";

    /** The setting's value, or null when neither the property nor the preference is set. */
    public static String read(String property, String pref) {
        String url = System.getProperty(property);
        // An empty property counts as unset, so the preference store is consulted next.
        if (url == null || url.length() == 0) {
            try {
                url = PrefsManager.getInstance().getString(pref);
            } catch (Exception e) {
                url = null;
            }
        }
        return url == null || url.length() == 0 ? null : url;
    }

    /** The book server's address, ending in "/". */
    public static String bookServer() {
        String url = read(API_PROPERTY, API_PREF);
        if (url == null) {
            url = API_DEFAULT;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** A server's address: its setting, else the path on the book server's address. */
    public static String url(String property, String pref, String path) {
        String url = read(property, pref);
        return url != null ? url : bookServer() + path;
    }

    /** The web shop's address ("reader.shop.url" / "shop_url"), ending in "/". */
    public static String shop() {
        String url = url("reader.shop.url", "shop_url", "shop/");
        // A configured shop address without a trailing slash gets one here. A book-server path
        // already has one when the path argument ends in "/".
        return url.endsWith("/") ? url : url + "/";
    }
}
