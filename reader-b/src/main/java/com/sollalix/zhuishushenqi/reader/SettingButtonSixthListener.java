/*
 * Selects the sixth of the ten theme buttons and clears the rest, so only one stays highlighted.
 * It then sets theme 6 and refreshes the action bar.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

final class SettingButtonSixthListener
  implements View.OnClickListener
{
  private SettingWidget widget;

  SettingButtonSixthListener(SettingWidget paramSettingWidget)
  {
    this.widget = paramSettingWidget;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.widget.themeButton1.setSelected(false);
    this.widget.themeButton2.setSelected(false);
    this.widget.themeButton3.setSelected(false);
    this.widget.themeButton4.setSelected(false);
    this.widget.themeButton5.setSelected(false);
    this.widget.themeButton6.setSelected(true);
    this.widget.themeButton7.setSelected(false);
    this.widget.themeButton8.setSelected(false);
    this.widget.themeButton9.setSelected(false);
    this.widget.themeButton10.setSelected(false);
    this.widget.settings.setTheme(6);
    // Runs after setTheme, so the action bar is refreshed once theme 6 is in the settings.
    this.widget.actionBar.updateTheme();
  }
}
