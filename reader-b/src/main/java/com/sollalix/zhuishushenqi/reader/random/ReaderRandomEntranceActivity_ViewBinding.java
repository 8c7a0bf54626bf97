/*
 * Butter Knife binding for ReaderRandomEntranceActivity: the constructor finds read_random_book in
 * the given view and assigns it to the activity's field as an SAutoBgButton, and unbind clears
 * both that field and the stored activity.
 */
package com.sollalix.zhuishushenqi.reader.random;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.widget.SAutoBgButton;

public class ReaderRandomEntranceActivity_ViewBinding implements Unbinder {
    private ReaderRandomEntranceActivity target;

    @UiThread
    public ReaderRandomEntranceActivity_ViewBinding(ReaderRandomEntranceActivity target, View source) {
        this.target = target;
        target.mReadRandomBook = Utils.findRequiredViewAsType(source, R.id.read_random_book, "field 'mReadRandomBook'", SAutoBgButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReaderRandomEntranceActivity target = this.target;
        // A second unbind finds the target already cleared and throws, so each binding can be
        // unbound only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mReadRandomBook = null;
    }
}
