/*
 * Animation listener that asks the online menu view to refresh through postRefresh once its
 * animation ends; of the BaseAnimationListener callbacks, it overrides only the end one.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.view.animation.Animation;

import com.sollalix.zhuishushenqi.reader.txtreader.base.BaseAnimationListener;

final class OnlineMenuLayoutAnimationListener extends BaseAnimationListener {
  private OnlineMenuLayoutReaderView onlineMenuLayoutView;

  OnlineMenuLayoutAnimationListener(OnlineMenuLayoutReaderView paramOnlineMenuLayoutReaderView) {
    this.onlineMenuLayoutView = paramOnlineMenuLayoutReaderView;
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation) {
    this.onlineMenuLayoutView.postRefresh();
  }
}
