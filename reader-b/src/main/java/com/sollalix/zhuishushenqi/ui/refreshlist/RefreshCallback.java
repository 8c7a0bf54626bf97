/*
 * Has one method for first and later pages alike; the callee tells them apart by the page number.
 */
package com.sollalix.zhuishushenqi.ui.refreshlist;

/**
 * Callback of a SimplePullLoadMoreRecycleView: asked to load the list's current page, which is the
 * first one after a pull and the next one when the end is reached.
 */
public interface RefreshCallback {

    void onRefresh();
}
