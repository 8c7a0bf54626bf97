/*
 * Lists the books flagged as feeding, reading them fresh from BookReadRecordHelper on every
 * refresh and giving a copy to FeedAdapter. The activity stays registered on the event bus for its
 * whole life. Settings changes, record changes and back-to-shelf events all lead to the same
 * refresh. Each row's FeedBookHolder works out growth as the current chapter count minus the count
 * saved when feeding began, compares it with the configured goal, and wires that row's move-back
 * button.
 */
package com.sollalix.zhuishushenqi.ui.feed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.BookReadRecordEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.SyncEvent;
import com.sollalix.zhuishushenqi.event.TextEvent;
import com.sollalix.zhuishushenqi.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The nurture area: books put aside until enough new chapters have come out. Each row shows how
 * many chapters have grown against the goal set in "设置", and can go back to the shelf.
 */
public class FeedListActivity extends BaseActivity {

    private ListView listView;
    private View emptyView;
    private final FeedAdapter adapter = new FeedAdapter();
    private Dialog settingsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_list);
        setTitleTextAction("养肥区", "设置", new FeedListSettingsListener(this));
        listView = (ListView) findViewById(R.id.feed_list);
        emptyView = findViewById(R.id.feed_empty);
        listView.setAdapter(adapter);
        findViewById(R.id.feed_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FeedListActivity.this, FeedAddActivity.class));
            }
        });
        // Registering here must stay paired with the unregister in onDestroy, or the bus keeps a
        // reference to a destroyed activity.
        EventBusHolder.getBus().register(this);
        // This is the first fill; after it, only the subscribed events below refresh the list.
        refresh();
    }

    @Override
    protected void onDestroy() {
        EventBusHolder.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * All three subscriptions do the same full reload and never read the event.
     */
    @Subscribe
    public void onFeedSettingChanged(SyncEvent event) {
        refresh();
    }

    @Subscribe
    public void onRecordChanged(BookReadRecordEvent event) {
        refresh();
    }

    @Subscribe
    public void onBookBackToShelf(TextEvent event) {
        refresh();
    }

    /**
     * Exactly one of the list and the empty view is visible afterwards, and a null result from the
     * helper counts as empty.
     */
    final void refresh() {
        List<BookReadRecord> records = BookReadRecordHelper.getInstance().getAllFeeding();
        adapter.setRecords(records);
        boolean empty = records == null || records.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    static Dialog access$3900(FeedListActivity activity) {
        return activity.settingsDialog;
    }

    final class FeedAdapter extends BaseAdapter {

        private final List<BookReadRecord> records = new ArrayList<>();

        /**
         * The records are copied rather than holding the caller's list, so later changes to that
         * list do not reach the adapter until the next setRecords.
         */
        void setRecords(List<BookReadRecord> list) {
            records.clear();
            if (list != null) {
                records.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public BookReadRecord getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A newly inflated row stores its holder in the tag. A recycled row reuses that holder
            // and is only rebound.
            if (convertView == null) {
                convertView = LayoutInflater.from(FeedListActivity.this).inflate(R.layout.list_item_feed, parent, false);
                convertView.setTag(new FeedBookHolder(FeedListActivity.this, convertView));
            }
            ((FeedBookHolder) convertView.getTag()).bind(getItem(position));
            return convertView;
        }
    }

    /** One row: title, chapters grown against the goal, and "移回书架". */
    static final class FeedBookHolder {

        final FeedListActivity activity;
        private final TextView titleView;
        private final TextView progressView;
        private final TextView removeView;

        FeedBookHolder(FeedListActivity activity, View row) {
            this.activity = activity;
            titleView = (TextView) row.findViewById(R.id.feed_item_title);
            progressView = (TextView) row.findViewById(R.id.feed_item_progress);
            removeView = (TextView) row.findViewById(R.id.feed_item_remove);
        }

        /**
         * This runs on every bind, so a recycled row's button is enabled again, relabelled, and
         * given a listener for its new record.
         */
        void bind(BookReadRecord record) {
            titleView.setText(record.getTitle());
            // The goal is read on each bind with 50 as the default, so a changed setting shows as
            // soon as the rows rebind.
            int goal = AdvertHelper.getConfigInt(activity, "feed_chapter_count", 50);
            // Growth is clamped at zero, so a count that fell below the saved one shows 0. For
            // example, 130 now against 80 at feed gives 50, which meets a goal of 50 and shows the
            // ready message. 100 now gives 20, shown as 20 of 50.
            int grown = Math.max(0, record.getChapterCount() - record.getChapterCountAtFeed());
            progressView.setText(grown >= goal ? "已养肥，可以开始阅读了" : "已更新" + grown + "章，目标" + goal + "章");
            removeView.setEnabled(true);
            removeView.setText("移回书架");
            removeView.setOnClickListener(new FeedRemoveBookClickListener(this, removeView, record));
        }

        /** The row's book has gone back to the shelf. */
        static void clearFeedState(FeedBookHolder holder, TextView itemView) {
            // The button is disabled and relabelled in place; the row itself stays until the next
            // refresh rebuilds the list.
            itemView.setEnabled(false);
            itemView.setText("已移回书架");
        }
    }
}
