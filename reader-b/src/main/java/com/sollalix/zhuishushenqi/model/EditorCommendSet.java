package com.sollalix.zhuishushenqi.model;

import java.util.List;

/** The editors' comments on a book. */
public class EditorCommendSet extends Root {
    private List<EditorCommend> docs;

    public List<EditorCommend> getDocs() {
        return docs;
    }

    public void setDocs(List<EditorCommend> docs) {
        this.docs = docs;
    }

    public static class EditorCommend implements java.io.Serializable {
        private String _id;
        private String comment;
        private String nickname;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
