/*
 * Starts sharing from the share-remove-ad screen. It opens AuthLoginActivity when
 * CommonUtils.getAccount returns null and otherwise calls the activity's startShare.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.android.zhuishushenqi.module.advert.CommonUtils;

final class ShareRemoveAdLoginClickListener
  implements View.OnClickListener
{
  private ShareRemoveAdActivity activity;

  ShareRemoveAdLoginClickListener(ShareRemoveAdActivity paramShareRemoveAdActivity)
  {
    this.activity = paramShareRemoveAdActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // A null account is the only check for being logged in here; the login branch does not start
    // sharing.
    if (CommonUtils.getAccount() == null)
      this.activity.startActivity(AuthLoginActivity.buildIntent(this.activity));
    else
      this.activity.startShare();
    this.activity.getIntent().getStringExtra("entrance_type");
  }
}
