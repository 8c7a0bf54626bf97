/*
 * Computes each item from its index on demand rather than storing the numbers.
 */
package com.ixverix.read.view.datepicker;

/**
 * The numbers min..max, each written with a format (e.g. "%02d").
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int min;
    private final int max;
    private final String format;

    public NumericWheelAdapter(int min, int max) {
        this(min, max, null);
    }

    public NumericWheelAdapter(int min, int max, String format) {
        this.min = min;
        this.max = max;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // Both ends are included: 1..12 gives 12 items, and max equal to min - 1 gives none.
        return max - min + 1;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = min + index;
        // With min 1, index 8 and "%02d" the text is "09"; without a format it is "9".
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
