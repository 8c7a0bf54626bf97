/*
 * Animation listener for the settings panel's slide-down: when it ends, it posts a
 * SettingViewRemover so the panel leaves its parent after this callback returns.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.os.Handler;
import android.view.animation.Animation;

import com.sollalix.zhuishushenqi.reader.txtreader.base.BaseAnimationListener;

final class SettingViewAnimationListener extends BaseAnimationListener
{
  /**
   * Package-visible so SettingViewRemover can reach the panel through this listener.
   */
  final SettingView settingView;

  SettingViewAnimationListener(SettingView settingView) { this.settingView = settingView; }


  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    new Handler().post(new SettingViewRemover(this));
  }
}
