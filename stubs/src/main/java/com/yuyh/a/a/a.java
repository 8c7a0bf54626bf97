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
    protected Context a_3;
    /** The items. */
    protected List<T> b_3;
    /** The row layouts; rows use the first. */
    protected int[] c_3;

    public a(Context context, List<T> list, int... layoutIds) {
        this.a_3 = context;
        this.b_3 = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        this.c_3 = layoutIds;
    }

    /** Fills the row of this position. */
    public abstract void a(b holder, int position, T item);

    @Override
    public int getCount() {
        return b_3 == null ? 0 : b_3.size();
    }

    @Override
    public T getItem(int position) {
        return b_3.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        b holder = b.a(a_3, convertView, parent, c_3[0], position);
        a(holder, position, getItem(position));
        return holder.a();
    }

    public void addItems(List<T> items) {
        b_3.addAll(items);
        notifyDataSetChanged();
    }

    public void setData(List<T> items) {
        b_3.clear();
        addData(items);
    }

    public void addData(List<T> items) {
        if (items != null) {
            b_3.addAll(items);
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
        b_3.clear();
        notifyDataSetChanged();
    }
}
