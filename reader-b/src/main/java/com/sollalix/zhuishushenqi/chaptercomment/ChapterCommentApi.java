/*
 * Sends chapter comment list, praise and post requests as JSON on main-thread HTTP calls. Each
 * call wraps the caller's listener in a callback that filters or reduces the result. Delete goes
 * through the ApiClient service instead. Parameters are built as model objects and serialized by
 * their own initParams before sending.
 */
package com.sollalix.zhuishushenqi.chaptercomment;

import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;
import com.sollalix.zhuishushenqi.model.ChapterCommentParams;
import com.sollalix.zhuishushenqi.model.PriseChapterCommentParams;
import com.sollalix.zhuishushenqi.model.SendChapterCommentParams;
import com.sollalix.zhuishushenqi.model.SendChapterCommentRespone;
import com.sollalix.zhuishushenqi.util.AccountUtils;

public final class ChapterCommentApi {

    /**
     * The three paths carry fixed query parameters and are appended to ApiService's base URL on
     * each call.
     */
    private static String commentListUrl = "/blog/bloglist?channel=appstore&apptype=1&appversion=3.8.0";
    private static String sendUrl = "/blog/blogadd?channel=appstore&apptype=21&appversion=3.8.0";
    private static String praiseUrl = "/blog/blogpraise?channel=appstore&apptype=1&appversion=3.8.0";

    public static void getComments(ChapterCommentParams chapterCommentParams, ApiCallback listener) {

        String params = ChapterCommentParams.initParams(chapterCommentParams);
        HttpManager.getInstance().requestMainThread(HttpRequestMethod.JSON, ApiService.getBaseUrl() + commentListUrl, params, ChapterCommentBean.class, new ChapterCommentListCallback(listener));
    }

    /**
     * Blog type and praise type are both fixed at 1, and the user id comes from the current
     * account rather than from the caller.
     */
    public static void praiseComment(String creatorId, String commentId, String bookId, ApiCallback listener) {
        PriseChapterCommentParams priceParams = new PriseChapterCommentParams();
        priceParams.setChapterid(creatorId);
        priceParams.setBlogtype(1);
        priceParams.setPraisetype(1);
        priceParams.setUserid(AccountUtils.getUserId());
        priceParams.setBookid(bookId);
        priceParams.setChapterblogid(commentId);
        String params = PriseChapterCommentParams.initParams(priceParams);
        HttpManager.getInstance().requestMainThread(HttpRequestMethod.JSON, ApiService.getBaseUrl() + praiseUrl, params, SendChapterCommentRespone.class, new CommentPraiseCallback(listener));
    }

    public static void sendComment(Account account, String comment, int currentChapter, String bookId, ApiCallback listener) {
        SendChapterCommentParams sendParams = new SendChapterCommentParams();
        sendParams.setBlogtype(1);
        sendParams.setBookid(bookId);
        // account must be non-null and have a user, or this throws before any request is sent.
        sendParams.setUserid(account.getUser().getId());
        // currentChapter is zero-based here, so book "b1" at index 0 gives chapter id "b1_1".
        sendParams.setChapterid(bookId + "_" + (currentChapter + 1));
        sendParams.setContent(comment);
        String params = SendChapterCommentParams.initParams(sendParams);
        HttpManager.getInstance().requestMainThread(HttpRequestMethod.JSON, ApiService.getBaseUrl() + sendUrl, params, SendChapterCommentRespone.class, new SendCommentResultCallback(listener));
    }

    public static void deleteComment(String chatperCommentId, ApiCallback listener) {
        // When no one is logged in, nothing is sent and the listener is never called.
        if (AccountUtils.isLoggedIn()) {
            DeleteCommentCallback deletecommentcallback = new DeleteCommentCallback(listener);
            ApiClient.getInstance();
            // The user id is taken from the stored account rather than passed in, and the result
            // comes back through DeleteCommentCallback.
            ApiClient.getApi().deleteChapterComment(AccountUtils.getAccount().getUser().getId(), chatperCommentId, deletecommentcallback);
        }
    }
}
