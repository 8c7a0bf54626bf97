/*
 * Lets tab screens set one tab's state resource on the widget of tabHost, which must be a
 * TabWidgetV2.
 */
package com.sollalix.zhuishushenqi.ui;

import android.widget.TabHost;

import com.sollalix.zhuishushenqi.widget.TabWidgetV2;

public abstract class BaseTabActivity extends BaseActivity {
  protected TabHost tabHost;

  protected final void setTabWidgetState(final int tab, final int resId) {
    final TabWidgetV2 tabWidget = (TabWidgetV2) tabHost.getTabWidget();
    tabWidget.setTabState(tab, resId);
  }
}
