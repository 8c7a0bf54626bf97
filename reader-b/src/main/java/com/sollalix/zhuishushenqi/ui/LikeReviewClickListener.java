/*
 * Handles a like tap on a review. A user who is not logged in only gets a toast. Otherwise a
 * LikeReviewTask bound to the fragment is started for this review and its view holder.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.model.BookReview;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.UserManager;

final class LikeReviewClickListener implements View.OnClickListener {

    private BestReviewsFragment fragment;
    private BookReview review;
    private BestReviewsFragment.ViewHolder holder;

    @Override
    public final void onClick(final View view) {
        if (!UserManager.isLoggedIn()) {
            ActivityStackManager.showToast(this.fragment.getActivity(), "点赞需要先登录哦~~");
            return;
        }
        // If the review or the holder is missing, the tap does nothing, even for a logged-in user.
        if (this.review == null || this.holder == null) {
            return;
        }
        // The task arguments are the account token, the review id and the literal "yes", in that
        // order.
        this.fragment.new LikeReviewTask(this.review, this.holder).startTask(new String[] { UserManager.getAccount().getToken(), this.review._id, "yes" });
    }


    LikeReviewClickListener(final BestReviewsFragment bestReviewsFragment, final BookReview review, final BestReviewsFragment.ViewHolder holder) {
        super();
        this.fragment = bestReviewsFragment;
        this.review = review;
        this.holder = holder;
    }
}
