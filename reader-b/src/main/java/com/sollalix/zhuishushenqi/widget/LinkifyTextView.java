/*
 * Turns raw post text into tappable spans and shows it: both setLinkifyText overloads pick
 * InsideLinkTextFormatter when the text holds inside links and BookSpanProcessor otherwise, take
 * its SpannableString, then install SpanLinkMovementMethod so the spans receive taps. The second
 * overload also colours every occurrence of a keyword and passes click source data plus an extra
 * built from the two user ids. That extra comes from setQuestionUserAndAnswerUser, so that call
 * must come first for it to take effect.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.ui.BookSpanProcessor;
import com.sollalix.zhuishushenqi.ui.InsideLinkTextFormatter;
import com.sollalix.zhuishushenqi.ui.SpanLinkMovementMethod;

/**
 * A TextView for user posts: 《titles》, {{type:book}} tags and [[type:value label]] inside links
 * in the text become spans (see BookSpanProcessor / InsideLinkTextFormatter) that can be tapped.
 */
public class LinkifyTextView extends TextView {
    private String questionUserId;
    private String answerUserId;

    public LinkifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The asker and the answerer of the shown answer; they go with the book clicks as extra. */
    public void setQuestionUserAndAnswerUser(String questionUserId, String answerUserId) {
        this.questionUserId = questionUserId;
        this.answerUserId = answerUserId;
    }

    /**
     * @param showBookCards book tags become rendered cards instead of <<title>> links
     * @param insideLinks   the text also holds [[type:value label]] inside links
     */
    public void setLinkifyText(String text, boolean showBookCards, boolean insideLinks) {
        // A null text clears whatever was shown before instead of keeping stale spans.
        if (text == null) {
            setText("");
            return;
        }
        BookSpanProcessor processor = insideLinks
                ? new InsideLinkTextFormatter(getContext(), text, showBookCards)
                : new BookSpanProcessor(getContext(), text, showBookCards);
        setText(processor.getText());
        // setMovementMethod makes the view focusable again, so focus is turned off only after it.
        setMovementMethod(SpanLinkMovementMethod.getInstance());
        setFocusable(false);
    }

    /**
     * Same, with the source of book clicks (page, tag, reference) and a keyword that is
     * highlighted in the text.
     */
    public void setLinkifyText(String text, boolean showBookCards, boolean insideLinks, String sourcePage,
                               String sourceTag, String sourceRef, String keyword) {
        if (text == null) {
            setText("");
            return;
        }
        // Only a non-null asker id yields an extra, e.g. "q1" and "a2" give "q1_a2". The
        // inside-link formatter below gets neither the source fields nor this extra.
        String extra = questionUserId == null ? null : questionUserId + "_" + answerUserId;
        BookSpanProcessor processor = insideLinks
                ? new InsideLinkTextFormatter(getContext(), text, showBookCards)
                : new BookSpanProcessor(getContext(), text, showBookCards, sourcePage, sourceTag, sourceRef,
                null, null, extra);
        SpannableString spanned = processor.getText();
        if (keyword != null && keyword.length() > 0) {
            String plain = spanned.toString();
            // Matches are exact and case-sensitive and never overlap, because the next search
            // starts after the previous match: "aa" in "aaa" is coloured once, over 0..2.
            int from = plain.indexOf(keyword);
            while (from >= 0) {
                spanned.setSpan(new ForegroundColorSpan(Color.parseColor("#ee4745")), from,
                        from + keyword.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = plain.indexOf(keyword, from + keyword.length());
            }
        }
        setText(spanned);
        setMovementMethod(SpanLinkMovementMethod.getInstance());
        setFocusable(false);
    }
}
