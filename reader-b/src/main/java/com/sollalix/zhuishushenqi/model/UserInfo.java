/*
 * Holds the signed-in user's profile from a server answer, on top of Root. It has getters for the
 * id, nickname, level, account state and nickname update time, and a helper that builds sized
 * avatar URLs.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.util.Date;

/** The profile of the signed-in user as the server sends it. */
public class UserInfo extends Root {
    private String _id;
    private String nickname;
    private String avatar;
    private int lv;
    private int stateType;
    private Date nicknameUpdated;

    public String getId() {
        return _id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getLv() {
        return lv;
    }

    /** 0 for a normal account. */
    public int getStateType() {
        return stateType;
    }

    public Date getNicknameUpdated() {
        return nicknameUpdated;
    }

    /** The avatar on the image host in a size: 1 small, 2 large. */
    public String getScaleAvatar(int scale) {
        // A null avatar gives null, not a URL that carries only the suffix.
        if (avatar == null) {
            return null;
        }
        // Any scale of 2 or more picks "-avatarl", and anything lower, 0 and negatives included,
        // picks "-avatars". For example, scale 3 gives the large suffix and scale 0 the small one.
        return ApiService.IMAGE_BASE_URL + avatar + (scale >= 2 ? "-avatarl" : "-avatars");
    }
}
