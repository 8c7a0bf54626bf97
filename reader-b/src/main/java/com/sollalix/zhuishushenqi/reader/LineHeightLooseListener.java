/*
 * On click, applies a line spacing of 0.5. It uses the alternate middle icon with the normal small
 * and big icons, and stores 3 under "new_line_height".
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

final class LineHeightLooseListener
  implements View.OnClickListener
{
  private SettingWidget widget;

  LineHeightLooseListener(SettingWidget paramSettingWidget)
  {
    this.widget = paramSettingWidget;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.widget.updateMiddleSizeIconAlt();
    this.widget.updateSmallSizeIcon();
    this.widget.updateBigSizeIcon();
    // Set comes before apply, so the apply step runs with 0.5 already in the settings.
    this.widget.settings.setLineSpacing(0.5F);
    this.widget.settings.applyLineSpacing();
    AdvertHelper.putInt(ZSReaderSDK.getInstance(), "new_line_height", 3);
  }
}
