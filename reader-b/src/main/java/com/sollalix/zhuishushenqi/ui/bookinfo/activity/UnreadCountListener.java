/*
 * Shows the number of new community posts for this book as a badge. Counts for other book ids are
 * ignored. With no new posts the badge is hidden (visibility 8 is GONE), and nothing changes while
 * communityText is null.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import com.android.zhuishushenqi.model.db.dbhelper.BookTopicEnterRecordHelper;
import com.sollalix.zhuishushenqi.util.PostCountFetcher;

final class UnreadCountListener
  implements PostCountFetcher.PostCountCallback
{
  private NewBookInfoActivity activity;

  UnreadCountListener(NewBookInfoActivity paramNewBookInfoActivity)
  {
    this.activity = paramNewBookInfoActivity;
  }

  @Override
  public final void onPostCount(String paramString, int paramInt)
  {
    if (this.activity.bookId.equals(paramString))
    {
      // Posts added since the last visit, shown as "999+" above 999
      int i = paramInt - BookTopicEnterRecordHelper.getInstance().get(paramString).getVisitCount();
      if (this.activity.communityText != null)
      {
        if (i > 0)
        {
          // For example, 1200 posts against a stored visit count of 150 gives 1050, which is shown
          // as 999+.
          String str = i <= 999 ? "" + i : "999+";
          this.activity.communityText.setVisibility(0);
          this.activity.communityText.setText(str);
          return;
        }
        this.activity.communityText.setVisibility(8);
      }
    }
  }
}
