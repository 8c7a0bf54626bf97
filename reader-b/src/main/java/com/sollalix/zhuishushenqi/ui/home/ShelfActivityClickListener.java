/*
 * Shelf click handler that casts the fragment's host to HomeActivity and calls openShelfActivity,
 * so the host must be a HomeActivity.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.view.View;

final class ShelfActivityClickListener
  implements View.OnClickListener
{
  private HomeShelfFragment fragment;

  ShelfActivityClickListener(HomeShelfFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    ((HomeActivity)this.fragment.getActivity()).openShelfActivity();
  }
}
