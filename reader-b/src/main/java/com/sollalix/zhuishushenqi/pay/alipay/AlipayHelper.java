/*
 * The flow runs as follows. pay, or a subclass's own pay method, builds the product params, and
 * requestOrder adds the login token and platform and posts them. OrderCallback checks the returned
 * order and starts AliPayRunnable on a new thread. The handler turns a what-1 message carrying a
 * String into an onPayResult call, which posts one ToggleEvent and shows one toast.
 */
package com.sollalix.zhuishushenqi.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ToggleEvent;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.AliPayOrder;
import com.sollalix.zhuishushenqi.model.ChargePlan;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays a charge plan through Alipay: asks the server for a signed order, hands it to the Alipay
 * SDK off the UI thread, and turns the SDK's result string into a toast and a ToggleEvent (the
 * same event WeChat's answer posts).
 */
public class AlipayHelper {
    final Activity activity;
    final Handler handler;

    public AlipayHelper(Activity activity) {
        this.activity = activity;
        // Bound to the main looper, so onPayResult, with its toasts and event post, runs on the
        // main thread whatever thread sends the message. Messages with other what values are
        // ignored.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // msg.obj must be a String or null; any other type throws ClassCastException
                    // here.
                    onPayResult((String) msg.obj);
                }
            }
        };
    }

    public void pay(ChargePlan plan, boolean welfareTask) {
        Map<String, String> params = new HashMap<>();
        // plan must not be null. The params map is filled further by requestOrder.
        params.put("productId", plan.get_id());
        params.put("welfareTask", String.valueOf(welfareTask));
        requestOrder("/charge/alipay/order", params);
    }

    final void requestOrder(String path, Map<String, String> params) {
        // Without an account no request is made and the user is told to log in first; the token
        // below needs the account.
        if (ZSReaderSDK.instance().getAccount() == null) {
            ActivityStackManager.showToast(this.activity, "请先登录");
            return;
        }
        // The caller's map is changed in place, so token and platform join whatever product keys
        // it already holds.
        params.put("token", ZSReaderSDK.instance().getAccount().getToken());
        params.put("platform", "android");
        // The answer is parsed as AliPayOrder and handed to a new OrderCallback bound to this
        // helper.
        HttpManager.getInstance().requestMainThread(HttpRequestMethod.POST, ApiService.getBaseUrl() + path, params,
                AliPayOrder.class, new OrderCallback(this));
    }

    /** Alipay's resultStatus 9000 is paid; 6001 is cancelled by the user; anything else failed. */
    static String resultStatus(String result) {
        if (result == null) {
            return null;
        }
        // Example: for resultStatus={9000};memo={} the marker matches at 0 and start moves past
        // its 14 characters to 14. end then finds the } at 18, and substring(14, 18) gives 9000.
        int start = result.indexOf("resultStatus={");
        if (start < 0) {
            return null;
        }
        start += "resultStatus={".length();
        int end = result.indexOf('}', start);
        // A missing closing brace gives null. resultStatus={} gives an empty string, which matches
        // no code below and ends as a failure.
        return end < 0 ? null : result.substring(start, end);
    }

    void onPayResult(String result) {
        String status = resultStatus(result);
        // Traced outcomes: 9000 gives an event of true, not selected, and the success toast. 6001
        // gives false, selected, and the cancel toast. 8000 gives false, not selected, and the
        // pending toast. Null or any other value gives false, not selected, and the failure toast.
        boolean paid = "9000".equals(status);
        ToggleEvent event = new ToggleEvent(paid);
        event.setSelected("6001".equals(status));
        // The event is posted before any toast and for every outcome, so listeners hear of
        // failures and cancels too.
        EventBusHolder.getBus().post(event);
        if (paid) {
            ActivityStackManager.showToast(this.activity, "支付成功！");
        } else if ("6001".equals(status)) {
            ActivityStackManager.showToast(this.activity, "取消支付！");
        } else if ("8000".equals(status)) {
            ActivityStackManager.showToast(this.activity, "支付结果确认中");
        } else {
            ActivityStackManager.showToast(this.activity, "支付失败！");
        }
    }

    /** Takes the server's order and starts the Alipay SDK with it on a worker thread. */
    static final class OrderCallback implements ResultCallback<Object> {
        /**
         * Copied from outer at construction and used for the toasts.
         */
        final Activity activity;
        final AlipayHelper outer;

        OrderCallback(AlipayHelper outer) {
            this.outer = outer;
            this.activity = outer.activity;
        }

        @Override
        public void onSuccess(Object result) {
            AliPayOrder order = (AliPayOrder) result;
            // Any of these three cases shows the failure toast, and no thread is started.
            if (order == null || !order.isOk() || order.getPayOrder() == null) {
                ActivityStackManager.showToast(this.activity, "订单创建失败，请重试");
                return;
            }
            new Thread(new AliPayRunnable(this, order)).start();
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            // Every network error gets the same toast; errorInfo is not read.
            ActivityStackManager.showToast(this.activity, "网络不给力，请重试");
        }
    }
}
