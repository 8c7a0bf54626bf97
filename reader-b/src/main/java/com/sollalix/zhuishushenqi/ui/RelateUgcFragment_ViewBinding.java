/*
 * Copies four views out of the fragment's inflated layout into RelateUgcFragment's fields when
 * constructed, and sets those fields back to null when unbind is called. Construction fills them
 * and unbind clears them, so the fields are only usable between the two calls.
 */
package com.sollalix.zhuishushenqi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;

public class RelateUgcFragment_ViewBinding implements Unbinder {
    private RelateUgcFragment target;

    @UiThread
    public RelateUgcFragment_ViewBinding(RelateUgcFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name only labels that error.
        target.mUgcContainer = Utils.findRequiredViewAsType(source, R.id.ugcs, "field 'mUgcContainer'", LinearLayout.class);
        target.mRelateUgcRoot = Utils.findRequiredViewAsType(source, R.id.relate_ugc_root, "field 'mRelateUgcRoot'", LinearLayout.class);
        target.more_book_list = Utils.findRequiredViewAsType(source, R.id.more_book_list, "field 'more_book_list'", TextView.class);
        target.empty_container = Utils.findRequiredViewAsType(source, R.id.book_list_top_empty, "field 'empty_container'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelateUgcFragment target = this.target;
        // Unbinding works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mUgcContainer = null;
        target.mRelateUgcRoot = null;
        target.more_book_list = null;
        target.empty_container = null;
    }
}
