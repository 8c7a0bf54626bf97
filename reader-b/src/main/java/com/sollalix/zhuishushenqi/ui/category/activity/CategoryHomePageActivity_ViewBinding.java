/*
 * Binds the category home screen's views to fields of the activity when constructed and nulls
 * those fields in unbind, using ButterKnife's Utils. Each view is found by resource id and, except
 * for the selection line, cast to the field's type. The quoted field name labels the error raised
 * for a missing view.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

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

public class CategoryHomePageActivity_ViewBinding
  implements Unbinder
{
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private CategoryHomePageActivity target;

  @UiThread
  public CategoryHomePageActivity_ViewBinding(CategoryHomePageActivity paramCategoryHomePageActivity, View paramView)
  {
    this.target = paramCategoryHomePageActivity;
    // findRequiredViewAsType throws if the id is absent from paramView, so the layout must contain
    // every id below.
    paramCategoryHomePageActivity.mMainContent = Utils.findRequiredViewAsType(paramView, R.id.content_main, "field 'mMainContent'", LinearLayout.class);
    paramCategoryHomePageActivity.mEmptyView = Utils.findRequiredViewAsType(paramView, R.id.rl_empty_container, "field 'mEmptyView'", RelativeLayout.class);
    paramCategoryHomePageActivity.mErrorView = Utils.findRequiredViewAsType(paramView, R.id.rl_error_container, "field 'mErrorView'", RelativeLayout.class);
    paramCategoryHomePageActivity.mErrorRefreshBtn = Utils.findRequiredViewAsType(paramView, R.id.btn_error_refresh, "field 'mErrorRefreshBtn'", Button.class);
    paramCategoryHomePageActivity.mLoadingView = Utils.findRequiredViewAsType(paramView, R.id.pb_loading, "field 'mLoadingView'", ProgressBar.class);
    paramCategoryHomePageActivity.mLeftMainRv = Utils.findRequiredViewAsType(paramView, R.id.rv_left_main_category, "field 'mLeftMainRv'", RecyclerView.class);
    paramCategoryHomePageActivity.mRightMajorRv = Utils.findRequiredViewAsType(paramView, R.id.rv_right_major_category, "field 'mRightMajorRv'", RecyclerView.class);
    // Uses findRequiredView, so this field gets no type check and stays a plain View.
    paramCategoryHomePageActivity.mLeftSelectedLine = Utils.findRequiredView(paramView, R.id.select_line, "field 'mLeftSelectedLine'");
  }

  @Override
  @CallSuper
  public void unbind()
  {
    CategoryHomePageActivity localCategoryHomePageActivity = this.target;
    if (localCategoryHomePageActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the exception above instead of nulling
    // the fields again.
    this.target = null;
    localCategoryHomePageActivity.mMainContent = null;
    localCategoryHomePageActivity.mEmptyView = null;
    localCategoryHomePageActivity.mErrorView = null;
    localCategoryHomePageActivity.mErrorRefreshBtn = null;
    localCategoryHomePageActivity.mLoadingView = null;
    localCategoryHomePageActivity.mLeftMainRv = null;
    localCategoryHomePageActivity.mRightMajorRv = null;
    localCategoryHomePageActivity.mLeftSelectedLine = null;
  }
}
