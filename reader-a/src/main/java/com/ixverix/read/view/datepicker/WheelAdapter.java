/*
 * Interface each wheel's data source implements, read by index.
 */
package com.ixverix.read.view.datepicker;

/**
 * The items of a WheelView, as text.
 */
public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);
}
