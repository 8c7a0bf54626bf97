/*
 * Converts a fixed set of HTML line-break tags and entities in a string into plain text through a
 * chain of independent replaceAll calls. Line breaks become newline characters, space entities are
 * removed, and quote and ellipsis entities become the matching Unicode punctuation. A second pass
 * then handles the same names written without the leading ampersand.
 */
package com.quavatra.base.util.text;

public class HtmlEntityDecoder {

    /**
     * 解码HTML字符串中的实体字符
     * @param content HTML字符串
     * @return 处理过后的字符串
     */
    public static String decode(String content) {

        // content must be non-null, because contains is called on it first; each contains check
        // only skips a replacement that would change nothing.
        if (content.contains("<br />")) {
            content = content.replaceAll("<br />", "\n");
        }
        if (content.contains("&#10;")) {
            content = content.replaceAll("&#10;", "\n");
        }
        if (content.contains("&#13;")) {
            content = content.replaceAll("&#13;", "\n");
        }
        // Space entities are deleted rather than turned into spaces, so "a&nbsp;b" becomes "ab".
        if (content.contains("&nbsp;")) {
            content =  content.replaceAll("&nbsp;", "");
        }
        if (content.contains("&#160;")) {
            content =  content.replaceAll("&#160;", "");
        }
        if (content.contains("&ensp;")) {
            content =  content.replaceAll("&ensp;", "");
        }
        if (content.contains("&emsp;")) {
            content =  content.replaceAll("&emsp;", "");
        }
        if (content.contains("&thinsp;")) {
            content =  content.replaceAll("&thinsp;", "");
        }
        if (content.contains("&rdquo;")) {
            content =  content.replaceAll("&rdquo;", "\u201D");
        }
        if (content.contains("&ldquo;")) {
            content =  content.replaceAll("&ldquo;", "\u201C");
        }
        if (content.contains("&hellip;")) {
            content =  content.replaceAll("&hellip;", "\u2026");
        }
        if (content.contains("&lsquo;")) {
            content =  content.replaceAll("&lsquo;", "\u2018");
        }
        if (content.contains("&rsquo;")) {
            content =  content.replaceAll("&rsquo;", "\u2019");
        }
        // This pass must run after the ampersand forms: otherwise "&rdquo;" would lose only
        // "rdquo;" and leave a stray "&". For example, "x ldquo;y" becomes "x “y". There is no
        // bare form for nbsp or #160 here.
        if (content.contains("ensp;")) {
            content =  content.replaceAll("ensp;", "");
        }
        if (content.contains("emsp;")) {
            content =  content.replaceAll("emsp;", "");
        }
        if (content.contains("thinsp;")) {
            content =  content.replaceAll("thinsp;", "");
        }
        if (content.contains("rdquo;")) {
            content =  content.replaceAll("rdquo;", "\u201D");
        }
        if (content.contains("ldquo;")) {
            content =  content.replaceAll("ldquo;", "\u201C");
        }
        if (content.contains("hellip;")) {
            content =  content.replaceAll("hellip;", "\u2026");
        }
        if (content.contains("lsquo;")) {
            content =  content.replaceAll("lsquo;", "\u2018");
        }
        if (content.contains("rsquo;")) {
            content =  content.replaceAll("rsquo;", "\u2019");
        }
        return content;
    }
}
