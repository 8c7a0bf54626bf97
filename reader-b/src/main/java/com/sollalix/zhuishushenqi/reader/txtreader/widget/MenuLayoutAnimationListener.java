/*
 * Animation listener that posts a MenuLayoutRemover when the menu layout's animation ends, so the
 * menu is detached in a later message rather than inside this callback.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.os.Handler;
import android.view.animation.Animation;

import com.sollalix.zhuishushenqi.reader.txtreader.base.BaseAnimationListener;

final class MenuLayoutAnimationListener extends BaseAnimationListener
{
  /**
   * Package-visible so MenuLayoutRemover can reach the view through this listener.
   */
  final MenuLayoutReaderView menuLayoutView;

  MenuLayoutAnimationListener(MenuLayoutReaderView menuLayoutView)
  {
    this.menuLayoutView = menuLayoutView;
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation) {
    new Handler().post(new MenuLayoutRemover(this));
  }
}
