/*
 * Shows a fixed explanation screen. It inflates month_explain_layout, sets a white status bar with
 * the light-status-bar flag, titles the page, and fills explain_intro from month_explain_string
 * through AdvertHelper.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Bundle;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.BaseActivity;

public class MonthExplainActivity extends BaseActivity
{
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.month_explain_layout);
    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
    setTitle2("vip说明");
    AdvertHelper.setTextFromResource((TextView)findViewById(R.id.explain_intro), R.string.month_explain_string);
  }
}
