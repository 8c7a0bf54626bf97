/*
 * Holds one flag, which is true until setEnabled changes it.
 */
package com.geetest.sdk;

/**
 * Whether the captcha shows the service's logo.
 */
public class LogoToggle {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
