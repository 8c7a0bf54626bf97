/*
 * Receives a topic's post count and shows how many posts are new since the count stored for that
 * topic. It acts only when the text view's tag still equals the returned topic ID, so a view
 * recycled for another topic is left alone.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookTopicEnterRecordHelper;
import com.sollalix.zhuishushenqi.model.BookShelfTopic;
import com.sollalix.zhuishushenqi.util.PostCountFetcher;

final class TopicUpdateCallback
  implements PostCountFetcher.PostCountCallback
{
  private TextView view;
  private BookShelfTopic topic;

  TopicUpdateCallback(HomeTopicAdapter paramHomeTopicAdapter, TextView paramTextView, BookShelfTopic paramBookShelfTopic)
  {
    this.view = paramTextView;
    this.topic = paramBookShelfTopic;
  }

  @Override
  public final void onPostCount(String paramString, int paramInt)
  {
    if (((String)this.view.getTag()).equals(paramString))
    {
      // The topic's count is stored before the difference is worked out, whether or not the label
      // ends up shown.
      this.topic.setPostCount(paramInt);
      // Posts not yet seen are the fetched count minus the stored visit count: 25 posts with 20
      // recorded shows 5 条更新, while 20 or fewer hides the label.
      int i = paramInt - BookTopicEnterRecordHelper.getInstance().get(paramString).getVisitCount();
      if (i > 0)
      {
        this.view.setVisibility(View.VISIBLE);
        this.view.setText(String.valueOf(i) + " 条更新");
      }
      else
      {
        this.view.setVisibility(View.GONE);
      }
    }
  }
}
