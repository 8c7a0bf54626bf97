package com.sollalix.zhuishushenqi.model;

import java.util.List;

/** The activities the intro dialog can show. */
public class ActivityInfoBean extends Root implements java.io.Serializable {
    private List<DocBean> docs;

    public List<DocBean> getDocs() {
        return docs;
    }

    /** The popup's first entry (null when there is none). */
    public DocBean getDoc() {
        return docs == null || docs.isEmpty() ? null : docs.get(0);
    }

    public void setDocs(List<DocBean> docs) {
        this.docs = docs;
    }

    public static class DocBean implements java.io.Serializable {
        private String _id;
        private String name;
        private String img;
        private String targetType;
        private String target;
        private int requireAuth;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTargetType() {
            return targetType;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public int getRequireAuth() {
            return requireAuth;
        }

        public void setRequireAuth(int requireAuth) {
            this.requireAuth = requireAuth;
        }
    }
}
