/*
 * Assigns the related-books fragment's four view fields from its root view and nulls them on
 * unbind. Each lookup is required, so a missing id or wrong view type throws at bind time. unbind
 * may run only once, because it clears the target before nulling the fields.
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

public class NewBookInfoRelateBooksFragment_ViewBinding
        implements Unbinder
{
    private NewBookInfoRelateBooksFragment target;

    @UiThread
    public NewBookInfoRelateBooksFragment_ViewBinding(NewBookInfoRelateBooksFragment target, View source)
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
        NewBookInfoRelateBooksFragment target = this.target;
        if (target == null)
        {
            // Thrown on a second unbind, after the first has already cleared the target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBookContainer = null;
        target.mRelateBookRoot = null;
        target.mMore = null;
        target.mLine = null;
    }
}
