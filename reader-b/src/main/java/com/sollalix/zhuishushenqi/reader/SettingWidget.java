/*
 * Settings panel for the reader: it looks up its child views with findViewById, shows the values
 * held in a ReaderSettings object and in stored preferences, and attaches click, seek bar and
 * checked listeners that each receive this widget. setReaderStyle is the entry point and has to
 * run after the layout is inflated, since the fields it fills are used by most other methods.
 * Icons and colors come from ReaderThemeResources in a day or night variant, picked by
 * settings.isNightMode when each method runs, so views only switch variant when applyTheme runs
 * again. Line height, traditional conversion, eye protection and orientation are read from
 * preferences through AdvertHelper, while font size, brightness and background index come from the
 * settings object. The panel also adds itself to the settings' change and trigger callback lists
 * and takes every touch.
 */
package com.sollalix.zhuishushenqi.reader;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

import java.util.List;

/**
 * Reader settings panel. setReaderStyle must run before any other method, since it binds every
 * view these methods touch.
 */
public class SettingWidget  extends LinearLayout
{
  /**
   * Set only by the two-argument setReaderStyle; it stays null when the one-argument form is
   * called on its own.
   */
  ReaderActionBar actionBar;
  CheckBox systemBrightnessCheck;
  /**
   * Package-visible flag that holds the "convert_t" preference after setup; applyTheme picks the
   * traditional icon from it rather than rereading the preference.
   */
  boolean convertTraditional = false;
  /**
   * Holds the "protect_eye" preference after setup; applyTheme chooses the eye protection icon and
   * label from this field.
   */
  boolean protectEyeOn;
  /**
   * Null until setReaderStyle runs, and nearly every method below dereferences it, for example
   * through isNightMode.
   */
  ReaderSettings settings;
  private ImageView bigSizeIcon;
  private ImageView brightMaxIcon;
  private ImageView brightMinIcon;
  private SeekBar brightnessSeekBar;
  private ImageView decreaseButton;
  private ImageView fontSetIcon;
  private TextView fontSetText;
  private TextView fontSizeText;
  private ImageView increaseButton;
  private ImageView middleSizeIcon;
  private ImageView moreImage;
  private TextView moreText;
  private TextView orientationText;
  private TextView autoStartText;
  private TextView protectEyeText;
  private ImageView protectEyeIcon;
  private ImageView screenOrientationImage;
  private ImageView smallSizeIcon;
  private ImageView traditionalIcon;
  /**
   * Ten background buttons, matched in order to bgIndex values 1 to 10.
   */
  ImageView themeButton1;
  ImageView themeButton2;
  ImageView themeButton3;
  ImageView themeButton4;
  ImageView themeButton5;
  ImageView themeButton6;
  ImageView themeButton7;
  ImageView themeButton8;
  ImageView themeButton9;
  ImageView themeButton10;
  
  public SettingWidget(Context paramContext)
  {
    super(paramContext);
  }
  
  public SettingWidget(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  /**
   * LinearLayout gained the three-argument constructor in API 11, which is why this one is marked
   * for that level.
   */
  @TargetApi(11)
  public SettingWidget(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  /**
   * Binds views, restores saved state, then attaches listeners. State is shown before listeners
   * are set, so restoring it fires no change callbacks.
   */
  public void setReaderStyle(ReaderSettings readerSettings)
  {
    // Stored first because the icon methods called below read settings.isNightMode. Each call
    // appends one more adapter to changeCallbacks.
    settings = readerSettings;
    settings.changeCallbacks.add(new SettingWidgetChangeCallbackAdapter(this));
    
    // 绑定按钮ui
    protectEyeIcon = ((ImageView)findViewById(R.id.iv_protect_eye));
    protectEyeText = ((TextView) findViewById(R.id.tv_protect_eye));
    
    // Defaults to off when the preference has never been saved.
    protectEyeOn = AdvertHelper.getBoolean(ZSReaderSDK.getInstance(), "protect_eye", false);
    // Both branches read settings, so this can only run after it is assigned.
    if (protectEyeOn){
    	setProtectEyeOn();
    } else {
    	setProtectEyeOff();
    }
    
    protectEyeIcon.setOnClickListener(new ProtectEyeToggleListener(this));
    
    increaseButton = ((ImageView)findViewById(R.id.btn_increase));
    fontSizeText = ((TextView) findViewById(R.id.tv_text_size));
    decreaseButton = ((ImageView)findViewById(R.id.btn_decrease));
    traditionalIcon = ((ImageView)findViewById(R.id.iv_font_hant));
    
    brightMinIcon = ((ImageView) findViewById(R.id.ic_bright_min));
    brightMaxIcon = ((ImageView) findViewById(R.id.ic_bright_max));
    
    middleSizeIcon = ((ImageView) findViewById(R.id.middle2));
    bigSizeIcon = ((ImageView) findViewById(R.id.big));
    smallSizeIcon = ((ImageView) findViewById(R.id.small));
    
    fontSetIcon = ((ImageView) findViewById(R.id.rl_font_set));
    moreImage = ((ImageView) findViewById(R.id.reader_set_more));
    fontSetText = ((TextView)findViewById(R.id.tv_font_set));
    autoStartText = ((TextView)findViewById(R.id.tv_reader_auto_start));
    moreText = ((TextView)findViewById(R.id.tv_reader_set_more));
    orientationText = ((TextView)findViewById(R.id.tv_change_orientation));
    screenOrientationImage = ((ImageView) findViewById(R.id.change_screen_2));
    
    // Defaults to off; the flag is then written again so it matches the icon state just set.
    convertTraditional = AdvertHelper.getBoolean(ZSReaderSDK.getInstance(), "convert_t", false);
    
    if (convertTraditional){
    	setTraditionalOn();
    	convertTraditional = true;
    } else {
    	setTraditionalOff();
    	convertTraditional = false;
    }
    
    traditionalIcon.setOnClickListener(new ConvertToggleListener(this));
    
    // 设置字体按钮监听器
    increaseButton.setOnClickListener(new SettingWidgetCycleBackListener(this));
    decreaseButton.setOnClickListener(new SettingWidgetCycleForwardListener(this));
    
 // 更新字体按钮状态
    updateFontSizeButtons();
    
 // 绑定系统亮度按钮
    systemBrightnessCheck = ((CheckBox)findViewById(R.id.cb_system_brightness));
    brightnessSeekBar = ((SeekBar)findViewById(R.id.sb_brightness));
    
    // Progress is set before the listener is attached, so restoring it does not report a user
    // change.
    brightnessSeekBar.setProgress(settings.getBrightness());
    systemBrightnessCheck.setChecked(settings.isSystemBrightness());
    
    brightnessSeekBar.setOnSeekBarChangeListener(new FontSizeSeekBarListener(this));
    systemBrightnessCheck.setOnCheckedChangeListener(new SettingCheckedChangeListener(this));
    
 // 从设置中读取电子书的背景：1-10.
    themeButton1 = ((ImageView) findViewById(R.id.reader_set_bg_1));
    themeButton2 = ((ImageView) findViewById(R.id.reader_set_bg_2));
    themeButton3 = ((ImageView) findViewById(R.id.reader_set_bg_3));
    themeButton4 = ((ImageView) findViewById(R.id.reader_set_bg_4));
    themeButton5 = ((ImageView) findViewById(R.id.reader_set_bg_5));
    themeButton6 = ((ImageView) findViewById(R.id.reader_set_bg_6));
    themeButton7 = ((ImageView) findViewById(R.id.reader_set_bg_7));
    themeButton8 = ((ImageView) findViewById(R.id.reader_set_bg_8));
    themeButton9 = ((ImageView) findViewById(R.id.reader_set_bg_9));
    themeButton10 = ((ImageView) findViewById(R.id.reader_set_bg_10));
    
    // Only values 1 to 10 select a button; any other value leaves every theme button unselected.
    int bgIndex = settings.getBgIndex();
    
    // For example, a saved bgIndex of 4 selects themeButton4 alone.
    if (bgIndex == 1){
    	themeButton1.setSelected(true);
    } else if(bgIndex == 2){
    	themeButton2.setSelected(true);
    } else if (bgIndex == 3){
    	themeButton3.setSelected(true);
    } else if (bgIndex == 4){
    	themeButton4.setSelected(true);
    } else if (bgIndex == 5){
    	themeButton5.setSelected(true);
    } else if (bgIndex == 6){
    	themeButton6.setSelected(true);
    } else if (bgIndex == 7){
    	themeButton7.setSelected(true);
    } else if (bgIndex == 8){
    	themeButton8.setSelected(true);
    } else if (bgIndex == 9){
    	themeButton9.setSelected(true);
    } else if (bgIndex == 10){
    	themeButton10.setSelected(true);
    }
    
 // 应用主题。
    applyTheme();
    
    // Attached only after the saved selection and the theme have been applied.
    themeButton1.setOnClickListener(new SettingButtonFirstListener(this));
    themeButton2.setOnClickListener(new SettingButtonSecondListener(this));
    themeButton3.setOnClickListener(new SettingButtonThirdListener(this));
    themeButton4.setOnClickListener(new SettingButtonFourthListener(this));
    themeButton5.setOnClickListener(new SettingButtonFifthListener(this));
    themeButton6.setOnClickListener(new SettingButtonSixthListener(this));
    themeButton7.setOnClickListener(new SettingButtonSeventhListener(this));
    themeButton8.setOnClickListener(new SettingButtonEighthListener(this));
    themeButton9.setOnClickListener(new SettingButtonNinthListener(this));
    themeButton10.setOnClickListener(new SettingButtonTenthListener(this));
    
 // 从设置中读取行高。
    applyLineHeight();
    
    // By this point applyLineHeight has already run twice, once inside applyTheme and once just
    // above, and each run calls settings.refresh.
    bigSizeIcon.setOnClickListener(new LineHeightMediumListener(this));
    smallSizeIcon.setOnClickListener(new LineHeightCompactListener(this));
    middleSizeIcon.setOnClickListener(new LineHeightLooseListener(this));
    
    // Added after all views are bound and all listeners are attached.
    settings.triggerCallbacks.add(new SettingWidgetTriggerListener(this));
  }
  
  /**
   * The action bar is stored before setReaderStyle runs, so it is in place during setup.
   */
  public void setReaderStyle(ReaderSettings readerSettings, ReaderActionBar readerActionBar)
  {
    actionBar = readerActionBar;
    setReaderStyle(readerSettings);
  }
  
  public void setReadOptionEnable(boolean paramBoolean)
  {
    // The result is discarded; only the two font size buttons change state.
    findViewById(R.id.reader_auto_start);
    // Passing true enables both buttons even at index 0 or 5, where updateFontSizeButtons would
    // disable one of them.
    increaseButton.setEnabled(paramBoolean);
    decreaseButton.setEnabled(paramBoolean);
  }
  
  /**
   * true shows the enabled auto read icon, false the disabled one, each in the day or night
   * variant.
   */
  public void setReadButtonEnable(boolean paramBoolean)
  {
    ImageView icon = ((ImageView)findViewById(R.id.image_reader_auto));
    
    // The Df resource is used in day mode and the Yj resource in night mode; the same pairing
    // holds throughout this class.
    int autoN = ReaderThemeResources.icReaderAutoDf;
    if (settings.isNightMode()) {
    	autoN = ReaderThemeResources.icReaderAutoYj;
    }
    
    // 自动阅读不可用时的图标
    int icPressed = ReaderThemeResources.icReaderAutoDisableDf;
    if (settings.isNightMode()) {
    	icPressed = ReaderThemeResources.icReaderAutoDisableYj;
    }
    
    icon.setImageResource(paramBoolean ? autoN : icPressed);
  }
  
  /**
   * Reads the saved line height choice (default 3) and highlights the chosen icon. Mapping: 1
   * gives 0.85, 2 gives 0.15, 3 gives 0.5. Any other saved value changes nothing.
   */
  final void applyLineHeight()
  {
    // With nothing stored the value is 3, which highlights the middle icon through
    // updateMiddleSizeIconAlt and sets line height 0.5.
    int i = AdvertHelper.getInt(ZSReaderSDK.getInstance(), "new_line_height", 3);
    
    // In each branch exactly one icon gets its Alt variant and the other two get their plain
    // variant, so only the icon for the saved choice is highlighted.
    if (i == 1)
    {
      updateMiddleSizeIcon();
      updateSmallSizeIcon();
      updateBigSizeIconAlt();
      
      settings.setLineHeight(0.85F);
      // Each branch follows setLineHeight with refresh. Because applyTheme calls this method,
      // every theme repaint also triggers a refresh.
      settings.refresh();
      
      // Writing the value back keeps the stored key equal to what was applied.
      AdvertHelper.putInt(ZSReaderSDK.getInstance(), "new_line_height", 1);
      return;
    }
    if (i == 2)
    {
      updateMiddleSizeIcon();
      updateBigSizeIcon();
      updateSmallSizeIconAlt();
      
      settings.setLineHeight(0.15F);
      settings.refresh();
      
      AdvertHelper.putInt(ZSReaderSDK.getInstance(), "new_line_height", 2);
      return;
    }
    
    if (i == 3)
    {
      updateMiddleSizeIconAlt();
      updateSmallSizeIcon();
      updateBigSizeIcon();
      
      settings.setLineHeight(0.5F);
      settings.refresh();
      
      AdvertHelper.putInt(ZSReaderSDK.getInstance(), "new_line_height", 3);
      return;
    }
  }

	// 更新应用主题的逻辑
  public final void applyTheme()
  {
    // Every color and drawable below is picked once per call, so a change to night mode shows only
    // after this method runs again.
    if (settings.isNightMode())
    {
      setBackgroundColor(getResources().getColor(ReaderThemeResources.readerSettingWidgetBgYj));
      brightMinIcon.setImageResource(ReaderThemeResources.readerDefLightDownYj);//亮度按钮图标-夜
      brightMaxIcon.setImageResource(ReaderThemeResources.defLightUpYj);//亮度按钮图标-夜
      systemBrightnessCheck.setTextColor(getResources().getColor(ReaderThemeResources.systemLightTextYj));//跟随亮度text颜色-夜
      systemBrightnessCheck.setBackgroundResource(ReaderThemeResources.systemLightBgYj);//跟随系统亮度背景按钮
      decreaseButton.setImageResource(ReaderThemeResources.icVirTextSizeDecYj);//字号大小按键-
      increaseButton.setImageResource(ReaderThemeResources.icVirTextSizeInsYj);//字号大小按键+
      fontSizeText.setTextColor(getResources().getColor(ReaderThemeResources.readerActionbarTextYj));//字号大小数字
      fontSetIcon.setImageResource(ReaderThemeResources.readerTabZitiYj);//字体选择按键图标-夜
      moreImage.setImageResource(ReaderThemeResources.readerTabGengduoYj);//更多选择按键-夜
      brightnessSeekBar.setProgressDrawable(getResources().getDrawable(ReaderThemeResources.progressBarBgYj));//滑动条
      brightnessSeekBar.setThumb(getResources().getDrawable(ReaderThemeResources.readerDefButtonYj));//滑动按钮-夜
      systemBrightnessCheck.setBackgroundResource(ReaderThemeResources.systemLightBgYj);//跟随系统亮度选择——背景
      orientationText.setTextColor(getResources().getColor(ReaderThemeResources.readerActionbarTextYj));//切换横屏颜色
      fontSetText.setTextColor(getResources().getColor(ReaderThemeResources.readerActionbarTextYj));//字体选择按钮
      autoStartText.setTextColor(getResources().getColor(ReaderThemeResources.readerActionbarTextYj));//自动开启颜色
      moreText.setTextColor(getResources().getColor(ReaderThemeResources.readerActionbarTextYj));//更多text颜色
      
    }
    else
    {
      setBackgroundColor(getResources().getColor(ReaderThemeResources.readerSettingWidgetBgDf));
      brightMinIcon.setImageResource(ReaderThemeResources.readerDefLightDownDf);//亮度按钮图标-日
      brightMaxIcon.setImageResource(ReaderThemeResources.defLightUpDf);//亮度按钮图标-日
      systemBrightnessCheck.setTextColor(getResources().getColor(ReaderThemeResources.systemLightTextDf));//跟随亮度text颜色-日
      systemBrightnessCheck.setBackgroundResource(ReaderThemeResources.systemLightBgDf);//跟随系统亮度背景按钮
      decreaseButton.setImageResource(ReaderThemeResources.icVirTextSizeDecDf);//字号大小按键-
      increaseButton.setImageResource(ReaderThemeResources.icVirTextSizeInsDf);//字号大小按键+
      fontSizeText.setTextColor(getResources().getColor(ReaderThemeResources.readerActionbarTextDf));//字号大小数字
      fontSetIcon.setImageResource(ReaderThemeResources.readerTabZitiDf);//字形选择按钮
      moreImage.setImageResource(ReaderThemeResources.readerTabGengduoDf);//更多选择按键-日
      brightnessSeekBar.setProgressDrawable(getResources().getDrawable(ReaderThemeResources.progressBarBgDf));//滑动条
      brightnessSeekBar.setThumb(getResources().getDrawable(ReaderThemeResources.readerDefButtonDf));//滑动按钮-日
      systemBrightnessCheck.setBackgroundResource(ReaderThemeResources.systemLightBgDf);//跟随系统亮度选择——背景
      orientationText.setTextColor(getResources().getColor(ReaderThemeResources.readerActionbarTextDf));//切换横竖屏按键
      fontSetText.setTextColor(getResources().getColor(ReaderThemeResources.readerActionbarTextDf));//字体选择按键文字颜色
      autoStartText.setTextColor(getResources().getColor(ReaderThemeResources.readerActionbarTextDf));//自动开启颜色
      moreText.setTextColor(getResources().getColor(ReaderThemeResources.readerActionbarTextDf));//更多text颜色
    }
    
    
    // The icon follows the current convertTraditional state.
    if (convertTraditional) {
    	setTraditionalOn();
    } else {
    	setTraditionalOff();
    }
    
    // Reads the protectEyeOn field, not the preference, so the icon matches whatever state was
    // last set on this widget.
    if (protectEyeOn) {
    	setProtectEyeOn();
    } else {
    	setProtectEyeOff();
    }
    
    // true (the default) means the button offers switching to landscape.
    if (AdvertHelper.getBoolean(ZSReaderSDK.getInstance(), "reader_orientation", true))
    {
      orientationText.setText("切换横屏");
      if (settings.isNightMode()) {
    	  screenOrientationImage.setImageResource(ReaderThemeResources.readerTabLandscapeYj);
      } else {
    	  screenOrientationImage.setImageResource(ReaderThemeResources.readerTabLandscapeDf);
      }
      
    }
    else
    {
      orientationText.setText("切换竖屏");
      if (settings.isNightMode()) {
    	  screenOrientationImage.setImageResource(ReaderThemeResources.readerTabPortraitYj);
      } else {
    	  screenOrientationImage.setImageResource(ReaderThemeResources.readerTabPortraitDf);
      }
      
    }
    
    // Repainting the theme also rereads the stored line height, writes it back and refreshes
    // settings.
    applyLineHeight();
    
    // Always passes true, so a repaint shows the enabled auto read icon even if
    // setReadButtonEnable(false) was called before.
    setReadButtonEnable(true);
  }
  
  
  
  
 /**
  * 更新字号显示与增减按钮的可用状态
  */
  final void updateFontSizeButtons()
  {
    // The label is set before the buttons. For example, index 3 gives 四号 with both buttons
    // enabled, and index 0 gives 一号 with decrease disabled.
    setFontSizeLabel(settings.getFontSizeIndex());
    
    int fontSizeIndex = settings.getFontSizeIndex();
    
    // 如果为0，表示最小的字号。无法缩小。
    if (fontSizeIndex == 0) {
    	// The limits 0 and 5 match the six labels in setFontSizeLabel. An index outside 0 to 5
    	// reaches the last branch, which enables both buttons and leaves the label unchanged.
    	decreaseButton.setEnabled(false);
      	increaseButton.setEnabled(true);
      	return;
    }
    
    // 如果为5，表示特别大的字号。无法增大。
    if (fontSizeIndex == 5) {
    	decreaseButton.setEnabled(true);
    	increaseButton.setEnabled(false);
    	return;
    }
    
    decreaseButton.setEnabled(true);
    increaseButton.setEnabled(true);
  }
  
  /**
   * Plain variant for the big icon; updateBigSizeIconAlt sets the highlighted one when
   * applyLineHeight selects choice 1.
   */
  final void updateBigSizeIcon()
  {

	int fontSizeIndex = ReaderThemeResources.readerBtuLine1NDf;
    
    if (settings.isNightMode()) {
    	fontSizeIndex = ReaderThemeResources.readerBtuLine1NYj;
    }
    
    bigSizeIcon.setImageResource(fontSizeIndex);
  }
 
  /**
   * Plain variant for the small icon; updateSmallSizeIconAlt sets the highlighted one for choice
   * 2.
   */
  final void updateSmallSizeIcon()
  {
    int fontSizeIndex = ReaderThemeResources.readerBtuLine3NDf;
    
    if (settings.isNightMode()) {
    	fontSizeIndex = ReaderThemeResources.readerBtuLine3NYj;
    }
    
    smallSizeIcon.setImageResource(fontSizeIndex);
  }
  
  /**
   * Plain variant for the middle icon; updateMiddleSizeIconAlt sets the highlighted one for choice
   * 3.
   */
  final void updateMiddleSizeIcon()
  {
    int fontSizeIndex = ReaderThemeResources.readerBtuLine2NDf;
    
    if (settings.isNightMode()) {
    	fontSizeIndex =ReaderThemeResources.readerBtuLine2NYj;
    }
    
    middleSizeIcon.setImageResource(fontSizeIndex);
  }
  
  /**
   * Only the icon changes; the convertTraditional field and the "convert_t" preference are left to
   * the caller.
   */
  final void setTraditionalOn()
  {
    int fontSizeIndex = ReaderThemeResources.readerBtuJianDf;
    
    if (settings.isNightMode()) {
    	fontSizeIndex = ReaderThemeResources.readerBtuJianYj;
    }
    
    traditionalIcon.setImageResource(fontSizeIndex);
  }


  /**
   * Like setTraditionalOn, this touches only the icon and leaves the flag and preference to the
   * caller.
   */
  final void setTraditionalOff()
  {
    int fontSizeIndex = ReaderThemeResources.readerBtuFanDf;
    
    if (settings.isNightMode()) {
    	fontSizeIndex = ReaderThemeResources.readerBtuFanYj;
    }
    
    traditionalIcon.setImageResource(fontSizeIndex);
  }
  
  /**
   * The label 开启护眼 offers to turn protection on. Neither protectEyeOn nor the preference is
   * changed here.
   */
  final void setProtectEyeOff() {
	  protectEyeText.setText("开启护眼");
	  if (settings.isNightMode()) {
		  	protectEyeIcon.setImageResource(ReaderThemeResources.icReadProtectNormalYj);
		    protectEyeText.setTextColor(this.getResources().getColor(ReaderThemeResources.readerActionbarTextYj));
		} else {
			protectEyeIcon.setImageResource(ReaderThemeResources.icReadProtectNormalDf);
		    protectEyeText.setTextColor(this.getResources().getColor(ReaderThemeResources.readerActionbarTextDf));
		}
  }
  
  /**
   * In the on state the label offers to turn protection off and uses the cloudConfirmColor text
   * color instead of the action bar text color used in the off state.
   */
  final void setProtectEyeOn() {
	  protectEyeText.setText("关闭护眼");
	  if (settings.isNightMode()) {
		  	protectEyeIcon.setImageResource(ReaderThemeResources.icReadProtectPressedYj);
	    	protectEyeText.setTextColor(this.getResources().getColor(ReaderThemeResources.cloudConfirmColorTh));
		} else {
			protectEyeIcon.setImageResource(ReaderThemeResources.icReadProtectPressedDf);
	    	protectEyeText.setTextColor(this.getResources().getColor(ReaderThemeResources.cloudConfirmColorDf));
		}
	}

  /**
   * The Alt methods use the P resources for the selected line height, and the plain methods use
   * the N resources.
   */
  final void updateSmallSizeIconAlt()
  {
    int fontSizeIndex = ReaderThemeResources.readerBtuLine3PDf;
    
    if (settings.isNightMode()) {
    	fontSizeIndex = ReaderThemeResources.readerBtuLine3PYj;
    }
    
    smallSizeIcon.setImageResource(fontSizeIndex);
  }
  
  final void updateMiddleSizeIconAlt()
  {
    int fontSizeIndex = ReaderThemeResources.readerBtuLine2PDf;
    
    if (settings.isNightMode()) {
    	fontSizeIndex = ReaderThemeResources.readerBtuLine2PYj;
    }
    
    middleSizeIcon.setImageResource(fontSizeIndex);
  }
  
  final void updateBigSizeIconAlt()
  {
    int fontSizeIndex = ReaderThemeResources.readerBtuLine1PDf;
    
    if (settings.isNightMode()) {
    	fontSizeIndex = ReaderThemeResources.readerBtuLine1PYj;
    }
    
    bigSizeIcon.setImageResource(fontSizeIndex);
  }
  
  /**
   * Indexes 0 to 5 map to labels 一号 to 六号; any other index leaves the label unchanged.
   */
  final void setFontSizeLabel(int paramInt)
  {
    switch (paramInt)
    {
    default: 
    	return;
    case 0:
    	fontSizeText.setText("一号");
    	return;
    case 1:
    	fontSizeText.setText("二号");
    	return;
    case 2:
    	fontSizeText.setText("三号");
    	return;
    case 3:
    	fontSizeText.setText("四号");
    	return;
    case 4:
    	fontSizeText.setText("五号");
    	return;
    // Case 5 falls through to the statement after the switch.
    case 5:
    }
    fontSizeText.setText("六号");
  }
  
  /**
   * Consumes every touch so taps on the panel do not reach the reader underneath.
   */
  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    return true;
  }
}
