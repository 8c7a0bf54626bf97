/*
 * Broadcast receiver that turns download-progress broadcasts into a status line on a
 * CacheProgressBarView. It ignores other actions and any book other than the view's bookId. For a
 * match it makes the bar visible and picks in-progress, completed or stopped text from the two
 * counts and the stop flag.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

final class CacheProgressReceiver extends BroadcastReceiver
{
  private CacheProgressBarView progressBarView;

  CacheProgressReceiver(CacheProgressBarView progressBarView) { this.progressBarView = progressBarView; }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent) {
    if ("com.sollalix.zhuishushenqi.dlReceiver".equals(paramIntent.getAction())) {
      String str1 = paramIntent.getStringExtra("bookId");
      // An empty bookId on the view matches no broadcast.
      if ((!TextUtils.isEmpty(this.progressBarView.bookId)) && (this.progressBarView.bookId.equals(str1))) {
        this.progressBarView.setVisibility(View.VISIBLE);
        // Missing extras default to 0, so a broadcast with no counts compares 0 with 0 and reports
        // completion.
        int secDlCurrentCount = paramIntent.getIntExtra("SerDlCurrentCount", 0);
        int secDlChapterCount = paramIntent.getIntExtra("SerDlChapterCount", 0);
        int secDlStopFlag = paramIntent.getIntExtra("SerDlStopFlag", 0);
        String text = "";

        // Example: flag 0 with 3 of 10 gives the progress text with 3/10, and flag 0 with 10 of 10
        // falls through to completion. A flag other than 0, -1 or -2 with count below total sets
        // an empty label.
        if ((secDlStopFlag == 0) && (secDlCurrentCount < secDlChapterCount)) {
          text = "正在缓存: " + this.progressBarView.bookName + " ( " + secDlCurrentCount + "/" + secDlChapterCount + " )...";
        } else if ((secDlStopFlag == -1) || (secDlCurrentCount >= secDlChapterCount)) {
          text = "缓存完成: " + this.progressBarView.bookName;
        } else if (secDlStopFlag == -2) {
          text = "已停止: " + this.progressBarView.bookName + " ( " + secDlCurrentCount + "/" + secDlChapterCount + " )";
        }
        this.progressBarView.progressText.setText(text);
      }
    }
  }
}
