package com.ixverix.read.view.datepicker;

import android.view.View;

/**
 * The pickers' touch handling of their title buttons (a View.OnTouchListener).
 */
public interface OnTouchListener extends View.OnTouchListener {
}
