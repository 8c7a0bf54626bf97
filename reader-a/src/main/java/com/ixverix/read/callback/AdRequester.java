/*
 * Sends ad requests and follow-up tracking GETs on ThreadPools worker threads and hands each
 * response body to a ResponseCallback. requestAd builds a JSON body from the app identity, the
 * static DeviceParams fields and the caller's size and style, and POSTs it to adApiUrl(). It
 * passes the body to the callback, gunzipping it first when it starts with the gzip header.
 * fetchContent GETs any URL and passes the body decoded with the platform default charset.
 * Callbacks run on the worker thread and only on HTTP 200; a failed call is printed and the
 * callback is skipped.
 */
package com.ixverix.read.callback;

import com.ixverix.read.remote.NovelApi;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.ThreadPools;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import com.quavatra.base.util.HostSettings;

public class AdRequester {
    public static String adApiUrl = "http://api.cferw.com/advertapi.php";
    /** The ad API's address is a setting: this system property, else the preference URL_PREF. */
    public static final String URL_PROPERTY = "reader.ad.url";
    public static final String URL_PREF = "ad_api_url";

    /** The ad API's address: the setting, else "advertapi.php" on the book server's address (NovelApi.baseUrl()). */
    static String adApiUrl() {
        return HostSettings.url(URL_PROPERTY, URL_PREF, "advertapi.php");
    }

    /**
     * Combines the first two bytes big-endian, for example 0x1f and 0x8b give 0x1f00 | 0x8b =
     * 0x1f8b, the value readResponseBody compares against; only the second byte is masked to
     * 0-255.
     */
    private static int readUnsignedShort(byte[] b) {
        return b[0] << 8 | b[1] & 255;
    }

    /**
     * 请求广告
     */
    public static void requestAd(final String appKey,final int width,final int height,final int style,final ResponseCallback callback) {
        // Everything below runs on a pool thread, so requestAd returns at once and the callback is
        // invoked off the UI thread.
        ThreadPools.execute(new Runnable() {
            public void run() {
                JSONObject app = null;
                JSONObject adsimp = null;
                JSONObject data = null;

                try {
                    app = new JSONObject();
                    app.put("appkey", appKey);
                    app.put("name", "看书宝");
                    app.put("pkgname", "com.ixverix.read");
                    app.put("appversion", GlobalConfig.versionName);

                    JSONObject device = new JSONObject();
                    device.put("deviceid", DeviceParams.deviceId);
                    device.put("androidid", DeviceParams.androidId);
                    device.put("ua", DeviceParams.userAgent);
                    device.put("ip", DeviceParams.ip);
                    device.put("imsi", DeviceParams.imsi);
                    device.put("iccid", DeviceParams.iccid);
                    // sw and sh carry the caller's width and height, not the screen size stored in
                    // DeviceParams.
                    device.put("sw", width);
                    device.put("sh", height);
                    device.put("lo", DeviceParams.longitude);
                    device.put("la", DeviceParams.latitude);
                    device.put("os", DeviceParams.os);
                    device.put("osver", DeviceParams.osVersion);
                    device.put("brand", DeviceParams.brand);
                    device.put("model", DeviceParams.model);
                    device.put("type", DeviceParams.type);
                    device.put("scnorien", DeviceParams.screenOrientation);
                    device.put("conntype", DeviceParams.connType);
                    device.put("carrier", DeviceParams.carrier);
                    device.put("mac", DeviceParams.macAddress);
                    device.put("lang", DeviceParams.language);
                    device.put("isroot", DeviceParams.rooted);

                    // adsz carries the caller's style, and one ad is asked for.
                    adsimp = new JSONObject();
                    adsimp.put("adsz", style);
                    adsimp.put("adount", 1);

                    // The POST body is the JSON text of {apiversion: 1, app, device, adsimp}.
                    data = new JSONObject();
                    data.put("apiversion", 1);
                    data.put("app", app);
                    data.put("device", device);
                    data.put("adsimp", adsimp);

                    HttpPost request = new HttpPost(AdRequester.adApiUrl());
                    request.setHeader("Connection", "Keep-Alive");
                    request.addHeader("Accept-Encoding", "gzip");
                    StringEntity entity = new StringEntity(data.toString());
                    request.setEntity(entity);

                    HttpClient httpClient = new DefaultHttpClient();
                    httpClient.getParams().setParameter("http.protocol.content-charset", "utf-8");
                    // Timeouts are 2000 ms to connect and 3000 ms to read, and the retry handler
                    // allows zero retries. A slow server therefore fails fast with an IOException,
                    // which is printed, and the callback is skipped.
                    httpClient.getParams().setParameter("http.connection.timeout", 2000);
                    httpClient.getParams().setParameter("http.socket.timeout", 3000);
                    ((DefaultHttpClient)httpClient).setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));

                    HttpResponse response = httpClient.execute(request);
                    // Any status other than 200 is dropped silently, with no callback and so no
                    // error signal for the caller. A null result from readResponseBody is passed
                    // on as it is.
                    if (response.getStatusLine().getStatusCode() == 200 && callback != null) {
                        callback.onResponse(AdRequester.readResponseBody(response));
                    }

                    // Each call builds its own client, so its connection manager is shut down here
                    // after the body has been read.
                    httpClient.getConnectionManager().shutdown();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取url的内容
     */
    public static void fetchContent(final String url, final ResponseCallback callback) {
        // Used for impression, click and download tracking URLs. It runs on a pool thread with
        // 2000 ms connect and read timeouts and no retries.
        ThreadPools.execute(new Runnable() {
            public void run() {
                try {
                    HttpGet request = new HttpGet(url);
                    HttpClient httpClient = new DefaultHttpClient();
                    httpClient.getParams().setParameter("http.connection.timeout", 2000);
                    httpClient.getParams().setParameter("http.socket.timeout", 2000);
                    ((DefaultHttpClient)httpClient).setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
                    HttpResponse response = httpClient.execute(request);
                    if (response.getStatusLine().getStatusCode() == 200) {
                        // The whole body is buffered and decoded with the platform default
                        // charset. No gzip check is made here, and no gzip encoding is requested.
                        String responseString = new String(EntityUtils.toByteArray(response.getEntity()));
                        if (callback != null) {
                            callback.onResponse(responseString);
                        }
                    }

                    httpClient.getConnectionManager().shutdown();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Returns the body as a UTF-8 string, gunzipping it first when it starts with the gzip header,
     * or null if reading throws.
     */
    private static String readResponseBody(HttpResponse response) {
        String resultStr = null;

        try {
            InputStream is = response.getEntity().getContent();
            BufferedInputStream bis = new BufferedInputStream(is);
            // mark(2) and reset() let the two header bytes be peeked and then read again, so
            // GZIPInputStream still sees its own header.
            bis.mark(2);
            byte[] header = new byte[2];
            int result = bis.read(header);
            bis.reset();
            int headerData = readUnsignedShort(header);
            FilterInputStream stream;
            // 0x1f8b is the gzip magic number
            if (result != -1 && headerData == '\u1f8b') {
                stream = new GZIPInputStream(bis);
            } else {
                stream = bis;
            }

            InputStreamReader reader = new InputStreamReader(stream, "utf-8");
            char[] data = new char[100];

            StringBuffer sb;
            int count;
            // Reads 100 chars at a time until read returns -1.
            for(sb = new StringBuffer(); (count = reader.read(data)) > 0; sb.append(data, 0, count)) {
                ;
            }

            resultStr = sb.toString();
            bis.close();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultStr;
    }

    /**
     * Receives a body on the worker thread; from requestAd the body may be null when it could not
     * be read.
     */
    interface ResponseCallback {
        void onResponse(String response);
    }
}
