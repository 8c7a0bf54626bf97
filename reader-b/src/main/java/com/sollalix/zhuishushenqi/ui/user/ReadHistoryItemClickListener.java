/*
 * Opens the book detail screen for a tapped read-history row. It takes the item from the adapter
 * at the clicked position and puts its book id in the intent. It then resets the exposure tracker
 * and tags the intent with tracking values before starting the activity.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.util.ExposureTracker;

final class ReadHistoryItemClickListener implements AdapterView.OnItemClickListener {
    private ReadHistoryActivity activity;

    ReadHistoryItemClickListener(ReadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used directly as the adapter index, with no header offset, so this
        // assumes the list has no header rows.
        ReadHistoryInfo item = (ReadHistoryInfo) this.activity.adapter.getItem(position);
        Intent intent = new Intent(this.activity.context, NewBookInfoActivity.class);
        intent.putExtra("book_id", item.getBook_Id());
        ExposureTracker.reset();
        // The rank sent is 1-based, so the first row sends "1".
        ExposureTracker.track(intent, "75", "-1", "", "-1", "" + (position + 1), "-1");
        this.activity.startActivity(intent);
    }
}
