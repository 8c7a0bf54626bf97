/*
 * Loads the ranking tree on a background ApiTask each time reload runs and shows it through a
 * BookRankAdapter, switching among the loading, list and error views with showState. Row actions
 * do not come through an item click listener. The activity registers on the shared Otto bus and
 * reacts to a RankSummaryEvent by opening that ranking's detail screen, and to a CounterEvent by
 * posting a scroll runnable. Registration is undone in onDestroy, so events posted after that no
 * longer reach this activity. The error view retries through reload.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.adapter.BookRankAdapter;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.event.CounterEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.RankSummaryEvent;
import com.sollalix.zhuishushenqi.model.BookRankRoot;
import com.sollalix.zhuishushenqi.model.BookRankSummary;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

/**
 * All rankings, boys' then girls', each with its main rankings and the rest folded into one row. A
 * ranking tapped opens its books; a fold opened scrolls the list to it.
 */
public class BookRankListActivity extends BaseActivity {

    ListView listView;
    private View loadingView;
    private View errorView;
    private BookRankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);
        setTitle2("排行榜");
        listView = (ListView) findViewById(R.id.book_list_view);
        loadingView = findViewById(R.id.book_list_loading);
        errorView = findViewById(R.id.book_list_error);
        adapter = new BookRankAdapter(getLayoutInflater());
        errorView.setOnClickListener(new BookRankListRetryListener(this));
        // Registration comes before the first load so the subscriber methods are in place once
        // rows exist. It is paired with the unregister in onDestroy so the bus stops referring to
        // a destroyed activity.
        EventBusHolder.getBus().register(this);
        reload();
    }

    @Override
    protected void onDestroy() {
        EventBusHolder.getBus().unregister(this);
        super.onDestroy();
    }

    final void reload() {
        showState(0);
        new RankListTask().startTask();
    }

    private void showState(int state) {
        loadingView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        listView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onRankSelected(RankSummaryEvent event) {
        BookRankSummary summary = event.getSummary();
        // An event that carries no summary is ignored.
        if (summary != null) {
            startActivity(BookRankDetailActivity.createIntent(this, summary.get_id(), summary.getTitle()));
        }
    }

    /** A folded group opened at the given row: bring that row to the top. */
    @Subscribe
    public void onCollapseOpened(CounterEvent event) {
        // Posting runs the scroll on a later turn of the main message loop, after the current
        // event handling, rather than inside the bus callback.
        listView.post(new BookRankScrollRunnable(this, event));
    }

    final class RankListTask extends ApiTask<Void, Void, BookRankRoot> {

        @Override
        protected BookRankRoot doInBackground(Void... params) {
            try {
                // Any exception becomes null, which onPostExecute treats the same as a reply that
                // is not ok.
                return ApiClient.getApiService().getRankingGender();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(BookRankRoot root) {
            super.onPostExecute(root);
            // A result arriving after the activity began finishing touches no views and shows no
            // toast.
            if (isFinishing()) {
                return;
            }
            if (root == null || !root.isOk()) {
                showState(2);
                ActivityStackManager.showToast(BookRankListActivity.this, R.string.load_failed_tips);
                return;
            }
            // The adapter is attached only after the first good result, so the list has no adapter
            // while the first load runs. A later good reload fills it and sets it again.
            adapter.setRankData(root);
            listView.setAdapter(adapter);
            showState(1);
        }
    }
}
