/*
 * Routes action bar clicks in the reader web activity by view id to one of four actions: going
 * back, showing the topic helper, switching read mode, or opening the chapter URL. Any other id is
 * ignored.
 */
package com.sollalix.zhuishushenqi.reader;

import com.sollalix.zhuishushenqi.R;

final class ReaderWebActionListener
  implements ReaderWebActionBar.ActionBarListener
{
  private ReaderWebActivity activity;

  ReaderWebActionListener(ReaderWebActivity paramReaderWebActivity)
  {
    this.activity = paramReaderWebActivity;
  }

  @Override
  public final void onActionClick(int paramInt)
  {
    // The ids are checked one by one and each match returns, so at most one action runs per click.
    if (paramInt == R.id.reader_oper_back)
    {
      this.activity.onBackPressed();
      return;
    }
    if (paramInt == R.id.reader_ab_topic)
    {
      this.activity.topicHelper.show(false);
      return;
    }
    if (paramInt == R.id.reader_ab_read_mode)
    {
      this.activity.switchReadMode();
      return;
    }
    if (paramInt == R.id.reader_ab_chapter_url_view)
      ReaderWebActivity.openChapterUrl(this.activity);
  }
}
