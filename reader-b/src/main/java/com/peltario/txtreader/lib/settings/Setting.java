/*
 * Holds the reader's display and behaviour settings and tells registered listeners when one
 * changes. Each setter compares, clamps or filters the value where it needs to, stores it, and
 * sends a string key with the old and new values to every SettingChangeListener. Instances come
 * from the nested Builder: its builder() passes its fields to a private constructor that runs them
 * through the same setters. Values given at construction therefore get the same clamping and
 * filtering as later changes. Listeners hear only changes made after they are added.
 */
package com.peltario.txtreader.lib.settings;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.peltario.txtreader.lib.R;
import com.peltario.txtreader.lib.reader.ReaderTypeface;

import java.util.ArrayList;

public class Setting {

    /**
     * Keys passed as the action argument of onChange, so a listener can tell which setting
     * changed; BACKGROUND is shared by the colour setter and the drawable setter.
     */
    public static final String PAGE_LONG_CLICK = "page_long_click";//页面长按
    public static final String TITLE_PROGRESS = "title_progress";//顶部阅读进度
    public static final String TITEL_BAR_BUTTON = "title_bar_button";//顶部右上按钮
    public static final String STATE_BAR = "state_bar";//状态栏显示
    public static final String LINE_SPACE = "line_space";//行间距
    public static final String THEME = "theme";//皮肤
    public static final String FONT_SIZE = "font_size";//文字大小
    public static final String FONT_TYPE = "font_type";//文字类型
    public static final String BACKGROUND = "background_color";//背景颜色
    public static final String PAGE_STYLE = "page_style";//翻页动画风格
    public static final String TTS_READER = "tts_reader";//朗读
    public static final String TITLE_COLOR = "title_color";//标题颜色
    public static final String TEXT_COLOR = "text_color";//字体颜色
    public static final String BOTTOM_BAR_DISCUDD = "bottom_bar_discuss";//底部评论区
    public static final String END_PAGE_DISCUSS = "end_page_discuss";//评论区
    public static final String SPEEN_LEVEL = "speed_level";//语速
    public static final String AUTO_PRELOAD = "auto_preload";//自动预下载
    public static final String AUTO_READER_SHADOW = "auto_reader_shadow";//自动阅读蒙版
    /**
     * This and the other '#'-prefixed constants are hex colour strings rather than keys, and
     * BOTTOM_BAR_H is a plain number; none of them is sent by dispatchOnSettingsChange.
     */
    public static final String BATTERY_COLOR = "#999999";//电池颜色
    public static final String NORMAL_TEXT_COLOR = "#000000";//默认文字颜色
    public static final String NEIGHT_TEXT_COLOR = "#666666";
    public static final String TYPEFACE = "typeface";//字体设置
    public static final String TITLE_DEFAULT_COLOR = "#ff9966";//默认标题颜色
    public static final int BOTTOM_BAR_H = 40;//评论区的高度
    public static final String TOP_TITLE_MARGIN_BOTTON = "top_title_margin_botton";//顶部底部间距
    public static final String TOP_TITLE_TEXT_SIZE = "top_title_text_size";//顶部文字大小
    public static final String TOP_TITLE_MAGRIN_TOP = "top_title_margin_top";//顶部头部间距
    public static final String SIDE_MARGIN = "side_margin";//正文左右边距
    public static final String BATTERY_ICON = "bottery_icon";//电池图标

    /**
     * Inclusive bounds applied by setFontSize: a request of 80 is stored as 50 and a request of 2
     * as 5.
     */
    private static final int MAX_FONT_SIZE = 50;
    private static final int MIN_FONT_SIZE = 5;

    /* title bar setting */
    private boolean showProgress = false;
    private boolean showBottomBarDiscuss = false;
    private boolean showEndPageDiscuss = true;
    private boolean showTitleBarButton = false;
    private boolean showStateBar = false;
    /**
     * Public, like several fields below, so assigning it directly skips dispatch and no listener
     * hears of the change; null until a colour string is set.
     */
    public String textColor = null;//段落颜色
    public String titleColor = null;//目录颜色

    /* text setting */
    private int fontSize = 10;
    /**
     * Inclusive bounds applied by setLineSpace, in the same way as the font size limits.
     */
    private final int MAX_LINE_SPACE = 30;
    private final int MIN_LINE_SPACE = 1;
    private int lineSpace = 3;
    private Theme theme = Theme.DAY_LIGHT;
    private FontType fontType = FontType.SIMPLIFIED;
    public ReaderTypeface typeface = null;

    /* page setting */
    private int backgroundColor = R.color.text_color_white;
    /**
     * Null while a plain background colour is in effect; setBackgroundColor clears it and only a
     * non-null drawable replaces it.
     */
    private Drawable backgroundDrawable = null;
    private PageStyle pageStyle = PageStyle.COVER;

    /*tts reader*/
    public boolean ttsReader = false;
    private int speedLevel = 5;
    /*自动阅读蒙版*/
    public int autoReaderShadow = -1;
    public boolean longClick = false;//页面长按
    public int sideMagrin = 20;//正文左右边距
    public int topTitleMarginTop = 15;//顶部头部内边距
    public int topTitleTextSize = 12;//顶部居中文字
    public int topTitleMarginBottom = 13;//顶部底部内边距
    public boolean autoPreload = false;//自动预下载
    public int batteryDrawable = R.drawable.sdk_reader_battery_bg_gray_day;

    /**
     * Listeners in order of addition, with no two equal entries; dispatch iterates over a copy of
     * this list, not the list itself.
     */
    private ArrayList<SettingChangeListener> settingListeners = new ArrayList<>();

    private Setting() {

    }

    /**
     * settingListeners is already an empty list when this body runs, so these setter calls notify
     * no one, but they still apply each setter's clamping and filtering to the builder's values.
     */
    private Setting(Builder builder) {

        setShowTitleProgress(builder.showProgress);
        setShowTitleBarButton(builder.showTitleBarButton);
        setBatteryDrawable(builder.batteryDrawable);
        setTopTitleMarginTop(builder.topTitleMarginTop);
        setTopTitleTextSize(builder.topTitleTextSize);
        setTopTitleMarginBottom(builder.topTitleMarginBottom);
        setSideMargin(builder.sideMagrin);
        setAutoPreload(builder.autoPreload);
        setLongClick(builder.longClick);
        // A builder value of -1 leaves the field at its default of -1, because setAutoReaderShadow
        // ignores that value.
        setAutoReaderShadow(builder.autoReaderShadow);
        setSpeedLevel(builder.speedLevel);
        setTtsReader(builder.ttsReader);
        // An unset builder font size is 0, which setFontSize raises to 5; an unset line space of 0
        // likewise becomes 1.
        setFontSize(builder.fontSize);
        setLineSpace(builder.lineSpace);
        setTheme(builder.theme);
        setFontType(builder.fontType);
        setReaderTypeface(builder.typeface);
        // The colour must come before the drawable: setBackgroundColor resets backgroundDrawable
        // to null, so the reverse order would lose a drawable given to the builder. If no drawable
        // was given, the null is ignored and the colour stays in effect.
        setBackgroundColor(builder.backgroundColor);
        setBackgroundDrawable(builder.backgroundDrawable);
        setPageStyle(builder.pageStyle);
        setStateBar(builder.showStateBar);
        // Null builder colours are ignored here; setTitleColor also ignores an empty string, but
        // setTextColor stores it.
        setTextColor(builder.textColor);
        setTitleColor(builder.titleColor);
        setShowBottomBarDiscuss(builder.showBottomBarDiscuss);
        setShowEndPageDiscuss(builder.showEndPageDiscuss);
    }

    /**
     * Uses contains, so a listener equal to one already registered is not added a second time.
     */
    public void addSettingsListener(SettingChangeListener listener) {
        if (!settingListeners.contains(listener)) {
            settingListeners.add(listener);
        }
    }

    /**
     * Removes the first equal entry, if there is one; a removal made during a dispatch does not
     * affect the listeners that dispatch is already notifying.
     */
    public void removeSettingsObserver(SettingChangeListener listener) {
        settingListeners.remove(listener);
    }

    public void removeAllSettingsObserver() {
        settingListeners.clear();
    }

    public boolean getShowTitleProgress() {
        return showProgress;
    }

    /**
     * The boolean setters share this pattern: they notify only on a real change, so !visible is
     * exactly the previous value. For example, going from false to true sends (TITLE_PROGRESS,
     * false, true).
     */
    public boolean setShowTitleProgress(boolean visible) {
        if (showProgress != visible) {
            showProgress = visible;
            dispatchOnSettingsChange(TITLE_PROGRESS, !visible, visible);
        }
        return showProgress;
    }

    public boolean getShowTitleBarButton() {
        return showTitleBarButton;
    }

    public boolean setShowTitleBarButton(boolean visible) {
        if (showTitleBarButton != visible) {
            showTitleBarButton = visible;
            dispatchOnSettingsChange(TITEL_BAR_BUTTON, !visible, visible);
        }
        return showTitleBarButton;
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * The change test uses the raw argument, and the value is clamped into 5..50 before it is
     * stored. For example, with 10 stored, setFontSize(70) stores 50, sends (FONT_SIZE, 10, 50)
     * and returns 50. If the argument equals the stored size, nothing is sent and the argument is
     * returned.
     */
    public int setFontSize(int fontSize) {
        if (this.fontSize != fontSize) {
            if (fontSize > MAX_FONT_SIZE) fontSize = MAX_FONT_SIZE;
            else if (fontSize < MIN_FONT_SIZE) fontSize = MIN_FONT_SIZE;

            int oldFontSize = this.fontSize;
            this.fontSize = fontSize;
            dispatchOnSettingsChange(FONT_SIZE, oldFontSize, fontSize);
        }
        return fontSize;
    }

    public int getLineSpace() {
        return lineSpace;
    }

    /**
     * Same pattern as setFontSize with the range 1..30: a request of 0 becomes 1 and a request of
     * 45 becomes 30.
     */
    public int setLineSpace(int lineSpace) {
        if (this.lineSpace != lineSpace) {
            if (lineSpace > MAX_LINE_SPACE) lineSpace = MAX_LINE_SPACE;
            else if (lineSpace < MIN_LINE_SPACE) lineSpace = MIN_LINE_SPACE;

            int oldLineSpace = this.lineSpace;
            this.lineSpace = lineSpace;
            dispatchOnSettingsChange(LINE_SPACE, oldLineSpace, lineSpace);
        }
        return lineSpace;
    }

    public Theme getTheme() {
        return theme;
    }

    /**
     * Enum values can be compared by reference; the argument is returned whether or not it changed
     * anything.
     */
    public Theme setTheme(Theme theme) {
        if (this.theme != theme) {
            Theme oldTheme = this.theme;
            this.theme = theme;
            dispatchOnSettingsChange(THEME, oldTheme, theme);
        }
        return theme;
    }

    public FontType getFontType() {
        return fontType;
    }

    public FontType setFontType(FontType fontType) {
        if (this.fontType != fontType) {
            FontType oldFont = this.fontType;
            this.fontType = fontType;
            dispatchOnSettingsChange(FONT_TYPE, oldFont, fontType);
        }
        return fontType;
    }

    public ReaderTypeface getTypeface() {
        return typeface;
    }

    /**
     * Unlike most setters, this one has no equality check, so it notifies even when the same
     * typeface, or null, is set again.
     */
    public ReaderTypeface setReaderTypeface(ReaderTypeface typeface) {
        ReaderTypeface oldFont = this.typeface;
        this.typeface = typeface;
        dispatchOnSettingsChange(TYPEFACE, oldFont, typeface);
        return typeface;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Always notifies, even when the colour is unchanged, and always discards any background
     * drawable, so a colour set after a drawable takes over the background. Listeners receive
     * Integer values under BACKGROUND.
     */
    public int setBackgroundColor(int color) {
        int oldColor = backgroundColor;
        backgroundColor = color;
        backgroundDrawable = null;
        dispatchOnSettingsChange(BACKGROUND, oldColor, color);
        return color;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    /**
     * A null argument is ignored and returned, so this method cannot clear the drawable; only
     * setBackgroundColor does. The old value sent may be null, and listeners receive Drawable
     * values under the same BACKGROUND key that colours use.
     */
    public Drawable setBackgroundDrawable(Drawable drawable) {
        if (drawable != null) {
            Drawable old = backgroundDrawable;
            backgroundDrawable = drawable;
            dispatchOnSettingsChange(BACKGROUND, old, drawable);
        }
        return drawable;
    }

    public PageStyle getPageStyle() {
        return pageStyle;
    }

    public PageStyle setPageStyle(PageStyle pageStyle) {
        if (this.pageStyle != pageStyle) {
            PageStyle oldPageStyle = this.pageStyle;
            this.pageStyle = pageStyle;
            dispatchOnSettingsChange(PAGE_STYLE, oldPageStyle, pageStyle);
        }
        return pageStyle;
    }

    public boolean getTtsReader() {
        return ttsReader;
    }

    public boolean setTtsReader(boolean visible) {
        if (ttsReader != visible) {
            ttsReader = visible;
            dispatchOnSettingsChange(TTS_READER, !visible, visible);
        }
        return ttsReader;
    }

    public boolean getStateBar() {
        return showStateBar;
    }

    public boolean setStateBar(boolean visible) {
        if (showStateBar != visible) {
            showStateBar = visible;
            dispatchOnSettingsChange(STATE_BAR, !visible, visible);
        }
        return showStateBar;
    }

    public String getTitleColor() {
        return titleColor;
    }

    /**
     * Ignores null and the empty string via TextUtils.isEmpty, and notifies on every other call
     * even when the colour is unchanged.
     */
    public String setTitleColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            String old = titleColor;
            titleColor = color;
            dispatchOnSettingsChange(TITLE_COLOR, old, color);
        }
        return color;
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * Only null is ignored here, so an empty string is stored and sent to listeners, unlike in
     * setTitleColor.
     */
    public String setTextColor(String color) {
        if (color != null) {
            String old = textColor;
            textColor = color;
            dispatchOnSettingsChange(TEXT_COLOR, old, color);
        }
        return color;
    }

    public boolean getShowBottomBarDiscuss() {
        return showBottomBarDiscuss;
    }

    public boolean setShowBottomBarDiscuss(boolean visible) {
        if (showBottomBarDiscuss != visible) {
            showBottomBarDiscuss = visible;
            dispatchOnSettingsChange(BOTTOM_BAR_DISCUDD, !visible, visible);
        }
        return showBottomBarDiscuss;
    }

    public boolean getShowEndPageDiscuss() {
        return showEndPageDiscuss;
    }

    public boolean setShowEndPageDiscuss(boolean visible) {
        if (showEndPageDiscuss != visible) {
            showEndPageDiscuss = visible;
            dispatchOnSettingsChange(END_PAGE_DISCUSS, !visible, visible);
        }
        return showEndPageDiscuss;
    }

    public int getSpeedLevel() {
        return speedLevel;
    }

    /**
     * No range check: any int is stored. The argument is returned, and after the call it always
     * equals speedLevel.
     */
    public int setSpeedLevel(int level) {
        if (speedLevel != level) {
            int old = speedLevel;
            speedLevel = level;
            dispatchOnSettingsChange(SPEEN_LEVEL, old, level);
        }
        return level;
    }

    public boolean getLongClick() {
        return longClick;
    }

    public boolean setLongClick(boolean visible) {
        if (longClick != visible) {
            longClick = visible;
            dispatchOnSettingsChange(PAGE_LONG_CLICK, !visible, visible);
        }
        return longClick;
    }

    public int getAutoReaderShadow() {
        return autoReaderShadow;
    }

    /**
     * -1 is the only value refused, so once another resource id is stored, this method cannot set
     * the field back to -1.
     */
    public int setAutoReaderShadow(@DrawableRes int drawable) {
        if (drawable != -1) {
            int old = autoReaderShadow;
            autoReaderShadow = drawable;
            dispatchOnSettingsChange(AUTO_READER_SHADOW, old, drawable);
        }
        return drawable;
    }

    public int getSideMargin() {
        return sideMagrin;
    }

    /**
     * Stored without bounds; the same holds for the three top-title setters below.
     */
    public int setSideMargin(int margin) {
        if (sideMagrin != margin) {
            int old = sideMagrin;
            sideMagrin = margin;
            dispatchOnSettingsChange(SIDE_MARGIN, old, margin);
        }
        return margin;
    }

    public int getTopTitleMarginTop() {
        return topTitleMarginTop;
    }

    public int setTopTitleMarginTop(int margin) {
        if (topTitleMarginTop != margin) {
            int old = topTitleMarginTop;
            topTitleMarginTop = margin;
            dispatchOnSettingsChange(TOP_TITLE_MAGRIN_TOP, old, margin);
        }
        return margin;
    }

    public int getTopTitleTextSize() {
        return topTitleTextSize;
    }

    public int setTopTitleTextSize(int size) {
        if (topTitleTextSize != size) {
            int old = topTitleTextSize;
            topTitleTextSize = size;
            dispatchOnSettingsChange(TOP_TITLE_TEXT_SIZE, old, size);
        }
        return size;
    }

    public int getTopTitleMarginBottom() {
        return topTitleMarginBottom;
    }

    public int setTopTitleMarginBottom(int margin) {
        if (topTitleMarginBottom != margin) {
            int old = topTitleMarginBottom;
            topTitleMarginBottom = margin;
            dispatchOnSettingsChange(TOP_TITLE_MARGIN_BOTTON, old, margin);
        }
        return margin;
    }

    public boolean getAutoPreload() {
        return autoPreload;
    }

    /**
     * Returns the argument rather than reading the field; both are equal after the call.
     */
    public boolean setAutoPreload(boolean visible) {
        if (autoPreload != visible) {
            autoPreload = visible;
            dispatchOnSettingsChange(AUTO_PRELOAD, !visible, visible);
        }
        return visible;
    }

    public int getBatteryDrawable() {
        return batteryDrawable;
    }

    /**
     * Notifies under BATTERY_ICON only when the resource id differs from the stored one.
     */
    public int setBatteryDrawable(@DrawableRes int drawable) {
        if (batteryDrawable != drawable) {
            int old = batteryDrawable;
            batteryDrawable = drawable;
            dispatchOnSettingsChange(BATTERY_ICON, old, drawable);
        }
        return drawable;
    }

    /**
     * Iterates over a shallow clone, so a listener may add or remove listeners inside onChange
     * without a ConcurrentModificationException; such changes take effect from the next dispatch.
     * A listener that throws ends the loop, the remaining listeners are not called, and the
     * exception reaches the setter's caller with the new value already stored.
     */
    private void dispatchOnSettingsChange(String action, Object oldValue, Object newValue) {
        ArrayList<SettingChangeListener> tmpListeners = (ArrayList<SettingChangeListener>) settingListeners.clone();
        int count = tmpListeners.size();
        for (int i = 0; i < count; i++) {
            SettingChangeListener listener = tmpListeners.get(i);
            listener.onChange(action, oldValue, newValue);
        }
    }

    /**
     * Collects values through chainable setters and creates the Setting in builder(); each call
     * creates a new Setting from the current field values.
     */
    public static class Builder {
        private boolean showProgress = false;//title bar show title progress
        private boolean showTitleBarButton = false;//show title bar buttons
        private String titleColor;//目录颜色
        private String textColor;//段落颜色
        private int batteryDrawable = R.drawable.sdk_reader_battery_bg_gray_day;
        private int topTitleMarginTop = 15;//顶部头部间距
        private int topTitleTextSize = 12;//顶部文字大小
        private int topTitleMarginBottom = 13;//顶部底部间距
        private int sideMagrin = 20;//两边边距
        private boolean autoPreload = false;//自动预加载
        private boolean longClick = false;//页面长按
        private int autoReaderShadow = -1;//蒙板样式
        private int speedLevel = 5;//语速
        /**
         * Fields from here on have no initialiser and start at 0, null or false. They are passed
         * to the Setting setters as they are, so omitted numbers are clamped and omitted nulls are
         * filtered as each setter dictates.
         */
        private int fontSize;
        private int lineSpace;
        private Theme theme;
        private FontType fontType;
        private ReaderTypeface typeface;
        private int backgroundColor;
        private PageStyle pageStyle;
        private Drawable backgroundDrawable;
        private boolean showStateBar;
        private boolean ttsReader;
        private boolean showBottomBarDiscuss;
        private boolean showEndPageDiscuss = true;

        /**
         * Can be called more than once; builder changes made afterwards do not reach Setting
         * objects already built.
         */
        public Setting builder() {
            return new Setting(this);
        }

        public Builder setShowTitleProgress(boolean visible) {
            showProgress = visible;
            return this;
        }

        public Builder setShowTitleBarButton(boolean visible) {
            showTitleBarButton = visible;
            return this;
        }

        public Builder setBatteryDrawable(int drawable) {
            batteryDrawable = drawable;
            return this;
        }

        public Builder setTopTitleMarginTop(int margin) {
            topTitleMarginTop = margin;
            return this;
        }

        public Builder setTopTitleTextSize(int size) {
            topTitleTextSize = size;
            return this;
        }

        public Builder setTopTitleMarginBottom(int margin) {
            topTitleMarginBottom = margin;
            return this;
        }

        public Builder setLongClick(boolean visible) {
            longClick = visible;
            return this;
        }

        public Builder setSideMargin(int margin) {
            sideMagrin = margin;
            return this;
        }

        public Builder setAutoPreload(boolean visible) {
            autoPreload = visible;
            return this;
        }

        /**
         * Passing -1 keeps the default shadow value, because the Setting side ignores it.
         */
        public Builder setAutoReaderShadow(@DrawableRes int drawable) {
            autoReaderShadow = drawable;
            return this;
        }

        public Builder setSpeedLevel(int level) {
            speedLevel = level;
            return this;
        }

        /**
         * Stored raw; clamping into 5..50 happens only when builder() runs.
         */
        public Builder setFontSize(int size) {
            fontSize = size;
            return this;
        }

        public Builder setLineSpace(int margin) {
            lineSpace = margin;
            return this;
        }

        public Builder setTheme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder setFontType(FontType type) {
            fontType = type;
            return this;
        }

        public Builder setTypeface(ReaderTypeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        /**
         * Applied after the background colour during construction, so a drawable set here is kept.
         */
        public Builder setbackgroundDrawable(Drawable drawable) {
            backgroundDrawable = drawable;
            return this;
        }

        public Builder setPageStyle(PageStyle pageStyle) {
            this.pageStyle = pageStyle;
            return this;
        }

        public Builder setStateBar(boolean visible) {
            showStateBar = visible;
            return this;
        }

        public Builder setTtsReader(boolean visible) {
            ttsReader = visible;
            return this;
        }

        public Builder setTextColor(String color) {
            textColor = color;
            return this;
        }

        public Builder setTitleColor(String color) {
            titleColor = color;
            return this;
        }

        public Builder setShowBottomBarDiscuss(boolean visible) {
            showBottomBarDiscuss = visible;
            return this;
        }

        /**
         * Defaults to true here and in Setting, so a call changes the built result only when
         * passed false.
         */
        public Builder setShowEndPageDiscuss(boolean visible) {
            showEndPageDiscuss = visible;
            return this;
        }
    }


}
