// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), which no registry serves
// with the names the code uses. It answers unpaid: pay() gives the SDK's "cancelled by user"
// result (resultStatus 6001) and H5 payment URLs give an empty return URL; nothing can make it
// answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    /** The SDK's result string for a payment the user cancelled. */
    public static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";


    public PayTask(Activity activity) {
    }

    /** Would block until the Alipay flow ends; here answers at once. */
    public String pay(String orderInfo, boolean showLoading) {
        return UNPAID;
    }

    /**
     * Takes over Alipay H5 cashier URLs (as the SDK does), answering through the callback;
     * other URLs are left to the WebView (false).
     */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, final H5PayCallback callback) {
        if (url == null || !(url.startsWith("http") && url.contains("alipay"))) {
            return false;
        }
        final H5PayResultModel model = new H5PayResultModel();
        model.setResultCode("6001");
        model.setReturnUrl("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(model);
            }
        }).start();
        return true;
    }
}
