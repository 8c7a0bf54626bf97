/*
 * Highlights theme button one, deselects the other nine, applies theme 1 to the settings and
 * refreshes the action bar.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

import com.sollalix.zhuishushenqi.ZSReaderSDK;

final class SettingButtonFirstListener
  implements View.OnClickListener
{
  private SettingWidget widget;

  SettingButtonFirstListener(SettingWidget paramSettingWidget)
  {
    this.widget = paramSettingWidget;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.widget.themeButton1.setSelected(true);
    this.widget.themeButton2.setSelected(false);
    this.widget.themeButton3.setSelected(false);
    this.widget.themeButton4.setSelected(false);
    this.widget.themeButton5.setSelected(false);
    this.widget.themeButton6.setSelected(false);
    this.widget.themeButton7.setSelected(false);
    this.widget.themeButton8.setSelected(false);
    this.widget.themeButton9.setSelected(false);
    this.widget.themeButton10.setSelected(false);
    this.widget.settings.setTheme(1);
    this.widget.actionBar.updateTheme();
    // Also writes 1 to the static ZSReaderSDK.buttonNumber, as do the listeners for themes two to
    // five but not those for six to ten.
    ZSReaderSDK.buttonNumber = 1;
  }
}
