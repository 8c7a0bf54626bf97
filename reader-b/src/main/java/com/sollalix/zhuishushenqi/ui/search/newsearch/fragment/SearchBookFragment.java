/*
 * Shows one page of book search results inside a search screen. It has a sort bar and a filter bar
 * that open popups, a header row with up to three suggested keywords that jump to a category, tag
 * or author page, and a paged result list with a loading footer or an end footer. onCreate builds
 * the BookFilterPresenter and hands it this fragment as its BookFilterView. startSearch drives the
 * presenter, and the BookFilterView methods here redraw the list, header, state panels and filter
 * options. Each committed condition list has a parallel Copies list that the filter popup edits.
 * Each view cache pairs with its condition list by index. The fragment must pass through onCreate,
 * then onCreateView, before startSearch runs, because startSearch writes to views and lists
 * created in those two steps.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;
import com.sollalix.zhuishushenqi.ui.AuthorBooksActivity;
import com.sollalix.zhuishushenqi.ui.BookTagListActivity;
import com.sollalix.zhuishushenqi.ui.CustomSearchActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.NewSearchActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchFilterCondition;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchFilterCondition.State;
import com.sollalix.zhuishushenqi.ui.search.newsearch.presenter.BookFilterPresenter;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.BookFilterView;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.SearchCartoonAdapter;
import com.sollalix.zhuishushenqi.ui.search.newsearch.widget.BasePopupWindow;
import com.sollalix.zhuishushenqi.ui.search.newsearch.widget.SearchResultFlowLayout;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class SearchBookFragment extends Fragment implements View.OnClickListener, BookFilterView {

    /**
     * Callback stored by setListener. onCreateView posts a ListenerReadyRunnable for this fragment
     * 100 ms later, but only if a callback was already set by then, so setListener has to run
     * before the view is created.
     */
    public interface ApiCallback {
        void onReady();
    }

    ApiCallback listener;
    /**
     * Host captured in onCreate. The instanceof NewSearchActivity checks on this field guard the
     * host-specific calls, while resetLoadState and showBookResults cast getActivity() directly
     * and so need that host.
     */
    private Activity hostActivity;

    private LinearLayout sortFilterBar;
    RelativeLayout sortButton;
    RelativeLayout filterButton;
    TextView sortLabel;
    TextView filterLabel;
    ImageView sortDownIcon;
    ImageView sortUpIcon;
    ImageView filterDownIcon;
    ImageView filterUpIcon;
    /**
     * Both popups stay null until first opened. Every time one opens, a new instance with fresh
     * content views replaces the field.
     */
    BasePopupWindow filterPopup;
    PopupWindow sortPopup;
    /**
     * Committed filter states. The category and tag lists are refilled in place by
     * setCategoryConditions and setTagConditions. The state, vip, word-count and sort lists are
     * fixed in onCreate and reset by startSearch.
     */
    List<SearchFilterCondition> categoryConditions;
    List<SearchFilterCondition> tagConditions;
    List<SearchFilterCondition> stateConditions;
    /**
     * Copies that back the option views while the filter popup is open. Each must be at least as
     * long as its committed list, because showFilterPopup copies states across index by index.
     */
    List<SearchFilterCondition> categoryCopies;
    List<SearchFilterCondition> tagCopies;
    List<SearchFilterCondition> stateCopies;
    List<SearchFilterCondition> vipConditions;
    List<SearchFilterCondition> vipCopies;
    List<SearchFilterCondition> wordCountConditions;
    List<SearchFilterCondition> wordCountCopies;
    List<SearchFilterCondition> sortConditions;
    /**
     * View caches. Entry i is the view built for condition i of the list it was filled from, and
     * the restyling helpers rely on that pairing.
     */
    private List<TextView> categoryViews;
    private List<TextView> tagViews;
    private List<TextView> stateViews;
    private List<TextView> vipViews;
    private List<TextView> wordCountViews;
    private List<RelativeLayout> sortRows;
    BookFilterPresenter presenter;
    /**
     * Read from arguments, defaulting to 1. Keyword suggestions are loaded only in mode 1.
     */
    private int searchMode;
    boolean fromNormalPost;
    /**
     * Entry-point flags, public so the creator can set them after construction. The static helpers
     * at the end read them for tracking and intent extras.
     */
    public boolean hotWordSearch;
    public boolean h5JumpSearch;
    public boolean monthSearch;
    public boolean recommendSearch;
    boolean filterPending;
    boolean searchPending;
    private View loadingView;
    private View otherEmptyView;
    private View bookEmptyView;
    private PullToRefreshListView refreshList;
    ListView listView;
    ImageView footView;
    SearchCartoonAdapter resultAdapter;

    /**
     * Guards that stop showBookResults from adding the same footer twice. resetPaging clears both.
     */
    private boolean endFooterAdded;
    private boolean loadingFooterAdded;
    /**
     * True only when the last delivered page held at least 50 books.
     */
    boolean hasMore;
    /**
     * Page counters. resetPaging sets all three back to 0.
     */
    int pageIndex;
    int tagPageIndex;
    int authorPageIndex;
    private View headerView;
    private View loadingFooter;
    private LinearLayout tagLayout1;
    private LinearLayout tagLayout2;
    private LinearLayout tagLayout3;
    private TextView tagText1;
    private TextView tagText2;
    private TextView tagText3;
    private ImageView tagIcon1;
    private ImageView tagIcon2;
    private ImageView tagIcon3;
    private ImageView leftIcon1;
    private ImageView leftIcon2;
    private ImageView leftIcon3;
    private ImageView genderIcon1;
    private ImageView genderIcon2;
    private View divider1;
    private View divider2;
    private View divider3;
    /**
     * Suggested keywords replaced by showKeywords. Entries 0, 1 and 2 correspond to tag layouts 1,
     * 2 and 3.
     */
    private List<SuggestCompleteRoot.KeywordsBean> suggestKeywords = new ArrayList();
    /**
     * Starts as an empty string, so the replace call in onClick works before any search.
     * startSearch and startSearchWithFilters overwrite it.
     */
    String searchKeyword = "";

    /**
     * Packs the four options under fixed keys. onCreate reads them back with defaults false and
     * mode 1, so a fragment made without arguments behaves as a plain mode-1 search.
     */
    public static SearchBookFragment newInstance(int searchMode, boolean monthSearch, boolean h5JumpSearch, boolean fromNormalPost) {
        SearchBookFragment fragment = new SearchBookFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFromNormalPost", fromNormalPost);
        args.putBoolean("monthSearch", monthSearch);
        args.putBoolean("mH5JumpSearch", h5JumpSearch);
        args.putInt("search_mode", searchMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their Java defaults, so searchMode stays 0 rather than
        // 1 in that case.
        if (getArguments() != null) {
            this.fromNormalPost = getArguments().getBoolean("isFromNormalPost", false);
            this.monthSearch = getArguments().getBoolean("monthSearch", false);
            this.h5JumpSearch = getArguments().getBoolean("mH5JumpSearch", false);
            this.searchMode = getArguments().getInt("search_mode", 1);
        }
        // Set here, while the fragment is attached, so the later host checks do not depend on
        // getActivity() at callback time.
        hostActivity = getActivity();
        presenter = new BookFilterPresenter();
        presenter.setView(this);
        categoryConditions = new ArrayList<SearchFilterCondition>();
        categoryViews = new ArrayList<TextView>();
        categoryCopies = new ArrayList<SearchFilterCondition>();
        tagConditions = new ArrayList<SearchFilterCondition>();
        tagViews = new ArrayList<TextView>();
        tagCopies = new ArrayList<SearchFilterCondition>();
        stateConditions = new ArrayList<SearchFilterCondition>();
        stateViews = new ArrayList<TextView>();
        stateCopies = new ArrayList<SearchFilterCondition>();
        // State, vip and word-count options are built twice as separate objects, once committed
        // and once as copies. Both start as CANSELECTED, giving parallel lists of sizes 2, 2 and
        // 5.
        stateConditions.add(new SearchFilterCondition(State.CANSELECTED, "连载"));
        stateConditions.add(new SearchFilterCondition(State.CANSELECTED, "完结"));
        stateCopies.add(new SearchFilterCondition(State.CANSELECTED, "连载"));
        stateCopies.add(new SearchFilterCondition(State.CANSELECTED, "完结"));
        vipConditions = new ArrayList<SearchFilterCondition>();
        vipViews = new ArrayList<TextView>();
        vipCopies = new ArrayList<SearchFilterCondition>();
        vipConditions.add(new SearchFilterCondition(State.CANSELECTED, "VIP"));
        vipConditions.add(new SearchFilterCondition(State.CANSELECTED, "付费"));
        vipCopies.add(new SearchFilterCondition(State.CANSELECTED, "VIP"));
        vipCopies.add(new SearchFilterCondition(State.CANSELECTED, "付费"));
        wordCountConditions = new ArrayList<SearchFilterCondition>();
        wordCountViews = new ArrayList<TextView>();
        wordCountCopies = new ArrayList<SearchFilterCondition>();
        wordCountConditions.add(new SearchFilterCondition(State.CANSELECTED, "20万字内"));
        wordCountConditions.add(new SearchFilterCondition(State.CANSELECTED, "20万-50万字"));
        wordCountConditions.add(new SearchFilterCondition(State.CANSELECTED, "50万-100万字"));
        wordCountConditions.add(new SearchFilterCondition(State.CANSELECTED, "100-200万字"));
        wordCountConditions.add(new SearchFilterCondition(State.CANSELECTED, "200万字以上"));
        wordCountCopies.add(new SearchFilterCondition(State.CANSELECTED, "20万字内"));
        wordCountCopies.add(new SearchFilterCondition(State.CANSELECTED, "20万-50万字"));
        wordCountCopies.add(new SearchFilterCondition(State.CANSELECTED, "50万-100万字"));
        wordCountCopies.add(new SearchFilterCondition(State.CANSELECTED, "100-200万字"));
        wordCountCopies.add(new SearchFilterCondition(State.CANSELECTED, "200万字以上"));
        sortConditions = new ArrayList<SearchFilterCondition>();
        sortRows = new ArrayList<RelativeLayout>();
        // Five sort options with only the first selected. startSearch restores this same layout
        // for every new keyword.
        sortConditions.add(new SearchFilterCondition(State.SELECTED, "按综合"));
        sortConditions.add(new SearchFilterCondition(State.CANSELECTED, "按人气"));
        sortConditions.add(new SearchFilterCondition(State.CANSELECTED, "按留存"));
        sortConditions.add(new SearchFilterCondition(State.CANSELECTED, "按评分"));
        sortConditions.add(new SearchFilterCondition(State.CANSELECTED, "按字数"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_search_book, container, false);
        // The header is inflated without a parent and is not attached here. showKeywords adds it
        // to the list later.
        this.headerView = inflater.inflate(R.layout.search_result_head, null, false);
        this.tagLayout1 = ((LinearLayout) this.headerView.findViewById(R.id.ll_search_tag));
        this.tagLayout2 = ((LinearLayout) this.headerView.findViewById(R.id.ll_search_tag2));
        this.tagLayout3 = ((LinearLayout) this.headerView.findViewById(R.id.ll_search_tag3));
        this.headerView.findViewById(R.id.ll_search_tag4);
        this.tagText1 = ((TextView) this.headerView.findViewById(R.id.tv_search_key_tag));
        this.tagText2 = ((TextView) this.headerView.findViewById(R.id.tv_search_key_tag2));
        this.tagText3 = ((TextView) this.headerView.findViewById(R.id.tv_search_key_tag3));
        this.tagIcon1 = ((ImageView) this.headerView.findViewById(R.id.iv_search_tag1));
        this.tagIcon2 = ((ImageView) this.headerView.findViewById(R.id.iv_search_tag2));
        this.tagIcon3 = ((ImageView) this.headerView.findViewById(R.id.iv_search_tag3));
        this.genderIcon1 = ((ImageView) this.headerView.findViewById(R.id.iv_search_gender_tag));
        this.genderIcon2 = ((ImageView) this.headerView.findViewById(R.id.iv_search_gender_tag2));
        this.leftIcon1 = ((ImageView) this.headerView.findViewById(R.id.iv_search_left_tag));
        this.leftIcon2 = ((ImageView) this.headerView.findViewById(R.id.iv_search_left_tag2));
        this.leftIcon3 = ((ImageView) this.headerView.findViewById(R.id.iv_search_left_tag3));
        this.divider1 = this.headerView.findViewById(R.id.search_result_head_divide1);
        this.divider2 = this.headerView.findViewById(R.id.search_result_head_divide2);
        this.divider3 = this.headerView.findViewById(R.id.search_result_head_divide3);
        this.tagLayout1.setOnClickListener(this);
        this.tagLayout2.setOnClickListener(this);
        this.tagLayout3.setOnClickListener(this);
        // End-of-results footer: a centred image with 20 dp padding on every side. Its width is
        // MATCH_PARENT (-1) and its height WRAP_CONTENT (-2).
        this.footView = new ImageView(getActivity());
        this.footView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = AccountUtils.dpToPx(getActivity(), 20.0F);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, -2);
        this.footView.setImageResource(R.drawable.ic_search_result_footview);
        this.footView.setPadding(padding, padding, padding, padding);
        this.footView.setLayoutParams(params);
        // Footer shown while more pages may follow. showBookResults swaps it with footView, and
        // resetPaging removes both.
        this.loadingFooter = inflater.inflate(R.layout.loading_item, null);

        this.sortFilterBar = ((LinearLayout) view.findViewById(R.id.ll_sort_and_filter));
        this.sortButton = ((RelativeLayout) view.findViewById(R.id.rl_sort));
        this.sortLabel = ((TextView) view.findViewById(R.id.tv_sort));
        this.sortDownIcon = ((ImageView) view.findViewById(R.id.iv_sort_down));
        this.sortUpIcon = ((ImageView) view.findViewById(R.id.iv_sort_up));
        this.filterButton = ((RelativeLayout) view.findViewById(R.id.rl_filter));
        this.filterLabel = ((TextView) view.findViewById(R.id.tv_filter));
        this.filterDownIcon = ((ImageView) view.findViewById(R.id.iv_filter_down));
        this.filterUpIcon = ((ImageView) view.findViewById(R.id.iv_filter_up));
        this.filterButton.setOnClickListener(this);
        this.sortButton.setOnClickListener(this);

        this.loadingView = view.findViewById(R.id.pb_loading);
        view.findViewById(R.id.search_empty_add).setOnClickListener(this);
        this.bookEmptyView = view.findViewById(R.id.search_book_empty_layout);
        this.otherEmptyView = view.findViewById(R.id.search_other_empty_layout);
        this.refreshList = ((PullToRefreshListView) view.findViewById(R.id.ptr_list));
        // The refresh, item-click and scroll listeners each get this fragment and read its fields.
        // The adapter is created with false and set on the inner ListView returned by
        // getRefreshableView.
        this.refreshList.setOnRefreshListener(new RefreshListener(this));
        this.listView = this.refreshList.getRefreshableView();
        this.resultAdapter = new SearchCartoonAdapter(getActivity(), false);
        this.listView.setAdapter(this.resultAdapter);
        this.listView.setOnItemClickListener(new ItemClickListener(this));
        this.listView.setDivider(null);
        this.listView.setOnScrollListener(new ScrollListener(this));
        // The ready notice is delayed 100 ms rather than sent at once, and only a callback set
        // before this point triggers it.
        if (listener != null) {
            new Handler().postDelayed(new ListenerReadyRunnable(this), 100L);
        }
        return view;
    }

    /**
     * Dispatches by view id. The three header rows open keyword 0, 1 or 2. The empty-state button
     * starts a custom search. The filter and sort bars toggle their popups.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_search_tag) {
            openKeywordResult(0);
        } else if (id == R.id.ll_search_tag2) {
            openKeywordResult(1);
        } else if (id == R.id.ll_search_tag3) {
            openKeywordResult(2);
        } else if (id == R.id.search_empty_add) {
            EventTracker.trackEvent(getActivity(), "全网精确找书");
            Intent intent = new Intent(getActivity(), CustomSearchActivity.class);
            // Percent signs are stripped from the keyword before it is handed to the custom search
            // screen under AddBookKey.
            String searchWord = this.searchKeyword.replace("%", "");
            if (searchWord != null) {
                intent.putExtra("AddBookKey", searchWord);
            }
            startActivity(intent);
        } else if (id == R.id.rl_filter) {
            showFilterPopup();
        } else if (id == R.id.rl_sort) {
            // Acts as a toggle. If the popup is missing or hidden, a new one is built and shown.
            // If it is already showing, the tap only dismisses it.
            if ((this.sortPopup == null) || (!this.sortPopup.isShowing())) {
                this.sortPopup = new PopupWindow(getActivity());
                // Full width and wrap height, with a transparent background and outside touches
                // disabled, so the popup closes through the toggle or dismissPopups.
                this.sortPopup.setWidth(-1);
                this.sortPopup.setHeight(-2);
                this.sortPopup.setBackgroundDrawable(new ColorDrawable(0));
                this.sortPopup.setOutsideTouchable(false);
                LinearLayout layout = new LinearLayout(getActivity());
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                // This white ColorDrawable is replaced two lines later by the
                // bg_search_sort_content resource.
                layout.setBackground(new ColorDrawable(-1));
                this.sortPopup.setContentView(layout);
                layout.setBackgroundResource(R.drawable.bg_search_sort_content);
                // The bar switches to its selected look with the up arrow.
                // SearchBookDismissListener receives this fragment when the popup closes.
                this.sortButton.setBackgroundResource(R.drawable.bg_search_filter_title_selected);
                this.sortLabel.setTextColor(getResources().getColor(R.color.search_filter_sort_text_state_selected));
                this.sortDownIcon.setVisibility(View.GONE);
                this.sortUpIcon.setVisibility(View.VISIBLE);
                this.sortPopup.setOnDismissListener(new SearchBookDismissListener(this));
                // Adds one row per sort condition to the new layout and refills sortRows, so the
                // rows always belong to the popup currently showing.
                fillSortRows(sortConditions, sortRows, layout);
                // Anchored below the whole sort/filter bar, not below the sort button.
                this.sortPopup.showAsDropDown(this.sortFilterBar);
            } else {
                this.sortPopup.dismiss();
            }
        }
    }

    /**
     * Opens the page for suggested keyword index according to its tag. cat opens a web page for
     * the keyword URL, tag opens the tag book list, bookauthor opens the author's books. The last
     * two also pass the current search word and a fromSearch flag.
     */
    private void openKeywordResult(int index) {
        try {
            // An index beyond the current keyword list, or a keyword with a null tag, throws. The
            // catch below only prints it, so the tap does nothing.
            if (this.suggestKeywords.get(index).getTag().equals("cat")) {
                String title = this.suggestKeywords.get(index).getMajor();
                // Platform and version query parameters are appended with a leading ampersand, so
                // the stored URL has to carry its own query string already.
                String url = this.suggestKeywords.get(index).getUrl() + "&platform=android&version=1";
                Intent intent = H5BaseWebViewActivity.newIntent(getActivity(), title, url);
                startActivity(intent);
                EventTracker.trackEvent(getActivity(), "搜索结果分类点击量");
            } else if (this.suggestKeywords.get(index).getTag().equals("tag")) {
                Intent intent = BookTagListActivity.newIntent(getActivity(), this.suggestKeywords.get(index).getText());
                intent.putExtra("fromSearch", true);
                intent.putExtra("searchWord", this.searchKeyword);
                startActivity(intent);
                EventTracker.trackEvent(getActivity(), "搜索结果标签点击量");
            } else {
                // Any tag other than cat, tag or bookauthor returns without opening anything or
                // tracking.
                if (!this.suggestKeywords.get(index).getTag().equals("bookauthor")) {
                    return;
                }
                Intent intent = AuthorBooksActivity.newIntent(getActivity(), this.suggestKeywords.get(index).getText());
                intent.putExtra("fromSearch", true);
                intent.putExtra("searchWord", this.searchKeyword);
                startActivity(intent);
                EventTracker.trackEvent(getActivity(), "搜索结果作者点击量");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the left icon, tag icon and, for slots 0 and 1, the gender icon of one header slot from
     * that keyword's tag. Slots 0 and 1 tell apart cat, bookauthor and the rest. Slot 2 has no cat
     * case, so a category there gets the generic tag icons.
     */
    private void setKeywordIcons(List<SuggestCompleteRoot.KeywordsBean> keywords, int index) {
        try {
            if (index == 0) {
                if (keywords.get(index).getTag().equals("cat")) {
                    this.leftIcon1.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_result_cat));
                    this.tagIcon1.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_cat_tag));
                    // For categories, male shows the male icon, press hides the gender icon, and
                    // any other value shows the female icon. Every non-category keyword hides the
                    // gender icon.
                    if (keywords.get(index).getGender().equals("male")) {
                        this.genderIcon1.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_male_tag));
                    } else if (keywords.get(index).getGender().equals("press")) {
                        this.genderIcon1.setVisibility(View.GONE);
                    } else {
                        this.genderIcon1.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_female_tag));
                    }
                } else {
                    if (keywords.get(index).getTag().equals("bookauthor")) {
                        this.leftIcon1.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_result_aut));
                        this.tagIcon1.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_aut_tag));
                    } else {
                        this.leftIcon1.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_result_tag));
                        this.tagIcon1.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_biaoqian_tag));
                    }
                    this.genderIcon1.setVisibility(View.GONE);
                }
            }
            if (index == 1) {
                if (keywords.get(index).getTag().equals("cat")) {
                    this.leftIcon2.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_result_cat));
                    this.tagIcon2.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_cat_tag));
                    if (keywords.get(index).getGender().equals("male")) {
                        this.genderIcon2.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_male_tag));
                    } else if (keywords.get(index).getGender().equals("press")) {
                        this.genderIcon2.setVisibility(View.GONE);
                    } else {
                        this.genderIcon2.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_female_tag));
                    }
                } else {
                    if (keywords.get(index).getTag().equals("bookauthor")) {
                        this.leftIcon2.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_result_aut));
                        this.tagIcon2.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_aut_tag));
                    } else {
                        this.leftIcon2.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_result_tag));
                        this.tagIcon2.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_biaoqian_tag));
                    }
                    this.genderIcon2.setVisibility(View.GONE);
                }
            }
            // Slot 2 has no gender icon, so only author versus everything else is decided here.
            if (index == 2) {
                if (keywords.get(index).getTag().equals("bookauthor")) {
                    this.leftIcon3.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_result_aut));
                    this.tagIcon3.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_aut_tag));
                } else {
                    this.leftIcon3.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_result_tag));
                    this.tagIcon3.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_biaoqian_tag));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives one page of results. A refresh page is appended to the adapter's current list,
     * while a first page replaces it and reports the search count. The page size then decides
     * which footer shows. For example, a first page of 30 books sets hasMore false and adds the
     * end footer hidden. A page of 50 sets hasMore true and adds the loading footer.
     */
    @Override
    public final void showBookResults(List<BookSummary> books, boolean fromRefresh) {
        // The end footer is dropped first. It comes back below only while endFooterAdded is still
        // false since the last resetPaging.
        this.listView.removeFooterView(this.footView);
        // On a refresh page, the books are added only when the adapter already holds a list. If
        // getBooks returns null, the page is not shown.
        if (fromRefresh) {
            this.resultAdapter.setKeyword(this.searchKeyword);
            List<BookSummary> bookList = this.resultAdapter.getBooks();
            if (bookList != null) {
                bookList.addAll(books);
                this.resultAdapter.notifyDataSetChanged();
            }
        } else {
            // A fresh result set replaces the adapter's books outright, and the keyword is passed
            // along with them.
            this.resultAdapter.setBooks(books);
            this.resultAdapter.setKeyword(this.searchKeyword);
            this.resultAdapter.notifyDataSetChanged();
            // The host's loadState is handed over and then incremented. With loadState 0,
            // setSearchCount receives 0 and loadState becomes 1. This cast requires a
            // NewSearchActivity host.
            AccountUtils.setSearchCount(ZSReaderSDK.getInstance(), ((NewSearchActivity) getActivity()).loadState++);
        }
        // 50 is the page size. Any shorter page is treated as the last one.
        if (books.size() < 50) {
            this.hasMore = false;
            if (!this.endFooterAdded) {
                this.endFooterAdded = true;
                this.listView.removeFooterView(this.loadingFooter);
                this.listView.addFooterView(this.footView);
            }
            // On a first page that is already complete, the end footer is attached but kept
            // hidden, so only later pages show the end image.
            if (!fromRefresh) {
                this.footView.setVisibility(View.GONE);
            }
        } else {
            // The loading footer is added once per search. The flag keeps later full pages from
            // stacking extra footers.
            this.hasMore = true;
            if (!this.loadingFooterAdded) {
                this.listView.removeFooterView(this.footView);
                this.listView.addFooterView(this.loadingFooter);
                this.loadingFooter.setVisibility(View.VISIBLE);
                this.loadingFooterAdded = true;
            }
        }
    }

    /**
     * Chooses which of the four panels is visible. 0 shows loading, 1 shows the list, 2 hides
     * everything, 3 shows the generic empty view and 4 the book empty view. Any other value
     * changes nothing beyond ending the refresh.
     */
    @Override
    public final void setViewState(int searchResultType) {
        // The pull-to-refresh spinner is always stopped first, whatever state follows.
        this.refreshList.onRefreshComplete();
        switch (searchResultType) {
            case 0:
                this.loadingView.setVisibility(View.VISIBLE);
                this.bookEmptyView.setVisibility(View.GONE);
                this.otherEmptyView.setVisibility(View.GONE);
                this.listView.setVisibility(View.GONE);
                break;
            case 1:
                this.loadingView.setVisibility(View.GONE);
                this.bookEmptyView.setVisibility(View.GONE);
                this.otherEmptyView.setVisibility(View.GONE);
                this.listView.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.loadingView.setVisibility(View.GONE);
                this.bookEmptyView.setVisibility(View.GONE);
                this.otherEmptyView.setVisibility(View.GONE);
                this.listView.setVisibility(View.GONE);
                break;
            case 3:
                this.loadingView.setVisibility(View.GONE);
                this.bookEmptyView.setVisibility(View.GONE);
                this.otherEmptyView.setVisibility(View.VISIBLE);
                this.listView.setVisibility(View.GONE);
                break;
            case 4:
                this.loadingView.setVisibility(View.GONE);
                this.bookEmptyView.setVisibility(View.VISIBLE);
                this.otherEmptyView.setVisibility(View.GONE);
                this.listView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void showToast(int stringResId) {
        ActivityStackManager.showToast(getActivity(), stringResId);
    }

    /**
     * new Handler() binds to the calling thread's looper, so HeaderRunnable runs on that thread
     * after the current message finishes.
     */
    @Override
    public final void postHeaderRefresh() {
        new Handler().post(new HeaderRunnable(this));
    }

    /**
     * Rebuilds the keyword header. Four keywords are cut to three by dropping the second one.
     * Monthly search or an empty list hides all rows. Sizes 1 to 3 show that many rows, with
     * dividers 1 and 2 for two rows and all three dividers for three rows.
     */
    @Override
    public final void showKeywords(List<SuggestCompleteRoot.KeywordsBean> keywords) {
        try {
            // Removing before adding keeps the header from being attached twice when suggestions
            // arrive again.
            this.listView.removeHeaderView(this.headerView);
            this.listView.addHeaderView(this.headerView);
            // Only exactly four entries are trimmed. A list of five or more keeps every entry and
            // matches none of the size branches below, so the rows keep their earlier state.
            if (keywords.size() == 4) {
                keywords.remove(1);
            }
            this.suggestKeywords = keywords;
            try {
                // Monthly search hides the keyword rows even when suggestions exist, though the
                // keywords are still stored.
                if (this.monthSearch) {
                    this.tagLayout1.setVisibility(View.GONE);
                    this.tagLayout2.setVisibility(View.GONE);
                    this.tagLayout3.setVisibility(View.GONE);
                    this.divider1.setVisibility(View.GONE);
                    this.divider2.setVisibility(View.GONE);
                    this.divider3.setVisibility(View.GONE);
                } else if ((keywords != null) && (keywords.size() > 0)) {
                    // Icons are set before the text in each branch. Each setKeywordIcons call
                    // catches its own errors, so one bad keyword does not stop the rest.
                    if (keywords.size() == 1) {
                        this.tagLayout1.setVisibility(View.VISIBLE);
                        setKeywordIcons(keywords, 0);
                        this.tagLayout2.setVisibility(View.GONE);
                        this.tagLayout3.setVisibility(View.GONE);
                        this.divider1.setVisibility(View.GONE);
                        this.divider2.setVisibility(View.GONE);
                        this.divider3.setVisibility(View.GONE);
                        this.tagText1.setText(keywords.get(0).getText());
                    } else if (keywords.size() == 2) {
                        this.tagLayout1.setVisibility(View.VISIBLE);
                        this.tagLayout2.setVisibility(View.VISIBLE);
                        setKeywordIcons(keywords, 0);
                        setKeywordIcons(keywords, 1);
                        this.tagLayout3.setVisibility(View.GONE);
                        this.divider1.setVisibility(View.VISIBLE);
                        this.divider2.setVisibility(View.VISIBLE);
                        this.divider3.setVisibility(View.GONE);
                        this.tagText1.setText(keywords.get(0).getText());
                        this.tagText2.setText(keywords.get(1).getText());
                    } else if (keywords.size() == 3) {
                        this.tagLayout1.setVisibility(View.VISIBLE);
                        this.tagLayout2.setVisibility(View.VISIBLE);
                        this.tagLayout3.setVisibility(View.VISIBLE);
                        setKeywordIcons(keywords, 0);
                        setKeywordIcons(keywords, 1);
                        setKeywordIcons(keywords, 2);
                        this.divider1.setVisibility(View.VISIBLE);
                        this.divider2.setVisibility(View.VISIBLE);
                        this.divider3.setVisibility(View.VISIBLE);
                        this.tagText1.setText(keywords.get(0).getText());
                        this.tagText2.setText(keywords.get(1).getText());
                        this.tagText3.setText(keywords.get(2).getText());
                    }
                } else {
                    this.tagLayout1.setVisibility(View.GONE);
                    this.tagLayout2.setVisibility(View.GONE);
                    this.tagLayout3.setVisibility(View.GONE);
                    this.divider1.setVisibility(View.GONE);
                    this.divider2.setVisibility(View.GONE);
                    this.divider3.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the loading flag to the host's clear control when the host is NewSearchActivity.
     * Other hosts ignore it.
     */
    @Override
    public final void setSearchLoading(boolean isLoading) {
        if ((hostActivity instanceof NewSearchActivity)) {
            ((NewSearchActivity) hostActivity).setClearEnabled(isLoading);
        }
    }

    /**
     * Shows the host's select-word control whenever the host is NewSearchActivity, whatever the
     * value of hasResult.
     */
    @Override
    public final void onSearchFinished(boolean hasResult) {
        if ((hostActivity instanceof NewSearchActivity)) {
            ((NewSearchActivity) hostActivity).setSelectWordVisible(true);
        }
    }

    /**
     * Replaces the committed category conditions in place, keeping the same list object.
     * bindCategoryFilter copies them fresh the next time the filter popup opens.
     */
    @Override
    public final void setCategoryConditions(List<SearchFilterCondition> conditions) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < conditions.size(); i++) {
            sb.append(conditions.get(i).getKeyword() + ",");
        }
        this.categoryConditions.clear();
        this.categoryConditions.addAll(conditions);
    }

    /**
     * Same as setCategoryConditions, for tag conditions feeding bindTagFilter.
     */
    @Override
    public final void setTagConditions(List<SearchFilterCondition> conditions) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < conditions.size(); i++) {
            sb.append(conditions.get(i).getKeyword() + ",");
        }
        this.tagConditions.clear();
        this.tagConditions.addAll(conditions);
    }

    /**
     * clearView is the counterpart of the setView(this) call in onCreate. Any popup still showing
     * is dismissed so it does not stay on screen after the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.clearView();
        if ((this.filterPopup != null) && (this.filterPopup.isShowing())) {
            this.filterPopup.dismiss();
        }
        if ((this.sortPopup != null) && (this.sortPopup.isShowing())) {
            this.sortPopup.dismiss();
        }
    }

    /**
     * Starts a new keyword search with default filters. It requests suggestions, runs the base
     * book search, restores default states for vip, state, word count and sort, resets paging,
     * then asks for keyword and tag results. It needs the view to exist, because sortLabel is
     * written.
     */
    public final void startSearch(boolean isNewSearch, String keyword) {
        this.searchKeyword = keyword;
        // Suggestions are requested only for a non-null keyword in mode 1.
        if ((this.searchKeyword != null) && (this.searchMode == 1)) {
            this.presenter.loadSuggestions(this.searchKeyword);
        }
        // The host's onMenuAdsLoaded runs only for a new search hosted by NewSearchActivity.
        if ((isNewSearch) && ((hostActivity instanceof NewSearchActivity))) {
            ((NewSearchActivity) hostActivity).onMenuAdsLoaded();
        }
        // The base search sends literal defaults: category "0", null tag, state, vip, word count
        // and sort, start and limit "0", and the extra string "-1|-1|-1|-1|-1".
        this.presenter.searchBooks(this.searchMode, this.hotWordSearch, keyword, "0", (String) null, (String) null, (String) null, (String) null, (String) null, "0", "0", "-1|-1|-1|-1|-1");
        // Category and tag conditions are not reset here. They are replaced only through
        // setCategoryConditions and setTagConditions.
        resetConditions(this.stateConditions);
        resetConditions(this.vipConditions);
        resetConditions(this.wordCountConditions);
        // The first sort option becomes the only selected one, and its text goes back on the sort
        // bar label.
        if (this.sortConditions != null) {
            int size = this.sortConditions.size();
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    this.sortConditions.get(i).setState(State.SELECTED);
                    this.sortLabel.setText(this.sortConditions.get(i).getKeyword());
                } else {
                    this.sortConditions.get(i).setState(State.CANSELECTED);
                }
            }
        }
        if (this.resultAdapter != null) {
            this.resultAdapter.setType(0);
        }
        // Drops both footers and zeroes all page counters. The guard inside makes this a no-op
        // before the list view exists.
        resetPaging();
        this.presenter.searchByKeyword(keyword);
        this.presenter.searchByTag(keyword);
    }

    /**
     * Stores the keyword and passes every argument straight to searchBooks along with this
     * fragment's mode and hot-word flag.
     */
    @Override
    public final void startSearchWithFilters(boolean fromFilter, String keyword, String category, String tag, String state, String vip, String wordCount, String sort, String start, String limit, String extra) {
        this.searchKeyword = keyword;
        this.presenter.searchBooks(this.searchMode, this.hotWordSearch, keyword, category, tag, state, vip, wordCount, sort, start, limit, extra);
    }

    /**
     * Resets the host counter that showBookResults reports and increments. This requires a
     * NewSearchActivity host.
     */
    @Override
    public final void resetLoadState() {
        ((NewSearchActivity) getActivity()).loadState = 0;
    }

    /**
     * Swaps the loading footer for the end footer without consulting or updating the footer flags,
     * unlike showBookResults.
     */
    @Override
    public final void showEndFooter() {
        if (this.listView != null) {
            this.listView.removeFooterView(this.loadingFooter);
            this.listView.addFooterView(this.footView);
        }
    }

    public final void setListener(ApiCallback listener) {
        this.listener = listener;
    }

    /**
     * Closes at most one popup per call, the sort popup before the filter popup. It returns true
     * only when something was dismissed.
     */
    public final boolean dismissPopups() {
        int result = 0;
        if ((this.sortPopup != null) && (this.sortPopup.isShowing())) {
            this.sortPopup.dismiss();
            result = 1;
        } else if ((this.filterPopup != null) && (this.filterPopup.isShowing())) {
            this.filterPopup.dismiss();
            result = 1;
        }
        return result != 0;
    }

    /**
     * Toggles the filter popup. When opening, a new popup is inflated and the bar styled as
     * selected. The category and tag sections are rebuilt from fresh copies, and the state, price
     * and word-count copies are synced to the committed lists and drawn. A ConfirmClickListener
     * goes on the confirm button. When already showing, the tap dismisses it.
     */
    private void showFilterPopup() {
        if ((this.filterPopup == null) || (!this.filterPopup.isShowing())) {
            this.filterPopup = new BasePopupWindow(getActivity());
            this.filterPopup.setWidth(-1);
            this.filterPopup.setHeight(-2);
            // Transparent background and no outside touches, as for the sort popup.
            this.filterPopup.setBackgroundDrawable(new ColorDrawable(0));
            this.filterPopup.setOutsideTouchable(false);
            // A new content view is inflated on each open, so the flow layouts start empty and the
            // fill methods never pile up duplicate views.
            View container = LayoutInflater.from(getActivity()).inflate(R.layout.search_result_filter_popupwindow, null);
            this.filterPopup.setContentView(container);
            Button resetAndConfirm = (Button) container.findViewById(R.id.search_confim);
            LinearLayout categoryContainer = (LinearLayout) container.findViewById(R.id.ll_search_filter_category_container);
            ImageView categoryArrow = (ImageView) container.findViewById(R.id.iv_search_filter_category);
            SearchResultFlowLayout categoryFlow = (SearchResultFlowLayout) container.findViewById(R.id.flow_layout_search_filter_category);
            LinearLayout tagContainer = (LinearLayout) container.findViewById(R.id.ll_search_filter_tag_container);
            ImageView tagArrow = (ImageView) container.findViewById(R.id.iv_search_filter_tag);
            SearchResultFlowLayout tagFlow = (SearchResultFlowLayout) container.findViewById(R.id.flow_layout_search_filter_tag);
            SearchResultFlowLayout stateFlow = (SearchResultFlowLayout) container.findViewById(R.id.flow_layout_search_filter_state);
            SearchResultFlowLayout priceFlow = (SearchResultFlowLayout) container.findViewById(R.id.flow_layout_search_filter_price);
            SearchResultFlowLayout wordCountFlow = (SearchResultFlowLayout) container.findViewById(R.id.flow_layout_search_filter_wordcount);

            // FilterDismissListener receives this fragment when this popup closes.
            this.filterButton.setBackgroundResource(R.drawable.bg_search_filter_title_selected);
            this.filterLabel.setTextColor(getResources().getColor(R.color.search_filter_sort_text_state_selected));
            this.filterDownIcon.setVisibility(View.GONE);
            this.filterUpIcon.setVisibility(View.VISIBLE);
            this.filterPopup.setOnDismissListener(new FilterDismissListener(this));
            bindCategoryFilter(categoryContainer, categoryFlow, categoryArrow);
            bindTagFilter(tagContainer, tagFlow, tagArrow);
            // The same copy objects are reused. Their states are overwritten from the committed
            // lists by index, which discards any unconfirmed choices from the last time the popup
            // was open.
            for (int i = 0; i < this.stateConditions.size(); i++) {
                this.stateCopies.get(i).setState(this.stateConditions.get(i).getState());
            }
            fillOptionTexts(this.stateCopies, this.stateViews, stateFlow);
            for (int i = 0; i < this.vipConditions.size(); i++) {
                this.vipCopies.get(i).setState(this.vipConditions.get(i).getState());
            }
            fillOptionTexts(this.vipCopies, this.vipViews, priceFlow);
            for (int i = 0; i < this.wordCountConditions.size(); i++) {
                this.wordCountCopies.get(i).setState(this.wordCountConditions.get(i).getState());
            }
            // Word count is the only flow layout here set with setFirstLineVisiable(false). The
            // category and tag layouts get true in their bind methods.
            wordCountFlow.setFirstLineVisiable(false);
            fillWordCountTexts(this.wordCountCopies, this.wordCountViews, wordCountFlow);
            // The confirm button's listener receives this fragment and not the popup's views, so
            // it works from the fields shared above.
            resetAndConfirm.setOnClickListener(new ConfirmClickListener(this));
            this.filterPopup.showAsDropDown(this.sortFilterBar);
        } else {
            this.filterPopup.dismiss();
        }
    }

    /**
     * Shows the category section only when categories exist. The copies are rebuilt as new objects
     * carrying each committed state and keyword, so edits in the popup leave categoryConditions
     * unchanged. The arrow gets a CategoryExpandListener holding the flow layout and itself.
     */
    private void bindCategoryFilter(LinearLayout categoryContainer, SearchResultFlowLayout categoryFlow, ImageView categoryArrow) {
        if ((this.categoryConditions != null) && (this.categoryConditions.size() > 0)) {
            categoryContainer.setVisibility(View.VISIBLE);
            // Cleared and refilled instead of synced by index, because the category list can
            // change size between searches.
            this.categoryCopies.clear();
            for (int i = 0; i < this.categoryConditions.size(); i++) {
                SearchFilterCondition condition = new SearchFilterCondition(this.categoryConditions.get(i).getState(), this.categoryConditions.get(i).getKeyword());
                this.categoryCopies.add(condition);
            }
            // Filter type 1 marks the category section to SearchBookSelectClickListener.
            // bindTagFilter passes 2.
            fillFilterTexts(this.categoryCopies, this.categoryViews, categoryFlow, 1);
            categoryFlow.setFirstLineVisiable(true);
            categoryArrow.setOnClickListener(new CategoryExpandListener(this, categoryFlow, categoryArrow));

        } else {
            categoryContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Same as bindCategoryFilter for tags, using filter type 2 and a TagExpandListener.
     */
    private void bindTagFilter(LinearLayout tagContainer, SearchResultFlowLayout tagFlow, ImageView tagArrow) {
        if ((this.tagConditions != null) && (this.tagConditions.size() > 0)) {
            tagContainer.setVisibility(View.VISIBLE);
            this.tagCopies.clear();
            for (int i = 0; i < this.tagConditions.size(); i++) {
                SearchFilterCondition condition = new SearchFilterCondition(this.tagConditions.get(i).getState(), this.tagConditions.get(i).getKeyword());
                this.tagCopies.add(condition);
            }
            fillFilterTexts(this.tagCopies, this.tagViews, tagFlow, 2);
            tagFlow.setFirstLineVisiable(true);
            tagArrow.setOnClickListener(new TagExpandListener(this, tagFlow, tagArrow));
        } else {
            tagContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one styled TextView per condition to the flow layout and caches them in order, so views
     * index i matches conditions index i. Each view's listener gets the whole condition list, its
     * index, the filter type and the cache.
     */
    private void fillFilterTexts(List<SearchFilterCondition> conditions, List<TextView> viewsCache, SearchResultFlowLayout parent, int filterType) {
        if (viewsCache != null) {
            viewsCache.clear();
        }
        for (int i = 0; i < conditions.size(); i++) {
            TextView view = createConditionView(conditions.get(i));
            viewsCache.add(view);
            parent.addView(view);
            view.setOnClickListener(new SearchBookSelectClickListener(this, conditions, i, filterType, viewsCache));
        }
    }

    /**
     * Same fill pattern for the state and price sections, using SearchBookConditionClickListener
     * with no filter type.
     */
    private void fillOptionTexts(List<SearchFilterCondition> conditions, List<TextView> viewsCache, SearchResultFlowLayout parent) {
        if (viewsCache != null) {
            viewsCache.clear();
        }
        for (int i = 0; i < conditions.size(); i++) {
            TextView view = createConditionView(conditions.get(i));
            viewsCache.add(view);
            parent.addView(view);
            view.setOnClickListener(new SearchBookConditionClickListener(this, conditions, i, viewsCache));
        }
    }

    /**
     * Same fill pattern for the word-count section, using SearchBookItemClickListener.
     */
    private void fillWordCountTexts(List<SearchFilterCondition> conditions, List<TextView> viewsCache, SearchResultFlowLayout parent) {
        if (viewsCache != null) {
            viewsCache.clear();
        }
        for (int i = 0; i < conditions.size(); i++) {
            TextView view = createConditionView(conditions.get(i));
            viewsCache.add(view);
            parent.addView(view);
            view.setOnClickListener(new SearchBookItemClickListener(this, conditions, i, viewsCache));
        }
    }

    /**
     * Inflates one row per sort option into the popup layout and caches the rows in the same
     * order. Only the selected row gets the check image and selected color here. Other rows keep
     * the colors from their layout.
     */
    private void fillSortRows(List<SearchFilterCondition> conditions, List<RelativeLayout> rows, LinearLayout parent) {
        if (rows != null) {
            rows.clear();
        }
        for (int i = 0; i < conditions.size(); i++) {
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.search_result_filter_order_item, null);
            SearchFilterCondition condition = conditions.get(i);
            TextView sortTextView = (TextView) view.findViewById(R.id.tv_search_sort);
            ImageView sortImageView = (ImageView) view.findViewById(R.id.iv_search_sort_selected);
            sortTextView.setText(condition.getKeyword());
            if (condition.getState() == State.SELECTED) {
                sortImageView.setVisibility(View.VISIBLE);
                sortTextView.setTextColor(getResources().getColor(R.color.search_filter_sort_text_state_selected));
            }
            rows.add(view);
            parent.addView(view);
            // Each row's listener gets the full list, its index, its own condition and the row
            // cache, so it can restyle every row after a pick.
            view.setOnClickListener(new SearchBookConfirmClickListener(this, conditions, i, condition, rows));
        }
    }

    /** Restyles the option views after their conditions' states changed (paired by index). */
    final void notifyConditionChanged(List<SearchFilterCondition> conditions, List<TextView> views) {
        // Bounding by the shorter list means a cache that is shorter or longer than its conditions
        // restyles only the paired part, with no index error.
        for (int i = 0; i < Math.min(conditions.size(), views.size()); i++) {
            TextView view = views.get(i);
            State state = conditions.get(i).getState();
            if (state == State.SELECTED) {
                view.setTextColor(getResources().getColor(R.color.search_filter_text_state_selected));
                view.setBackgroundResource(R.drawable.bg_search_filter_text_selected);
            } else {
                // Any state other than SELECTED or CANSELECTED gets the cannot-select color. All
                // unselected views share the unselected background.
                view.setTextColor(getResources().getColor(state == State.CANSELECTED
                        ? R.color.search_filter_text_state_can_selected : R.color.search_filter_text_state_cannot_selected));
                view.setBackgroundResource(R.drawable.bg_search_filter_text_unselected);
            }
        }
    }

    /** Marks the selected sort row after a sort was picked (rows paired with conditions by index). */
    final void updateFilterResult(List<SearchFilterCondition> conditions, List<RelativeLayout> rows) {
        // Looks the check image and text up by id. Rows beyond either list's length are left as
        // they are.
        for (int i = 0; i < Math.min(conditions.size(), rows.size()); i++) {
            boolean selected = conditions.get(i).getState() == State.SELECTED;
            rows.get(i).findViewById(R.id.iv_search_sort_selected).setVisibility(selected ? View.VISIBLE : View.GONE);
            ((TextView) rows.get(i).findViewById(R.id.tv_search_sort)).setTextColor(getResources().getColor(selected
                    ? R.color.search_filter_sort_text_state_selected : R.color.search_filter_sort_text_state_can_selected));
        }
    }

    /**
     * Builds one option chip. Its margins are 5 dp on every side and its padding 10 dp left and
     * right, 5 dp top and bottom. Its layout size is WRAP_CONTENT in both directions (-2). Text
     * size 13 uses unit 2, which is scaled pixels. The first color and background are defaults,
     * and the state check below replaces them.
     */
    private TextView createConditionView(SearchFilterCondition condition) {
        TextView view = new TextView(getActivity());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-2, -2);
        // Dimensions are converted against the SDK instance's context, while the view itself uses
        // the hosting activity.
        int margin = AccountUtils.dpToPx(ZSReaderSDK.getInstance(), 5.0F);
        int padding = AccountUtils.dpToPx(ZSReaderSDK.getInstance(), 10.0F);
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.topMargin = margin;
        params.bottomMargin = margin;
        view.setPadding(padding, margin, padding, margin);
        view.setLayoutParams(params);
        view.setBackgroundResource(R.drawable.bg_search_filter_text_unselected);
        view.setTextSize(2, 13.0F);
        view.setTextColor(getResources().getColor(R.color.search_filter_text_state_can_selected));
        view.setText(condition.getKeyword());
        // The three-way styling here matches notifyConditionChanged and refreshConditionViews, so
        // a chip looks the same whether it was just built or restyled.
        if (condition.getState() == State.SELECTED) {
            view.setTextColor(getResources().getColor(R.color.search_filter_text_state_selected));
            view.setBackgroundResource(R.drawable.bg_search_filter_text_selected);
        } else if (condition.getState() == State.CANSELECTED) {
            view.setTextColor(getResources().getColor(R.color.search_filter_text_state_can_selected));
            view.setBackgroundResource(R.drawable.bg_search_filter_text_unselected);
        } else {
            view.setTextColor(getResources().getColor(R.color.search_filter_text_state_cannot_selected));
            view.setBackgroundResource(R.drawable.bg_search_filter_text_unselected);
        }
        return view;
    }

    /**
     * Sets every condition to CANSELECTED. A null list is skipped and an empty one does nothing.
     */
    private static void resetConditions(List<SearchFilterCondition> conditions) {
        if (conditions != null) {
            int size = conditions.size();
            for (int i = 0; i < size; i++) {
                conditions.get(i).setState(State.CANSELECTED);
            }
        }
    }

    /**
     * Returns paging to its state before the first page. Footers are detached, the add-once flags
     * cleared, hasMore is false and all three page indices are 0.
     */
    final void resetPaging() {
        // Before onCreateView, listView is null and nothing is reset, including the counters.
        if (this.listView != null) {
            this.listView.removeFooterView(this.footView);
            this.listView.removeFooterView(this.loadingFooter);
            this.loadingFooterAdded = false;
            this.endFooterAdded = false;
            this.hasMore = false;
            this.tagPageIndex = 0;
            this.pageIndex = 0;
            this.authorPageIndex = 0;
        }
    }

    // Reports which entry led to the result list
    static void trackResultListEvents(SearchBookFragment fragment) {
        // The recommendation, hot-word and monthly flags are tracked independently, so one visit
        // can log several events. A hot-word visit also sends a read event.
        if (fragment.recommendSearch) {
            EventTracker.trackEvent(fragment.getActivity(), "热门推荐列表页");
        }
        if (fragment.hotWordSearch) {
            EventTracker.trackReadEvent(fragment.getActivity(), "热词进入列表页点击后开始阅读量");
            EventTracker.trackEvent(fragment.getActivity(), "热词结果列表页");
        }
        if (fragment.monthSearch) {
            EventTracker.trackEvent(fragment.getActivity(), "搜索包月有结果列表页");
        }
        // Exactly one of these two events is always sent, chosen by h5JumpSearch.
        if (fragment.h5JumpSearch) {
            EventTracker.trackEvent(fragment.getActivity(), "包月专区搜索有结果列表页");
        } else {
            EventTracker.trackEvent(fragment.getActivity(), "搜索全部有结果列表页");
        }
    }

    // Marks the book intent with the search entry it came from
    static void addClickSourceExtras(SearchBookFragment fragment, Intent intent) {
        // Each flag adds its own extra key, so several can appear together. A monthly-search click
        // also logs a VIP book click event.
        if (fragment.recommendSearch) {
            intent.putExtra("whereClick", "recommend");
        }
        if (fragment.hotWordSearch) {
            intent.putExtra("whereClick1", "hotsearch");
        }
        if (fragment.monthSearch) {
            intent.putExtra("whereClick2", "monthlysearch");
            EventTracker.trackEvent(fragment.getActivity(), "搜索结果VIP书籍点击量");
        }
        if (fragment.fromNormalPost) {
            intent.putExtra("isFromNormalPost", true);
        }
        // Every intent gets exactly one of whereClick3 or whereClick4, and the same positionId
        // value.
        if (fragment.h5JumpSearch) {
            intent.putExtra("whereClick3", "h5search");
        } else {
            intent.putExtra("whereClick4", "allsearch");
        }
        intent.putExtra("positionId", "25");
    }

    /**
     * Static form of notifyConditionChanged taking raw lists. It loops over the condition count,
     * so the views list must be at least that long or get throws.
     */
    static void refreshConditionViews(SearchBookFragment fragment, List conditions, List views) {
        for (int i = 0; i < conditions.size(); i++) {
            SearchFilterCondition condition = (SearchFilterCondition) conditions.get(i);
            TextView view = (TextView) views.get(i);
            if (condition.getState() == State.SELECTED) {
                view.setTextColor(fragment.getResources().getColor(R.color.search_filter_text_state_selected));
                view.setBackgroundResource(R.drawable.bg_search_filter_text_selected);
            } else if (condition.getState() == State.CANSELECTED) {
                view.setTextColor(fragment.getResources().getColor(R.color.search_filter_text_state_can_selected));
                view.setBackgroundResource(R.drawable.bg_search_filter_text_unselected);
            } else {
                view.setTextColor(fragment.getResources().getColor(R.color.search_filter_text_state_cannot_selected));
                view.setBackgroundResource(R.drawable.bg_search_filter_text_unselected);
            }
        }
    }

    /**
     * Restyles sort rows by child position, not by id. Child 0 must be the TextView and child 1
     * the ImageView. SELECTED shows the check and the selected color, and CANSELECTED hides it.
     * Rows in any other state are left untouched. The rows list must be at least as long as the
     * conditions.
     */
    static void refreshSortRows(SearchBookFragment fragment, List conditions, List rows) {
        for (int i = 0; i < conditions.size(); i++) {
            SearchFilterCondition condition = (SearchFilterCondition) conditions.get(i);
            RelativeLayout row = (RelativeLayout) rows.get(i);
            TextView sortTextView = (TextView) row.getChildAt(0);
            ImageView sortImageView = (ImageView) row.getChildAt(1);
            if (condition.getState() == State.SELECTED) {
                sortTextView.setTextColor(fragment.getResources().getColor(R.color.search_filter_sort_text_state_selected));
                sortImageView.setVisibility(View.VISIBLE);
            } else if (condition.getState() == State.CANSELECTED) {
                sortTextView.setTextColor(fragment.getResources().getColor(R.color.search_filter_sort_text_state_can_selected));
                sortImageView.setVisibility(View.GONE);
            }
        }
    }
}
