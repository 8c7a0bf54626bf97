package com.ixverix.read.adapter;

import android.content.Context;
import android.view.View;

import com.ixverix.read.R;
import com.ixverix.read.model.NovelModel;
import com.ixverix.read.session.StringCache;
import com.yuyh.a.a.a;
import com.yuyh.a.a.b;

import java.util.List;

/**
 * Novel list row; the end-tag corner image is hidden because showEndTag is never set to true in
 * this class.
 */
public class NovelListAdapter extends a<NovelModel> {

    private Boolean showEndTag = false;

    public NovelListAdapter(Context context, List<NovelModel> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    public void fillRow(b viewHolder, int position, NovelModel item) {
        viewHolder.a(R.id.tvNovelName, item.articlename)
                .a(R.id.tv_info_arc, item.info)
                .a(R.id.tvauthor, item.author + "  著")
                .a(R.id.tv_nov_num, item.wordCountStr + "\t|\t" + StringCache.entries.get(item.Sortid))
                .a(R.id.ivRecommendCover, item.cover, R.drawable.cover_default1);
        if (showEndTag) {
            viewHolder.b(R.id.img_is_end, View.VISIBLE);
            // Any fullflag other than "0" shows the corner image; a null fullflag throws.
            if (!item.fullflag.equals("0")) {
                viewHolder.a(R.id.img_is_end, R.drawable.jiaobiao);
            } else {
                viewHolder.b(R.id.img_is_end, View.INVISIBLE);
            }
        } else {
            viewHolder.b(R.id.img_is_end, View.GONE);
        }
    }


}
