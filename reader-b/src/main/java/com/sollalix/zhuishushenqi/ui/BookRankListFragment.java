/*
 * Builds the same three-view layout inside a fragment and fetches the rankings with a RankTask
 * each time reload runs, first when the view is created. Unlike the activity, row taps come
 * through an item click listener into openItem. openItem acts only when the tapped row holds a
 * BookRankSummary. The error view retries through reload. A failure shows the error view without a
 * toast.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.adapter.BookRankAdapter;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.BookRankRoot;
import com.sollalix.zhuishushenqi.model.BookRankSummary;
import com.sollalix.zhuishushenqi.task.ApiTask;

/**
 * The rankings as a page of another screen: the same list as BookRankListActivity, a tap opening
 * the ranking's books.
 */
public class BookRankListFragment extends Fragment {

    private ListView listView;
    private View loadingView;
    private View errorView;
    private BookRankAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_book_list, container, false);
        listView = (ListView) view.findViewById(R.id.book_list_view);
        loadingView = view.findViewById(R.id.book_list_loading);
        errorView = view.findViewById(R.id.book_list_error);
        adapter = new BookRankAdapter(inflater);
        listView.setOnItemClickListener(new BookRankFragmentItemClickListener(this));
        errorView.setOnClickListener(new BookRankFragmentRetryListener(this));
        reload();
        return view;
    }

    final void reload() {
        showState(0);
        new RankTask().startTask();
    }

    private void showState(int state) {
        loadingView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        listView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    }

    /** Opens the ranking at a row; label and fold rows are not rankings and do nothing. */
    final void openItem(int position) {
        Object item = adapter.getItem(position);
        // getActivity() returns null once the fragment is detached, and the intent needs a
        // context, so the tap is dropped then.
        if (item instanceof BookRankSummary && getActivity() != null) {
            BookRankSummary summary = (BookRankSummary) item;
            startActivity(BookRankDetailActivity.createIntent(getActivity(), summary.get_id(), summary.getTitle()));
        }
    }

    final class RankTask extends ApiTask<Void, Void, BookRankRoot> {

        @Override
        protected BookRankRoot doInBackground(Void... params) {
            try {
                return ApiClient.getApiService().getRankingGender();
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception turns into null, so the error view shows.
                return null;
            }
        }

        @Override
        protected void onPostExecute(BookRankRoot root) {
            super.onPostExecute(root);
            // A reply that arrives after the fragment was removed from its activity must not touch
            // the views or start anything.
            if (!isAdded()) {
                return;
            }
            if (root == null || !root.isOk()) {
                showState(2);
                return;
            }
            adapter.setRankData(root);
            // The adapter is set only once data is in, so the list is never shown empty while
            // loading. Each good reload sets it again.
            listView.setAdapter(adapter);
            showState(1);
        }
    }
}
