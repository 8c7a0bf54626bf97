/*
 * Keeps the item list for a RecyclerView and reports each change to it, leaving view creation and
 * binding to subclasses through the item hooks. Appending pages calls notifyItemRangeInserted,
 * while replacing or clearing calls notifyDataSetChanged. The list is exposed as a live reference,
 * so edits made through it skip those notifications.
 */
package com.sollalix.zhuishushenqi.ui.refreshlist;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items that pages can be added to. Subclasses create and bind
 * the item holders; the list itself lives here.
 */
public abstract class BaseLoadMoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A non-null list from the caller is used as is and changed in place by the add, set and clear
     * methods.
     */
    private final List<T> data;

    public BaseLoadMoreRecyclerAdapter(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
    }

    /** The same as the one-argument form; the marker only tells the overloads apart. */
    public BaseLoadMoreRecyclerAdapter(List<T> data, byte marker) {
        this(data);
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types pass through unchanged; no extra footer or header rows are added here.
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count is exactly the list size, so positions map one-to-one onto items.
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Returns the same live list as getData.
     */
    public List<T> getDataList() {
        return data;
    }

    public void addData(List<? extends T> items) {
        // Null or empty pages change nothing and send no notification.
        if (items == null || items.isEmpty()) {
            return;
        }
        // The start index is taken before adding: with 20 items and a page of 10, rows 20 to 29
        // are reported as inserted.
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void setData(List<? extends T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * It empties the same list object, so any outside reference to it also sees it empty.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }
}
