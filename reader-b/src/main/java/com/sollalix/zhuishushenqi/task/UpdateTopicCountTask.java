/*
 * Fetches the count for one topic id and stores it through BookTopicEnterRecordHelper when the
 * response is present and ok; the task result is always null.
 */
package com.sollalix.zhuishushenqi.task;

import com.android.zhuishushenqi.model.db.dbhelper.BookTopicEnterRecordHelper;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.TopicCount;

import java.io.IOException;

public final class UpdateTopicCountTask
  extends ApiTask
{
  private String topicId;
  
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return updateTopicCount();
  }
  
  /**
   * Uses the ApiTask constructor without a Context, so the invalid-token handling never runs for
   * this task.
   */
  public UpdateTopicCountTask(String paramString)
  {
    this.topicId = paramString;
  }
  
  private Void updateTopicCount()
  {
    try
    {
      ApiClient.init();
      TopicCount localTopicCount = ApiClient.getApiService().getTopicCount(this.topicId);
      if ((localTopicCount != null) && (localTopicCount.isOk())) {
        BookTopicEnterRecordHelper.getInstance().updateCount(this.topicId, localTopicCount.getCount());
      }
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    return null;
  }
}
