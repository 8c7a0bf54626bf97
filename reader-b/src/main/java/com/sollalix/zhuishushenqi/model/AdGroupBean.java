package com.sollalix.zhuishushenqi.model;

/** The advert-free user group the server puts a new user in. */
public class AdGroupBean extends Root {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements java.io.Serializable {
        private String group;

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }
    }
}
