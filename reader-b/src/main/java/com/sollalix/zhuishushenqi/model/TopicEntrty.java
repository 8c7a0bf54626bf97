/*
 * A serializable list of forum blocks on top of Root, plus a version number for the list as a
 * whole. Each block has a title, an icon and a block key.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/** The forum blocks of the community tab and their version. */
public class TopicEntrty extends Root implements Serializable {
    /**
     * Defaults to 0 when it was never filled.
     */
    private int version;
    private List<DataBean> data;

    public int getVersion() {
        return version;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One block. Its three string fields have getters only.
     */
    public static class DataBean implements Serializable {
        private String title;
        private String icon;
        private String block;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getBlock() {
            return block;
        }
    }
}
