/*
 * Handles a like on a short comment and logs a click event first. With a signed-in account, it
 * starts a LikeShortTask bound to the fragment with the comment and its view holder, passing the
 * comment id and the account token as task arguments. Without an account it shows a login toast
 * instead.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.model.ShortComment;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.UserManager;

final class ShortCommentLikeListener
        implements View.OnClickListener {
    private BestShortsFragment bestShortsFragment;
    private ShortComment.DocsBean comment;
    private BestShortsFragment.ViewHolder vh;

    ShortCommentLikeListener(BestShortsFragment bestShortsFragment, ShortComment.DocsBean comment, BestShortsFragment.ViewHolder vh) {
        this.bestShortsFragment = bestShortsFragment;
        this.comment = comment;
        this.vh = vh;
    }

    @Override
    public final void onClick(View view) {
        String str = comment.get_id();
        EventTracker.trackDetailPageClick(bestShortsFragment.getContext(), "详情页短评点赞点击量");
        if (UserManager.getAccount() != null) {
            String token = UserManager.getAccount().getToken();
            bestShortsFragment.new LikeShortTask(comment, vh).startTask(new String[]{str, token});
        } else {
            ActivityStackManager.showToast(bestShortsFragment.getActivity(), "点赞需要先登录哦~~");
        }
    }
}
