/*
 * Mutable holder of a page's string entries, length, offset and loaded flag.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.model;

import java.util.List;

public final class PageData {
    public List<String> entries;
    public int length;
    public boolean loaded;
    public int offset;
}
