/*
 * Base of the captcha's HTTP calls. A subclass supplies the URL, headers and body text, and
 * execute opens one connection, sends the body, reads the whole answer and hands 2xx JSON to
 * parseResponse. Method and timeout must be set before execute, which blocks the calling thread.
 * Failures never throw out of execute; they come back as a message with a null body.
 */
package com.geetest.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/**
 * One HTTP request of the captcha flow. Subclasses give the body and read the JSON answer.
 */
public abstract class ApiRequest<T> {
    public static final int METHOD_POST = 0;
    public static final int METHOD_GET = 1;
    static final Charset UTF8 = Charset.forName("UTF-8");

    protected final String url;
    protected final Context context;
    /** The encoded body, set when the request is executed; null for none. */
    protected byte[] body;
    private int method = METHOD_GET;
    /**
     * Only stored and reported by isAsync; execute itself always runs on the calling thread.
     */
    private boolean async = true;
    private String coder;
    /**
     * Milliseconds, used for both the connect and the read timeout.
     */
    private int timeout = 15000;
    /**
     * Set by cancel; volatile so a write from one thread is visible to others.
     */
    volatile boolean cancelled;

    protected ApiRequest(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    public boolean isAsync() {
        return async;
    }

    /** Name of the coder the answer is read with (kept for the log). */
    public void setCoder(String coder) {
        this.coder = coder;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void cancel() {
        cancelled = true;
    }

    protected abstract String buildBody();

    /** Fills response.body from the JSON answer; false refuses the answer. */
    protected abstract boolean parseResponse(int statusCode, ApiResponse<T, String> response, JSONObject json);

    protected Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    protected String getUrl() {
        return url;
    }

    protected static JSONObject toJson(Map<String, String> map) {
        return new JSONObject(map);
    }

    /** Runs the request on the calling thread. */
    final ApiResponse<T, String> execute() {
        ApiResponse<T, String> response = new ApiResponse<>();
        HttpURLConnection connection = null;
        try {
            String text = buildBody();
            // The body is built again on every execute, so it reflects the subclass's state at
            // send time.
            body = text == null ? null : text.getBytes(UTF8);
            connection = (HttpURLConnection) new URL(getUrl()).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            boolean post = method == METHOD_POST;
            connection.setRequestMethod(post ? "POST" : "GET");
            for (Map.Entry<String, String> header : getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // A GET never sends a body, and neither does a POST whose buildBody returned null.
            if (post && body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            response.code = connection.getResponseCode();
            // For 4xx and 5xx codes the error stream holds the server's text. It can be null,
            // which leaves raw empty.
            InputStream in = response.code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int n;
                // read returns -1 at end of stream; a return of 0 also ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
            }
            response.raw = new String(bytes.toByteArray(), UTF8);
            GeetestLog.debug("Geetest", coder + " " + getUrl() + " -> " + response.code);
            // Example: 302 / 100 = 3 and 404 / 100 = 4, so the message becomes "http 302" or "http
            // 404", body stays null and nothing is parsed.
            if (response.code / 100 != 2) {
                response.message = "http " + response.code;
                return response;
            }
            // Text that is not JSON makes the JSONObject constructor throw. That lands in the
            // catch, with the exception text as the message.
            if (!parseResponse(response.code, response, new JSONObject(response.raw))) {
                response.body = null;
            }
        } catch (Exception e) {
            response.message = e.toString();
            response.body = null;
        } finally {
            // Runs on every path, including the early return for codes outside 2xx.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }
}
