/*
 * Holds one shared index into a host list that is rebuilt on every call from the configured
 * address followed by HostConfig.remoteUrls, so changes to either take effect at once.
 * shouldSwitch only tests a status code against the known hosts. switchHost is the only thing that
 * moves the index, and getFallbackUrl reads that index. All three lock the same Hosts object.
 */
package com.sollalix.zhuishushenqi.api;

import com.sollalix.zhuishushenqi.api.config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The API hosts in the order they are tried: the configured one, then the remote ones the online
 * config names. A host that answers with a failure code makes the next one current; requests to any
 * of these hosts then go to the current one.
 */
public final class HostSwitcher {
    private static final Hosts HOSTS = new Hosts() {
        @Override
        List<String> urls() {
            List<String> urls = new ArrayList<String>();
            urls.add(ApiConfig.getInstance().baseUrl);
            urls.addAll(HostConfig.remoteUrls);
            return urls;
        }
    };

    private HostSwitcher() {
    }

    /** Whether a response with this status code from this host calls for another host. */
    public static boolean shouldSwitch(String code, String host) {
        return HOSTS.shouldSwitch(code, host);
    }

    /** Scheme and host (no port, no path) of the current host. */
    public static String getFallbackUrl() {
        return HOSTS.getFallbackUrl();
    }

    public static void switchHost() {
        HOSTS.switchHost();
    }

    /** A list of hosts with one current, shared by the switchers. */
    abstract static class Hosts {
        /**
         * Index of the current host; only switchHost changes it, and getFallbackUrl reads it
         * modulo the list size.
         */
        private int current;

        abstract List<String> urls();

        synchronized boolean shouldSwitch(String code, String host) {
            if (!isFailureCode(code) || host == null) {
                return false;
            }
            for (String url : urls()) {
                if (host.equalsIgnoreCase(hostOf(url))) {
                    return true;
                }
            }
            return false;
        }

        synchronized String getFallbackUrl() {
            List<String> urls = urls();
            if (urls.isEmpty()) {
                return null;
            }
            // The modulo keeps the index valid if the list shrank after a switch: index 3 with two
            // hosts picks the second.
            String url = urls.get(current % urls.size());
            int start = url.indexOf("://") + 3;
            return url.substring(0, start) + hostOf(url);
        }

        synchronized void switchHost() {
            int size = urls().size();
            // Wraps to the first host after the last; with no hosts it stays 0.
            current = size == 0 ? 0 : (current + 1) % size;
        }

        private static boolean isFailureCode(String code) {
            // Counts 404 and any three-character code starting with 5, such as 502; 401 or a null
            // code never switches.
            return "404".equals(code) || (code != null && code.length() == 3 && code.startsWith("5"));
        }

        static String hostOf(String url) {
            // The host ends at the first ':', '/' or '?': in a.b:8080/x?y the colon comes first,
            // which gives a.b.
            String rest = url.substring(url.indexOf("://") + 3);
            int end = rest.length();
            for (char c : new char[]{':', '/', '?'}) {
                int i = rest.indexOf(c);
                if (i >= 0 && i < end) {
                    end = i;
                }
            }
            return rest.substring(0, end);
        }
    }
}
