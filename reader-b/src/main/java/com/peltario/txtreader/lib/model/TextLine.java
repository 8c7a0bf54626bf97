/*
 * One laid-out line: offset, length, bounding rect and its elements.
 */
package com.peltario.txtreader.lib.model;

import android.graphics.Rect;

import java.util.List;

public class TextLine {
    public long length;
    public List<TextElement> textElements;
    public Rect lineRect;
    public long offset;
}
