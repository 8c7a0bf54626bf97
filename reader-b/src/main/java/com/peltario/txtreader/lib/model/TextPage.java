/*
 * One paginated page: its lines, titles, place in the chapter, and a book-wide offset that is
 * stored or derived.
 */
package com.peltario.txtreader.lib.model;

import android.graphics.Rect;

import com.peltario.txtreader.lib.settings.PagerType;

import java.util.List;

public class TextPage {

    public int index;
    public int totalPage;
    public long offset;
    public long length;
    public String titleText;
    public List<TextLine> lines;
    public List<TextElement> titles;
    public Rect adRect;
    public TxtChapter chapter;
    public String content;
    public boolean isEndPage = false;
    public boolean drawChapterName = false;
    
    /**
     * -1 means not set.
     */
    private long stringOffsetInBook = -1;
    public PagerType pagerType = PagerType.PAGE_TEXT;

    public void setStringOffsetInBook(long stringOffsetInBook) {
        this.stringOffsetInBook = stringOffsetInBook;
    }

    /**
     * Unset offsets are derived as block, chapter and page offsets summed, e.g. 5000 + 800 + 120 =
     * 5920; lacking a chapter or block, -1 is returned.
     */
    public long getStringOffsetInBook() {
        if(stringOffsetInBook == -1 && chapter!=null&&chapter.mBlock!=null){
            return chapter.mBlock.stringOffset+chapter.stringOffset+offset;
        }else{
            return stringOffsetInBook;
        }
    }
}
