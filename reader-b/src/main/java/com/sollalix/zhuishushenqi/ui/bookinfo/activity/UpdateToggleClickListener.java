/*
 * Toggles the book's shelf state and flips the button label. The toggle runs only when
 * bookshelfHelper and bookParams are both set, but the label flips regardless.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import android.view.View;
import android.widget.Button;

final class UpdateToggleClickListener
  implements View.OnClickListener
{
  private NewBookInfoActivity activity;
  private Button button;

  UpdateToggleClickListener(NewBookInfoActivity paramNewBookInfoActivity, Button paramButton)
  {
    this.activity = paramNewBookInfoActivity;
    this.button = paramButton;
  }

  @Override
  public final void onClick(View paramView)
  {
    if ((this.activity.bookshelfHelper != null) && (this.activity.bookParams != null))
      this.activity.bookshelfHelper.toggleShelf(this.activity.bookInfo, this.activity.bookParams);
    try
    {
      String str = this.button.getText().toString();
      // A label containing 不追了 becomes the 追更新 text, and any other label becomes the 不追了 text.
      this.button.setText(str.contains("不追了") ? "＋ 追更新" : "— 不追了");
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
