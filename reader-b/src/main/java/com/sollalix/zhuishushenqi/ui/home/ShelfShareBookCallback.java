/*
 * Receives the share-book dialog info for the shelf fragment, stores it on the fragment and shows
 * the share dialog when it is present; cancellation does nothing.
 */
package com.sollalix.zhuishushenqi.ui.home;

import com.sollalix.zhuishushenqi.model.sharebook.ShareBookDialogInfo;
import com.sollalix.zhuishushenqi.ui.sharebook.ShareBookConfig;
import com.sollalix.zhuishushenqi.ui.sharebook.callback.ShareBookCallback;

final class ShelfShareBookCallback
  implements ShareBookCallback
{
  private HomeShelfFragment fragment;

  ShelfShareBookCallback(HomeShelfFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onCancel()
  {
  }

  @Override
  public final void onResult(Object result)
  {
    ShareBookDialogInfo info = (ShareBookDialogInfo)result;
    this.fragment.shareBookDialogInfo = info;
    if (this.fragment.shareBookDialogInfo != null)
      ShareBookConfig.showShareDialog(this.fragment.activity, this.fragment.shareBookDialogInfo);
    // Runs even when the result is null, so the fragment is told that loading finished in both
    // cases.
    this.fragment.onShareBookInfoLoaded(true);
  }
}
