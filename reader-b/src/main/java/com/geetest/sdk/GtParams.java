/*
 * Holds one captcha session's values: gt, challenge, status, message, error code, extra data and
 * timeout. Each is set once by the constructor and only read back through its getter; nothing is
 * checked, so any string may be null or empty.
 */
package com.geetest.sdk;

public class GtParams {

    private String gt;
    private String challenge;
    private String status;
    private String message;
    private String errorCode;
    private String extra;
    private int timeout;

    public GtParams(String gt, String challenge, String status, String message, String errorCode, String extra, int timeout) {
        this.gt = gt;
        this.challenge = challenge;
        this.status = status;
        this.message = message;
        this.errorCode = errorCode;
        this.extra = extra;
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getGt() {
        return gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getExtra() {
        return extra;
    }
}
