/*
 * Click handler for a read mode choice. A different mode is saved for the item's book and applied,
 * while picking the current mode changes nothing. Either way the item's activity is finished.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.util.AccountUtils;

final class ReadModeClickListener
  implements View.OnClickListener
{
  private ReadModeItem item;
  private int currentMode;
  private int newMode;

  ReadModeClickListener(ReadModeItem paramReadModeItem, int paramInt1, int paramInt2)
  {
    item = paramReadModeItem;
    currentMode = paramInt1;
    newMode = paramInt2;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // An equal pair, such as current 2 and new 2, skips the save and only closes the screen.
    if (currentMode != newMode)
    {
      ZSReaderSDK.instance().setTocMatchBook(item.book);
      AccountUtils.saveReadMode(item.book, newMode);
      ReadModeItem.applyReadMode(item, newMode);
    }
    item.activity.finish();
  }
}
