// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), which no registry serves
// with the names the code uses. It answers unpaid: pay() gives the SDK's "cancelled by user"
// result (resultStatus 6001) and H5 payment URLs give an empty return URL. Only a test may set
// another answer with setAnswer().
package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    /** The SDK's result string for a payment the user cancelled. */
    public static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";

    private static String answer = UNPAID;
    private static String h5ReturnUrl = "";

    public PayTask(Activity activity) {
    }

    /** For tests only: the result string pay() gives and the H5 return URL (null = defaults). */
    public static void setAnswer(String result, String h5Url) {
        answer = result == null ? UNPAID : result;
        h5ReturnUrl = h5Url == null ? "" : h5Url;
    }

    /** Would block until the Alipay flow ends; here answers at once. */
    public String pay(String orderInfo, boolean showLoading) {
        return answer;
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
        model.setResultCode(UNPAID.equals(answer) ? "6001" : "9000");
        model.setReturnUrl(h5ReturnUrl);
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(model);
            }
        }).start();
        return true;
    }

    public String getVersion() {
        return "stand-in";
    }
}
