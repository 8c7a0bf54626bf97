/*
 * Fills a TagsLayout with one styled TextView per search word. setWords clears the old children,
 * then builds each text view with 13sp text, a grey background and padding based on 8dp. Every
 * view's click goes through the listener field, which is read at click time.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** The search history words, laid out in wrapping rows; a click hands the word to the listener. */
public class AutoFlowView extends TagsLayout {
    /**
     * Read at each click, so it may be set before or after setWords.
     */
    private WordClickListener wordClickListener;

    public static class Word {
        public String content;

        public Word(String content) {
            this.content = content;
        }
    }

    public interface WordClickListener {
        void onWordClick(Word word);
    }

    public AutoFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWordClickListener(WordClickListener listener) {
        this.wordClickListener = listener;
    }

    public void setWords(List<Word> words) {
        // Clearing first means a repeated call replaces the words rather than adding to them; null
        // leaves the view empty.
        removeAllViews();
        if (words == null) {
            return;
        }
        // 8dp in pixels: a density of 2 gives 16, so horizontal padding is 16 and vertical padding
        // is 8.
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        for (final Word word : words) {
            TextView view = new TextView(getContext());
            view.setText(word.content);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setTextColor(0xFF555555);
            view.setBackgroundColor(0xFFF2F2F2);
            view.setPadding(gap, gap / 2, gap, gap / 2);
            // word is final so the anonymous listener can capture it, and each view reports its
            // own word.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wordClickListener != null) {
                        wordClickListener.onWordClick(word);
                    }
                }
            });
            addView(view, new ViewGroup.LayoutParams(gap, gap));
        }
    }
}
