/*
 * On a tag click, records a tracking event and opens the book list for that tag. When book info
 * has loaded, it also sends a second event with the book id and the tag name.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.BookTagListActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.EventTracker;

import java.util.HashMap;

final class TagClickListener
  implements View.OnClickListener
{
  private NewBookInfoActivity activity;
  private String tagName;

  TagClickListener(NewBookInfoActivity paramNewBookInfoActivity, String paramString)
  {
    this.activity = paramNewBookInfoActivity;
    this.tagName = paramString;
  }

  @Override
  public final void onClick(View paramView)
  {
    EventTracker.track(this.activity, "标签");
    Intent localIntent = BookTagListActivity.createIntent(this.activity, this.tagName);
    this.activity.startActivity(localIntent);
    // The tag list opens even without book info; only the second event needs the book id.
    if (this.activity.bookInfo != null)
    {
      HashMap<String, String> localHashMap = new HashMap<String, String>();
      localHashMap.put("param1", this.activity.bookInfo.getId());
      localHashMap.put("param2", this.tagName);
      // param1 carries the book id and param2 the tag, and the third argument is passed as null.
      AccountUtils.trackEvent("275", AccountUtils.getUserId(), null, localHashMap);
    }
  }
}
