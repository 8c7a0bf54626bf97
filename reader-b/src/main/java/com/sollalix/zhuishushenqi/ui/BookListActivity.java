/*
 * Sets up one layout of three sibling views (loading, list and error) over a
 * BookRankDetailAdapter, then hands loading to the subclass through loadData. The subclass fills
 * the adapter and calls setLoadingState to pick which view shows. The error view's listener leads
 * to reload, which just runs loadData again. The item listener leads to openItem with the tapped
 * row. onCreate wires the views and the adapter before it calls loadData, because a subclass may
 * use both at once.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.adapter.BookRankDetailAdapter;
import com.sollalix.zhuishushenqi.model.BookRankDetail;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;

/**
 * A titled list of books (a ranking's books, "guess you like" and the like). Subclasses load the
 * books into the adapter and report the load state; a tap opens the book's detail page.
 */
public abstract class BookListActivity extends BaseActivity {

    public static final String EXTRA_BOOK_LIST_ID = "book_list_id";
    public static final String EXTRA_TITLE = "book_list_title";

    protected BookRankDetailAdapter adapter;
    ListView listView;
    private View loadingView;
    private View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing title extra shows an empty title, but the adapter's page name gets the raw
        // extra, which may be null.
        setTitle2(title != null ? title : "");
        listView = (ListView) findViewById(R.id.book_list_view);
        loadingView = findViewById(R.id.book_list_loading);
        errorView = findViewById(R.id.book_list_error);
        adapter = new BookRankDetailAdapter(getLayoutInflater());
        adapter.setPageName(title);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BookListItemClickListener(this));
        errorView.setOnClickListener(new BookListRetryListener(this));
        loadData();
    }

    protected abstract void loadData();

    /** 0 loading, 1 the list, 2 the error note with retry. */
    protected final void setLoadingState(int state) {
        // Exactly one of the three views is visible for 0, 1 or 2. Any other value hides all
        // three.
        loadingView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        listView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    }

    final void reload() {
        loadData();
    }

    final void openItem(int position) {
        // A position outside the adapter's rows returns here instead of reaching getItem and the
        // cast.
        if (position < 0 || position >= adapter.getCount()) {
            return;
        }
        BookRankDetail book = (BookRankDetail) adapter.getItem(position);
        startActivity(NewBookInfoActivity.createIntent(this, book.get_id()));
    }
}
