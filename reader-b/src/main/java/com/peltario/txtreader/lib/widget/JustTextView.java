/*
 * Shows text read-only and, when justification is on, draws it itself so that lines fill the
 * content width. onDraw measures the width between the paddings, drawTextWithJustify walks the
 * lines of the view's own layout, and drawJustifyTextForLine spreads the leftover width between
 * words or between single characters. Editing, the cursor and touch handling are turned off.
 */
package com.peltario.txtreader.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;

import com.peltario.txtreader.lib.utils.StringUtils;
import com.peltario.txtreader.lib.utils.TxtUtils;

public class JustTextView extends EditText {

    private int mViewTextWidth;
    private boolean isTextJustify = true;

    public JustTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public JustTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JustTextView(Context context) {
        this(context, null);
    }

    private void init() {
        if (isTextJustify) {
            // Runs only at construction, while the field still holds its initial true; a later
            // setTextJustify call does not change the gravity.
            setGravity(Gravity.TOP);
        }
        setTextIsSelectable(false);
        setCursorVisible(false);
    }

    public void setTextJustify(boolean justify) {
        isTextJustify = justify;
    }



    @Override
    protected void onDraw(Canvas canvas) {
        if (!isTextJustify) {
            super.onDraw(canvas);
            return;
        }
        // Caches the content width for drawJustifyTextForLine and calculatorCharPositionToLeft, so
        // both rely on a justified draw having run first.
        mViewTextWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        drawTextWithJustify(canvas);
    }

    /**
     * 在canvas上绘制文本
     *
     * @param canvas 画布
     */
    private void drawTextWithJustify(Canvas canvas) {
        final TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        String text = getText().toString();
        // The first baseline sits one text size below the top padding, and each following line is
        // one full line height further down.
        int y = (int) (getPaddingTop() + getTextSize());
        Layout layout = getLayout();
        for (int i = 0; i < layout.getLineCount(); ++i) {
            int curLineCount = layout.getLineStart(i);
            int curExclusiveEndPos = layout.getLineEnd(i);
            String lineText = text.substring(curLineCount, curExclusiveEndPos);
            // 计算当前行文本的宽度
            float widthWithoutSpace = StaticLayout.getDesiredWidth(text, curLineCount, curExclusiveEndPos, getPaint());
            if (TxtUtils.isLineNeedJustify(lineText)) { // 两端对齐的判断语句
                // 判断是否为非最后一行,最后一行不需要做两端对齐处理
                if (i != layout.getLineCount() - 1) {
                    drawJustifyTextForLine(canvas, lineText, widthWithoutSpace, y);
                } else {
                    int x = getPaddingLeft();
                    canvas.drawText(lineText, x, y, paint);
                }
            } else {
                // Lines that fail the TxtUtils check, like the last line, are drawn unchanged from
                // the left padding.
                int x = getPaddingLeft();
                canvas.drawText(lineText, x, y, paint);
            }
            y += getLineHeight();

        }
    }

    /**
     * 针对某一个String对象进行带有两端处理的绘制
     *
     * @param canvas          画布
     * @param text            文本内容
     * @param widthWithoutSpace 当前行文本的宽度
     * @param y               绘制起始点y坐标
     */
    private void drawJustifyTextForLine(Canvas canvas, String text, float widthWithoutSpace, int y) {
        float x = getPaddingLeft();
        // A paragraph's leading spaces are drawn at their natural width and cut from the text, so
        // only the rest gets spread. The leftover is still computed from the width of the whole
        // line, indent included.
        if (StringUtils.isFirstLineOfParagraph(text)) {
            String para = StringUtils.getSpaceFromString(text);
            float paraWidth = StaticLayout.getDesiredWidth(para, getPaint());
            canvas.drawText(para, x, y, getPaint());
            x += paraWidth;
            text = text.substring(para.length());
        }
        if (TxtUtils.isContentABC(text)) { // 如果含有英文
            String[] arr = text.split(" ");
            // Shares the leftover width among the gaps between words: a 300 pixel area holding a
            // 270 pixel line of 4 words gives 10 pixels per gap. A single word keeps the whole
            // leftover.
            float spaceWidth = mViewTextWidth - widthWithoutSpace;
            if (arr.length > 1) {
                spaceWidth = (mViewTextWidth - widthWithoutSpace) / (arr.length - 1);
            }
            for (int i = 0; i < arr.length; ++i) {
                String arrText = arr[i] + " ";
                float arrWidth;
                // A lone word, or any word except the last that contains Chinese, is spread
                // character by character: its gap share is divided among its characters, and the
                // re-added trailing space counts as one of them.
                if (arr.length == 1 || (TxtUtils.isContentHanZi(arrText) && i < arr.length - 1)) { // 如果是单个字符串或者字符串中含有中文
                    float hanziSpace;
                    if (arrText.length() > 1) {
                        hanziSpace = spaceWidth / (arrText.length() - 1);
                    } else {
                        hanziSpace = spaceWidth;
                    }
                    for (int j = 0; j < arrText.length(); j++) {
                        String hanzi = String.valueOf(arrText.charAt(j));
                        arrWidth = StaticLayout.getDesiredWidth(hanzi, getPaint());
                        canvas.drawText(hanzi, x, y, getPaint());
                        x += arrWidth + hanziSpace;
                    }
                } else {
                    arrWidth = StaticLayout.getDesiredWidth(arrText, getPaint());
                    canvas.drawText(arrText, x, y, getPaint());
                    x += arrWidth + spaceWidth;
                }
            }
        } else {
            // Text without Latin letters is spread between characters: 11 characters measuring 280
            // pixels in a 300 pixel area get 2 pixels after each.
            float gap = (mViewTextWidth - widthWithoutSpace) / (text.length() - 1);
            for (int i = 0; i < text.length(); ++i) {
                String c = String.valueOf(text.charAt(i));
                float w = StaticLayout.getDesiredWidth(c, getPaint());
                canvas.drawText(c, x, y, getPaint());
                x += w + gap;
            }
        }
    }

    /**
     * Returns the x position, padding included, of the character at currentOffset after
     * justification. A newline-only line and the line start give the left padding, and the line's
     * last character gives the right end of the content width. Other offsets give the width of the
     * preceding text plus one gap per preceding character: a 2 pixel gap and a 125 pixel prefix of
     * 5 characters give 135 plus the padding.
     */
    private float calculatorCharPositionToLeft(int line, int currentOffset) {
        float left = 0;
        String text = getText().toString();
        Layout layout = getLayout();
        int curLineCount = layout.getLineStart(line);
        int curExclusiveEndPos = layout.getLineEnd(line);
        String lineText = text.substring(curLineCount, curExclusiveEndPos);
        if (lineText.equals("\n")){
            left = getPaddingLeft();
            return left;
        }
        if (curLineCount == currentOffset){
            left = getPaddingLeft();
            return left;
        }
        if (currentOffset == (curExclusiveEndPos - 1)) {
            left = getPaddingLeft() + mViewTextWidth;
            return left;
        } else {
            float widthWithoutSpace = StaticLayout.getDesiredWidth(text, curLineCount, curExclusiveEndPos, getPaint());
            float short2char = StaticLayout.getDesiredWidth(text.substring(curLineCount,currentOffset),getPaint());
            float spaceWidth = (mViewTextWidth -widthWithoutSpace)/(lineText.length()-1);
            float position = short2char+(currentOffset-curLineCount)*spaceWidth;
            left = position + getPaddingLeft();
            return  left;
        }
    }

    @Override
    public boolean getDefaultEditable() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false consumes no touch, so events go on to the parent.
        return false;
    }

}
