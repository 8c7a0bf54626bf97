/*
 * Holds one row of the ErrorModel table: a nullable id, a type string, a message string and a long
 * created value. ErrorModelDao builds instances from rows with the four-argument constructor and
 * uses setId to store the generated key after an insert.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "ErrorModel".
 */
public class ErrorModel {
    private Long id;
    private String type;
    private String message;
    /**
     * Primitive long, so it defaults to 0; its column is NOT NULL and round-trips as a 64-bit
     * value.
     */
    private long created;

    public ErrorModel() {
    }

    public ErrorModel(Long id, String type, String message, long created) {
        this.id = id;
        this.type = type;
        this.message = message;
        this.created = created;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }
}
