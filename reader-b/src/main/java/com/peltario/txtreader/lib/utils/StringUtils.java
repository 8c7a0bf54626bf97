/*
 * Text helpers for the reader: finding the paragraph around a character offset, collapsing
 * repeated line breaks without changing the text length, measuring and guessing encodings,
 * handling leading ASCII and full-width spaces, and reading raw bytes up to an end marker. The
 * methods are independent static functions that share only the two space constants.
 */
package com.peltario.txtreader.lib.utils;

import android.text.TextUtils;

import java.io.DataInput;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public class StringUtils {

    /**
     * Full-width (ideographic) space used for paragraph indents; the leading-space helpers compare
     * against its first char.
     */
    public final static String SPACE_CH = "　";
    public final static String SPACE_EN = " ";

    /**
     * 查找指定位置的段落的位置 [0] 段落开始位置,[1] 段落结束位置
     */
    public static int[] findParagraph(String s, int pos) {
        // Returns null for null or empty text and for pos outside 0..length-1.
        if (TextUtils.isEmpty(s) || pos < 0 || pos >= s.length()) {
            return null;
        }
        int len = s.length();
        int head = pos;
        int end = pos;

        // Scans back to the previous '\n' or to index 0, so head lands on the newline itself, not
        // after it.
        while (true) {
            if (head < 0) {
                head = 0;
                break;
            }
            if (s.charAt(head) == '\n') {
                break;
            }
            head--;
        }
        while (true) {
            if (end >= s.length()) {
                end = len;
                break;
            }
            if (s.charAt(end) == '\n') {
                break;
            }
            end++;
        }
        String paragraph = s.substring(head, end);
        int trimLen = paragraph.trim().length();
        int tmpLen = paragraph.length();

        // Trimming moves head past the leading newline and indent. For s = "ab\n  cd\nef" and pos
        // 5, head stops at 2 and end at 7; paragraph "\n  cd" is 5 long and trims to 2, so head =
        // 2 + 3 and the result is {5, 7}. When pos is on a '\n', head and end both stay at pos.
        if (tmpLen > trimLen) {
            head = head + (tmpLen - trimLen);
        }

        return new int[]{head, end};
    }

    public static String removeBreaker(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        int size = s.length();
        // Replaces a line break that is followed by whitespace and one or more repeats of the same
        // break with a single break. Because \s also matches breaks, a whole run of blank or
        // whitespace-only lines collapses in one match.
        s = s.replaceAll("((\r\n)|\n)[\\s\t ]*(\\1)+", "$1");
        int lessSize = s.length();


        // Zero-width spaces appended at the end restore the original length: "a\n\n\nb" (5 chars)
        // becomes "a\nb" plus two U+200B, still 5 chars.
        if (lessSize < size) {
            StringBuffer buf = new StringBuffer();
            // 用零宽空格补齐被删除的字符数，保持长度不变
            for (int i = 0; i < (size - lessSize); i++) {
                buf.append("\u200b");
            }
            return s + buf.toString();
        } else {
            return s;
        }
    }

    /**
     * 获取byte长度
     */
    public static int getByteLength(String s, String charset) {
        int len = 0;
        if (TextUtils.isEmpty(s)) {
            return len;
        }
        try {
            // An unknown charset name is caught and yields 0, the same as empty input.
            len = s.getBytes(charset).length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return len;
    }

    /**
     * 获取字符长度
     */
    public static int getStringLength(String s) {
        int len = 0;
        if (TextUtils.isEmpty(s)) {
            return len;
        }
        len = s.length();
        return len;
    }

    /**
     * Guesses a charset from at most the first 10 chars by finding which charset round-trips them
     * unchanged. It tries GB2312, ISO-8859-1, UTF-8 and GBK in that order and the first fit wins,
     * so pure ASCII text reports GB2312. Returns "" for null or empty input or when none fits.
     */
    public static String getEncoding(String str) {
        if (!TextUtils.isEmpty(str)) {

            if (str.length() > 10) {
                str = str.substring(0, 10);
            }

            try {
                if (str.equals(new String(str.getBytes("GB2312"), "GB2312")))
                    return "GB2312";
            } catch (Exception e) {
            }

            try {
                if (str.equals(new String(str.getBytes("ISO-8859-1"), "ISO-8859-1")))
                    return "ISO-8859-1";
            } catch (Exception e) {
            }

            try {
                if (str.equals(new String(str.getBytes("UTF-8"), "UTF-8")))
                    return "UTF-8";
            } catch (Exception e) {
            }

            try {
                if (str.equals(new String(str.getBytes("GBK"), "GBK")))
                    return "GBK";
            } catch (Exception e) {
            }
        }
        return "";
    }

    /**
     * 判断是否是空格
     */
    public static boolean isSpace(String str) {
        // True only for a string that is exactly one full-width space or one ASCII space.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (TextUtils.equals(str, SPACE_CH)) {
            return true;
        } else if (TextUtils.equals(str, SPACE_EN)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是不是段落的首行
     */
    public static boolean isFirstLineOfParagraph(String str) {
        // Needs more than 3 chars and two leading spaces of the same kind, both full-width or both
        // ASCII; a mixed pair returns false.
        if (str.length() > 3) {
            if (TextUtils.equals(str.substring(0, 1), SPACE_CH) &&
                    TextUtils.equals(str.substring(1, 2), SPACE_CH)) {
                return true;
            } else if (TextUtils.equals(str.substring(0, 1), SPACE_EN) &&
                    TextUtils.equals(str.substring(1, 2), SPACE_EN)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否超过2个字符是空格
     */
    public static boolean over2SpaceForFirist(String strLine) {
        if (!TextUtils.isEmpty(strLine)) {
            int space_len = 0; // 对空格数统计

            final int len = strLine.length();
            for (int i = 0; i < len; i++) {
                // Counts any char at or below ' ' (tab and line breaks included) or a full-width
                // space. Returns as soon as two are seen, so "  x" is true and " x" is false.
                if (strLine.charAt(i) <= ' ' || strLine.charAt(i) == SPACE_CH.charAt(0)) {
                    space_len++;
                    if (space_len > 1) {
                        return true;
                    }
                } else {
                    break;
                }
            }
        }
        return false;
    }

    /**
     * 返回头部的空格部分
     */
    public static String getSpaceFromString(String strLine) {
        if (TextUtils.isEmpty(strLine)) {
            return null;
        }
        int space_len = 0; // 对空格数统计

        final int len = strLine.length();
        for (int i = 0; i < len; i++) {
            if (strLine.charAt(i) <= ' ' || strLine.charAt(i) == SPACE_CH.charAt(0)) {
                space_len++;
            } else {
                break;
            }
        }
        // Null comes back both for empty input and when there is no leading whitespace, never an
        // empty string.
        if (space_len > 0) {
            return strLine.substring(0, space_len);
        }
        return null;
    }

    /**
     * 去除掉开头的空格
     */
    public static String removeSpace(String strLine) {
        if (TextUtils.isEmpty(strLine)) {
            return strLine;
        }
        int space_len = 0; // 对空格数统计

        final int len = strLine.length();
        for (int i = 0; i < len; i++) {
            // Uses the same whitespace rule as getSpaceFromString, so an all-whitespace line
            // becomes "".
            if (strLine.charAt(i) <= ' ' || strLine.charAt(i) == SPACE_CH.charAt(0)) {
                space_len++;
            } else {
                break;
            }
        }
        if (space_len > 0) {
            return strLine.substring(space_len, len);
        }
        return strLine;
    }

    /**
     * 去除掉开头的空格、tab字符
     */
    public static String removeStartTab(String strLine) {
        if (TextUtils.isEmpty(strLine)) {
            return strLine;
        }
        int space_len = 0; // 对空格数统计

        final int len = strLine.length();
        for (int i = 0; i < len; i++) {
            // Counts leading chars with codes up to '\r' (13), which covers tab, newline and
            // carriage return but not an ordinary space.
            if (strLine.charAt(i) <= '\n' || strLine.charAt(i) <= '\r') {
                space_len++;
            } else {
                break;
            }
        }
        if (space_len > 0) {
            return strLine.substring(space_len, len);
        }
        return strLine;
    }

    /**
     * 检查是否是段落结尾行
     */
    public static boolean isEndLineOfParagraph(String str) {
        // An empty line counts as the end of a paragraph.
        if (str.length() == 0) {
            return true;
        } else {
            return str.charAt(str.length() - 1) == '\n';
        }
    }

    /**
     * 从pos开始读取字节，直到末尾与结束标记相同或缓冲区将满，返回读取的字节数
     */
    public static int readParagraphForward(byte[] endTagBytes, DataInput raf, byte[] bytes, int pos)
            throws IOException {
        // Reads bytes into the array from pos until the last endTagBytes.length bytes stored equal
        // the tag, or until offset reaches bytes.length - 1, so the final slot is never filled.
        // Returns how many bytes were written from pos. With tag "\n", pos 0 and input "ab\nc", it
        // reads 'a', 'b' and '\n', returns 3 and leaves "c" in the stream. readByte throws
        // EOFException at end of input.
        int offset = pos;
        int maxPos = bytes.length;
        for (; offset < endTagBytes.length && offset < maxPos - 1; offset++) {
            bytes[offset] = raf.readByte();
        }

        // Tag matching starts only once at least endTagBytes.length bytes sit before offset. An
        // empty tag reads nothing and returns 0.
        if (endTagBytes.length > 0 && offset >= endTagBytes.length) {
            while (true) {
                boolean findFlag = true;
                for (int i = 0; i < endTagBytes.length; i++) {
                    if (bytes[offset - endTagBytes.length + i] != endTagBytes[i]) {
                        findFlag = false;
                    }
                }

                if (findFlag) {
                    return offset - pos;
                }

                byte b = raf.readByte();
                bytes[offset] = b;
                offset++;
                if (offset >= maxPos - 1) {
                    break;
                }
            }
        }

        return offset - pos;

    }

    public static String getString(ByteBuffer buffer, String charset) {
        try {
            Charset cs = Charset.forName(charset);
            CharsetDecoder decoder = cs.newDecoder();
            // decode consumes the buffer from its position to its limit. flip then sets the limit
            // to the old position and the position to 0, so the same bytes can be read again.
            // Malformed input or an unknown charset name returns null.
            CharBuffer cb = decoder.decode(buffer);
            buffer.flip();
            return cb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
