/*
 * Pages through a fuzzy search whose query is the tag, in blocks of fifty, and keeps the loaded
 * books in one list that backs the inner TagBookAdapter. loadData shows the loading state and asks
 * for offset 0. Every reply goes to a BookTagListSearchCallback made for this activity.
 * lastItemListener holds a BookTagListLoadMoreListener for the list's last-item hook. Row taps go
 * to a BookTagListItemClickListener, and onBookClick opens a book's detail page by its id. The
 * footer view starts hidden.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.api.SearchRequester;
import com.sollalix.zhuishushenqi.widget.ScrollLoadListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The books carrying one tag, fifty at a time; the tag is also the title. Reached from a tag on a
 * book's detail page and from tag suggestions in the search.
 */
public class BookTagListActivity extends BaseLoadingActivity {

    static final String EXTRA_TAG = "tag";

    String tag;
    final List<BookSummary> books = new ArrayList<>();
    ScrollLoadListView listView;
    View footerView;
    BaseAdapter adapter;
    AsyncTask loadTask;
    ScrollLoadListView.OnLastItemListener lastItemListener;

    /**
     * The tag travels as the only extra. A null tag arrives as an empty title.
     */
    public static Intent createIntent(Context context, String tag) {
        Intent intent = new Intent(context, BookTagListActivity.class);
        intent.putExtra(EXTRA_TAG, tag);
        return intent;
    }

    /**
     * Builds the same intent as createIntent under a second name.
     */
    public static Intent newIntent(Context context, String tag) {
        return createIntent(context, tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_book_tag_list);
        tag = getIntent().getStringExtra(EXTRA_TAG);
        setTitle2(tag != null ? tag : "");
        listView = (ScrollLoadListView) findViewById(R.id.tag_book_list);
        footerView = LayoutInflater.from(this).inflate(R.layout.list_footer_loading, listView, false);
        // The footer is added before setAdapter, which older platform versions require. It stays
        // hidden until something makes it visible.
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        adapter = new TagBookAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BookTagListItemClickListener(this));
        lastItemListener = new BookTagListLoadMoreListener(this);
        loadData();
    }

    @Override
    protected final void loadData() {
        showLoading();
        loadBooks(0);
    }

    final void loadBooks(int start) {
        Map<String, String> params = new HashMap<>();
        params.put("query", tag);
        // start is the offset of the first result. With the limit of 50, offset 0 asks for results
        // 0 to 49 and offset 50 asks for results 50 to 99.
        params.put("start", String.valueOf(start));
        params.put("limit", "50");
        // The host app's package name goes with every request.
        params.put("packageName", ZSReaderSDK.getInstance().getPackageName());
        SearchRequester.getInstance().fuzzySearch(params, new BookTagListSearchCallback(this));
    }

    final void onBookClick(BookSummary book, int position) {
        startActivity(NewBookInfoActivity.createIntent(this, book.getId()));
    }

    final class TagBookAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count covers the books only, so the footer row added to the list is never one of
            // this adapter's positions.
            return books.size();
        }

        @Override
        public BookSummary getItem(int position) {
            return books.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row's id is simply its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is. Only a missing row is inflated, from the
            // platform's two-line layout, with the title in text1 and the author in text2.
            if (convertView == null) {
                convertView = LayoutInflater.from(BookTagListActivity.this)
                        .inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            BookSummary book = getItem(position);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(book.getTitle());
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(book.getAuthor());
            return convertView;
        }
    }
}
