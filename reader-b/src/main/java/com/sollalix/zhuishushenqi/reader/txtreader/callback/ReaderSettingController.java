/*
 * Holds a reader's display Setting, built from values persisted through AdvertHelper, and keeps
 * that Setting, the persisted values and the reader activity's window in step. initSetting must
 * run first: it binds the activity and its resources, builds the Setting and applies background,
 * layer type, orientation and brightness, and the instance methods rely on what it stores. Toggles
 * and setters typically change the live Setting or window and persist the new value, some then
 * redrawing the page. Settings-panel events arrive over the Otto bus, and the static getters read
 * stored values for the panel.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.reader.ReaderThemeResources;
import com.sollalix.zhuishushenqi.reader.txtreader.action.ReaderEventActions;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReportDialog;
import com.sollalix.zhuishushenqi.reader.txtreader.event.ReaderEvent;
import com.sollalix.zhuishushenqi.reader.txtreader.event.ReaderFontEvent;
import com.sollalix.zhuishushenqi.reader.txtreader.image.ReaderSdkFactory;
import com.sollalix.zhuishushenqi.reader.txtreader.image.SystemBarTintManager;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderThemeApplier;
import com.sollalix.zhuishushenqi.event.ToggleStateEvent;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderToggleViews;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.peltario.txtreader.lib.reader.ReaderTypeface;
import com.peltario.txtreader.lib.settings.FontType;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.settings.Theme;

import java.util.HashMap;

public final class ReaderSettingController {
    /**
     * Created on the constructing thread, so it posts to that thread's Looper; the constructor
     * must run on a thread that has one, such as the main thread.
     */
    private Handler handler;
    /**
     * One shared instance, so removeCallbacks in keepScreenOnWithTimeout can cancel the pending
     * timeout before a new one is posted.
     */
    private Runnable hideFlagTask;
    /**
     * Text colors indexed by the stored background index, in step with
     * ReaderThemeResources.backgroundStyleIds; ten entries, so valid indexes are 0 to 9.
     */
    private String[] backgroundColors;
    /**
     * Set by initSetting and null before it; only applyFullScreen and refreshStatusBarPadding test
     * for null, so the rest need initSetting to have run.
     */
    ReaderNewActivity activity;
    /**
     * Built and returned by initSetting, then changed in place by the setters.
     */
    Setting setting;
    private Resources resources;
    static {
        // Runs once at class initialization, before any constructor or static getter, so
        // AdvertHelper is initialized before any method here reads from it.
        AdvertHelper.init(ReaderSdkFactory.create(ZSReaderSDK.getInstance()));
    }

    /**
     * Labels for the page-turn dialog, index-aligned with pageStyles: the stored page-style index
     * picks both the selected label and the PageStyle.
     */
    public static String[] pageTurnModes = { "仿真翻页", "左右翻页", "上下翻页", "覆盖", "无动画" };
    /**
     * Ten labels, one per font-size level; isMinFontSize and isMaxFontSize treat 0 and 9 as the
     * ends.
     */
    public static String[] fontSizeLabels = { "一号", "二号", "三号", "四号", "五号", "六号", "七号", "八号", "九号", "十号" };
    /**
     * Labels for the screen-timeout dialog, index-aligned with screenOffDurations.
     */
    public static String[] autoOffLabels = { "2分钟", "5分钟", "10分钟", "屏幕长亮" };
    /**
     * Screen-off delays in milliseconds, e.g. 120000 ms is 2 minutes; 0 means
     * keepScreenOnWithTimeout posts no timeout and the keep-on flag stays set.
     */
    public static Integer[] screenOffDurations = { 120000, 300000, 600000, 0 };
    public static PageStyle[] pageStyles = { PageStyle.SIMULATION, PageStyle.SLIDE, PageStyle.SCROLL_VERTICAL, PageStyle.COVER, PageStyle.NONE };

    public ReaderSettingController() {
        this.handler = new Handler();
        this.backgroundColors = new String[] { "#383635", "#262626", "#3b3220", "#3c2634", "#15350f", "#776456",
                "#2d4c60", "#403b48", "#46271b", "#202935" };
        this.hideFlagTask = new HideFlagRunnable(this);
        // Registers with the Otto bus so updateFontType and secondSettingEvent receive
        // ReaderFontEvent and ReaderEvent posts.
        EventBusHolder.getBus().register(this);
    }

    public final Setting initSetting(final ReaderNewActivity activity) {
        this.activity = activity;
        this.resources = activity.getResources();
        // Line spacing is derived from the font size of the stored level, so both call fontSizeFor
        // with the same level; the page style is pageStyles at the stored index, which must be 0
        // to 4.
        this.setting = new Setting.Builder()
                .setFontSize(AdvertHelper.fontSizeFor(this.resources, AdvertHelper.fontSizeLevel()))
                .setLineSpace(AdvertHelper.lineSpaceFor(AdvertHelper.fontSizeFor(this.resources, AdvertHelper.fontSizeLevel()), AdvertHelper.lineSpaceLevel()))
                .setFontType(AdvertHelper.isTraditional() ? FontType.TRADITIONAL : FontType.SIMPLIFIED)
                .setTypeface(new ReaderTypeface(ZSReaderSDK.getInstance(), AppConfig.fontDir + AdvertHelper.fontName(), false))
                .setPageStyle(pageStyles[AdvertHelper.getPageStyleIndex()])
                .setStateBar(AdvertHelper.isStatusBarShown())
                .setTopTitleMarginTop(this.computeTopTitleMarginTop())
                .setTopTitleMarginBottom(5)
                .setTheme(AdvertHelper.isNightMode() ? Theme.NIGHT_LIGHT : Theme.DAY_LIGHT)
                .setShowBottomBarDiscuss(AdvertHelper.isBottomBarDiscuss())
                .setTtsReader(true)
                .setBatteryDrawable(AdvertHelper.isNightMode() ? R.drawable.sdk_reader_battery_bg_gray_night : R.drawable.sdk_reader_battery_bg_gray_day)
                .builder();
        // After 500 ms on the handler's thread, EndPageDiscussRunnable enables end-page discussion
        // unless the book is local.
        this.handler.postDelayed(new EndPageDiscussRunnable(this), 500L);
        // Background, text color, layer type, orientation and brightness are not in the builder
        // chain and are applied here from the stored values.
        this.applySettingsToWindow();
        return this.setting;
    }

    public final void updateBottomBarForUser() {
        // Only ever turns bottom-bar discussion off, for a random user; the keep-screen-on timeout
        // is then restarted either way.
        if (this.activity.bookInfo.isRandomUser()) {
            this.setting.setShowBottomBarDiscuss(false);
        }
        this.keepScreenOnWithTimeout();
    }

    public final void toggleTheme() {
        boolean b;
        // Any theme other than DAY_LIGHT becomes DAY_LIGHT; each branch also swaps in the matching
        // battery drawable.
        if (this.setting.getTheme() == Theme.DAY_LIGHT) {
            this.setting.setTheme(Theme.NIGHT_LIGHT);
            this.setting.setBatteryDrawable(R.drawable.sdk_reader_battery_bg_gray_night);
            b = true;
        }
        else {
            this.setting.setTheme(Theme.DAY_LIGHT);
            this.setting.setBatteryDrawable(R.drawable.sdk_reader_battery_bg_gray_day);
            b = false;
        }
        // Persisted before redrawing, then both the current page and its discussion are redrawn in
        // the new colors.
        AdvertHelper.setNightMode(b);
        this.activity.txtReaderView.updataCurrentPage();
        this.activity.txtReaderView.refreshDiscuss();
    }

    public final void setDayTheme() {
        // No-op when already in day theme, so no broadcast is sent; otherwise receivers of the
        // broadcastOnThemeChanged action are notified.
        if (this.setting.getTheme() == Theme.DAY_LIGHT) {
            return;
        }
        this.setting.setTheme(Theme.DAY_LIGHT);
        AdvertHelper.setNightMode(false);
        final Intent intent = new Intent();
        intent.setAction("broadcastOnThemeChanged");
        this.activity.sendBroadcast(intent);
    }

    public final void toggleHardwareLayer() {
        // Layer type 0 below is View.LAYER_TYPE_NONE; the stored flag is written so
        // applySettingsToWindow later restores the same choice.
        if (!AdvertHelper.isHardwareLayer()) {
            AdvertHelper.setHardwareLayer(true);
            AdvertHelper.applyHardwareLayer(this.activity.txtReaderView);
        }
        else {
            AdvertHelper.setHardwareLayer(false);
            this.activity.txtReaderView.setLayerType(0, null);
        }
    }

    public final void toggleFontType() {
        ChapterManager.getInstance();
        ChapterManager.debugFlag = true;
        // Flips between SIMPLIFIED and TRADITIONAL and stores the result as the traditional flag,
        // which initSetting and refreshAllSettings read back.
        if (this.setting.getFontType() == FontType.SIMPLIFIED) {
            this.setting.setFontType(FontType.TRADITIONAL);
            AdvertHelper.setTraditional(true);
        }
        else {
            this.setting.setFontType(FontType.SIMPLIFIED);
            AdvertHelper.setTraditional(false);
        }
    }

    @Subscribe
    public final void updateFontType(final ReaderFontEvent readerFontEvent) {
        // The typeface path is AppConfig.fontDir followed by the event's font name; the name is
        // then stored so later rebuilds load the same file.
        this.setting.setReaderTypeface(new ReaderTypeface(ZSReaderSDK.getInstance(), AppConfig.fontDir + readerFontEvent.fontName, false));
        AdvertHelper.setFontName(readerFontEvent.fontName);
    }

    public final void setLineSpacing(final int lineSpaceLevel) {
        // Spacing comes from the current font size and the new level, e.g. at font level 3 it is
        // lineSpaceFor(fontSizeFor(resources, 3), lineSpaceLevel); the level is stored afterwards.
        this.setting.setLineSpace(AdvertHelper.lineSpaceFor(AdvertHelper.fontSizeFor(this.resources, AdvertHelper.fontSizeLevel()), lineSpaceLevel));
        AdvertHelper.setLineSpaceLevel(lineSpaceLevel);
    }

    public final void toggleBrightness() {
        boolean autoBrightness;
        // Auto on switches to manual: the stored value divided by 255 becomes the window
        // brightness, e.g. 128 gives about 0.50; manual switches to auto with -1, which lets the
        // window follow the system brightness.
        if (AdvertHelper.isAutoBrightness()) {
            final WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
            attributes.screenBrightness = AdvertHelper.brightnessValue() / 255.0f;
            this.activity.getWindow().setAttributes(attributes);
            autoBrightness = false;
        }
        else {
            final WindowManager.LayoutParams attributes2 = this.activity.getWindow().getAttributes();
            attributes2.screenBrightness = -1.0f;
            this.activity.getWindow().setAttributes(attributes2);
            autoBrightness = true;
        }
        AdvertHelper.setAutoBrightness(autoBrightness);
    }

    /**
     * Only stores the flag; window brightness changes when applySettingsToWindow next runs.
     */
    public static void enableAutoBrightness() {
        AdvertHelper.setAutoBrightness(true);
    }

    public final void bindProgressBar(final ReaderThemeApplier readerThemeApplier) {
        // Seek-bar changes go to a BrightnessListener holding this controller and the applier.
        readerThemeApplier.progressBar.setOnSeekBarChangeListener(new BrightnessListener(this, readerThemeApplier));
    }

    public final void setBackgroundTheme(final int backgroundIndex) {
        try {
            // getColor throws when the resource at that index is not a color, so the catch loads
            // it as a drawable; the text color still comes from backgroundColors at the same
            // index.
            this.setting.setBackgroundColor(ZSReaderSDK.getInstance().getResources().getColor(ReaderThemeResources.backgroundStyleIds[backgroundIndex]));
        }
        catch (Exception ex) {
            this.setting.setBackgroundDrawable(ZSReaderSDK.getInstance().getResources().getDrawable(ReaderThemeResources.backgroundStyleIds[backgroundIndex]));
        }
        this.setting.setTextColor(this.backgroundColors[backgroundIndex]);
        // Stored before the redraw so applySettingsToWindow picks the same index next time.
        AdvertHelper.setBackgroundIndex(backgroundIndex);
        this.activity.txtReaderView.updataCurrentPage();
        this.activity.txtReaderView.refreshDiscuss();
    }

    public final void increaseFontSize() {
        // The level is not clamped here; isMaxFontSize reports when it is already 9 or more.
        final int n = AdvertHelper.fontSizeLevel() + 1;
        final int fontSizeFor = AdvertHelper.fontSizeFor(this.resources, n);
        this.setting.setFontSize(fontSizeFor);
        AdvertHelper.setFontSizeLevel(n);
    }

    public final void decreaseFontSize() {
        // Likewise unclamped; isMinFontSize reports when the level is already 0 or less.
        final int n = AdvertHelper.fontSizeLevel() - 1;
        this.setting.setFontSize(AdvertHelper.fontSizeFor(this.resources, n));
        AdvertHelper.setFontSizeLevel(n);
    }

    public final void toggleLandscape() {
        // Landscape returns to portrait (orientation 1) with margin 20; going to landscape
        // (orientation 0) needs a monthly account and adds the saved status-bar height, e.g. 20 +
        // 60 = 80; otherwise the monthly dialog shows and nothing changes.
        if (AdvertHelper.isLandscape()) {
            this.setting.setSideMargin(20);
            this.activity.setRequestedOrientation(1);
            AdvertHelper.setLandscape(false);
        }
        else if (ChapterManager.getInstance().isMonthlyAccount()) {
            this.setting.setSideMargin(20 + AdvertHelper.getSavedStatusBarHeight());
            this.activity.setRequestedOrientation(0);
            AdvertHelper.setLandscape(true);
            this.activity.txtReaderView.updataCurrentPage();
        }
        else {
            DialogUtil.showMonthlyDialog(this.activity);
        }
    }

    public final void applyFullScreen() {
        if (this.activity == null) {
            return;
        }
        // Flags are WindowManager.LayoutParams constants: 1024 FLAG_FULLSCREEN, 2048
        // FLAG_FORCE_NOT_FULLSCREEN, 512 FLAG_LAYOUT_NO_LIMITS. This branch ends with
        // FORCE_NOT_FULLSCREEN set and the other two cleared, then pads the root by the status-bar
        // height so content starts below the black bar.
        if (AdvertHelper.isStatusBarShown()) {
            final ReaderNewActivity activity = this.activity;
            activity.getWindow().addFlags(1024);
            activity.getWindow().clearFlags(2048);
            activity.getWindow().addFlags(2048);
            activity.getWindow().clearFlags(1024);
            activity.getWindow().clearFlags(512);
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
            activity.statusBarHelper.setStatusBarVisible(true);
            activity.statusBarHelper.setStatusBarResource(R.color.black);
            this.activity.rootLayout.setPadding(0, this.activity.statusBarHelper.getConfig().getStatusBarHeight(false), 0, 0);
        }
        else {
            // Hidden status bar: full screen with no layout limits, tint hidden and no top
            // padding.
            final ReaderNewActivity activity2 = this.activity;
            activity2.getWindow().addFlags(1024);
            activity2.getWindow().clearFlags(2048);
            activity2.getWindow().addFlags(512);
            activity2.statusBarHelper.setStatusBarVisible(false);
            this.activity.rootLayout.setPadding(0, 0, 0, 0);
        }
    }

    public final void keepScreenOnWithTimeout() {
        // Cancelling the pending task first makes repeated calls restart the countdown instead of
        // stacking; 128 is FLAG_KEEP_SCREEN_ON. With 300000 stored the flag clears five minutes
        // after the last call; with 0 it stays set.
        this.handler.removeCallbacks(this.hideFlagTask);
        this.activity.getWindow().addFlags(128);
        if (AdvertHelper.screenOffDuration() != 0) {
            this.handler.postDelayed(this.hideFlagTask, AdvertHelper.screenOffDuration());
        }
    }

    public final void refreshStatusBarPadding() {
        if (this.activity == null) {
            return;
        }
        // Both branches force the status bar visible with a black tint; only the root layout's top
        // padding follows the stored setting.
        if (AdvertHelper.isStatusBarShown()) {
            this.activity.rootLayout.setPadding(0, this.activity.statusBarHelper.getConfig().getStatusBarHeight(false), 0, 0);
            final ReaderNewActivity activity = this.activity;
            final SystemBarTintManager statusBarHelper = this.activity.statusBarHelper;
            activity.getWindow().addFlags(2048);
            activity.getWindow().clearFlags(1024);
            statusBarHelper.setStatusBarVisible(true);
            statusBarHelper.setStatusBarResource(R.color.black);
        }
        else {
            this.activity.rootLayout.setPadding(0, 0, 0, 0);
            final ReaderNewActivity activity2 = this.activity;
            final SystemBarTintManager statusBarHelper2 = this.activity.statusBarHelper;
            activity2.getWindow().addFlags(2048);
            activity2.getWindow().clearFlags(1024);
            statusBarHelper2.setStatusBarVisible(true);
            statusBarHelper2.setStatusBarResource(R.color.black);
        }
    }

    public final void enableAutoScroll() {
        // The shadow follows the current theme; the stored page-style index is left alone so
        // exitAutoScroll can restore it.
        if (this.setting.getTheme() == Theme.DAY_LIGHT) {
            this.setting.setAutoReaderShadow(R.drawable.auto_reader_bottom_shadow);
        }
        else {
            this.setting.setAutoReaderShadow(R.drawable.auto_reader_bottom_shadow_night);
        }
        this.setting.setSpeedLevel(AdvertHelper.getSpeedLevel());
        this.setting.setPageStyle(PageStyle.AUTO_SCROLL);
    }

    public final void increaseScrollSpeed() {
        final int n = AdvertHelper.getSpeedLevel() + 1;
        // Speed levels run 1 to 10: from level 10, n is 11, a short toast appears and nothing is
        // stored.
        if (n > 10) {
            Toast.makeText(ZSReaderSDK.getInstance(), "已是最大速度", 0).show();
            return;
        }
        this.setting.setSpeedLevel(n);
        AdvertHelper.setSpeedLevel(n);
    }

    public final void decreaseScrollSpeed() {
        final int n = AdvertHelper.getSpeedLevel() - 1;
        // From level 1, n is 0 and the method returns after the toast without changes.
        if (n <= 0) {
            Toast.makeText(ZSReaderSDK.getInstance(), "已是最小速度", 0).show();
            return;
        }
        this.setting.setSpeedLevel(n);
        AdvertHelper.setSpeedLevel(n);
    }

    public final void exitAutoScroll() {
        if (this.setting.getPageStyle() == PageStyle.AUTO_SCROLL) {
            // Only acts while auto-scroll is active, restoring the style from the stored index.
            this.setting.setPageStyle(ReaderSettingController.pageStyles[AdvertHelper.getPageStyleIndex()]);
        }
    }

    public final void refreshAllSettings() {
        // Rewrites every builder field on the existing Setting from the store; unlike initSetting,
        // end-page discussion is turned on at once without the local-book check.
        this.setting.setFontSize(AdvertHelper.fontSizeFor(this.resources, AdvertHelper.fontSizeLevel()));
        this.setting.setLineSpace(AdvertHelper.lineSpaceFor(AdvertHelper.fontSizeFor(this.resources, AdvertHelper.fontSizeLevel()), AdvertHelper.lineSpaceLevel()));
        this.setting.setFontType(AdvertHelper.isTraditional() ? FontType.TRADITIONAL : FontType.SIMPLIFIED);
        this.setting.setReaderTypeface(new ReaderTypeface(ZSReaderSDK.getInstance(), AppConfig.fontDir + AdvertHelper.fontName(), false));
        this.setting.setPageStyle(ReaderSettingController.pageStyles[AdvertHelper.getPageStyleIndex()]);
        this.setting.setStateBar(AdvertHelper.isStatusBarShown());
        this.setting.setTopTitleMarginTop(this.computeTopTitleMarginTop());
        this.setting.setTopTitleMarginBottom(5);
        this.setting.setBatteryDrawable(AdvertHelper.isNightMode() ? R.drawable.sdk_reader_battery_bg_gray_night : R.drawable.sdk_reader_battery_bg_gray_day);
        this.setting.setTheme(AdvertHelper.isNightMode() ? Theme.NIGHT_LIGHT : Theme.DAY_LIGHT);
        this.setting.setShowBottomBarDiscuss(AdvertHelper.isBottomBarDiscuss());
        this.setting.setShowEndPageDiscuss(true);
        this.setting.setTtsReader(true);
        this.applySettingsToWindow();
        // Also restarts the keep-screen-on timeout and may hide bottom-bar discussion again for a
        // random user.
        this.updateBottomBarForUser();
    }

    @Subscribe
    public final void secondSettingEvent(final ReaderEvent readerEvent) {
        // Events for another book are ignored by comparing the views' key with the open book's id.
        if (readerEvent.views.key.equals(this.activity.bookInfo.bookId)) {
            new ReaderEventActions();
            // Each flip below stores the negation of the current value: enabled stays false unless
            // the stored flag is false.
            boolean enabled = false;
            switch (readerEvent.action) {
                case 0: {
                    ChapterManager.getInstance();
                    ChapterManager.debugFlag = true;
                    final ReaderToggleViews views = readerEvent.views;
                    // PageStyleListener handles the choice; control then falls into default and
                    // returns.
                    new ReportDialog(views.context, ReaderSettingController.pageTurnModes, AdvertHelper.getPageStyleIndex(), new PageStyleListener(this, views)).createDialog().show();
                }
                default: {
                    return;
                }
                case 1: {
                    if (!AdvertHelper.isSavedFlagThree()) {
                        enabled = true;
                    }
                    AdvertHelper.setSavedFlagThree(enabled);
                    new ReaderEventActions.ReloadCallback().apply(readerEvent.views);
                    return;
                }
                case 2: {
                    ChapterManager.getInstance();
                    ChapterManager.debugFlag = true;
                    // toggleFontType does the flip and storing; the callback then updates the
                    // views.
                    this.toggleFontType();
                    new ReaderEventActions.PaddingChangeCallback().apply(readerEvent.views);
                    return;
                }
                case 3: {
                    final String key = readerEvent.views.key;
                    // Per-book flag keyed by views.key, flipped like the global flags.
                    if (!AdvertHelper.isBookFlagSet(key)) {
                        enabled = true;
                    }
                    AdvertHelper.setBookFlagSet(enabled, key);
                    new ReaderEventActions.LayoutChangeCallback().apply(readerEvent.views);
                    return;
                }
                case 4: {
                    final ReaderToggleViews views2 = readerEvent.views;
                    // The dialog preselects the stored timeout's index, or 0 when that value is
                    // not in the table.
                    new ReportDialog(views2.context, ReaderSettingController.autoOffLabels, getAutoOffIndex(), new ScreenOffListener(this, views2)).createDialog().show();
                    new ReaderEventActions.BrightnessChangeCallback().apply(readerEvent.views);
                    return;
                }
                case 5: {
                    // Store and Setting flip together; applyFullScreen then reads the new stored
                    // value for window flags and padding.
                    if (AdvertHelper.isStatusBarShown()) {
                        AdvertHelper.setStatusBarShown(false);
                        this.setting.setStateBar(false);
                    }
                    else {
                        AdvertHelper.setStatusBarShown(true);
                        this.setting.setStateBar(true);
                    }
                    this.applyFullScreen();
                    new ReaderEventActions.ThemeChangeCallback().apply(readerEvent.views);
                    return;
                }
                case 6: {
                    if (AdvertHelper.isBottomBarDiscuss()) {
                        this.setting.setShowBottomBarDiscuss(false);
                        AdvertHelper.setBottomBarDiscuss(false);
                    }
                    else {
                        this.setting.setShowBottomBarDiscuss(true);
                        AdvertHelper.setBottomBarDiscuss(true);
                    }
                    // Redraws the current page so the bottom-bar discussion appears or disappears
                    // at once.
                    this.activity.txtReaderView.updataCurrentPage();
                    new ReaderEventActions.FontChangeCallback().apply(readerEvent.views);
                    return;
                }
                case 7: {
                    if (!AdvertHelper.isSavedFlagFive()) {
                        enabled = true;
                    }
                    AdvertHelper.setSavedFlagFive(enabled);
                    new ReaderEventActions.ChapterChangeCallback().apply(readerEvent.views);
                    return;
                }
                case 8: {
                    new ReaderEventActions.PageChangeCallback().apply(readerEvent.views);
                    return;
                }
                case 9: {
                    final String key2 = readerEvent.views.key;
                    // The flipped flag is read back and logged as param1 "1" or "0"; when it ends
                    // up off, ChapterManager.refreshKeys runs before the views update.
                    if (!AdvertHelper.isBookFlagEnabled(key2)) {
                        enabled = true;
                    }
                    AdvertHelper.setBookFlagEnabled(key2, enabled);
                    final boolean bookFlagEnabled = AdvertHelper.isBookFlagEnabled(key2);
                    final HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("param1", bookFlagEnabled ? "1" : "0");
                    ZSReaderSDK.getInstance();
                    AccountUtils.logEvent("387", AccountUtils.getUserId(), null, hashMap);
                    if (!AdvertHelper.isBookFlagEnabled(key2)) {
                        ChapterManager.getInstance().refreshKeys();
                    }
                    new ReaderEventActions.ContentUpdateCallback().apply(readerEvent.views);
                    return;
                }
            }
        }
    }

    public static void toggleSavedFlag() {
        // Flips stored flag two; nothing here applies it to the Setting.
        AdvertHelper.setSavedFlagTwo(!AdvertHelper.isSavedFlagTwo());
    }

    public static boolean isNightMode() {
        return AdvertHelper.isNightMode();
    }

    public static boolean isTraditionalFont() {
        return AdvertHelper.isTraditional();
    }

    public static int getBackgroundIndex() {
        return AdvertHelper.getBackgroundIndex();
    }

    public static boolean isSavedFlagSet() {
        return AdvertHelper.isHardwareLayer();
    }

    public static int getFontSizeIndex() {
        return AdvertHelper.fontSizeLevel();
    }

    public static int getLineSpaceIndex() {
        return AdvertHelper.lineSpaceLevel();
    }

    public static boolean isMaxFontSize() {
        // Level 9 matches the last of the ten fontSizeLabels.
        return AdvertHelper.fontSizeLevel() >= 9;
    }

    public static boolean isMinFontSize() {
        return AdvertHelper.fontSizeLevel() <= 0;
    }

    public static String getFontName() {
        return AdvertHelper.fontName();
    }

    public static boolean isAutoBrightness() {
        return AdvertHelper.isAutoBrightness();
    }

    public static int getBrightnessValue() {
        return AdvertHelper.brightnessValue();
    }

    public static boolean isSavedFlagTwo() {
        return AdvertHelper.isSavedFlagTwo();
    }

    public static boolean isSavedFlagThree() {
        return AdvertHelper.isSavedFlagThree();
    }

    public static int getPageStyleIndex() {
        return AdvertHelper.getPageStyleIndex();
    }

    public static boolean isLandscape() {
        return AdvertHelper.isLandscape();
    }

    public static int getAutoOffIndex() {
        final int screenOffDuration = AdvertHelper.screenOffDuration();
        // Linear search for the stored duration, e.g. 600000 gives 2; a value not in the table
        // returns 0, the first entry.
        for (int i = 0; i < ReaderSettingController.screenOffDurations.length; ++i) {
            if (screenOffDuration == (int)ReaderSettingController.screenOffDurations[i]) {
                return i;
            }
        }
        return 0;
    }

    public static boolean isStatusBarShown() {
        return AdvertHelper.isStatusBarShown();
    }

    public static int getSpeedLevel() {
        return AdvertHelper.getSpeedLevel();
    }

    public static boolean isBottomBarDiscuss() {
        return AdvertHelper.isBottomBarDiscuss();
    }

    public static boolean isSavedFlagFour() {
        return AdvertHelper.isSavedFlagFour();
    }

    public static boolean isSavedFlagFive() {
        return AdvertHelper.isSavedFlagFive();
    }

    private void applySettingsToWindow() {
        // The stored index must be valid for both backgroundStyleIds and backgroundColors; a
        // non-color resource makes getColor throw, so the catch loads a drawable.
        final int backgroundIndex = AdvertHelper.getBackgroundIndex();
        try {
            this.setting.setBackgroundColor(ZSReaderSDK.getInstance().getResources().getColor(ReaderThemeResources.backgroundStyleIds[backgroundIndex]));
        }
        catch (Exception ex) {
            this.setting.setBackgroundDrawable(ZSReaderSDK.getInstance().getResources().getDrawable(ReaderThemeResources.backgroundStyleIds[backgroundIndex]));
        }
        this.setting.setTextColor(this.backgroundColors[backgroundIndex]);
        // Layer type 0 is View.LAYER_TYPE_NONE.
        if (AdvertHelper.isHardwareLayer()) {
            AdvertHelper.applyHardwareLayer(this.activity.txtReaderView);
        }
        else {
            this.activity.txtReaderView.setLayerType(0, null);
        }
        // Orientation 0 is landscape and 1 portrait; landscape adds the saved status-bar height to
        // the base margin of 20.
        if (AdvertHelper.isLandscape()) {
            this.setting.setSideMargin(20 + AdvertHelper.getSavedStatusBarHeight());
            this.activity.setRequestedOrientation(0);
        }
        else {
            this.setting.setSideMargin(20);
            this.activity.setRequestedOrientation(1);
        }
        // -1 leaves brightness to the system; otherwise the stored value over 255 sets it.
        if (AdvertHelper.isAutoBrightness()) {
            final WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
            attributes.screenBrightness = -1.0f;
            this.activity.getWindow().setAttributes(attributes);
        }
        else {
            final WindowManager.LayoutParams attributes2 = this.activity.getWindow().getAttributes();
            attributes2.screenBrightness = AdvertHelper.brightnessValue() / 255.0f;
            this.activity.getWindow().setAttributes(attributes2);
        }
    }

    public static boolean alwaysTrue() {
        return true;
    }

    public static boolean alwaysFalse() {
        return false;
    }

    public static void applyStatusBarPadding(final View view) {
        // Pads the view the opposite way from rootLayout: none while the status bar is shown, its
        // height on top while hidden.
        if (AdvertHelper.isStatusBarShown()) {
            view.setPadding(0, 0, 0, 0);
        }
        else {
            view.setPadding(0, AdvertHelper.getStatusBarHeight(ZSReaderSDK.getInstance()), 0, 0);
        }
    }

    // Without a saved height, the margin is derived from the activity's status bar height.
    private int computeTopTitleMarginTop() {
        if (AdvertHelper.getSavedStatusBarHeight() == 0) {
            return AdvertHelper.toTopMargin((float)AdvertHelper.getStatusBarHeight(this.activity));
        }
        // A saved height is used directly plus 5, e.g. 60 gives 65.
        return AdvertHelper.getSavedStatusBarHeight() + 5;
    }

    public final void placeholder() {
        final ReaderNewActivity activity = this.activity;
    }

    public final void refreshSettingsFromStore() {
        // Pushes the stored speed into the Setting and hands the activity to
        // AdvertHelper.saveActivity.
        this.setting.setSpeedLevel(AdvertHelper.getSpeedLevel());
        AdvertHelper.saveActivity(this.activity);
    }

    public static boolean isBookFlagSet(final String s) {
        return AdvertHelper.isBookFlagSet(s);
    }

    public static boolean isBookFlagEnabled(final String s) {
        return AdvertHelper.isBookFlagEnabled(s);
    }

    /** Flips the eye protection saved under protect_eye (as SettingWidget does) and posts it. */
    public final void toggleEyeProtection() {
        // protect_eye defaults to false, so the first call stores true; the new value is then
        // posted as a ToggleStateEvent.
        final boolean on = !isFontOptionOn();
        AdvertHelper.putBoolean(ZSReaderSDK.getInstance(), "protect_eye", on);
        EventBusHolder.getBus().post(new ToggleStateEvent(on));
    }

    /** Eye protection, the settings panel's first icon. */
    public static boolean isFontOptionOn() {
        return AdvertHelper.getBoolean(ZSReaderSDK.getInstance(), "protect_eye", false);
    }

    /** The option screen's seventh check is cleared whenever it is drawn. */
    public static void resetSeventhSetting() {
        // Writes false under the reader_flag_4 key.
        AdvertHelper.putBoolean(ZSReaderSDK.getInstance(), "reader_flag_4", false);
    }
}
