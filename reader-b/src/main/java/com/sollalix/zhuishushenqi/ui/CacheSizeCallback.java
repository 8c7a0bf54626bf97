/*
 * Routes CacheSizeCalculatorTask results to the settings screen: both outcomes are wrapped in a
 * runnable and posted to cacheSizeView, so the view changes run on that view's thread.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.httputils.ApiCallback;

final class CacheSizeCallback
  implements ApiCallback
{
  final SettingsActivity activity;

  CacheSizeCallback(SettingsActivity paramSettingsActivity)
  {
    this.activity = paramSettingsActivity;
  }

  @Override
  public final void OnSuccess(Object paramObject)
  {
    // The success payload must be a Long, or this cast throws on the calling thread.
    Long localLong = (Long)paramObject;
    this.activity.cacheSizeView.post(new CacheSizeSuccessRunnable(this, localLong));
  }

  @Override
  public final void onFailure(Object paramObject)
  {
    this.activity.cacheSizeView.post(new CacheSizeFailureRunnable(this, paramObject));
  }
}
