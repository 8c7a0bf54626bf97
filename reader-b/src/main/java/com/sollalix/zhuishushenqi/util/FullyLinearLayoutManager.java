/*
 * Layout manager whose measure pass sizes the RecyclerView to fit its items rather than the
 * incoming spec. onMeasure measures each item view in turn and sums their extents along the
 * orientation. The cross-axis size comes from the first item. An exact spec on either axis
 * overrides the computed size on that axis.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyLinearLayoutManager
  extends LinearLayoutManager
{
  private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();
  /**
   * Scratch array holding the last measured child's width and height; it is reused across
   * positions and across measure calls.
   */
  private int[] childSize = new int[2];
  
  public FullyLinearLayoutManager(Context context)
  {
    super(context);
  }
  
  public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout)
  {
    super(context, orientation, reverseLayout);
  }
  
  @Override
  public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec)
  {
    int widthMode = View.MeasureSpec.getMode(widthSpec);
    int heightMode = View.MeasureSpec.getMode(heightSpec);
    int widthSize = View.MeasureSpec.getSize(widthSpec);
    int heightSize = View.MeasureSpec.getSize(heightSpec);
    int width = 0;
    int height = 0;
    for (int position = 0; position < getItemCount(); position++)
    {
      int childWidthSpec = View.MeasureSpec.makeMeasureSpec(position, View.MeasureSpec.UNSPECIFIED);
      int childHeightSpec = View.MeasureSpec.makeMeasureSpec(position, View.MeasureSpec.UNSPECIFIED);
      int[] dimension = this.childSize;
      try
      {
        // every position is measured with its own item view
        View view = recycler.getViewForPosition(position);
        if (view != null) {
          RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();

          view.measure(ViewGroup.getChildMeasureSpec(childWidthSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width),
                          ViewGroup.getChildMeasureSpec(childHeightSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height));
          dimension[0] = (view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin);
          dimension[1] = (view.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin);
          recycler.recycleView(view);
        }
        
      }catch (Exception e)
      {
        e.printStackTrace();
      }
      // If the view was null or measuring threw, childSize still holds the previous child's size,
      // and that size is added again here. Orientation 0 is horizontal: widths add up and the
      // height comes from item 0, so three items 100, 120 and 80 wide give a width of 300.
      if (getOrientation() == 0)
      {
        width += this.childSize[0];
        if (position == 0) {
          height = this.childSize[1];
        }
      }
      else
      {
        height += this.childSize[1];
        if (position == 0) {
          width = this.childSize[0];
        }
      }
    }
    // 1073741824 is MeasureSpec.EXACTLY, so an exact parent size wins over the summed size. With
    // no items and no exact spec, the result is 0 by 0.
    if (widthMode == 1073741824) {
      width = widthSize;
    }
    if (heightMode == 1073741824) {
      height = heightSize;
    }
    setMeasuredDimension(width, height);
  }
}
