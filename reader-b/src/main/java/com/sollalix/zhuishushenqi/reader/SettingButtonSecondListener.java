/*
 * Highlights theme button two, deselects the other nine, applies theme 2 to the settings and
 * refreshes the action bar.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

import com.sollalix.zhuishushenqi.ZSReaderSDK;

final class SettingButtonSecondListener
  implements View.OnClickListener
{
  private SettingWidget widget;

  SettingButtonSecondListener(SettingWidget paramSettingWidget)
  {
    this.widget = paramSettingWidget;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.widget.themeButton1.setSelected(false);
    this.widget.themeButton2.setSelected(true);
    this.widget.themeButton3.setSelected(false);
    this.widget.themeButton4.setSelected(false);
    this.widget.themeButton5.setSelected(false);
    this.widget.themeButton6.setSelected(false);
    this.widget.themeButton7.setSelected(false);
    this.widget.themeButton8.setSelected(false);
    this.widget.themeButton9.setSelected(false);
    this.widget.themeButton10.setSelected(false);
    this.widget.settings.setTheme(2);
    this.widget.actionBar.updateTheme();
    // Also writes 2 to the static ZSReaderSDK.buttonNumber, as the listeners for themes one to
    // five do; those for six to ten do not.
    ZSReaderSDK.buttonNumber = 2;
  }
}
