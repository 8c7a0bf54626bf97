/*
 * Receives WeChat payment results. The API object is created in onCreate, every launching intent
 * is passed to it, and onResp posts the outcome on the event bus, shows a toast and closes the
 * activity.
 */
package com.sollalix.zhuishushenqi.adfree.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ToggleEvent;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String WEIXIN_PAY_APPID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before any handleIntent call; onNewIntent reuses it and relies on onCreate
        // having run first.
        api = WXAPIFactory.createWXAPI(this, WEIXIN_PAY_APPID);

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest launch intent rather than the one from onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp res) {
        // The event carries success, and its selected flag marks a user cancel, so listeners can
        // tell cancel (false, selected) from other failures (false, not selected).
        boolean isPaySuccess = res.errCode == BaseResp.ErrCode.ERR_OK;
        ToggleEvent toggleEvent = new ToggleEvent(isPaySuccess);
        toggleEvent.setSelected(res.errCode == BaseResp.ErrCode.ERR_USER_CANCEL);
        EventBusHolder.getBus().post(toggleEvent);

        String result;
        switch (res.errCode) {
            case BaseResp.ErrCode.ERR_COMM:
                result = "签名错误！";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "取消支付！";
                break;
            case BaseResp.ErrCode.ERR_OK:
                result = "支付成功！";
                break;
            // Every code other than the three handled above reads as a generic payment failure.
            default:
                result ="支付失败！";
                break;
        }
        ActivityStackManager.showToast(this, result);
        // Closes after each response, so one result is reported per open activity.
        finish();
    }
}
