/*
 * Runnable posted by MenuLayoutAnimationListener that removes the menu layout from its parent.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.view.ViewGroup;

final class MenuLayoutRemover implements Runnable {
  private MenuLayoutAnimationListener animationListener;

  MenuLayoutRemover(MenuLayoutAnimationListener animationListener)
  {
    this.animationListener = animationListener;
  }

  @Override
  public final void run() {
    // Skips removal when the menu is already detached, so a second run does nothing.
    if (this.animationListener.menuLayoutView.getParent() != null)
      ((ViewGroup)this.animationListener.menuLayoutView.getParent()).removeView(this.animationListener.menuLayoutView);
  }
}
