/*
 * Steps the font size back one level, then refreshes the size buttons and reapplies the line
 * height. The index is read after the step, so the label shows the new level.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

final class SettingWidgetCycleBackListener
  implements View.OnClickListener
{
  private SettingWidget widget;

  SettingWidgetCycleBackListener(SettingWidget paramSettingWidget)
  {
    this.widget = paramSettingWidget;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.widget.settings.previousFontSize();
    this.widget.updateFontSizeButtons();
    this.widget.applyLineHeight();
    this.widget.setFontSizeLabel(this.widget.settings.getFontSizeIndex());
  }
}
