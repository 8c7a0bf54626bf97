/*
 * Toggles the settings_book_notice_dot preference from the settings screen, but only while
 * update_notice_key is enabled, and keeps the check image in step with the stored value.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.android.zhuishushenqi.module.advert.PreferencesUtil;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.util.DialogUtil;

final class ToggleUpdateNoticeDotListener
  implements View.OnClickListener
{
  private SettingsActivity activity;
  private boolean hideHint;

  ToggleUpdateNoticeDotListener(SettingsActivity paramSettingsActivity, boolean paramBoolean)
  {
    this.activity = paramSettingsActivity;
    this.hideHint = paramBoolean;
  }

  @Override
  public final void onClick(View paramView)
  {
    // the dot setting can only change while update notices are on
    if (PreferencesUtil.isEnabled(this.activity, "update_notice_key"))
    {
      // An unset value reads as false, so the first allowed click turns the dot on.
      Boolean localBoolean = PreferencesUtil.getBoolean(this.activity, "settings_book_notice_dot", false);
      PreferencesUtil.putBoolean(this.activity, "settings_book_notice_dot", !localBoolean.booleanValue());
      this.activity.bookNoticeDotCheck.setImageResource(!localBoolean.booleanValue() ? R.drawable.ic_check_button_true
          : R.drawable.ic_check_button_false);
      // Only a change to on can open the notice dialog, and a true hideHint passed at construction
      // suppresses it.
      if ((!localBoolean.booleanValue()) && (!this.hideHint))
        DialogUtil.createOpenNoticeDialog(this.activity, "去开启通知", "第一时间获取书籍更新").show();
    }
  }
}
