/*
 * Maps seek bar moves to the reader's brightness setting, and unchecks the system brightness box
 * as soon as a drag begins.
 */
package com.sollalix.zhuishushenqi.reader;

import android.widget.SeekBar;

final class FontSizeSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  private SettingWidget widget;

  FontSizeSeekBarListener(SettingWidget paramSettingWidget)
  {
    this.widget = paramSettingWidget;
  }

  @Override
  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    // Only changes made by the user are applied, and setProgress calls from code are ignored. For
    // example, progress 8 becomes 15 and progress 40 stays 40.
    if (paramBoolean)
    {
      // never go below 15
      int i = paramInt >= 15 ? paramInt : 15;
      this.widget.settings.setBrightness(i);
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar paramSeekBar)
  {
    this.widget.systemBrightnessCheck.setChecked(false);
  }

  @Override
  public final void onStopTrackingTouch(SeekBar paramSeekBar)
  {
  }
}
