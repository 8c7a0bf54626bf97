/*
 * Adapts the settings trigger callback to the widget: each onTriggered call reapplies the widget's
 * theme.
 */
package com.sollalix.zhuishushenqi.reader;

final class SettingWidgetTriggerListener
  implements ReaderSetting.SettingWidgetTriggerCallback
{
  private SettingWidget widget;

  SettingWidgetTriggerListener(SettingWidget paramSettingWidget)
  {
    this.widget = paramSettingWidget;
  }

  @Override
  public final void onTriggered()
  {
    this.widget.applyTheme();
  }
}
