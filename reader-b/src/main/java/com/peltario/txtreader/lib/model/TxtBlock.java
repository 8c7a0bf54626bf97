/*
 * One slice of the book: offset, length and charset, its range in book-wide text offsets, and its
 * chapters.
 */
package com.peltario.txtreader.lib.model;

import java.util.ArrayList;
import java.util.List;

public class TxtBlock {
    public List<TxtChapter> chapters = new ArrayList<>();
    public int offset;
    public int length;
    public String charset;
    public long stringOffset;
    public long stringLength;
}
