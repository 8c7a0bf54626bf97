/*
 * Opens a book list from the user's list page when a row is tapped. If the adapter's tag marks the
 * draft tab, the list opens in EditBookListActivity. Otherwise it opens in a web view page for the
 * list's detail URL. Either intent is started from the adapter's context, and the tag must be
 * non-null because equals is called on it.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.content.Intent;
import android.view.View;

import com.android.zhuishushenqi.module.booklist.activity.EditBookListActivity;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.model.BookList.MyBooKListDataModel;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;

final class MyBookListClickListener implements View.OnClickListener {
    private MyBookListAdapter adapter;
    private MyBooKListDataModel.BookList bookList;

    MyBookListClickListener(MyBookListAdapter myBookListAdapter, MyBooKListDataModel.BookList bookList) {
        adapter = myBookListAdapter;
        this.bookList = bookList;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        MyBookListAdapter myBookListAdapter;
        // Drafts open the editor, published lists open the web detail page
        if (adapter.tag.equals("fragment_tag_draft")) {
            intent = new Intent(adapter.context, EditBookListActivity.class);
            intent.putExtra("book_list_id", bookList.get_id());
            intent.putExtra("book_list_jump_from", 1);
            myBookListAdapter = adapter;
        } else {
            // The list id is appended straight onto AppConfig.BOOK_LIST_DETAIL_URL, followed by a
            // fixed posCode query parameter; the page title is 书单详情.
            intent = H5BaseWebViewActivity.newIntent(adapter.context, "书单详情", AppConfig.BOOK_LIST_DETAIL_URL + bookList.get_id() + "&posCode=79");
            myBookListAdapter = adapter;
        }
        myBookListAdapter.context.startActivity(intent);
    }
}
