/*
 * Runs a paged list of popularity-ranked novels. initData starts the first load with the refresh
 * spinner showing, scrolling to the bottom while idle asks for the next page, and pull-to-refresh
 * resets paging to the start. All loads go through loadNovels, whose callback clears the list on
 * page 0, advances page, and sets hasMore and loadMoreState from whether a full page of 50 came
 * back. The adapter is refilled from the activity's own novels list after each load. Tapping a row
 * opens NovelInfoActivity with that novel as the "article" extra, and the analytics session
 * follows onResume and onPause.
 */
package com.ixverix.read.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavatra.base.common.OrmListCallback;
import com.quavatra.base.activity.BaseNoSwipActivity;
import com.quavatra.base.db.BaseOrmModel;
import com.umeng.analytics.MobclickAgent;
import com.ixverix.read.R;
import com.ixverix.read.adapter.NovelListAdapter;
import com.ixverix.read.remote.NovelApi;
import com.ixverix.read.remote.ToastUtils;
import com.ixverix.read.model.NovelModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shows the most popular novels ("popularity" list) in pages of 50, with loading at the bottom of
 * the list; the same screen as NovelEndActivity for another list.
 */
public class NovelPopularityActivity extends BaseNoSwipActivity {


    private ProgressBar progressBar;
    private ListView listView;
    private List<NovelModel> novels;
    private NovelListAdapter adapter;
    /**
     * scrollSum and scrollTotal hold the last seen end of the visible rows and the row count; they
     * are compared when scrolling stops to detect the bottom.
     */
    private int scrollSum;
    private int scrollTotal;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Keeps a second page load from starting while one is pending: it is cleared when a load
     * starts and set again when a full page arrives.
     */
    private boolean hasMore = true;
    /**
     * Set to 0 when a page comes back short; only a refresh sets it back to 1.
     */
    private int loadMoreState = 1; // 0：无更多
    /**
     * Counts the pages already loaded; requests ask for page + 1, so the first request is for page
     * 1.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_novel_popularity;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvTitNovel)).setText("人气榜单");
        progressBar = findViewById(R.id.progressBar);
        listView = findViewById(R.id.novel_popularity_listview);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected void initData() {
        novels = new ArrayList<>();
        // The adapter is given the list here, but after each load it is refilled with clearData
        // and addData.
        adapter = new NovelListAdapter(context, novels, R.layout.view_novel_normal_item);
        listView.setAdapter(adapter);
        refreshLayout.setRefreshing(true);
        loadNovels();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against positions beyond the data, such as a footer row.
                if (position < novels.size()) {
                    NovelModel model = novels.get(position);
                    Intent intent = new Intent(NovelPopularityActivity.this, NovelInfoActivity.class);
                    intent.putExtra("article", model);
                    startActivity(intent);
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //判断所有条目是否等于总数
                scrollSum = firstVisibleItem + visibleItemCount;
                scrollTotal = totalItemCount;

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Image requests pause while the list moves and resume once it rests.
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
                // scrollState 0 is SCROLL_STATE_IDLE. With 50 rows loaded and the last one
                // visible, scrollSum and scrollTotal are both 50, so page 2 is requested if
                // hasMore is set.
                if (scrollSum == scrollTotal && scrollState == 0) {
                    if (loadMoreState == 1) {
                        if (hasMore) {
                            progressBar.setVisibility(View.VISIBLE);
                            loadNovels();
                            // Cleared right after the call, so later idle events at the bottom
                            // don't request the same page again before the reply.
                            hasMore = false;
                        }
                    } else {
                        // After a short page has arrived, reaching the bottom only shows a toast.
                        ToastUtils.showNewToast("暂无更多");
                    }

                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to page 0 makes the next reply replace the list instead of adding to
                // it.
                page = 0;
                loadMoreState = 1;
                loadNovels();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void loadNovels() {
        // Requests page + 1 with 50 items; the two empty strings are passed as they are.
        NovelApi.queryNovels("popularity", page + 1, 50, "", "", new OrmListCallback() {
            @Override
            public void onResult(List<? extends BaseOrmModel> models) {
                // An empty reply leaves the list and page unchanged and only hides the progress
                // indicators.
                if (models.size() > 0) {
                    List<NovelModel> newNovels = new ArrayList<>();
                    newNovels.addAll((Collection<? extends NovelModel>) models);
                    // page is checked before it is incremented, so only the first page after a
                    // refresh clears the old rows.
                    if (page == 0) {
                        novels.clear();
                    }
                    page++;
                    // A page under 50 marks the end; for example, 23 rows stop further loads and
                    // turn bottom scrolls into the no-more toast.
                    if (newNovels.size() < 50) {
                        hasMore = false;
                        loadMoreState = 0;
                    } else {
                        hasMore = true;
                    }
                    novels.addAll(newNovels);
                    // Once the activity is finishing, the adapter is left alone.
                    if (!isFinishing()) {
                        adapter.clearData();
                        adapter.addData(novels);
                    }
                }
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
