/*
 * A serializable user profile with setters for id, nickname, avatar and gender. It also offers two
 * derived views: a full avatar URL and a numeric gender flag.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * Exposed as getId and setId, without the underscore.
     */
    private String _id;
    private String nickname;
    private String avatar;
    private String gender;
    private int lv;
    private String likeCate;

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        this._id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** The avatar as a whole URL on the image host. */
    public String getFullAvatar() {
        // A null avatar gives null rather than the base URL on its own.
        if (avatar == null) {
            return null;
        }
        // The stored avatar path is joined to ApiService.IMAGE_BASE_URL as is, with no separator
        // added in between.
        return ApiService.IMAGE_BASE_URL + avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /** 1 for "male", 2 for "female", 0 when not set. */
    public int getGenderFlag() {
        // The match is exact and case-sensitive, so "Male", "MALE" and null all give 0.
        if ("male".equals(gender)) {
            return 1;
        }
        if ("female".equals(gender)) {
            return 2;
        }
        return 0;
    }

    public int getLv() {
        return lv;
    }

    public String getLikeCate() {
        return likeCate;
    }
}
