/*
 * Fills the three view fields of an author-book row holder from its item view and nulls them again
 * on unbind. ButterKnife's required-view lookup throws when an id is missing or has the wrong
 * type, so a changed item layout fails here at bind time.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.widget.CoverView;

public class NewBookInfoAuthorBooksFragment$ViewHolder_ViewBinding implements Unbinder
{
  private NewBookInfoAuthorBooksFragment.ViewHolder target;
  
  @UiThread
  public NewBookInfoAuthorBooksFragment$ViewHolder_ViewBinding(NewBookInfoAuthorBooksFragment.ViewHolder target, View source)
  {
    this.target = target;
    target.mBook = Utils.findRequiredViewAsType(source, R.id.book, "field 'mBook'", CoverView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    NewBookInfoAuthorBooksFragment.ViewHolder target = this.target;
    if (target == null) {
      // A second unbind is rejected, because the target reference has already been cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mBook = null;
    target.mTitle = null;
    target.mContainer = null;
  }
}
