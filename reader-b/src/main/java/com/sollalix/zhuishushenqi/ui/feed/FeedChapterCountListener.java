/*
 * Handles a pick in the chapter-count selection list: when the picked item differs from the count
 * given at construction, it maps the item to a chapter count, saves it under the
 * "feed_chapter_count" key, logs a fixed tracking label with the count spliced in, and posts a
 * SyncEvent.
 */
package com.sollalix.zhuishushenqi.ui.feed;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.SyncEvent;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReportDialog;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class FeedChapterCountListener
    implements ReportDialog.OnItemSelectListener
{
    private int currentChapterCount;
    private FeedListSettingsListener host;
    
    FeedChapterCountListener(final FeedListSettingsListener host, final int currentChapterCount) {
        this.host = host;
        this.currentChapterCount = currentChapterCount;
    }
    
    @Override
    public final void onItemSelected(final int n) {
        // Picking the value already in effect skips the save, the tracking and the sync.
        if (this.currentChapterCount != n) {
            final int chapterCountOf = AdvertHelper.chapterCountOf(n);
            AdvertHelper.saveInt(this.host.activity, "feed_chapter_count", chapterCountOf);
            EventTracker.trackEvent(this.host.activity, "\u517b\u80a5\u533a\u517b\u80a5" + String.valueOf(chapterCountOf) + "\u7ae0\u70b9\u51fb\u91cf");
            EventBusHolder.getBus().post(new SyncEvent());
        }
    }
}
