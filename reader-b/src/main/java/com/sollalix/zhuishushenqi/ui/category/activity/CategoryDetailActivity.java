/*
 * Lists the books of one category with a sort dropdown, a filter dropdown and a list that pages in
 * more results. parseIntent reads the category names, alias, title and gender from the Intent, and
 * gender "picture" changes the toolbar, the sort list and the word-count options. initView turns
 * string resources into FilterCondition lists, sets up the list and asks the presenter for the
 * first page. The presenter answers through showLoadState, showBooks and showTip. The same
 * FilterCondition lists are handed to the popups and to the presenter's filtered reload, so their
 * states are shared between them.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.base.ToolBarHelper;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.android.zhuishushenqi.widget.ZSToolBar;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;
import com.sollalix.zhuishushenqi.ui.category.FilterCondition;
import com.sollalix.zhuishushenqi.ui.category.adapter.CategoryDetailBooksAdapter;
import com.sollalix.zhuishushenqi.ui.category.params.QueryParams;
import com.sollalix.zhuishushenqi.ui.category.presenter.CategoryDetailPresenter;
import com.sollalix.zhuishushenqi.ui.category.view.CategoryDetailView;
import com.sollalix.zhuishushenqi.ui.category.widget.FilterPopupWindow;
import com.sollalix.zhuishushenqi.ui.category.widget.SortPopupWindow;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CategoryDetailActivity extends BaseActivity<CategoryDetailPresenter> implements View.OnClickListener, CategoryDetailView {

    @BindView(R.id.rl_category_detail_sort_filter)
    RelativeLayout mSortAndFilterRl;

    @BindView(R.id.rl_sort_title)
    RelativeLayout mSortTitleRl;
    @BindView(R.id.tv_sort_title)
    TextView mSortTitleTv;
    @BindView(R.id.iv_sort_title_arrow)
    ImageView mSortTitleArrow;

    @BindView(R.id.rl_filter_title)
    RelativeLayout mFilterTitleRl;
    @BindView(R.id.tv_filter_title)
    TextView mFilterTitleTv;
    @BindView(R.id.iv_filter_title_arrow)
    ImageView mFilterTitleArrow;

    @BindView(R.id.rl_category_detail)
    PullLoadMoreRecyclerView mCategoryPullRv;

    @BindView(R.id.rl_empty_container)
    RelativeLayout mEmptyView;
    @BindView(R.id.rl_error_container)
    RelativeLayout mErrorView;
    @BindView(R.id.btn_error_refresh)
    Button mErrorRefreshBtn;

    @BindView(R.id.pb_loading)
    ProgressBar mLoadingView;

    /**
     * Category names from the Intent; each becomes a selectable entry in categoryFilters, and this
     * stays null when the extra is missing.
     */
    private List<String> categories;
    String alias;
    String title;
    String gender;

    /**
     * Request flag, set back to true by showBooks, resetLoadMore and the static setter below.
     */
    boolean canRequest = true;

    /**
     * Only setupToolbar sets this, when gender is "picture"; initView reads it to choose the
     * word-count and sort options, so it only reflects the picture case if setupToolbar has
     * already run.
     */
    private boolean isPicture;

    SortPopupWindow sortPopup;
    FilterPopupWindow filterPopup;

    /**
     * Result of updateHasSelectedFilter: true when any option in the checked groups is SELECTED.
     */
    boolean hasSelectedFilter;

    List<FilterCondition> categoryFilters;
    List<FilterCondition> sortFilters;
    List<FilterCondition> wordCountFilters;
    List<FilterCondition> stateFilters;
    List<FilterCondition> updateTimeFilters;
    List<FilterCondition> priceFilters;

    /**
     * Group titles from R.array.category_filter_title; the filter popup uses indexes 0, 1, 3 and
     * 4, and updateHasSelectedFilter looks groups up by these titles in order.
     */
    String[] filterTitles;

    CategoryDetailBooksAdapter booksAdapter;


    @Override
    protected final void attachPresenter() {
        getActivityComponent().inject(this);
    }

    @Override
    protected final void setupToolbar(ToolBarHelper toolBarHelper) {
        ZSToolBar bar;
        // The constant comes first in the equals call, so a null gender, as when the Intent lacks
        // the extra, takes the normal branch instead of throwing.
        if (!"picture".equals(gender)) {
            bar = toolBarHelper.setTitleAndTag(title,"");
            bar.setLeftClickListener(new CategoryDetailFinishClickListener(this));
        } else {
            isPicture = true;
            bar = toolBarHelper.setTitle(title);
            bar.setLeftClickListener(new CategoryDetailCloseClickListener(this));
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_category_detail;
    }

    @Override
    protected final void parseIntent() {
        final Intent intent = getIntent();
        if (intent != null) {
            categories = intent.getStringArrayListExtra("extra_category_cat");
            alias = intent.getStringExtra("extra_alias");
            title = intent.getStringExtra("extra_detail_title");
            gender = intent.getStringExtra("extra_detail_gender");
            // Records the page source as the category, gender name and title joined by "$_$"; it
            // is only set when an Intent is present.
            AdvertHelper.pageSource = "分类$_$" + AdvertHelper.getGenderName(gender) + "$_$" + title;
        }
        super.parseIntent();
    }

    @Override
    protected final void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white));
        //初始化类型
        categoryFilters = new ArrayList<>();
        // A missing or empty category list leaves categoryFilters empty, so the category group is
        // handed an empty list.
        if (categories != null && categories.size() > 0) {
            for (int i = 0, length = categories.size(); i < length; ++i) {
                String text = categories.get(i);
                categoryFilters.add(new FilterCondition(FilterCondition.State.CANSELECTED, text));
            }
        }
        //初始化状态
        stateFilters = new ArrayList<>();
        addFilters(stateFilters, R.array.category_filter_state);
        //初始化价格
        priceFilters = new ArrayList<>();
        addFilters(priceFilters, R.array.category_filter_price);
        //初始化更新
        updateTimeFilters = new ArrayList<>();
        addFilters(updateTimeFilters, R.array.category_filter_update_time);
        //初始化字数
        if (!isPicture) {
            wordCountFilters = new ArrayList<>();
            addFilters(wordCountFilters, R.array.category_filter_word_count);
        } else {
            wordCountFilters = new ArrayList<>();
        }
        filterTitles = getResources().getStringArray(R.array.category_filter_title);
        //初始化排序
        List<FilterCondition> sorts = new ArrayList<>();
        this.sortFilters = sorts;
        // The sort starts on the first entry, which addSortFilters marks SELECTED; picture
        // categories use their own sort titles.
        if (!isPicture) {
            addSortFilters(sorts, R.array.category_sort_title);
        } else {
            addSortFilters(sorts, R.array.category_sort_title_picture);
        }
        //初始化列表
        booksAdapter = new CategoryDetailBooksAdapter(this, new LinkedList<CategoryDetailModel.BooksBean>());
        booksAdapter.setDisplayMode(1);
        mCategoryPullRv.setLinearLayout(this.booksAdapter);
        // Pull-to-refresh is off; only the load-more listener is attached to fetch further pages.
        mCategoryPullRv.setRefreshEnable(false);
        mCategoryPullRv.setPullLoadMoreListener(new CategoryDetailRefreshListener(this));
        //加载数据
        QueryParams params = new QueryParams.QueryParamsBuilder().setAlias(alias).setSortType("1").setOnlyFree("0").build();
        AdvertHelper.recordCategoryParams(params, gender, title);
        mPresenter.loadBooks(params, false);
        //设置监听
        mFilterTitleRl.setOnClickListener(this);
        mSortTitleRl.setOnClickListener(this);
        mErrorRefreshBtn.setOnClickListener(this);
    }

    @Override
    public final void showLoadState(int state) {
        // Makes exactly one area visible: 1 shows the list, 0 the empty view, 2 the error view and
        // 3 the progress bar; any other value leaves visibility unchanged.
        switch (state) {
            case 1: //正常
                mCategoryPullRv.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                break;
            case 0: //空
                mCategoryPullRv.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                break;
            case 2: //错误
                mCategoryPullRv.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                break;
            case 3: //加载中
                mCategoryPullRv.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final void showBooks(List<CategoryDetailModel.BooksBean> books, boolean isLoadMore) {
        // Any response allows requests again and ends the load-more spinner before the list is
        // updated.
        this.canRequest = true;
        this.mCategoryPullRv.setIsLoadMoreing(false);
        if (isLoadMore) {
            this.mCategoryPullRv.appendItems(books);
            // Pages are counted in 50 books. A page of 50 or more, or a null page, keeps load-more
            // on, while a shorter page, say 30, marks the end.
            if (books == null || books.size() >= 50) {
                return;
            }
            mCategoryPullRv.setHasMore(false);
            return;
        }
        // A fresh load replaces the list and jumps back to the top; here too, fewer than 50 books,
        // say 12, turns load-more off.
        booksAdapter.setData(books);
        mCategoryPullRv.recyclerView.scrollToPosition(0);
        if (books.size() < 50) {
            mCategoryPullRv.setHasMore(false);
            return;
        }
        booksAdapter.setData(books);
    }

    @Override
    public final void showTip(String message) {
        ActivityStackManager.showToast(this, message);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_sort_title:
                // A second tap on the sort title closes the open popup instead of opening another.
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                    return;
                }
                // Each open builds a new popup, highlights the title background and switches the
                // arrow to the up icon; the dismiss listener is set before the popup is shown.
                sortPopup = new SortPopupWindow(this);
                mSortTitleRl.setBackgroundResource(R.drawable.bg_search_filter_text_selected);
                mSortTitleArrow.setImageResource(R.drawable.ic_small_arrow_up_red);
                sortPopup.setOnDismissListener(new CategoryDetailSortDismissListener(this));
                sortPopup.initView(R.layout.search_result_filter_order_item);
                sortPopup.addSortItems(sortFilters);
                sortPopup.setItemClickListener(new CategoryDetailSortSelectedListener(this));
                sortPopup.showAsDropDown(mSortAndFilterRl);
                break;
            case R.id.rl_filter_title:
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                    return;
                }
                // Uses the same toggle as the sort popup, and the filter title text also turns
                // red.
                filterPopup = new FilterPopupWindow(this);
                mFilterTitleRl.setBackgroundResource(R.drawable.bg_search_filter_text_selected);
                mFilterTitleArrow.setImageResource(R.drawable.ic_small_arrow_up_red);
                mFilterTitleTv.setTextColor(this.getResources().getColor(R.color.text_red_EE));
                filterPopup.setOnDismissListener(new CategoryDetailFilterDismissListener(this));
                filterPopup.initView(R.layout.category_filter_item);
                // Titles at indexes 0, 1, 3 and 4 label the category, state, update-time and
                // word-count groups, so filterTitles needs at least five entries.
                filterPopup.addFilterGroup(categoryFilters, filterTitles[0], true, true, new CategoryDetailCategoryFilterListener(this));
                filterPopup.addFilterGroup(stateFilters, filterTitles[1], true, false, new CategoryDetailTypeFilterListener(this));
                filterPopup.addFilterGroup(updateTimeFilters, filterTitles[3], true, false, new CategoryDetailStatusFilterListener(this));
                filterPopup.addFilterGroup(wordCountFilters, filterTitles[4], false, false, new CategoryDetailWordCountFilterListener(this));
                filterPopup.setConfirmListener(new CategoryDetailConditionsChangedListener(this));
                filterPopup.showAsDropDown(mSortAndFilterRl);
                break;
            case R.id.btn_error_refresh:
                // Error retry: shows the progress bar, turns load-more back on, then reloads with
                // all current filter lists, passing "0" and false as the fixed arguments.
                showLoadState(3);
                resetLoadMore();
                mPresenter.loadFilteredBooks(
                        CategoryDetailActivity.this.alias,
                        CategoryDetailActivity.this.sortFilters,
                        CategoryDetailActivity.this.categoryFilters,
                        CategoryDetailActivity.this.stateFilters,
                        CategoryDetailActivity.this.priceFilters,
                        CategoryDetailActivity.this.updateTimeFilters,
                        CategoryDetailActivity.this.wordCountFilters,
                        "0", false,
                        CategoryDetailActivity.this.gender,
                        title);
                break;
            default:
                break;
        }
    }

    /**
     * Wraps every string of the array resource as a CANSELECTED option, appending to the given
     * list in resource order.
     */
    private void addFilters(List<FilterCondition> filters, int arrayId) {
        String[] array = getResources().getStringArray(arrayId);
        for (int i = 0, length = array.length; i < length; ++i) {
            filters.add(new FilterCondition(FilterCondition.State.CANSELECTED, array[i]));
        }
    }

    /**
     * Works like addFilters, but the first entry starts SELECTED, so a non-empty array begins with
     * its first sort chosen; an empty array adds nothing.
     */
    private void addSortFilters(List<FilterCondition> filters, int arrayId) {
        String[] array = getResources().getStringArray(arrayId);
        for (int i = 0, length = array.length; i < length; ++i) {
            if (i == 0) {
                filters.add(new FilterCondition(FilterCondition.State.SELECTED, array[i]));
            } else {
                filters.add(new FilterCondition(FilterCondition.State.CANSELECTED, array[i]));
            }
        }
    }

    final void resetLoadMore() {
        // Skips everything, canRequest included, when the list view is null, as it is after
        // unbind.
        if (mCategoryPullRv == null) {
            return;
        }
        // Turns load-more, the has-more flag and the footer back on and allows requests again,
        // undoing the end-of-list state that showBooks sets.
        mCategoryPullRv.setLoadMoreEnable(true);
        mCategoryPullRv.setHasMore(true);
        mCategoryPullRv.setHasFooter(true);
        this.canRequest = true;
    }

    //按筛选标题逐组检查，任一条件被选中即记为已筛选
    static void access$4000(CategoryDetailActivity activity, boolean canRequest) {
        // Static setter for canRequest on the given activity.
        activity.canRequest = canRequest;
    }

    final void updateHasSelectedFilter(Map<String, List<FilterCondition>> filters) {
        // Walks as many titles as the map has entries, in filterTitles order, and looks each group
        // up by its title; groups with no list are skipped. With two entries it checks only
        // filterTitles[0] and [1], and the first SELECTED option it finds sets the flag and
        // returns.
        for (int i = 0, size = filters.size(); i < size; ++i) {
            List<FilterCondition> list = filters.get(filterTitles[i]);
            if (list != null) {
                for (int j = 0, length = list.size(); j < length; ++j) {
                    if (list.get(j).getState() == FilterCondition.State.SELECTED) {
                        hasSelectedFilter = true;
                        return;
                    }
                }
            }
        }
        // Reached only when no checked option is SELECTED, so an earlier true is cleared.
        hasSelectedFilter = false;
    }
}
