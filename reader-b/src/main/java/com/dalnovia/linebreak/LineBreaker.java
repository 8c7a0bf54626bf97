package com.dalnovia.linebreak;

/**
 * Line breaking for the txt engine's paging: for every character it tells whether a line may end
 * after it. A short form of the Unicode line breaking rules (UAX #14): breaks are allowed after
 * spaces, hyphens and around CJK characters, never inside a word of letters or digits, never
 * before closing punctuation (，。！？”） ...) and never after opening punctuation (“（《 ...).
 */
public final class LineBreaker {
    /** a line must end after this character (a line break) */
    public static final byte MUSTBREAK = 0;
    /** a line may end after this character */
    public static final byte ALLOWBREAK = 1;
    /** a line must not end after this character */
    public static final byte NOBREAK = 2;
    /** this unit is the first half of a surrogate pair */
    public static final byte INSIDEACHAR = 3;

    private static final int BK = 0, SP = 1, OP = 2, CL = 3, ID = 4, BA = 5, AL = 6, CR = 7;

    private static final String OPENING = "([{“‘《〈「『【〔〖〘（［｛｟«";
    private static final String CLOSING = ")]}”’》〉」』】〕〗〙）］｝｠»,.;:!?%，。、；：？！…‥·・ー～々〆ぁぃぅぇぉっゃゅょゎァィゥェォッャュョヮヵヶ％";
    private static final String BREAK_AFTER = "-/|\u2010\u2012\u2013\u2014\u2015\u00AD";

    /** The rules above are the same for every language. */
    public LineBreaker(String lang) {
    }

    public void setLineBreaks(String data, byte[] breaks) {
        setLineBreaks(data.toCharArray(), 0, data.length(), breaks);
    }

    /**
     * Fills breaks[0, length) with MUSTBREAK, ALLOWBREAK, NOBREAK or INSIDEACHAR for the characters
     * data[offset, offset + length). The last character gets MUSTBREAK (end of text).
     */
    public void setLineBreaks(char[] data, int offset, int length, byte[] breaks) {
        if (length <= 0) {
            return;
        }
        int prev = classOf(data[offset]);
        for (int i = 0; i < length - 1; i++) {
            char c = data[offset + i];
            char next = data[offset + i + 1];
            if (Character.isHighSurrogate(c) && Character.isLowSurrogate(next)) {
                breaks[i] = INSIDEACHAR;
                prev = classOf(next);
                continue;
            }
            int cur = classOf(next);
            breaks[i] = pair(prev, cur);
            prev = cur;
        }
        breaks[length - 1] = MUSTBREAK;
    }

    private static byte pair(int a, int b) {
        if (a == CR) {
            return b == CR || b == BK ? NOBREAK : MUSTBREAK;
        }
        if (a == BK) {
            return MUSTBREAK;
        }
        if (b == BK || b == CR || b == SP || b == CL || a == OP) {
            return NOBREAK;
        }
        if (a == SP || a == BA || a == ID || b == ID) {
            return ALLOWBREAK;
        }
        return NOBREAK;
    }

    private static int classOf(char c) {
        if (c == '\r') {
            return CR;
        }
        if (c == '\n' || c == '\u000B' || c == '\u000C' || c == '\u0085' || c == '\u2028' || c == '\u2029') {
            return BK;
        }
        if (c == ' ' || c == '\t' || c == '\u3000') {
            return SP;
        }
        if (OPENING.indexOf(c) >= 0) {
            return OP;
        }
        if (CLOSING.indexOf(c) >= 0) {
            return CL;
        }
        if (BREAK_AFTER.indexOf(c) >= 0) {
            return BA;
        }
        if ((c >= '\u2E80' && c <= '\u9FFF') || (c >= '\uAC00' && c <= '\uD7AF')
                || (c >= '\uF900' && c <= '\uFAFF') || (c >= '\uFF01' && c <= '\uFF60')
                || Character.isSurrogate(c)) {
            return ID;
        }
        return AL;
    }
}
