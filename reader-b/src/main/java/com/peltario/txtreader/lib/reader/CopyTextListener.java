/*
 * Callback that receives the text the user selected, as one string.
 */
package com.peltario.txtreader.lib.reader;

public interface CopyTextListener {
    void copyText(String selectText);
}
