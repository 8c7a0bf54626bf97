/*
 * Binds three views of a RelateBooksFragment to its fields by id and type, then clears them again.
 * The constructor does the lookups, and unbind reverses them once, so the fragment keeps no
 * references to destroyed views.
 */
package com.sollalix.zhuishushenqi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.view.NoScrollGridView;

public class RelateBooksFragment_ViewBinding implements Unbinder {
    private RelateBooksFragment target;

    @UiThread
    public RelateBooksFragment_ViewBinding(RelateBooksFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType fails with the quoted field name if the id is
        // missing or the view has another type.
        target.mBookContainer = Utils.findRequiredViewAsType(source, R.id.books, "field 'mBookContainer'", NoScrollGridView.class);
        target.mRelateBookRoot = Utils.findRequiredViewAsType(source, R.id.relate_book_root, "field 'mRelateBookRoot'", LinearLayout.class);
        target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelateBooksFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBookContainer = null;
        target.mRelateBookRoot = null;
        target.mMore = null;
    }
}
