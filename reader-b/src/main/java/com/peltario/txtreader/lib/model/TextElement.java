/*
 * Layout record for one drawn text item: offset, bounds, underline and optional background.
 */
package com.peltario.txtreader.lib.model;

import android.graphics.Rect;

public class TextElement {
    public long offset;
    public Rect textRect;
    public boolean drawBackground = false;
    public boolean underline;
    public Rect backgroundRect;
}
