/*
 * Forwards to the shared client's cancelAll, so every pending request is cancelled, whoever
 * started it.
 */
package com.geetest.sdk;

/**
 * Ends the current captcha session: requests still running are cancelled, so their answers no
 * longer reach the flow.
 */
public class GtSessionReset {
    public static void reset() {
        GtHttpClient.getInstance().cancelAll();
    }
}
