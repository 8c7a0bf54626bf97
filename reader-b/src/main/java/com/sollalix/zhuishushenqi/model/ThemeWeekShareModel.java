/*
 * Reads the count of granted vouchers, as an int, from a share answer.
 */
package com.sollalix.zhuishushenqi.model;

/** Answer of a theme-week share: the vouchers granted. */
public class ThemeWeekShareModel extends Root {
    private int mounts;

    public int getMounts() {
        return mounts;
    }
}
