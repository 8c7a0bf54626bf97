/*
 * Turns inline [[...]] link markup in the text into clickable InsideLinkSpans over each link's
 * label. buildSpans finds each match and parses it into an InsideLink with its range.
 * applyTitleSpans then rewrites the text with each match replaced by its label and shifts the
 * ranges to fit. applySpans marks those ranges. The base class's buildSpans runs last, on the
 * rewritten text.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.text.SpannableString;

import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.InsideLinkFactory;
import com.sollalix.zhuishushenqi.span.InsideLinkSpan;
import com.sollalix.zhuishushenqi.util.link.LinkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InsideLinkTextFormatter extends BookSpanProcessor {
    private LinkHelper linkHelper;

    public InsideLinkTextFormatter(Context context, String text, boolean isMatchCenter) {
        super(context, text, isMatchCenter);
    }

    @Override
    protected final void buildSpans() {
        // A new LinkHelper is made on each call.
        this.linkHelper = new LinkHelper();
        List<LinkSpanInfo> list = new ArrayList<>();
        String textStr = this.text.toString();
        // Lazy matching keeps each match to the nearest closing brackets, so the matches come in
        // ascending, non-overlapping order, as applyTitleSpans needs.
        Matcher matcher = Pattern.compile("\\[\\[.+?\\]\\]").matcher(textStr);
        while (matcher.find()) {
            LinkSpanInfo linkSpanInfo = new LinkSpanInfo();
            String group = matcher.group(0);
            if (group == null || group.length() < 4) {
                throw new IllegalArgumentException(group + " must have length above 4");
            }
            // For "[[book:42 My Title]]", group 1 is "book" (up to the first colon), group 2 is
            // "42" (up to the next space) and group 3 is "My Title" (the rest).
            Matcher matcher2 = Pattern.compile("^\\[\\[(.+?):(.+?) (.+)\\]\\]$").matcher(group);
            if (!matcher2.find()) {
                // A malformed link is skipped and stays as plain text.
                continue;
            }
            linkSpanInfo.setLink(InsideLinkFactory.create(matcher2.group(1), matcher2.group(2), matcher2.group(3)));
            // Ranges are stored in the original text's offsets here and are moved to the stripped
            // text's offsets by applyTitleSpans.
            linkSpanInfo.setStart(matcher.start(0));
            linkSpanInfo.setEnd(matcher.end(0));
            list.add(linkSpanInfo);
        }
        // This runs even when no link matched, so the text is always replaced by a new
        // SpannableString; spans on the old text are not carried over.
        applyTitleSpans(list);
        if (list.size() > 0) {
            // Spans must be set after the text is replaced; set earlier, they would sit on the
            // discarded text at the wrong offsets.
            applySpans(list);
        }
        super.buildSpans();
    }

    // Shifts each link range to match the text once the [[type:value label]] markup is reduced to its label.
    private void applyTitleSpans(List<LinkSpanInfo> list) {
        // start is the number of characters removed so far by earlier links, and each link's own
        // removal is added before its end is shifted.
        int start = 0;
        String source = this.text.toString();
        StringBuilder stripped = new StringBuilder();
        int copied = 0;
        for (LinkSpanInfo linkSpanInfo : list) {
            stripped.append(source, copied, linkSpanInfo.getStart()).append(linkSpanInfo.getLink().getLabel());
            copied = linkSpanInfo.getEnd();
            // Example: "ab[[book:42 Hi]]" has a match at 2..16 (length 14) with label "Hi", so 12
            // characters go. Start stays 2 - 0 = 2 and end becomes 16 - 12 = 4, covering "Hi" in
            // "abHi". A second link would start 12 earlier.
            int end = linkSpanInfo.getEnd() - linkSpanInfo.getStart() - linkSpanInfo.getLink().getLabel().length();
            linkSpanInfo.setStart(linkSpanInfo.getStart() - start);
            start += end;
            linkSpanInfo.setEnd(linkSpanInfo.getEnd() - start);
        }
        stripped.append(source, copied, source.length());
        // Only the matches found in buildSpans are reduced to their labels, so the offsets stay
        // aligned.
        this.text = new SpannableString(stripped);
    }

    private void applySpans(List<LinkSpanInfo> list) {
        for (LinkSpanInfo linkSpanInfo : list) {
            // Each link's own InsideLinkSpan covers exactly its label in the stripped text.
            this.text.setSpan(new InsideLinkSpan(this.context, linkSpanInfo.getLink()), linkSpanInfo.getStart(), linkSpanInfo.getEnd(), 17);
        }
    }

    final class LinkSpanInfo {
        private InsideLink link;
        private int start;
        private int end;

        private LinkSpanInfo() {
        }

        LinkSpanInfo(byte b) {
            this();
        }

        public final int getStart() {
            return this.start;
        }

        public final void setStart(int start2) {
            this.start = start2;
        }

        public final int getEnd() {
            return this.end;
        }

        public final void setEnd(int end2) {
            this.end = end2;
        }

        public final InsideLink getLink() {
            return this.link;
        }

        public final void setLink(InsideLink link2) {
            this.link = link2;
        }
    }
}
