/*
 * Holds the chapter title patterns, and detects the line break used by a decoded sample of text.
 */
package com.peltario.txtreader.lib.utils;

import java.io.UnsupportedEncodingException;

/**
 * Rules for reading a local txt file: the line break it uses and the chapter title patterns.
 */
public class RegularUtils {

    /**
     * Chapter title patterns (used with Pattern.MULTILINE), tried in order: the first one that
     * matches a book's first block is kept for the whole book. A title is one line of at most 30
     * characters after the marker, with at most one leading blank.
     */
    public static final String[] mChapterPatterns = {
            // 第十二章 / 第12回 / 第三卷 ...
            "^[ \\t\\u3000]?第[0-9\\uFF10-\\uFF19零〇一二两三四五六七八九十百千万壹贰叁肆伍陆柒捌玖拾佰仟]+[章节回卷集部篇](?:[ \\t\\u3000:：、.．].{0,30})?$",
            // 十二、标题 / 卷一 标题
            "^[ \\t\\u3000]?(?:卷[零〇一二两三四五六七八九十百千]+|[零〇一二两三四五六七八九十百千]+[、．.])[ \\t\\u3000]*.{0,30}$",
            // 序章 / 楔子 / 尾声 ...
            "^[ \\t\\u3000]?(?:序章|序言|楔子|引子|尾声|后记|番外)(?:[ \\t\\u3000:：].{0,30})?$"
    };

    /**
     * Returns the line break that the text in buffer[0, len) uses: "\r\n", "\n" or "\r", whichever
     * comes first; "\n" when the text holds none or cannot be decoded.
     */
    public static String getLineBreader(byte[] buffer, String charset, int len) {
        String text;
        try {
            // len is capped at the buffer size; a multi-byte character cut off at the end decodes
            // to a replacement character and does not change the result.
            text = new String(buffer, 0, Math.min(len, buffer.length), charset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to "\n".
            return "\n";
        }
        int n = text.indexOf('\n');
        int r = text.indexOf('\r');
        // \r wins only when it comes first: "a\r\nb" gives "\r\n", "a\rb\nc" gives "\r", and
        // "a\nb\r" gives "\n".
        if (r >= 0 && (n < 0 || r < n)) {
            return n == r + 1 ? "\r\n" : "\r";
        }
        return "\n";
    }
}
