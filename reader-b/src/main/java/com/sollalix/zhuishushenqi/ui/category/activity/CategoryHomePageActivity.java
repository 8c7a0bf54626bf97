/*
 * Shows the category home screen: a left list of section titles and a right two-column grid of
 * categories. initView wires both lists with their adapters, layout managers and listeners, then
 * asks the presenter for the home page and the category data. Results come back through
 * showTabTitles, showCategories, showSectionIndexes and showLoadState, and the error button
 * requests both again. getLeftItemHeight and scrollRightToPosition are package-level helpers that
 * measure and move the two lists.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.base.ToolBarHelper;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.category.CategoryHomePageModel;
import com.sollalix.zhuishushenqi.ui.category.adapter.CategoryLeftMainAdapter;
import com.sollalix.zhuishushenqi.ui.category.adapter.CategoryRightMajorAdapter;
import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryHomePresenter;
import com.sollalix.zhuishushenqi.ui.category.view.CategoryHomeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类主页面
 */
public class CategoryHomePageActivity extends BaseActivity<CategoryHomePresenter> implements View.OnClickListener, CategoryHomeView {

    @BindView(R.id.rl_left_main)
    RecyclerView mLeftMainRv;

    @BindView(R.id.rl_right_major)
    RecyclerView mRightMajorRv;

    @BindView(R.id.left_selected_line)
    View mLeftSelectedLine;

    @BindView(R.id.rl_empty_container)
    RelativeLayout mEmptyView;

    @BindView(R.id.rl_error_container)
    RelativeLayout mErrorView;

    @BindView(R.id.btn_error_refresh)
    Button mErrorRefreshBtn;

    @BindView(R.id.pb_loading)
    ProgressBar mLoadingView;

    @BindView(R.id.rl_main_content)
    LinearLayout mMainContent;

    /**
     * Section start indexes from showSectionIndexes; null until the presenter supplies them.
     */
    List<Integer> positions;

    /**
     * Set by scrollRightToPosition when the target was below the visible range and
     * scrollToPosition could only bring it into view.
     */
    boolean pendingScroll;
    /**
     * Cached height of one left item; it stays 0 until a child has been measured.
     */
    int leftItemHeight;

    CategoryLeftMainAdapter leftAdapter;
    CategoryRightMajorAdapter rightAdapter;
    GridLayoutManager rightLayoutManager;

    @Override
    protected final void attachPresenter() {
        getActivityComponent().inject(this);
    }

    @Override
    protected final void setupToolbar(ToolBarHelper toolBarHelper) {
        toolBarHelper.setTitle("分类").setLeftClickListener(new CategoryHomePageCloseClickListener(this));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_category_home_page;
    }

    @Override
    protected final void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white));
        leftAdapter = new CategoryLeftMainAdapter(this, new ArrayList<String>());
        mLeftMainRv.setLayoutManager(new LinearLayoutManager(this));
        mLeftMainRv.setAdapter(leftAdapter);
        leftAdapter.setListener(new CategoryHomePageTabSelectedListener(this));
        rightAdapter = new CategoryRightMajorAdapter(this, new ArrayList<CategoryHomePageModel.CategoryBean>());
        // Two columns; the span lookup decides how many columns each item takes.
        rightLayoutManager = new GridLayoutManager(this, 2);
        rightLayoutManager.setSpanSizeLookup(new CategoryHomePageSpanSizeLookup(this));
        mRightMajorRv.setLayoutManager(rightLayoutManager);
        mRightMajorRv.setAdapter(rightAdapter);
        rightAdapter.setListener(new CategoryHomePageItemClickListener(this));
        mRightMajorRv.addOnScrollListener(new CategoryHomePageScrollListener(this));
        mPresenter.loadHomePage();
        mPresenter.loadCats();
        mErrorRefreshBtn.setOnClickListener(this);
    }

    @Override
    public final void showTabTitles(List<String> titles) {
        // Swaps in the new data and redraws the whole list, without telling the adapter which rows
        // changed.
        leftAdapter.setCategories(titles);
        leftAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showCategories(List<CategoryHomePageModel.CategoryBean> results) {
        rightAdapter.setCategories(results);
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showSectionIndexes(List<Integer> sectionIndexes) {
        this.positions = sectionIndexes;
    }

    @Override
    public final void showLoadState(int state) {
        // Makes exactly one area visible: 1 shows the main content, 0 the empty view, 2 the error
        // view and 3 the progress bar; any other value changes nothing.
        switch (state) {
            case 1: //正常
                mMainContent.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                break;
            case 0: //空
                mMainContent.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                break;
            case 2: //错误
                mMainContent.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                break;
            case 3: //加载中
                mMainContent.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the error refresh button registers this listener, so any click is a retry: show the
        // progress bar, then request both loads again.
        showLoadState(3);
        mPresenter.loadHomePage();
        mPresenter.loadCats();
    }

    //左侧条目高度，首次取到后缓存
    final int getLeftItemHeight() {
        // Measures the first visible left child once. While no child exists or its height is 0, it
        // returns 0 and tries again on the next call.
        if (leftItemHeight == 0 && mLeftMainRv != null && mLeftMainRv.getChildAt(0) != null) {
            leftItemHeight = mLeftMainRv.getChildAt(0).getHeight();
        }
        return leftItemHeight;
    }

    //右侧列表滚动到指定位置，目标在可见范围之后时记下待对齐
    final void scrollRightToPosition(int position) {
        // Example with items 4 to 10 visible: target 2 jumps there directly; target 7 is child 3
        // and is scrolled by that child's top so it sits at the top edge; target 15 is brought
        // into view and pendingScroll is set.
        int firstVisible = rightLayoutManager.findFirstVisibleItemPosition();
        int lastVisible = rightLayoutManager.findLastVisibleItemPosition();
        if (position <= firstVisible) {
            mRightMajorRv.scrollToPosition(position);
            return;
        }
        if (position <= lastVisible) {
            // The offset from the first visible position picks the matching child, and scrolling
            // by its top moves that child to the list's top edge.
            int top = mRightMajorRv.getChildAt(position - firstVisible).getTop();
            mRightMajorRv.scrollBy(0, top);
            return;
        }
        // scrollToPosition stops as soon as the item is visible, normally at the bottom edge, so
        // the flag marks that the item has not yet been aligned to the top.
        mRightMajorRv.scrollToPosition(position);
        pendingScroll = true;
    }
}
