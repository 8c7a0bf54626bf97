/*
 * Holds what a web page passes when it asks for a phone binding: where to jump, the mobile number
 * and the page type, all read-only.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** What a web page asks for when it wants the user to bind a phone. */
public class BindPhoneEntry implements Serializable {
    private String jumpType;
    private String mobile;
    private String pageType;

    public String getJumpType() {
        return jumpType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPageType() {
        return pageType;
    }
}
