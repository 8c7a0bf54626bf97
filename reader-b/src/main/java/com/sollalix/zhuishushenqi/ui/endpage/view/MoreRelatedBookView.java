/*
 * Callbacks a presenter uses to drive the more-related-books screen: fill the recommendation list,
 * report a purchase or an ad impression by list position, switch the page state, open a book's
 * detail and reload.
 */
package com.sollalix.zhuishushenqi.ui.endpage.view;

import com.android.base.BaseView;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitRecommendModel;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitStatusModel;

import java.util.List;

public interface MoreRelatedBookView extends BaseView {
    void onAdShown(String id, boolean isSuccess, int position);

    void onBookPurchased(BookInfo bookInfo, int position);

    void openBookDetail(int position);

    void reloadData();

    void showFreeLimitStatus(FreeLimitStatusModel model, boolean isVisible, boolean isBookDealEnable);

    void showPageState(int state);

    void showRecommendBooks(List<FreeLimitRecommendModel.BooksBean> list);
}
