/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and adds a loading footer below it. A pull resets
 * hasMore and calls the listener's onRefresh. Scrolling down to the bottom calls onLoadMore, but
 * only when every guard allows it. The owner has to answer each request with addData, finishLoad
 * or setIsLoadMoreing(false), because the loadingMore flag set here blocks further load-more calls
 * until then. setHasMore(false) stops load-more until the next refresh.
 */
package com.sollalix.zhuishushenqi.ui.refreshlist;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A vertical list with pull-to-refresh on top and load-more at the end: a pull calls onRefresh, and
 * scrolling to the last item calls onLoadMore while more pages remain and none is loading.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    private final TextView footerView;
    private BaseLoadMoreRecyclerAdapter adapter;
    private LoadMoreListener listener;
    /**
     * These flags start as true, so load-more is allowed until the owner turns it off.
     */
    private boolean hasMore = true;
    private boolean loadMoreEnable = true;
    /**
     * It starts as false, so the footer stays hidden during load-more unless setHasFooter(true) is
     * called.
     */
    private boolean hasFooter;
    /**
     * This flag is set as a load-more starts and cleared only by setIsLoadMoreing(false) or
     * finishLoad.
     */
    private boolean loadingMore;

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A height of 0 with weight 1 lets the list take all space left above the footer.
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, not dp.
        footerView.setPadding(0, 24, 0, 24);
        footerView.setText("正在加载...");
        footerView.setVisibility(GONE);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-enables load-more even after setHasMore(false).
                hasMore = true;
                if (listener != null) {
                    listener.onRefresh();
                } else {
                    // Without a listener nobody would call finishLoad, so the spinner is stopped
                    // right away.
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Only downward scrolls count, and only once the list cannot scroll further; a
                // list too short to scroll never triggers load-more.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        // Load-more is refused while a refresh is showing, so the two requests never overlap.
        if (!loadMoreEnable || !hasMore || loadingMore || listener == null || refreshLayout.isRefreshing()) {
            return;
        }
        // Set before calling the listener, so scroll events during the request do not start a
        // second load.
        loadingMore = true;
        if (hasFooter) {
            footerView.setVisibility(VISIBLE);
        }
        listener.onLoadMore();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Shows the adapter's items in a vertical linear list. */
    public void setLinearLayout(BaseLoadMoreRecyclerAdapter adapter) {
        this.adapter = adapter;
        // Each call installs a new vertical LinearLayoutManager along with the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public void setPullLoadMoreListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        refreshLayout.setEnabled(enable);
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    /**
     * Reports only the hasMore flag; the loading and enabled flags are not considered.
     */
    public boolean canLoadMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (!hasMore) {
            footerView.setVisibility(GONE);
        }
    }

    public void setIsLoadMoreing(boolean loading) {
        loadingMore = loading;
        if (!loading) {
            footerView.setVisibility(GONE);
        }
    }

    /** Shows the refresh spinner and asks the listener for the first page. */
    public void setRefreshing() {
        // Calling setRefreshing(true) on SwipeRefreshLayout does not fire its listener, so the
        // refresh request is made here directly.
        refreshLayout.setRefreshing(true);
        hasMore = true;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /** Ends a refresh or a load-more. */
    public void finishLoad() {
        // It ends both kinds of load at once: the spinner stops and the loading flag clears, which
        // hides the footer.
        refreshLayout.setRefreshing(false);
        setIsLoadMoreing(false);
    }

    public void addData(List items) {
        if (adapter != null) {
            // With no adapter the items are dropped, but the load is still finished.
            adapter.addData(items);
        }
        finishLoad();
    }

    public void appendItems(List items) {
        addData(items);
    }

    /**
     * This clears the items only; unlike addData it does not end a running load.
     */
    public void clearData() {
        if (adapter != null) {
            adapter.clearData();
        }
    }
}
