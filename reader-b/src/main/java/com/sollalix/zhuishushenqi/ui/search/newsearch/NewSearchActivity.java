/*
 * Search screen: it reads the launch intent, builds the history, hot-recommendation and suggestion
 * views, and wires small listener classes that call back into its package-private fields and
 * methods. The SearchHomePresenter loads history, hot words and suggestions and reports back
 * through the SearchUiCallback methods implemented here. Every search passes through doSearch,
 * which reads keyword from the edit box. The first search attaches the four-tab pager, and later
 * searches call loadSearchResult for the current pageIndex. Tab changes flow from the pager to the
 * radio group and back, and restoringTab stops a search from starting while code moves the pager
 * back to the first tab.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.ActivityIntentBuilder;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.CodeTestActivity;
import com.sollalix.zhuishushenqi.httputils.ExecutorPool;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.fragment.SearchBookFragment;
import com.sollalix.zhuishushenqi.ui.search.newsearch.fragment.SearchBookListFragment;
import com.sollalix.zhuishushenqi.ui.search.newsearch.fragment.SearchCartoonFragment;
import com.sollalix.zhuishushenqi.ui.search.newsearch.fragment.SearchCommunityFragment;
import com.sollalix.zhuishushenqi.ui.search.newsearch.presenter.SearchHomePresenter;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.SearchUiCallback;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.HotRecommendSearchAdapter;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.SearchHistoryAdapter;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.SearchPromptAdapter;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.SearchTabAdapter;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.ExposureTracker;
import com.sollalix.zhuishushenqi.widget.NewAutoFlowView;
import com.sollalix.zhuishushenqi.widget.SearchEditText;
import com.sollalix.zhuishushenqi.widget.SearchFixListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NewSearchActivity extends BaseActivity
    implements ViewPager.OnPageChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, SearchUiCallback
{
  private GridView hotGrid;
  /**
   * Set by doSearch once a keyword is submitted; from then on setClearEnabled no longer brings
   * back the keyword-selection layout when the box is cleared.
   */
  private boolean keywordSubmitted;
  private RadioGroup tabGroup;
  private View clearHistoryButton;
  private SearchTabAdapter tabAdapter;
  /**
   * False until the first doSearch. That first call attaches the pager adapter and its listeners,
   * and every later call loads the current tab directly.
   */
  private boolean searched;
  /**
   * Read from the intent with a default of 1. Any mode other than 1 has "%" stripped from the
   * intent keyword before the first search.
   */
  private int searchMode;
  /**
   * The keyword last searched, with "%" removed. It is saved across recreation and passed to each
   * tab's search.
   */
  private String keyword;
  /**
   * Holds the box text from the last onMenuAdsLoaded call. SearchTextWatcher nulls it on every
   * change, and isNewQuery treats a query equal to it as not new.
   */
  String lastQuery;
  SearchFixListView promptList;
  SearchBookFragment bookFragment;
  private RelativeLayout hotKeywordContainer;
  private InputMethodManager inputMethodManager;
  private boolean fromH5;
  public int loadState;
  /**
   * Makes loadSearchResult start the book search only once per reset; resetState clears it.
   */
  private boolean searchLoaded;
  boolean monthSearch;
  private boolean fromNormalPost;
  private RelativeLayout historyContainer;
  ViewPager viewPager;
  private String searchHint;
  private ListView historyList;
  private TextView changeButton;
  List<HotRecommendSearchAdapter.SortWords> hotWords;
  /**
   * Index of the tab the pager last selected, where 0 is books. loadSearchResult and
   * SearchResultCallback use it, and SearchTextWatcher fetches suggestions only while it is 0.
   */
  int pageIndex;
  private boolean hasResult;
  private boolean isSearching;
  private boolean isSuggesting;
  /**
   * Raised while code moves the pager back to tab 0, so onPageSelected skips loadSearchResult for
   * that move.
   */
  boolean restoringTab;
  private FragmentManager fragmentManager;
  private RelativeLayout newHotContainer;
  private NewAutoFlowView hotFlowView;
  boolean monthMode;
  /**
   * Set by BookListSearchListener on user input and cleared by SearchTextWatcher after every
   * change; suggestions are requested only while it is set.
   */
  boolean pendingTextSearch;
  private String[] tabTitles;
  private SearchHistoryAdapter historyAdapter;
  HotRecommendSearchAdapter hotAdapter;
  SearchHomePresenter searchManager;
  SearchEditText searchEdit;
  private View focusView;
  private List<Fragment> fragments;
  private View resultLayout;
  View selectWordLayout;
  private ImageView backButton;
  SearchPromptAdapter promptAdapter;
  private View searchButton;
  private View cleanButton;

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    if (this.keyword != null)
    {
      // Only "%" is stripped before saving. onCreate reads the value back into keyword and the
      // box, and then searches it again.
      String tmpKeyword = this.keyword.replace("%", "");
      if (tmpKeyword != null)
        outState.putString("saved_keyword", tmpKeyword);
    }
  }

  @Override
  public boolean onSearchRequested()
  {
    return super.onSearchRequested();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_search);
    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF));
    EventTracker.onEvent(this, "搜索界面访问量");
    // When currentActivity equals one of these two class names, an extra tracking event is logged
    // for that origin.
    if ("com.sollalix.zhuishushenqi.ui.post.ReviewActivity".equals(this.currentActivity))
      EventTracker.onReviewEvent(getApplicationContext(), "书评区点击进入书籍详情页次数");
    if ("com.sollalix.zhuishushenqi.newbookhelp.NewBookHelpAnswerDetailActivity".equals(this.currentActivity))
      EventTracker.onBookHelpEvent(getApplicationContext(), "书荒区点击进入书籍详情页次数");
    Intent intent = null;
    this.searchManager = new SearchHomePresenter();
    // Registers this activity as the presenter's view; onDestroy detaches it after
    // super.onDestroy.
    this.searchManager.attachView(this);
    intent = getIntent();
    if (null != intent)
    {
      // Defaults to mode 1. In mode 2 the keyword, when present, has "%" removed below.
      this.searchMode = intent.getIntExtra("search_mode", 1);
      this.monthSearch = intent.getBooleanExtra("monthSearch", false);
      if (this.monthSearch)
        this.monthMode = true;
      String sourcePage = intent.getStringExtra("search_from_where");
      // Maps the source page to param1: shelf 1, book city 2, find 3, book help 4, and anything
      // else, including a missing extra, 5. The map is sent with event "25".
      HashMap<String, String> map = new HashMap<>();
      if ("searchFromShelf".equals(sourcePage))
        map.put("param1", "1");
      else if ("searchFromBookCity".equals(sourcePage))
        map.put("param1", "2");
      else if ("searchFromFind".equals(sourcePage))
        map.put("param1", "3");
      else if ("searchFromBookHelp".equals(sourcePage))
        map.put("param1", "4");
      else
        map.put("param1", "5");
      AccountUtils.reportEvent("25", AccountUtils.getUserId(), null, map);
      if ("h5jump".equals(intent.getStringExtra("searchparam")))
        this.fromH5 = true;
      this.keyword = intent.getStringExtra("keyword");
      this.fromNormalPost = intent.getBooleanExtra("isFromNormalPost", false);
      if ((2 == this.searchMode) && (this.keyword != null))
        this.keyword = this.keyword.replace("%", "");
      this.searchHint = "搜索书籍名称、作者名";
    }
    View customView = LayoutInflater.from(this).inflate(R.layout.search_action_bar, null, false);
    setCustomActionBar(customView);
    this.promptAdapter = new SearchPromptAdapter(this, this.monthMode);
    this.promptList = ((SearchFixListView)findViewById(R.id.search_prompt_list));
    this.promptList.setAdapter(this.promptAdapter);
    this.searchEdit = ((SearchEditText)customView.findViewById(R.id.search_input_edit));
    this.searchEdit.setHint(this.searchHint);
    this.searchButton = customView.findViewById(R.id.search);
    this.cleanButton = customView.findViewById(R.id.search_input_clean);
    this.backButton = ((ImageView)customView.findViewById(R.id.iv_search_back));
    this.backButton.setVisibility(0);
    this.focusView = findViewById(R.id.focusable);
    // A saved keyword replaces the intent keyword, so after recreation the non-empty branch at the
    // end of onCreate searches it again.
    if (savedInstanceState != null)
    {
      this.keyword = savedInstanceState.getString("saved_keyword");
      if (this.keyword != null)
        this.searchEdit.setTextByCode(this.keyword);
    }
    this.selectWordLayout = findViewById(R.id.select_word_layout);
    this.historyContainer = ((RelativeLayout)findViewById(R.id.rl_search_history_container));
    this.clearHistoryButton = findViewById(R.id.clear_history);
    this.historyList = ((ListView)findViewById(R.id.search_history_list));
    this.searchManager.loadHistory();
    this.historyAdapter = new SearchHistoryAdapter(this, this.searchManager.getHistory());
    // The history section is shown only when the presenter's history list is non-null and
    // non-empty; refreshHistory applies the same rule later.
    if ((this.searchManager.getHistory() != null) && (!this.searchManager.getHistory().isEmpty()))
      this.historyContainer.setVisibility(0);
    else
      this.historyContainer.setVisibility(8);
    this.historyList.setAdapter(this.historyAdapter);
    this.resultLayout = findViewById(R.id.search_result_layout);
    this.tabGroup = ((RadioGroup)this.resultLayout.findViewById(R.id.search_tab));
    this.viewPager = ((ViewPager)this.resultLayout.findViewById(R.id.search_vp));
    this.fragmentManager = getSupportFragmentManager();
    this.tabTitles = getResources().getStringArray(R.array.search_main_tab);
    // The pager adapter gets this list: books, comics, book lists and community, in tab order.
    if (null == this.fragments)
      this.fragments = new ArrayList();
    // Kept in its own field because doSearch, loadSearchResult, dispatchTouchEvent and onDestroy
    // call it directly. The intent mode and flags are fixed into it here.
    this.bookFragment = SearchBookFragment.newInstance(this.searchMode, this.monthMode, this.fromH5, this.fromNormalPost);
    this.fragments.add(0, this.bookFragment);
    this.fragments.add(1, new SearchCartoonFragment());
    this.fragments.add(2, new SearchBookListFragment());
    this.fragments.add(3, new SearchCommunityFragment());
    this.newHotContainer = ((RelativeLayout)findViewById(R.id.ll_new_hot_keyword_continer));
    this.hotFlowView = ((NewAutoFlowView)findViewById(R.id.afv_new_hots));
    this.hotKeywordContainer = ((RelativeLayout)findViewById(R.id.ll_hot_keyword_continer));
    // Month search hides the hot-keyword section.
    if (this.monthSearch)
      this.hotKeywordContainer.setVisibility(8);
    this.changeButton = ((TextView)findViewById(R.id.btn_change));
    this.hotGrid = ((GridView)findViewById(R.id.rl_hot_recommend_search));
    this.hotAdapter = new HotRecommendSearchAdapter(this);
    this.hotGrid.setAdapter(this.hotAdapter);
    // Each helper listener holds this activity and changes its package-private fields, so these
    // fields must be set before any callback can fire.
    this.promptList.setOnItemClickListener(new SuggestItemClickListener(this));
    this.promptList.setOnScrollListener(new ScrollHideKeyboardListener(this));
    this.searchEdit.setOnUserInputListener(new BookListSearchListener(this));
    this.cleanButton.setOnClickListener(this);
    this.searchButton.setOnClickListener(this);
    this.backButton.setOnClickListener(this);
    this.searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    this.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    this.searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
    this.selectWordLayout.setOnTouchListener(new SearchTouchListener(this));
    this.clearHistoryButton.setOnClickListener(new ClearHistoryListener(this));
    this.historyList.setOnItemClickListener(new HistoryItemClickListener(this));
    findViewById(R.id.iv_more).setOnClickListener(new HotwordMoreClickListener(this));
    this.changeButton.setOnClickListener(new HotRecommendRefreshListener(this));

    this.hotGrid.setOnItemClickListener(new HotRecommendItemClickListener(this));
    this.searchManager.loadHotRecommend();
    this.searchManager.loadHotWords();
    // With no keyword, the screen opens for typing: the focus view shows and the box takes focus.
    // With a keyword, it is searched at once; for a mode other than 1, "%" is removed first, so
    // mode 3 with "a%b" searches "ab".
    if ((this.keyword == null) || (this.keyword.isEmpty()))
    {
      this.focusView.setVisibility(0);
      getWindow().setSoftInputMode(21);
      this.searchEdit.requestFocus();
    }
    else
    {
      String tmpKeyword = this.keyword;
      if (this.searchMode != 1)
        tmpKeyword = this.keyword.replace("%", "");
      onResult(tmpKeyword);
      hideKeyboard();
    }
  }

  /**
   * Looks up the input method service on the first call and caches it for later calls.
   */
  final InputMethodManager getInputMethodManager()
  {
    if (this.inputMethodManager == null)
      this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
    return this.inputMethodManager;
  }

  /**
   * Clears the per-search flags before a new load. Clearing searchLoaded is what lets
   * loadSearchResult start the book search again.
   */
  private void resetState()
  {
    this.loadState = 0;
    this.searchLoaded = false;
    this.hasResult = false;
    this.isSearching = false;
    this.isSuggesting = false;
  }

  /**
   * Starts the search for tab pos. Tab 0 runs the book search once until the next resetState. Tabs
   * 1 to 3 call search(keyword) on their fragment only when it is added and keyword is not null.
   * For example, with keyword "abc" on tab 2, SearchBookListFragment.search("abc") runs. A pos
   * past the end of the list returns without searching.
   */
  void loadSearchResult(boolean refresh, int pos)
  {
    if (pos != 0)
    {
      // The other tabs search the same keyword when they are shown.
      Fragment page = pos < this.fragments.size() ? this.fragments.get(pos) : null;
      if ((page != null) && page.isAdded() && (this.keyword != null))
      {
        if (page instanceof SearchCartoonFragment)
          ((SearchCartoonFragment)page).search(this.keyword);
        else if (page instanceof SearchBookListFragment)
          ((SearchBookListFragment)page).search(this.keyword);
        else if (page instanceof SearchCommunityFragment)
          ((SearchCommunityFragment)page).search(this.keyword);
      }
      return;
    }
    if ((null != this.bookFragment) && (!this.searchLoaded))
    {
      this.bookFragment.startSearch(refresh, this.keyword);
      this.bookFragment.setViewState(0);
      // After this, swiping back to tab 0 does not repeat the book search until resetState runs.
      this.searchLoaded = true;
    }
  }

  /**
   * Called with whether the box holds non-blank text. The clear button is visible only when
   * enabled and the box is focused; otherwise it is INVISIBLE (4) and keeps its space. Blank text
   * also hides the suggestion list and, unless a keyword was already submitted, shows the
   * selection layout.
   */
  public final void setClearEnabled(boolean enabled)
  {
    this.cleanButton.setEnabled(enabled);
    this.cleanButton.setVisibility((enabled) && (this.searchEdit.isFocused()) ? 0 : 4);
    if ((this.selectWordLayout != null) && (!enabled))
    {
      if (!this.keywordSubmitted)
        this.selectWordLayout.setVisibility(0);
      this.promptList.setVisibility(8);
    }
  }

  /**
   * The argument is inverted: true makes the selection layout GONE, and false makes it visible.
   */
  public final void setSelectWordVisible(boolean selectWordVisible)
  {
    if (this.selectWordLayout != null)
      this.selectWordLayout.setVisibility(selectWordVisible ? 8 : 0);
  }

  /**
   * Stores the current box text as lastQuery, so isNewQuery rejects that text until the next text
   * change clears it.
   */
  public final void onMenuAdsLoaded()
  {
    this.lastQuery = this.searchEdit.getText().toString();
  }

  /**
   * Back first closes a visible suggestion list; only when the list is hidden does back leave the
   * screen.
   */
  @Override
  public void onBackPressed()
  {
    int i;
    if (this.promptList.getVisibility() == 0)
      i = 1;
    else
      i = 0;
    if (i != 0)
    {
      this.promptList.setVisibility(8);
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void onDestroy()
  {
    // Clears the fragment's search-origin flags first; the presenter is detached only after
    // super.onDestroy.
    if (this.bookFragment != null)
    {
      this.bookFragment.monthSearch = false;
      this.bookFragment.hotWordSearch = false;
      this.bookFragment.recommendSearch = false;
      this.bookFragment.h5JumpSearch = false;
    }
    super.onDestroy();
    this.searchManager.detachView();
  }

  /**
   * Searches a word chosen elsewhere, such as the hint, a hot word, or the saved or intent
   * keyword. It hides the selection layout, puts the word in the box, then runs an unforced
   * search.
   */
  public final void onResult(String text)
  {
    this.selectWordLayout.setVisibility(8);
    this.searchEdit.setTextByCode(text);
    doSearch(false);
  }

  /**
   * Reads keyword from the box, trimmed and with "%" removed, so " a%b " becomes "ab". If
   * AdvertHelper returns an intent for the keyword, that intent is opened instead. The keyword
   * "coder:switch" opens CodeTestActivity. Only other keywords are added to history. isForceSearch
   * is passed through as the refresh flag.
   */
  public final void doSearch(boolean isForceSearch)
  {
    this.promptList.setVisibility(8);
    this.keyword = this.searchEdit.getText().toString().trim().replace("%", "");
    boolean isNetConnected = AdvertHelper.isNetworkConnected(this);
    if (!this.searched)
    {
      hideKeyboard();
      // On the first search, the book fragment gets a callback that loads the current tab when the
      // fragment reports ready, because the pager is only attached here.
      this.bookFragment.setListener(new SearchResultCallback(this, isNetConnected, isForceSearch));
      this.tabAdapter = new SearchTabAdapter(this.fragmentManager, this.fragments, this.tabTitles, this.viewPager);
      // Keeps one page on each side of the current tab alive in the pager.
      this.viewPager.setOffscreenPageLimit(1);
      this.viewPager.setAdapter(this.tabAdapter);
      this.viewPager.setCurrentItem(0);
      this.viewPager.setOnPageChangeListener(this);
      this.tabGroup.setOnCheckedChangeListener(this);
    }
    else
    {
      // Later searches drop that callback and load the current tab themselves below.
      this.bookFragment.setListener(null);
    }
    Intent intent = AdvertHelper.getKeywordIntent(this.keyword, this);
    if ((this.keyword == null) || (null == intent))
      if (this.keyword.equals("coder:switch"))
        startActivity(new Intent(this, CodeTestActivity.class));
      else
      {

        // Only this branch marks a keyword as submitted and records it in history.
        this.keywordSubmitted = true;
        this.searchManager.addHistory(this.keyword);
        hideKeyboard();
        if (isNetConnected)
        {
          // resetState clears searchLoaded so the book tab can search the new keyword.
          resetState();
          // On the first search, searched is still false here, so loading waits for the fragment's
          // onReady through SearchResultCallback.
          if (this.searched)
            loadSearchResult(isForceSearch, this.pageIndex);
        }
        else
        {
          ActivityStackManager.showToast(this, R.string.network_unconnected);
        }
      }
    else
      startActivity(intent);
    // Set on every path, including the paths that open another screen, so the next call skips the
    // pager setup. Every call also counts one daily search event.
    this.searched = true;
    EventTracker.onEvent(this, "每日搜索次数");
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
      default:
        break;
      case R.id.search_input_clean:
        // Emptying the box makes SearchTextWatcher return to the selection layout on tab 0.
        this.searchEdit.setText("");
        return;
      case R.id.search:
        // An empty or blank box searches the hint text if there is one, otherwise shows a toast;
        // non-blank text runs a forced search. SearchEditorActionListener follows the same rule.
        if (this.searchEdit.getText().toString().trim().equals(""))
        {
          if ((this.searchEdit.getHint() != null) && (!this.searchEdit.getHint().toString().isEmpty()))
          {
            String hint = this.searchEdit.getHint().toString();
            onResult(hint);
            return;
          }
          ActivityStackManager.showToast(this, "请输入要搜索的关键字");
          return;
        }
        this.selectWordLayout.setVisibility(8);
        doSearch(true);
        return;
      case R.id.iv_search_back:
      {
        try {
          // With results showing, back returns to the selection layout on tab 0 without starting a
          // search, because restoringTab is raised. From the selection layout, back finishes the
          // screen.
          if (this.selectWordLayout.getVisibility() != 0) {
            this.restoringTab = true;
            this.selectWordLayout.setVisibility(0);
            this.promptList.setVisibility(8);
            this.viewPager.setCurrentItem(0);
            this.restoringTab = false;
            resetState();
          } else {
            finish();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        return;
      }
    }
  }

  @Override
  public void onPageScrollStateChanged(int arg0)
  {
  }

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2)
  {
  }

  /**
   * Keeps the radio group in step with the pager; check() fires onCheckedChanged, which then asks
   * for the page already shown. pageIndex is updated next, and unless restoringTab is raised the
   * tab loads. For example, swiping to page 1 searches comics for keyword.
   */
  @Override
  public void onPageSelected(int arg0)
  {
    switch (arg0)
    {
      case 0:
        this.tabGroup.check(R.id.rb_book);
        break;

      case 1:
        this.tabGroup.check(R.id.rb_cartoon);
        break;

      case 2:
        this.tabGroup.check(R.id.rb_booklist);
        break;

      case 3:
        this.tabGroup.check(R.id.rb_community);
        break;

    default:break;
    }
    this.pageIndex = arg0;
    if (!this.restoringTab)
      loadSearchResult(false, arg0);
  }

  /**
   * Maps radio ids to pages 0 to 3. Every check change, including the ones onPageSelected makes,
   * logs the tab-switch event.
   */
  @Override
  public void onCheckedChanged(RadioGroup group, @IdRes int checkedId)
  {
    EventTracker.onEvent(this, "搜索栏切换按钮");
    switch (checkedId)
    {
      default:
        break;
    case R.id.rb_book:
      this.viewPager.setCurrentItem(0);
      return;
    case R.id.rb_cartoon:
      this.viewPager.setCurrentItem(1);
      return;
    case R.id.rb_booklist:
      this.viewPager.setCurrentItem(2);
      return;
    case R.id.rb_community:
      this.viewPager.setCurrentItem(3);
    }
  }

  /**
   * Hides the focus view, drops focus from the box, and hides the soft keyboard using the box's
   * window token. Losing focus also makes SearchFocusListener hide the clear button.
   */
  public final void hideKeyboard()
  {
    this.focusView.setVisibility(8);
    this.searchEdit.clearFocus();
    getInputMethodManager().hideSoftInputFromWindow(this.searchEdit.getWindowToken(), 0);
    getWindow().setSoftInputMode(2);
  }

  @Override
  public final boolean isNewQuery(String str)
  {
    return (!this.searchEdit.getText().toString().equals(str)) && (!str.equals(this.lastQuery));
  }

  @Override
  public final void showSuggestions(List<String> list, List<SuggestCompleteRoot.KeywordsBean> keywords)
  {
    // The adapter receives the data even when list is null, but a null list leaves visibility
    // unchanged. An empty list hides the suggestions and shows the selection layout again.
    this.promptAdapter.setData(list, keywords);
    if (null != list)
    {
      if (!list.isEmpty())
      {
        this.promptAdapter.notifyDataSetChanged();
        this.promptList.setVisibility(0);
        return;
      }
      this.promptAdapter.notifyDataSetInvalidated();
      this.promptList.setVisibility(8);
      this.selectWordLayout.setVisibility(0);
    }
  }

  @Override
  public final void showError(String error)
  {
    ActivityStackManager.showToast(this, error);
  }

  public static Intent createIntent(Context paramContext)
  {
    // Opens the screen in search mode 1, so the intent keyword keeps any "%".
    return new ActivityIntentBuilder().setTarget(paramContext, NewSearchActivity.class).putInt("search_mode", 1).build();
  }

  @Override
  public final void showHotWords(List<HotRecommendSearchAdapter.SortWords> hotWords)
  {
    this.hotKeywordContainer.setVisibility(0);
    this.hotWords = hotWords;
    // Sorts by the natural order of SortWords and shows at most six words; for example, 10 words
    // show the first 6. Each shown word's show count goes up by one, and an exposure is recorded
    // with its 1-based position. The whole list is then handed to HotWordsTask on the pool.
    if ((this.hotWords != null) && (this.hotWords.size() > 0))
    {
      Collections.sort(this.hotWords);
      int num = Math.min(this.hotWords.size(), 6);
      List temp = new ArrayList();
      for (int i = 0; i < num; ++i)
      {
        HotRecommendSearchAdapter.SortWords wd = (HotRecommendSearchAdapter.SortWords)this.hotWords.get(i);
        wd.setShow(wd.getShow() + 1);
        temp.add(wd);
        BookExposureBean beb = new BookExposureBean("1006", "25", wd.getBookId(), wd.getContent(), "热门推荐", "0", i + 1);
        ExposureTracker.getInstance().add(beb);
      }
      this.hotAdapter.setData(temp);
      this.hotAdapter.notifyDataSetChanged();
      ExecutorPool.getFixedPool().execute(new HotWordsTask(this));
    }
  }

  @Override
  public final void refreshHistory()
  {
    RelativeLayout container;
    int visibility;
    // Shows the history section only when the list is non-null and non-empty, then redraws the
    // list.
    if ((this.searchManager.getHistory() != null) && (!this.searchManager.getHistory().isEmpty()))
    {
      container = this.historyContainer;
      visibility = 0;
    }
    else
    {
      container = this.historyContainer;
      visibility = 8;
    }
    container.setVisibility(visibility);
    this.historyAdapter.notifyDataSetChanged();
  }

  @Override
  public final void setHistoryClearable(boolean clearable)
  {
    // Applies one flag to clickable, enabled and focusable together.
    this.clearHistoryButton.setClickable(clearable);
    this.clearHistoryButton.setEnabled(clearable);
    this.clearHistoryButton.setFocusable(clearable);
  }

  @Override
  public final void showHotFlow(List<NewAutoFlowView.Word> hotFlows)
  {
    this.newHotContainer.setVisibility(0);
    this.hotFlowView.setWords(hotFlows);
    // A new HotWordClickListener is set on every call.
    this.hotFlowView.setOnItemClickListener(new HotWordClickListener(this));
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    // A touch that closes a popup in the book fragment is consumed here and reaches no view.
    if (this.bookFragment != null && this.bookFragment.dismissPopups()) {
      return true;
    }
    return super.dispatchTouchEvent(event);
  }
}
