/*
 * Lists the books of one author. The author name arrives as the Intent extra "keyword" and is used
 * both as the bar title and as the adapter's keyword. loadData shows the loading state and asks
 * the search requester for that author's books. The result goes to a callback object bound to this
 * activity, and row clicks go to a separate item listener.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.IntentBuilder;
import com.sollalix.zhuishushenqi.adapter.SearchResultAdapter;
import com.sollalix.zhuishushenqi.ui.search.newsearch.api.SearchRequester;

import java.util.HashMap;
import java.util.Map;

public class AuthorBooksActivity extends BaseLoadingActivity {
    String keyword;
    boolean fromSearch;
    boolean fromBookinfo;
    String searchWord;
    ListView listView;
    SearchResultAdapter adapter;
    String categoryId = "";

    public static Intent newIntent(Context context, String authorName) {
        Intent intent = new IntentBuilder().setTarget(context, AuthorBooksActivity.class).putString("keyword", authorName).build();
        return intent;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.listview_search);
        // newIntent sets only "keyword", so when this screen is opened through it the other three
        // extras fall back to false, false and null.
        keyword = getIntent().getStringExtra("keyword");
        fromSearch = getIntent().getBooleanExtra("fromSearch", false);
        fromBookinfo = getIntent().getBooleanExtra("fromBookinfo", false);
        searchWord = getIntent().getStringExtra("searchWord");
        if (searchWord == null) {
            searchWord = "-1";
        }
        setTitle2(keyword);
        listView = (ListView) findViewById(R.id.search_list);
        adapter = new SearchResultAdapter(LayoutInflater.from(this));
        adapter.setKeyword(keyword);
        // fromBookinfo is checked first, so when both flags are true the category id is "274".
        // When neither flag is set, the id stays as the empty string.
        if(fromBookinfo) {
            categoryId = "274";
        } else if (fromSearch) {
            categoryId = "25";
        }
        adapter.setCategoryId(categoryId);
        
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AuthorBooksItemListener(this));
        loadData();
    }

    @Override
    protected final void loadData() {
        showLoading();
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("author", keyword);
        // Every request starts at offset "0", so each call to loadData fetches from the beginning
        // of the list.
        parameters.put("start", "0");
        parameters.put("packageName", ZSReaderSDK.getInstance().getPackageName());
        SearchRequester.getInstance().searchByAuthor(parameters, new AuthorBooksSearchCallback(this));
    }
}
