/*
 * Fixed layout sizes for gaps, stroke, corner radius, padding, spacing, icons and lines, with no
 * unit conversion, so callers decide how they are applied. The values are static and have no
 * setters, so every instance returns the same numbers.
 */
package com.geetest.sdk;

public class GtDimens {
    private static int gapSmall = 6;
    private static int gapLarge = 15;
    private static int strokeWidth = 2;
    private static int radius = 12;
    private static int padding = 12;
    private static int spacing = 8;
    private static int iconSize = 12;
    private static int lineWidth = 4;

    public int getIconSize() {
        return iconSize;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public int getGapSmall() {
        return gapSmall;
    }

    public int getGapLarge() {
        return gapLarge;
    }

    public int getRadius() {
        return radius;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getPadding() {
        return padding;
    }

    public int getSpacing() {
        return spacing;
    }
}
