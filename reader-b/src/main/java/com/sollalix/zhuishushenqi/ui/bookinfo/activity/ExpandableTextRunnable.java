/*
 * Once the short intro has four or more lines, limits it to three, shows the expand arrow
 * (visibility 0 is VISIBLE) and attaches an ExpandClickListener; shorter text is left untouched.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

final class ExpandableTextRunnable
  implements Runnable
{
  final NewBookInfoActivity activity;

  ExpandableTextRunnable(NewBookInfoActivity paramNewBookInfoActivity)
  {
    this.activity = paramNewBookInfoActivity;
  }

  @Override
  public final void run()
  {
    if (this.activity.shortIntroText.getLineCount() >= 4)
    {
      this.activity.shortIntroText.setMaxLines(3);
      this.activity.descArrow.setVisibility(0);
      this.activity.shortIntroText.setOnClickListener(new ExpandClickListener(this));
    }
  }
}
