/*
 * Loads up to two reviews of one book in a background ApiTask once the activity exists, and lays
 * them out as rows in a LinearLayout or shows an empty view. Each row's like button passes its
 * review and ViewHolder to a listener. LikeReviewTask posts the like and, on success, marks that
 * row's button as liked. The book id and title arrive through fragment arguments set by
 * newInstance.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.BookReview;
import com.sollalix.zhuishushenqi.model.BookReviewRoot;
import com.sollalix.zhuishushenqi.model.Root;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.List;

/**
 * The book detail's best reviews: the two most helpful reviews of the book, each of which can be
 * liked, with links to all reviews and to writing one.
 */
public class BestReviewsFragment extends Fragment {

    static final String ARG_BOOK_ID = "args_book_id";
    static final String ARG_BOOK_TITLE = "args_book_title";

    String bookId;
    String bookTitle;
    private View rootView;
    private LinearLayout reviewsContainer;

    /**
     * Uses arguments rather than constructor fields, so the values survive when the system
     * recreates the fragment.
     */
    public static BestReviewsFragment newInstance(String bookId, String bookTitle) {
        BestReviewsFragment fragment = new BestReviewsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BOOK_ID, bookId);
        args.putString(ARG_BOOK_TITLE, bookTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments bookId stays null, and ReviewsTask still runs with it.
        if (getArguments() != null) {
            bookId = getArguments().getString(ARG_BOOK_ID);
            bookTitle = getArguments().getString(ARG_BOOK_TITLE);
        }
        rootView = inflater.inflate(R.layout.fragment_best_reviews, container, false);
        reviewsContainer = (LinearLayout) rootView.findViewById(R.id.best_reviews);
        rootView.findViewById(R.id.best_reviews_more).setOnClickListener(new AllReviewsClickListener(this));
        rootView.findViewById(R.id.best_reviews_write).setOnClickListener(new WriteReviewClickListener(this));
        // The empty view gets its own listener, which also makes it clickable.
        rootView.findViewById(R.id.best_reviews_empty).setOnClickListener(new NoOpClickListener(this));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started here, after onCreateView, so rootView and reviewsContainer exist when the result
        // arrives.
        new ReviewsTask().startTask(bookId);
    }

    private void showReviews(List<BookReview> reviews) {
        // Old rows are removed first, so a repeated load does not stack duplicates.
        reviewsContainer.removeAllViews();
        boolean empty = reviews == null || reviews.isEmpty();
        rootView.findViewById(R.id.best_reviews_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Shows at most two rows, whatever the server returns. A null entry is skipped without a
        // replacement: for [null, A, B] the bound is min(2, 3) = 2, index 0 is skipped, and only A
        // is shown.
        for (int i = 0; i < Math.min(2, reviews.size()); i++) {
            BookReview review = reviews.get(i);
            if (review == null) {
                continue;
            }
            View row = inflater.inflate(R.layout.list_item_best_review, reviewsContainer, false);
            ViewHolder holder = new ViewHolder(row);
            holder.title.setText(review.title);
            holder.content.setText(review.content);
            // Every new row starts with the unliked label.
            holder.likeView.setText("有用");
            holder.likeView.setOnClickListener(new LikeReviewClickListener(this, review, holder));
            reviewsContainer.addView(row);
        }
    }

    final class ViewHolder {
        final TextView title;
        final TextView content;
        final TextView likeView;

        ViewHolder(View row) {
            title = (TextView) row.findViewById(R.id.best_review_title);
            content = (TextView) row.findViewById(R.id.best_review_content);
            likeView = (TextView) row.findViewById(R.id.best_review_like);
        }
    }

    final class ReviewsTask extends ApiTask<String, Void, List<BookReview>> {

        @Override
        protected List<BookReview> doInBackground(String... params) {
            try {
                // Asks for two reviews, matching the display cap. A failed response, a null body
                // or any exception yields null, which showReviews treats as empty.
                BookReviewRoot root = ApiClient.getService().getBestReviews(params[0], 2);
                return root != null && root.isOk() ? root.getReviews() : null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<BookReview> reviews) {
            super.onPostExecute(reviews);
            // Skips the update when the fragment is no longer attached or its view was never
            // created.
            if (getActivity() != null && rootView != null) {
                showReviews(reviews);
            }
        }
    }

    /** Likes a review: params are the token, the review id and "yes". */
    final class LikeReviewTask extends ApiTask<String, Void, Root> {

        private final BookReview review;
        private final ViewHolder holder;

        /**
         * Holds the row's ViewHolder so the result updates the exact button that was tapped.
         */
        LikeReviewTask(BookReview review, ViewHolder holder) {
            this.review = review;
            this.holder = holder;
        }

        @Override
        protected Root doInBackground(String... params) {
            try {
                return ApiClient.getService().likeReview(params[0], params[1], params[2]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Root result) {
            super.onPostExecute(result);
            // A result that arrives after the fragment is detached is dropped.
            if (getActivity() == null) {
                return;
            }
            if (result != null && result.isOk()) {
                // The button is selected, relabelled and disabled, so the same row cannot be liked
                // again. On failure it stays enabled and can be tapped again.
                holder.likeView.setSelected(true);
                holder.likeView.setText("已赞");
                holder.likeView.setEnabled(false);
            } else {
                ActivityStackManager.showToast(getActivity(), "点赞失败");
            }
        }
    }
}
