/*
 * Passes every checked change of the button straight to the reader settings as the
 * follow-system-brightness flag, whether it becomes checked or unchecked.
 */
package com.sollalix.zhuishushenqi.reader;

import android.widget.CompoundButton;

final class SettingCheckedChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  private SettingWidget widget;

  SettingCheckedChangeListener(SettingWidget paramSettingWidget)
  {
    this.widget = paramSettingWidget;
  }

  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    this.widget.settings.setFollowSystemBrightness(paramBoolean);
  }
}
