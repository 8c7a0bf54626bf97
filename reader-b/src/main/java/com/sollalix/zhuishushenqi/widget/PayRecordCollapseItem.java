/*
 * After inflation, binds its item container and fills it with one pay_record_sub_item TextView per
 * string passed to setItems, replacing any previous contents.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollalix.zhuishushenqi.R;

public class PayRecordCollapseItem
  extends LinearLayout
{
  @BindView(2131493767)
  LinearLayout mItemContainer;
  
  public PayRecordCollapseItem(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // Binding must follow inflation because mItemContainer is looked up among the children just
    // inflated; calling setItems before this would find it null.
    ButterKnife.bind(this);
  }
  
  public final void setItems(String[] paramArrayOfString, int paramInt)
  {
    // Clearing first makes repeated calls replace rather than append; an empty array leaves the
    // container empty.
    this.mItemContainer.removeAllViews();
    LayoutInflater localLayoutInflater = LayoutInflater.from(getContext());
    int i = paramArrayOfString.length;
    for (int j = 0; j < i; j++)
    {
      String str = paramArrayOfString[j];
      // With attachToRoot false, the TextView itself is returned with the container's layout
      // params, so it is added explicitly below.
      TextView localTextView = (TextView)localLayoutInflater.inflate(R.layout.pay_record_sub_item, this.mItemContainer, false);
      localTextView.setText(str);
      this.mItemContainer.addView(localTextView);
    }
  }
}
