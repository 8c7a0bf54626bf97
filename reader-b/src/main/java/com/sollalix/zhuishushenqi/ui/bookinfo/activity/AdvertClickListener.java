/*
 * Opens the advert link and title from the activity's share-book config when the view is clicked,
 * reading the config at click time; clicks do nothing while that config is null.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

final class AdvertClickListener
  implements View.OnClickListener
{
  private NewBookInfoActivity activity;

  AdvertClickListener(NewBookInfoActivity paramNewBookInfoActivity)
  {
    this.activity = paramNewBookInfoActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.activity.shareBookConfig != null)
    {
      this.activity.shareBookConfig.get_id();
      AdvertHelper.openAdvert(this.activity, this.activity.shareBookConfig.getLink(), this.activity.shareBookConfig.getTitle());
    }
  }
}
