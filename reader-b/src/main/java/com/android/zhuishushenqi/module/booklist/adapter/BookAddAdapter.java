/*
 * Binds book summaries into rows of a picker used to add books to a book list. The constructor
 * reads the ids of books already in the list from the shared BookListCache. bindView fills in the
 * cover, title, author, follower count and retention ratio, then shows either the add label or the
 * added label depending on whether the row's id is in that set.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.android.zhuishushenqi.module.booklist.data.BookListCache;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.util.ArrayList;
import java.util.List;

public final class BookAddAdapter extends ObjectArrayAdapter {
    /**
     * Ids of books already in the list, taken once from BookListCache when the adapter is built;
     * bindView only reads them.
     */
    private List<String> addedBookIds = new ArrayList<>();

    public BookAddAdapter(Activity activity, int i) {
        super(activity, i);
        addedBookIds = BookListCache.getInstance().getBookIds();
    }

    @Override
    protected final int[] createViewIds() {
        return new int[]{R.id.iv_cover, R.id.tv_title, R.id.item_add_tv, R.id.item_added_tv, R.id.tv_author, R.id.tv_follower, R.id.tv_remain_ratio};
    }

    @Override
    protected final void bindView(int i, Object obj) {
        BookSummary bookSummary = (BookSummary) obj;
        if (bookSummary != null) {
            getViewAt(0, CoverView.class).setImageUrl(bookSummary.getFullCover(), R.drawable.cover_default);
            getViewAt(1, TextView.class).setText(bookSummary.getTitle());
            getViewAt(4, TextView.class).setText(bookSummary.getAuthor());
            // Concatenating with an empty string makes the count a String, so the text overload of
            // setText is used.
            getViewAt(5, TextView.class).setText(bookSummary.getLatelyFollower() + "");
            StringBuilder sb = new StringBuilder();
            sb.append(AdvertHelper.formatRatio(bookSummary.getRetentionRatio()));
            sb.append("%");
            getViewAt(6, TextView.class).setText(sb.toString());
            // Toggle between the "add" and "added" labels
            if (addedBookIds.contains(bookSummary.getId())) {
                // Example: if the cache holds id "b1", a row for "b1" hides index 2 (add) and
                // shows index 3 (added); any other id gets the reverse.
                setViewGone(2, true);
                setViewGone(3, false);
                return;
            }
            setViewGone(2, false);
            setViewGone(3, true);
        }
    }

}
