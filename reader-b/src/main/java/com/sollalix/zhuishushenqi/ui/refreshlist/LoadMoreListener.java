/*
 * Declares the two paging requests PullLoadMoreRecyclerView makes of its owner.
 */
package com.sollalix.zhuishushenqi.ui.refreshlist;

/**
 * Callbacks of a PullLoadMoreRecyclerView: a pull asks for the first page again, reaching the end
 * asks for the next one.
 */
public interface LoadMoreListener {

    void onRefresh();

    void onLoadMore();
}
