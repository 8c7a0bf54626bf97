/*
 * Binds two TextViews of a MenuGameTitle from its root view by resource ID and clears them again
 * on unbind, which succeeds only once per binding.
 */
package com.sollalix.zhuishushenqi.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;

public class MenuGameTitle_ViewBinding
  implements Unbinder
{
  private MenuGameTitle target;
  
  @UiThread
  public MenuGameTitle_ViewBinding(MenuGameTitle paramMenuGameTitle, View paramView)
  {
    this.target = paramMenuGameTitle;
    // findRequiredViewAsType throws if the ID is absent or the view is not a TextView; the quoted
    // string names the field in that error.
    paramMenuGameTitle.mSlmReaderAppName = Utils.findRequiredViewAsType(paramView, R.id.slm_reader_app_name, "field 'mSlmReaderAppName'", TextView.class);
    paramMenuGameTitle.mSlmReaderAppSize = Utils.findRequiredViewAsType(paramView, R.id.slm_reader_app_size, "field 'mSlmReaderAppSize'", TextView.class);
  }
  
  @CallSuper
  public void unbind()
  {
    MenuGameTitle localMenuGameTitle = this.target;
    if (localMenuGameTitle == null) {
      // target is nulled by the first unbind, so a second call fails here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    localMenuGameTitle.mSlmReaderAppName = null;
    localMenuGameTitle.mSlmReaderAppSize = null;
  }
}
