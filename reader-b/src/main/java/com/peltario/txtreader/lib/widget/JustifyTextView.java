/*
 * Draws a page from precomputed layout rather than from TextView's own text: onDraw walks the
 * TextPage's lines and elements and paints each element's single character at its stored
 * rectangle. The drawScaledText methods justify one string at the public mLineY baseline across
 * the public mViewWidth. Nothing in the class assigns either field, so both must be set before
 * these methods are called.
 */
package com.peltario.txtreader.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peltario.txtreader.lib.model.TextElement;
import com.peltario.txtreader.lib.model.TextLine;
import com.peltario.txtreader.lib.model.TextPage;

public class JustifyTextView extends TextView {

    private int mHighLightStart;
    private int mHighLightEnd;
    public int mViewWidth;

    public int mLineY;
    private TextPage textPage;

    public JustifyTextView(Context context) {
        this(context, null);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setTextPage(TextPage textPage) {
        this.textPage = textPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textPage == null || TextUtils.isEmpty(textPage.content)) { //如果内容为空则不需要更新
            return;
        }

        TextPaint paint = getPaint();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        for (TextLine line : textPage.lines) {
            for (TextElement element : line.textElements) {
                Rect rect = element.textRect;
                if (element.underline) {
                    canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint);
                }
                // Element offsets count from the same origin as the page offset, so subtracting
                // gives an index into the page content. An element at 1005 on a page starting at
                // 1000 draws character 5, and indexes outside the content are skipped.
                int index = (int) (element.offset - textPage.offset);
                if (index >= 0 && index + 1 <= textPage.content.length()) {
                    // FontMetrics.top is negative, so subtracting it places the baseline below the
                    // rectangle's top by the font's top extent.
                    canvas.drawText(textPage.content, index, index + 1, rect.left, rect.top - fontMetrics.top, paint);
                }
            }
        }
    }



    public void drawScaledText(Canvas canvas, String line, float lineWidth) {
        drawScaledText(canvas, line, lineWidth, false);
    }

    public void drawScaledText(Canvas canvas, String line, float lineWidth, boolean underline) {
        boolean firstLineFlag = isFirstLineOfParagraph(line);
        float x = 0;

        if (firstLineFlag) {
            // A paragraph's first line loses its first three characters, and two spaces are drawn
            // in their place.
            line = line.substring(3);
            canvas.drawText("  ", x, mLineY, getPaint());
            x += StaticLayout.getDesiredWidth("  ", getPaint());
        }

        // 字符之间需要额外补充的间距
        float d = (mViewWidth - lineWidth) / (line.length() - 1);

        int start = 0;
        int end = line.length();

        // 开头的两个全角空格整体绘制
        if (line.length() > 2 && line.charAt(0) == 12288 && line.charAt(1) == 12288) {
            String substring = line.substring(0, 2);
            float desiredWidth = StaticLayout.getDesiredWidth(substring, getPaint());
            canvas.drawText(substring, x, mLineY, getPaint());
            x += desiredWidth;
            start = 2;
        }

        // Each drawn character is followed by d extra pixels: 11 characters measuring 280 pixels
        // in a 300 pixel width get 2. Newlines are skipped without moving x.
        float startX = x;
        // 把每个字符分割绘制
        for (int i = start; i < end; ++i) {
            String letter = String.valueOf(line.charAt(i));
            float letterWidth = StaticLayout.getDesiredWidth(letter, getPaint());
            if (letter.charAt(0) != '\n') {
                canvas.drawText(letter, x, mLineY, getPaint());
                x += letterWidth + d;
            }
        }
        if (underline) {
            drawLine(canvas, startX, x, mLineY, getPaint());
        }
    }

    private void drawLine(Canvas canvas, float startX, float stopX, float y, Paint paint) {
        // Sets the stroke width on the view's shared paint, where it stays 3 for later drawing;
        // the line sits 10 pixels below the baseline.
        paint.setStrokeWidth(3);
        canvas.drawLine(startX, y + 5 * 2, stopX, y + 5 * 2, paint);
    }

    /**
     * 评断是不是一段的开头
     */
    public boolean isFirstLineOfParagraph(String line) {
        // 通过开头空格来判断是不是一段的开头
        if (line.length() > 3) {
            // Only lines longer than 3 characters that start with two plain spaces count as a
            // paragraph start.
            if (line.charAt(0) == ' ' && line.charAt(1) == ' ') {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 判断此行是否需要对齐扩展
     *
     * @param str 输入的文字
     * @return 是否需要
     */
    public boolean needScale(String str) {
        if (str == null || str.length() == 0) {
            return false;
        } else {
            return str.charAt(str.length() - 1) != '\n';
        }
    }

    public void setHighLight(int start, int end) {
        mHighLightStart = start;
        mHighLightEnd = end;
        invalidate();
    }

}
