/*
 * Toggles one book-city tab's stored state when its check icon is tapped, then marks the drag
 * screen as changed and posts a CheckedEvent carrying the activity's dragged value. The listener
 * keeps the row's BookCityInfo and icon, and reaches the activity through the adapter's activity
 * field.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.view.View;
import android.widget.ImageView;

import com.android.zhuishushenqi.model.db.dbhelper.BookCityInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookCityInfo;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.CheckedEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;

final class BookCityCheckListener implements View.OnClickListener {
    private BookCityInfo info;
    private ImageView checkIcon;
    private BookCityDragActivity.BookCityDragAdapter dragListener;

    BookCityCheckListener(BookCityDragActivity.BookCityDragAdapter dragListener, BookCityInfo info, ImageView checkIcon) {
        this.dragListener = dragListener;
        this.info = info;
        this.checkIcon = checkIcon;
    }

    @Override
    public final void onClick(View v) {
        // A true state from the helper shows the checked image and stores 0; any other state shows
        // the unchecked image and stores 1, so each tap flips the stored value.
        if (BookCityInfoHelper.getInstance().findLowerTabStateById(this.info.getBookCity_Id())) {
            this.checkIcon.setImageResource(R.drawable.ic_check_button_true);
            BookCityInfoHelper.getInstance().updateState(this.info.getBookCity_Id(), 0);
        } else {
            this.checkIcon.setImageResource(R.drawable.ic_check_button_false);
            BookCityInfoHelper.getInstance().updateState(this.info.getBookCity_Id(), 1);
        }
        BookCityDragActivity.setChanged(this.dragListener.activity, true);
        EventBusHolder.getBus().post(new CheckedEvent(this.dragListener.activity.dragged));
    }
}
