/*
 * Runnable that detaches the settings panel from its parent; it expects the panel to still be
 * attached to a ViewGroup when it runs.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.view.ViewGroup;

final class SettingViewRemover implements Runnable {
  private SettingViewAnimationListener animationListener;

  SettingViewRemover(SettingViewAnimationListener paramSettingView) { this.animationListener = paramSettingView; }


  @Override
  public final void run()
  {
    ((ViewGroup)this.animationListener.settingView.getParent()).removeView(this.animationListener.settingView);
  }
}
