package com.sollalix.zhuishushenqi.model;

/** The advert-free user group the server puts a new user in. */
public class AdGroupBean extends Root {
    private Data data;

    public static class Data implements java.io.Serializable {
        private String group;
    }
}
