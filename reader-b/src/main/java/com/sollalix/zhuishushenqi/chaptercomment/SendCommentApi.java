/*
 * Posts a chapter comment using parameters the caller has already filled in. They are serialized
 * by SendChapterCommentParams.initParams and sent as a JSON main-thread request to the send path.
 * The reply is parsed as SendChapterCommentRespone and given to a SendCommentApiCallback wrapping
 * the listener.
 */
package com.sollalix.zhuishushenqi.chaptercomment;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.SendChapterCommentParams;
import com.sollalix.zhuishushenqi.model.SendChapterCommentRespone;

public final class SendCommentApi {

    /**
     * Same path and query as the send path in ChapterCommentApi.
     */
    private static String sendUrl = "/blog/blogadd?channel=appstore&apptype=21&appversion=3.8.0";

    public static void sendComment(ApiCallback listener, SendChapterCommentParams sendChapterCommentParams) {
        String sendParams = SendChapterCommentParams.initParams(sendChapterCommentParams);
        HttpManager.getInstance().requestMainThread(HttpRequestMethod.JSON, ApiService.getBaseUrl() + sendUrl, sendParams, SendChapterCommentRespone.class, new SendCommentApiCallback(listener));
    }
}
