/*
 * Wraps the chapter array. getItems returns the array itself, which is null when absent.
 */
package com.sollalix.zhuishushenqi.model.mixtoc;

/** A table of contents from the "es" source. */
public class EsTocRoot {
    private EsTocItem[] items;

    public EsTocItem[] getItems() {
        return items;
    }
}
