/*
 * Shelf login button handler: it builds the login intent from the fragment's activity field and
 * starts it through the fragment.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.view.View;

import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;

final class ShelfLoginClickListener
  implements View.OnClickListener
{
  private HomeShelfFragment fragment;

  ShelfLoginClickListener(HomeShelfFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    this.fragment.startActivity(AuthLoginActivity.buildIntent(this.fragment.activity));
  }
}
