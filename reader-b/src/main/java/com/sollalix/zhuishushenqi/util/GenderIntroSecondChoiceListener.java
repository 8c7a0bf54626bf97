/*
 * Click listener for the second choice of the gender intro dialog: it closes the dialog, then
 * posts CountEvent(1) on the shared event bus.
 */
package com.sollalix.zhuishushenqi.util;

import android.view.View;

import com.sollalix.zhuishushenqi.event.CountEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;

final class GenderIntroSecondChoiceListener
  implements View.OnClickListener
{
  private DialogUtil.GenderIntroDialog dialog;
  
  GenderIntroSecondChoiceListener(DialogUtil.GenderIntroDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
    EventBusHolder.getBus().post(new CountEvent(1));
    view.getContext();
  }
}
