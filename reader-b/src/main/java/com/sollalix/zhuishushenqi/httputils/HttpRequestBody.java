/*
 * Gathers everything HttpManager needs for one request: the target, the method, the body, the
 * class to parse the answer into, the ResultCallback and the thread it is called on. It is built
 * only through RequestBuilder, which starts with GET and MAINTHREAD. Several builder names set the
 * same field (body and params, responseClass and responseType, and the set* forms), so the last
 * one called wins. build checks nothing, so url, body, responseClass and callback can all be null.
 */
package com.sollalix.zhuishushenqi.httputils;

import com.sollalix.zhuishushenqi.callback.ResultCallback;

import java.io.File;
import java.util.Map;

/**
 * One request for HttpManager: where, how, what to send, what to parse the answer into, who gets
 * the answer and on which thread.
 */
public final class HttpRequestBody {
    private final String url;
    private final HttpRequestMethod method;
    private final Object body;
    /**
     * A raw Class, so the parsed answer reaches the callback without a compile-time type.
     */
    private final Class responseClass;
    private final ResultCallback callback;
    /**
     * Never null unless a caller passes null to uiThread, because the builder defaults it to
     * MAINTHREAD.
     */
    private final HttpUiThread uiThread;
    private final File file;
    private final Map<String, String> headers;

    private HttpRequestBody(RequestBuilder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.body = builder.body;
        this.responseClass = builder.responseClass;
        this.callback = builder.callback;
        this.uiThread = builder.uiThread;
        this.file = builder.file;
        this.headers = builder.headers;
    }

    public String getUrl() {
        return url;
    }

    public HttpRequestMethod getMethod() {
        return method;
    }

    public Object getBody() {
        return body;
    }

    public Class getResponseClass() {
        return responseClass;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public HttpUiThread getUiThread() {
        return uiThread;
    }

    public File getFile() {
        return file;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /** Thread on which the callback is called: the main thread, or the request's own thread. */
    public enum HttpUiThread {
        MAINTHREAD, ISBACKGROUND
    }

    public static final class RequestBuilder {
        private String url;
        /**
         * A builder whose method is never set sends a GET.
         */
        private HttpRequestMethod method = HttpRequestMethod.GET;
        private Object body;
        private Class responseClass;
        private ResultCallback callback;
        /**
         * Callbacks run on the main thread unless the caller asks for ISBACKGROUND.
         */
        private HttpUiThread uiThread = HttpUiThread.MAINTHREAD;
        private File file;
        private Map<String, String> headers;

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder method(HttpRequestMethod method) {
            this.method = method;
            return this;
        }

        /** The request's body (form map, JSON object or string); for GET the query parameters. */
        public RequestBuilder body(Object body) {
            this.body = body;
            return this;
        }

        /**
         * Writes the same field as body, so calling params after body replaces the body.
         */
        public RequestBuilder params(Object params) {
            return body(params);
        }

        public RequestBuilder responseClass(Class responseClass) {
            this.responseClass = responseClass;
            return this;
        }

        /**
         * Same field as responseClass, so the later of the two calls decides the parse type.
         */
        public RequestBuilder responseType(Class responseClass) {
            return responseClass(responseClass);
        }

        public RequestBuilder callback(ResultCallback callback) {
            this.callback = callback;
            return this;
        }

        public RequestBuilder uiThread(HttpUiThread uiThread) {
            this.uiThread = uiThread;
            return this;
        }

        /**
         * The map is kept by reference, so changes the caller makes to it before the request goes
         * out still take effect. Unlike the other steps, it has no set* form.
         */
        public RequestBuilder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        // The set* forms some callers use for the same builder steps.
        public RequestBuilder setUrl(String url) {
            return url(url);
        }

        public RequestBuilder setMethod(HttpRequestMethod method) {
            return method(method);
        }

        public RequestBuilder setParams(Object params) {
            return params(params);
        }

        public RequestBuilder setResponseClass(Class responseClass) {
            return responseClass(responseClass);
        }

        public RequestBuilder setCallback(ResultCallback callback) {
            return callback(callback);
        }

        public RequestBuilder setUiThread(HttpUiThread uiThread) {
            return uiThread(uiThread);
        }

        /**
         * Does no validation: a missing url surfaces only when the request is turned into a call.
         */
        public HttpRequestBody build() {
            return new HttpRequestBody(this);
        }
    }
}
