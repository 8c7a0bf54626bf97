/*
 * Moves a book out of the feed area when its button is tapped. It logs a fixed tracking label,
 * asks the holder to reset the row's feed display, clears both feed flags on the read record,
 * saves the record and posts a TextEvent carrying the book id.
 */
package com.sollalix.zhuishushenqi.ui.feed;

import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.TextEvent;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class FeedRemoveBookClickListener
    implements View.OnClickListener
{
    private FeedListActivity.FeedBookHolder holder;
    private TextView itemView;
    private BookReadRecord readRecord;
    
    FeedRemoveBookClickListener(final FeedListActivity.FeedBookHolder holder, final TextView itemView, final BookReadRecord readRecord) {
        this.holder = holder;
        this.itemView = itemView;
        this.readRecord = readRecord;
    }
    
    @Override
    public final void onClick(final View view) {
        EventTracker.trackEvent(this.holder.activity, "\u517b\u80a5\u533a\u79fb\u56de\u4e66\u67b6\u70b9\u51fb");
        FeedListActivity.FeedBookHolder.clearFeedState(this.holder, this.itemView);
        // Both flags are cleared before the save, so the stored record has neither flag set.
        this.readRecord.setFeeding(false);
        this.readRecord.setFeedFat(false);
        BookReadRecordHelper.getInstance().addAccountInfo(this.readRecord);
        // Posting comes last, so subscribers that read the book's record see it already saved.
        EventBusHolder.getBus().post(new TextEvent(this.readRecord.getBookId()));
    }
}
