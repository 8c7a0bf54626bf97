/*
 * Makes a WebView a nested-scrolling child. onTouchEvent offers each vertical move to the nested
 * parent before and after the WebView scrolls, and shifts the event by however far the parent
 * moved the view on screen. The NestedScrollingChild methods only forward to a
 * NestedScrollingChildHelper created in init, which every constructor calls. onInterceptTouchEvent
 * separately tracks total horizontal and vertical travel since the last down event to decide
 * whether WebView's own interception runs.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NestedScrollWebView
  extends WebView
  implements NestedScrollingChild
{
  /**
   * Last finger Y, corrected by parent offsets so the next move's delta is measured in a stable
   * frame.
   */
  private int lastTouchY;
  /**
   * Total on-screen shift applied by the parent during the current gesture; it is reset on each
   * down event and added to incoming events.
   */
  private int nestedOffsetY;
  private NestedScrollingChildHelper nestedScrollingHelper;
  /**
   * Output arrays reused by the helper; index 1 holds the vertical window offset and the vertical
   * distance the parent consumed.
   */
  private final int[] scrollOffset = new int[2];
  private final int[] scrollConsumed = new int[2];
  private ScrollViewListener scrollViewListener = null;
  private float interceptLastX;
  private float interceptLastY;
  private float totalDx;
  private float totalDy;
  
  static
  {
    NestedScrollWebView.class.getSimpleName();
  }
  
  public NestedScrollWebView(Context paramContext)
  {
    super(paramContext);
    init();
  }
  
  public NestedScrollWebView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init();
  }
  
  public NestedScrollWebView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init();
  }
  
  private void init()
  {
    this.nestedScrollingHelper = new NestedScrollingChildHelper(this);
    setNestedScrollingEnabled(true);
  }
  
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    // The copy is made before the original is shifted by nestedOffsetY, so move events reach the
    // WebView with only this move's offsets applied.
    MotionEvent localMotionEvent = MotionEvent.obtain(paramMotionEvent);
    int i = MotionEventCompat.getActionMasked(paramMotionEvent);
    if (i == 0) {
      this.nestedOffsetY = 0;
    }
    int k = (int)paramMotionEvent.getY();
    paramMotionEvent.offsetLocation(0.0F, this.nestedOffsetY);
    switch (i)
    {
    case 2: 
      break;
    // Masked actions are 0 down, 1 up, 2 move, 3 cancel and 5 secondary pointer down; any other
    // action returns false without reaching the WebView.
    default: 
      return false;
    case 1: 
    case 3: 
    case 5: 
      stopNestedScroll();
      return super.onTouchEvent(paramMotionEvent);
    case 0: 
      this.lastTouchY = k;
      // 2 is the vertical scroll axis.
      startNestedScroll(2);
      return super.onTouchEvent(paramMotionEvent);
    }
    // Positive when the finger moves up; for example, a last Y of 500 and a current Y of 480 give
    // 20 pixels of scroll.
    int m = this.lastTouchY - k;
    if (dispatchNestedPreScroll(0, m, this.scrollConsumed, this.scrollOffset))
    {
      // Continuing the example, if the parent consumed 5, the WebView is left with 15.
      m -= this.scrollConsumed[1];
      localMotionEvent.offsetLocation(0.0F, this.scrollOffset[1]);
      this.nestedOffsetY += this.scrollOffset[1];
    }
    this.lastTouchY = (k - this.scrollOffset[1]);
    int n = getScrollY();
    // Clamps only at the top. With scrollY 0 and a downward drag of m = -30, max(0, -30) - 0 gives
    // 0 consumed, so all -30 goes to the parent as unconsumed.
    int i1 = Math.max(0, n + m) - n;
    if (dispatchNestedScroll(0, i1, 0, m - i1, this.scrollOffset))
    {
      this.lastTouchY -= this.scrollOffset[1];
      localMotionEvent.offsetLocation(0.0F, this.scrollOffset[1]);
      this.nestedOffsetY += this.scrollOffset[1];
    }
    // The copy, carrying both offsets, drives WebView's own scrolling.
    boolean bool = super.onTouchEvent(localMotionEvent);
    localMotionEvent.recycle();
    return bool;
  }
  
  public void setNestedScrollingEnabled(boolean paramBoolean)
  {
    this.nestedScrollingHelper.setNestedScrollingEnabled(paramBoolean);
  }
  
  public boolean isNestedScrollingEnabled()
  {
    return this.nestedScrollingHelper.isNestedScrollingEnabled();
  }
  
  public boolean startNestedScroll(int paramInt)
  {
    return this.nestedScrollingHelper.startNestedScroll(paramInt);
  }
  
  public void stopNestedScroll()
  {
    this.nestedScrollingHelper.stopNestedScroll();
  }
  
  public boolean hasNestedScrollingParent()
  {
    return this.nestedScrollingHelper.hasNestedScrollingParent();
  }
  
  public boolean dispatchNestedScroll(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int[] paramArrayOfInt)
  {
    return this.nestedScrollingHelper.dispatchNestedScroll(paramInt1, paramInt2, paramInt3, paramInt4, paramArrayOfInt);
  }
  
  public boolean dispatchNestedPreScroll(int paramInt1, int paramInt2, int[] paramArrayOfInt1, int[] paramArrayOfInt2)
  {
    return this.nestedScrollingHelper.dispatchNestedPreScroll(paramInt1, paramInt2, paramArrayOfInt1, paramArrayOfInt2);
  }
  
  public boolean dispatchNestedFling(float paramFloat1, float paramFloat2, boolean paramBoolean)
  {
    return this.nestedScrollingHelper.dispatchNestedFling(paramFloat1, paramFloat2, paramBoolean);
  }
  
  public boolean dispatchNestedPreFling(float paramFloat1, float paramFloat2)
  {
    return this.nestedScrollingHelper.dispatchNestedPreFling(paramFloat1, paramFloat2);
  }
  
  protected void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onScrollChanged(paramInt1, paramInt2, paramInt3, paramInt4);
  }
  
  public void setScrollViewListener(ScrollViewListener paramScrollViewListener)
  {
    this.scrollViewListener = paramScrollViewListener;
  }
  
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    // getAction is not masked, so pointer actions that carry an index fall to the default case.
    switch (paramMotionEvent.getAction())
    {
    case 1: 
    default: 
      break;
    case 0: 
      this.totalDy = 0.0F;
      this.totalDx = 0.0F;
      this.interceptLastX = paramMotionEvent.getX();
      this.interceptLastY = paramMotionEvent.getY();
      break;
    case 2: 
      float f1 = paramMotionEvent.getX();
      float f2 = paramMotionEvent.getY();
      this.totalDx += Math.abs(f1 - this.interceptLastX);
      this.totalDy += Math.abs(f2 - this.interceptLastY);
      this.interceptLastX = f1;
      this.interceptLastY = f2;
      // Once horizontal travel since the down event exceeds vertical travel, for example 40
      // against 25, this view declines to intercept.
      if (this.totalDx > this.totalDy) {
        return false;
      }
      break;
    }
    return super.onInterceptTouchEvent(paramMotionEvent);
  }
  
  public static abstract interface ScrollViewListener {}
}
