/*
 * Callbacks for a related-book list view. They match MoreRelatedBookView except that opening a
 * detail and reloading are absent and dismissLoading is added to end a loading display.
 */
package com.sollalix.zhuishushenqi.ui.endpage.view;

import com.android.base.BaseView;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitRecommendModel;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitStatusModel;

import java.util.List;

public interface RelatedBookListView extends BaseView {
    void dismissLoading();

    void onAdShown(String id, boolean isSuccess, int position);

    void onBookPurchased(BookInfo bookInfo, int position);

    void showFreeLimitStatus(FreeLimitStatusModel model, boolean isVisible, boolean isBookDealEnable);

    void showPageState(int state);

    void showRecommendBooks(List<FreeLimitRecommendModel.BooksBean> list);
}
