/*
 * Connects a MyBookListFragment to its inflated layout with ButterKnife: the constructor looks up
 * the list, empty image and spinner by id and assigns them to the fragment's fields, and unbind
 * clears those fields again. Each binding object serves one fragment and can be unbound only once.
 */
package com.android.zhuishushenqi.module.booklist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;

public class MyBookListFragment_ViewBinding implements Unbinder {
    private MyBookListFragment target;

    @UiThread
    public MyBookListFragment_ViewBinding(MyBookListFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted field name appears in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_book_list, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.my_book_list_empty, "field 'mEmptyView'", ImageView.class);
        target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBookListFragment target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means any later unbind call fails the check above.
        this.target = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mPbLoading = null;
    }
}
