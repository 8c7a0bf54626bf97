/*
 * Reads each setting from preferences through AdvertHelper, with the SDK instance as context, so
 * every getter sees the stored value. Setters write first and then notify: font size, line spacing
 * and brightness go to the change callbacks, and the theme goes to the trigger callbacks. Line
 * spacing alone is held in memory until applyLineSpacing saves it.
 */
package com.sollalix.zhuishushenqi.reader;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The old (web/mix) reader's settings, kept in the reader's preferences: background theme 1-10,
 * font size 0-5, line spacing, brightness and night mode. Changes are passed to the registered
 * panel callbacks.
 */
public final class ReaderSettings {
    /**
     * The bounds that setFontSizeIndex clamps to.
     */
    public static final int MIN_FONT_SIZE = 0;
    public static final int MAX_FONT_SIZE = 5;

    /**
     * Callers register by adding to these lists directly. Notifications iterate over copies, so a
     * callback may remove itself while being notified.
     */
    public final List<ReaderSetting.SettingWidgetChangeCallback> changeCallbacks = new ArrayList<ReaderSetting.SettingWidgetChangeCallback>();
    public final List<ReaderSetting.SettingWidgetTriggerCallback> triggerCallbacks = new ArrayList<ReaderSetting.SettingWidgetTriggerCallback>();

    /**
     * A fraction stored as a whole percent, so the default 50 reads as 0.5.
     */
    private float lineSpacing;

    public ReaderSettings() {
        this.lineSpacing = AdvertHelper.getInt(ZSReaderSDK.getInstance(), "reader_line_spacing_percent", 50) / 100f;
    }

    /** Lines scrolled by one page turn of the old reader's scroll mode. */
    public static void setPageScroll(int lines) {
        // Writes the same key that ReaderOptionActivity reads as its page-turn mode.
        AdvertHelper.putInt(ZSReaderSDK.getInstance(), "reader_page_scroll", lines);
    }

    public final boolean isNightMode() {
        return AdvertHelper.isNightMode();
    }

    public final int getBgIndex() {
        return AdvertHelper.getInt(ZSReaderSDK.getInstance(), "reader_theme", 1);
    }

    /** Theme 1 to 10, as numbered on the panel's buttons. */
    public final void setTheme(int theme) {
        // Stored as given with no range check, unlike the font size.
        AdvertHelper.putInt(ZSReaderSDK.getInstance(), "reader_theme", theme);
        notifyTheme();
    }

    public final int getFontSizeIndex() {
        return AdvertHelper.getInt(ZSReaderSDK.getInstance(), "reader_font_size_index", 2);
    }

    private void setFontSizeIndex(int index) {
        // For example, at 5 nextFontSize asks for 6, which clamps to 5; the value is still saved
        // and the callbacks still fire.
        index = Math.max(MIN_FONT_SIZE, Math.min(MAX_FONT_SIZE, index));
        AdvertHelper.putInt(ZSReaderSDK.getInstance(), "reader_font_size_index", index);
        notifyChanged();
    }

    public final void nextFontSize() {
        setFontSizeIndex(getFontSizeIndex() + 1);
    }

    public final void previousFontSize() {
        setFontSizeIndex(getFontSizeIndex() - 1);
    }

    public final void setLineSpacing(float spacing) {
        // Only memory changes; nothing is saved or notified until applyLineSpacing runs.
        this.lineSpacing = spacing;
    }

    public final void setLineHeight(float spacing) {
        setLineSpacing(spacing);
    }

    /** Saves the line spacing set before and tells the panel. */
    public final void applyLineSpacing() {
        // Rounded to a whole percent: 1.25 is stored as 125, and finer steps are lost.
        AdvertHelper.putInt(ZSReaderSDK.getInstance(), "reader_line_spacing_percent", Math.round(this.lineSpacing * 100));
        notifyChanged();
    }

    public final void refresh() {
        // Same effect as applyLineSpacing.
        applyLineSpacing();
    }

    public final int getBrightness() {
        return AdvertHelper.brightnessValue();
    }

    public final void setBrightness(int value) {
        AdvertHelper.putInt(ZSReaderSDK.getInstance(), "reader_brightness", value);
        notifyChanged();
    }

    public final boolean isSystemBrightness() {
        return AdvertHelper.isAutoBrightness();
    }

    public final void setFollowSystemBrightness(boolean follow) {
        AdvertHelper.setAutoBrightness(follow);
        notifyChanged();
    }

    private void notifyChanged() {
        for (ReaderSetting.SettingWidgetChangeCallback callback : new ArrayList<ReaderSetting.SettingWidgetChangeCallback>(this.changeCallbacks)) {
            callback.onSettingChanged();
        }
    }

    private void notifyTheme() {
        for (ReaderSetting.SettingWidgetTriggerCallback callback : new ArrayList<ReaderSetting.SettingWidgetTriggerCallback>(this.triggerCallbacks)) {
            callback.onTriggered();
        }
    }
}
