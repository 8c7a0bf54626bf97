/*
 * Handles a drag-sort drop on the book-city list by moving the row and rewriting every tab's
 * stored order, then flags the activity as changed and posts a CheckedEvent.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import com.android.zhuishushenqi.model.db.dbhelper.BookCityInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookCityInfo;
import com.mobeta.android.dslv.DragSortListView;
import com.sollalix.zhuishushenqi.event.CheckedEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;

import java.util.List;

final class BookCityDropListener implements DragSortListView.DropListener {
    private BookCityDragActivity activity;

    BookCityDropListener(BookCityDragActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void drop(int from, int to) {
        // from and to index the list freshly read from the helper, so the list's positions must
        // follow this query's order.
        List<BookCityInfo> cityInfos = BookCityInfoHelper.getInstance().query();
        BookCityInfo fromInfo = cityInfos.get(from);
        BookCityInfo toInfo = cityInfos.get(to);
        // Rows move only when Can_Edit is 1 at both ends; a drop on its own position changes
        // nothing.
        if (fromInfo.getCan_Edit() == 1 && toInfo.getCan_Edit() == 1 && from != to) {
            this.activity.removeCity(cityInfos, from);
            this.activity.addCity(cityInfos, fromInfo, to);
            // Orders are written 1-based from the reordered list, so the first row gets 1.
            for (int i = 0; i < cityInfos.size(); i++) {
                BookCityInfoHelper.getInstance().updateTabOrder(cityInfos.get(i).getBookCity_Id(), i + 1);
            }
            BookCityDragActivity.setChanged(this.activity, true);
            EventBusHolder.getBus().post(new CheckedEvent(this.activity.dragged));
        }
    }
}
