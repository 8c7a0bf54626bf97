/*
 * Shows the books of one category in a pull-to-refresh list, loaded in pages of 50 by a background
 * ApiTask. The category type comes from the fragment arguments, while major, minor and gender are
 * read from the host BookCategoryListActivity when each request runs. reloadBooks empties the
 * shared books list and starts a load. The task then fills that list and the adapter, and turns
 * the last-item listener on or off so scrolling to the end asks for another page only while full
 * pages keep arriving.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.adapter.CategoryBookAdapter;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.model.BookListRoot;
import com.sollalix.zhuishushenqi.model.CategoryBook;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookCategoryFragment extends Fragment
{
  CategoryBooksTask loadTask;
  TextView emptyText;
  View loadingFooter;
  /**
   * Set on the list while the last page came back full or a load failed, and removed once a short
   * page shows there is nothing more to fetch.
   */
  private PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new BookCategoryLastItemListener(this);
  private PullToRefreshListView pullRefreshList;
  ListView listView;
  /**
   * Books shown so far; its size is the offset for the next appended page, and the adapter is
   * handed this same list.
   */
  List<CategoryBook> books = new ArrayList<CategoryBook>();
  private CategoryBookAdapter adapter;
  /**
   * Minor value the shown books were loaded for, compared in setUserVisibleHint to detect a
   * category switch; null until onCreateView runs.
   */
  private String selectedCategory;
  private View progressBar;

  final class CategoryBooksTask extends ApiTask
  {
    private BookCategoryFragment owner;
    // true: load the next page after the current books; false: replace the list
    private boolean append;

    /**
     * reloadBooks uses this append-mode constructor right after clearing the list, so the offset
     * still comes out as 0.
     */
    public CategoryBooksTask()
    {
      this.owner = BookCategoryFragment.this;
      this.append = true;
    }

    public CategoryBooksTask(boolean append) {
      this.owner = BookCategoryFragment.this;
      this.append = append;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
      return loadBooks();
    }

    @Override
    protected final void onPostExecute(Object result) {
      // Null means the request failed or was skipped; a list, even an empty one, means the server
      // answered.
      List localList = (List)result;
      super.onPostExecute(localList);
      // 8 is View.GONE: every loading indicator and the empty message are hidden before the
      // outcome decides what to show.
      this.owner.emptyText.setVisibility(8);
      this.owner.progressBar.setVisibility(8);
      this.owner.loadingFooter.setVisibility(8);
      this.owner.pullRefreshList.onRefreshComplete();
      // Read before the list is cleared or extended, so it reflects what was shown before this
      // result.
      boolean bool = this.owner.books.isEmpty();
      if (localList != null)
      {
        if (!this.append)
          this.owner.books.clear();
        int i = localList.size();
        if (i > 0)
        {
          this.owner.books.addAll(localList);
          this.owner.adapter.setItems(this.owner.books);
          // A full page means more may follow, so the end-of-list listener stays on; with 50 books
          // held and 50 returned, the next request uses offset 100.
          if (i >= 50)
          {
            this.owner.pullRefreshList.setOnLastItemVisibleListener(this.owner.lastItemListener);
            return;
          }
        }
        else if ((i <= 0) && (bool))
        {
          this.owner.emptyText.setVisibility(0);
          this.owner.emptyText.setText("暂时没有书籍哦");
          return;
        }

        // Reached for a short page of 1 to 49 books, or an empty page after existing books, so
        // end-of-list scrolling no longer loads.
        this.owner.pullRefreshList.setOnLastItemVisibleListener(null);
      }
      else
      {
        // On failure the listener is set again so scrolling to the end retries from the same
        // offset.
        this.owner.pullRefreshList.setOnLastItemVisibleListener(this.owner.lastItemListener);
        ActivityStackManager.showToast(this.owner.getActivity(), "加载失败，请检查网络或稍后再试");
      }
    }

    private List<CategoryBook> loadBooks() {
      try {
        String str1 = this.owner.getArguments().getString("bookcategory_type");
        // The host must be a BookCategoryListActivity; once it is gone or finishing, no request is
        // made and null is returned.
        if ((this.owner.getActivity() != null) && (!this.owner.getActivity().isFinishing()))
        {
          String str2 = ((BookCategoryListActivity)this.owner.getActivity()).getMajor();
          String str3 = ((BookCategoryListActivity)this.owner.getActivity()).getMinor();
          String str4 = ((BookCategoryListActivity)this.owner.getActivity()).getGender();
          Log.e("发送参数", "major>>" + str2 + "minor>>" + str3 + "gender>>>" + str4);
          // Gender may be null, but without both major and minor no request is made.
          if ((str2 != null) && (str3 != null))
          {
            ApiClient.init();
            // Offset is the current book count when appending and 0 when replacing; the limit of
            // 50 matches the full-page check in onPostExecute.
            BookListRoot localBookListRoot = ApiClient.getApiService().getCategoryBooks(str4, str1, str2, str3, this.append ? this.owner.books.size() : 0, 50);
            if ((localBookListRoot != null) && (localBookListRoot.getBooks() != null)) {
              return Arrays.asList(localBookListRoot.getBooks());
            }
          }
        }
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }

      return null;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);

    View contentView = inflater.inflate(R.layout.fragment_book_category, container, false);

    // Records the minor the first load will use, so later visibility changes can tell whether the
    // category changed.
    this.selectedCategory = ((BookCategoryListActivity)getActivity()).getMinor();

    this.pullRefreshList = ((PullToRefreshListView)contentView.findViewById(R.id.ptr_list));
    this.listView = this.pullRefreshList.getRefreshableView();
    AdvertHelper.bindAdvert(getActivity(), this.listView);
    this.progressBar = contentView.findViewById(R.id.pb_loading);
    this.emptyText = ((TextView)contentView.findViewById(R.id.empty_text));

    LayoutInflater inflater1 = LayoutInflater.from(getActivity());
    // Added once as a list footer and kept hidden; each finished load hides it again.
    this.loadingFooter = inflater1.inflate(R.layout.loading_item, null);
    if (AdvertHelper.shouldHideFooterDividers()) {
      this.listView.setFooterDividersEnabled(false);
    }
    this.listView.addFooterView(this.loadingFooter);
    this.loadingFooter.setVisibility(8);

    this.listView.setOnItemClickListener(new BookCategoryItemClickListener(this));
    this.pullRefreshList.setOnRefreshListener(new BookCategoryRefreshListener(this));
    this.adapter = new CategoryBookAdapter(inflater1);
    this.listView.setAdapter(this.adapter);
    return contentView;
  }

  public static BookCategoryFragment newInstance(String paramString)
  {
    BookCategoryFragment localBookCategoryFragment = new BookCategoryFragment();
    Bundle localBundle = new Bundle();
    localBundle.putString("bookcategory_type", paramString);
    localBookCategoryFragment.setArguments(localBundle);
    return localBookCategoryFragment;
  }

  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    // The first load runs here, after the host activity has been created.
    reloadBooks();
  }

  @Override
  public void setUserVisibleHint(boolean paramBoolean)
  {
    super.setUserVisibleHint(paramBoolean);
    // Ignored before onCreateView has set selectedCategory or while detached; onActivityCreated
    // covers the first load.
    if ((getActivity() == null) || (this.selectedCategory == null))
      return;
    String str = ((BookCategoryListActivity)getActivity()).getMinor();
    // Reloads only when the page becomes visible and the activity's minor differs from the one
    // last loaded.
    if ((paramBoolean) && (!this.selectedCategory.equals(str)))
    {
      this.selectedCategory = str;
      reloadBooks();
    }
  }

  /**
   * Changes the tracked minor without loading; the next visible hint compares against this value.
   */
  public final void setSelectedCategory(String paramString)
  {
    this.selectedCategory = paramString;
  }

  public final void reloadBooks() {
    // Empties the adapter at once so old books disappear while the first page loads.
    this.progressBar.setVisibility(0);
    this.books.clear();
    this.adapter.setItems(this.books);
    this.loadTask = new CategoryBooksTask();
    this.loadTask.startTask(new String[0]);
  }

  /**
   * Static helper that opens the detail screen for a tapped book; a null book is ignored.
   */
  static void openBookInfo(BookCategoryFragment fragment, CategoryBook book) {
    if (book != null) {
      fragment.startActivity(NewBookInfoActivity.createIntent(fragment.getActivity(), book.getId()));
    }
  }
}
