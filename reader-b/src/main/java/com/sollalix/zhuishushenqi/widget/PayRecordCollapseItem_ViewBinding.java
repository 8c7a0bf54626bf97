/*
 * Looks up the item container of a PayRecordCollapseItem by ID, assigns it to mItemContainer, and
 * clears it again on unbind.
 */
package com.sollalix.zhuishushenqi.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;

public class PayRecordCollapseItem_ViewBinding
  implements Unbinder
{
  private PayRecordCollapseItem target;
  
  @UiThread
  public PayRecordCollapseItem_ViewBinding(PayRecordCollapseItem paramPayRecordCollapseItem, View paramView)
  {
    this.target = paramPayRecordCollapseItem;
    // Throws if item_container is missing or is not a LinearLayout, naming the field in the
    // message.
    paramPayRecordCollapseItem.mItemContainer = Utils.findRequiredViewAsType(paramView, R.id.item_container, "field 'mItemContainer'", LinearLayout.class);
  }
  
  @CallSuper
  public void unbind()
  {
    PayRecordCollapseItem localPayRecordCollapseItem = this.target;
    if (localPayRecordCollapseItem == null) {
      // target is nulled by the first unbind, so a second call fails here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    localPayRecordCollapseItem.mItemContainer = null;
  }
}
