/*
 * Binds each novel's name to tvNovelName and its cover URL, with cover_default1, to
 * card_imgBookIcon; the constructor hands its layout ids unchanged to the superclass.
 */
package com.ixverix.read.adapter;

import android.content.Context;

import com.ixverix.read.R;
import com.ixverix.read.model.NovelModel;
import com.yuyh.a.a.a;
import com.yuyh.a.a.b;

import java.util.List;

public class NovelCardAdapter extends a<NovelModel> {

    public NovelCardAdapter(Context context, List<NovelModel> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    public void fillRow(b viewHolder, int position, NovelModel item) {
        viewHolder.setText(R.id.tvNovelName, item.articlename)
                .setImageUrl(R.id.card_imgBookIcon, item.cover, R.drawable.cover_default1);
    }

}
