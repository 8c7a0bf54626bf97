// Replacement for the obfuscated base adapter com.yuyh.a.a.a (yuyh's EasyAdapter EasyLVAdapter,
// renamed by the obfuscator): a ListView/GridView adapter over a list that inflates the first
// layout id for each row and lets the subclass fill it through a holder (com.yuyh.a.a.b).
package com.yuyh.a.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class a<T> extends BaseAdapter {
    /** The context. */
    protected Context context;
    /** The items. */
    protected List<T> list;
    /** The row layouts; rows use the first. */
    protected int[] layoutIds;

    public a(Context context, List<T> list, int... layoutIds) {
        this.context = context;
        // Copies the list, or starts empty on null; the library keeps the caller's list, so its
        // later changes show there.
        this.list = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        this.layoutIds = layoutIds;
    }

    /** Fills the row of this position. */
    public abstract void fillRow(b holder, int position, T item);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Always layoutIds[0]; the library picks a layout per item.
        b holder = b.get(context, convertView, parent, layoutIds[0], position);
        fillRow(holder, position, getItem(position));
        return holder.getConvertView();
    }

    public void addItems(List<T> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void setData(List<T> items) {
        list.clear();
        addData(items);
    }

    public void addData(List<T> items) {
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    public T getItemAt(int position) {
        return getItem(position);
    }

    public void clearData() {
        clearItems();
    }

    public void clear() {
        clearItems();
    }

    public void clearItems() {
        list.clear();
        notifyDataSetChanged();
    }
}
