/*
 * Builds signed request query strings stamped with an estimate of server time. buildSignedQuery
 * takes a time string from getServerTime, signs the raw parameters with it, URL-encodes the
 * parameters, and then appends the signature, time, platform, device identifier, and username when
 * someone is logged in. getServerTime fetches the server clock over HTTP at most once an hour.
 * Between fetches it extrapolates from the local clock, using two static fields shared by every
 * instance. getInstance creates the instance lazily on first use.
 */
package com.ixverix.read.remote;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

import com.ixverix.read.session.LoginSession;

public class ServerTimeSigner {
    public static ServerTimeSigner instance;
    /**
     * Holds the server time parsed at the last sync; 0 means it has never synced.
     */
    private static long lastServerTime;
    /**
     * Holds the local clock reading taken at that same sync.
     */
    private static long lastSyncTime;

    public static ServerTimeSigner getInstance() {
        if (instance == null)
            instance = new ServerTimeSigner();
        return instance;
    }

    public String buildSignedQuery(String paramsIn) {
        String requestTime;
        String sign;
        String urlencodedParams;

        try {
            // The time string that is signed is the same one appended as time, so the receiver can
            // recompute the signature.
            requestTime = getInstance().getServerTime();
            // The signature covers the raw parameters, not the URL-encoded form.
            sign = SignUtil.sign(paramsIn, requestTime, "UTF-8");
            urlencodedParams = URLEncoder.encode(paramsIn, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // On encoding failure the caller gets an empty query string.
            return "";
        }
        // The two branches differ only in the trailing username parameter.
        return LoginSession.getCurrentUser() == null ?
                (
                        urlencodedParams
                                + "&sign=" + sign
                                + "&time=" + requestTime
                                + "&platform=android"
                                + "&mac=" + MacAddressUtils.getMacAddress()
                ) :
                (
                        urlencodedParams
                                + "&sign=" + sign
                                + "&time=" + requestTime
                                + "&platform=android"
                                + "&mac=" + MacAddressUtils.getMacAddress()
                                + "&username=" + LoginSession.getCurrentUser().userName
                );
    }

    public String getServerTime() {
        // 一小时内使用本地时钟推算服务器时间
        if (lastServerTime == 0 || lastSyncTime == 0 || System.currentTimeMillis() - lastSyncTime >= 1000 * 60 * 60) {
            String urlGesTimeStr = NovelApi.baseUrl() + "getServerTime.action";
            HttpPost httpRequest = new HttpPost(urlGesTimeStr);
            DefaultHttpClient httpClient = new DefaultHttpClient();
            // Connect and read timeouts of 4 seconds each, plus zero retries, bound how long a
            // failed sync blocks.
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 4000);
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 4000);
            httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
            try {
                HttpResponse httpResponse = httpClient.execute(httpRequest);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    String words = EntityUtils.toString(httpResponse.getEntity());
                    try {
                        // The response body must be a decimal millisecond value.
                        lastServerTime = Long.parseLong((words));
                        lastSyncTime = System.currentTimeMillis();
                        return words;
                    } catch (Exception e) {
                        // For a non-numeric body, both fields are set to the local time, so for
                        // the next hour the estimate equals the local clock. The raw body is still
                        // returned.
                        lastServerTime = System.currentTimeMillis();
                        lastSyncTime = System.currentTimeMillis();
                        e.printStackTrace();
                        return words;
                    }
                }
            } catch (NoHttpResponseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A non-200 status or a network failure returns "0" and leaves the fields unchanged,
            // so the next call tries again.
            return "0";
        } else {
            // Example: server 1,000,000 synced at local 900,000; at local 960,000 this gives
            // 960,000 + 1,000,000 − 900,000 = 1,060,000.
            return String.valueOf(System.currentTimeMillis() + lastServerTime - lastSyncTime);
        }
    }
}
