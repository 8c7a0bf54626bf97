/*
 * Toggles the widget's protect-eye mode on each click. It updates the widget view, saves the
 * "protect_eye" preference, posts a ToggleStateEvent carrying the new state on the shared event
 * bus, and records the state on the widget.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ToggleStateEvent;

final class ProtectEyeToggleListener
  implements View.OnClickListener
{
  private SettingWidget widget;

  ProtectEyeToggleListener(SettingWidget paramSettingWidget)
  {
    this.widget = paramSettingWidget;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Each branch writes the same boolean to the preference, the event and the flag, so all three
    // stay in step.
    if (!this.widget.protectEyeOn)
    {
      this.widget.setProtectEyeOn();
      AdvertHelper.putBoolean(ZSReaderSDK.getInstance(), "protect_eye", true);
      EventBusHolder.getBus().post(new ToggleStateEvent(true));
      this.widget.protectEyeOn = true;
      this.widget.getContext();
      return;
    }
    this.widget.setProtectEyeOff();
    AdvertHelper.putBoolean(ZSReaderSDK.getInstance(), "protect_eye", false);
    EventBusHolder.getBus().post(new ToggleStateEvent(false));
    this.widget.protectEyeOn = false;
    this.widget.getContext();
  }
}
