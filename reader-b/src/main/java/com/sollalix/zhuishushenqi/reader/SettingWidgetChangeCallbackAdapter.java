/*
 * Bridges the reader settings change callback to the widget, refreshing its font size buttons each
 * time onSettingChanged fires.
 */
package com.sollalix.zhuishushenqi.reader;

final class SettingWidgetChangeCallbackAdapter
  implements ReaderSetting.SettingWidgetChangeCallback
{
  private SettingWidget widget;

  SettingWidgetChangeCallbackAdapter(SettingWidget paramSettingWidget)
  {
    this.widget = paramSettingWidget;
  }

  @Override
  public final void onSettingChanged()
  {
    this.widget.updateFontSizeButtons();
  }
}
