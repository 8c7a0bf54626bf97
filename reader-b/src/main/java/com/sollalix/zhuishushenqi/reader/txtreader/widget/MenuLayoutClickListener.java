/*
 * Click handler that forwards any click on its view to the menu layout's hideMenu.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.view.View;

final class MenuLayoutClickListener
  implements View.OnClickListener
{
  private MenuLayoutReaderView menuLayoutView;

  MenuLayoutClickListener(MenuLayoutReaderView menuLayoutView)
  {
    this.menuLayoutView = menuLayoutView;
  }

  @Override
  public final void onClick(View paramView) {
    this.menuLayoutView.hideMenu();
  }
}
