/*
 * Binds and releases the ten view fields of one BookListCommentViewHolder: the constructor fills
 * each field from the inflated row, and unbind sets them back to null. ButterKnife.bind(this,
 * itemView) in the holder's constructor creates this binding, so it runs once per created holder,
 * not once per bind.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.sollalix.zhuishushenqi.widget.LinkifyTextView;

public class BookListCommentAdapter$BookListCommentViewHolder_ViewBinding implements Unbinder {
    private BookListCommentAdapter.BookListCommentViewHolder target;

    @UiThread
    public BookListCommentAdapter$BookListCommentViewHolder_ViewBinding(BookListCommentAdapter.BookListCommentViewHolder target, View source) {
        this.target = target;
        target.mUserAvatar = Utils.findRequiredViewAsType(source,
                R.id.user_avatar, "field 'mUserAvatar'", CircularSmartImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source,
                R.id.user_name, "field 'mUserName'", TextView.class);
        target.mUserAttribute = Utils.findRequiredViewAsType(source,
                R.id.user_attribute, "field 'mUserAttribute'", ImageView.class);
        target.mUserLv = Utils.findRequiredViewAsType(source,
                R.id.user_lv, "field 'mUserLv'", ImageView.class);
        target.mUpdateTime = Utils.findRequiredViewAsType(source,
                R.id.update_time, "field 'mUpdateTime'", TextView.class);
        target.mHelpfulCount = Utils.findRequiredViewAsType(source,
                R.id.helpful_count, "field 'mHelpfulCount'", TextView.class);
        target.mCommentContent = Utils.findRequiredViewAsType(source,
                R.id.comment_content, "field 'mCommentContent'", LinkifyTextView.class);
        target.mCommentReplyContainer = Utils.findRequiredViewAsType(source,
                R.id.comment_reply_container, "field 'mCommentReplyContainer'", RelativeLayout.class);
        target.mParentCommentUser = Utils.findRequiredViewAsType(source,
                R.id.comment_user, "field 'mParentCommentUser'", TextView.class);
        target.mReplyCommentContent = Utils.findRequiredViewAsType(source,
                R.id.reply_comment_content, "field 'mReplyCommentContent'", LinkifyTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before touching the fields makes a second unbind call fail with
        // IllegalStateException instead of quietly running again.
        BookListCommentAdapter.BookListCommentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views, so they are no
        // longer reachable through this holder.
        target.mUserAvatar = null;
        target.mUserName = null;
        target.mUserAttribute = null;
        target.mUserLv = null;
        target.mUpdateTime = null;
        target.mHelpfulCount = null;
        target.mCommentContent = null;
        target.mCommentReplyContainer = null;
        target.mParentCommentUser = null;
        target.mReplyCommentContent = null;
    }
}
