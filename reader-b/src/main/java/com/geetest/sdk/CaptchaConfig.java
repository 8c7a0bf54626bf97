/*
 * Plain holder for the gt, challenge and language of a run. Each setter replaces its value, null
 * included.
 */
package com.geetest.sdk;

/**
 * The settings one captcha run was started with.
 */
public class CaptchaConfig {
    private String gt;
    private String challenge;
    private String language;

    public void setGt(String gt) {
        this.gt = gt;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
