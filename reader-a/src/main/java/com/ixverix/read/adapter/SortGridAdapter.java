/*
 * Labels each grid button with the name StringCache.sortNames holds for its sort id, and binds a
 * debounced click that opens NovelCategoryDetailActivity with the row's SortModel under the "sort"
 * extra.
 */
package com.ixverix.read.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quavatra.base.common.DebouncedClickListener;
import com.ixverix.read.R;
import com.ixverix.read.activity.NovelCategoryDetailActivity;
import com.ixverix.read.model.SortModel;
import com.ixverix.read.session.StringCache;
import com.yuyh.a.a.a;
import com.yuyh.a.a.b;

import java.util.List;

/**
 * Grid of sort buttons using the same id clamp as CategoryAdapter.
 */
public class SortGridAdapter extends a<SortModel> {

    public SortGridAdapter(Context context, List<SortModel> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    public void fillRow(b viewHolder, int position, final SortModel sort) {
        // Non-numeric ids throw; ids above 16 share the "16" label.
        String sortId = sort.sortId;
        // For example, "7" keeps its own label while "20" is shown as "16".
        int index = Integer.parseInt(sortId);
        if (index > 16) {
            sortId = "16";
        }

        viewHolder.setText(R.id.btn_sort_item, StringCache.sortNames.get(sortId));

        // A fresh listener is set on every bind, so a recycled button opens the SortModel of the
        // row it now shows, which the final parameter captures.
        viewHolder.setOnClickListener(R.id.btn_sort_item, new DebouncedClickListener() {

            @Override
            public void onSafeClick(View v) {
                Intent intent = new Intent(context, NovelCategoryDetailActivity.class);
                // Passes the unclamped SortModel to the detail screen.
                intent.putExtra("sort", sort);
                context.startActivity(intent);
            }
        });
    }
}
