/*
 * Click handler for a whole comment row. When BookListCommentAdapter has a commentListener, it
 * passes the clicked view, the comment id and the commenter's nickname to onReply; otherwise the
 * click does nothing.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.view.View;

import com.sollalix.zhuishushenqi.model.BookList.BookListCommentModel;

final class ReplyClickListener implements View.OnClickListener {
    private BookListCommentAdapter adapter;
    private BookListCommentModel.DataBean bean;

    ReplyClickListener(BookListCommentAdapter adapter, BookListCommentModel.DataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (adapter.commentListener != null) {
            adapter.commentListener.onReply(view, bean.get_id(), bean.getNickname());
        }
    }
}
