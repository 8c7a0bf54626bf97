/*
 * Shows a list of recommended books in a RecyclerView, each with cover, icon, title, intro,
 * author, follower count, category and a rating shown both as text and as stars. Each row carries
 * a selected flag stored per position in checkedStates, which defaults to true both in the
 * constructor and for any position first seen while binding. A tap on a row's container goes to a
 * BookSelectClickListener given the adapter, the holder and the position. Rows are drawn from
 * books, while getBooks returns the separate filteredBooks list, which starts as a copy of all
 * books.
 */
package com.sollalix.zhuishushenqi.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.BookGenderRecommend;
import com.sollalix.zhuishushenqi.view.StarBar;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class PreferenceBookAdapter extends RecyclerView.Adapter {
    OnBooksChangedListener listener;
    /**
     * Source for getItemCount and binding; the adapter keeps this reference and does not copy it.
     */
    ArrayList<BookGenderRecommend.RecommendBook> books;
    /**
     * A separate list that starts with every book; callers of getBooks receive this list, not
     * books.
     */
    ArrayList<BookGenderRecommend.RecommendBook> filteredBooks;
    /**
     * Keyed by adapter position, not by book, so the flags follow positions if the books list is
     * reordered.
     */
    HashMap<Integer, Boolean> checkedStates = new HashMap<>();
    boolean checkable = false;

    /**
     * A null or empty list gives an empty filteredBooks, no checked states and an item count of 0.
     */
    public PreferenceBookAdapter(
            ArrayList<BookGenderRecommend.RecommendBook> paramArrayList) {
        books = paramArrayList;

        filteredBooks = new ArrayList<>();
        if ((null != books) && (books.size() > 0))
            filteredBooks.addAll(paramArrayList);

        initCheckedStates();
    }

    private void initCheckedStates() {
        for (int i = 0; books != null && i < books.size(); i++) {
            checkedStates.put(i, true);
        }
    }

    @Override
    public int getItemCount() {
        return this.books == null ? 0 : this.books.size();
    }

    /**
     * Returns the live filteredBooks list, not a copy.
     */
    public final ArrayList<BookGenderRecommend.RecommendBook> getBooks() {
        return filteredBooks;
    }

    public final void setOnBooksChangedListener(
            OnBooksChangedListener paramOnBooksChangedListener) {
        this.listener = paramOnBooksChangedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BookViewHolder(LayoutInflater.from(
                viewGroup.getContext()).inflate(
                R.layout.user_preference_book_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        BookViewHolder holder = (BookViewHolder) holder2;

        // Any exception during binding, such as a missing rating, is printed and leaves the row
        // partly filled instead of crashing the list.
        try {
            BookGenderRecommend.RecommendBook book =  this.books.get(position);
            if (book != null) {

                holder.icon.setImageUrl(ApiService.imageBaseUrl
                        + book.getIcon(), R.drawable.zhuishu_default);
                holder.titleView.setText(book.getTitle());
                holder.introView.setText(book.getShortIntro());
                holder.authorView.setText(book.getAuthor());
                holder.followerView.setText(AdvertHelper.formatCount(book
                        .getLatelyFollower()) + "人气");
                holder.majorCateView.setText(book.getMajorCate());
                // The cover URL gets a literal "2" after the book's cover path, unlike the icon
                // URL above.
                holder.coverView.setImageUrl(ApiService.imageBaseUrl
                        + book.getCover() + "2", R.drawable.cover_default);
                // The score is shown with one decimal and halved for the stars; for example 7.86
                // shows "7.9" and a star mark of 3.93.
                float score = book.getBookRating().getScore();
                DecimalFormat fnum = new DecimalFormat("##0.0");
                String dn = fnum.format(score);
                holder.scoreView.setText(dn);
                holder.starBar.setIntegerMark(false);
                holder.starBar.setStarMark(score / 2.0F);

                holder.container.setOnClickListener(new BookSelectClickListener(this, holder, position));

                // Positions added after construction default to selected the first time they are
                // bound.
                if (checkedStates.get(position) == null) {
                    checkedStates.put(position, true);
                }

                holder.selectFlag.setSelected(checkedStates.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a list of books when notified of a change; the adapter only stores the listener in
     * setOnBooksChangedListener.
     */
    interface OnBooksChangedListener {
        void onBooksChanged(
                ArrayList<BookGenderRecommend.RecommendBook> books);

    }

    static final class BookViewHolder extends RecyclerView.ViewHolder {
        TextView authorView;
        TextView followerView;
        SmartImageView icon;
        TextView introView;
        TextView majorCateView;
        FrameLayout container;
        TextView titleView;
        CoverView coverView;
        TextView selectFlag;
        StarBar starBar;
        TextView scoreView;

        /**
         * Looks up every row view once per holder so binding does not search the layout again.
         */
        public BookViewHolder(View itemView) {
            super(itemView);

            this.icon = ((SmartImageView) itemView.findViewById(R.id.tag_icon));
            this.titleView = ((TextView) itemView.findViewById(R.id.book_name));
            this.introView = ((TextView) itemView.findViewById(R.id.book_short_intro));
            this.authorView = ((TextView) itemView.findViewById(R.id.author_name));
            this.followerView = ((TextView) itemView.findViewById(R.id.lateFollower));
            this.majorCateView = ((TextView) itemView.findViewById(R.id.majorcate));
            this.coverView = ((CoverView) itemView.findViewById(R.id.book_cover));
            this.selectFlag = ((TextView) itemView.findViewById(R.id.flag_select));
            this.container = ((FrameLayout) itemView.findViewById(R.id.fm_container));
            this.starBar = ((StarBar) itemView.findViewById(R.id.book_star));
            this.scoreView = ((TextView) itemView.findViewById(R.id.book_score));
        }
    }
}
