/*
 * Opens the book info screen for a tapped row in the published-books list. It converts the list
 * position to an index into the activity's books, ignoring taps that fall outside that list.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.model.CategoryBook;

final class PublishBookItemClickListener implements AdapterView.OnItemClickListener {
    private PublishBookActivity activity;

    PublishBookItemClickListener(PublishBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header rows, so the header count is subtracted first. For example,
        // with one header, position 3 opens books.get(2), and a tap on the header gives -1 and is
        // skipped.
        int position1 = position - this.activity.listView.getHeaderViewsCount();
        if (position1 >= 0 && position1 < this.activity.books.size()) {
            CategoryBook book = this.activity.books.get(position1);
            PublishBookActivity.openBookInfo(this.activity, book);
        }
    }
}
