/*
 * Shows a two-pane category browser that keeps a left list of section titles in step with a
 * two-column grid of categories on the right. initView wires both RecyclerViews to their adapters
 * and to helper listeners, then asks the presenter to load. The presenter answers through
 * showTabTitles, showCategories, showSectionIndexes and showLoadState. The helper classes in this
 * package read and write the fragment's package-private fields directly, so those fields are
 * shared state between them.
 */
package com.sollalix.zhuishushenqi.ui.category.fragment;

import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.zhuishushenqi.base.BaseFragment;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.category.CategoryHomePageModel;
import com.sollalix.zhuishushenqi.ui.category.adapter.CategoryLeftMainAdapter;
import com.sollalix.zhuishushenqi.ui.category.adapter.CategoryRightMajorAdapter;
import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryHomePresenter;
import com.sollalix.zhuishushenqi.ui.category.view.CategoryHomeView;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryFragment
    extends BaseFragment<CategoryHomePresenter>
    implements View.OnClickListener, CategoryHomeView
{

    CategoryLeftMainAdapter leftMainAdapter;
    CategoryRightMajorAdapter rightMajorAdapter;
    @BindView(R.id.rv_left_main_category)
    RecyclerView mLeftMainRv;
    @BindView(R.id.rv_right_major_category)
    RecyclerView mRightMajorRv;
    @BindView(R.id.select_line)
    View mLeftSelectedLine;
    @BindView(R.id.bg_status_bar)
    View mStatusBarBg;
    /**
     * Height in pixels of one left tab, 0 until a listener measures the first attached row, then
     * reused so the selection line sits at height * tab position.
     */
    int leftItemHeight;
    /**
     * Indexed by left tab position and giving the grid position where that tab's section starts;
     * it stays null until showSectionIndexes runs, and until then tab taps and ordinary scrolls do
     * nothing.
     */
    List<Integer> majorPositions;
    /**
     * Set when a tapped section lies below the visible grid; the next onScrolled clears it and
     * aligns that section to the top instead of updating the left selection.
     */
    boolean scrollPending;
    GridLayoutManager gridLayoutManager;
    @BindView(R.id.content_main)
    LinearLayout mMainContent;
    @BindView(R.id.rl_empty_container)
    RelativeLayout mEmptyView;
    @BindView(R.id.rl_error_container)
    RelativeLayout mErrorView;
    @BindView(R.id.btn_error_refresh)
    Button mErrorRefreshBtn;
    @BindView(R.id.pb_loading)
    ProgressBar mLoadingView;


    public static HomeCategoryFragment newInstance(){
        return new HomeCategoryFragment();
    }

    @Override
    protected final void attachPresenter() {
        getComponent().inject(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_category_home_page;
    }

    @Override
    protected final void initView(View view) {
        // From API 23 (M) the status-bar spacer is sized to the status bar height; on older
        // versions it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mStatusBarBg.getLayoutParams();
            params.height = AccountUtils.getStatusBarHeight(ZSReaderSDK.getInstance());
            mStatusBarBg.setLayoutParams(params);
        }else{
            mStatusBarBg.setVisibility(View.GONE);
        }
        // Both adapters start with empty lists and are filled later by showTabTitles and
        // showCategories.
        leftMainAdapter = new CategoryLeftMainAdapter(getActivity(), new ArrayList<String>());
        mLeftMainRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLeftMainRv.setAdapter(leftMainAdapter);
        leftMainAdapter.setListener(new LeftCategoryClickListener(this));

        rightMajorAdapter =
            new CategoryRightMajorAdapter(getActivity(), new ArrayList<CategoryHomePageModel.CategoryBean>());
        // Two spans per row; RightSpanSizeLookup gives view type 1 one span and every other item
        // both.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new RightSpanSizeLookup(this));
        mRightMajorRv.setLayoutManager(gridLayoutManager);
        mRightMajorRv.setAdapter(rightMajorAdapter);
        rightMajorAdapter.setListener(new RightCategoryClickListener(this));
        mRightMajorRv.addOnScrollListener(new RightScrollListener(this));
        // The adapters above must exist before these loads start, because the show* callbacks
        // write straight into them.
        CategoryHomePresenter presenter = this.presenter;
        presenter.loadCats();
        presenter.loadHomePage();
        mErrorRefreshBtn.setOnClickListener(this);
    }

    @Override
    public final void showTabTitles(List<String> titles) {
        leftMainAdapter.setCategories(titles);
        leftMainAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showCategories(List<CategoryHomePageModel.CategoryBean> cats) {
        rightMajorAdapter.setCategories(cats);
        rightMajorAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showSectionIndexes(List<Integer> indexes) {
        // The list is stored by reference; the click and scroll listeners read it on every event.
        majorPositions = indexes;
    }

    // 0 = empty, 1 = content, 2 = error, 3 = loading
    @Override
    public final void showLoadState(int state) {
        // For states 0 to 3 exactly one of the four panes ends up visible; any other value leaves
        // visibility unchanged.
        switch (state) {
            case 1:
                mMainContent.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                break;
            case 0:
                mMainContent.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                break;
            case 2:
                mMainContent.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                break;
            case 3:
                mMainContent.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // In the shown code only the error view's refresh button registers this listener, so any
        // click means a retry: show the spinner and rerun both loads.
        showLoadState(3);
        presenter.loadCats();
        presenter.loadHomePage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter null check covers calls made before initView has run; a category is passed
        // to AdvertHelper only once one is selected.
        if (isVisibleToUser) {
            if (null != leftMainAdapter && null != leftMainAdapter.getSelectedCategory()) {
                AdvertHelper.showAdvert(leftMainAdapter.getSelectedCategory());
            }
        }
    }

}
