/*
 * Callback reporting which SelectedStatus action, copy or share, was chosen.
 */
package com.peltario.txtreader.lib.reader;

public interface LongClickItemClickListener {
    void onItemClickListener(SelectedStatus status);
}
