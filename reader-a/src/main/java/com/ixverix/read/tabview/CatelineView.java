/*
 * Lists novels that match three filter grids held in a list header: sort, serial status and
 * gender. Sort names come from NovelApi.getSorts with an "all" entry put first, and the other two
 * grids have fixed choices. Each filter tap or pull to refresh sets page to 0 and calls
 * loadNovels. loadNovels turns the selected grid indexes into request values and fetches page + 1
 * in pages of 20; replies append to novels until one returns fewer than 20 rows. A scroll listener
 * requests the next page when the list comes to rest at its end, and canLoadMore stops a second
 * request from starting before the reply arrives.
 */
package com.ixverix.read.tabview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.ObjectListCallback;
import com.quavatra.base.common.OrmListCallback;
import com.quavatra.base.db.BaseOrmModel;
import com.quavatra.base.manager.PrefsManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.ixverix.read.R;
import com.ixverix.read.adapter.FilterAdapter;
import com.ixverix.read.adapter.NovelListAdapter;
import com.ixverix.read.activity.NovelInfoActivity;
import com.ixverix.read.remote.ListViewMeasurer;
import com.ixverix.read.remote.NovelApi;
import com.ixverix.read.remote.ScreenUtils;
import com.ixverix.read.remote.ToastUtils;
import com.ixverix.read.model.NovelModel;
import com.ixverix.read.model.SortModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CatelineView extends AbsRelativeLayout {
   private ListView listView;
   private List<NovelModel> novels;
   private NovelListAdapter novelAdapter;
   /**
    * Cleared while a next-page request is out and set again by its reply; it is also false after a
    * short page.
    */
   private boolean canLoadMore = true;
   private ProgressBar progressBar;
   private SwipeRefreshLayout refreshLayout;
   /**
    * 1 while more pages may exist, 0 after a reply shorter than 20; it goes back to 1 only when
    * loadNovels starts at page 0.
    */
   private int hasMoreState = 1;
   /**
    * Number of pages already received; requests ask for page + 1, so the first request asks for
    * page 1.
    */
   private int page = 0;
   private GridView sortGrid;
   private GridView endGrid;
   private GridView sexGrid;
   private TextView moreButton;
   private View headerView = null;
   private int moreExpanded = 0;

   private List<String> sortNames;
   private List<String> endNames;
   private List<String> sexNames;

   private FilterAdapter sortFilterAdapter;
   private FilterAdapter endFilterAdapter;
   private FilterAdapter sexFilterAdapter;

   /**
    * Sorts in reply order; index i here is sort grid index i + 1, because sortNames starts with
    * the "all" entry.
    */
   private List<SortModel> sortList;
   private int lastVisibleItem;
   private int totalItemCount;

   private String sortId;
   private String serialStatus;
   private String orderType;
   private String genderType;

   public CatelineView(Context context) {
      super(context);
      LayoutInflater.from(context).inflate(this.getLayoutId(), this);
      this.initViews();
      this.initAdapters();
      this.bindListeners();
   }

   private void loadNovels() {
      // Grid index 0 sends an empty sortId, and index n sends the sortId of sortList entry n - 1;
      // for example, index 3 uses sortList.get(2).
      this.sortId = this.sortFilterAdapter.getSelectedIndex() == 0 ? "" : this.sortList.get(this.sortFilterAdapter.getSelectedIndex() - 1).sortId;
      // Index 0 sends an empty value, 1 sends "0" and 2 sends "1".
      this.serialStatus = this.endFilterAdapter.getSelectedIndex() == 0 ? "" : (this.endFilterAdapter.getSelectedIndex() == 1 ? "0" : "1");
      this.orderType = "0";
      // Index 0 sends an empty value, 1 sends "1" and 2 sends "0", the reverse of the serial
      // status mapping.
      this.genderType = this.sexFilterAdapter.getSelectedIndex() == 0 ? "" : (this.sexFilterAdapter.getSelectedIndex() == 1 ? "1" : "0");

      // A new query starts with paging enabled again, even if the previous query had run out.
      if (this.page == 0) {
         this.hasMoreState = 1;
      }
      NovelApi.getNovelsByFilter(this.page + 1, 20, new OrmListCallback() {
         @Override
         public void onResult(List<? extends BaseOrmModel> resultList) {
            if (resultList.size() > 0) {
               List articles = new ArrayList<>();
               // page 0 means a new query, so old results are dropped when its reply arrives.
               if (CatelineView.this.page == 0) {
                  CatelineView.this.novels.clear();
               }

               articles.addAll(resultList);
               // page counts only replies that brought rows, so an empty reply does not move
               // paging forward.
               ++CatelineView.this.page;
               // A short page marks the end. Example: with page at 2, a reply of 7 rows makes page
               // 3, turns off canLoadMore and sets hasMoreState to 0, so the next scroll to the
               // end shows a toast instead of loading.
               if (articles.size() < 20) {
                  CatelineView.this.canLoadMore = false;
                  CatelineView.this.hasMoreState = 0;
               } else {
                  CatelineView.this.canLoadMore = true;
               }

               CatelineView.this.novels.addAll(articles);
               if (CatelineView.this.novels != null && CatelineView.this.novels.size() != 0) {
                  // The adapter is emptied and then given the whole accumulated list, not just the
                  // new rows.
                  CatelineView.this.novelAdapter.clear();
                  CatelineView.this.novelAdapter.setData(CatelineView.this.novels);
               }
            } else if (CatelineView.this.page == 0) {
               CatelineView.this.novels.clear();
               CatelineView.this.novelAdapter.clear();
               CatelineView.this.novelAdapter.setData(CatelineView.this.novels);
            }

            CatelineView.this.progressBar.setVisibility(GONE);
            CatelineView.this.refreshLayout.setRefreshing(false);
         }
      }, this.sortId, this.serialStatus, this.orderType, this.genderType, "");
   }

   public void initViews() {
      this.findViewById(R.id.toolbar).setVisibility(GONE);
      this.progressBar = (ProgressBar)this.findViewById(R.id.progressBar);
      this.refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipeRefreshLayout);
      this.listView = (ListView)this.findViewById(R.id.novel_popularity_listview);

      // Inflated with no parent and added as a list header, which shifts list positions by one for
      // the item click handler.
      this.headerView = LayoutInflater.from(this.context).inflate(R.layout.activity_cate_line_head, null);
      this.sortGrid = (GridView)this.headerView.findViewById(R.id.grid_sort);

      Typeface typeFace = Typeface.createFromAsset(this.context.getAssets(), "dfont/iconfont.ttf");
      this.moreButton = (TextView)this.headerView.findViewById(R.id.more_change);
      this.moreButton.setTypeface(typeFace);

      this.endGrid = (GridView)this.headerView.findViewById(R.id.grid_end);
      this.sexGrid = (GridView)this.headerView.findViewById(R.id.grid_sex);
      this.listView.addHeaderView(this.headerView);
   }

   public void initAdapters() {
      this.novels = new ArrayList<>();
      this.novelAdapter = new NovelListAdapter(this.context, this.novels, R.layout.view_novel_normal_item);
      this.listView.setAdapter(this.novelAdapter);

      this.refreshLayout.setRefreshing(true);

      this.endNames = Arrays.asList(new String[]{"全部", "连载", "完结"});
      this.sexNames = Arrays.asList(new String[]{"全部", "男频", "女频"});

      this.sortList = new ArrayList<>();
      this.sortNames = new ArrayList<>();
      // Index 0 of the sort grid is the "all" entry, which loadNovels treats as no sort filter.
      this.sortNames.add("全部");

      NovelApi.getSorts(new ObjectListCallback() {
         @Override
         public void onResult(List<Object> list) {
            // Names are appended to the same sortNames list the sort filter adapter was built
            // over, and the adapter is then notified.
            if (list.size() > 0) {
               CatelineView.this.sortList.clear();
               for (int i = 0; i < list.size(); i++) {
                  CatelineView.this.sortList.add((SortModel)list.get(i));
                  CatelineView.this.sortNames.add(((SortModel)list.get(i)).sortName);
               }
               // Written under the key CateView reads, without updating the time CateView checks.
               PrefsManager.getInstance().putList("last_sortList", CatelineView.this.sortList);
            }
            CatelineView.this.sortFilterAdapter.notifyDataSetChanged();
         }
      });

      this.sortFilterAdapter = new FilterAdapter(this.context, this.sortNames);
      this.sortGrid.setAdapter(this.sortFilterAdapter);

      this.endFilterAdapter = new FilterAdapter(this.context, this.endNames);
      this.endGrid.setAdapter(this.endFilterAdapter);

      this.sexFilterAdapter = new FilterAdapter(this.context, this.sexNames);
      this.sexGrid.setAdapter(this.sexFilterAdapter);

      // Runs after all three filter adapters exist, since loadNovels reads their selected indexes.
      this.loadNovels();
   }

   public void bindListeners() {
      this.moreButton.setOnClickListener(new DebouncedClickListener() {
         @Override
         public void onSafeClick(View v) {
            // Expanding hands the grid and 36 to ListViewMeasurer; collapsing sets the height
            // here.
            if (CatelineView.this.moreExpanded == 0) {
               CatelineView.this.moreButton.setText(R.string.more_up);
               CatelineView.this.moreExpanded = 1;
               ListViewMeasurer measurer = new ListViewMeasurer();
               measurer.measureGridViewHeight(CatelineView.this.sortGrid, 36);
            } else {
               CatelineView.this.moreButton.setText(R.string.more_down);
               CatelineView.this.moreExpanded = 0;
               // collapse the sort grid back to the height of a single row
               LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)CatelineView.this.sortGrid.getLayoutParams();
               // The first grid cell is built and measured without constraints to get one row's
               // height. The cast above requires the grid's parent to use
               // LinearLayout.LayoutParams.
               View item = CatelineView.this.sortGrid.getAdapter().getView(0, (View)null, CatelineView.this.sortGrid);
               // Only a LinearLayout cell changes the height; otherwise the params are set again
               // unchanged. A NullPointerException while measuring falls back to 36 dp converted
               // to pixels.
               if (item instanceof LinearLayout) {
                  try {
                     item.measure(0, 0);
                     params.height = item.getMeasuredHeight();
                  } catch (NullPointerException ex) {
                     params.height = (int)ScreenUtils.dpToPx(36.0F);
                  }
               }

               CatelineView.this.sortGrid.setLayoutParams(params);
            }

         }
      });

      this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
            CatelineView.this.page = 0;
            CatelineView.this.loadNovels();
            // Stops the pull indicator at once; a pull reloads page 1.
            CatelineView.this.refreshLayout.setRefreshing(false);
         }
      });

      this.sortGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The selection is stored before loadNovels, which reads it, and page 0 makes the
            // reply replace the list.
            CatelineView.this.sortFilterAdapter.setSelectedIndex(position);
            CatelineView.this.page = 0;
            CatelineView.this.loadNovels();
         }
      });

      this.endGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CatelineView.this.endFilterAdapter.setSelectedIndex(position);
            CatelineView.this.page = 0;
            CatelineView.this.loadNovels();
         }
      });

      this.sexGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CatelineView.this.sexFilterAdapter.setSelectedIndex(position);
            CatelineView.this.page = 0;
            CatelineView.this.loadNovels();
         }
      });

      this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position 0 is the header view
            if (position > 0 && position < CatelineView.this.novels.size() + 1) {
               // Example: position 3 is the third novel, novels.get(2). The upper bound skips any
               // position past the data rows.
               NovelModel article = CatelineView.this.novels.get(position - 1);
               Intent intent = new Intent(CatelineView.this.context, NovelInfoActivity.class);
               intent.putExtra("article", article);
               CatelineView.this.context.startActivity(intent);
            }

         }
      });

      this.listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
      this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
         @Override
         public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // One past the index of the last visible row, and the header counts in both numbers.
            // Example: first 15, 6 visible and 21 total means the end is on screen.
            CatelineView.this.lastVisibleItem = firstVisibleItem + visibleItemCount;
            CatelineView.this.totalItemCount = totalItemCount;
         }

         @Override
         public void onScrollStateChanged(AbsListView view, int scrollState) {
            // State 0 is the idle state, so a load starts only once scrolling stops at the end.
            if (CatelineView.this.lastVisibleItem == CatelineView.this.totalItemCount && scrollState == 0) {
               if (CatelineView.this.hasMoreState == 1) {
                  if (CatelineView.this.canLoadMore) {
                     CatelineView.this.progressBar.setVisibility(VISIBLE);
                     CatelineView.this.loadNovels();
                     // Cleared after the request starts, so further idle events at the end do
                     // nothing until the reply sets canLoadMore again.
                     CatelineView.this.canLoadMore = false;
                  }
               } else {
                  ToastUtils.showToast("暂无更多");
               }
            }

         }
      });
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_novel_popularity;
   }
}
