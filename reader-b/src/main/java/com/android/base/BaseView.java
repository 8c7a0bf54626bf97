package com.android.base;

/**
 * Marker of every view a presenter reports to.
 */
public interface BaseView {
}
