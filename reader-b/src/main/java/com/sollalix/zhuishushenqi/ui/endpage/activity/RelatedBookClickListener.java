/*
 * Click listener for the purchase confirmation dialog. When pressed, it records an update result
 * on the activity, then asks that activity's presenter to buy the captured book, passing its id,
 * list position and free count.
 */
package com.sollalix.zhuishushenqi.ui.endpage.activity;

import android.view.View;

import com.sollalix.zhuishushenqi.model.endpage.FreeLimitRecommendModel;

final class RelatedBookClickListener implements View.OnClickListener {
    private MoreRelatedBookActivity activity;
    private FreeLimitRecommendModel.BooksBean book;
    private int position;

    RelatedBookClickListener(MoreRelatedBookActivity activity, FreeLimitRecommendModel.BooksBean book, int position) {
        this.activity = activity;
        this.book = book;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.activity.setUpdateResult(true);
        this.activity.presenter.purchaseBook(this.book.getId(), this.position, this.book.getFreeNum());
    }
}
