/*
 * Binds NovelModel search results into rows built from the layout ids given to the constructor,
 * which passes them to the superclass unchanged.
 */
package com.ixverix.read.adapter;

import android.content.Context;

import com.ixverix.read.R;
import com.ixverix.read.model.NovelModel;
import com.yuyh.a.a.a;
import com.yuyh.a.a.b;

import java.util.List;

public class NovelSearchAdapter extends a<NovelModel> {
    public NovelSearchAdapter(Context context, List<NovelModel> datas, int... layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * tvTime gets the author and tvRecommendShort gets the keywords, as named here.
     */
    @Override
    public void fillRow(b viewHolder, int position, NovelModel item) {
        // The setters chain on one holder, and each call fills one view id from the item.
        viewHolder.
                setText(R.id.tvNovelName, item.articlename)
                .setText(R.id.tvRecommendShort, item.keywords)
                .setText(R.id.tvTime, item.author)
                .setImageUrl(R.id.ivRecommendCover, item.cover, R.drawable.cover_default1);
    }
}
