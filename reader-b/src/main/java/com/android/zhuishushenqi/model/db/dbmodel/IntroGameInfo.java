/*
 * Holds one IntroGameInfo row: a nullable generated id, a gameId string and a json string stored
 * as text. The class has only a no-argument constructor, an all-fields constructor and plain
 * accessors, the same shape as the other entity classes.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Entity of table "IntroGameInfo".
 */
public class IntroGameInfo {
    /**
     * Null until a row has been inserted and its rowid written back.
     */
    private Long id;
    private String gameId;
    private String json;

    public IntroGameInfo() {
    }

    public IntroGameInfo(Long id, String gameId, String json) {
        this.id = id;
        this.gameId = gameId;
        this.json = json;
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

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
