/*
 * Holds the server's list of activity entries, and getDoc picks the single entry the intro dialog
 * uses.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/** The activities the intro dialog can show. */
public class ActivityInfoBean extends Root implements Serializable {
    private List<DocBean> docs;

    /** The popup's first entry (null when there is none). */
    public DocBean getDoc() {
        // Only the first entry is ever used. For docs [a, b] the result is a, and for a null or
        // empty list it is null, so callers must check for null.
        return docs == null || docs.isEmpty() ? null : docs.get(0);
    }

    public static class DocBean implements Serializable {
        private String _id;
        private String name;
        private String img;
        private String targetType;
        private String target;
        /**
         * An int, not a boolean, so callers compare it against the server's own values.
         */
        private int requireAuth;

        public String getName() {
            return name;
        }

        public String getTargetType() {
            return targetType;
        }

        public String getTarget() {
            return target;
        }

        public int getRequireAuth() {
            return requireAuth;
        }
    }
}
