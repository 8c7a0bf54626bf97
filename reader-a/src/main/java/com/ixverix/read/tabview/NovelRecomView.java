/*
 * Shows the recommended-novels list: a cached copy from preferences is displayed first, then a
 * network query replaces it at most once every 30 seconds. setupData builds the adapter around a
 * list, loads the cache and starts the request in that order, so the cached items show while the
 * request runs. Pull-to-refresh clears the saved timestamp to force a new request, and tapping a
 * row opens that novel's info screen.
 */
package com.ixverix.read.tabview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.OrmListCallback;
import com.quavatra.base.db.BaseOrmModel;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.util.NetUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.ixverix.read.R;
import com.ixverix.read.activity.NovelInfoActivity;
import com.ixverix.read.activity.SearchActivity;
import com.ixverix.read.adapter.NovelRecomAdapter;
import com.ixverix.read.model.NovelModel;
import com.ixverix.read.remote.NovelApi;

import java.util.ArrayList;
import java.util.List;

public class NovelRecomView extends AbsRelativeLayout {
    private ImageView searchButton;
    private TextView toLibButton;

    private SwipeRefreshLayout refreshLayout;

    private ListView popularityList;
    private NovelRecomAdapter novelAdapter;
    private List<NovelModel> novels;

    public NovelRecomView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initViews();
        setupData();
        setupListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_novel_popularity;
    }

    public void initViews() {
        toLibButton = (TextView) findViewById(R.id.btn_tolib);
        searchButton = (ImageView) findViewById(R.id.lay_search);

        popularityList = (ListView) findViewById(R.id.novel_popularity_listview);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    public void setupData() {
        novels = new ArrayList<>();
        novelAdapter = new NovelRecomAdapter(context);
        // The adapter is attached to an empty list first, so the list view is valid before
        // getLocal or the network response supplies items.
        novelAdapter.setNovels(novels);
        popularityList.setAdapter(novelAdapter);
        getLocal();
        loadRecommendations();
    }

    public void setupListeners() {
        popularityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Guards against taps on positions beyond the loaded data, such as a header or
                // footer row.
                if (position < novels.size()) {
                    NovelModel model = novels.get(position);
                    Intent intent = new Intent(context, NovelInfoActivity.class);
                    intent.putExtra("article", model);
                    context.startActivity(intent);
                }
            }
        });

        // Image loading keeps running during normal scrolling and pauses only during flings.
        popularityList.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the timestamp to 0 makes the 30-second throttle in loadRecommendations
                // pass; the spinner is hidden right away rather than when the response arrives.
                PrefsManager.getInstance().putLong("last_request_time1", 0L);
                loadRecommendations();
                refreshLayout.setRefreshing(false);
            }
        });
        toLibButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
            }
        });
        searchButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                context.startActivity(new Intent(context, SearchActivity.class));
            }
        });
    }

    private void loadRecommendations() {
        // Nothing is requested while offline, and the cached list stays on screen.
        if (!NetUtil.isNetworkAvailable()) {
            return;
        }
        long currTime = System.currentTimeMillis();
        long lastRequestTime = PrefsManager.getInstance().getLong("last_request_time1");
        if (currTime - lastRequestTime < 30000)
            return;

        NovelApi.queryNovels("competitive", 1, 60, "", "", new OrmListCallback() {

            @Override
            public void onResult(List<? extends BaseOrmModel> list) {
                // An empty response keeps the current items, but the timestamp and cache are still
                // written, so the next request waits another 30 seconds.
                if (list.size() > 0) {
                    novels.clear();
                    for (int i = 0; i < list.size(); i++) {
                        novels.add((NovelModel) list.get(i));
                    }
                }
                PrefsManager.getInstance().putLong("last_request_time1", currTime);
                PrefsManager.getInstance().putObject("last_novel1", novels);
                novelAdapter.setNovels(novels);
                novelAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getLocal() {
        List<NovelModel> local = (List<NovelModel>) PrefsManager.getInstance().getObject("last_novel1", List.class);
        if (local != null && local.size() > 0) {
            // The cached list object becomes the working list, so a later network result clears
            // and refills this same list.
            novels = local;
            novelAdapter.setNovels(novels);
            novelAdapter.notifyDataSetChanged();
        }
    }
}
