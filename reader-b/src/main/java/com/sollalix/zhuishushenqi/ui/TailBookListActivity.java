/*
 * Lists the book summaries handed over in the launching intent's "book_list" extra and opens the
 * info screen for a chosen book. onCreate hides the loading, empty and error views because the
 * list arrives complete, fills the adapter and attaches TailBookItemClickListener. openBook turns
 * a list position into the book id passed to NewBookInfoActivity.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.adapter.BookSummaryAdapter;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;

import java.util.List;

public class TailBookListActivity extends BaseActivity {
    private BookSummaryAdapter bookAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
        setTitleRes(R.string.page_tail_recommend_books);


        Intent intent = getIntent();
        // The list is read straight from the intent; nothing is loaded from the network here.
        List<BookSummary> bookList = (List<BookSummary>) intent.getSerializableExtra("book_list");

        findViewById(R.id.content_loading_pb).setVisibility(View.GONE);
        findViewById(R.id.content_empty_text).setVisibility(View.GONE);
        findViewById(R.id.content_load_error).setVisibility(View.GONE);
        bookAdapter = new BookSummaryAdapter(getLayoutInflater());
        final ListView listView = (ListView) findViewById(R.id.content_list);
        bookAdapter.setItems(bookList);

        listView.setAdapter(bookAdapter);
        listView.setOnItemClickListener(new TailBookItemClickListener(this));
    }

    protected final void openBook(int whichBook) {
        // Positions outside 0 to count minus 1 return without opening anything.
        if (whichBook < 0 || whichBook >= bookAdapter.getCount())
            return;
        BookSummary summary = (BookSummary) bookAdapter.getItem(whichBook);
        summary.getTitle();
        Intent intent = NewBookInfoActivity.createIntent(this, summary.getId());
        startActivity(intent);
    }
}
