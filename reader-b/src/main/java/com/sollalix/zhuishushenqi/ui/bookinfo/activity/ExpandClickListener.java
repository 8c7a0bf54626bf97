/*
 * Click handler that ExpandableTextRunnable attaches to the intro text; through that runnable's
 * activity it flips introExpanded, keeping the flag in step with the text's line limit.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import android.view.View;

final class ExpandClickListener
  implements View.OnClickListener
{
  private ExpandableTextRunnable parent;

  ExpandClickListener(ExpandableTextRunnable paramExpandableTextRunnable)
  {
    this.parent = paramExpandableTextRunnable;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Toggles between three lines and unlimited lines, with the expand control shown only when
    // collapsed.
    if (this.parent.activity.introExpanded)
    {
      this.parent.activity.shortIntroText.setMaxLines(3);
      // 0 is View.VISIBLE.
      this.parent.activity.descArrow.setVisibility(0);
      this.parent.activity.introExpanded = false;
      return;
    }
    // 8 is View.GONE.
    this.parent.activity.descArrow.setVisibility(8);
    // Integer.MAX_VALUE, so the full text shows.
    this.parent.activity.shortIntroText.setMaxLines(2147483647);
    this.parent.activity.introExpanded = true;
  }
}
