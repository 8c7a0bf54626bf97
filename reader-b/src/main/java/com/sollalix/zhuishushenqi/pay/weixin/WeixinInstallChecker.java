/*
 * Each instance creates and registers one IWXAPI at construction and reuses it for the install
 * check and the pay request. pay checks install, then login, then posts the order request. The
 * callback hands the answer to sendPayRequest, which validates it and copies its fields into a
 * PayReq. The static isInstalled builds a separate, unregistered API only to ask.
 */
package com.sollalix.zhuishushenqi.pay.weixin;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.ChargePlan;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.HashMap;

/**
 * Tells whether WeChat is installed, and pays a charge plan through it: the server's prepaid
 * order goes to WeChat, whose answer comes back to adfree.wxapi.WXPayEntryActivity.
 */
public class WeixinInstallChecker {
    /**
     * The same id creates the API, registers it and fills PayReq.appId, so all three must agree.
     */
    static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private final Activity activity;
    private final IWXAPI api;

    public WeixinInstallChecker(Activity activity) {
        this.activity = activity;
        this.api = WXAPIFactory.createWXAPI(activity, APP_ID);
        // Registration happens once per instance, before any pay call can reach sendReq.
        this.api.registerApp(APP_ID);
    }

    public static boolean isInstalled(Context context) {
        try {
            // Any exception while creating the API or asking it counts as not installed.
            return WXAPIFactory.createWXAPI(context, APP_ID).isWXAppInstalled();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void pay(ChargePlan plan) {
        // Install is checked before login, so a user without WeChat sees that hint even when
        // logged out.
        if (!this.api.isWXAppInstalled()) {
            ActivityStackManager.showToast(this.activity, "请先安装微信");
            return;
        }
        if (ZSReaderSDK.instance().getAccount() == null) {
            ActivityStackManager.showToast(this.activity, "请先登录");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", ZSReaderSDK.instance().getAccount().getToken());
        // plan must not be null.
        params.put("productId", plan.get_id());
        params.put("platform", "android");
        HttpManager.getInstance().requestMainThread(HttpRequestMethod.POST, ApiService.getBaseUrl() + "/charge/weixin/order",
                params, WxPayOrder.class, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // The cast accepts null, and sendPayRequest handles a null order itself.
                        sendPayRequest((WxPayOrder) result);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // Uses the outer activity field, since this is an anonymous class.
                        ActivityStackManager.showToast(activity, "网络不给力，请重试");
                    }
                });
    }

    void sendPayRequest(WxPayOrder order) {
        if (order == null || !order.isOk()) {
            ActivityStackManager.showToast(this.activity, "订单创建失败，请重试");
            return;
        }
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = order.getPartnerId();
        req.prepayId = order.getPrepayId();
        // A fixed package value that WeChat's app pay expects; it is not taken from the order.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = order.getNonceStr();
        req.timeStamp = order.getTimeStamp();
        req.sign = order.getSign();
        this.api.sendReq(req);
    }
}
