/*
 * Assigns the fragment's four view fields from its root view and clears them on unbind.
 * Required-view lookups throw when an id is missing or has the wrong type, so a layout that loses
 * one of these views fails at bind time rather than later with a null field.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;

public class NewBookInfoAuthorBooksFragment_ViewBinding
        implements Unbinder
{
    private NewBookInfoAuthorBooksFragment target;

    @UiThread
    public NewBookInfoAuthorBooksFragment_ViewBinding(NewBookInfoAuthorBooksFragment target, View source)
    {
        this.target = target;
        target.mBookContainer = Utils.findRequiredViewAsType(source, R.id.books, "field 'mBookContainer'", LinearLayout.class);
        target.mRelateBookRoot = Utils.findRequiredViewAsType(source, R.id.relate_book_root, "field 'mRelateBookRoot'", LinearLayout.class);
        target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", TextView.class);
        target.mLine = Utils.findRequiredView(source, R.id.more_line, "field 'mLine'");
    }

    @Override
    @CallSuper
    public void unbind()
    {
        NewBookInfoAuthorBooksFragment target = this.target;
        if (target == null)
        {
            // The target was already cleared by an earlier unbind, so a repeated call throws
            // instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBookContainer = null;
        target.mRelateBookRoot = null;
        target.mMore = null;
        target.mLine = null;
    }
}
