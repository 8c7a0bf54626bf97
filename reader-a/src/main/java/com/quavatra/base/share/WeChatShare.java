/*
 * Builds a WeChat web-page message from the caller's url, title and description and sends it
 * through an IWXAPI. The shared BaseApplication.wxApi is preferred; otherwise a fresh API object
 * is created just for this send. The install check comes first, so nothing is built or sent when
 * WeChat is absent.
 */
package com.quavatra.base.share;

import android.content.Context;

import com.quavatra.base.BaseApplication;
import com.quavatra.base.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat: scene 0 a chat, 1 the moments. Without WeChat installed a toast
 * says so.
 */
public class WeChatShare {

    public static void shareWebPage(Context context, int scene, String url, String title, String description, String iconUrl) {
        IWXAPI api = BaseApplication.wxApi != null ? BaseApplication.wxApi
                : WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("您还未安装微信客户端");
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The transaction only needs to differ between requests; the millisecond timestamp gives,
        // for example, "webpage" followed by the current time in milliseconds.
        request.transaction = "webpage" + System.currentTimeMillis();
        request.message = message;
        // Only 0 selects a chat; any other value, such as 2 or -1, goes to the moments timeline.
        request.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(request);
    }
}
