/*
 * Backs a wheel with its own copy of a list of strings.
 */
package com.ixverix.read.view.datepicker;

import java.util.ArrayList;
import java.util.List;

/**
 * The texts of a list (provinces, cities).
 */
public class ListWheelAdapter implements WheelAdapter {
    private final List<String> items = new ArrayList<>();

    public void setItems(List<String> list) {
        // Clears first, so a null list leaves the wheel empty; later changes to the passed list do
        // not show here.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
