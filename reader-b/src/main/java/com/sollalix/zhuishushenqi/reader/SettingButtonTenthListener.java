/*
 * Selects the tenth of the ten theme buttons and clears the other nine, so only one stays
 * highlighted. It then sets theme 10 and refreshes the action bar.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

final class SettingButtonTenthListener
  implements View.OnClickListener
{
  private SettingWidget widget;

  SettingButtonTenthListener(SettingWidget paramSettingWidget)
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
    this.widget.themeButton6.setSelected(false);
    this.widget.themeButton7.setSelected(false);
    this.widget.themeButton8.setSelected(false);
    this.widget.themeButton9.setSelected(false);
    this.widget.themeButton10.setSelected(true);
    this.widget.settings.setTheme(10);
    // Runs after setTheme, so the action bar is refreshed once theme 10 is in the settings.
    this.widget.actionBar.updateTheme();
  }
}
