/*
 * Shows books related to the current one on the book-detail screen. onViewCreated binds the views
 * and starts a RelateBookLoader for the book id in the arguments. The loader's return value
 * decides whether results are filtered. onRelateBooksLoaded rebuilds the row list from each
 * result, showing at most four books and a "查看更多" link when there are more. It also records one
 * exposure per rendered row. When hosted by NewBookInfoActivity, a refresh listener is registered
 * with it.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.RelateBookRoot;
import com.sollalix.zhuishushenqi.reader.RelateBookLoader;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.util.ArrayList;
import java.util.List;

public class NewBookInfoRelateBooksFragment
        extends Fragment
        implements RelateBookLoader.RelateBookListener
{
    private Activity activity;
    @BindView(2131493120)
    LinearLayout mBookContainer;
    @BindView(2131494070)
    View mLine;
    @BindView(2131494068)
    TextView mMore;
    @BindView(2131494385)
    LinearLayout mRelateBookRoot;
    RelateBookLoader relateLoader;
    /** Read by RelateBookClickListener; nothing opens this list from the reader, so it stays false. */
    boolean fromReader;
    boolean filterEnabled = false;
    List<BookExposureBean> exposures = new ArrayList();

    public static NewBookInfoRelateBooksFragment newInstance(String bookId)
    {
        NewBookInfoRelateBooksFragment fragment = new NewBookInfoRelateBooksFragment();
        Bundle args = new Bundle();
        args.putString("book_id", bookId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_relate_books, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, getView());
        // The loader is reused if this fragment's view is created again, so only one listener
        // instance is attached to this fragment.
        if (this.relateLoader == null) {
            this.relateLoader = new RelateBookLoader(getActivity(), this);
        }
        // The loader's return value decides whether onRelateBooksLoaded reorders results by
        // filterArray; in that case filterArray must be non-null.
        this.filterEnabled = this.relateLoader.load(getArguments().getString("book_id"));

        if ((this.activity != null) && ((this.activity instanceof NewBookInfoActivity)))
        {
            ((NewBookInfoActivity)this.activity).addCallback(new RelateBooksRefreshListener(this));
        }
    }

    @Override
    public final void onRelateBooksLoaded(RelateBookRoot root, String[] filterArray)
    {
        // Results that arrive after the fragment has detached are ignored.
        if (getActivity() == null) {
            return;
        }
        // A null or empty result leaves the section's visibility and any existing rows unchanged.
        if ((root != null) && (root.getBooks() != null) && (!root.getBooks().isEmpty()))
        {
            this.mRelateBookRoot.setVisibility(0);

            List<BookSummary> books = root.getBooks();
            if (this.filterEnabled)
            {
                // 按给定的 id 顺序筛选书籍
                List<BookSummary> result = new ArrayList(20);
                // Output follows filterArray order, not the server's order. An id listed twice
                // yields the book twice, and ids with no matching book are skipped.
                for (String s : filterArray)
                {
                    for (BookSummary b : books) {
                        if (b.getId().equals(s)) {
                            result.add(b);
                        }
                    }
                }
                // When no id matches, the unfiltered list is used, so filtering never empties the
                // section.
                if (result.size() != 0) {
                    root.setBooks(result);
                    books = result;
                } else {
                    books = root.getBooks();
                }
            }
            else
            {
                books = root.getBooks();
            }
            // For example, with 7 books the more link is shown and only books 0 to 3 are rendered.
            // With 4 or fewer, the link's visibility is not changed here.
            boolean hasMore = books.size() > 4;
            if (hasMore)
            {
                this.mMore.setVisibility(0);
                this.mLine.setVisibility(0);
                this.mMore.setText("查看更多");
                // The listener gets the whole root, so the more view can reach every book, not
                // just the four shown.
                this.mMore.setOnClickListener(new RelateMoreClickListener(this, root));
                books = books.subList(0, 4);
            }
            // Clearing the rows and exposures first makes a repeated load replace the section
            // instead of appending to it.
            this.mBookContainer.removeAllViews();
            this.exposures.clear();
            for (int i = 0; i < books.size(); i++)
            {
                BookSummary bookSummary = (BookSummary)books.get(i);

                // Null entries are skipped but still use up their index, so click positions and
                // exposure positions can have gaps.
                if (bookSummary != null)
                {
                    View bookView = getLayoutInflater(null).inflate(R.layout.relate_book_item, this.mBookContainer, false);

                    ViewHolder holder = new ViewHolder(bookView);
                    holder.mTitle.setText(bookSummary.getTitle());
                    holder.mBook.setImageUrl(bookSummary.getFullCoverLarge(), R.drawable.cover_default);
                    holder.mOther.setText(bookSummary.getOtherReadRatio() + "%读过");
                    holder.mContainer.setOnClickListener(new RelateBookClickListener(this, bookSummary, i));
                    this.mBookContainer.addView(bookView);

                    // The exposure position is 1-based, so the first row is recorded as 1.
                    BookExposureBean bean = new BookExposureBean("1006", "1000", bookSummary.getId(), bookSummary.getTitle(), "", "0", i + 1);
                    this.exposures.add(bean);
                }
            }
        }
    }

    /**
     * Binds one related-book row: cover, title, read-ratio text and clickable container.
     */
    public class ViewHolder
    {
        @BindView(2131493042)
        CoverView mBook;
        @BindView(2131494731)
        TextView mTitle;
        @BindView(2131494192)
        TextView mOther;
        @BindView(2131493303)
        View mContainer;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
