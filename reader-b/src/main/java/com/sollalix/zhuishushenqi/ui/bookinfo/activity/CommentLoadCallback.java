/*
 * Shows the first editor comment from a loaded recommendation set on the activity. Nothing is
 * shown when the activity is finishing or destroyed, when the set or its doc list is null or
 * empty, or when that comment is empty. Failures are ignored.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.EditorCommendSet;
import com.sollalix.zhuishushenqi.ui.bookinfo.LoadCallback;

final class CommentLoadCallback
  implements LoadCallback
{
  private NewBookInfoActivity activity;

  CommentLoadCallback(NewBookInfoActivity paramNewBookInfoActivity)
  {
    this.activity = paramNewBookInfoActivity;
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    EditorCommendSet localEditorCommendSet = (EditorCommendSet)paramObject;
    if (!this.activity.isFinishing())
    {
      if (this.activity.isDestroyed())
        return;
      if ((localEditorCommendSet != null) && (localEditorCommendSet.getDocs() != null) && (localEditorCommendSet.getDocs().size() > 0))
      {
        // Only the first doc is read; any later docs are skipped.
        String str = localEditorCommendSet.getDocs().get(0).getComment();
        if (!TextUtils.isEmpty(str))
          NewBookInfoActivity.showEditors(this.activity, str);
      }
    }
  }

  @Override
  public final void onFailure()
  {
  }
}
