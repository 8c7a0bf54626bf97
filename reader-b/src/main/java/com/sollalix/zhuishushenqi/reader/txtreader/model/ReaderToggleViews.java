/*
 * Keeps the check marks and labels of the reader's option panel in step with settings held in
 * ReaderSettingController. Each refresh method reads one setting and shows either the true or the
 * false check drawable. For the two labels, it shows the text picked by a stored index. The key
 * given at construction is used only by the third and eighth checks, which read per-book flags.
 * resetSeventhCheck changes a setting instead of only reading one.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.model;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;

public final class ReaderToggleViews {
   private ImageView firstCheck;
   private ImageView secondCheck;
   public String key;
   private ImageView thirdCheck;
   private ImageView fourthCheck;
   private TextView sizeLabel;
   private TextView spacingLabel;
   private ImageView fifthCheck;
   private ImageView sixthCheck;
   private ImageView seventhCheck;
   private ImageView eighthCheck;
   public Context context;

   /**
    * Only stores the views and key; no view shows current state until its refresh method is
    * called.
    */
   public ReaderToggleViews(Context context, ImageView firstCheck, ImageView secondCheck, ImageView thirdCheck, ImageView fourthCheck, TextView sizeLabel, TextView spacingLabel, ImageView fifthCheck, ImageView sixthCheck, ImageView seventhCheck, ImageView eighthCheck, String key) {
      this.context = context;
      this.firstCheck = firstCheck;
      this.secondCheck = secondCheck;
      this.thirdCheck = thirdCheck;
      this.fourthCheck = fourthCheck;
      this.sizeLabel = sizeLabel;
      this.spacingLabel = spacingLabel;
      this.fifthCheck = fifthCheck;
      this.sixthCheck = sixthCheck;
      this.seventhCheck = seventhCheck;
      this.eighthCheck = eighthCheck;
      this.key = key;
   }

   public final void refreshFirstCheck() {
      if(ReaderSettingController.isSavedFlagThree()) {
         this.firstCheck.setImageResource(R.drawable.ic_check_button_true);
      } else {
         this.firstCheck.setImageResource(R.drawable.ic_check_button_false);
      }

   }

   public final void refreshSecondCheck() {
      if(ReaderSettingController.isTraditionalFont()) {
         this.secondCheck.setImageResource(R.drawable.ic_check_button_true);
      } else {
         this.secondCheck.setImageResource(R.drawable.ic_check_button_false);
      }

   }

   public final void refreshSizeLabel() {
      // getPageStyleIndex must be a valid index into pageTurnModes.
      this.sizeLabel.setText(ReaderSettingController.pageTurnModes[ReaderSettingController.getPageStyleIndex()]);
   }

   /**
    * Looks the flag up by key, unlike the global flags read by the other checks.
    */
   public final void refreshThirdCheck() {
      if(ReaderSettingController.isBookFlagSet(this.key)) {
         this.thirdCheck.setImageResource(R.drawable.ic_check_button_true);
      } else {
         this.thirdCheck.setImageResource(R.drawable.ic_check_button_false);
      }

   }

   public final void refreshFourthCheck() {
      if(ReaderSettingController.isStatusBarShown()) {
         this.fourthCheck.setImageResource(R.drawable.ic_check_button_true);
      } else {
         this.fourthCheck.setImageResource(R.drawable.ic_check_button_false);
      }

   }

   public final void refreshFifthCheck() {
      if(ReaderSettingController.isBottomBarDiscuss()) {
         this.fifthCheck.setImageResource(R.drawable.ic_check_button_true);
      } else {
         this.fifthCheck.setImageResource(R.drawable.ic_check_button_false);
      }

   }

   public final void refreshSixthCheck() {
      if(ReaderSettingController.isSavedFlagFive()) {
         this.sixthCheck.setImageResource(R.drawable.ic_check_button_true);
      } else {
         this.sixthCheck.setImageResource(R.drawable.ic_check_button_false);
      }

   }

   /**
    * Clears the setting first, then always shows the unchecked drawable without reading the
    * setting back.
    */
   public final void resetSeventhCheck() {
      ReaderSettingController.resetSeventhSetting();
      this.seventhCheck.setImageResource(R.drawable.ic_check_button_false);
   }

   /**
    * Uses the same key as refreshThirdCheck but a different flag query.
    */
   public final void refreshEighthCheck() {
      if(ReaderSettingController.isBookFlagEnabled(this.key)) {
         this.eighthCheck.setImageResource(R.drawable.ic_check_button_true);
      } else {
         this.eighthCheck.setImageResource(R.drawable.ic_check_button_false);
      }

   }

   public final void refreshSpacingLabel() {
      // getAutoOffIndex must lie within the bounds of autoOffLabels.
      this.spacingLabel.setText(ReaderSettingController.autoOffLabels[ReaderSettingController.getAutoOffIndex()]);
   }
}
