/*
 * Abstract base for list adapters that keeps rows in a List, answers count and item lookups from
 * it, and uses the position as the item ID; subclasses supply getView. setItems adopts the
 * caller's list itself, while setItemsArray clears whatever list is current and refills it from
 * the array, so after setItems it empties and rewrites the caller's list.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter
{
    private List<T> items;

    public BaseListAdapter()
    {
        this.items = new ArrayList<T>();
    }

    public void setItems(List<T> paramList)
    {
        // A null list is ignored: the old items stay and no change notification is sent.
        if (paramList == null)
            return;
        this.items = paramList;
        notifyDataSetChanged();
    }

    public void setItemsArray(T[] paramArrayOfT)
    {
        if (paramArrayOfT == null)
            return;
        this.items.clear();
        int i = paramArrayOfT.length;
        for (int j = 0; j < i; j++)
        {
            T localObject = paramArrayOfT[j];
            this.items.add(localObject);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public T getItem(int paramInt)
    {
        return this.items.get(paramInt);
    }

    public final List<T> getItems()
    {
        return this.items;
    }

    @Override
    public long getItemId(int paramInt)
    {
        return paramInt;
    }
}
