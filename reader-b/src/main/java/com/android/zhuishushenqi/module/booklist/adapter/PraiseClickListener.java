/*
 * Handles a click on a comment's praise count. A comment already marked praised only gets a toast.
 * Otherwise the row switches to the praised look with the count raised by one, and then the
 * adapter's commentListener, if set, receives the comment id through onPraise. The bean itself is
 * left unchanged here.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentModel;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class PraiseClickListener implements View.OnClickListener {
    private BookListCommentAdapter adapter;
    private BookListCommentModel.DataBean bean;
    private BookListCommentAdapter.BookListCommentViewHolder holder;

    PraiseClickListener(BookListCommentAdapter adapter, BookListCommentModel.DataBean bean,BookListCommentAdapter.BookListCommentViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // For a comment already praised, a toast is shown, and execution stops there.
        if (bean.isIsPraise()){
            // Casts the adapter's context to Activity for the toast helper, so that context has to
            // be an Activity.
            ActivityStackManager.showToastOnUiThread((Activity) adapter.context, "已经点过赞了～", Toast.LENGTH_SHORT);
            return;
        }

        holder.mHelpfulCount.setEnabled(false);
        holder.mHelpfulCount.setClickable(false);
        holder.mHelpfulCount.setSelected(true);
        // Shows the bean's count plus one, so 9 praises display formatCount(10).
        holder.mHelpfulCount.setText(AdvertHelper.formatCount(bean.getPraiseCount() + 1));
        holder.mHelpfulCount.setTextColor(Color.RED);

        if (adapter.commentListener != null) {
            adapter.commentListener.onPraise(bean.get_id());
        }
    }
}
