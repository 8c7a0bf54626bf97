package com.sollalix.zhuishushenqi.reader.txtreader.model;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.reader.ReaderThemeResources;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;

/**
 * Restyles the reader settings panel for day or night mode. Day resources are arrays indexed by a
 * theme position, while night mode always uses the single night resource.
 */
public final class ReaderThemeApplier {
   public ImageView pageBackground;
   private ImageView dayIcon;
   public ReaderNewActivity activity;
   private ImageView tabOne;
   public ImageView pageIcon;
   public TextView titleText;
   private ImageView moreIcon;
   private ImageView menuIcon;
   private ImageView tabFive;
   private ImageView tabSix;
   private ImageView tabSeven;
   private ImageView tabEight;
   private ImageView tabNine;
   private ImageView tabTen;
   private ImageView rightIcon;
   private ImageView leftIcon;
   private ImageView backIcon;
   private ImageView spacingIcon;
   private ImageView brightnessIcon;
   private ViewGroup container;
   private ImageView bookmarkIcon;
   private ImageView fontIcon;
   private ImageView nightIcon;
   public SeekBar progressBar;
   private ImageView shareIcon;
   private ImageView tabTwo;
   private ImageView tabThree;
   private ImageView tabFour;

   /**
    * The context is cast to ReaderNewActivity, so building this from any other context throws
    * ClassCastException.
    */
   public ReaderThemeApplier(Context context, ViewGroup container, ImageView fontIcon, ImageView nightIcon, ImageView pageBackground, ImageView pageIcon, TextView titleText, ImageView leftIcon, ImageView rightIcon, ImageView backIcon, ImageView tabOne, ImageView tabTwo, ImageView tabThree, ImageView tabFour, ImageView tabFive, ImageView tabSix, ImageView tabSeven, ImageView tabEight, ImageView tabNine, ImageView tabTen, ImageView brightnessIcon, ImageView spacingIcon, ImageView dayIcon, ImageView menuIcon, ImageView moreIcon, SeekBar progressBar, ImageView bookmarkIcon, ImageView shareIcon) {
          super();
          this.container = container;
          this.fontIcon = fontIcon;
          this.nightIcon = nightIcon;
          this.pageBackground = pageBackground;
          this.pageIcon = pageIcon;
          this.titleText = titleText;
          this.leftIcon = leftIcon;
          this.rightIcon = rightIcon;
          this.backIcon = backIcon;
          this.tabOne = tabOne;
          this.tabTwo = tabTwo;
          this.tabThree = tabThree;
          this.tabFour = tabFour;
          this.tabFive = tabFive;
          this.tabSix = tabSix;
          this.tabSeven = tabSeven;
          this.tabEight = tabEight;
          this.tabNine = tabNine;
          this.tabTen = tabTen;
          this.brightnessIcon = brightnessIcon;
          this.spacingIcon = spacingIcon;
          this.dayIcon = dayIcon;
          this.menuIcon = menuIcon;
          this.moreIcon = moreIcon;
          this.progressBar = progressBar;
          this.bookmarkIcon = bookmarkIcon;
          this.shareIcon = shareIcon;
          this.activity = (ReaderNewActivity)context;
   }

   /**
    * Day mode paints the base widgets with entry 0 and also passes 0 to the helpers, so the
    * position argument only reaches the helpers in night mode. There the helpers ignore it anyway
    * and pick the night resources, so their day branches are never reached from here.
    */
   public final void applyTheme(int position) {
      if(!ReaderSettingController.isNightMode()) {
         this.container.setBackgroundColor(ContextCompat.getColor(ZSReaderSDK.getInstance(), ReaderThemeResources.settingWidgetBgIds[0]));
         this.brightnessIcon.setImageResource(ReaderThemeResources.readerDefLightDownIds[0]);
         this.spacingIcon.setImageResource(ReaderThemeResources.defLightUpIds[0]);
         this.dayIcon.setBackgroundResource(ReaderThemeResources.systemLightBgIds[0]);
         this.pageIcon.setImageResource(ReaderThemeResources.textSizeDecIds[0]);
         this.pageBackground.setImageResource(ReaderThemeResources.textSizeInsIds[0]);
         this.titleText.setTextColor(ContextCompat.getColor(ZSReaderSDK.getInstance(), ReaderThemeResources.actionbarTextDfIds[0]));
         this.menuIcon.setImageResource(ReaderThemeResources.ziti35Ids[0]);
         this.moreIcon.setImageResource(ReaderThemeResources.gengduoIds[0]);
         this.progressBar.setProgressDrawable(ContextCompat.getDrawable(ZSReaderSDK.getInstance(), ReaderThemeResources.progressBarBgIds[0]));
         this.progressBar.setThumb(ContextCompat.getDrawable(ZSReaderSDK.getInstance(), ReaderThemeResources.defButtonIds[0]));
         // The progress value is reapplied after the drawable and thumb are swapped, so the bar
         // shows the saved brightness under the new style.
         this.progressBar.setProgress(ReaderSettingController.getBrightnessValue());
         this.bookmarkIcon.setImageResource(ReaderThemeResources.autoIds[0]);
         this.applyNavIcons(0);
         this.applyFontIcon(0);
         this.applyNightIcon(0);
         this.applyPageIcons(0);
         this.applyMenuIcon(0);
         this.applyBookmarkIcon(0);
      } else {
         this.container.setBackgroundColor(ContextCompat.getColor(ZSReaderSDK.getInstance(), ReaderThemeResources.settingWidgetBgNight));
         this.brightnessIcon.setImageResource(ReaderThemeResources.readerDefLightDownNight);
         this.spacingIcon.setImageResource(ReaderThemeResources.defLightUpNight);
         this.dayIcon.setBackgroundResource(ReaderThemeResources.systemLightBgNight);
         this.pageIcon.setImageResource(ReaderThemeResources.textSizeDecNight);
         this.pageBackground.setImageResource(ReaderThemeResources.textSizeInsNight);
         this.titleText.setTextColor(ContextCompat.getColor(ZSReaderSDK.getInstance(), ReaderThemeResources.actionbarTextDfNight));
         this.menuIcon.setImageResource(ReaderThemeResources.ziti35Night);
         this.moreIcon.setImageResource(ReaderThemeResources.gengduoNight);
         this.progressBar.setProgressDrawable(ContextCompat.getDrawable(ZSReaderSDK.getInstance(), ReaderThemeResources.progressBarBgNight));
         this.progressBar.setThumb(ContextCompat.getDrawable(ZSReaderSDK.getInstance(), ReaderThemeResources.defButtonNight));
         this.progressBar.setProgress(ReaderSettingController.getBrightnessValue());
         this.bookmarkIcon.setImageResource(ReaderThemeResources.autoNight);
         this.applyNavIcons(position);
         this.applyFontIcon(position);
         this.applyNightIcon(position);
         this.applyPageIcons(position);
         this.applyMenuIcon(position);
         this.applyBookmarkIcon(position);
      }

   }

   /**
    * In day mode, position must be a valid index into textSizeInsIds and textSizeDecIds.
    */
   public final void applyPageIcons(int position) {
      if(!ReaderSettingController.isNightMode()) {
         this.pageBackground.setImageResource(ReaderThemeResources.textSizeInsIds[position]);
         this.pageIcon.setImageResource(ReaderThemeResources.textSizeDecIds[position]);
      } else {
         this.pageBackground.setImageResource(ReaderThemeResources.textSizeInsNight);
         this.pageIcon.setImageResource(ReaderThemeResources.textSizeDecNight);
      }

      // The title text is set on every call, in day or night mode, from the current font size
      // index; that index must lie within fontSizeLabels.
      this.titleText.setText(ReaderSettingController.fontSizeLabels[ReaderSettingController.getFontSizeIndex()]);
   }

   /**
    * The on or off share icon follows isShareOptionOn, using the day array at position or the
    * single night resource.
    */
   public final void applyBookmarkIcon(int position) {
      ImageView imageView;
      int imageResource;
      if (!ReaderSettingController.isNightMode()) {
         if (ReaderSettingController.isShareOptionOn()) {
            imageView = this.shareIcon;
            imageResource = ReaderThemeResources.shareIconOnIds[position];
         } else {
            imageView = this.shareIcon;
            imageResource = ReaderThemeResources.shareIconOffIds[position];
         }
      } else if (ReaderSettingController.isShareOptionOn()) {
         imageView = this.shareIcon;
         imageResource = ReaderThemeResources.shareIconOnNight;
      } else {
         imageView = this.shareIcon;
         imageResource = ReaderThemeResources.shareIconOffNight;
      }
      imageView.setImageResource(imageResource);
   }

   /**
    * Exactly one of back, left or right is drawn as selected, matching line spacing index 0, 1 or
    * 2. Any other index changes nothing, so the previous icons stay.
    */
   public final void applyNavIcons(int position) {
      // icon set depends on the current line spacing option
      switch(ReaderSettingController.getLineSpaceIndex()) {
      case 0:
         if(!ReaderSettingController.isNightMode()) {
            this.backIcon.setImageResource(ReaderThemeResources.backIconSelectedIds[position]);
            this.leftIcon.setImageResource(ReaderThemeResources.leftIconNormalIds[position]);
            this.rightIcon.setImageResource(ReaderThemeResources.rightIconNormalIds[position]);
            return;
         }

         this.backIcon.setImageResource(ReaderThemeResources.backIconSelectedNight);
         this.leftIcon.setImageResource(ReaderThemeResources.leftIconNormalNight);
         this.rightIcon.setImageResource(ReaderThemeResources.rightIconNormalNight);
         return;
      case 1:
         if(!ReaderSettingController.isNightMode()) {
            this.backIcon.setImageResource(ReaderThemeResources.backIconNormalIds[position]);
            this.leftIcon.setImageResource(ReaderThemeResources.leftIconSelectedIds[position]);
            this.rightIcon.setImageResource(ReaderThemeResources.rightIconNormalIds[position]);
            return;
         }

         this.backIcon.setImageResource(ReaderThemeResources.backIconNormalNight);
         this.leftIcon.setImageResource(ReaderThemeResources.leftIconSelectedNight);
         this.rightIcon.setImageResource(ReaderThemeResources.rightIconNormalNight);
         return;
      case 2:
         if(!ReaderSettingController.isNightMode()) {
            this.backIcon.setImageResource(ReaderThemeResources.backIconNormalIds[position]);
            this.leftIcon.setImageResource(ReaderThemeResources.leftIconNormalIds[position]);
            this.rightIcon.setImageResource(ReaderThemeResources.rightIconSelectedIds[position]);
            return;
         }

         this.backIcon.setImageResource(ReaderThemeResources.backIconNormalNight);
         this.leftIcon.setImageResource(ReaderThemeResources.leftIconNormalNight);
         this.rightIcon.setImageResource(ReaderThemeResources.rightIconSelectedNight);
         return;
      default:
      }
   }

   /**
    * The font icon shows on or off from isFontOptionOn. In day mode, position must index
    * fontIconOnIds and fontIconOffIds.
    */
   public final void applyFontIcon(int position) {
      ImageView imageView;
      int imageResource;
      if (!ReaderSettingController.isNightMode()) {
         if (ReaderSettingController.isFontOptionOn()) {
            imageView = this.fontIcon;
            imageResource = ReaderThemeResources.fontIconOnIds[position];
         } else {
            imageView = this.fontIcon;
            imageResource = ReaderThemeResources.fontIconOffIds[position];
         }
      } else if (ReaderSettingController.isFontOptionOn()) {
         imageView = this.fontIcon;
         imageResource = ReaderThemeResources.fontIconOnNight;
      } else {
         imageView = this.fontIcon;
         imageResource = ReaderThemeResources.fontIconOffNight;
      }
      imageView.setImageResource(imageResource);
   }

   /**
    * The day icon shows its checked or unchecked image from isDayOptionOn. Here it is set as an
    * image, whereas applyTheme sets the unchecked look as the background, so both layers can be
    * present on the view.
    */
   public final void applyMenuIcon(int position) {
      ImageView imageView;
      int imageResource;
      if (!ReaderSettingController.isNightMode()) {
         if (ReaderSettingController.isDayOptionOn()) {
            imageView = this.dayIcon;
            imageResource = ReaderThemeResources.systemLightBgCheckedIds[position];
         } else {
            imageView = this.dayIcon;
            imageResource = ReaderThemeResources.systemLightBgIds[position];
         }
      } else if (ReaderSettingController.isDayOptionOn()) {
         imageView = this.dayIcon;
         imageResource = ReaderThemeResources.systemLightBgCheckedNight;
      } else {
         imageView = this.dayIcon;
         imageResource = ReaderThemeResources.systemLightBgNight;
      }
      imageView.setImageResource(imageResource);
   }

   /**
    * The night icon's state comes from isTraditionalFont, the same setting that drives the second
    * check in ReaderToggleViews.
    */
   public final void applyNightIcon(int position) {
      ImageView imageView;
      int imageResource;
      if (!ReaderSettingController.isNightMode()) {
         if (ReaderSettingController.isTraditionalFont()) {
            imageView = this.nightIcon;
            imageResource = ReaderThemeResources.nightIconOnIds[position];
         } else {
            imageView = this.nightIcon;
            imageResource = ReaderThemeResources.nightIconOffIds[position];
         }
      } else if (ReaderSettingController.isTraditionalFont()) {
         imageView = this.nightIcon;
         imageResource = ReaderThemeResources.nightIconOnNight;
      } else {
         imageView = this.nightIcon;
         imageResource = ReaderThemeResources.nightIconOffNight;
      }
      imageView.setImageResource(imageResource);
   }

   /**
    * The backgrounds are set first and the selected states after, so each background's selected
    * state takes effect on the flag passed for that tab. Each tab takes its own flag, so callers
    * decide how many tabs are selected.
    */
   public final void setTabSelection(boolean tabOneSelected, boolean tabTwoSelected, boolean tabThreeSelected, boolean tabFourSelected, boolean tabFiveSelected, boolean tabSixSelected, boolean tabSevenSelected, boolean tabEightSelected, boolean tabNineSelected, boolean tabTenSelected) {
      this.tabOne.setBackgroundResource(ReaderThemeResources.tabOneBackground);
      this.tabTwo.setBackgroundResource(ReaderThemeResources.tabTwoBackground);
      this.tabThree.setBackgroundResource(ReaderThemeResources.tabThreeBackground);
      this.tabFour.setBackgroundResource(ReaderThemeResources.tabFourBackground);
      this.tabFive.setBackgroundResource(ReaderThemeResources.tabFiveBackground);
      this.tabSix.setBackgroundResource(ReaderThemeResources.tabSixBackground);
      this.tabSeven.setBackgroundResource(ReaderThemeResources.tabSevenBackground);
      this.tabEight.setBackgroundResource(ReaderThemeResources.tabEightBackground);
      this.tabNine.setBackgroundResource(ReaderThemeResources.tabNineBackground);
      this.tabTen.setBackgroundResource(ReaderThemeResources.tabTenBackground);
      this.tabOne.setSelected(tabOneSelected);
      this.tabTwo.setSelected(tabTwoSelected);
      this.tabThree.setSelected(tabThreeSelected);
      this.tabFour.setSelected(tabFourSelected);
      this.tabFive.setSelected(tabFiveSelected);
      this.tabSix.setSelected(tabSixSelected);
      this.tabSeven.setSelected(tabSevenSelected);
      this.tabEight.setSelected(tabEightSelected);
      this.tabNine.setSelected(tabNineSelected);
      this.tabTen.setSelected(tabTenSelected);
   }

   // The forms under which SettingActions calls the methods above.
   public final void setThemeSelection(boolean tabOneSelected, boolean tabTwoSelected, boolean tabThreeSelected, boolean tabFourSelected, boolean tabFiveSelected, boolean tabSixSelected, boolean tabSevenSelected, boolean tabEightSelected, boolean tabNineSelected, boolean tabTenSelected) {
      this.setTabSelection(tabOneSelected, tabTwoSelected, tabThreeSelected, tabFourSelected, tabFiveSelected, tabSixSelected, tabSevenSelected, tabEightSelected, tabNineSelected, tabTenSelected);
   }

   public final void onThemeSelected(int position) {
      this.applyTheme(position);
   }

   public final void showScreenRotation(int position) {
      this.applyBookmarkIcon(position);
   }

   public final void showBrightnessMode(int position) {
      this.applyMenuIcon(position);
   }

   public final void showTextSizeMode(int position) {
      this.applyNavIcons(position);
   }

   public final void showTraditionalFont(int position) {
      this.applyNightIcon(position);
   }

   public final void showEyeProtection(int position) {
      this.applyFontIcon(position);
   }

   public final void showFontSize(int fontSizeIndex) {
      this.titleText.setText(ReaderSettingController.fontSizeLabels[fontSizeIndex]);
   }
}
