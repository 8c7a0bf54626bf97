/*
 * Wraps one page's rows array, which is returned as is and is null when absent.
 */
package com.sollalix.zhuishushenqi.model.mixtoc;

/** One page of a table of contents from the "ss" source. */
public class SsTocRoot {
    private SsTocRow[] rows;

    public SsTocRow[] getRows() {
        return rows;
    }
}
