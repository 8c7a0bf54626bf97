/*
 * Holds the group name the server sends for a new user, inside a nested Data object.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** The advert-free user group the server puts a new user in. */
public class AdGroupBean extends Root {
    private Data data;

    public static class Data implements Serializable {
        private String group;
    }
}
