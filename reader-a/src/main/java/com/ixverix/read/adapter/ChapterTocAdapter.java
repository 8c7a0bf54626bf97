/*
 * Fills the rows of a chapter list: each row shows the chapter name, a highlight for the current
 * chapter, and an icon for paid chapters. The current chapter is kept as a one-based number.
 * setSelectedChapter moves the highlight and refreshes, while setChapters only swaps the backing
 * list. Whether the paid icon may show at all is fixed once, at construction, from the stored
 * "check_info" preference.
 */
package com.ixverix.read.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavatra.base.manager.PrefsManager;
import com.ixverix.read.R;
import com.ixverix.read.model.ChapterModel;
import com.yuyh.a.a.a;
import com.yuyh.a.a.b;

import java.util.List;

public class ChapterTocAdapter extends a<ChapterModel> {

    private int selectedChapter;

    private String bookId;
    private boolean vipChecked = false;

    private int vipStatus = -1;

    public ChapterTocAdapter(Context context, List<ChapterModel> datas, String bookId, int selectedChapter) {
        super(context, datas, R.layout.item_book_read_toc_list);
        // setChapters replaces the list the same way and does not refresh, so the caller must call
        // notifyDataSetChanged.
        this.list = datas;
        this.selectedChapter = selectedChapter;
        this.bookId = bookId;
        // An empty or null "check_info" value gives -1, which hides every paid icon, and any other
        // value gives 1. Later changes to the preference do not reach an adapter that already
        // exists.
        if (TextUtils.isEmpty(PrefsManager.getInstance().getString("check_info"))) {
            vipStatus = -1;
        } else {
            vipStatus = 1;
        }
    }

    public void setSelectedChapter(int selectedChapter) {
        this.selectedChapter = selectedChapter;
        this.notifyDataSetChanged();
    }

    @Override
    public void fillRow(b viewHolder, int position, ChapterModel item) {
        TextView tvTocItem = viewHolder.getView(R.id.tvTocItem);
        ImageView img_isVip = viewHolder.getView(R.id.img_isVip);
        tvTocItem.setText(item.chapterName);
        // selectedChapter counts from 1 while position counts from 0. So selectedChapter 3
        // highlights the row at position 2 with red text and the activated drawable.
        if (selectedChapter == position + 1) {
            tvTocItem.setTextColor(ContextCompat.getColor(context, R.color.light_red));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_toc_item_activated);
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to its minimum size first. The same applies in the branch below.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTocItem.setCompoundDrawables(drawable, null, null, null);

        } else {
            tvTocItem.setTextColor(
                    ContextCompat.getColor(context, R.color.light_black)
            );
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_toc_item_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTocItem.setCompoundDrawables(drawable, null, null, null);
        }
        // A null saleprice is treated as a paid chapter.
        if ("0".equals(list.get(position).saleprice)) {
            img_isVip.setVisibility(View.INVISIBLE);
        } else {
            img_isVip.setVisibility(View.VISIBLE);
        }
        // This check decides the final visibility. The icon shows only when vipStatus is 1 and
        // saleprice is not "0", and with vipStatus -1 every row hides it.
        if (vipStatus == -1 || "0".equals(list.get(position).saleprice)) {
            img_isVip.setVisibility(View.INVISIBLE);
        } else {
            img_isVip.setVisibility(View.VISIBLE);
        }
    }

    public void setChapters(List<ChapterModel> datas) {
        this.list = datas;
    }
}
