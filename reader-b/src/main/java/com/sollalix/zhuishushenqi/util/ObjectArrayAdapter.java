/*
 * Base list adapter that holds its items as an object array and builds every row from one layout.
 * getView inflates the layout only when no view is recycled, passes it to the base class with the
 * ids from createViewIds, and restores the row's views. It then calls bindView, which passes
 * through bindItem to bindData, so a subclass that overrides none of them throws
 * UnsupportedOperationException for every row.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class ObjectArrayAdapter<V> extends ViewHolderAdapter {
	private final LayoutInflater inflater;
	private final int layoutRes;
	private Object[] items;
	private final int[] viewIds;
	/**
	 * A shared empty array ensures that null or empty input never leaves items null, so getCount
	 * returns zero instead of failing.
	 */
	private static final Object[] EMPTY_ARRAY;

	public ObjectArrayAdapter(Activity activity, int layoutRes) {
		this(activity.getLayoutInflater(), layoutRes);
	}

	public ObjectArrayAdapter(Context context, int layoutRes) {
		this(LayoutInflater.from(context), layoutRes);
	}

	public ObjectArrayAdapter(LayoutInflater inflater, int layoutRes) {
		this.inflater = inflater;
		this.layoutRes = layoutRes;
		this.items = EMPTY_ARRAY;
		// This is called from the constructor, so a subclass implementation runs before that
		// subclass's own fields are set and can't rely on them.
		this.viewIds = createViewIds();
	}

	protected void bindView(int paramInt, V paramV) {
		bindItem(paramInt, paramV);
	}

	/** The other names the list adapters give bindView; one of the three is overridden. */
	protected void bindItem(int paramInt, V paramV) {
		bindData(paramInt, paramV);
	}

	protected void bindData(int paramInt, V paramV) {
		throw new UnsupportedOperationException(getClass().getName() + " binds no items");
	}

	protected abstract int[] createViewIds();

	public List<V> getItems() {
		// Returns a fixed-size list backed by the current array.
		return Arrays.asList((V[]) items);
	}

	public final void setItems(Collection<?> items) {
		Object[] objArr;
		if ((items == null) || (items.isEmpty())) {
			objArr = EMPTY_ARRAY;
		} else {
			objArr = items.toArray();
		}
		setItems(objArr);
	}

	public final void setItems(Object[] items) {
		if (items != null) {
			this.items = items;
		} else {
			this.items = EMPTY_ARRAY;
		}
		notifyDataSetChanged();
	}

	static {
		EMPTY_ARRAY = new Object[0];
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public V getItem(int position) {
		return (V) items[position];
	}

	@Override
	public long getItemId(int position) {
		// Equal items get equal ids, so ids are only as distinct as the items' hashCode values.
		return items[position].hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			View root = this.inflater.inflate(this.layoutRes, null);
			convertView = super.initViews(root, this.viewIds);
		}
		V localObject = getItem(position);
		super.restoreViews(convertView);
		bindView(position, localObject);
		return convertView;
	}
}
