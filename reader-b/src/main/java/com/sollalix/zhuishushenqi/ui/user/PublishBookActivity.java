/*
 * Lists books of one category in a pull-to-refresh list that pages fifty at a time; the gender and
 * major come from the launching intent. onCreate wires the views and starts the first
 * BookLoadTask. Refresh, last-item-visible and item-click listeners call back into the activity,
 * and openBookInfo handles taps. Each task fetches a page in doInBackground, and onPostExecute
 * merges it into the books list that CategoryBookAdapter displays, arming load-more only when the
 * page was full.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.githang.statusbar.StatusBarCompat;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.adapter.CategoryBookAdapter;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.BookListRoot;
import com.sollalix.zhuishushenqi.model.CategoryBook;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PublishBookActivity extends BaseActivity {

  /**
   * Used both as the page size sent to the API and as the threshold that decides whether load-more
   * stays armed.
   */
  private static final int DEFAULT_PAGE_SIZE = 50;

  private String gender;
  private String major;
  /**
   * type and minor start empty and are not set from the intent here.
   */
  private String type = "";
  private String minor = "";
  private CategoryBookAdapter adapter;
  private PullToRefreshListView pullList;
  ListView listView;
  View footerLoading;
  private View loadingView;
  TextView emptyText;
  BookLoadTask loadTask;
  protected ApiClient api = ApiClient.getInstance();
  List<CategoryBook> books = new ArrayList<CategoryBook>();

  private PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new PublishBookLoadMoreListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_publish_layout);
    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF) , true);
    setTitle2("出版小说");
    gender = getIntent().getStringExtra("gender");
    major = getIntent().getStringExtra("major");
    pullList = ((PullToRefreshListView) findViewById(R.id.ptr_list));
    listView = pullList.getRefreshableView();
    AdvertHelper.bindListView(this, listView);
    loadingView = findViewById(R.id.pb_loading);
    emptyText = ((TextView) findViewById(R.id.empty_text));
    new BookLoadTask().startTask(new String[0]);
    LayoutInflater localLayoutInflater = LayoutInflater.from(this);
    this.footerLoading = localLayoutInflater.inflate(R.layout.loading_item, null);
    if(AdvertHelper.shouldHideFooterDividers()) {
      listView.setFooterDividersEnabled(false);
    }
    listView.addFooterView(this.footerLoading);
    this.footerLoading.setVisibility(View.GONE);
    listView.setOnItemClickListener(new PublishBookItemClickListener(this));
    pullList.setOnRefreshListener(new PublishBookRefreshListener(this));
    adapter = new CategoryBookAdapter(localLayoutInflater);
    listView.setAdapter(adapter);
  }

  // Opens the detail page of the tapped book

  static void openBookInfo(PublishBookActivity activity, CategoryBook book) {
    if (book != null) {
      activity.startActivity(NewBookInfoActivity.createIntent(activity, book.getId()));
    }
  }

  final class BookLoadTask
    extends ApiTask
  {
	  private PublishBookActivity activity;
	  /**
	   * true means append: the offset is the current books.size() and existing books are kept.
	   * false means offset 0, and the list is cleared once a response arrives.
	   */
	  private boolean refresh = true;

    public BookLoadTask()
    {
      super();
      this.activity = PublishBookActivity.this;
      refresh = true;
    }

    public BookLoadTask(boolean paramBoolean)
    {
    	super();
      this.activity = PublishBookActivity.this;
      // This constructor sets refresh to false whatever its argument, giving a reload from the
      // first page.
      refresh = false;
    }

    private List<CategoryBook> loadBooks()
    {
      try {

        // Without a category no request is made; null is returned and reported as a failed load.
        if (activity.major == null || activity.minor == null || activity.gender == null) {
          return null;
        }

        // For example, with 50 books held and refresh true this requests from offset 50; with
        // refresh false it asks from 0.
        BookListRoot localRet = ApiClient.getApi().getCategoryBooks(activity.gender, activity.type,
            activity.major, activity.minor, refresh == true ? activity.books.size() : 0, DEFAULT_PAGE_SIZE);

        if ((localRet != null) && (localRet.getBooks() != null)) {
          return Arrays.asList(localRet.getBooks());
        }
      }
      catch (Exception localException) {
        // Any exception, not just an I/O one, ends as null and so as the failure toast.
        localException.printStackTrace();
      }

      return null;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
      return loadBooks();
    }

    @Override
    protected final void onPostExecute(Object result) {
      List<CategoryBook> localList = (List<CategoryBook>)result;
      super.onPostExecute(localList);
      activity.emptyText.setVisibility(View.GONE);
      activity.loadingView.setVisibility(View.GONE);
      activity.footerLoading.setVisibility(View.GONE);
      activity.pullList.onRefreshComplete();
      // Captured before any clear, so it reflects what was on screen before this load.
      boolean isBookEmpty = activity.books.isEmpty();
      if (localList != null) {
        if (!this.refresh) {
          activity.books.clear();
        }
        int i = localList.size();
        if (i > 0) {
        	activity.books.addAll(localList);
        	activity.adapter.setItems(activity.books);
          // A full page of 50 arms load-more, while a shorter page, such as 12, means the end was
          // reached and load-more is removed.
          if (i >= DEFAULT_PAGE_SIZE) {
        	  activity.pullList.setOnLastItemVisibleListener(activity.loadMoreListener);
          } else {
        	  activity.pullList.setOnLastItemVisibleListener(null);
          }

        } else if (isBookEmpty) {
        	activity.emptyText.setVisibility(View.VISIBLE);
        	activity.emptyText.setText("暂时没有书籍哦");
        } else {
        	activity.pullList.setOnLastItemVisibleListener(null);
        }

      } else {
    	  // After a failure load-more stays armed, so reaching the last row retries the request.
    	  activity.pullList.setOnLastItemVisibleListener(activity.loadMoreListener);
        ActivityStackManager.showToast(activity, "加载失败，请检查网络或稍后再试");
      }
    }
  }
}
