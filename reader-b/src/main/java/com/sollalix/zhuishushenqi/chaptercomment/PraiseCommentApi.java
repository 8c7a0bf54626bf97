/*
 * Posts a praise for a chapter comment using parameters the caller has already filled in. They are
 * serialized by PriseChapterCommentParams.initParams and sent as a JSON main-thread request to the
 * praise path. The reply is parsed as SendChapterCommentRespone and given to a
 * PraiseCommentApiCallback wrapping the listener.
 */
package com.sollalix.zhuishushenqi.chaptercomment;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.PriseChapterCommentParams;
import com.sollalix.zhuishushenqi.model.SendChapterCommentRespone;

public final class PraiseCommentApi {


    /**
     * Same path and query as the praise path in ChapterCommentApi.
     */
    private static String praiseUrl = "/blog/blogpraise?channel=appstore&apptype=1&appversion=3.8.0";

    public static void praiseComment(ApiCallback listener, PriseChapterCommentParams priseChapterCommentParams) {
        String params = PriseChapterCommentParams.initParams(priseChapterCommentParams);
        HttpManager.getInstance().requestMainThread(HttpRequestMethod.JSON, ApiService.getBaseUrl() + praiseUrl, params, SendChapterCommentRespone.class, new PraiseCommentApiCallback(listener));
    }
}
