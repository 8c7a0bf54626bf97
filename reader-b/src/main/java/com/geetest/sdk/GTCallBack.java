/*
 * Implementations receive the page's answer as one unparsed string per call.
 */
package com.geetest.sdk;

/**
 * Told of what the captcha page answered (the raw result text of the page).
 */
public interface GTCallBack {
    void gtCallBack(String result);
}
