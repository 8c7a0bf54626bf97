/*
 * Passes a share code chosen in a share menu to ShareRemoveAdActivity.shareTo, using the same 0 to
 * 5 codes as the share listeners.
 */
package com.sollalix.zhuishushenqi.ui;

final class ShareRemoveAdShareTypeListener
  implements ShareMenuDialog.ShareCallback
{
  private ShareRemoveAdActivity activity;

  ShareRemoveAdShareTypeListener(ShareRemoveAdActivity paramShareRemoveAdActivity)
  {
    this.activity = paramShareRemoveAdActivity;
  }

  @Override
  public final void onSelected(int paramInt)
  {
    this.activity.shareTo(paramInt);
    new StringBuilder().append(paramInt);
  }
}
