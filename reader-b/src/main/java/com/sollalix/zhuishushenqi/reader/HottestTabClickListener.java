/*
 * Calls the static reloadComments with its dialog first, then sets the list refreshing. The dialog
 * field is not final but is set only in the constructor.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

/**
 * Reloads the comments and shows the refresh spinner when the list exists.
 */
final class HottestTabClickListener
  implements View.OnClickListener
{
  private ChapterCommentDialog dialog;

  HottestTabClickListener(ChapterCommentDialog paramChapterCommentDialog)
  {
    this.dialog = paramChapterCommentDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    ChapterCommentDialog.reloadComments(this.dialog);
    // refreshList may be null, so the spinner is only shown when it is present.
    if (this.dialog.refreshList != null)
      this.dialog.refreshList.setRefreshing();
  }
}
