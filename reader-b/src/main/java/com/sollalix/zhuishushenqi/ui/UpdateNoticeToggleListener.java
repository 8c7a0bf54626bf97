/*
 * Flips the update_notice_key preference on each click and keeps the book notice dot in step with
 * it. Enabling restores the dot image from its stored value; disabling forces the dot preference
 * off. When notices are turned on it may prompt the user to open notifications, and it always
 * reports event 812 with the new state.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.android.zhuishushenqi.module.advert.PreferencesUtil;
import com.sollalix.zhuishushenqi.R;
import com.android.zhuishushenqi.module.advert.CommonUtils;
import com.sollalix.zhuishushenqi.util.DialogUtil;

import java.util.HashMap;

final class UpdateNoticeToggleListener
  implements View.OnClickListener
{
  private SettingsActivity activity;
  private boolean hideHint;

  UpdateNoticeToggleListener(SettingsActivity paramSettingsActivity, boolean paramBoolean)
  {
    this.activity = paramSettingsActivity;
    this.hideHint = paramBoolean;
  }

  @Override
  public final void onClick(View paramView)
  {
    // An unset preference reads as false, so the first click turns notices on.
    Boolean localBoolean1 = PreferencesUtil.getBoolean(this.activity, "update_notice_key", false);
    PreferencesUtil.putBoolean(this.activity, "update_notice_key", !localBoolean1.booleanValue());
    this.activity.updateNoticeCheck.setImageResource(!localBoolean1.booleanValue() ? R.drawable.ic_check_button_true
        : R.drawable.ic_check_button_false);
    localBoolean1.booleanValue();
    // Prompts only when notices were just turned on and hideHint is false.
    if ((!localBoolean1.booleanValue()) && (!this.hideHint))
      DialogUtil.createOpenNoticeDialog(this.activity, "去开启通知", "第一时间获取书籍更新").show();
    if (!localBoolean1.booleanValue())
    {
      // Here the dot defaults to true, unlike the false default in ToggleUpdateNoticeDotListener,
      // so a dot never set shows as checked once notices are on.
      boolean bool = PreferencesUtil.getBoolean(this.activity, "settings_book_notice_dot", true);
      this.activity.bookNoticeDotCheck.setImageResource(bool ? R.drawable.ic_check_button_true
          : R.drawable.ic_check_button_false);
    }
    else
    {
      // turning update notices off also turns the book notice dot off
      this.activity.bookNoticeDotCheck.setImageResource(!localBoolean1.booleanValue() ? R.drawable.ic_check_button_true
          : R.drawable.ic_check_button_false);
      // The previous value is true in this branch, so the image above resolves to the unchecked
      // drawable, and this line keeps the stored dot value matching it.
      PreferencesUtil.putBoolean(this.activity, "settings_book_notice_dot", false);
    }
    HashMap<String, String> localHashMap = new HashMap<>();
    // param1 holds the new state: 1 when notices were just turned on, 0 when turned off, as
    // SaveBandwidthToggleListener does for event 813.
    if (localBoolean1.booleanValue())
    {
      localHashMap.put("param1", "0");
      if (!this.activity.reportFlag) {}
    }
    else
    {
      localHashMap.put("param1", "1");
    }
    CommonUtils.reportEvent("812", CommonUtils.getSource(), null, localHashMap);
  }
}
