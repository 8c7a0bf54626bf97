/*
 * Holds the profile fields shown next to a post, review or answer, with the avatar turned into a
 * full address.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;

/** The author of a post, review or answer. */
public class Author implements Serializable {
    private String _id;
    private String avatar;
    private String nickname;
    private String type;
    private String gender;
    private int lv;

    public String get_id() {
        return _id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getType() {
        return type;
    }

    public String getGender() {
        return gender;
    }

    public int getLv() {
        return lv;
    }

    /** The avatar as a whole URL on the image host (null without an avatar). */
    public String getScaleAvatar() {
        // For example, avatar "/a/b.jpg" becomes IMAGE_BASE_URL + "/a/b.jpg-avatars". The stored
        // value must be a path, because an absolute address would also get the host prepended.
        return avatar == null ? null : ApiService.IMAGE_BASE_URL + avatar + "-avatars";
    }
}
