/*
 * ButterKnife binding for PostFlag: the constructor looks up both flag TextViews by id under the
 * given root and assigns them to the target's fields, and unbind clears them.
 */
package com.sollalix.zhuishushenqi.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PostFlag_ViewBinding
  implements Unbinder
{
  private PostFlag target;

  @UiThread
  public PostFlag_ViewBinding(PostFlag paramPostFlag, View paramView)
  {
    this.target = paramPostFlag;
    paramPostFlag.mHotFlag = Utils.findRequiredViewAsType(paramView, 2131493652, "field 'mHotFlag'", TextView.class);
    paramPostFlag.mDistillateFlag = Utils.findRequiredViewAsType(paramView, 2131493385, "field 'mDistillateFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    PostFlag localPostFlag = this.target;
    // unbind works once; a second call finds the target already null and throws.
    if (localPostFlag == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    localPostFlag.mHotFlag = null;
    localPostFlag.mDistillateFlag = null;
  }
}
