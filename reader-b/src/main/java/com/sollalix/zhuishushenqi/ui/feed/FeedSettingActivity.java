/*
 * Shows and changes the goal chapter count stored through AdvertHelper under feed_chapter_count,
 * which defaults to 50. Tapping the row opens showChapterDialog with one option per entry of
 * CHAPTER_COUNTS. A choice goes through applyChapterCount, which saves the value, relabels the row
 * and posts a SyncEvent, so the nurture list refreshes with the new goal.
 */
package com.sollalix.zhuishushenqi.ui.feed;

import android.os.Bundle;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.SyncEvent;
import com.sollalix.zhuishushenqi.ui.BaseActivity;

/**
 * The nurture area's setting: how many new chapters make a book "fat" enough to read.
 */
public class FeedSettingActivity extends BaseActivity {

    /**
     * These are the only values the dialog offers. A stored value outside the list still shows in
     * the label, but no option gets the tick.
     */
    static final int[] CHAPTER_COUNTS = {10, 20, 50, 100, 200};

    TextView chapterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_setting);
        setTitle2("养肥设置");
        chapterView = (TextView) findViewById(R.id.feed_setting_chapter);
        chapterView.setText(label(AdvertHelper.getConfigInt(this, "feed_chapter_count", 50)));
        findViewById(R.id.feed_setting_row).setOnClickListener(new FeedSettingClickListener(this));
    }

    private static String label(int count) {
        return "养肥" + count + "章";
    }

    /** Offers the chapter counts; the one in use is marked. */
    static void showChapterDialog(FeedSettingActivity activity, View anchor) {
        // The count is read once when the dialog opens, so the tick reflects the stored value at
        // that moment.
        int current = AdvertHelper.getConfigInt(activity, "feed_chapter_count", 50);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("选择养肥章节数").setView(list).create();
        // This converts 16 density-independent pixels to pixels, for example 32 px at a density of
        // 2.0.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        for (int count : CHAPTER_COUNTS) {
            TextView option = new TextView(activity);
            option.setPadding(padding, padding, padding, padding);
            // The tick goes only on the option equal to the stored count.
            option.setText(count == current ? label(count) + "  ✓" : label(count));
            option.setOnClickListener(new FeedChapterDialogClickListener(activity, dialog, count, current));
            list.addView(option);
        }
        dialog.show();
    }

    static void applyChapterCount(FeedSettingActivity activity, int count) {
        // The value is saved before the event is posted, because subscribers such as the nurture
        // list read it back when they refresh.
        AdvertHelper.saveInt(activity, "feed_chapter_count", count);
        activity.chapterView.setText(label(count));
        EventBusHolder.getBus().post(new SyncEvent());
    }
}
