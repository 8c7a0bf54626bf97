/*
 * Click handler set on the SettingView itself; a tap on the panel outside its controls starts the
 * slide-down through hide.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.view.View;

final class SettingViewClickListener implements View.OnClickListener {
  private SettingView settingView;

  SettingViewClickListener(SettingView settingView) { this.settingView = settingView; }


  @Override
  public final void onClick(View paramView)
  {
    this.settingView.hide();
  }
}
