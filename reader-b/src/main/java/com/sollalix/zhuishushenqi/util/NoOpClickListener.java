/*
 * Click listener whose onClick ignores the view and does nothing.
 */
package com.sollalix.zhuishushenqi.util;

import android.view.View;

final class NoOpClickListener
  implements View.OnClickListener
{
  @Override
  public final void onClick(View view) {}
}
