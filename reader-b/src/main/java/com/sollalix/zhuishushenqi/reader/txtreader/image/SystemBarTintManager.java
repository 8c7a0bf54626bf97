/*
 * Adds tint views behind an activity's status and navigation bars. The constructor decides from
 * theme attributes and window flags whether each bar is translucent, measures the bars with
 * SystemBarHelper.SystemBarConfig, and adds one hidden View per translucent bar to the decor view.
 * The setters later change the status view, and do nothing when no status view was created.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.image;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class SystemBarTintManager
{
  private final SystemBarHelper.SystemBarConfig config;
  private boolean translucentNavigation;
  private boolean translucentStatus;
  private View navBarView;
  private View statusBarView;
  
  // Reads the MIUI version name; the comparison result is not used.
  static
  {
    try
    {
      Class localClass = Class.forName("android.os.SystemProperties");
      "V6".equals((String)localClass.getDeclaredMethod("get", new Class[] { String.class }).invoke(localClass, new Object[] { "ro.miui.ui.version.name" }));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  @TargetApi(19)
  public SystemBarTintManager(Activity paramActivity)
  {
    Window localWindow = paramActivity.getWindow();
    ViewGroup localViewGroup = (ViewGroup)localWindow.getDecorView();
    // Below API 19 both flags stay false, so no views are created and the setters do nothing.
    if (Build.VERSION.SDK_INT >= 19)
    {
      TypedArray localTypedArray = paramActivity.obtainStyledAttributes(new int[] { 16843759, 16843760 });
      try
      {
        this.translucentStatus = localTypedArray.getBoolean(0, false);
        this.translucentNavigation = localTypedArray.getBoolean(1, false);
      }
      finally
      {
        // Recycled in finally so the TypedArray is released even if reading a value throws.
        localTypedArray.recycle();
      }
      WindowManager.LayoutParams localAttributes = localWindow.getAttributes();
      // A set window flag bit makes a bar translucent even when the theme said false; a clear bit
      // never resets a value from the theme.
      if ((0x4000000 & localAttributes.flags) != 0) {
        this.translucentStatus = true;
      }
      if ((0x8000000 & localAttributes.flags) != 0) {
        this.translucentNavigation = true;
      }
    }
    this.config = new SystemBarHelper.SystemBarConfig(paramActivity, this.translucentStatus, this.translucentNavigation, (byte)0);
    // The config was built with the flag from before this reset; only the view creation below sees
    // it cleared on a device without a navigation bar.
    if (!this.config.hasNavigationBar()) {
      this.translucentNavigation = false;
    }
    if (this.translucentStatus)
    {
      this.statusBarView = new View(paramActivity);
      FrameLayout.LayoutParams localStatusParams = new FrameLayout.LayoutParams(-1, this.config.getStatusBarHeight());
      localStatusParams.gravity = 48;
      // With a side navigation bar, the right margin keeps the status view from running under it.
      if ((this.translucentNavigation) && (!this.config.isNavigationAtBottom())) {
        localStatusParams.rightMargin = this.config.getNavigationBarWidth();
      }
      this.statusBarView.setLayoutParams(localStatusParams);
      this.statusBarView.setBackgroundColor(-1728053248);
      // Starts in the same state that setStatusBarVisible(false) sets.
      this.statusBarView.setVisibility(8);
      localViewGroup.addView(this.statusBarView);
    }
    if (this.translucentNavigation)
    {
      this.navBarView = new View(paramActivity);
      FrameLayout.LayoutParams localNavParams;
      int i;
      // A bottom bar gets a full-width view of the bar's height; a side bar gets a full-height
      // view of the bar's width.
      if (this.config.isNavigationAtBottom())
      {
        localNavParams = new FrameLayout.LayoutParams(-1, this.config.getNavigationBarHeight());
        i = 80;
      }
      else
      {
        localNavParams = new FrameLayout.LayoutParams(this.config.getNavigationBarWidth(), -1);
        i = 5;
      }
      localNavParams.gravity = i;
      this.navBarView.setLayoutParams(localNavParams);
      this.navBarView.setBackgroundColor(-1728053248);
      this.navBarView.setVisibility(8);
      localViewGroup.addView(this.navBarView);
    }
  }
  
  public final SystemBarHelper.SystemBarConfig getConfig()
  {
    return this.config;
  }
  
  public final void setStatusBarResource(int paramInt)
  {
    // The guard is needed because statusBarView stays null when the status bar is not translucent.
    if (this.translucentStatus) {
      this.statusBarView.setBackgroundResource(paramInt);
    }
  }
  
  public final void setStatusBarVisible(boolean paramBoolean)
  {
    if (this.translucentStatus) {
      this.statusBarView.setVisibility(paramBoolean ? 0 : 8);
    }
  }
}
