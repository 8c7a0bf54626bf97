/*
 * Binds the reader's bar widgets once in the constructor, then restyles them on request.
 * applyTheme picks day or night drawables and colours from ReaderThemeResources according to the
 * night-mode setting, and setLayoutState shows or hides groups of views for a numeric state. The
 * two methods touch separate properties (images and colours versus visibility, layout rules and
 * title text), so they can be called in either order. Each call sets only what its branch names
 * and leaves every other view as the previous call left it.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.model;

import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.reader.ReaderThemeResources;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.CacheProgressBarView;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.HoverView;

/**
 * Holds the reader's top and bottom bar views and switches their icons, colours and visibility.
 */
public final class ReaderLayoutController
{
  public ReaderNewActivity activity;
  private ImageView iconBookmark;
  private ImageView iconBottom;
  private ImageView iconDownload;
  private ImageView iconLight;
  private ImageView iconLock;
  private ImageView iconMenu;
  private ImageView iconMore;
  private ImageView iconShare;
  private ImageView iconTop;
  public HoverView hoverView;
  private CacheProgressBarView cacheProgressBar;
  private LinearLayout layoutMenu;
  private LinearLayout layoutNormal;
  private LinearLayout layoutSealed;
  public TextView titleView;
  
  /**
   * Views are bound by argument position, so callers must pass them in exactly this order. Because
   * the image arguments all share the ImageView type, a swapped argument compiles and silently
   * puts the wrong icon or visibility on a view.
   */
  public ReaderLayoutController(ReaderNewActivity paramReaderNewActivity, FrameLayout paramFrameLayout, RelativeLayout paramRelativeLayout, TextView paramTextView, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3, ImageView paramImageView4, ImageView paramImageView5, ImageView paramImageView6, ImageView paramImageView7, ImageView paramImageView8, HoverView paramHoverView, CacheProgressBarView paramCacheProgressBarView, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, LinearLayout paramLinearLayout3, ImageView paramImageView9)
  {
    this.activity = paramReaderNewActivity;
    this.titleView = paramTextView;
    this.iconTop = paramImageView1;
    this.iconBookmark = paramImageView2;
    this.iconShare = paramImageView3;
    this.iconMenu = paramImageView4;
    this.iconLight = paramImageView5;
    this.iconDownload = paramImageView6;
    this.iconLock = paramImageView7;
    this.iconMore = paramImageView8;
    this.hoverView = paramHoverView;
    this.cacheProgressBar = paramCacheProgressBarView;
    this.layoutNormal = paramLinearLayout1;
    this.layoutMenu = paramLinearLayout2;
    this.layoutSealed = paramLinearLayout3;
    this.iconBottom = paramImageView9;
  }
  
  /**
   * paramInt chooses the night light icon and is ignored in day mode, where index 0 of each
   * resource array is used.
   */
  public final void applyTheme(int paramInt)
  {
    // Night mode is read from the reader settings on each call, so after the setting changes the
    // bars only repaint when applyTheme is called again.
    if (!ReaderSettingController.isNightMode())
    {
      // Colours are resolved through ContextCompat.getColor with the SDK instance as the context;
      // setTextColor and setBackgroundColor need a colour value, not a resource id.
      this.titleView.setTextColor(ContextCompat.getColor(ZSReaderSDK.getInstance(), ReaderThemeResources.actionbarTextIds[0]));
      this.iconTop.setImageResource(ReaderThemeResources.abBackIds[0]);
      this.iconBookmark.setImageResource(ReaderThemeResources.bookReadIds[0]);
      this.iconBottom.setImageResource(ReaderThemeResources.bookServiceIds[0]);
      this.iconShare.setImageResource(ReaderThemeResources.bookDetailIds[0]);
      this.iconMenu.setImageResource(ReaderThemeResources.topMoreIds[0]);
      this.iconLock.setImageResource(ReaderThemeResources.settingIds[0]);
      this.iconMore.setImageResource(ReaderThemeResources.downloadIds[0]);
      this.iconLight.setImageResource(ReaderThemeResources.tocIds[0]);
      this.iconDownload.setImageResource(ReaderThemeResources.yejianIds[0]);
      this.hoverView.hoverLayout.setBackgroundResource(ReaderThemeResources.communityIds[0]);
      this.hoverView.countView.setTextColor(ContextCompat.getColor(ZSReaderSDK.getInstance(), ReaderThemeResources.textWhiteIds[0]));
      this.hoverView.countView.setBackgroundResource(ReaderThemeResources.communityNumIds[0]);
      this.cacheProgressBar.progressText.setTextColor(ContextCompat.getColor(ZSReaderSDK.getInstance(), ReaderThemeResources.actionbarTextIds[0]));
      this.cacheProgressBar.progressLayout.setBackgroundColor(ContextCompat.getColor(ZSReaderSDK.getInstance(), ReaderThemeResources.actionbarBgIds[0]));
      return;
    }
    // The night branch uses single resource ids instead of arrays, except for the light icon. For
    // example, applyTheme(1) shows lightIds[1] on iconDownload in night mode, while the same call
    // in day mode shows yejianIds[0].
    this.titleView.setTextColor(ContextCompat.getColor(ZSReaderSDK.getInstance(), ReaderThemeResources.readerActionbarTextYj));
    this.iconTop.setImageResource(ReaderThemeResources.abBackYj);
    this.iconBookmark.setImageResource(ReaderThemeResources.bookReadYj);
    this.iconBottom.setImageResource(ReaderThemeResources.bookServiceIcon);
    this.iconShare.setImageResource(ReaderThemeResources.bookDetailYj);
    this.iconMenu.setImageResource(ReaderThemeResources.icActionOverflowYj);
    this.iconLight.setImageResource(ReaderThemeResources.icMenuTocNormalYj);
    this.iconLock.setImageResource(ReaderThemeResources.readerTabShezhiYj);
    this.iconMore.setImageResource(ReaderThemeResources.icReaderAbDownloadYj);
    // paramInt must be a valid index into lightIds.
    this.iconDownload.setImageResource(ReaderThemeResources.lightIds[paramInt]);
    this.hoverView.hoverLayout.setBackgroundResource(ReaderThemeResources.readerDefShequYj);
    this.hoverView.countView.setTextColor(ContextCompat.getColor(ZSReaderSDK.getInstance(), ReaderThemeResources.communityNumTextYj));
    this.hoverView.countView.setBackgroundResource(ReaderThemeResources.communityNumBgYj);
    this.cacheProgressBar.progressLayout.setBackgroundColor(ContextCompat.getColor(ZSReaderSDK.getInstance(), ReaderThemeResources.readerActionbarBgYj));
    this.cacheProgressBar.progressText.setTextColor(ContextCompat.getColor(ZSReaderSDK.getInstance(), ReaderThemeResources.readerActionbarTextYj));
  }
  
  /**
   * State 0 is normal, 1 is menu-only, 2 is sealed; other values hide the bookmark and menu icons.
   */
  public final void setLayoutState(int paramInt)
  {
    // Visibility values are the View constants 0 for VISIBLE and 8 for GONE. No case resets every
    // view, so the result depends on earlier calls: after state 2 and then state 0, iconBookmark
    // and iconBottom stay GONE and the title keeps the fixed text, because state 0 touches
    // neither.
    switch (paramInt)
    {
    // State 0 makes the normal and menu layouts visible together. hoverView is set to GONE in
    // states 0, 1 and 2 alike.
    case 0: 
      this.layoutSealed.setVisibility(8);
      this.layoutNormal.setVisibility(0);
      this.iconMenu.setVisibility(0);
      this.iconShare.setVisibility(0);
      this.hoverView.setVisibility(8);
      this.layoutMenu.setVisibility(0);
      break;
    case 1: 
    {
      this.layoutSealed.setVisibility(8);
      this.layoutMenu.setVisibility(0);
      this.layoutNormal.setVisibility(8);
      this.iconMenu.setVisibility(8);
      this.iconShare.setVisibility(8);
      this.hoverView.setVisibility(8);
      this.iconBottom.setVisibility(8);
      // The params object is edited in place and then set back, because setLayoutParams is what
      // asks the view to lay out again with the new rule.
      RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.iconBookmark.getLayoutParams();
      // In state 1 the bookmark icon is pinned to the parent's right edge; the rule stays in place
      // after later state changes.
      localLayoutParams.addRule(11);
      this.iconBookmark.setLayoutParams(localLayoutParams);
      break;
    }
    case 2: 
      // State 2 does not change layoutNormal's visibility, so it stays visible if state 0 ran
      // before.
      this.layoutMenu.setVisibility(8);
      this.layoutSealed.setVisibility(0);
      this.hoverView.setVisibility(8);
      this.iconBookmark.setVisibility(8);
      this.iconShare.setVisibility(8);
      this.iconMenu.setVisibility(8);
      this.iconBottom.setVisibility(8);
      // The sealed state replaces the book title with a fixed text.
      this.titleView.setText("书名被封印");
      break;
    // Unknown states change only these two icons and leave every layout, the title and the other
    // icons as they were.
    default: 
      this.iconBookmark.setVisibility(8);
      this.iconMenu.setVisibility(8);
      break;
    }
  }
}
