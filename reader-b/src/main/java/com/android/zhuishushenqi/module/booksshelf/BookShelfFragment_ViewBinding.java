/*
 * Binds the one list field of BookShelfFragment from a source view and nulls it on unbind. The
 * lookup is required and type-checked, so a layout that lacks book_shelf_content fails while the
 * binding is being built.
 */
package com.android.zhuishushenqi.module.booksshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;

public class BookShelfFragment_ViewBinding implements Unbinder {
    private BookShelfFragment target;

    @UiThread
    public BookShelfFragment_ViewBinding(BookShelfFragment target, View source) {
        this.target = target;

        target.mBookShelfContent = Utils.findRequiredViewAsType(source, R.id.book_shelf_content, "field 'mBookShelfContent'", PullLoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookShelfFragment target = this.target;
        // The target is cleared first, so calling unbind a second time throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBookShelfContent = null;
    }
}
