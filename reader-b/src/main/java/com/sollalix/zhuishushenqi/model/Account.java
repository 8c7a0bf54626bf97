/*
 * Holds the signed-in user's token and profile; MinePresenter treats a null token as signed out.
 */
package com.sollalix.zhuishushenqi.model;

/**
 * A signed-in account: the token sent with every user request and the user it belongs to.
 */
public class Account extends Root {
    private String token;
    private User user;
    /**
     * These two flags have getters only, so code here can read them but not change them.
     */
    private boolean isRegister;
    private boolean isBindMobile;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public boolean isBindMobile() {
        return isBindMobile;
    }
}
