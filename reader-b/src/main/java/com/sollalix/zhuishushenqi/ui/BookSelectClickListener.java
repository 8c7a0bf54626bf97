/*
 * Toggles one book in and out of the adapter's filtered selection when its flag view is clicked.
 * It keeps the view's selected state, filteredBooks and checkedStates in step, then reports the
 * whole filtered list to the adapter's listener.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;

final class BookSelectClickListener implements View.OnClickListener {
    private PreferenceBookAdapter adapter;
    private PreferenceBookAdapter.BookViewHolder holder;
    private int position;
    
    BookSelectClickListener(PreferenceBookAdapter adapter,
            PreferenceBookAdapter.BookViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        // The new state is the inverse of the flag view's current selection, so the view, not
        // checkedStates, decides the toggle; the shared checkable field is overwritten on every
        // click.
        this.adapter.checkable = !this.holder.selectFlag.isSelected();
        
        if (this.adapter.checkable) {
            this.holder.selectFlag.setSelected(true);
            this.adapter.filteredBooks.add(this.adapter.books.get(this.position));
        } else {
            this.holder.selectFlag.setSelected(false);
            // remove() drops the first element equal to this position's book; if it was never
            // added, the list is unchanged.
            this.adapter.filteredBooks.remove(this.adapter.books.get(this.position));
        }
        
        // The position is the one captured when this listener was built.
        adapter.checkedStates.put(this.position, this.adapter.checkable);
        
        if (this.adapter.listener != null) {
            this.adapter.listener.onBooksChanged(this.adapter.filteredBooks);
        }
    }
}
