/*
 * Row tap handler for the book picker. It adds the tapped record to the selection or removes it,
 * then redraws the list.
 */
package com.sollalix.zhuishushenqi.ui.feed;

import android.view.View;
import android.widget.AdapterView;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;

final class FeedAddItemClickListener implements AdapterView.OnItemClickListener {

  private FeedAddActivity activity;

  FeedAddItemClickListener(FeedAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
      final long id) {
    // Read through the activity's current adapter, so position indexes the records loaded in the
    // latest onResume.
    BookReadRecord record = (BookReadRecord) activity.adapter.getItem(position);

    if (activity.selectedBooks.contains(record)) {
      activity.selectedBooks.remove(record);
    } else {
      activity.selectedBooks.add(record);
    }

    // Rebinding the rows runs bindView again, which sets each checkbox from the updated
    // selectedBooks.
    activity.adapter.notifyDataSetChanged();
  }

}
