/*
 * Splits a chapter's text into TextPage objects. Each page holds TextLine objects whose
 * TextElement rectangles give the on-screen box of every character, plus an optional ad rectangle
 * and the chapter title layout. getPages walks the text one character at a time. It moves x by
 * each character's measured width and y by line height plus spacing, wraps at the area width, and
 * starts a new page when the next line would pass the area's bottom. Break classes from
 * getBreakers decide whether the last character of a full line must move down with the overflowing
 * one. adjustText is a later pass that spreads a finished page's characters across the visible
 * width; it reads the page and line offsets and lengths that getPages wrote.
 */
package com.peltario.txtreader.lib.reader.drawpage;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.dalnovia.linebreak.LineBreaker;
import com.peltario.txtreader.lib.model.TextElement;
import com.peltario.txtreader.lib.model.TextLine;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.utils.AppUtils;
import com.peltario.txtreader.lib.utils.DensityUtil;
import com.peltario.txtreader.lib.utils.MathUtils;
import com.peltario.txtreader.lib.utils.ScreenUtils;
import com.peltario.txtreader.lib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CalculationPages {

    // 标题行高---包括margin上下
    public static final int TITLE_LINE_MARGIN_BOTTOM = 30;
    public static final float TITLE_LINE_H = 0;

    private Context mContext;
    private Setting mSetting;
    public int marginBottom ;
    /**
     * Pixel size of 5sp, added to the body text size to get the title text size.
     */
    private int titleTextSize;

    /**
     * Created on the first getBreakers call and reused afterwards.
     */
    private LineBreaker mLineBreaker;

    public CalculationPages(Context context, Setting setting) {
        mContext = context;
        mSetting = setting;
        marginBottom = DensityUtil.dip2px(context, 40);
        titleTextSize = DensityUtil.sp2px(context, 5);

    }

    /**
     * 根据字体、行距和版面区域把章节正文分页，并按广告策略为页面预留广告区域
     */
    public List<TextPage> getPages(TxtChapter txtChapter, boolean showChapter, String chapterName, String textContent, Paint textPaint, int lineSpacing, Rect rect) {

        // Missing inputs give null, not an empty list, so callers must check for null.
        if (txtChapter == null || rect == null || TextUtils.isEmpty(textContent) || textPaint == null) {
            return null;
        }

        int adStrategy = txtChapter.adStrategy;
        // Ad height for the area's width, or 0 when the chapter shows no ads.
        int contentHeight = txtChapter.showAd ? ScreenUtils.getAdHeight(rect.width(), txtChapter.adWidth, txtChapter.adHight) : 0;

        byte[] breakers = getBreakers(mContext, textContent);
        int lineH = getLineHeight(textPaint);
        int lineStartY = rect.top;
        // Number of whole lines that fit in the area's height; getAdRect uses it to place the ad.
        int lineTotal = getLineTotal(rect.height(), lineH, lineSpacing);

        List<TextPage> pages = new ArrayList<>();
        TextPage page = new TextPage();
        page.offset = 0;
        page.lines = new ArrayList<>();
        // With adStrategy 0 every page gets an ad; any other value starts counting at pageStart
        // below.
        if (txtChapter.showAd && adStrategy == 0) {
            page.adRect = getAdRect(rect, lineH, lineSpacing, contentHeight, lineTotal);
        }
        pages.add(page);

        // The title is laid out first, and body lines start at the y value it returns.
        if (showChapter) {
            lineStartY = getTitleLineHeight(page,textPaint,chapterName,rect.width(),lineSpacing,rect);
            page.drawChapterName = true;

        }

        int lineBaseLineW = 0;


        TextLine line = new TextLine();
        line.lineRect = new Rect(rect.left, lineStartY, rect.right, lineStartY + lineH);
        line.offset = 0;
        line.textElements = new ArrayList<>();

        page.lines.add(line);
        // Index of the next page to receive an ad: a new page gets one when its index equals
        // pageStart, and pageStart then grows by adStrategy + 1, so adStrategy 2 puts ads on pages
        // 2, 5, 8 and so on, while adStrategy 0 keeps pageStart at 0 so the test always passes.
        int pageStart = adStrategy;

        int lastCharIndex = textContent.length();
        for (int i = 0; i < textContent.length(); i++) {
            int nextIndex = i + 1;
            String str0 = textContent.substring(i, nextIndex);
            // A newline becomes a zero-size element that ends the current line, so it is counted
            // in line.length and keeps element indexes equal to character offsets.
            if (TextUtils.equals(str0, "\n")) {
                TextElement textElement = new TextElement();
                textElement.offset = i;
                textElement.textRect = new Rect(0, 0, 0, 0);
                line.textElements.add(textElement);
                line.length = line.textElements.size();

                lineStartY += (lineH + lineSpacing);
                // If the next line's top would fall inside the ad area, the line jumps to just
                // below the ad.
                if (txtChapter.showAd && page.adRect != null && lineStartY >= page.adRect.top && lineStartY < page.adRect.bottom) {
                    lineStartY = page.adRect.bottom;
                }
                // The next line is created before the page test so that, on a page break, it
                // becomes the first line of the new page.
                line = new TextLine();
                line.textElements = new ArrayList<>();
                line.offset = nextIndex;
                line.length = 0;

                if (lineStartY + lineH > rect.bottom) {
                    page.length = i - page.offset;
                    page.content = textContent.substring((int) page.offset, (int) (page.offset + page.length));

                    lineStartY = rect.top;
                    page = new TextPage();
                    page.adRect = null;

                    if (txtChapter.showAd && (pageStart == pages.size() || pageStart == 0)) {
                        pageStart += (adStrategy == 0 ? 0 : (adStrategy + 1));
                        page.adRect = getAdRect(rect, lineH, lineSpacing, contentHeight, lineTotal);
                    }


                    pages.add(page);
                    page.offset = i;
                    page.lines = new ArrayList<>();
                }

                line.lineRect = new Rect(rect.left, lineStartY, rect.right, lineStartY + lineH);
                page.lines.add(line);
                lineBaseLineW = 0;
            } else {
                // Each character is measured alone, so the widths of the elements on a line add up
                // to its x position.
                final int strW = (int) textPaint.measureText(str0);
                // 不能超出版心宽度
                if (lineBaseLineW + strW <= rect.width()) {
                    TextElement textElement = new TextElement();
                    textElement.offset = i;
                    textElement.textRect = new Rect(rect.left + lineBaseLineW, lineStartY, rect.left + lineBaseLineW + strW, lineStartY + lineH);
                    line.textElements.add(textElement);
                } else {
                    // 换页时上一页结束的位置
                    int pageEnd;
                    // Without a break array that covers the whole text, the line simply wraps at
                    // the character that overflowed.
                    if (breakers == null || breakers.length != textContent.length()) {
                        line.length = line.textElements.size();

                        lineStartY += (lineH + lineSpacing);

                        line = new TextLine();
                        line.textElements = new ArrayList<>();
                        line.offset = i;
                        lineBaseLineW = 0;
                        pageEnd = i;
                    } else {
                        boolean canBreak = true; // 表示要截断了，
                        // 2：前一个字符后不可断行
                        if (i > 0 && breakers[i - 1] == 2) {
                            canBreak = false;
                        }
                        lineStartY += (lineH + lineSpacing);
                        if (txtChapter.showAd && page.adRect != null && lineStartY >= page.adRect.top && lineStartY < page.adRect.bottom) {
                            lineStartY = page.adRect.bottom;
                        }
                        lineBaseLineW = 0;
                        TextLine nextLine = new TextLine();
                        nextLine.textElements = new ArrayList<>();

                        // When no break is allowed after the previous character, that character
                        // moves to the new line so the pair stays together, and the current page
                        // then ends before it.
                        if (canBreak) {
                            nextLine.offset = i;
                            pageEnd = i;
                        } else {
                            // 把上一行最后一个字符移到新行
                            pageEnd = i - 1;
                            TextElement preElement = line.textElements.get(line.textElements.size() - 1);
                            line.textElements.remove(preElement);

                            // The moved character keeps its width but starts at the new line's
                            // left edge; lineBaseLineW then advances past it so the overflowing
                            // character lands right after it.
                            preElement.textRect = new Rect(rect.left + lineBaseLineW, lineStartY, rect.left + lineBaseLineW + preElement.textRect.width(), lineStartY + lineH);
                            nextLine.textElements.add(preElement);
                            nextLine.offset = preElement.offset;
                            lineBaseLineW += preElement.textRect.width();
                        }
                        line.length = line.textElements.size();
                        line = nextLine;
                    }

                    // Same page test as for newlines, but the page ends at pageEnd, which is one
                    // character earlier when a character was moved.
                    if (lineStartY + lineH > rect.bottom) {
                        page.length = pageEnd - page.offset;
                        page.content = textContent.substring((int) page.offset, (int) (page.offset + page.length));
                        lineStartY = rect.top;
                        page = new TextPage();

                        if (txtChapter.showAd && (pageStart == pages.size() || pageStart == 0)) {
                            pageStart += (adStrategy == 0 ? 0 : (adStrategy + 1));
                            page.adRect = getAdRect(rect, lineH, lineSpacing, contentHeight, lineTotal);
                        }


                        pages.add(page);
                        page.offset = pageEnd;
                        page.lines = new ArrayList<>();
                        // 已移到新行的字符改到新页首行的位置
                        if (line.textElements.size() > 0) {
                            for (TextElement element : line.textElements) {
                                element.textRect.top = lineStartY;
                                element.textRect.bottom = lineStartY + lineH;
                            }
                        }
                    }
                    // The line rectangle is built after any page change, so it uses the final y
                    // value.
                    line.lineRect = new Rect(rect.left, lineStartY, rect.right, lineStartY + lineH);
                    page.lines.add(line);

                    TextElement textElement = new TextElement();
                    textElement.offset = i;
                    textElement.textRect = new Rect(rect.left + lineBaseLineW, lineStartY, rect.left + lineBaseLineW + strW, lineStartY + lineH);
                    line.textElements.add(textElement);


                }

                // Both the fitting and the wrapping branch advance x by the width of the character
                // just placed.
                lineBaseLineW += strW;
            }
        }

        // The last page takes all remaining text up to the end of the chapter.
        page.length = lastCharIndex - page.offset;
        page.content = textContent.substring((int) page.offset, (int) (page.offset + page.length));

        // An ad that sits below the last line of the last page is moved up to just under that
        // line; if it still would not fit, it is dropped, e.g. last line bottom 900, ad height 200
        // and area bottom 1000 remove the ad.
        if (txtChapter.showAd && page.adRect != null) {

            int lastLineBottom = 0;
            if (page.lines != null && !page.lines.isEmpty()) {

                TextLine lastTextLine = page.lines.get(page.lines.size() - 1);

                if (lastTextLine != null && lastTextLine.lineRect != null) {
                    lastLineBottom = lastTextLine.lineRect.bottom;
                }
            }


            if (lastLineBottom > 0 && page.adRect.top > lastLineBottom) {
                int adH = page.adRect.height();
                if (lastLineBottom + adH > rect.bottom) {
                    page.adRect = null;
                } else {
                    page.adRect.top = lastLineBottom;
                    page.adRect.bottom = page.adRect.top + adH;
                }

            }

        }


        return pages;
    }

    /**
     * Places a full-width ad of contentHeight at one of three spots picked at random: the switch
     * handles 0, 1 and 2, and any other value gives null.
     */
    public Rect getAdRect(Rect rect, int lineH, int lineSpacing, int contentHeight, int lineTotal) {

        int gainMulti;

        switch (MathUtils.getIntRandom(3)) {

            case 0:

                gainMulti = 3;
                // Below the first three lines: with top 100, lineH 50 and spacing 10, the ad
                // starts at 100 + 150 + 20 = 270.
                int lineStart = rect.top + lineH * gainMulti + lineSpacing * (gainMulti - 1);
                return new Rect(rect.left, lineStart, rect.right, lineStart + contentHeight);


            case 1:
                // Centres the ad: half the page's line count minus half the number of lines the ad
                // covers.
                int linePos = lineTotal / 2 - (getAdLineCount(contentHeight, lineH, lineSpacing)) / 2;
                lineStart = rect.top + (lineH * linePos + (linePos - 1) * lineSpacing);

                return new Rect(rect.left, lineStart, rect.right, lineStart + contentHeight);

            case 2:
                gainMulti = getAdLineCount(contentHeight, lineH, lineSpacing) + 1;

                // Near the bottom: leaves room for the ad's lines plus two more, and is clamped at
                // 0 when the page is too short.
                linePos = lineTotal - gainMulti - 1;

                if (linePos < 0) {
                    linePos = 0;
                }


                lineStart = rect.top + (lineH * linePos + (linePos - 1) * lineSpacing);

                return new Rect(rect.left, lineStart, rect.right, lineStart + contentHeight);


        }
        return null;
    }

    /**
     * Justifies each line of a page by widening its characters' rectangles so the text fills
     * visibleWidth. It indexes line.textElements by character position, so each line needs one
     * element per character of content, as getPages builds them.
     */
    public TextPage adjustText(TextPage textPage, String content, Paint textPaint, int visibleWidth) {

        if (textPage == null) {
            return null;
        }

        List<TextLine> textLines = textPage.lines;

        for (final TextLine line : textLines) {
            String str = content.substring((int) line.offset, (int) (line.offset + line.length));


            if (TextUtils.isEmpty(str)) {
                continue;
            }

            boolean isCenter = false;

            // A line that both starts and ends a paragraph skips this block and is then left alone
            // by the end-of-paragraph check below.
            if (StringUtils.isFirstLineOfParagraph(str)) { // 是段落的开头

                if (StringUtils.isEndLineOfParagraph(str)) { // 同时是段落的开头和结尾，不做调整
                    isCenter = true;
                }

                String temp = str;

                if (!isCenter) {

                    temp = StringUtils.removeSpace(str); //去掉段落开始行的两个空格，方便排序

                    // This reduces to visibleWidth minus the full line width; it is spread only
                    // over the characters after the leading spaces.
                    float space = visibleWidth - (textPaint.measureText(str) - textPaint.measureText(temp)) - textPaint.measureText(temp);

                    if (space <= 0) {
                        continue;
                    }

                    // For 10 characters and 20 px of space, avgSpace is 2, so character 3 shifts
                    // right by 6 px and grows 2 px wider.
                    float avgSpace = space / temp.length();  //平均分散空格

                    for (int i = 0; i < temp.length(); i++) {

                        // Skips past the removed leading spaces to the element of the i-th
                        // remaining character.
                        int offset = (str.length() + i) - temp.length();

                        TextElement textE = line.textElements.get(offset);

                        if (textE != null) {
                            Rect r = textE.textRect;
                            textE.textRect = new Rect((int) (r.left + (i * avgSpace)), r.top, (int) (r.right + ((i + 1) * avgSpace)), r.bottom);
                        }

                    }

                    continue;


                }

            }

            if (StringUtils.isEndLineOfParagraph(str)) { // 是段落的结尾，不做处理
                continue;
            }

            String temps = str;
            // Trims the text before measuring, so any leading spaces are not counted as used
            // width.
            float space = visibleWidth - textPaint.measureText(temps.trim()); //排除下首行缩进
            float avgSpace = space / str.length();
            for (int i = 0; i < str.length(); i++) {
                // This is simply i: plain lines spread the space over every character, spaces
                // included.
                int offset = (str.length() + i) - str.length();
                TextElement textE = line.textElements.get(offset);
                if (textE != null) {
                    Rect r = textE.textRect;
                    textE.textRect = new Rect((int) (r.left + (i * avgSpace)), r.top, (int) (r.right + ((i + 1) * avgSpace)), r.bottom);
                }
            }

        }


        return textPage;
    }

    public int getLineHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Full font extent from top to bottom, so lines never overlap whatever glyphs they hold.
        return (int) (fontMetrics.bottom - fontMetrics.top);
    }

    /**
     * Counts how many line steps the ad covers: with height 200, lineH 50 and spacing 10 the
     * remainder goes 140, 80, 20, which gives 3.
     */
    public int getAdLineCount(int adAllH, int lineH, int lineSpacing) {
        int count = 0;
        int tempH = adAllH;

        while (tempH > 0) {

            if (tempH > lineH) {
                tempH -= lineH;
                tempH -= lineSpacing;
                count++;
            } else {
                break;
            }

        }

        return count;
    }

    /**
     * Counts whole lines, allowing no spacing after the last one: height 1000, lineH 50 and
     * spacing 10 give 16 lines, with 40 px left over.
     */
    public int getLineTotal(int adAllH, int lineH, int lineSpacing) {
        int count = 0;
        int tempH = adAllH;

        while (tempH >= lineH) {

            tempH -= lineH;
            tempH -= lineSpacing;
            count++;

        }

        return count;
    }

    /**
     * Returns one break class per character of text, or null for a null context or empty text.
     */
    public byte[] getBreakers(Context context, String text) {
        if (context == null) {
            return null;
        }

        if (TextUtils.isEmpty(text)) {
            return null;
        }

        byte[] breaks = null;
        try {
            if (this.mLineBreaker == null) {
                this.mLineBreaker = new LineBreaker(AppUtils.getLanguage(context));
            }

            // If the LineBreaker constructor throws, null is returned; if setLineBreaks throws,
            // the array is returned as it stands.
            breaks = new byte[text.length()];
            this.mLineBreaker.setLineBreaks(text, breaks);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }


        return breaks;
    }


    /**
     * @return 返回 第一行文字的 起始y值（margin top 算进去）
     */
    public int getTitleLineHeight(TextPage page,Paint paint,String titleString,int width,int lineSpacing,Rect rect){

        if(page==null ||  paint==null || TextUtils.isEmpty(titleString)){
            return 0;
        }

        int curLineWidth = 0;
        float titleTextsize = paint.getTextSize()+titleTextSize; //比正文字号大
        Paint titleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titleTextPaint.setTextSize(titleTextsize);
        List<TextElement> elements =  new ArrayList<>(titleString.length());
        int h = getLineHeight(titleTextPaint);

        int titleMarginBottom = DensityUtil.dip2px(mContext,TITLE_LINE_MARGIN_BOTTOM); // 标题与正文之间的距离
        int lineTop = DensityUtil.dip2px(mContext, TITLE_LINE_H);

        int lineStartY = rect.top;

        for(int i=0;i<titleString.length();i++){


            TextElement textElement = new TextElement();
            textElement.offset = i;
            float w0 = titleTextPaint.measureText(titleString.substring(i, i + 1));
            if (curLineWidth+w0 <=  width) {

                // textRect and backgroundRect share one Rect object, so changing one changes the
                // other.
                textElement.textRect = textElement.backgroundRect = new Rect(rect.left + curLineWidth, lineStartY, (int) (rect.left + curLineWidth + w0), lineStartY + h);

                curLineWidth+=w0;
            }else{
                lineStartY+=(h+lineSpacing);
                textElement.textRect = textElement.backgroundRect = new Rect(rect.left +0, lineStartY, (int) (rect.left +0 + w0), lineStartY + h);
                curLineWidth=0;
                curLineWidth+=w0;
            }

            elements.add(textElement);

        }

        page.titles = elements;

        // Returns the bottom of the last title line plus the title-to-body gap plus TITLE_LINE_H
        // converted from dp.
        return lineStartY + h+titleMarginBottom+lineTop;
    }
}
