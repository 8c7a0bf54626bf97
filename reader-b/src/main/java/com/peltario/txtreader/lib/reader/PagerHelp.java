/*
 * Splits chapter text into numbered page objects. The first getPages hands layout to
 * CalculationPages, then numbers each page and has it adjust the page text against the read area
 * width. The second lays the text out with a StaticLayout at the given width and cuts it into
 * pages whose lines fit the given height. Each page it makes records its start offset, length and
 * content, and every page from that method also gets its index and totalPage.
 */
package com.peltario.txtreader.lib.reader;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.reader.drawpage.CalculationPages;
import com.peltario.txtreader.lib.settings.Setting;

import java.util.ArrayList;
import java.util.List;

public class PagerHelp {

    /**
     * Returns whatever CalculationPages produced, null and empty lists included; only non-empty
     * lists are post-processed, and here only index is set, not totalPage.
     */
    public static List<TextPage> getPages(TxtChapter mChapter,Context mContext,Setting settings,
                                     boolean mReferPagerTitle,String chapterTitle,String mText,Paint mPaint,
                                     int realLineCount, Rect realReadWordRect) {
        CalculationPages mPages = new CalculationPages(mContext, settings);

        List<TextPage> pages =mPages.getPages(mChapter, mReferPagerTitle, chapterTitle, mText, mPaint, realLineCount,
                realReadWordRect);
        if (null != pages) {
            if (pages.isEmpty()) {
                return pages;
            }
            // Pages are numbered from zero in list order, and adjustText then reworks each one
            // using the full chapter text, the paint and the read area width.
            for (int index = 0; index < pages.size(); index++) {
                TextPage page = pages.get(index);
                page.index = index;
                mPages.adjustText(page, mText, mPaint, realReadWordRect.width());
            }
        }

        return pages;
    }

    /**
     * Returns null for null or empty text. lineSpace is added to every line's height as extra
     * spacing, with a multiplier of 1.0 and no font padding.
     */
    public static List<TextPage> getPages(TextView textView, String mText, String bookTitle, int lineSpace, int textWidth, int textHeight){
        if (TextUtils.isEmpty(mText)) {
            return null;
        }
        TextPaint mPaint = textView.getPaint();

        StaticLayout mLayout = new StaticLayout(mText, mPaint, textWidth, Layout.Alignment.ALIGN_NORMAL,
                1.0F, lineSpace, false);
        List<TextPage> mPageList = new ArrayList<>();

        // startOffset is the character where the next page begins; it moves to each page's end
        // offset.
        int startOffset = 0;
        int mOneTextHeight = textHeight;

        int lineCount = mLayout.getLineCount();
        // The loop runs until the text of every line, including the last, has been placed on a page.
        for (int endLineNo = 0; startOffset < mLayout.getLineEnd(lineCount - 1); ) {
            // 计算开始的偏移量是在第几行
            int startLineNo = mLayout.getLineForOffset(startOffset);

            endLineNo = mLayout.getLineForVertical(mLayout.getLineTop(startLineNo) + mOneTextHeight);

            // If that line would reach or pass the page height and is not the page's first line, it
            // moves to the next page. For example, with a height of 100 and a line ending at 110,
            // the line is dropped.
            if (endLineNo > startLineNo
                    && (mLayout.getLineBottom(endLineNo) - mLayout.getLineTop(startLineNo))
                    >= mOneTextHeight) {
                endLineNo -= 1;
            }

            // 计算结束的偏移量是在第几行
            int endOffset = mLayout.getLineEnd(endLineNo);

            // 没有新的文本则不生成页面
            if (endOffset <= startOffset) {
                continue;
            }

            String mPageText = mText.subSequence(startOffset, endOffset).toString();
            if (mPageText.length() > 0) {
                TextPage mPage = new TextPage();
                mPage.offset = startOffset;
                mPage.length = endOffset - startOffset;
                mPage.content = mPageText;
                mPageList.add(mPage);
            }
            startOffset = endOffset;
        }
        // totalPage is only known once the loop ends, so numbering runs as a second pass.
        for(int i=0;i<mPageList.size();i++){
            mPageList.get(i).index=i;
            mPageList.get(i).totalPage=mPageList.size();
        }
        return mPageList;
    }
}
