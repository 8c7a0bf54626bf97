/*
 * Shows up to four books related to one book in a grid, with a "more" entry when there are more.
 * onViewCreated binds the views, reads the book id and featured flag from the arguments and starts
 * RelateBookLoader, which answers through onRelateBooksLoaded. Until a non-empty answer arrives
 * the whole section stays hidden, and without a book id nothing is loaded at all. The trimmed list
 * feeds both BookAdapter and RelateBooksItemListener so grid positions map to the same books,
 * while the "more" listener gets the untrimmed root.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.RelateBookRoot;
import com.sollalix.zhuishushenqi.reader.RelateBookLoader;
import com.sollalix.zhuishushenqi.view.NoScrollGridView;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.util.List;

/**
 * "Guess you like": a grid of up to four books related to one book, with a "more" entry that
 * opens the whole list (RelateBooksMoreListener) when there are more.
 */
public class RelateBooksFragment extends Fragment implements RelateBookLoader.RelateBookListener {

    private static final String ARG_BOOK_ID = "book_id";
    private static final String ARG_FEATURED = "featured";
    /**
     * Grid capacity. A list of exactly four shows no "more" entry; five or more do.
     */
    private static final int MAX_SHOWN = 4;

    NoScrollGridView mBookContainer;
    LinearLayout mRelateBookRoot;
    TextView mMore;
    /** Featured books open their detail with open type 3 (RelateBooksItemListener). */
    boolean isFeatured;
    SourceHelper helper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_relate_books_grid, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first, since the lines below use the view fields.
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        isFeatured = args != null && args.getBoolean(ARG_FEATURED, false);
        // With no arguments the id is null, so no load starts and the section stays hidden.
        helper = new SourceHelper(args != null ? args.getString(ARG_BOOK_ID) : null);
        // Hidden until a usable answer arrives, so an empty or failed load shows nothing.
        mRelateBookRoot.setVisibility(View.GONE);
        if (helper.getSourceId() != null) {
            new RelateBookLoader(getActivity(), this).load(helper.getSourceId());
        }
    }

    @Override
    public void onRelateBooksLoaded(RelateBookRoot root, String[] filterArray) {
        // The answer can arrive after the fragment has left its activity or before its views
        // exist; either way it is dropped.
        if (getActivity() == null || mRelateBookRoot == null) {
            return;
        }
        if (root == null || !root.isOk() || root.getBooks() == null || root.getBooks().isEmpty()) {
            mRelateBookRoot.setVisibility(View.GONE);
            return;
        }
        List<BookSummary> books = root.getBooks();
        mRelateBookRoot.setVisibility(View.VISIBLE);
        // E.g. 7 books: "more" appears, opens the full root of 7, and the grid shows books 0 to 3.
        if (books.size() > MAX_SHOWN) {
            mMore.setVisibility(View.VISIBLE);
            mMore.setOnClickListener(new RelateBooksMoreListener(this, root));
            // subList is a view over the root's list, not a copy; the root itself keeps all books
            // for the "more" screen.
            books = books.subList(0, MAX_SHOWN);
        } else {
            mMore.setVisibility(View.GONE);
        }
        mBookContainer.setAdapter(new BookAdapter(books));
        // The item listener gets the same trimmed list as the adapter, so a clicked position
        // always lies within it.
        mBookContainer.setOnItemClickListener(new RelateBooksItemListener(this, books));
    }

    /** The book the related list belongs to; its id is handed on to the full list. */
    static final class SourceHelper {
        private final String sourceId;

        SourceHelper(String sourceId) {
            this.sourceId = sourceId;
        }

        String getSourceId() {
            return sourceId;
        }
    }

    /**
     * Each cell shows the cover, the title and the share of readers who read it, as the ratio
     * followed by "%读过".
     */
    private final class BookAdapter extends ArrayAdapter<BookSummary> {

        BookAdapter(List<BookSummary> books) {
            super(getActivity(), R.layout.relate_book_item, books);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid offers one and inflates a new one otherwise.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.relate_book_item, parent, false);
            BookSummary book = getItem(position);
            // A null item leaves a recycled cell showing its previous book.
            if (book != null) {
                ((CoverView) view.findViewById(R.id.book)).setImageUrl(book.getFullCoverLarge(), R.drawable.cover_default);
                ((TextView) view.findViewById(R.id.title)).setText(book.getTitle());
                ((TextView) view.findViewById(R.id.other_read)).setText(book.getOtherReadRatio() + "%读过");
            }
            return view;
        }
    }
}
