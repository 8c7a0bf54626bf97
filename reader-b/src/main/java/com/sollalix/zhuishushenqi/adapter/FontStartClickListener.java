/*
 * Handles a tap on a font row's start area; it acts only when the model is in state 2 and does
 * nothing in any other state.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.view.View;

import com.sollalix.zhuishushenqi.event.DefaultEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.model.FontDataModel;
import com.sollalix.zhuishushenqi.reader.txtreader.event.FontChangedEvent;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class FontStartClickListener
  implements View.OnClickListener
{
  private FontAdapter owner;
  private FontDataModel model;

  FontStartClickListener(FontAdapter paramFontAdapter, FontDataModel paramFontDataModel)
  {
    this.owner = paramFontAdapter;
    this.model = paramFontDataModel;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.model.getState() == 2)
    {
      // Three names are in play: the DefaultEvent gets the file name joined to its extension, the
      // FontChangedEvent and useFont get the save name, and tracking gets the bare file name. Both
      // events are posted before the listener is told to use the font.
      EventBusHolder.getBus().post(new DefaultEvent(this.model.getFileName() + this.model.getFileNameExt()));
      EventBusHolder.getBus().post(new FontChangedEvent(this.model.getSaveName()));
      this.owner.listener.useFont(this.model.getSaveName());
      EventTracker.trackFontUsed(this.owner.context, this.model.getFileName());
    }
  }
}
