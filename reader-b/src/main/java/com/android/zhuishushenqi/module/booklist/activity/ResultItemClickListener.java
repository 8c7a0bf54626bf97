/*
 * Adds a picked search result to the shared BookListCache and returns to the editor.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.zhuishushenqi.module.booklist.data.BookListCache;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.PageTurnEvent;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

/**
 * A tapped search result is added to the book list being edited (once), the editor is told through
 * PageTurnEvent and the search closes.
 */
final class ResultItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchBookActivity activity;

    ResultItemClickListener(SearchBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = activity.resultAdapter.getItem(position);
        if (!(item instanceof BookSummary)) {
            return;
        }
        BookSummary book = (BookSummary) item;
        BookListCache cache = BookListCache.getInstance();
        // Books are matched by id against the cache, so a book already listed only gets a toast,
        // and the search screen stays open for another pick.
        if (cache.getBookIds().contains(book.getId())) {
            ActivityStackManager.showToast(activity, "该书已在书单中");
            return;
        }
        // The cache is changed before the event is posted, so the editor finds the new book when
        // it reacts to PageTurnEvent; then the search screen closes.
        cache.addBook(book);
        EventBusHolder.getBus().post(new PageTurnEvent());
        activity.finish();
    }
}
