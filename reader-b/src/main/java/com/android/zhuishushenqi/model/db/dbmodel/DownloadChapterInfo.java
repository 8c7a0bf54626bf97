/*
 * Bean for one chapter row of "DownloadChapterInfo", holding a toc id, a chapter id, an index and
 * an int status. getItemInfoList also reaches across to item records, looking them up through
 * DownloadItemInfoHelper with this chapter's tocId and index. DownloadChapterInfoDao reads and
 * writes the five columns.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import com.android.zhuishushenqi.model.db.dbhelper.DownloadItemInfoHelper;

import java.util.List;

/**
 * Entity of table "DownloadChapterInfo".
 */
public class DownloadChapterInfo {
    private Long id;
    private String tocId;
    private String chapterId;
    /**
     * Together with tocId, this is the lookup key used by getItemInfoList. Its column is named
     * "index".
     */
    private int index;
    /**
     * An int status stored in a NOT NULL column; this class gives no meaning to its values.
     */
    private int chapterDnldStatus;

    public DownloadChapterInfo() {
    }

    public DownloadChapterInfo(Long id, String tocId, String chapterId, int index, int chapterDnldStatus) {
        this.id = id;
        this.tocId = tocId;
        this.chapterId = chapterId;
        this.index = index;
        this.chapterDnldStatus = chapterDnldStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTocId() {
        return tocId;
    }

    public void setTocId(String tocId) {
        this.tocId = tocId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getChapterDnldStatus() {
        return chapterDnldStatus;
    }

    public void setChapterDnldStatus(int chapterDnldStatus) {
        this.chapterDnldStatus = chapterDnldStatus;
    }

    /** The page images of this chapter (a cartoon chapter), as saved for its toc and index. */
    public List<DownloadItemInfo> getItemInfoList() {
        // Runs a fresh lookup through the helper's singleton on every call, with no caching.
        // Changing tocId or index through the setters changes which records a later call finds.
        return DownloadItemInfoHelper.getInstance().find(tocId, index);
    }
}
