/*
 * A CharacterStyle, not clickable, that only recolours and bolds text. The colour is resolved
 * once, in the constructor.
 */
package com.sollalix.zhuishushenqi.span;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.BookSpanProcessor;

/** Style of a 《book title》 inside a post: bold in the title colour. */
public class TitleSpan extends CharacterStyle {
    private final int color;

    public TitleSpan(Context context, BookSpanProcessor.BookTitleRange range) {
        this.color = ContextCompat.getColor(context, R.color.span_title_color);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(color);
        // Fake bold thickens the strokes of whatever typeface is set, so no bold font is needed.
        tp.setFakeBoldText(true);
    }
}
