/*
 * Binds recommended booklists to rows: cover image, title, a stats line, author and description,
 * in the slot order given by createViewIds.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.RecommendUgcRoot;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;
import com.sollalix.zhuishushenqi.widget.CoverView;

public final class RecommendBookAdapter extends ObjectArrayAdapter {
    private String statsFormat;

    public RecommendBookAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.recommend_book_item);
        // The positional arguments are the book count and the collector count, so 12 and 340 give
        // "共12本书  |  340人收藏".
        this.statsFormat = "共%1$d本书  |  %2$d人收藏";
    }

    @Override
    protected final void bindData(int position, Object obj) {
        RecommendUgcRoot.RecommendUGC ugc = (RecommendUgcRoot.RecommendUGC) obj;
        // cover_default is passed to CoverView together with the cover URL.
        getViewAt(0, CoverView.class).setImageUrl(ugc.getFullCover(), R.drawable.cover_default);
        setTextAt(1, ugc.getTitle());
        setTextAt(2, String.format(this.statsFormat, Integer.valueOf(ugc.getBookCount()), Integer.valueOf(ugc.getCollectorCount())));
        setTextAt(3, ugc.getAuthor());
        setTextAt(4, ugc.getDesc());
    }

    @Override
    protected final int[] createViewIds() {
        return new int[]{R.id.cover, R.id.title, R.id.message_count, R.id.author, R.id.desc};
    }
}
