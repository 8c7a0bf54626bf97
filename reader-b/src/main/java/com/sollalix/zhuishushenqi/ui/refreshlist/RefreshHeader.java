/*
 * Declares five callbacks and holds no state; an implementation keeps its own display state
 * between calls.
 */
package com.sollalix.zhuishushenqi.ui.refreshlist;

/**
 * A pull-to-refresh header: told each stage of a pull so it can show the matching state.
 */
public interface RefreshHeader {

    void pullToRefresh();

    void releaseToRefresh();

    void refreshing();

    void resetPull();

    /** The pull distance so far, in pixels. */
    void onPull(float distance);
}
