/*
 * Sends a praise for one chapter comment when its count view is clicked. Logged-out users get a
 * login toast. Logged-in users send a request only when the comment has an id, built from the
 * comment's chapter id and id, the adapter's book id and the current user id, with blog and praise
 * types set to 1. The result goes to ChapterCommentPraiseCallback.
 */
package com.sollalix.zhuishushenqi.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.chaptercomment.PraiseCommentApi;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;
import com.sollalix.zhuishushenqi.model.PriseChapterCommentParams;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.UserManager;

final class ChapterCommentPraiseListener
        implements View.OnClickListener {
    /**
     * These package-visible fields let the callback and its runnables reach the adapter, the
     * comment and the count view after the request returns.
     */
    final ChapterCommentAdapter adapter;
    final ChapterCommentBean.ChapterInfo.CommentBean comment;
    final TextView praiseView;

    ChapterCommentPraiseListener(ChapterCommentAdapter adapter, ChapterCommentBean.ChapterInfo.CommentBean bean, TextView textView) {
        this.adapter = adapter;
        this.comment = bean;
        this.praiseView = textView;
    }

    @Override
    public final void onClick(View view) {
        if (UserManager.isLoggedIn()) {
            if (!TextUtils.isEmpty(comment.getId())) {
                PriseChapterCommentParams priseChapterCommentParams = new PriseChapterCommentParams();
                priseChapterCommentParams.setChapterid(comment.getChapterid());
                priseChapterCommentParams.setBlogtype(1);
                priseChapterCommentParams.setPraisetype(1);
                priseChapterCommentParams.setUserid(UserManager.getUserId());
                priseChapterCommentParams.setBookid(adapter.bookId);
                priseChapterCommentParams.setChapterblogid(comment.getId());
                PraiseCommentApi.praiseComment(new ChapterCommentPraiseCallback(this), priseChapterCommentParams);
            }
        } else {
            ActivityStackManager.showToast(adapter.context, "请先登录哦～～", 0);
        }
    }
}
