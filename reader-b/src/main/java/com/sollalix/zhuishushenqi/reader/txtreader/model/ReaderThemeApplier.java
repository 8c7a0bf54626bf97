/*
 * Repaints the reader's settings panel so its icons, colours, label and brightness bar match the
 * current theme and settings. Each apply method reads global state from ReaderSettingController
 * and then chooses between a day resource array indexed by position and a single night resource.
 * applyTheme paints the shared widgets and then calls all six helpers, so one call brings the
 * whole panel in line. A helper can also be called on its own after a single setting changes.
 * setTabSelection and showFontSize touch only the tab buttons and the title label, and every
 * method works on views, so calls belong on the Android UI thread.
 */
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
    * Only stores the views; nothing is painted until applyTheme or a helper runs. No view is
    * checked for null, and every method dereferences its views directly.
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
          // Throws ClassCastException unless the context passed in is a ReaderNewActivity.
          this.activity = (ReaderNewActivity)context;
   }

   /**
    * Day mode paints the base widgets with the entry at position and also passes position to the
    * helpers. In night mode the helpers ignore it and pick the night resources.
    */
   public final void applyTheme(int position) {
      // Day branch: every array below is indexed by position, so position must be within each
      // array's bounds or an ArrayIndexOutOfBoundsException is thrown.
      if(!ReaderSettingController.isNightMode()) {
         this.container.setBackgroundColor(ContextCompat.getColor(ZSReaderSDK.getInstance(), ReaderThemeResources.settingWidgetBgIds[position]));
         this.brightnessIcon.setImageResource(ReaderThemeResources.readerDefLightDownIds[position]);
         this.spacingIcon.setImageResource(ReaderThemeResources.defLightUpIds[position]);
         // dayIcon gets its background here, while applyMenuIcon below sets its foreground image
         // according to the auto brightness flag.
         this.dayIcon.setBackgroundResource(ReaderThemeResources.systemLightBgIds[position]);
         // These two icons are set again to the same values by applyPageIcons below, which also
         // writes the font size label into titleText.
         this.pageIcon.setImageResource(ReaderThemeResources.textSizeDecIds[position]);
         this.pageBackground.setImageResource(ReaderThemeResources.textSizeInsIds[position]);
         this.titleText.setTextColor(ContextCompat.getColor(ZSReaderSDK.getInstance(), ReaderThemeResources.actionbarTextDfIds[position]));
         this.menuIcon.setImageResource(ReaderThemeResources.ziti35Ids[position]);
         this.moreIcon.setImageResource(ReaderThemeResources.gengduoIds[position]);
         this.progressBar.setProgressDrawable(ContextCompat.getDrawable(ZSReaderSDK.getInstance(), ReaderThemeResources.progressBarBgIds[position]));
         this.progressBar.setThumb(ContextCompat.getDrawable(ZSReaderSDK.getInstance(), ReaderThemeResources.defButtonIds[position]));
         // The slider shows the stored brightness value and is rewritten on each repaint, so a
         // theme change leaves it in step with the setting.
         this.progressBar.setProgress(ReaderSettingController.getBrightnessValue());
         this.bookmarkIcon.setImageResource(ReaderThemeResources.autoIds[position]);
         // Helpers run after the base widgets, so their state-dependent choices (line spacing,
         // toggles, orientation, font size label) are the last word on the views they touch.
         this.applyNavIcons(position);
         this.applyFontIcon(position);
         this.applyNightIcon(position);
         this.applyPageIcons(position);
         this.applyMenuIcon(position);
         this.applyBookmarkIcon(position);
      } else {
         // Night branch mirrors the day branch widget for widget, with one fixed resource each; a
         // widget added to one branch needs its counterpart in the other.
         this.container.setBackgroundColor(ContextCompat.getColor(ZSReaderSDK.getInstance(), ReaderThemeResources.readerSettingWidgetBgYj));
         this.brightnessIcon.setImageResource(ReaderThemeResources.readerDefLightDownYj);
         this.spacingIcon.setImageResource(ReaderThemeResources.defLightUpYj);
         this.dayIcon.setBackgroundResource(ReaderThemeResources.systemLightBgYj);
         this.pageIcon.setImageResource(ReaderThemeResources.icVirTextSizeDecYj);
         this.pageBackground.setImageResource(ReaderThemeResources.icVirTextSizeInsYj);
         this.titleText.setTextColor(ContextCompat.getColor(ZSReaderSDK.getInstance(), ReaderThemeResources.settingPanelTextYj));
         this.menuIcon.setImageResource(ReaderThemeResources.readerTabZitiYj);
         this.moreIcon.setImageResource(ReaderThemeResources.readerTabGengduoYj);
         this.progressBar.setProgressDrawable(ContextCompat.getDrawable(ZSReaderSDK.getInstance(), ReaderThemeResources.progressBarBgYj));
         this.progressBar.setThumb(ContextCompat.getDrawable(ZSReaderSDK.getInstance(), ReaderThemeResources.readerDefButtonYj));
         // Brightness is set in both modes, since the stored value does not depend on the theme.
         this.progressBar.setProgress(ReaderSettingController.getBrightnessValue());
         this.bookmarkIcon.setImageResource(ReaderThemeResources.icReaderAutoYj);
         this.applyNavIcons(position);
         this.applyFontIcon(position);
         this.applyNightIcon(position);
         this.applyPageIcons(position);
         this.applyMenuIcon(position);
         this.applyBookmarkIcon(position);
      }

   }

   /**
    * Sets both text-size icons for the theme, then replaces titleText's text with the label for
    * the stored font size index. titleText's colour is left as applyTheme set it.
    */
   public final void applyPageIcons(int position) {
      if(!ReaderSettingController.isNightMode()) {
         this.pageBackground.setImageResource(ReaderThemeResources.textSizeInsIds[position]);
         this.pageIcon.setImageResource(ReaderThemeResources.textSizeDecIds[position]);
      } else {
         this.pageBackground.setImageResource(ReaderThemeResources.icVirTextSizeInsYj);
         this.pageIcon.setImageResource(ReaderThemeResources.icVirTextSizeDecYj);
      }

      // Runs in both modes; getFontSizeIndex must stay within the bounds of fontSizeLabels.
      this.titleText.setText(ReaderSettingController.fontSizeLabels[ReaderSettingController.getFontSizeIndex()]);
   }

   /**
    * Only shareIcon changes, and its icon follows the orientation flag: when isLandscape is true
    * it takes the portrait resource, otherwise the landscape one, in both day and night mode.
    */
   public final void applyBookmarkIcon(int position) {
      ImageView imageView;
      int imageResource;
      if (!ReaderSettingController.isNightMode()) {
         if (ReaderSettingController.isLandscape()) {
            imageView = this.shareIcon;
            imageResource = ReaderThemeResources.portraitIds[position];
         } else {
            imageView = this.shareIcon;
            imageResource = ReaderThemeResources.landscapeIds[position];
         }
      } else if (ReaderSettingController.isLandscape()) {
         imageView = this.shareIcon;
         imageResource = ReaderThemeResources.readerTabPortraitYj;
      } else {
         imageView = this.shareIcon;
         imageResource = ReaderThemeResources.readerTabLandscapeYj;
      }
      // One call covers all four cases; each branch above only picks the view and the resource.
      imageView.setImageResource(imageResource);
   }

   /**
    * Gives the P variant to exactly one of the three icons and the N variant to the other two:
    * option 0 marks backIcon, 1 marks leftIcon, 2 marks rightIcon. For example, option 1 in day
    * mode sets line3NIds, line2PIds and line1NIds at position.
    */
   public final void applyNavIcons(int position) {
      // icon set depends on the current line spacing option
      switch(ReaderSettingController.getLineSpaceIndex()) {
      case 0:
         if(!ReaderSettingController.isNightMode()) {
            this.backIcon.setImageResource(ReaderThemeResources.line3PIds[position]);
            this.leftIcon.setImageResource(ReaderThemeResources.line2NIds[position]);
            this.rightIcon.setImageResource(ReaderThemeResources.line1NIds[position]);
            // Returning here keeps the night resources below from overwriting the day ones.
            return;
         }

         this.backIcon.setImageResource(ReaderThemeResources.readerBtuLine3PYj);
         this.leftIcon.setImageResource(ReaderThemeResources.readerBtuLine2NYj);
         this.rightIcon.setImageResource(ReaderThemeResources.readerBtuLine1NYj);
         return;
      case 1:
         if(!ReaderSettingController.isNightMode()) {
            this.backIcon.setImageResource(ReaderThemeResources.line3NIds[position]);
            this.leftIcon.setImageResource(ReaderThemeResources.line2PIds[position]);
            this.rightIcon.setImageResource(ReaderThemeResources.line1NIds[position]);
            return;
         }

         this.backIcon.setImageResource(ReaderThemeResources.readerBtuLine3NYj);
         this.leftIcon.setImageResource(ReaderThemeResources.readerBtuLine2PYj);
         this.rightIcon.setImageResource(ReaderThemeResources.readerBtuLine1NYj);
         return;
      case 2:
         if(!ReaderSettingController.isNightMode()) {
            this.backIcon.setImageResource(ReaderThemeResources.line3NIds[position]);
            this.leftIcon.setImageResource(ReaderThemeResources.line2NIds[position]);
            this.rightIcon.setImageResource(ReaderThemeResources.line1PIds[position]);
            return;
         }

         this.backIcon.setImageResource(ReaderThemeResources.readerBtuLine3NYj);
         this.leftIcon.setImageResource(ReaderThemeResources.readerBtuLine2NYj);
         this.rightIcon.setImageResource(ReaderThemeResources.readerBtuLine1PYj);
         return;
      // An option outside 0 to 2 changes nothing, so the three icons keep whatever they showed
      // before.
      default:
      }
   }

   /**
    * Sets only fontIcon, choosing its pressed or normal resource from isFontOptionOn and taking
    * the theme's variant; in day mode position must be within the chosen array.
    */
   public final void applyFontIcon(int position) {
      ImageView imageView;
      int imageResource;
      if (!ReaderSettingController.isNightMode()) {
         if (ReaderSettingController.isFontOptionOn()) {
            imageView = this.fontIcon;
            imageResource = ReaderThemeResources.huyanPressedIds[position];
         } else {
            imageView = this.fontIcon;
            imageResource = ReaderThemeResources.huyanNormalIds[position];
         }
      } else if (ReaderSettingController.isFontOptionOn()) {
         imageView = this.fontIcon;
         imageResource = ReaderThemeResources.icReadProtectPressedYj;
      } else {
         imageView = this.fontIcon;
         imageResource = ReaderThemeResources.icReadProtectNormalYj;
      }
      imageView.setImageResource(imageResource);
   }

   /**
    * Sets dayIcon's image from the auto brightness flag. When the flag is off it uses
    * systemLightBgIds, the same array applyTheme uses for dayIcon's background.
    */
   public final void applyMenuIcon(int position) {
      ImageView imageView;
      int imageResource;
      if (!ReaderSettingController.isNightMode()) {
         if (ReaderSettingController.isAutoBrightness()) {
            imageView = this.dayIcon;
            imageResource = ReaderThemeResources.xitongIds[position];
         } else {
            imageView = this.dayIcon;
            imageResource = ReaderThemeResources.systemLightBgIds[position];
         }
      } else if (ReaderSettingController.isAutoBrightness()) {
         imageView = this.dayIcon;
         imageResource = ReaderThemeResources.readerBtuXitongYj;
      } else {
         imageView = this.dayIcon;
         imageResource = ReaderThemeResources.systemLightBgYj;
      }
      imageView.setImageResource(imageResource);
   }

   /**
    * Sets only nightIcon: fanIds when isTraditionalFont is true, jianIds when it is false, or the
    * matching night resource.
    */
   public final void applyNightIcon(int position) {
      ImageView imageView;
      int imageResource;
      if (!ReaderSettingController.isNightMode()) {
         if (ReaderSettingController.isTraditionalFont()) {
            imageView = this.nightIcon;
            imageResource = ReaderThemeResources.fanIds[position];
         } else {
            imageView = this.nightIcon;
            imageResource = ReaderThemeResources.jianIds[position];
         }
      } else if (ReaderSettingController.isTraditionalFont()) {
         imageView = this.nightIcon;
         imageResource = ReaderThemeResources.readerBtuFanYj;
      } else {
         imageView = this.nightIcon;
         imageResource = ReaderThemeResources.readerBtuJianYj;
      }
      imageView.setImageResource(imageResource);
   }

   /**
    * The ten flags map one to one, in order, to tabOne through tabTen. More than one can be true,
    * since nothing here makes them exclusive. Backgrounds are set before the selected states, so
    * each flag applies to the drawable just assigned.
    */
   public final void setTabSelection(boolean tabOneSelected, boolean tabTwoSelected, boolean tabThreeSelected, boolean tabFourSelected, boolean tabFiveSelected, boolean tabSixSelected, boolean tabSevenSelected, boolean tabEightSelected, boolean tabNineSelected, boolean tabTenSelected) {
      this.tabOne.setBackgroundResource(ReaderThemeResources.readerSetBgBtnDf);
      this.tabTwo.setBackgroundResource(ReaderThemeResources.readerSetBgBtnSs);
      this.tabThree.setBackgroundResource(ReaderThemeResources.readerSetBgBtnYpz);
      this.tabFour.setBackgroundResource(ReaderThemeResources.readerSetBgBtnTh);
      this.tabFive.setBackgroundResource(ReaderThemeResources.readerSetBgBtnLds);
      this.tabSix.setBackgroundResource(ReaderThemeResources.readerSetBgBtnSm);
      this.tabSeven.setBackgroundResource(ReaderThemeResources.readerSetBgBtnHbb);
      this.tabEight.setBackgroundResource(ReaderThemeResources.readerSetBgBtnYm);
      this.tabNine.setBackgroundResource(ReaderThemeResources.readerSetBgBtnMw);
      this.tabTen.setBackgroundResource(ReaderThemeResources.readerSetBgBtnDz);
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

   // The form under which SettingActions redraws the font size label.
   public final void showFontSize(int fontSizeIndex) {
      // fontSizeIndex must be within fontSizeLabels. Unlike applyPageIcons, this method uses the
      // passed index rather than the stored one and changes no icons.
      this.titleText.setText(ReaderSettingController.fontSizeLabels[fontSizeIndex]);
   }
}
