/*
 * Toggles the widget's convertTraditional flag on each click. Each time it switches the widget
 * display, writes the "convert_t" preference, posts a BannerEvent on the shared event bus, and
 * then inverts the flag.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.event.BannerEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;

final class ConvertToggleListener
  implements View.OnClickListener
{
  private SettingWidget widget;

  ConvertToggleListener(SettingWidget paramSettingWidget)
  {
    this.widget = paramSettingWidget;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The flag is read before anything changes and inverted last, so the branch taken matches the
    // state that was shown before the click.
    if (this.widget.convertTraditional)
    {
      this.widget.setTraditionalOff();
      AdvertHelper.putBoolean(ZSReaderSDK.getInstance(), "convert_t", true);
      EventBusHolder.getBus().post(new BannerEvent());
      SettingWidget localSettingWidget = this.widget;
      localSettingWidget.convertTraditional = !this.widget.convertTraditional;
      return;
    }
    if (this.widget.convertTraditional)
      return;
    this.widget.setTraditionalOn();
    AdvertHelper.putBoolean(ZSReaderSDK.getInstance(), "convert_t", false);
    EventBusHolder.getBus().post(new BannerEvent());
    SettingWidget localSettingWidget = this.widget;
    localSettingWidget.convertTraditional = !this.widget.convertTraditional;
  }
}
