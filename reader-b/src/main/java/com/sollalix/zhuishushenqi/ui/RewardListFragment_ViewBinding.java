/*
 * Connects RewardListFragment's three view fields to views found by id under a given root view,
 * and clears them again. The constructor looks up each view as required and of the stated type, so
 * the fragment can use the fields right after binding. unbind nulls the target and the fields and
 * throws on a second call.
 */
package com.sollalix.zhuishushenqi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.widget.ScrollListView;

public class RewardListFragment_ViewBinding
  implements Unbinder
{
  private RewardListFragment target;

  @UiThread
  public RewardListFragment_ViewBinding(RewardListFragment target, View source)
  {
    this.target = target;
    target.mRewardCount = Utils.findRequiredViewAsType(source, R.id.reward_record_count, "field 'mRewardCount'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.reward_loading, "field 'mLoadingView'", ProgressBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.reward_list, "field 'mListView'", ScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    RewardListFragment fragment = this.target;
    if (fragment == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    fragment.mRewardCount = null;
    fragment.mLoadingView = null;
    fragment.mListView = null;
  }
}
