/*
 * Wraps the result array, which is handed out as is and is null when absent.
 */
package com.sollalix.zhuishushenqi.model.mixtoc;

/** A table of contents from the "ld" source. */
public class LdTocRoot {
    private LdTocResult[] result;

    public LdTocResult[] getResult() {
        return result;
    }
}
