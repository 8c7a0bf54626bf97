/*
 * Lists novels of the one category passed to the constructor, in pages of 50. loadNovels turns the
 * category into request values and fetches page + 1. Each reply with rows appends to novels, and a
 * reply under 50 rows ends paging. Pull to refresh starts again from page 1, and a scroll listener
 * asks for the next page when the list comes to rest at its end. Tapping a row opens
 * NovelInfoActivity for that novel.
 */
package com.ixverix.read.tabview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.quavatra.base.common.OrmListCallback;
import com.quavatra.base.db.BaseOrmModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.ixverix.read.R;
import com.ixverix.read.adapter.NovelListAdapter;
import com.ixverix.read.activity.NovelInfoActivity;
import com.ixverix.read.remote.NovelApi;
import com.ixverix.read.remote.ToastUtils;
import com.ixverix.read.model.NovelModel;

import java.util.ArrayList;
import java.util.List;

public class ItemListView extends AbsRelativeLayout {
   private ListView listView;
   private List<NovelModel> novels;
   private NovelListAdapter novelAdapter;
   /**
    * Pages already received; the next request asks for page + 1.
    */
   private int page = 0;
   private int category;
   private boolean canLoadMore = true;
   /**
    * 1 while more pages may exist, 0 after a short page; only pull to refresh sets it back to 1.
    */
   private int hasMoreState = 1;
   private ProgressBar progressBar;
   private SwipeRefreshLayout refreshLayout;
   private int lastVisibleItem;
   private int totalItemCount;

   public ItemListView(Context context, int category) {
      super(context);
      LayoutInflater.from(context).inflate(this.getLayoutId(), this);
      // Stored before initAdapters, whose first load reads it.
      this.category = category;
      this.initViews();
      this.initAdapters();
      this.bindListeners();
   }

   private void loadNovels() {
      String cate;
      String cateSmall;
      // 0 and -1 pick two fixed types with an empty sub value; any other number is sent as the sub
      // value of "sort". Example: category 12 sends "sort" with "12".
      if (this.category == 0) {
         cate = "boy";
         cateSmall = "";
      } else if (this.category == -1) {
         cate = "girl";
         cateSmall = "";
      } else {
         cate = "sort";
         cateSmall = this.category + "";
      }

      NovelApi.getNovelsByType(cate, this.page + 1, 50, cateSmall, "", new OrmListCallback() {
         @Override
         public void onResult(List<? extends BaseOrmModel> resultList) {
            // An empty reply leaves the list unchanged, even on page 0.
            if (resultList.size() > 0) {
               List articles = new ArrayList<>();
               if (ItemListView.this.page == 0) {
                  ItemListView.this.novels.clear();
               }

               articles.addAll(resultList);
               ++ItemListView.this.page;
               // Example: a reply of 50 rows keeps paging on; a reply of 31 rows turns it off, and
               // the next scroll to the end shows a toast.
               if (articles.size() < 50) {
                  ItemListView.this.canLoadMore = false;
                  ItemListView.this.hasMoreState = 0;
               } else {
                  ItemListView.this.canLoadMore = true;
               }

               ItemListView.this.novels.addAll(articles);
               if (ItemListView.this.novels != null && ItemListView.this.novels.size() != 0) {
                  ItemListView.this.novelAdapter.clear();
                  ItemListView.this.novelAdapter.setData(ItemListView.this.novels);
               }
            }

            ItemListView.this.progressBar.setVisibility(GONE);
            ItemListView.this.refreshLayout.setRefreshing(false);
         }
      });
   }

   public void initViews() {
      this.findViewById(R.id.toolbar).setVisibility(GONE);
      this.progressBar = (ProgressBar)this.findViewById(R.id.progressBar);
      this.refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipeRefreshLayout);
      this.listView = (ListView)this.findViewById(R.id.novel_popularity_listview);
   }

   public void initAdapters() {
      this.novels = new ArrayList<>();
      this.novelAdapter = new NovelListAdapter(this.context, this.novels, R.layout.view_novel_normal_item);
      this.listView.setAdapter(this.novelAdapter);

      this.refreshLayout.setRefreshing(true);
      this.loadNovels();
   }

   public void bindListeners() {
      this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // There is no header here, so the list position indexes novels directly.
            if (position < ItemListView.this.novels.size()) {
               NovelModel article = ItemListView.this.novels.get(position);
               Intent intent = new Intent(ItemListView.this.context, NovelInfoActivity.class);
               intent.putExtra("article", article);
               ItemListView.this.context.startActivity(intent);
            }

         }
      });

      this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
            ItemListView.this.page = 0;
            // Reset here because loadNovels does not reset it itself.
            ItemListView.this.hasMoreState = 1;
            ItemListView.this.loadNovels();
            // A pull reloads page 1.
            ItemListView.this.refreshLayout.setRefreshing(false);
         }
      });

      this.listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
      this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
         @Override
         public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            ItemListView.this.lastVisibleItem = firstVisibleItem + visibleItemCount;
            ItemListView.this.totalItemCount = totalItemCount;
         }

         @Override
         public void onScrollStateChanged(AbsListView view, int scrollState) {
            // State 0 is the idle state; the two counts are equal when the last row is on screen.
            if (ItemListView.this.lastVisibleItem == ItemListView.this.totalItemCount && scrollState == 0) {
               if (ItemListView.this.hasMoreState == 1) {
                  if (ItemListView.this.canLoadMore) {
                     ItemListView.this.progressBar.setVisibility(VISIBLE);
                     ItemListView.this.loadNovels();
                     // Stays false until the reply sets it, so repeated idle events at the end
                     // start no second request.
                     ItemListView.this.canLoadMore = false;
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
