package com.geetest.sdk;

/**
 * The settings one captcha run was started with.
 */
public class CaptchaConfig {
    private String gt;
    private String challenge;
    private String language;

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
