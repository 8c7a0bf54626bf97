/*
 * Holds one row of the SourceRecord table as a mutable bean that SourceRecordDao fills and reads.
 * Its object fields may be null and are stored as SQL NULL. readMode and the three booleans are
 * primitives that always have a value: 0 or false by default from the no-argument constructor.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import java.util.Date;

/**
 * Entity of table "SourceRecord".
 */
public class SourceRecord {
    private Long id;
    /**
     * bookId, source, sourceId and sogouMd are public, so they can be written directly as well as
     * through their setters. Either way, the DAO reads them through the getters.
     */
    public String bookId;
    public String source;
    public String sourceId;
    private String title;
    public String sogouMd;
    private int readMode;
    /**
     * Stored by SourceRecordDao as milliseconds since the epoch; null is kept as NULL.
     */
    private Date updated;
    private boolean _le;
    private boolean _ss;
    private boolean _mm;

    public SourceRecord() {
    }

    /**
     * Argument order matches the table's column order, which SourceRecordDao.readEntity relies on
     * when it builds an instance from a cursor.
     */
    public SourceRecord(Long id, String bookId, String source, String sourceId, String title, String sogouMd, int readMode, Date updated, boolean _le, boolean _ss, boolean _mm) {
        this.id = id;
        this.bookId = bookId;
        this.source = source;
        this.sourceId = sourceId;
        this.title = title;
        this.sogouMd = sogouMd;
        this.readMode = readMode;
        this.updated = updated;
        this._le = _le;
        this._ss = _ss;
        this._mm = _mm;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSogouMd() {
        return sogouMd;
    }

    public void setSogouMd(String sogouMd) {
        this.sogouMd = sogouMd;
    }

    public int getReadMode() {
        return readMode;
    }

    public void setReadMode(int readMode) {
        this.readMode = readMode;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public boolean get_le() {
        return _le;
    }

    public void set_le(boolean _le) {
        this._le = _le;
    }

    public boolean get_ss() {
        return _ss;
    }

    public void set_ss(boolean _ss) {
        this._ss = _ss;
    }

    public boolean get_mm() {
        return _mm;
    }

    public void set_mm(boolean _mm) {
        this._mm = _mm;
    }
}
