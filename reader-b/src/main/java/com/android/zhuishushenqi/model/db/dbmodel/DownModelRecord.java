/*
 * Plain bean for one row of "DownModelRecord": a nullable row id, a text name and two int
 * positions. DownModelRecordDao copies these values to and from the table column by column.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "DownModelRecord".
 */
public class DownModelRecord {
    /**
     * Null for a record not yet saved. The three-argument constructor always leaves it null, so
     * inserting such a record gets a fresh autoincrement id.
     */
    private Long id;
    private String font_type_name;
    /**
     * Stored in a NOT NULL column; it is 0 when the no-argument constructor is used and the setter
     * is never called.
     */
    private int start_pos;
    private int end_pos;

    public DownModelRecord() {
    }

    /** A download in progress: the font's name, its percentage done and its total size. */
    public DownModelRecord(String font_type_name, int start_pos, int end_pos) {
        this(null, font_type_name, start_pos, end_pos);
    }

    public DownModelRecord(Long id, String font_type_name, int start_pos, int end_pos) {
        this.id = id;
        this.font_type_name = font_type_name;
        this.start_pos = start_pos;
        this.end_pos = end_pos;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFont_type_name() {
        return font_type_name;
    }

    public void setFont_type_name(String font_type_name) {
        this.font_type_name = font_type_name;
    }

    public int getStart_pos() {
        return start_pos;
    }

    public void setStart_pos(int start_pos) {
        this.start_pos = start_pos;
    }

    public int getEnd_pos() {
        return end_pos;
    }

    public void setEnd_pos(int end_pos) {
        this.end_pos = end_pos;
    }
}
