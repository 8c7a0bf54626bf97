package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "DownModelRecord".
 */
public class DownModelRecord {
    private Long id;
    private String font_type_name;
    private long start_pos;

    public DownModelRecord() {
    }

    public DownModelRecord(Long id, String font_type_name, long start_pos) {
        this.id = id;
        this.font_type_name = font_type_name;
        this.start_pos = start_pos;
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

    public long getStart_pos() {
        return start_pos;
    }

    public void setStart_pos(long start_pos) {
        this.start_pos = start_pos;
    }
}
