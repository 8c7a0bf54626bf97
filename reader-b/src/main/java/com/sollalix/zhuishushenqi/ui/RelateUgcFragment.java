/*
 * Shows up to three user book lists that contain the current book, plus a link to all of them.
 * onCreateView binds the views and wires the "more" link; onActivityCreated then starts
 * GetUgcsTask with the book id from the arguments. The task fetches in the background and fills
 * the rows in onPostExecute, each row getting its own RelateUgcItemListener. No arguments means no
 * request, and the section keeps its layout defaults.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.RecommendUgcRoot;
import com.sollalix.zhuishushenqi.task.ApiTask;

/**
 * The book lists that hold this book (up to three), each opening the list's page, with a link to
 * all of them.
 */
public class RelateUgcFragment extends Fragment {

    static final String ARG_BOOK_ID = "book_id";

    LinearLayout mUgcContainer;
    LinearLayout mRelateUgcRoot;
    TextView more_book_list;
    RelativeLayout empty_container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_relate_ugc, container, false);
        ButterKnife.bind(this, view);
        // Wired before any data exists; onPostExecute hides the link when there are no lists.
        more_book_list.setOnClickListener(new RelateUgcMoreListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            new GetUgcsTask().startTask(getArguments().getString(ARG_BOOK_ID));
        }
    }

    /**
     * Inner so onPostExecute can reach the fragment's views directly.
     */
    final class GetUgcsTask extends ApiTask<String, Void, RecommendUgcRoot> {

        final RelateUgcFragment fragment = RelateUgcFragment.this;

        @Override
        protected RecommendUgcRoot doInBackground(String... params) {
            try {
                // Requested with 3 and 0; the row loop below also caps the count at three whatever
                // comes back.
                return ApiClient.getApi().getRecommendBookLists(params[0], 3, 0);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(RecommendUgcRoot root) {
            super.onPostExecute(root);
            // The answer can come after the fragment was removed or before its views were bound;
            // then nothing is touched.
            if (!isAdded() || mUgcContainer == null) {
                return;
            }
            RecommendUgcRoot.RecommendUGC[] lists = root != null ? root.getBooklists() : null;
            // A null root, null lists and a zero-length array all count as empty.
            boolean empty = lists == null || lists.length == 0;
            empty_container.setVisibility(empty ? View.VISIBLE : View.GONE);
            more_book_list.setVisibility(empty ? View.GONE : View.VISIBLE);
            // Clears earlier rows so a repeated run never stacks duplicates.
            mUgcContainer.removeAllViews();
            if (empty) {
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // E.g. 5 lists returned gives rows for lists 0 to 2.
            for (int i = 0; i < Math.min(3, lists.length); i++) {
                RecommendUgcRoot.RecommendUGC ugc = lists[i];
                // Inflated without attaching so addView below places it once.
                View row = inflater.inflate(R.layout.list_item_relate_ugc, mUgcContainer, false);
                ((TextView) row.findViewById(R.id.relate_ugc_title)).setText(ugc.getTitle());
                ((TextView) row.findViewById(R.id.relate_ugc_desc)).setText(
                        ugc.getAuthor() + " · 共" + ugc.getBookCount() + "本");
                // Each row opens its own list through the listener holding that list.
                row.setOnClickListener(new RelateUgcItemListener(this, ugc));
                mUgcContainer.addView(row);
            }
        }
    }
}
