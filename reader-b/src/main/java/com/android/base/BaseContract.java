package com.android.base;

/**
 * Marker of the contracts a presenter fulfils for its view.
 */
public interface BaseContract {
}
