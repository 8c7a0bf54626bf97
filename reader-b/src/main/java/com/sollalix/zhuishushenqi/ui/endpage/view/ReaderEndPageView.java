/*
 * Callbacks through which a presenter reports a book's finished state with its update text and
 * delivers menu ads to the end page.
 */
package com.sollalix.zhuishushenqi.ui.endpage.view;

import com.android.base.BaseView;
import com.sollalix.zhuishushenqi.model.MenuAd;

import java.util.List;

public interface ReaderEndPageView extends BaseView {
    void onBookStateChanged(boolean value, String bookId);

    void showMenuAds(List<MenuAd> list);
}
