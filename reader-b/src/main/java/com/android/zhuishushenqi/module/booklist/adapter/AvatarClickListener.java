/*
 * Click handler that BookListCommentAdapter creates for each bound comment's avatar view. It keeps
 * the adapter and that row's comment bean, and on click it checks the adapter's commentListener
 * field but calls no listener method.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.view.View;

import com.sollalix.zhuishushenqi.model.BookList.BookListCommentModel;

final class AvatarClickListener implements View.OnClickListener {
    private BookListCommentAdapter adapter;
    private BookListCommentModel.DataBean bean;

    AvatarClickListener(BookListCommentAdapter adapter, BookListCommentModel.DataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (adapter.commentListener != null) {
            // Reads the commenter's id and nickname without acting on them.
            bean.getUserId();
            bean.getNickname();
        }
    }
}
