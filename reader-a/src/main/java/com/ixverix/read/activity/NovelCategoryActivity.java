/*
 * Shows novel categories split into three grids by super-category. loadSortList reuses the list
 * cached in preferences when the last successful fetch was under ten minutes ago. Otherwise it
 * requests a fresh list, caches it with its request time, and then calls bindSortGrids.
 * bindSortGrids drops entries whose count is "0", sorts the rest into ancient, modern and other
 * lists, loads each into its adapter and resizes its grid. Nothing is loaded when the network is
 * unavailable.
 */
package com.ixverix.read.activity;

import android.view.View;
import android.widget.GridView;

import com.quavatra.base.activity.BaseNoSwipActivity;
import com.quavatra.base.common.ObjectListCallback;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.util.NetUtil;
import com.umeng.analytics.MobclickAgent;
import com.ixverix.read.R;
import com.ixverix.read.adapter.SortGridAdapter;
import com.ixverix.read.model.SortModel;
import com.ixverix.read.remote.ListViewMeasurer;
import com.ixverix.read.remote.NovelApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说分类
 */
public class NovelCategoryActivity extends BaseNoSwipActivity {
    private GridView historyGrid;
    private GridView nowGrid;
    private GridView otherGrid;

    private SortGridAdapter historyAdapter;
    private SortGridAdapter nowAdapter;
    private SortGridAdapter otherAdapter;

    /**
     * sortList is replaced wholesale when it is read from the cache. The three grouped lists are
     * only appended to in bindSortGrids.
     */
    private List<SortModel> sortList = new ArrayList<SortModel>();
    private List<SortModel> ancientSorts = new ArrayList<SortModel>();
    private List<SortModel> modernSorts = new ArrayList<SortModel>();
    private List<SortModel> otherSorts = new ArrayList<SortModel>();


    private void bindSortGrids() {
        if (sortList != null && sortList.size() > 0) {
            for (int i = 0; i < sortList.size(); i++) {
                SortModel item = sortList.get(i);
                // Categories with a count of "0" are skipped, so they get no cell in any grid.
                if ("0".equals(item.sortCount)) {
                    continue;
                }

                // Any super-category name other than these two, including null, goes to the third
                // grid.
                if ("现代".equals(item.superSortName)) {
                    modernSorts.add(item);
                } else if ("古装".equals(item.superSortName)) {
                    ancientSorts.add(item);
                } else {
                    otherSorts.add(item);
                }
            }

            // Each adapter is cleared and refilled from its grouped list. The grid's height is
            // then recomputed by ListViewMeasurer from the new rows, passing 36.
            historyAdapter.clearData();
            historyAdapter.addData(ancientSorts);
            new ListViewMeasurer().measureGridViewHeight(historyGrid, 36);
            nowAdapter.clearData();
            nowAdapter.addData(modernSorts);
            new ListViewMeasurer().measureGridViewHeight(nowGrid, 36);
            otherAdapter.clearData();
            otherAdapter.addData(otherSorts);
            new ListViewMeasurer().measureGridViewHeight(otherGrid, 36);
        }
    }

    private void loadSortList() {
        if (!NetUtil.isNetworkAvailable()) {
            return;
        }
        // now is captured before the request, so the stored timestamp records when the request
        // started, not when the reply came back.
        final long now = System.currentTimeMillis();
        long last_request_sort_time = PrefsManager.getInstance().getLong(
                "last_request_sort_time");
        long timeDiff = now - last_request_sort_time;
        // Example: a fetch four minutes ago gives a timeDiff of 240000 ms, which is under 600000,
        // so the cached list is used and no request is made.
        long refreshTime = 10 * 60 * 1000; // 十分钟

        if (timeDiff < refreshTime) { // 如果时间差小于refreshTime
            sortList.clear();
            // The cached object is read back as a raw List, and its elements are taken as
            // SortModel when bindSortGrids reads them.
            sortList = PrefsManager.getInstance().getObject(
                    "last_sortList", List.class);
            bindSortGrids();
            return;
        }
        // The timestamp is written only with a non-empty reply, so a failed fetch is tried again.
        NovelApi.getSortList(new ObjectListCallback() {

            @Override
            public void onResult(List<Object> result) {
                if (result.size() > 0) {
                    sortList.clear();
                    for (int i = 0; i < result.size(); i++) {
                        sortList.add((SortModel) result.get(i));
                    }
                    PrefsManager.getInstance()
                            .putObject("last_sortList", sortList);
                    PrefsManager.getInstance().putLong("last_request_sort_time", now);
                    bindSortGrids();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_novel_category;
    }

    @Override
    protected void initView() {
        historyGrid = (GridView) findViewById(R.id.lay_his_grid);
        nowGrid = (GridView) findViewById(R.id.lay_now_grid);
        otherGrid = (GridView) findViewById(R.id.lay_other_grid);
    }

    @Override
    protected void initData() {
        // The adapters are built over the same grouped lists that bindSortGrids fills. They must
        // exist before loadSortList, because the cache branch binds right away.
        historyAdapter = new SortGridAdapter(context, ancientSorts, R.layout.view_novel_category_item);
        nowAdapter = new SortGridAdapter(context, modernSorts, R.layout.view_novel_category_item);
        otherAdapter = new SortGridAdapter(context, otherSorts, R.layout.view_novel_category_item);

        historyGrid.setAdapter(historyAdapter);
        nowGrid.setAdapter(nowAdapter);
        otherGrid.setAdapter(otherAdapter);

        loadSortList();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.imgBack).setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        finish();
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
