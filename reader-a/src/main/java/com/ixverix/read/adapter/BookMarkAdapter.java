/*
 * Renders each bookmark into one TextView. The text is a numbered "N. title: " prefix in the
 * light_coffee colour, followed by the bookmark's description with its spacing stripped.
 */
package com.ixverix.read.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.quavatra.base.manager.support.BookMark;
import com.ixverix.read.R;

import java.util.List;

/**
 * Binds each bookmark as a numbered row.
 */
public class BookMarkAdapter extends com.yuyh.a.a.a<BookMark> {

    public BookMarkAdapter(Context context, List<BookMark> datas) {
        super(context, datas, R.layout.item_read_mark);
    }

    @Override
    public void fillRow(com.yuyh.a.a.b viewHolder, int position, BookMark item) {
        TextView tvMarkItem = (TextView) viewHolder.getView(R.id.tvMarkItem);

        // position + 1 is added as integers before the strings join, so position 0 with title
        // "Intro" gives "1. Intro: ".
        SpannableString spanString = new SpannableString(position + 1 + ". " + item.title + ": ");
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.light_coffee));
        spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvMarkItem.setText(spanString);

        if (item.desc != null) {
            // Full-width spaces (U+3000), ASCII spaces and newlines are removed so the description
            // runs on one line. The span is exclusive at its end, so the appended text keeps the
            // default colour.
            tvMarkItem.append(item.desc.replaceAll("\u3000", "").replaceAll(" ", "").replaceAll("\n", ""));
        }
    }
}
