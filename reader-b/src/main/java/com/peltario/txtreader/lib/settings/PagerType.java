/*
 * Two pager kinds, each carrying a numeric type code.
 */
package com.peltario.txtreader.lib.settings;

public enum PagerType {
    PAGE_TEXT(1),
    PAGE_VIEW(2);

    public int type;

    PagerType(int type) {
        this.type = type;
    }
}
