/*
 * Chapter model holding name and id, offset and length relative to its block, ad sizing, and the
 * pages from pagination, with page accessors that return null instead of throwing.
 */
package com.peltario.txtreader.lib.model;

import com.peltario.txtreader.lib.reader.OpenMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 这个对象是用来描述一个章节的开始位子和结束位子
public class TxtChapter implements Serializable {

    public String name;
    public String chapterId;
    public String charset;

    public int chapterIndex;

    /**
     * Relative to mBlock.stringOffset; TextPage adds both to get a book-wide offset.
     */
    public long stringOffset;
    public long stringLength;
    
    public int adWidth;
    public int adHight;
    public int adStrategy;


    public List<TextPage> pages;

    public boolean showAd = false;

    public String content;

    public boolean drawChapterName = false;

    public boolean virtual = false;

    public TxtBlock mBlock;

    /**
     * Read by InnerBookInfo.setCurrChapter in non-local mode to decide how the neighbour slots
     * shift.
     */
    public OpenMode openMode;

    public boolean isHeader = false;

    public TxtChapter() {
        this.pages = new ArrayList<>();
    }

    /**
     * Null for an empty list or an index outside 0..size-1.
     */
    public TextPage getPage(int index) {
        if (pages == null || pages.isEmpty()) {
            return null;
        }

        if (index < 0 || index >= pages.size()) {
            return null;
        }

        return pages.get(index);
    }

    public TextPage getFiristPage() {
        if (pages == null || pages.isEmpty()) {
            return null;
        }else{
            return pages.get(0);
        }
    }

    public TextPage getEndPage() {
        if (pages == null || pages.isEmpty()) {
            return null;
        }else{
            return pages.get(pages.size()-1);
        }
    }
}
