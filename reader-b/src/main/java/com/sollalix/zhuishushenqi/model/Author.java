package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;

/** The author of a post, review or answer. */
public class Author implements java.io.Serializable {
    private String _id;
    private String avatar;
    private String nickname;
    private String type;
    private String gender;
    private int lv;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }
    /** The avatar as a whole URL on the image host (null without an avatar). */
    public String getScaleAvatar() {
        return avatar == null ? null : ApiService.IMAGE_BASE_URL + avatar + "-avatars";
    }
}
