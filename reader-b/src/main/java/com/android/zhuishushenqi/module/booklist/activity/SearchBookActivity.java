/*
 * Lets the user search for books to add. The custom toolbar view reports typed text and search
 * taps, which are passed to the presenter as autocomplete or search requests; non-empty text is
 * required. The presenter's callbacks fill either the keyword prompt list or the result list.
 * showResultState switches between showing results and showing the empty layout. Item clicks on
 * both lists go to listener objects that are given this activity.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.base.ToolBarHelper;
import com.android.zhuishushenqi.module.booklist.adapter.BookAddAdapter;
import com.android.zhuishushenqi.module.booklist.adapter.SearchPromptAdapter;
import com.android.zhuishushenqi.module.booklist.callback.SearchResultCallback;
import com.android.zhuishushenqi.module.booklist.injection.BookSearchPresenter;
import com.android.zhuishushenqi.module.booklist.view.BookListAddBookShelfActionView;
import com.android.zhuishushenqi.module.booklist.view.BookListSearchBookActionView;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;
import com.sollalix.zhuishushenqi.widget.SearchFixListView;

import java.util.List;

//添加书籍
public class SearchBookActivity extends BaseActivity<BookSearchPresenter> implements
    SearchResultCallback, BookListAddBookShelfActionView.BackClickListener,
    BookListSearchBookActionView.SearchListener, BookListSearchBookActionView.UserInputListener {

  /**
   * Assigned by SearchBookActivity_ViewBinding and set back to null by its unbind.
   */
  @BindView(R.id.result_list) ListView mResultList;
  @BindView(R.id.search_prompt_list) SearchFixListView mPromptList;
  @BindView(R.id.search_other_empty_layout) LinearLayout mEmptyLayout;

  /**
   * Created in setupTitleBar; onUserInput reads its current text.
   */
  BookListSearchBookActionView searchActionView;
  SearchPromptAdapter promptAdapter;
  BookAddAdapter resultAdapter;

  @Override
  public final void onSuggestResult(SuggestCompleteRoot suggestCompleteRoot) {
    // The prompt list is shown only for a successful response with at least one keyword; in every
    // other case it is hidden. The result list is not changed here.
    if (suggestCompleteRoot != null && suggestCompleteRoot.isOk()) {
      if (suggestCompleteRoot.getKeywords() != null && suggestCompleteRoot.getKeywords().size() > 0) {
        mPromptList.setVisibility(View.VISIBLE);
        promptAdapter.setItems(suggestCompleteRoot.getKeywords());
      } else
        mPromptList.setVisibility(View.GONE);
    } else
      mPromptList.setVisibility(View.GONE);
  }

  @Override
  public final void onSearchResult(SearchResultRoot searchResultRoot) {
    // A failed response, a null book list or an empty book list all fall back to the empty layout
    // (state 0).
    if (searchResultRoot != null && searchResultRoot.isOk()) {
      List<BookSummary> resultList = searchResultRoot.getBooks();
      if (resultList != null && resultList.size() > 0) {
        showResultState(1);
        resultAdapter.setItems(resultList);
      } else
        showResultState(0);
    } else
      showResultState(0);
  }

  @Override
  public final void onSearchStateChanged(int state, String msg) {
    // State 0 changes nothing, 1 hides the prompts, and 2 shows the empty layout. Other values are
    // ignored.
    switch (state) {
      case 0:
        break;

      case 1:
        mPromptList.setVisibility(View.GONE);
        break;

      case 2:
        showResultState(2);
        break;
    }
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.acticity_booklist_search_book;
  }

  @Override
  protected final void initViews() {
    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white));
    // Both adapters are created before they are set on the lists.
    promptAdapter = new SearchPromptAdapter(this, R.layout.list_item_search_prompt);
    resultAdapter = new BookAddAdapter(this, R.layout.ugcbook_add_search_result);
    mPromptList.setAdapter(promptAdapter);
    mResultList.setAdapter(resultAdapter);

    mPromptList.setOnItemClickListener(new PromptItemClickListener(this));

    mResultList.setOnItemClickListener(new ResultItemClickListener(this));
  }

  @Override
  protected final void injectComponent() {
    getActivityComponent().inject(this);
  }

  @Override
  protected final void setupTitleBar(ToolBarHelper toolBarHelper) {
    // All three listeners are registered before the view is placed in the toolbar.
    searchActionView = new BookListSearchBookActionView(this);
    searchActionView.setOnBackClickListener(this);
    searchActionView.setOnSearchClickListener(this);
    searchActionView.setOnUserInputListener(this);
    toolBarHelper.addCustomView(searchActionView);
  }

  @Override
  public final void onBackClick() {
    finish();
  }

  @Override
  public final void onSearch(String keyword) {
    // Nothing is sent if the presenter has not been injected or the keyword is empty.
    if (presenter != null && !TextUtils.isEmpty(keyword))
      presenter.searchBook(keyword);
  }

  @Override
  public final void onUserInput() {
    // Each input change with non-empty text starts an autocomplete request.
    if (presenter != null && !TextUtils.isEmpty(searchActionView.getInputText()))
      presenter.autoComplete(searchActionView.getInputText());
  }

  /**
   * States 0 and 2 show only the empty layout, and state 1 shows only the results. Other values
   * leave the visibility unchanged.
   */
  private void showResultState(int state) {
    switch (state) {
      case 0:
      case 2:
        mResultList.setVisibility(View.GONE);
        mPromptList.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        break;

      case 1:
        mResultList.setVisibility(View.VISIBLE);
        mPromptList.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        break;
    }
  }
}
