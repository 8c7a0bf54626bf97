/*
 * Holds one row of the SourceWebReadRecord table as a mutable bean that SourceWebReadRecordDao
 * fills and reads. id and the text fields bookId and cmd may be null. readMode and chapterIndex
 * are primitives stored in NOT NULL columns, so a record built with the no-argument constructor
 * saves them as 0.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "SourceWebReadRecord".
 */
public class SourceWebReadRecord {
    private Long id;
    private String bookId;
    private int readMode;
    private int chapterIndex;
    private String cmd;

    public SourceWebReadRecord() {
    }

    /**
     * Argument order follows the table columns, as readEntity expects.
     */
    public SourceWebReadRecord(Long id, String bookId, int readMode, int chapterIndex, String cmd) {
        this.id = id;
        this.bookId = bookId;
        this.readMode = readMode;
        this.chapterIndex = chapterIndex;
        this.cmd = cmd;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getReadMode() {
        return readMode;
    }

    public void setReadMode(int readMode) {
        this.readMode = readMode;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
