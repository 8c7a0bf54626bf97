/*
 * Reader setting actions packaged as callbacks. Each nested class implements ResultCallback and
 * receives the ReaderThemeApplier as an untyped Object, which it casts back. On success it first
 * changes reader state through activity.readerHelper and then refreshes the settings views. Most
 * onFailure methods skip the state change and only redraw, so the panel shows the current setting
 * either way; SettingInitAction and TextSizeDecrease do nothing on failure. Shared state lives in
 * the applier's views and in the static ReaderSettingController.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.action;

import com.sollalix.zhuishushenqi.reader.txtreader.base.BaseEntity;
import com.sollalix.zhuishushenqi.reader.txtreader.base.ResultCallback;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderThemeApplier;

/**
 * Holder for the callback classes below; it is generic over ReaderThemeApplier, the type every
 * nested callback casts its argument to.
 */
public final class SettingActions extends BaseEntity<ReaderThemeApplier> {

    /**
     * Selects background index 9 in day mode. Each background callback below follows the same
     * pattern: class number minus one is the index passed to setBackgroundTheme and applyTheme,
     * and it is also the position of the one true flag in setTabSelection.
     */
    public static final class ReaderBgTheme10 implements ResultCallback {
        /**
         * The day theme is set before the background so the background is chosen while in day
         * mode, and the view refresh comes last so it reads the updated state. A null argument
         * passes the cast but fails on the field access; any other type throws ClassCastException.
         */
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            readerThemeApplier.activity.readerHelper.setDayTheme();
            readerThemeApplier.activity.readerHelper.setBackgroundTheme(9);
            refresh(readerThemeApplier);
        }

        /**
         * Failure leaves the helper state untouched and only redraws the selection and theme for
         * index 9.
         */
        @Override
        public final void onFailure(Object obj) {
            refresh((ReaderThemeApplier) obj);
        }

        /**
         * The true flag's position and the applyTheme index must stay in step; here position 9
         * pairs with applyTheme(9).
         */
        private static void refresh(ReaderThemeApplier readerThemeApplier) {
            // only the tenth theme option is marked as selected
            readerThemeApplier.setTabSelection(false, false, false, false, false, false, false, false, false, true);
            readerThemeApplier.applyTheme(9);
        }
    }

    /**
     * Index 8: setBackgroundTheme(8), the ninth of ten flags true, applyTheme(8).
     */
    public static final class ReaderBgTheme9 implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            readerThemeApplier.activity.readerHelper.setDayTheme();
            readerThemeApplier.activity.readerHelper.setBackgroundTheme(8);
            refresh(readerThemeApplier);
        }

        @Override
        public final void onFailure(Object obj) {
            refresh((ReaderThemeApplier) obj);
        }

        private static void refresh(ReaderThemeApplier readerThemeApplier) {
            readerThemeApplier.setTabSelection(false, false, false, false, false, false, false, false, true, false);
            readerThemeApplier.applyTheme(8);
        }
    }

    /**
     * Index 7. For example, ReaderBgTheme8 passes 7 to setBackgroundTheme, sets the eighth flag
     * and calls applyTheme(7).
     */
    public static final class ReaderBgTheme8 implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            readerThemeApplier.activity.readerHelper.setDayTheme();
            readerThemeApplier.activity.readerHelper.setBackgroundTheme(7);
            refresh(readerThemeApplier);
        }

        @Override
        public final void onFailure(Object obj) {
            refresh((ReaderThemeApplier) obj);
        }

        private static void refresh(ReaderThemeApplier readerThemeApplier) {
            readerThemeApplier.setTabSelection(false, false, false, false, false, false, false, true, false, false);
            readerThemeApplier.applyTheme(7);
        }
    }

    /**
     * Index 6, with the seventh flag true.
     */
    public static final class ReaderBgTheme7 implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            readerThemeApplier.activity.readerHelper.setDayTheme();
            readerThemeApplier.activity.readerHelper.setBackgroundTheme(6);
            refresh(readerThemeApplier);
        }

        @Override
        public final void onFailure(Object obj) {
            refresh((ReaderThemeApplier) obj);
        }

        private static void refresh(ReaderThemeApplier readerThemeApplier) {
            readerThemeApplier.setTabSelection(false, false, false, false, false, false, true, false, false, false);
            readerThemeApplier.applyTheme(6);
        }
    }

    /**
     * Index 5, with the sixth flag true.
     */
    public static final class ReaderBgTheme6 implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            readerThemeApplier.activity.readerHelper.setDayTheme();
            readerThemeApplier.activity.readerHelper.setBackgroundTheme(5);
            refresh(readerThemeApplier);
        }

        @Override
        public final void onFailure(Object obj) {
            refresh((ReaderThemeApplier) obj);
        }

        private static void refresh(ReaderThemeApplier readerThemeApplier) {
            readerThemeApplier.setTabSelection(false, false, false, false, false, true, false, false, false, false);
            readerThemeApplier.applyTheme(5);
        }
    }

    /**
     * Index 4, with the fifth flag true.
     */
    public static final class ReaderBgTheme5 implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            readerThemeApplier.activity.readerHelper.setDayTheme();
            readerThemeApplier.activity.readerHelper.setBackgroundTheme(4);
            refresh(readerThemeApplier);
        }

        @Override
        public final void onFailure(Object obj) {
            refresh((ReaderThemeApplier) obj);
        }

        private static void refresh(ReaderThemeApplier readerThemeApplier) {
            readerThemeApplier.setTabSelection(false, false, false, false, true, false, false, false, false, false);
            readerThemeApplier.applyTheme(4);
        }
    }

    /**
     * Index 3, with the fourth flag true.
     */
    public static final class ReaderBgTheme4 implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            readerThemeApplier.activity.readerHelper.setDayTheme();
            readerThemeApplier.activity.readerHelper.setBackgroundTheme(3);
            refresh(readerThemeApplier);
        }

        @Override
        public final void onFailure(Object obj) {
            refresh((ReaderThemeApplier) obj);
        }

        private static void refresh(ReaderThemeApplier readerThemeApplier) {
            readerThemeApplier.setTabSelection(false, false, false, true, false, false, false, false, false, false);
            readerThemeApplier.applyTheme(3);
        }
    }

    /**
     * Index 2, with the third flag true.
     */
    public static final class ReaderBgTheme3 implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            readerThemeApplier.activity.readerHelper.setDayTheme();
            readerThemeApplier.activity.readerHelper.setBackgroundTheme(2);
            refresh(readerThemeApplier);
        }

        @Override
        public final void onFailure(Object obj) {
            refresh((ReaderThemeApplier) obj);
        }

        private static void refresh(ReaderThemeApplier readerThemeApplier) {
            readerThemeApplier.setTabSelection(false, false, true, false, false, false, false, false, false, false);
            readerThemeApplier.applyTheme(2);
        }
    }

    /**
     * Index 1, with the second flag true.
     */
    public static final class ReaderBgTheme2 implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            readerThemeApplier.activity.readerHelper.setDayTheme();
            readerThemeApplier.activity.readerHelper.setBackgroundTheme(1);
            refresh(readerThemeApplier);
        }

        @Override
        public final void onFailure(Object obj) {
            refresh((ReaderThemeApplier) obj);
        }

        private static void refresh(ReaderThemeApplier readerThemeApplier) {
            readerThemeApplier.setTabSelection(false, true, false, false, false, false, false, false, false, false);
            readerThemeApplier.applyTheme(1);
        }
    }

    /**
     * Index 0, the lowest in the set; only the first of the ten flags is true.
     */
    public static final class ReaderBgTheme1 implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            readerThemeApplier.activity.readerHelper.setDayTheme();
            readerThemeApplier.activity.readerHelper.setBackgroundTheme(0);
            refresh(readerThemeApplier);
        }

        @Override
        public final void onFailure(Object obj) {
            refresh((ReaderThemeApplier) obj);
        }

        private static void refresh(ReaderThemeApplier readerThemeApplier) {
            readerThemeApplier.setTabSelection(true, false, false, false, false, false, false, false, false, false);
            readerThemeApplier.applyTheme(0);
        }
    }

    /**
     * Toggles landscape orientation through the helper, then refreshes the bookmark icon; on
     * failure only the icon refresh runs.
     */
    public static final class ScreenRotation implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            readerThemeApplier.activity.readerHelper.toggleLandscape();
            refresh(readerThemeApplier);
        }

        @Override
        public final void onFailure(Object obj) {
            refresh((ReaderThemeApplier) obj);
        }

        /**
         * Reads the font size index from the static controller before the icon refresh; the icon
         * call always gets 0, not that index.
         */
        private static void refresh(ReaderThemeApplier readerThemeApplier) {
            ReaderSettingController.getFontSizeIndex();
            readerThemeApplier.applyBookmarkIcon(0);
        }
    }

    /**
     * Binds the applier's progress bar through the helper on success; on failure nothing is bound
     * and nothing else happens.
     */
    public static final class SettingInitAction implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            readerThemeApplier.activity.readerHelper.bindProgressBar(readerThemeApplier);
        }

        @Override
        public final void onFailure(Object obj) {
        }
    }

    /**
     * Toggles system brightness through the helper, then refreshes the menu icon with 0; the
     * refresh also runs on failure.
     */
    public static final class BrightnessSystem implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            readerThemeApplier.activity.readerHelper.toggleBrightness();
            refresh(readerThemeApplier);
        }

        @Override
        public final void onFailure(Object obj) {
            refresh((ReaderThemeApplier) obj);
        }

        private static void refresh(ReaderThemeApplier readerThemeApplier) {
            ReaderSettingController.getFontSizeIndex();
            readerThemeApplier.applyMenuIcon(0);
        }
    }

    /**
     * Whatever the class name suggests, success sets line spacing level 0 through the helper, then
     * refreshes the nav icons with 0.
     */
    public static final class TextSizeSmall implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            readerThemeApplier.activity.readerHelper.setLineSpacing(0);
            refresh(readerThemeApplier);
        }

        @Override
        public final void onFailure(Object obj) {
            refresh((ReaderThemeApplier) obj);
        }

        private static void refresh(ReaderThemeApplier readerThemeApplier) {
            ReaderSettingController.getFontSizeIndex();
            readerThemeApplier.applyNavIcons(0);
        }
    }

    /**
     * Sets line spacing level 2; across the three TextSize classes the levels used are 0, 1 and 2.
     */
    public static final class TextSizeLarge implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            readerThemeApplier.activity.readerHelper.setLineSpacing(2);
            refresh(readerThemeApplier);
        }

        @Override
        public final void onFailure(Object obj) {
            refresh((ReaderThemeApplier) obj);
        }

        private static void refresh(ReaderThemeApplier readerThemeApplier) {
            ReaderSettingController.getFontSizeIndex();
            readerThemeApplier.applyNavIcons(0);
        }
    }

    /**
     * Sets line spacing level 1, the middle of the three levels used by these classes.
     */
    public static final class TextSizeMedium implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            readerThemeApplier.activity.readerHelper.setLineSpacing(1);
            refresh(readerThemeApplier);
        }

        @Override
        public final void onFailure(Object obj) {
            refresh((ReaderThemeApplier) obj);
        }

        private static void refresh(ReaderThemeApplier readerThemeApplier) {
            ReaderSettingController.getFontSizeIndex();
            readerThemeApplier.applyNavIcons(0);
        }
    }

    /**
     * Steps the font size down one level unless the controller reports the minimum, then shows the
     * size label.
     */
    public static final class TextSizeDecrease implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            // The minimum check runs before the decrease, so a press at one step above minimum
            // lowers the size to minimum but leaves pageIcon enabled; only a later press, made at
            // minimum, disables it.
            if (ReaderSettingController.isMinFontSize()) {
                readerThemeApplier.pageIcon.setEnabled(false);
            } else {
                // Not at minimum, so both step controls are re-enabled before the decrease;
                // pageBackground may have been disabled by TextSizeIncrease at the maximum.
                readerThemeApplier.pageBackground.setEnabled(true);
                readerThemeApplier.pageIcon.setEnabled(true);
                readerThemeApplier.activity.readerHelper.decreaseFontSize();
            }
            // The label index is read after any change, so it shows the new size; getFontSizeIndex
            // must stay within fontSizeLabels or this lookup throws.
            readerThemeApplier.titleText.setText(ReaderSettingController.fontSizeLabels[ReaderSettingController.getFontSizeIndex()]);
        }

        /**
         * Failure does nothing here, unlike TextSizeIncrease, which redisplays the size.
         */
        @Override
        public final void onFailure(Object obj) {
        }
    }

    /**
     * Mirrors TextSizeDecrease: at maximum pageBackground is disabled; otherwise both controls are
     * enabled and the size grows one step.
     */
    public static final class TextSizeIncrease implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            // As with the decrease, the check comes before the change, so the control is disabled
            // only by a press made while already at maximum.
            if (ReaderSettingController.isMaxFontSize()) {
                readerThemeApplier.pageBackground.setEnabled(false);
            } else {
                readerThemeApplier.pageIcon.setEnabled(true);
                readerThemeApplier.pageBackground.setEnabled(true);
                readerThemeApplier.activity.readerHelper.increaseFontSize();
            }
            // The label is read after the increase, so it names the new size.
            readerThemeApplier.titleText.setText(ReaderSettingController.fontSizeLabels[ReaderSettingController.getFontSizeIndex()]);
        }

        /**
         * On failure the current size is redisplayed through showFontSize with the controller's
         * index.
         */
        @Override
        public final void onFailure(Object obj) {
            ((ReaderThemeApplier) obj).showFontSize(ReaderSettingController.getFontSizeIndex());
        }
    }

    /**
     * Toggles the font type through the helper and refreshes the night icon with 0; failure only
     * refreshes that icon.
     */
    public static final class FontTraditional implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            readerThemeApplier.activity.readerHelper.toggleFontType();
            readerThemeApplier.applyNightIcon(0);
        }

        @Override
        public final void onFailure(Object obj) {
            ((ReaderThemeApplier) obj).applyNightIcon(0);
        }
    }

    /**
     * Toggles eye protection through the helper, then refreshes the font icon with 0; the refresh
     * runs on both success and failure.
     */
    public static final class EyeProtection implements ResultCallback {
        @Override
        public final void onSuccess(Object obj) {
            ReaderThemeApplier readerThemeApplier = (ReaderThemeApplier) obj;
            readerThemeApplier.activity.readerHelper.toggleEyeProtection();
            refresh(readerThemeApplier);
        }

        @Override
        public final void onFailure(Object obj) {
            refresh((ReaderThemeApplier) obj);
        }

        /**
         * Reads the font size index before the refresh, as the other refresh helpers do, though
         * applyFontIcon is passed 0.
         */
        private static void refresh(ReaderThemeApplier readerThemeApplier) {
            ReaderSettingController.getFontSizeIndex();
            readerThemeApplier.applyFontIcon(0);
        }
    }
}
