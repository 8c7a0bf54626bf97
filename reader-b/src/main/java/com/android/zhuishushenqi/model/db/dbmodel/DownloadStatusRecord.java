/*
 * Holds one row of the DownloadStatusRecord table: a nullable id, a tocId string, six int counters
 * and a long pictureDownloadSize. DownloadStatusRecordDao reads rows through the nine-argument
 * constructor and writes them through the getters. Every field except id and tocId is primitive,
 * so a freshly constructed record holds 0 in each of them, and those columns are all NOT NULL.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "DownloadStatusRecord".
 */
public class DownloadStatusRecord {
    /**
     * Null until the row is inserted; the DAO then fills it with the generated row id.
     */
    private Long id;
    private String tocId;
    private int downloadStatus;
    private int totalDownPageCnt;
    private int totalChapterPage;
    private int curDownloadCnt;
    private int curChapterIdx;
    private int curChapterCounter;
    /**
     * The only long field, read with getLong, so values above Integer.MAX_VALUE survive a save and
     * reload, unlike the int counters.
     */
    private long pictureDownloadSize;

    public DownloadStatusRecord() {
    }

    /**
     * Argument order matches the column order the DAO uses when it reads a row; swapping two int
     * parameters here would silently swap their values on load.
     */
    public DownloadStatusRecord(Long id, String tocId, int downloadStatus, int totalDownPageCnt, int totalChapterPage, int curDownloadCnt, int curChapterIdx, int curChapterCounter, long pictureDownloadSize) {
        this.id = id;
        this.tocId = tocId;
        this.downloadStatus = downloadStatus;
        this.totalDownPageCnt = totalDownPageCnt;
        this.totalChapterPage = totalChapterPage;
        this.curDownloadCnt = curDownloadCnt;
        this.curChapterIdx = curChapterIdx;
        this.curChapterCounter = curChapterCounter;
        this.pictureDownloadSize = pictureDownloadSize;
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

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getTotalDownPageCnt() {
        return totalDownPageCnt;
    }

    public void setTotalDownPageCnt(int totalDownPageCnt) {
        this.totalDownPageCnt = totalDownPageCnt;
    }

    public int getTotalChapterPage() {
        return totalChapterPage;
    }

    public void setTotalChapterPage(int totalChapterPage) {
        this.totalChapterPage = totalChapterPage;
    }

    public int getCurDownloadCnt() {
        return curDownloadCnt;
    }

    public void setCurDownloadCnt(int curDownloadCnt) {
        this.curDownloadCnt = curDownloadCnt;
    }

    public int getCurChapterIdx() {
        return curChapterIdx;
    }

    public void setCurChapterIdx(int curChapterIdx) {
        this.curChapterIdx = curChapterIdx;
    }

    public int getCurChapterCounter() {
        return curChapterCounter;
    }

    public void setCurChapterCounter(int curChapterCounter) {
        this.curChapterCounter = curChapterCounter;
    }

    public long getPictureDownloadSize() {
        return pictureDownloadSize;
    }

    public void setPictureDownloadSize(long pictureDownloadSize) {
        this.pictureDownloadSize = pictureDownloadSize;
    }
}
