/*
 * Holds one row of the GameGiftRecord table: a gameId string and a giftCode string under a
 * nullable generated id. GameGiftRecordDao reads and writes instances through the constructor and
 * the accessors.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "GameGiftRecord".
 */
public class GameGiftRecord {
    /**
     * Null until inserted; the DAO then sets it to the rowid SQLite assigned.
     */
    private Long id;
    private String gameId;
    private String giftCode;

    public GameGiftRecord() {
    }

    public GameGiftRecord(Long id, String gameId, String giftCode) {
        this.id = id;
        this.gameId = gameId;
        this.giftCode = giftCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }
}
