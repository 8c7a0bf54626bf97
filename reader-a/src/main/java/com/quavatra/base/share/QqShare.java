/*
 * Shares a link card to QQ or Qzone through the Tencent SDK, keeping one Tencent instance
 * statically once it is first created. Each share call stores its callback in a static field
 * before starting. A later handleResult, given the result Intent, reports a completion to the
 * callback of the most recent share. The share listeners themselves report to the callback they
 * were given.
 */
package com.quavatra.base.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavatra.base.AppContext;
import com.quavatra.base.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QqShare {

    private static Tencent tencent;
    private static int requestType;
    /**
     * Callback of the most recent share call; each share overwrites it, and only handleResult
     * reads it.
     */
    private static ShareCallback callback;

    /**
     * Creates the SDK instance on first use with the application context, so the instance does not
     * hold any single activity.
     */
    public static Tencent getTencent() {
        if (tencent == null) {
            tencent = Tencent.createInstance("", AppContext.getApp());
        }
        return tencent;
    }

    /**
     * Sends req_type 1 with title, summary, target URL, icon URL and the app name from resources.
     * Inside the listener, callback means this call's final parameter, which shadows the static
     * field, so a later share cannot redirect it.
     */
    public static void shareToQq(final Activity activity, String url, String title, String desc,
                                 String imageUrl, final ShareCallback callback) {
        QqShare.callback = callback;
        // 分享类型：默认图文
        Bundle params = new Bundle();
        requestType = 1;
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", url);
        params.putString("imageUrl", imageUrl);// 分享的图标URL
        params.putString("appName", activity.getResources().getString(R.string.app_name));
        getTencent().shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if (callback != null) {
                    callback.onResult(o);
                }
            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Passes a result Intent to the SDK. A completion goes to the static callback, which is the
     * one stored by the last share call, and nothing happens if that callback is null.
     */
    public static void handleResult(Intent data) {

        Tencent.handleResultData(data, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if (callback != null) {
                    callback.onResult(o);
                }
            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Sends the same fields as shareToQq, except that Qzone takes images as a list, so the single
     * icon URL is wrapped in a one-element ArrayList under imageUrl.
     */
    public static void shareToQzone(Activity activity, String url, String title, String desc,
                                    String imageUrl, final ShareCallback callback) {
        QqShare.callback = callback;
        Bundle params = new Bundle();
        requestType = 1;
        params.putInt("req_type", 1);
        params.putString("targetUrl", url);//内容地址
        ArrayList<String> imageUrls = new ArrayList<String>();
        params.putString("title", title);//标题
        params.putString("summary", desc);//摘要
        imageUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        params.putString("appName", activity.getResources().getString(R.string.app_name));//分享水印
        getTencent().shareToQzone(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if (callback != null) {
                    callback.onResult(o);
                }
            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Receives the SDK's completion object, from either a share listener or handleResult.
     */
    public interface ShareCallback {
        void onResult(Object o);
    }
}
