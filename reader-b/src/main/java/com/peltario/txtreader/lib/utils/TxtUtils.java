/*
 * Line helpers for text layout: line height from font metrics, paragraph-start and justification
 * tests on line strings, regex checks for Latin letters, CJK ideographs and punctuation, and
 * copying trimmed text to the clipboard.
 */
package com.peltario.txtreader.lib.utils;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.ClipboardManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TxtUtils {

    public static int getLineHeight(int textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height is the font's bottom minus top in pixels, truncated toward zero.
        return (int) (fm.bottom - fm.top);
    }

    public static boolean isFirstLineOfParagraph(String str) {

        // Unlike the StringUtils version, only two leading ASCII spaces count here.
        if (str.length() > 3 && str.charAt(0) == ' ' && str.charAt(1) == ' ') {
            return true;
        }
        return false;
    }

    /**
     * 检查该行是否需要两端对齐（不以换行结尾）
     */
    public static boolean isLineNeedJustify(String str) {
        if (str.length() == 0) {
            return false;
        } else {
            // A line ending in '\n' closes a paragraph and is left unjustified, and an empty line
            // is never justified.
            return str.charAt(str.length() - 1) != '\n' ? true : false;
        }
    }

    public static boolean isContentABC(String content) {
        // matches() must cover the whole string, and '.' does not match line terminators, so a
        // string containing a line break returns false even when it holds letters.
        Pattern p = Pattern.compile(".*[a-zA-Z]+.*");
        Matcher m = p.matcher(content);
        return m.matches();
    }

    public static boolean isContentHanZi(String line) {
        // The range U+4E00 to U+9FA5 covers the common CJK unified ideographs, and the same
        // whole-string and line-break rule as isContentABC applies.
        Pattern p = Pattern.compile(".*[\\u4e00-\\u9fa5]+.*");
        Matcher m = p.matcher(line);
        return m.matches();
    }

    public static boolean isUnicodeSymbol(String line) {
        Pattern p = Pattern.compile(".*[`~!@#$^&*()=|{}':;',\\[\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？]$+.*");
        Matcher m = p.matcher(line);
        return m.matches();
    }

    @SuppressWarnings("deprecation")
    public static void copyText(Context context, String text) {
        // Below API 11 only the older android.text ClipboardManager exists. Both branches trim
        // surrounding whitespace before copying.
        if (Build.VERSION.SDK_INT < 11) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text.trim());//不允许复制前面和后面的空格
        } else {
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text.trim());//不允许复制前面和后面的空格
        }
    }
}
