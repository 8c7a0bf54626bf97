/*
 * On click, applies a line spacing of 0.15 and refreshes the three size icons to match. It stores
 * the choice as 2 under "new_line_height".
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

final class LineHeightCompactListener
  implements View.OnClickListener
{
  private SettingWidget widget;

  LineHeightCompactListener(SettingWidget paramSettingWidget)
  {
    this.widget = paramSettingWidget;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.widget.updateMiddleSizeIcon();
    this.widget.updateSmallSizeIconAlt();
    this.widget.updateBigSizeIcon();
    // The value is set first and then applied, so applyLineSpacing runs after 0.15 is in the
    // settings.
    this.widget.settings.setLineSpacing(0.15F);
    this.widget.settings.applyLineSpacing();
    AdvertHelper.putInt(ZSReaderSDK.getInstance(), "new_line_height", 2);
  }
}
