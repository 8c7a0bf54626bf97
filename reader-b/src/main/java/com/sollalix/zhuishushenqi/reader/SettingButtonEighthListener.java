/*
 * Selects the eighth of the widget's ten theme buttons and clears the other nine, so only one
 * stays highlighted. It then sets theme 8 and refreshes the action bar.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

final class SettingButtonEighthListener
  implements View.OnClickListener
{
  private SettingWidget widget;

  SettingButtonEighthListener(SettingWidget paramSettingWidget)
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
    this.widget.themeButton8.setSelected(true);
    this.widget.themeButton9.setSelected(false);
    this.widget.themeButton10.setSelected(false);
    this.widget.settings.setTheme(8);
    // Runs after setTheme, so the action bar is refreshed once theme 8 is in the settings.
    this.widget.actionBar.updateTheme();
  }
}
