/*
 * Backs a list of text rows in which the row at selectedIndex is drawn white on blue and every
 * other row dark text on white. setSelectedIndex changes that index and refreshes the list.
 * getView reuses recycled rows through a holder kept in the view's tag.
 */
package com.ixverix.read.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixverix.read.R;

import java.util.List;

public class FilterAdapter extends BaseAdapter {

    private List<String> items;
    private Context context;
    /**
     * Starts at 0, so the first row shows as selected before any call to setSelectedIndex. An
     * index outside the list highlights no row.
     */
    private int selectedIndex = 0;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public FilterAdapter(Context context, List<String> chapterNames) {
        this.context = context;
        // The list is kept by reference, not copied, so later changes to it appear after
        // notifyDataSetChanged. getCount throws if it is null.
        items = chapterNames;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new FilterAdapter.ViewHolder();
            // Inflated without a parent, so layout parameters on the layout's root are not
            // applied. The holder is stored as the tag so recycled rows skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.text_view_item, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.txt_view_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FilterAdapter.ViewHolder) convertView.getTag();
        }

        // Both branches set the text, colour and background, because a recycled view may still
        // carry the other row's state.
        if (position == selectedIndex) {
            viewHolder.textView.setText(items.get(position));
            viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.white));

            viewHolder.textView.setBackgroundColor(ContextCompat.getColor(context, R.color.msblue));

        } else {
            viewHolder.textView.setText(items.get(position));

            viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.mstext_black));
            viewHolder.textView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        return convertView;
    }



        private class ViewHolder {
            TextView textView;
        }
    }
