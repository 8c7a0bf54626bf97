/*
 * Runs on the fixed executor pool and passes the activity's full hot-word list, as it is at run
 * time, with the cache path and file name to a.a.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

import com.alipay.sdk.app.a.a;
import com.sollalix.zhuishushenqi.AppConfig;

final class HotRecommendSaveTask implements Runnable {
    private HotRecommendRefreshListener parent;

    HotRecommendSaveTask(HotRecommendRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        a.a(this.parent.activity.hotWords, AppConfig.CACHE_PATH, "hot_recommend.txt");
    }
}
