/*
 * Connects the @BindView fields of CategoryDetailActivity to views in a layout, and clears them
 * again. The constructor looks up each of the twelve ids under source and casts it to the field's
 * type; findRequiredViewAsType throws when a view is missing and names the field in its message.
 * unbind nulls the same fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;

public class CategoryDetailActivity_ViewBinding implements Unbinder {
    private CategoryDetailActivity target;

    /**
     * Runs on the UI thread with a source view that must contain every id below; binding stops
     * with an exception at the first id that is absent.
     */
    @UiThread
    public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target, View source) {
        this.target = target;

        target.mSortAndFilterRl = Utils.findRequiredViewAsType(source, R.id.rl_category_detail_sort_filter, "field 'mSortAndFilterRl'", RelativeLayout.class);
        target.mSortTitleRl = Utils.findRequiredViewAsType(source, R.id.rl_sort_title, "field 'mSortTitleRl'", RelativeLayout.class);
        target.mSortTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_sort_title, "field 'mSortTitleTv'", TextView.class);
        target.mSortTitleArrow = Utils.findRequiredViewAsType(source, R.id.iv_sort_title_arrow, "field 'mSortTitleArrow'", ImageView.class);
        target.mFilterTitleRl = Utils.findRequiredViewAsType(source, R.id.rl_filter_title, "field 'mFilterTitleRl'", RelativeLayout.class);
        target.mFilterTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_filter_title, "field 'mFilterTitleTv'", TextView.class);
        target.mFilterTitleArrow = Utils.findRequiredViewAsType(source, R.id.iv_filter_title_arrow, "field 'mFilterTitleArrow'", ImageView.class);
        target.mCategoryPullRv = Utils.findRequiredViewAsType(source, R.id.rl_category_detail, "field 'mCategoryPullRv'", PullLoadMoreRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_container, "field 'mEmptyView'", RelativeLayout.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.rl_error_container, "field 'mErrorView'", RelativeLayout.class);
        target.mErrorRefreshBtn = Utils.findRequiredViewAsType(source, R.id.btn_error_refresh, "field 'mErrorRefreshBtn'", Button.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mLoadingView'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CategoryDetailActivity target = this.target;
        // A null target means unbind already ran, and the exception stops a second clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is dropped before the fields are cleared, so any later unbind hits the check
        // above.
        this.target = null;

        // After this the activity's view fields are null; code that runs later must check for
        // that, as resetLoadMore does.
        target.mSortAndFilterRl = null;
        target.mSortTitleRl = null;
        target.mSortTitleTv = null;
        target.mSortTitleArrow = null;
        target.mFilterTitleRl = null;
        target.mFilterTitleTv = null;
        target.mFilterTitleArrow = null;
        target.mCategoryPullRv = null;
        target.mEmptyView = null;
        target.mErrorView = null;
        target.mErrorRefreshBtn = null;
        target.mLoadingView = null;
    }
}
