/*
 * Builds one rounded TextView per hot word and places them with a wrapping flow layout. setWords
 * replaces all children in sorted order. onMeasure and onLayout then walk the children with the
 * same wrapping rule, one to find the size and the other to place them, so the two loops must stay
 * in step. Clicks go through the listener field, which is read at click time, so it can be set
 * before or after the words.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.HotRecommendSearchAdapter;

/**
 * The hot words of the search screen, laid out left to right and wrapped onto new lines; the
 * least shown words come first. A click on a word hands its text to the listener.
 */
public class NewAutoFlowView extends ViewGroup {
    private final int spacing;
    private OnWordClickListener listener;

    /** A hot word: the search screen sorts the flow's words as SortWords (show: how often shown). */
    public static class Word extends HotRecommendSearchAdapter.SortWords {
    }

    public interface OnWordClickListener {
        void onWordClick(String word);
    }

    public NewAutoFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between words and between lines, 8dp; at density 2 it is 16 px.
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnWordClickListener listener) {
        this.listener = listener;
    }

    public void setWords(List<Word> words) {
        removeAllViews();
        if (words == null) {
            return;
        }
        // A copy is sorted so the caller's list keeps its order.
        List<Word> sorted = new ArrayList<Word>(words);
        Collections.sort(sorted, new WordShowComparator(this));
        // With spacing 16, each word gets 24 px side padding, 8 px top and bottom, and a 32 px
        // corner radius.
        int padH = spacing + spacing / 2, padV = spacing / 2;
        for (final Word word : sorted) {
            TextView view = new TextView(getContext());
            view.setText(word.content);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setTextColor(0xFF555555);
            view.setPadding(padH, padV, padH, padV);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFFF2F2F2);
            background.setCornerRadius(spacing * 2);
            view.setBackground(background);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onWordClick(word.content);
                    }
                }
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit, every word goes on one line.
            maxWidth = Integer.MAX_VALUE;
        }
        int lineWidth = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(lineWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 guard puts a word wider than the line on a line of its own instead of
            // opening an empty line first. With a 300 px line, spacing 16 and words 120, 120 and
            // 100 wide, x goes 0, 136, 272; since 272 + 100 > 300, the third word moves to the
            // next line.
            if (x > 0 && x + child.getMeasuredWidth() > lineWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            // The trailing gap after the last word is left out of the used width.
            usedWidth = Math.max(usedWidth, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Padding is added here because usedWidth measures content only.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? maxWidth
                : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int lineWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > lineWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
