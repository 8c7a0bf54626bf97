// Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi): WeChat is not
// installed, so registering fails and any callback intent is answered as cancelled by the user.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Always false, where the SDK registers the app id with WeChat.
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (handler == null) {
                    return false;
                }
                handler.onResp(new BaseResp(BaseResp.ErrCode.ERR_USER_CANCEL, "WeChat not installed"));
                return true;
            }
        };
    }
}
