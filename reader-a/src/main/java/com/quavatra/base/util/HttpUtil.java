/*
 * Keeps one lazily created client in a static field. Both methods are synchronized on the class,
 * so creation and release cannot interleave, and after release the next createClient builds a new
 * client. A reference taken before release points at a client whose connections have been shut
 * down.
 */
package com.quavatra.base.util;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The shared Apache HTTP client of the ad fetcher: created on first use with 10 s timeouts,
 * released (connections shut down) by release.
 */
public class HttpUtil {
    private static HttpClient client;

    public static synchronized HttpClient createClient() {
        if (client == null) {
            HttpParams params = new BasicHttpParams();
            // The first value limits connecting and the second limits waiting for data on an open
            // socket, each 10000 ms.
            HttpConnectionParams.setConnectionTimeout(params, 10000);
            HttpConnectionParams.setSoTimeout(params, 10000);
            client = new DefaultHttpClient(params);
        }
        return client;
    }

    public static synchronized void release() {
        if (client != null) {
            client.getConnectionManager().shutdown();
            client = null;
        }
    }
}
