/*
 * Splits a chapter's text into pages of positioned characters for drawing. getPages walks the text
 * one character at a time and puts each one as a TextElement inside a TextLine. It wraps a line
 * when the next character would pass the page width, and starts a new TextPage when the next line
 * would pass the bottom of pageRect. An optional title is laid out first by getTitleLineHeight,
 * which returns the y where body text starts. After layout, adjustText stretches lines so their
 * characters fill the page width. getBreakers supplies the break data that decides whether a wrap
 * carries the previous character along.
 */
package com.peltario.txtreader.lib.reader.drawpage;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import com.dalnovia.linebreak.LineBreaker;
import com.peltario.txtreader.lib.model.TextElement;
import com.peltario.txtreader.lib.model.TextLine;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.utils.AppUtils;
import com.peltario.txtreader.lib.utils.DensityUtil;
import com.peltario.txtreader.lib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CalculationPagesForVertical {
    private Setting mSetting;
    private Context mContext;
    /**
     * Bottom margin of 40dp, converted to pixels in the constructor.
     */
    public int marginBottom;
    private LineBreaker mLineBreaker;
    /**
     * Extra size of 5sp in pixels, added to the body text size to get the title text size.
     */
    private int titleTextSize;
    /**
     * Passed through dip2px and added below the title by getTitleLineHeight; at 0 it adds nothing.
     */
    public static final float TITLE_LINE_H = 0;
    //标题高度，距离正文距离
    public static final int TITLE_LINE_MARGIN_BOTTOM = 30;
    public CalculationPagesForVertical(Context context,Setting setting) {
        mContext = context;
        mSetting = setting;
        marginBottom = DensityUtil.dip2px(context,40);
        titleTextSize = DensityUtil.sp2px(context,5);
    }

    /**
     * Returns one break value per character of text, filled in by the LineBreaker. The LineBreaker
     * is created on first use with the app language and kept for later calls. Returns null when
     * the context is null or the text is empty.
     */
    public byte[] getBreakers(Context context, String text) {
        if (context == null) return null;
        if (TextUtils.isEmpty(text)) return null;
        if (null == mLineBreaker) {
            mLineBreaker = new LineBreaker(AppUtils.getLanguage(context));
        }
        byte[] breakers = new byte[text.length()];
        mLineBreaker.setLineBreaks(text, breakers);
        return breakers;
    }
    /**
     * 获取绘制到界面上的所有的page
     * @param isDrawTitle 是否绘制标题
     * @param title 章节标题
     * @param text text
     * @param paint text paint
     * @param lineSpace 行间的间隔
     * @param pageRect 所有文字绘制的显示的区域
     * @return 所有的page，参数无效时返回 null
     */
    public List<TextPage>  getPages(boolean isDrawTitle,String title, String text, Paint paint, int lineSpace,Rect pageRect){

        // Each page's offset and length cover a slice of text. Each line holds one TextElement per
        // character, newlines included, so a line's element count matches its character count;
        // adjustText indexes elements by that match.
        if (null == pageRect) return null;
        if (TextUtils.isEmpty(text)) return null;
        if (null == paint) return null;
        byte[] breakers = getBreakers(mContext, text);
        // Every body row has this height, and consecutive rows sit lineH + lineSpace apart.
        int lineH = getLineHeight(paint);
        //Y 方向的偏移, 因为每一行都需要偏移，所以每一行都会和它相关
        int yOffset = pageRect.top;
        //x 方向的偏移
        int letters = 0;
        //每一行 width > pageRect.width()则换行
        List<TextPage> pages = new ArrayList<>();
        TextPage page = new TextPage();
        page.offset = 0;
        page.lines = new ArrayList<>();
        pages.add(page);
        // With a title, body text starts below it, on the first page only. When getTitleLineHeight
        // returns 0 for an empty title, that 0 is used as the starting y as is.
        if (isDrawTitle) {
            yOffset = getTitleLineHeight(page,paint,title,pageRect.width(),lineSpace,pageRect);
            page.drawChapterName = true;
        }

        TextLine line = new TextLine();
        line.lineRect = new Rect(pageRect.left,yOffset,pageRect.right,yOffset + lineH);
        line.offset = 0;
        line.textElements = new ArrayList<>();
        page.lines.add(line);
        long start;
        int len = text.length();
        // Positions are absolute offsets into text, shared by pages, lines and elements.
        for (long pos = 0; pos < len; pos++){
            start = pos;
            String c = text.substring((int)pos,(int)pos + 1);
            // A newline gets a zero-size element so the element count still matches the
            // characters. It always starts a new line, and also a new page if that line would
            // cross pageRect.bottom.
            if (TextUtils.equals(c,"\n")){
                //开启一个新的段落,段落结束，重新换行
                TextElement element = new TextElement();
                element.offset = pos;
                element.textRect = new Rect(0,0,0, 0);
                line.textElements.add(element);
                line.length = line.textElements.size();
                yOffset = yOffset + lineH + lineSpace;
                line = new TextLine();
                line.textElements = new ArrayList<>();
                line.offset = start + 1;
                line.length = 0;
                if (yOffset + lineH > pageRect.bottom){
                    // The closing page ends just before the newline and the next page starts at
                    // it, so the newline belongs to the new page's content.
                    page.length = start - page.offset;
                    page.content = text.substring((int)page.offset, (int)(page.offset + page.length));
                    //超过了, 开启一个页
                    yOffset = pageRect.top;
                    page = new TextPage();
                    pages.add(page);
                    page.offset = start;
                    page.lines = new ArrayList<>();
                }
                line.lineRect = new Rect(pageRect.left ,yOffset,pageRect.right,yOffset + lineH);
                letters = 0;
                page.lines.add(line);
                continue;
            }

            int width = (int) paint.measureText(c);

            int w = width;
            // A character fits while the running x plus its width stays within the page width.
            // With width 300 and 20px characters, the 15th ends at exactly 300 and stays; the 16th
            // would reach 320 and wraps.
            if ((letters + w) <= pageRect.width()) {

            } else {
                //记录换行的偏移量
                int lineFeedOffset = 0;
                //是否要把上一个字一起带到新行
                boolean isLineFeedFinish = false;
                // When the break value just before pos is 2, the new line starts one character
                // earlier and the previous character moves down with the current one. Otherwise
                // the break falls at pos. The length check skips break data that does not match
                // the text.
                if (breakers.length == text.length()) {
                    if (pos > 0 && breakers[(int) pos - 1] == 2) {
                        isLineFeedFinish = true;
                        lineFeedOffset = (int) pos - 1;
                    } else {
                        //直接换行的
                        lineFeedOffset = (int) pos;
                    }
                } else {
                    lineFeedOffset = (int) pos;
                }

                TextElement moved = null;
                if (isLineFeedFinish){
                    //前面的字已经参与了上一行的布局，从上一行删除
                    moved = line.textElements.get(line.textElements.size() - 1);
                    line.textElements.remove(moved);
                }
                // The line's length is counted after the removal, so the moved character is
                // counted only on the new line.
                line.length = line.textElements.size();
                line = new TextLine();
                line.textElements = new ArrayList<>();
                line.offset = lineFeedOffset;
                yOffset = yOffset + lineH + lineSpace;
                //新行的 x 偏移
                int lineStart = 0;
                if (moved != null){
                    // The moved element keeps its width and goes to the left edge of the new row;
                    // the current character then follows it at lineStart.
                    moved.textRect = new Rect(pageRect.left, yOffset, pageRect.left + moved.textRect.width(), yOffset + lineH);
                    line.textElements.add(moved);
                    line.offset = moved.offset;
                    lineStart = moved.textRect.width();
                }
                // If the new row does not fit, the page closes at lineFeedOffset and the row moves
                // to the top of a fresh page. The moved element's rect was built with the old y,
                // so its top and bottom are reset here.
                if (yOffset + lineH > pageRect.bottom){
                    page.length = lineFeedOffset - page.offset;
                    page.content = text.substring((int)page.offset, (int)(page.offset + page.length));
                    //超过了, 开启一个页
                    yOffset = pageRect.top;
                    page = new TextPage();
                    pages.add(page);
                    page.offset = lineFeedOffset;
                    page.lines = new ArrayList<>();
                    if (line.textElements.size() > 0){
                        //有需要刷到下一页的布局进来
                        for (TextElement e:line.textElements){
                            e.textRect.top = yOffset;
                            e.textRect.bottom = yOffset + lineH;
                        }
                    }
                }
                //换行，那么xoffset 位置应该重新计算。
                line.lineRect = new Rect(pageRect.left ,yOffset,pageRect.right,yOffset + lineH);
                page.lines.add(line);
                TextElement element = createTextElement((int)pos,pageRect.left + lineStart,yOffset,pageRect.left + lineStart + w,yOffset + lineH);
                line.textElements.add(element);
                letters = lineStart + w;
                continue;
            }
            // No wrap, so the character goes right after the previous one on the same row.
            TextElement element = createTextElement((int)pos,pageRect.left + letters,yOffset,pageRect.left + letters + w,yOffset + lineH);
            line.textElements.add(element);
            letters = letters + w;
        }

        // The last page runs to the end of the text.
        page.length = len - page.offset;
        page.content = text.substring((int)page.offset, (int)(page.offset + page.length));
        // Indexes and the page total are assigned once all pages exist; then each page's lines are
        // stretched to the page width.
        int total = pages.size();
        for (int i = 0; i < pages.size(); i++) {
            TextPage p = pages.get(i);
            //调整是否要均匀对齐
            p.index = i;
            p.totalPage = total;
            adjustText(p,text,paint,pageRect.width());
        }
        return pages;

    }

    /**
     * The last four arguments are the left, top, right and bottom of the rect, not a width and a
     * height.
     */
    public TextElement createTextElement(int offset, int x, int y, int w, int ef){
        TextElement element = new TextElement();
        element.offset = offset;
        element.textRect = new Rect(x,y,w,ef);
        return element;
    }
    /**
     * Justifies lines in place by shifting and widening each element's rect so the line's right
     * edge moves toward pageWidth. Empty lines and lines that StringUtils judges to end a
     * paragraph keep their natural spacing. Line text is cut from content by line.offset and
     * line.length, so both must lie within content.
     */
    public TextPage adjustText(TextPage page,String content,Paint paint,int pageWidth){
        if (null == page) return null;
        for (TextLine line:page.lines){
            String text = content.substring((int)line.offset,(int)(line.offset + line.length));
            Log.d("readerdev","lineText=======================" + text);
            if (TextUtils.isEmpty(text)) continue;
            //如果这一行是段落的开始，则需要剔除掉空格，然后重新递增字间距
            if (StringUtils.isFirstLineOfParagraph(text)){
                if (StringUtils.isEndLineOfParagraph(text)) continue;
                String noSpaceText = StringUtils.removeSpace(text);
                float textWidth = paint.measureText(text);
                float noSpaceWidth = paint.measureText(noSpaceText);
                float spaceWidth = textWidth - noSpaceWidth;
                //元素是noSpaceText.length(),
                // 那么需要平移的就是element.textElements.length() - noSpaceText.length(),因为去除了空格

                float extraWidth =  pageWidth - spaceWidth - noSpaceWidth;
                // A line already at or past the page width is left alone.
                if (extraWidth <= 0) continue;
                float newLetter =  extraWidth / noSpaceText.length();
                for (int i = 0 ;i < noSpaceText.length();i++){
                    int length = text.length() + i - noSpaceText.length();
                    TextElement ele = line.textElements.get(length);
                    if (ele != null){
                        Rect rect = ele.textRect;
                        // Element i moves right by i shares and widens by one share, so the gaps
                        // stay and the last edge moves by the whole extra. For example, pageWidth
                        // 300 and 10 characters measuring 280 give shares of 2, and the tenth
                        // element's right edge moves by 20.
                        ele.textRect = new Rect((int)(rect.left + i * newLetter),rect.top,(int)(rect.right + (i + 1) * newLetter),rect.bottom);

                    }
                }
            }else if(!StringUtils.isEndLineOfParagraph(text)) {
                //在段落中的视为剩余的字符直接均分
                float textWidth = paint.measureText(text.trim());
                // Inside a paragraph, the width left after measuring the trimmed text is split
                // evenly over every character of the untrimmed line.
                float newLetter =  (pageWidth- textWidth) / text.length();
                for (int i = 0 ;i < text.length();i++){
                    // This index reduces to i, so elements are taken from the start of the line.
                    int length = text.length() + i - text.length();
                    TextElement ele = line.textElements.get(length);
                    if (ele != null){
                        Rect rect = ele.textRect;
                        ele.textRect = new Rect((int)(rect.left + i * newLetter),rect.top,(int)(rect.right + (i + 1) * newLetter),rect.bottom);

                    }
                }
            }

        }

        return page;
    }

    /**
     * 章节标题的高度
     */
    public int getTitleLineHeight(TextPage page,Paint paint, String title,int width,int lineSpace,Rect pageRect) {
        // Lays out the title one element per character from the top-left of pageRect with a larger
        // paint, wrapping when a character would pass width. Stores the elements in page.titles
        // and returns the y where body text begins. Returns 0 if the page, paint or title is
        // missing.
        if (null == page) return 0;
        if (null == paint) return 0;
        if (TextUtils.isEmpty(title)) return 0;
        // The title size is the body paint's size plus titleTextSize, so it follows the body font
        // size.
        float textSize = paint.getTextSize() + titleTextSize;
        Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTextSize(textSize);
        List<TextElement> titles = new ArrayList<>(title.length());
        int lineH = getLineHeight(titlePaint);
        int marginBottom = DensityUtil.dip2px(mContext,TITLE_LINE_MARGIN_BOTTOM);
        int letterSpacing = DensityUtil.dip2px(mContext,TITLE_LINE_H);
        //Y 方向的偏移, 因为每一行都需要偏移，所以每一行都会和它相关
        int yOffest = pageRect.top;
        int x = 0;

        for (int j = 0; j < title.length(); j++) {
            TextElement element = new TextElement();
            // Title element offsets count from 0 within the title, not from positions in the
            // chapter text.
            element.offset = j;
            String c = title.substring(j, j + 1);
            float wi2 = titlePaint.measureText(c);
            int w = (int) wi2;
            // The fit test uses the float width, while x advances by the truncated int width.
            if ((x + wi2) <= width) {

            } else {
                yOffest = yOffest + lineH + lineSpace;

                x = 0;
            }
            // textRect and backgroundRect are the same Rect object, so a change made through one
            // is seen through the other.
            element.backgroundRect = element.textRect = new Rect(pageRect.left + x, yOffest, (int)(pageRect.left + x + wi2), yOffest + lineH);
            x = x + w;
            titles.add(element);
        }
        page.titles = titles;
        // Bottom of the last title row, plus the 30dp margin, plus the spacing converted from
        // TITLE_LINE_H.
        return yOffest + lineH + marginBottom + letterSpacing;
    }
    public int getLineHeight(Paint paint) {
        // Line height
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The full extent from the font's top to its bottom, truncated to whole pixels; used as
        // the row height for both body and title.
        int lineHeight = (int) (fm.bottom - fm.top);
        return lineHeight;
    }
}
