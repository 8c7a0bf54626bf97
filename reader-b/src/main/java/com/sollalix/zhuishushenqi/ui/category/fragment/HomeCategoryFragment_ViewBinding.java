/*
 * Finds the fragment's views in an inflated layout by resource ID, assigns them to its fields, and
 * clears them again on unbind. Each lookup goes through ButterKnife's Utils, which fail with the
 * quoted field description when a required view is missing or has the wrong type. One binding
 * belongs to one inflated view, and unbind may run only once.
 */
package com.sollalix.zhuishushenqi.ui.category.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;

public class HomeCategoryFragment_ViewBinding implements Unbinder {
  private HomeCategoryFragment target;

  @UiThread
  public HomeCategoryFragment_ViewBinding(HomeCategoryFragment target, View source) {
    this.target = target;

    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'mMainContent'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_container, "field 'mEmptyView'", RelativeLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.rl_error_container, "field 'mErrorView'", RelativeLayout.class);
    target.mErrorRefreshBtn = Utils.findRequiredViewAsType(source, R.id.btn_error_refresh, "field 'mErrorRefreshBtn'", Button.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mLoadingView'", ProgressBar.class);
    // mStatusBarBg and mLeftSelectedLine are plain View fields, so no type check is needed for
    // them.
    target.mStatusBarBg = Utils.findRequiredView(source, R.id.bg_status_bar, "field 'mStatusBarBg'");
    target.mLeftMainRv = Utils.findRequiredViewAsType(source, R.id.rv_left_main_category, "field 'mLeftMainRv'", RecyclerView.class);
    target.mRightMajorRv = Utils.findRequiredViewAsType(source, R.id.rv_right_major_category, "field 'mRightMajorRv'", RecyclerView.class);
    target.mLeftSelectedLine = Utils.findRequiredView(source, R.id.select_line, "field 'mLeftSelectedLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCategoryFragment target = this.target;
    // A second unbind throws, because the first call nulls target; nulling the fields lets the
    // views be released while the fragment object lives on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContent = null;
    target.mEmptyView = null;
    target.mErrorView = null;
    target.mErrorRefreshBtn = null;
    target.mLoadingView = null;
    target.mStatusBarBg = null;
    target.mLeftMainRv = null;
    target.mRightMajorRv = null;
    target.mLeftSelectedLine = null;
  }
}
