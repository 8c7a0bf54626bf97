/*
 * Binds a novel row: name, info text, author with "  著" appended, word count with category name,
 * and cover. It also sets an end tag whose visibility showEndTag decides.
 */
package com.ixverix.read.adapter;

import android.content.Context;
import android.view.View;

import com.ixverix.read.R;
import com.ixverix.read.model.NovelModel;
import com.ixverix.read.session.StringCache;
import com.yuyh.a.a.a;
import com.yuyh.a.a.b;

import java.util.List;

public class NovelListAdapter extends a<NovelModel> {

    private Boolean showEndTag = false;

    public NovelListAdapter(Context context, List<NovelModel> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    public void fillRow(b viewHolder, int position, NovelModel item) {
        // The word count and the name StringCache.sortNames holds for Sortid are joined with
        // tab-padded bars.
        viewHolder.setText(R.id.tvNovelName, item.articlename)
                .setText(R.id.tv_info_arc, item.info)
                .setText(R.id.tvauthor, item.author + "  著")
                .setText(R.id.tv_nov_num, item.wordCountStr + "\t|\t" + StringCache.sortNames.get(item.Sortid))
                .setImageUrl(R.id.ivRecommendCover, item.cover, R.drawable.cover_default1);
        if (showEndTag) {
            viewHolder.setVisibility(R.id.img_is_end, View.VISIBLE);
            // While showEndTag is set, a fullflag other than "0" shows jiaobiao, and "0" hides the
            // tag with INVISIBLE, keeping its space. When showEndTag is unset, GONE removes the
            // tag from the layout.
            if (!item.fullflag.equals("0")) {
                viewHolder.setImageResource(R.id.img_is_end, R.drawable.jiaobiao);
            } else {
                viewHolder.setVisibility(R.id.img_is_end, View.INVISIBLE);
            }
        } else {
            viewHolder.setVisibility(R.id.img_is_end, View.GONE);
        }
    }


}
