/*
 * Persists a new tab order after tabs are dragged in the sequence dialog. It marks the dialog as
 * changed, then gives each reordered tab a position that follows every entry returned by
 * findTabInfo(0).
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import com.android.zhuishushenqi.model.db.dbhelper.BookCityInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookCityInfo;
import com.sollalix.zhuishushenqi.model.BookCityBean;
import com.sollalix.zhuishushenqi.view.EasyTipDragView;

import java.util.ArrayList;
import java.util.List;

final class BookCitySortListener implements EasyTipDragView.OnSortChangedListener {

    private BookCitySequenceDialog dialog;

    BookCitySortListener(BookCitySequenceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSortChanged(ArrayList<BookCityBean> list) {
        BookCitySequenceDialog.setSequenceChanged(this.dialog, true);
        List<BookCityInfo> tempList = BookCityInfoHelper.getInstance().findTabInfo(0);
        // A null result counts as zero entries. For example, 3 existing entries and 2 reordered
        // tabs give orders 4 and 5, in list order.
        int oldLength = tempList != null ? tempList.size() : 0;
        for (int i = 0; i < list.size(); i++) {
            String tabName = list.get(i).get_id();
            BookCityInfoHelper.getInstance().updateTabOrder(tabName, i + oldLength + 1);
        }
    }
}
