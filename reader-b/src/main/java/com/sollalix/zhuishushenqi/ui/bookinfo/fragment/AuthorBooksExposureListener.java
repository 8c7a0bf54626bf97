/*
 * When the book detail activity reports completion, hands the fragment's collected author-book
 * exposures to the shared tracker. The collection is read through the fragment reference at the
 * moment of the callback.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.fragment;

import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.util.ExposureTracker;

final class AuthorBooksExposureListener
  implements NewBookInfoActivity.OnCompleteListener
{
  private NewBookInfoAuthorBooksFragment fragment;

  AuthorBooksExposureListener(NewBookInfoAuthorBooksFragment paramNewBookInfoAuthorBooksFragment)
  {
    this.fragment = paramNewBookInfoAuthorBooksFragment;
  }

  @Override
  public final void onComplete()
  {
    ExposureTracker.getInstance().reportExposures(this.fragment.authorBooks);
  }
}
