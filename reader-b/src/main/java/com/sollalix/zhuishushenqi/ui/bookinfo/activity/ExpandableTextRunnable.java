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
    // Text of four or more lines is collapsed to three with an expand control; shorter text keeps
    // its full height and no click handler.
    if (this.activity.introText.getLineCount() >= 4)
    {
      this.activity.introText.setMaxLines(3);
      this.activity.introExpandView.setVisibility(0);
      this.activity.introText.setOnClickListener(new ExpandClickListener(this));
    }
  }
}
