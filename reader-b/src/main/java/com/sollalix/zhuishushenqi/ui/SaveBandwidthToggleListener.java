/*
 * Flips the save_bandwidth preference on each click, sets the check image to the new value, and
 * reports event 813 with that new state.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.android.zhuishushenqi.module.advert.PreferencesUtil;
import com.sollalix.zhuishushenqi.R;
import com.android.zhuishushenqi.module.advert.CommonUtils;

import java.util.HashMap;

final class SaveBandwidthToggleListener
  implements View.OnClickListener
{
  private SettingsActivity activity;

  SaveBandwidthToggleListener(SettingsActivity paramSettingsActivity)
  {
    this.activity = paramSettingsActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // An unset preference reads as false, so the first click stores true and shows the checked
    // image.
    Boolean localBoolean = PreferencesUtil.getBoolean(this.activity, "save_bandwidth", false);
    PreferencesUtil.putBoolean(this.activity, "save_bandwidth", !localBoolean.booleanValue());
    this.activity.saveBandwidthCheck.setImageResource(!localBoolean.booleanValue() ? R.drawable.ic_check_button_true
        : R.drawable.ic_check_button_false);
    HashMap<String, String> localHashMap = new HashMap<>();
    // param1 carries the new state: a previous true gives 0 and a previous false gives 1.
    if (localBoolean.booleanValue())
    {
      localHashMap.put("param1", "0");
      if (!this.activity.reportFlag) {}
    }
    else
    {
      localHashMap.put("param1", "1");
    }
    CommonUtils.reportEvent("813", CommonUtils.getSource(), null, localHashMap);
  }
}
