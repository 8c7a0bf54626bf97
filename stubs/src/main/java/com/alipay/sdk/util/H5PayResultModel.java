// Stand-in for the Alipay SDK's H5PayResultModel (com.alipay.sdk.util.H5PayResultModel): the
// result code and the page to return to after an H5 payment.
package com.alipay.sdk.util;

public class H5PayResultModel {
    private String resultCode = "";
    private String returnUrl = "";

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
