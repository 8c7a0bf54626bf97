/*
 * Binds the four views of one related-book row onto its row holder, and later clears them. The
 * constructor fills the holder's fields from the row view. unbind releases the holder and nulls
 * the same four fields, so it must come after binding.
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

public class NewBookInfoRelateBooksFragment$ViewHolder_ViewBinding implements Unbinder
{
  /**
   * Set from construction until the first unbind, when it becomes null. unbind uses that null to
   * detect a repeat call.
   */
  private NewBookInfoRelateBooksFragment.ViewHolder target;
  
  @UiThread
  public NewBookInfoRelateBooksFragment$ViewHolder_ViewBinding(NewBookInfoRelateBooksFragment.ViewHolder target, View source)
  {
    this.target = target;
    // All four row views are required. A missing other_read id throws at bind time.
    target.mBook = Utils.findRequiredViewAsType(source, R.id.book, "field 'mBook'", CoverView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mOther = Utils.findRequiredViewAsType(source, R.id.other_read, "field 'mOther'", TextView.class);
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    NewBookInfoRelateBooksFragment.ViewHolder target = this.target;
    // Unbinding twice throws, so the caller must unbind each binding only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // The holder's view fields are nulled so the row views are no longer reachable through it.
    target.mBook = null;
    target.mTitle = null;
    target.mOther = null;
    target.mContainer = null;
  }
}
