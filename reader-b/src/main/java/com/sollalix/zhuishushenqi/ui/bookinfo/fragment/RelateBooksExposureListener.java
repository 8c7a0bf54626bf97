/*
 * When the book detail activity reports completion, passes the related-books fragment's exposures
 * collection to the shared tracker. The collection is read through the held fragment reference at
 * the moment of the callback.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.fragment;

import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.util.ExposureTracker;

final class RelateBooksExposureListener
  implements NewBookInfoActivity.OnCompleteListener
{
  private NewBookInfoRelateBooksFragment fragment;

  RelateBooksExposureListener(NewBookInfoRelateBooksFragment paramNewBookInfoRelateBooksFragment)
  {
    this.fragment = paramNewBookInfoRelateBooksFragment;
  }

  @Override
  public final void onComplete()
  {
    ExposureTracker.getInstance().reportExposures(this.fragment.exposures);
  }
}
