/*
 * Connects ZSHeaderView's four view fields to the header layout and routes clicks on iv_sign to
 * sign(), then undoes both on unbind. The iv_sign child is found once, cast to Button, and also
 * kept in signView so that unbind can detach its listener.
 */
package com.android.zhuishushenqi.module.booksshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;

public class ZSHeaderView_ViewBinding implements Unbinder {
  private ZSHeaderView target;

  private View signView;

  @UiThread
  public ZSHeaderView_ViewBinding(final ZSHeaderView target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.shelfSignView = Utils.findRequiredViewAsType(source, R.id.shelf_sign_layout, "field 'shelfSignView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'iv_sign' and method 'sign'");
    target.iv_sign = Utils.castView(view, R.id.iv_sign, "field 'iv_sign'", Button.class);
    signView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable runnable
    // has run on the main thread, so rapid taps call sign() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sign();
      }
    });
    target.mPacketview = Utils.findRequiredViewAsType(source, R.id.tv_big_packet, "field 'mPacketview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZSHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.shelfSignView = null;
    target.iv_sign = null;
    target.mPacketview = null;

    // Removing the listener drops the anonymous listener's reference to target; a second unbind
    // throws before it reaches this line.
    signView.setOnClickListener(null);
    signView = null;
  }
}
