/*
 * Mutable holder that ApiRequest.execute fills field by field. code stays 0 when the connection
 * failed before a status was read.
 */
package com.geetest.sdk;

/**
 * Answer of one request: the HTTP status, the raw text, and the body the request made of it
 * (null when the request failed or the answer was refused).
 */
public class ApiResponse<T, R> {
    public int code;
    public String message;
    public R raw;
    public T body;
}
