/*
 * Callback interface through which a picker reports how it was closed.
 */
package com.ixverix.read.view.datepicker;

import android.view.View;

/**
 * Told when a picker is closed: position -1 for the cancel (left) button, otherwise the choice.
 */
public interface OnPickerSelectListener {
    void onPickerSelect(View view, int position);
}
