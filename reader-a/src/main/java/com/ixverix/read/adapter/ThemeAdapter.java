/*
 * Shows reader themes in a list. Each row's ivThemeBg is painted with its theme, and the row at
 * selectedIndex is marked with ivSelected.
 */
package com.ixverix.read.adapter;

import android.content.Context;

import com.quavatra.base.manager.ThemeManager;
import com.quavatra.base.manager.support.Theme;
import com.ixverix.read.R;
import com.yuyh.a.a.a;
import com.yuyh.a.a.b;

import java.util.List;

public class ThemeAdapter extends a<Theme> {

    private int selectedIndex = 0;

    public ThemeAdapter(Context context, List<Theme> datas, int index) {
        super(context, datas, R.layout.item_read_theme);
        this.selectedIndex = index;
    }

    /**
     * Calls notifyDataSetChanged so every row is bound again and only the new index keeps its
     * mark.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public void fillRow(b viewHolder, int position, Theme item) {
        // A null theme leaves the row as it was inflated or recycled.
        if (item == null) return;
        ThemeManager.setReaderTheme(item.theme, viewHolder.getView(R.id.ivThemeBg));
        viewHolder.setVisible(R.id.ivSelected, selectedIndex == position);
    }
}
