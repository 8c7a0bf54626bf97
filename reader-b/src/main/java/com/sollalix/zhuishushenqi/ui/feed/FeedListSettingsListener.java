/*
 * Settings action for the feed list. It records a click event, then, unless a dialog is already
 * showing, opens a ReportDialogBuilder dialog of five chapter-count choices. The highlighted
 * choice is derived from the stored feed_chapter_count config.
 */
package com.sollalix.zhuishushenqi.ui.feed;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.ReportDialogBuilder;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class FeedListSettingsListener implements BaseActivity.TextActionListener {

  final FeedListActivity activity;

  FeedListSettingsListener(FeedListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAction() {
    EventTracker.recordEvent(activity, "养肥区设置点击");
    // Only opens a dialog when the object from access$3900 is null or not showing, so taps do not
    // stack a second dialog over a visible one.
    if (FeedListActivity.access$3900(activity) == null || (!FeedListActivity.access$3900(activity).isShowing())) {
      // The config value is read with 50 passed as the default.
      final int chapterCountInt = AdvertHelper.getConfigInt(activity, "feed_chapter_count", 50);
      final String[] chapterOptions = new String[5];
      chapterOptions[0] = "养肥10章";
      chapterOptions[1] = "养肥20章";
      chapterOptions[2] = "养肥50章";
      chapterOptions[3] = "养肥100章";
      chapterOptions[4] = "养肥200章";
      // chapterCountIndex maps the stored count to a position in chapterOptions. That index is
      // both the preselected item and the value handed to FeedChapterCountListener.
      final int i = AdvertHelper.chapterCountIndex(chapterCountInt);
      new ReportDialogBuilder(activity, "选择养肥章节数", chapterOptions, i, new FeedChapterCountListener(this, i))
          .createDialog().show();
    }
  }

}
