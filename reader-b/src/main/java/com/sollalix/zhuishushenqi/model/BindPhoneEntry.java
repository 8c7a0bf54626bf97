package com.sollalix.zhuishushenqi.model;

/** What a web page asks for when it wants the user to bind a phone. */
public class BindPhoneEntry implements java.io.Serializable {
    private String jumpType;
    private String mobile;
    private String pageType;

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
