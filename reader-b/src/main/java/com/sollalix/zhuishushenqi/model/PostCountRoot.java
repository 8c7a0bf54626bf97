/*
 * Extends Root with one integer post count and its getter and setter.
 */
package com.sollalix.zhuishushenqi.model;

public class PostCountRoot extends Root {
    private int postCount;

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getPostCount() {
        return postCount;
    }
}
