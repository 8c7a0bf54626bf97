/*
 * Shows the full list of books related to one book, either from a list the caller already holds or
 * by loading it. The list never travels in the Intent: createIntent parks it in the static
 * pendingRoot, and onCreate takes it and clears it. Without a parked list, or with one that has no
 * books, RelateBookLoader fetches the list by the query extra and answers through
 * onRelateBooksLoaded. Both paths end in show, which fills the books field that item clicks index
 * into.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.RelateBookRoot;
import com.sollalix.zhuishushenqi.reader.RelateBookLoader;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * "You may like": the full list of books related to a book. The caller hands over the list it
 * already has; without one the list is loaded for the book id.
 */
public class RelateBookListActivity extends BaseActivity implements RelateBookLoader.RelateBookListener {

    /**
     * Extra keys are package-visible so other classes in this package can read or build the same
     * extras.
     */
    static final String EXTRA_TITLE = "relate_title";
    static final String EXTRA_FEATURED = "relate_featured";
    static final String EXTRA_QUERY = "relate_query";

    /** The list handed over by the last createIntent; taken by the screen it opens. */
    private static RelateBookRoot pendingRoot;

    private ListView listView;
    private View loadingView;
    private View errorView;
    /**
     * Copy of the shown books, kept in adapter order so a clicked row position indexes the same
     * book.
     */
    private final List<BookSummary> books = new ArrayList<>();
    private boolean featured;

    /**
     * The book id goes in as the query and featured is always false.
     */
    public static Intent createIntent(Context context, RelateBookRoot root, String title, String bookId) {
        return createIntent(context, root, title, false, bookId);
    }

    /**
     * Must run before the returned Intent is started, since the list is handed over through the
     * static field and not through the Intent.
     */
    public static Intent createIntent(Context context, RelateBookRoot root, String title, boolean featured,
            String query) {
        pendingRoot = root;
        Intent intent = new Intent(context, RelateBookListActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FEATURED, featured);
        intent.putExtra(EXTRA_QUERY, query);
        return intent;
    }

    /**
     * Same as the five-argument createIntent; sourceId becomes the query extra.
     */
    public static Intent newIntent(Context context, RelateBookRoot root, String title, boolean featured,
            String sourceId) {
        return createIntent(context, root, title, featured, sourceId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle2(title != null ? title : "");
        featured = getIntent().getBooleanExtra(EXTRA_FEATURED, false);
        listView = (ListView) findViewById(R.id.book_list_view);
        loadingView = findViewById(R.id.book_list_loading);
        errorView = findViewById(R.id.book_list_error);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookSummary book = books.get(position);
                // Featured lists open the detail with open type 3, others with 1.
                startActivity(NewBookInfoActivity.createIntentWithOpenType(RelateBookListActivity.this,
                        book.getId(), featured ? 3 : 1));
            }
        });
        // Tapping the error view retries the load.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        // Read and clear together, so a later screen never shows a stale list. A list whose books
        // are null falls through to a network load.
        RelateBookRoot root = pendingRoot;
        pendingRoot = null;
        if (root != null && root.getBooks() != null) {
            show(root.getBooks());
        } else {
            load();
        }
    }

    /**
     * Shows the spinner and hides the error before each attempt, including retries; the list view
     * is left as it is.
     */
    private void load() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        new RelateBookLoader(this, this).load(getIntent().getStringExtra(EXTRA_QUERY));
    }

    @Override
    public void onRelateBooksLoaded(RelateBookRoot root, String[] ids) {
        // The load can finish after the user has left; updating views of a finishing screen is
        // skipped.
        if (isFinishing()) {
            return;
        }
        // A null root, a root that is not ok, or null books all show the error view. A non-null
        // empty list is not an error and shows as an empty list.
        if (root == null || !root.isOk() || root.getBooks() == null) {
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        show(root.getBooks());
    }

    /**
     * Replaces the whole contents, so a retry never appends to earlier rows.
     */
    private void show(List<BookSummary> list) {
        books.clear();
        books.addAll(list);
        List<String> rows = new ArrayList<>();
        for (BookSummary book : books) {
            // Each row is title and author on two lines, e.g. "Title\nAuthor", in the single text
            // view of simple_list_item_1.
            rows.add(book.getTitle() + "\n" + book.getAuthor());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }
}
