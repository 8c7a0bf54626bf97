/*
 * Fills the three view fields of BookListAddBookShelfActionView from a source view tree and clears
 * them again on unbind. Every lookup is required and type-checked, so a layout that lacks one of
 * these ids, or has it on a view of the wrong class, fails while the binding is being built, and
 * the error names the field.
 */
package com.android.zhuishushenqi.module.booklist.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;

public class BookListAddBookShelfActionView_ViewBinding implements Unbinder {
    private BookListAddBookShelfActionView target;

    @UiThread
    public BookListAddBookShelfActionView_ViewBinding(BookListAddBookShelfActionView target, View source) {
        this.target = target;

        target.iv_ab_back = Utils.findRequiredViewAsType(source, R.id.ab_back, "field 'iv_ab_back'", ImageView.class);
        target.searchInputView = Utils.findRequiredViewAsType(source, R.id.search_input_edit_layout, "field 'searchInputView'", RelativeLayout.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.search_cancel, "field 'searchText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookListAddBookShelfActionView target = this.target;
        // Unbinding works once only: the target reference is cleared before the fields are nulled,
        // so a second call throws instead of writing to a released view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_ab_back = null;
        target.searchInputView = null;
        target.searchText = null;
    }
}
