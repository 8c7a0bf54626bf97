/*
 * On click, applies a line spacing of 0.85. It shows the alternate big icon beside the normal
 * middle and small icons, and stores 1 under "new_line_height".
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

final class LineHeightMediumListener
  implements View.OnClickListener
{
  private SettingWidget widget;

  LineHeightMediumListener(SettingWidget paramSettingWidget)
  {
    this.widget = paramSettingWidget;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.widget.updateMiddleSizeIcon();
    this.widget.updateSmallSizeIcon();
    this.widget.updateBigSizeIconAlt();
    this.widget.settings.setLineSpacing(0.85F);
    this.widget.settings.applyLineSpacing();
    // The stored numbers 1, 2 and 3 are spread across the three spacing listeners, and this one
    // pairs 1 with 0.85.
    AdvertHelper.putInt(ZSReaderSDK.getInstance(), "new_line_height", 1);
  }
}
