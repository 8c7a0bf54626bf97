/*
 * Lists novels from the "all" query in pages, under a fixed title, using the popularity screen's
 * layout. loadNovels requests 50 novels per page, and its callback clears the rows when the first
 * page arrives, appends each page and refills the adapter. The page, hasMore and loadMoreState
 * fields tie together the refresh listener, the scroll listener and that callback. A stop at the
 * bottom of the list loads the next page until a short page ends paging, and tapping a row opens
 * NovelInfoActivity.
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NovelFreeActivity extends BaseNoSwipActivity {
    private ProgressBar progressBar;
    private ListView listView;
    private List<NovelModel> novels;
    private NovelListAdapter adapter;
    /**
     * Holds the last visible position plus one. onScroll sets it together with scrollTotal, and
     * the two are compared when scrolling stops to detect the end of the list.
     */
    private int scrollSum;
    private int scrollTotal;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Set to false when a bottom-of-list load starts and back to true by onResult after a full
     * page, so only one such load is started at a time.
     */
    private boolean hasMore = true;
    private int loadMoreState = 1; // 0：无更多
    /**
     * Counts the pages loaded. Requests use page + 1, so 0 asks for page 1 and marks the result as
     * the one that replaces the rows.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_novel_popularity;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvTitNovel)).setText("书单");
        progressBar = findViewById(R.id.progressBar);
        listView = findViewById(R.id.novel_popularity_listview);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected void initData() {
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
                // Positions at or past the end of novels are ignored instead of indexing out of
                // range.
                if (position < novels.size()) {
                    NovelModel model = novels.get(position);
                    Intent intent = new Intent(NovelFreeActivity.this, NovelInfoActivity.class);
                    intent.putExtra("article", model);
                    startActivity(intent);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes the next result page 1 and clears the old rows. Resetting
                // loadMoreState re-enables loading after an earlier short page.
                page = 0;
                loadMoreState = 1;
                loadNovels();
                // The spinner is stopped as soon as the request is issued, without waiting for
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
                // Scroll state 0 is idle. The end is reached when, for example, 30 as the first
                // visible row plus 20 visible rows equals a total count of 50.
                if (scrollSum == scrollTotal && scrollState == 0) {
                    if (loadMoreState == 1) {
                        if (hasMore) {
                            progressBar.setVisibility(View.VISIBLE);
                            loadNovels();
                            // Cleared after the request is issued, so repeated stops at the bottom
                            // do not start another load until a full page restores it.
                            hasMore = false;
                        }
                    } else {
                        com.ixverix.read.remote.ToastUtils.showNewToast("暂无更多");
                    }
                }
            }
        });
    }

    private void loadNovels() {
        // Requests page page + 1 of the "all" query, with 50 novels per page and empty filter
        // strings.
        NovelApi.queryNovels("all", page + 1, 50, "", "", new OrmListCallback() {
            @Override
            public void onResult(List<? extends BaseOrmModel> models) {
                // An empty result leaves the rows and the paging state as they are; only the
                // progress bar and the refresh spinner are reset.
                if (models.size() > 0) {
                    List<NovelModel> newNovels = new ArrayList<>();
                    newNovels.addAll((Collection<? extends NovelModel>) models);
                    if (page == 0) {
                        novels.clear();
                    }
                    page++;
                    // Fewer results than the 50 requested means the last page. For example, 8
                    // results set hasMore to false and loadMoreState to 0, so later stops at the
                    // bottom only show the toast.
                    if (newNovels.size() < 50) {
                        hasMore = false;
                        loadMoreState = 0;
                    } else {
                        hasMore = true;
                    }
                    // Results are appended; the list is cleared above when the first page arrives.
                    novels.addAll(newNovels);
                    // The adapter is emptied and refilled with the whole accumulated list, and
                    // this is skipped once the activity is finishing.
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
