/*
 * Base adapter that keeps each row's child views in the row's tag. For a new row, initViews looks
 * the views up by id and stores the array; for a recycled row, restoreViews reads it back.
 * setTextAt, getViewAt and setViewGone then act on those views by index, so one of the first two
 * must run for a row before them.
 */
package com.sollalix.zhuishushenqi.util;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

public abstract class ViewHolderAdapter extends BaseAdapter {
    
    /**
     * One holder is shared by all rows and holds the views of whichever row was initialized or
     * restored last.
     */
    private ViewHolder viewHolder;
    
    public ViewHolderAdapter() {
        super();
        this.viewHolder = new ViewHolder();
    }
    
    protected final View initViews(View contentView, int[] ids) {
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // An id not found in the row leaves a null slot; setViewGone skips it, but setTextAt
            // would throw on it.
            views[i] = contentView.findViewById(ids[i]);
        }
        contentView.setTag(views);
        this.viewHolder.views = views;
        return contentView;
    }
    
    protected final void restoreViews(View contentView) {
        this.viewHolder.views = (View[]) contentView.getTag();
    }
    
    protected final TextView setTextAt(int index, CharSequence text) {
        TextView textView = (TextView) this.viewHolder.views[index];
        textView.setText(text);
        return textView;
    }

    protected final <T> T getViewAt(int index, Class<T> cls) {
        // The cast is unchecked and cls is not consulted, so a wrong type only fails where the
        // caller uses the result.
        return (T) this.viewHolder.views[index];
    }
    
    // true hides the view (GONE), false makes it visible
    protected final View setViewGone(int index, boolean gone) {
        View view = this.viewHolder.views[index];
        if (view != null) {
            if (gone) {
            	// Visibility is changed only when it differs from the requested state.
            	if(View.GONE != view.getVisibility())
                    view.setVisibility(View.GONE);
            } else {
            	if(view.getVisibility() != View.VISIBLE)
                    view.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }
    
}
