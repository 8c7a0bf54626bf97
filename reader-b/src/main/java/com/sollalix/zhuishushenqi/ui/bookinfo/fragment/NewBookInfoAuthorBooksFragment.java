/*
 * Lists other books by the same author on the book-detail screen. newInstance packs the book id
 * and author into the arguments. onViewCreated binds the views, reads those arguments back and
 * starts an author search whose callback fills the list through the static helpers below. Each
 * added row also appends an exposure record to authorBooks. When hosted by NewBookInfoActivity,
 * the fragment registers a refresh listener with it.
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
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.BookDetailHelper;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.util.ArrayList;
import java.util.List;

public class NewBookInfoAuthorBooksFragment
        extends Fragment
{
    public String bookId;
    Activity activity;
    List<BookExposureBean> authorBooks = new ArrayList();
    String author;
    @BindView(2131493120)
    LinearLayout mBookContainer;
    @BindView(2131494070)
    View mLine;
    @BindView(2131494068)
    TextView mMore;
    @BindView(2131494385)
    LinearLayout mRelateBookRoot;

    public static NewBookInfoAuthorBooksFragment newInstance(String bookId, String author)
    {
        NewBookInfoAuthorBooksFragment fragment = new NewBookInfoAuthorBooksFragment();
        Bundle args = new Bundle();
        args.putString("book_id", bookId);
        args.putString("book_author", author);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The activity is cached here because addAuthorBook skips rows while it is null.
        this.activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_author_books, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Binds against getView(), which is the view just returned by onCreateView.
        ButterKnife.bind(this, getView());
        this.bookId = getArguments().getString("book_id");
        this.author = getArguments().getString("book_author");

        // The search starts only after the views are bound, so its callback can safely fill
        // mBookContainer.
        BookDetailHelper.searchByAuthor(this.author, new AuthorBooksCallback(this));

        if ((this.activity != null) && ((this.activity instanceof NewBookInfoActivity)))
        {
            ((NewBookInfoActivity)this.activity).addCallback(new AuthorBooksRefreshListener(this));
        }
    }

    /**
     * 0 is View.VISIBLE. The line and the "查看更多" label appear together, and the label gets a fresh
     * click listener each time this is called.
     */
    static void showMoreButton(NewBookInfoAuthorBooksFragment fragment)
    {
        fragment.mMore.setVisibility(0);
        fragment.mLine.setVisibility(0);
        fragment.mMore.setText("查看更多");
        fragment.mMore.setOnClickListener(new AuthorMoreClickListener(fragment));
    }

    /**
     * Appends a single row, so the caller decides order and count. Nothing here clears
     * mBookContainer or authorBooks, so repeated calls keep growing both.
     */
    static void addAuthorBook(NewBookInfoAuthorBooksFragment fragment, BookSummary bookSummary, int position)
    {
        if (fragment.activity != null)
        {
            View bookView = LayoutInflater.from(fragment.activity)
                    .inflate(R.layout.newbook_author_book_item, fragment.mBookContainer, false);

            // ViewHolder is an inner class, so it is created through the fragment instance.
            ViewHolder holder = fragment.new ViewHolder(bookView);
            holder.mTitle.setText(bookSummary.getTitle());
            holder.mBook.setImageUrl(bookSummary.getFullCoverLarge(), R.drawable.cover_default);
            holder.mContainer.setOnClickListener(new AuthorBookClickListener(fragment, bookSummary, position));
            fragment.mBookContainer.addView(bookView);

            // The exposure position is 1-based, so index 0 is recorded as 1. The author name is
            // joined with a fixed "$_$作者其他书" suffix.
            BookExposureBean bean = new BookExposureBean("1006", "274", bookSummary.getId(), bookSummary.getTitle(),
                    fragment.author + "$_$作者其他书", "-1", position + 1);
            fragment.authorBooks.add(bean);
        }
    }

    /**
     * Binds one row's cover, title and clickable container through ButterKnife.
     */
    public class ViewHolder
    {
        @BindView(2131493042)
        CoverView mBook;
        @BindView(2131494731)
        TextView mTitle;
        @BindView(2131493303)
        View mContainer;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
