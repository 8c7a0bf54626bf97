/*
 * Carries one recommended book and its list position into the purchase dialog's click, so a click
 * there asks the fragment's presenter to purchase that book with its id, position and free count.
 */
package com.sollalix.zhuishushenqi.ui.endpage.fragment;

import android.view.View;

import com.sollalix.zhuishushenqi.model.endpage.FreeLimitRecommendModel;

final class BookClickListener implements View.OnClickListener {

    private ReaderEndPageRecommendFragment fragment;

    private FreeLimitRecommendModel.BooksBean bean;

    private int position;

    BookClickListener(ReaderEndPageRecommendFragment fragment, FreeLimitRecommendModel.BooksBean bean,
            int position) {
        this.fragment = fragment;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        fragment.presenter.purchaseBook(bean.getId(), position, bean.getFreeNum());
    }
}
