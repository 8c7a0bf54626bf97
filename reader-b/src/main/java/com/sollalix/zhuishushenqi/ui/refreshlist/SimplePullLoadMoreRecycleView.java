/*
 * Adds a page counter and a message view to PullLoadMoreRecyclerView. init routes both gestures
 * through the counter, setting it to 1 on a pull and adding 1 on load-more, then asks the callback
 * to load getCurrentPage(). The owner answers with addData, showEmpty or showError. Those replace
 * the list on page 1 and append otherwise. A failed later page rolls the counter back so the next
 * attempt retries it.
 */
package com.sollalix.zhuishushenqi.ui.refreshlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * A paged list that counts its pages itself: a pull goes back to page 1 and reaching the end moves
 * to the next page; either way the callback loads getCurrentPage(). Shows a note when empty or
 * failed.
 */
public class SimplePullLoadMoreRecycleView extends PullLoadMoreRecyclerView {

    private RefreshCallback callback;
    /**
     * Page numbers start at 1, and 1 always means the list is replaced rather than extended.
     */
    private int currentPage = 1;
    private int themeStyle;
    private final TextView stateView;

    public SimplePullLoadMoreRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        stateView.setPadding(0, 48, 0, 48);
        stateView.setVisibility(GONE);
        // Index 0 puts the message above the list and footer.
        addView(stateView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap goes through setRefreshing, which calls the listener's onRefresh and so
                // resets the page to 1.
                setRefreshing();
            }
        });
    }

    public void setSimpleCallBack(RefreshCallback callback) {
        this.callback = callback;
    }

    public SimplePullLoadMoreRecycleView setThemeStyle(int themeStyle) {
        this.themeStyle = themeStyle;
        return this;
    }

    /** Connects the pull and load-more gestures to the page count and the callback. */
    public void init() {
        // Until init runs there is no listener, so pulls only stop the spinner and load-more never
        // fires; the callback may be set before or after, as it is read at event time.
        setHasFooter(true);
        setPullLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                stateView.setVisibility(GONE);
                if (callback != null) {
                    callback.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                // The counter rises before the callback runs, so getCurrentPage() already returns
                // the page being requested.
                currentPage++;
                if (callback != null) {
                    callback.onRefresh();
                }
            }
        });
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows a loaded page: page 1 replaces the list, later pages are added to it. */
    public void addData(List items, int pageCount) {
        stateView.setVisibility(GONE);
        // Page 1 clears the old items before the new ones go in, so a refresh does not keep stale
        // rows.
        if (currentPage <= 1) {
            clearData();
        }
        // This calls the inherited one-argument addData, which also finishes the load.
        addData(items);
    }

    public void showEmpty() {
        finishLoad();
        // An empty later page only ends the load; the items already shown stay.
        if (currentPage <= 1) {
            clearData();
            stateView.setText("暂无内容");
            stateView.setVisibility(VISIBLE);
        }
    }

    public void showError() {
        finishLoad();
        // Rolling back lets the next load-more ask for the same page again: if page 3 fails the
        // counter drops to 2, and the next load-more goes back up to 3.
        if (currentPage > 1) {
            currentPage--;
        } else {
            stateView.setText("加载失败，点击重试");
            stateView.setVisibility(VISIBLE);
        }
    }
}
