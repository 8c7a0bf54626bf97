/*
 * Bottom settings panel for the reader. It inflates its layout into itself, routes the controls'
 * clicks to its own onClick, and hands the controls to a ReaderThemeApplier that the
 * SettingActions work on. Building a panel restores the saved background theme, runs the init
 * action and starts a slide-up animation; show adds a new panel to a given parent. Most clicks run
 * one action; some also call hide, which plays a slide-down whose listener posts removal of the
 * panel from its parent.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.reader.txtreader.action.SettingActions;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewOptionActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.NewFontSettingDialog;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderThemeApplier;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.peltario.txtreader.lib.reader.Status;

public class SettingView
  extends FrameLayout
  implements View.OnClickListener
{
  /**
   * Shared by every hide call; it posts a SettingViewRemover when the slide-down ends, so the
   * panel leaves its parent only after the animation finishes.
   */
  private Animation.AnimationListener animationListener = new SettingViewAnimationListener(this);
  private LinearLayout brightnessLayout;
  private Context context;
  /**
   * Cast from the constructor's context in init and used there to decide whether the more-settings
   * row is shown.
   */
  private ReaderNewActivity readerActivity;
  private HorizontalScrollView readerScrollView;
  private LinearLayout rootLayout;
  private SettingActions settingActions;
  /**
   * Holds references to all controls found in init; each SettingActions action and restoreState
   * call receives this object instead of the views themselves.
   */
  private ReaderThemeApplier settingViews;
  
  /**
   * Each of the three constructors delegates to init, so a panel built in code or from XML gets
   * the same wiring.
   */
  public SettingView(@NonNull Context paramContext) {
    super(paramContext);
    init(paramContext);
  }
  
  public SettingView(@NonNull Context paramContext, @Nullable AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    init(paramContext);
  }
  
  public SettingView(@NonNull Context paramContext, @Nullable AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
    init(paramContext);
  }

  /**
   * Order matters here: the layout must be inflated before any findViewById, the applier must
   * exist before the theme restore and init action that take it, and the slide-up starts last,
   * after the controls are in their restored state.
   */
  private void init(Context paramContext) {
    this.context = paramContext;
    LayoutInflater.from(paramContext).inflate(R.layout.reader_new_setting, this);
    // A context that is not a ReaderNewActivity throws ClassCastException here, so the panel can
    // only be built inside that activity.
    readerActivity = (ReaderNewActivity)paramContext;
    rootLayout = (LinearLayout)findViewById(R.id.root);
    ImageView protectEye = (ImageView)findViewById(R.id.iv_protect_eye);
    protectEye.setOnClickListener(this);
    ImageView fontHant = (ImageView)findViewById(R.id.iv_font_hant);
    fontHant.setOnClickListener(this);
    ImageView tvIncrease = (ImageView)findViewById(R.id.btn_increase);
    tvIncrease.setOnClickListener(this);
    ImageView tvDecrease = (ImageView)findViewById(R.id.btn_decrease);
    tvDecrease.setOnClickListener(this);
    // The text-size label, the two brightness icons and the seek bar get no click listener; they
    // are only passed to the applier.
    TextView tvTextSize = (TextView)findViewById(R.id.tv_text_size);
    ImageView layoutMiddle2 = (ImageView)findViewById(R.id.middle2);
    layoutMiddle2.setOnClickListener(this);
    ImageView textBig = (ImageView)findViewById(R.id.big);
    textBig.setOnClickListener(this);
    ImageView textSmall = (ImageView)findViewById(R.id.small);
    textSmall.setOnClickListener(this);
    ImageView bgTheme1 = (ImageView)findViewById(R.id.reader_set_bg_1);
    bgTheme1.setOnClickListener(this);
    ImageView bgTheme2 = (ImageView)findViewById(R.id.reader_set_bg_2);
    bgTheme2.setOnClickListener(this);
    ImageView bgTheme3 = (ImageView)findViewById(R.id.reader_set_bg_3);
    bgTheme3.setOnClickListener(this);
    ImageView bgTheme4 = (ImageView)findViewById(R.id.reader_set_bg_4);
    bgTheme4.setOnClickListener(this);
    ImageView bgTheme5 = (ImageView)findViewById(R.id.reader_set_bg_5);
    bgTheme5.setOnClickListener(this);
    ImageView bgTheme6 = (ImageView)findViewById(R.id.reader_set_bg_6);
    bgTheme6.setOnClickListener(this);
    ImageView bgTheme7 = (ImageView)findViewById(R.id.reader_set_bg_7);
    bgTheme7.setOnClickListener(this);
    ImageView bgTheme8 = (ImageView)findViewById(R.id.reader_set_bg_8);
    bgTheme8.setOnClickListener(this);
    ImageView bgTheme9 = (ImageView)findViewById(R.id.reader_set_bg_9);
    bgTheme9.setOnClickListener(this);
    ImageView bgTheme10 = (ImageView)findViewById(R.id.reader_set_bg_10);
    bgTheme10.setOnClickListener(this);
    ImageView icBrightMin = (ImageView)findViewById(R.id.ic_bright_min);
    ImageView icBrightMax = (ImageView)findViewById(R.id.ic_bright_max);
    ImageView cbSystemBrightness = (ImageView)findViewById(R.id.cb_system_brightness);
    cbSystemBrightness.setOnClickListener(this);
    ImageView rlFontSet = (ImageView)findViewById(R.id.rl_font_set);
    rlFontSet.setOnClickListener(this);
    ImageView rlMore = (ImageView)findViewById(R.id.reader_set_more);
    rlMore.setOnClickListener(this);
    View rlMoreSetting = findViewById(R.id.rl_more_setting);
    // Local books hide the more-settings row with GONE, so it takes no space.
    rlMoreSetting.setVisibility(this.readerActivity.isLocalBook ? GONE : VISIBLE);
    ImageView ImgChangeScreen = (ImageView)findViewById(R.id.img_change_screen);
    ImgChangeScreen.setOnClickListener(this);
    SeekBar ReaderSeekBar = (SeekBar)findViewById(R.id.sb_brightness);
    ImageView ivReaderAuto = (ImageView)findViewById(R.id.image_reader_auto);
    ivReaderAuto.setOnClickListener(this);
    // The applier receives every control in a fixed constructor order; changing the list means
    // changing ReaderThemeApplier's constructor with it.
    this.settingActions = new SettingActions();
    this.settingViews = new ReaderThemeApplier(paramContext, this.rootLayout, protectEye, 
      fontHant, tvIncrease, tvDecrease, tvTextSize, layoutMiddle2, textBig, textSmall, bgTheme1, bgTheme2, bgTheme3, bgTheme4, 
      bgTheme5, bgTheme6, bgTheme7, bgTheme8, bgTheme9, bgTheme10, icBrightMin, icBrightMax, 
      cbSystemBrightness, rlFontSet, rlMore, ReaderSeekBar, ivReaderAuto, ImgChangeScreen);
    this.brightnessLayout = ((LinearLayout)findViewById(R.id.layout_bright_ll));
    this.readerScrollView = ((HorizontalScrollView)findViewById(R.id.reader_hor_back));
    // On screens with an inset, the brightness row and the theme scroller both get a left margin
    // of the inset width plus 15 dp, in pixels; an inset of 20 gives dpToPx(35). Otherwise their
    // layout margins stay as inflated.
    if (AdvertHelper.hasScreenInset()) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.brightnessLayout.getLayoutParams();
      params.setMargins(AdvertHelper.dpToPx(AdvertHelper.getScreenInsetWidth() + 15), 0, 0, 0);
      this.brightnessLayout.setLayoutParams(params);
      LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)this.readerScrollView.getLayoutParams();
      params2.setMargins(AdvertHelper.dpToPx(AdvertHelper.getScreenInsetWidth() + 15), 0, 0, 0);
      this.readerScrollView.setLayoutParams(params2);
    }
    // Index 0 to 9 maps to themes 1 to 10, so a stored index of 3 restores ReaderBgTheme4, the
    // theme behind reader_set_bg_4; any other index restores none. restoreState is used here,
    // while the click handler calls perform for the same themes.
    switch (ReaderSettingController.getBackgroundIndex()) {
      case 0: 
        new SettingActions.ReaderBgTheme1().restoreState(this.settingViews);
        break;
      case 1: 
        new SettingActions.ReaderBgTheme2().restoreState(this.settingViews);
        break;
      case 2: 
        new SettingActions.ReaderBgTheme3().restoreState(this.settingViews);
        break;
      case 3: 
        new SettingActions.ReaderBgTheme4().restoreState(this.settingViews);
        break;
      case 4: 
        new SettingActions.ReaderBgTheme5().restoreState(this.settingViews);
        break;
      case 5: 
        new SettingActions.ReaderBgTheme6().restoreState(this.settingViews);
        break;
      case 6: 
        new SettingActions.ReaderBgTheme7().restoreState(this.settingViews);
        break;
      case 7: 
        new SettingActions.ReaderBgTheme8().restoreState(this.settingViews);
        break;
      case 8: 
        new SettingActions.ReaderBgTheme9().restoreState(this.settingViews);
        break;
      case 9: 
        new SettingActions.ReaderBgTheme10().restoreState(this.settingViews);
        break;
    }
    // Clicks that land on the panel itself rather than on a child control close it through hide.
    setOnClickListener(new SettingViewClickListener(this));
    // Runs once per panel, after the theme restore.
    new SettingActions.SettingInitAction().perform(this.settingViews);
    // Animates the inner root layout, not the panel, so the panel's full-size click area is in
    // place at once while the content slides up.
    this.rootLayout.startAnimation(AnimationUtils.loadAnimation(paramContext, R.anim.bottom_dialog_up));
  }

  /**
   * Builds a panel with the parent's context and attaches it; the slide-up already started in
   * init. The returned panel can be closed later with hide.
   */
  public static SettingView show(ViewGroup paramViewGroup) {
    SettingView localSettingView = new SettingView(paramViewGroup.getContext());
    paramViewGroup.addView(localSettingView);
    return localSettingView;
  }

  @Override
  public void onClick(View paramView) {
    // Every click, whatever its id, first obtains the ChapterManager instance and sets its static
    // enableDebug flag to true.
    ChapterManager.getInstance();
    ChapterManager.enableDebug = true;
    // Unlisted ids do nothing further. Background, text-size, brightness, eye-protection and
    // traditional-font actions leave the panel open; rotation, the font dialog and more settings
    // close it, and auto read closes it in two of its three outcomes.
    switch (paramView.getId()) {
      case R.id.iv_font_hant: 
        new SettingActions.FontTraditional().perform(this.settingViews);
        break;
      case R.id.iv_protect_eye: 
        new SettingActions.EyeProtection().perform(this.settingViews);
        break;
      case R.id.btn_increase: 
        new SettingActions.TextSizeIncrease().perform(this.settingViews);
        break;
      case R.id.btn_decrease: 
        new SettingActions.TextSizeDecrease().perform(this.settingViews);
        break;
      case R.id.middle2: 
        new SettingActions.TextSizeMedium().perform(this.settingViews);
        break;
      case R.id.big: 
        new SettingActions.TextSizeLarge().perform(this.settingViews);
        break;
      case R.id.small: 
        new SettingActions.TextSizeSmall().perform(this.settingViews);
        break;
      case R.id.cb_system_brightness: 
        new SettingActions.BrightnessSystem().perform(this.settingViews);
        break;
      case R.id.reader_set_bg_1: 
        new SettingActions.ReaderBgTheme1().perform(this.settingViews);
        break;
      case R.id.reader_set_bg_2: 
        new SettingActions.ReaderBgTheme2().perform(this.settingViews);
        break;
      case R.id.reader_set_bg_3: 
        new SettingActions.ReaderBgTheme3().perform(this.settingViews);
        break;
      case R.id.reader_set_bg_4: 
        new SettingActions.ReaderBgTheme4().perform(this.settingViews);
        break;
      case R.id.reader_set_bg_5: 
        new SettingActions.ReaderBgTheme5().perform(this.settingViews);
        break;
      case R.id.reader_set_bg_6: 
        new SettingActions.ReaderBgTheme6().perform(this.settingViews);
        break;
      case R.id.reader_set_bg_7: 
        new SettingActions.ReaderBgTheme7().perform(this.settingViews);
        break;
      case R.id.reader_set_bg_8: 
        new SettingActions.ReaderBgTheme8().perform(this.settingViews);
        break;
      case R.id.reader_set_bg_9: 
        new SettingActions.ReaderBgTheme9().perform(this.settingViews);
        break;
      case R.id.reader_set_bg_10: 
        new SettingActions.ReaderBgTheme10().perform(this.settingViews);
        break;
      case R.id.image_reader_auto: 
        // Three outcomes: a FAIL read status shows a toast and closes the panel; a page style
        // index other than 2 starts auto scrolling and closes it; page style 2 only shows a toast
        // and keeps the panel open.
        if ((this.context instanceof ReaderNewActivity) && ((ReaderNewActivity)this.context).readStatus == Status.FAIL) {
          ActivityStackManager.showToast(this.context, "此页面不可自动阅读", 0);
          hide();
        } else if (ReaderSettingController.getPageStyleIndex() != 2) {
          if ((this.context instanceof ReaderNewActivity)) {
            ReaderNewActivity activity = (ReaderNewActivity)this.context;
            activity.readerHelper.enableAutoScroll();
          }
          hide();
        } else {
          ActivityStackManager.showToast(this.context, "上下滑动时，此功能不可用", 0);
        }
        break;
      case R.id.img_change_screen: 
        // The action runs first, then the panel slides out.
        new SettingActions.ScreenRotation().perform(this.settingViews);
        hide();
        break;
      case R.id.rl_font_set: {
        if ((this.context instanceof ReaderNewActivity)) {
          ReaderNewActivity readerActivity = (ReaderNewActivity)this.context;
          FragmentTransaction ft = readerActivity.getFragmentManager().beginTransaction();
          // A dialog still registered under the same tag is removed in the same transaction that
          // shows the new one, so repeated taps replace it instead of adding a second.
          Fragment prev = readerActivity.getFragmentManager().findFragmentByTag("NewFontSettingDialog");
          if (prev != null) {
            ft.remove(prev);
          }
          NewFontSettingDialog newInstance = NewFontSettingDialog.newInstance();
          newInstance.show(ft, "NewFontSettingDialog");
        }
        // hide runs even when the context is not a ReaderNewActivity and no dialog opens.
        hide();
        break;
      }
      case R.id.reader_set_more: {
        // This branch casts without an instanceof check, relying on the context type init already
        // required.
        ReaderNewActivity readerActivity = (ReaderNewActivity)this.context;
        
        Intent intent = new Intent(this.context, ReaderNewOptionActivity.class);
        // The options screen receives only the current book's id, under the key bookId.
        intent.putExtra("bookId", readerActivity.bookInfo.bookId);
        this.context.startActivity(intent);
        hide();
        break;
      }
    }
  }

  /**
   * Returns at once; the panel stays attached during the slide-down and the shared listener posts
   * its removal when the animation ends. Each call starts a new animation on the root layout.
   */
  public final void hide() {
    Animation localAnimation = AnimationUtils.loadAnimation(this.context, R.anim.bottom_dialog_down);
    localAnimation.setAnimationListener(this.animationListener);
    this.rootLayout.startAnimation(localAnimation);
  }
}
