/*
 * Forwards a click on a recommended book's action button to the adapter's
 * OnItemButtonClickListener. It passes the bound button view, the row position, the action code
 * and the book, all captured when the row was bound.
 */
package com.sollalix.zhuishushenqi.ui.endpage.adapter;

import android.view.View;

import com.sollalix.zhuishushenqi.model.endpage.FreeLimitRecommendModel;

/**
* 加入书架或购买点击事件
*/

final class ButtonClickListener implements  View.OnClickListener {
    private ReaderEndPageRecommendAdapter adapter;
    private ReaderEndPageRecommendAdapter.RecommendBookViewHolder holder;
    private int position;
    private int buttonAction;
    private FreeLimitRecommendModel.BooksBean book;

    ButtonClickListener(ReaderEndPageRecommendAdapter adapter, ReaderEndPageRecommendAdapter.RecommendBookViewHolder holder, int position, int buttonAction, FreeLimitRecommendModel.BooksBean book) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.buttonAction = buttonAction;
        this.book = book;
    }

    /**
     * The adapter's listener is read at click time, so a listener set after binding still gets the
     * event. With none set, the click does nothing.
     */
    public final void onClick(View paramView) {
        if (this.adapter.buttonClickListener != null) {
            this.adapter.buttonClickListener.onItemButtonClick(this.holder.buttonView, this.position, this.buttonAction, this.book);
        }
    }
}
