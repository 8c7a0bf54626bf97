/*
 * A typed front for the reader's preference keys. Every getter and setter goes through
 * PrefsManager.getInstance each time, so nothing is cached here. Changes show up on the next read,
 * and each getter supplies its own default when nothing is stored.
 */
package com.quavatra.base.manager;

/**
 * The reader's settings, kept in the app's preference store: theme, font size (px), brightness
 * (0-100), automatic brightness, page turn by the volume keys.
 */
public class ReadSettings {
    private static ReadSettings instance;

    /**
     * This is a synchronized lazy singleton. It holds no state, so every instance would read the
     * same keys.
     */
    public static synchronized ReadSettings getInstance() {
        if (instance == null) {
            instance = new ReadSettings();
        }
        return instance;
    }

    private PrefsManager prefs() {
        return PrefsManager.getInstance();
    }

    public int getTheme() {
        // The white theme (0) applies until the reader picks another.
        return prefs().getInt("read_theme", ThemeManager.WHITE);
    }

    public void setTheme(int theme) {
        prefs().putInt("read_theme", theme);
    }

    /** Font size in px; 0 until the reader first sets one. */
    public int getFontSize() {
        return prefs().getInt("read_font_size", 0);
    }

    public void setFontSize(int px) {
        prefs().putInt("read_font_size", px);
    }

    public int getBrightness() {
        // 40 applies until the reader sets a brightness.
        return prefs().getInt("read_brightness", 40);
    }

    public void setBrightness(int brightness) {
        prefs().putInt("read_brightness", brightness);
    }

    public boolean isAutoBrightness() {
        // Automatic brightness and volume-key turning are both on until switched off.
        return prefs().getBoolean("read_auto_brightness", true);
    }

    public void setAutoBrightness(boolean auto) {
        prefs().putBoolean("read_auto_brightness", auto);
    }

    public boolean isVolumeFlip() {
        return prefs().getBoolean("read_volume_flip", true);
    }

    public void setVolumeFlip(boolean flip) {
        prefs().putBoolean("read_volume_flip", flip);
    }
}
