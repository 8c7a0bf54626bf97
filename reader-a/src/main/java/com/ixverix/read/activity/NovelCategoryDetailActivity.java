/*
 * Shows the novels of one category, taken from the SortModel in the "sort" intent extra, as a
 * paged list. loadNovels asks NovelApi for 50 novels per page. Its callback replaces the rows for
 * the first page and appends them for later pages, then refills the adapter. The page counter,
 * hasMore and loadMoreState are shared by that callback, the pull-to-refresh listener and the
 * scroll listener. Stopping at the bottom of the list loads the next page, and a short page ends
 * paging until a refresh. Tapping a row opens NovelInfoActivity with that novel.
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
import com.ixverix.read.model.NovelModel;
import com.ixverix.read.model.SortModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NovelCategoryDetailActivity extends BaseNoSwipActivity {

    private ProgressBar progressBar;

    private ListView listView;
    private List<NovelModel> novels;
    private NovelListAdapter adapter;
    /**
     * Holds the last visible position plus one. Together with scrollTotal it is written by
     * onScroll and compared when scrolling stops, to tell whether the end of the list is on
     * screen.
     */
    private int scrollSum;
    private int scrollTotal;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Stops repeated load-more requests. The scroll listener clears it when it starts a load, and
     * onResult sets it back to true only for a full page of 50.
     */
    private boolean hasMore = true;
    private int loadMoreState = 1; // 0：无更多
    /**
     * Counts the pages loaded so far. Requests ask for page + 1, so 0 means the next request
     * fetches page 1 and its result replaces the list.
     */
    private int page = 0;
    private SortModel sort;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_novel_category_detail;
    }

    @Override
    protected void initView() {
        sort = (SortModel) getIntent().getSerializableExtra("sort");
        progressBar = findViewById(R.id.progressBar);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        listView = findViewById(R.id.novel_category_detail_listview);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.sortName)).setText(sort.sortName);
        novels = new ArrayList<>();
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
                if (position < novels.size()) {
                    NovelModel model = novels.get(position);
                    Intent intent = new Intent(NovelCategoryDetailActivity.this, NovelInfoActivity.class);
                    intent.putExtra("article", model);
                    startActivity(intent);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting page makes the next result page 1, which clears the old rows.
                // Resetting loadMoreState lets loading resume after an earlier short page.
                page = 0;
                loadMoreState = 1;
                loadNovels();
                // The spinner is turned off as soon as the request is issued, without waiting for
                // onResult.
                refreshLayout.setRefreshing(false);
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
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
                // Both conditions hold when the last row is visible and the list is idle, since
                // state 0 is idle. For example, first visible 40 plus 10 visible gives 50, which
                // equals a total of 50.
                if (scrollSum == scrollTotal && scrollState == 0) {
                    if (loadMoreState == 1) {
                        if (hasMore) {
                            progressBar.setVisibility(View.VISIBLE);
                            loadNovels();
                            // Clearing hasMore after issuing the request keeps further
                            // idle-at-bottom events from starting another load. onResult restores
                            // it when a full page arrives.
                            hasMore = false;
                        }
                    } else {
                        com.ixverix.read.remote.ToastUtils.showToast("暂无更多");
                    }
                }
            }
        });

    }

    private void loadNovels() {
        NovelApi.queryNovels("sort", page + 1, 50, sort.sortId, "", new OrmListCallback() {
            @Override
            public void onResult(List<? extends BaseOrmModel> models) {
                // An empty result leaves the rows and the paging state unchanged; only the
                // progress bar and the refresh spinner are turned off below.
                if (models.size() > 0) {
                    List<NovelModel> newNovels = new ArrayList<>();
                    // Only a result for the first page replaces the list. Later pages are
                    // appended; a pull-to-refresh resets the page so the list is reloaded.
                    if (page == 0) {
                        novels.clear();
                    }
                    newNovels.addAll((Collection<? extends NovelModel>) models);
                    page++;
                    // A page shorter than the 50 requested marks the end. For example, 37 results
                    // set hasMore to false and loadMoreState to 0, while exactly 50 lets the next
                    // bottom-of-list stop request page + 1.
                    if (newNovels.size() < 50) {
                        hasMore = false;
                        loadMoreState = 0;
                    } else {
                        hasMore = true;
                    }
                    novels.addAll(newNovels);
                    // The adapter is emptied and refilled with the whole accumulated list. This
                    // step is skipped once the activity is finishing.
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
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
