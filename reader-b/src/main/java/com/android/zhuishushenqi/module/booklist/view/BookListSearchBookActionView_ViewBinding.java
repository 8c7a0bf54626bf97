/*
 * Fills the four view fields of BookListSearchBookActionView from a source view tree and nulls
 * them on unbind. Only inputEdit is cast and type-checked as SearchEditText. The other three are
 * looked up as plain Views, so any view class works for those ids. Each lookup is required, so a
 * missing id fails while the binding is being built.
 */
package com.android.zhuishushenqi.module.booklist.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.widget.SearchEditText;

public class BookListSearchBookActionView_ViewBinding implements Unbinder {
    private BookListSearchBookActionView target;

    @UiThread
    public BookListSearchBookActionView_ViewBinding(BookListSearchBookActionView target, View source) {
        this.target = target;

        target.inputEdit = Utils.findRequiredViewAsType(source, R.id.search_input_edit, "field 'inputEdit'", SearchEditText.class);
        target.searchText = Utils.findRequiredView(source, R.id.search, "field 'searchText'");
        target.cleanView = Utils.findRequiredView(source, R.id.search_input_clean, "field 'cleanView'");
        target.backView = Utils.findRequiredView(source, R.id.iv_search_back, "field 'backView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BookListSearchBookActionView target = this.target;
        // The target is cleared before the fields, so a second unbind throws rather than touching
        // the view again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputEdit = null;
        target.searchText = null;
        target.cleanView = null;
        target.backView = null;
    }
}
