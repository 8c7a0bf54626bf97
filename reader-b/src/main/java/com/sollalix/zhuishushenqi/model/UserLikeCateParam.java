/*
 * A request body that pairs a user token with a LikeCate. Both are set and read through plain
 * accessors, and neither is checked for null.
 */
package com.sollalix.zhuishushenqi.model;

/** The categories a user likes, sent with the user's token. */
public class UserLikeCateParam {
    private String token;
    private LikeCate likeCate;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public LikeCate getLikeCate() {
        return likeCate;
    }

    public void setLikeCate(LikeCate likeCate) {
        this.likeCate = likeCate;
    }
}
