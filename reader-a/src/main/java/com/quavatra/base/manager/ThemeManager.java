/*
 * Maps a theme number to a page background colour by indexing COLORS. It paints a view with that
 * colour and lists one Theme per entry for the theme picker. Theme numbers are simply indexes into
 * COLORS, so adding a colour adds a theme.
 */
package com.quavatra.base.manager;

import android.view.View;

import com.quavatra.base.manager.support.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's page backgrounds: white, yellow, green, gray, pink, and last the night theme (5).
 */
public class ThemeManager {
    public static final int WHITE = 0;
    /**
     * The theme number is the index into this array, so its order must match the order of themes
     * in the class comment.
     */
    private static final int[] COLORS = {0xFFF7F7F7, 0xFFF5EBCD, 0xFFCCE8CF, 0xFFD9D9D9, 0xFFFBE4E8, 0xFF1E1E1E};

    /** The background colour of a theme; out-of-range indexes get the white theme. */
    public static int colorOf(int theme) {
        // Both colorOf(7) and colorOf(-1) return COLORS[0].
        return theme >= 0 && theme < COLORS.length ? COLORS[theme] : COLORS[WHITE];
    }

    /** Paints the reading area in the theme's background. */
    public static void applyTheme(int theme, View view) {
        if (view != null) {
            // A null view is skipped without error.
            view.setBackgroundColor(colorOf(theme));
        }
    }

    /** The sample swatch of a theme in the picker. */
    public static void setReaderTheme(int theme, View view) {
        applyTheme(theme, view);
    }

    /** Every theme, night last, for the picker (the current one is marked by the adapter). */
    public static List<Theme> getThemes(int current) {
        List<Theme> themes = new ArrayList<>();
        // This gives one Theme per colour, numbered 0 to 5 in array order.
        for (int i = 0; i < COLORS.length; i++) {
            themes.add(new Theme(i));
        }
        return themes;
    }
}
