/*
 * Reloadable action that reopens the activity's target chapter with no other checks, passing along
 * the current chapter and the reading direction.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.sollalix.zhuishushenqi.reader.txtreader.reload.Reloadable;

final class ReaderRefreshListener
  implements Reloadable
{
  private ReaderNewActivity activity;
  
  ReaderRefreshListener(ReaderNewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void execute()
  {
    this.activity.openChapter(this.activity.targetChapterIndex, this.activity.currentChapter, this.activity.isForward);
  }
}
