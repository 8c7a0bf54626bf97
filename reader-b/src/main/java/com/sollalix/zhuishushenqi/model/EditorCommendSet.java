/*
 * Holds a list of EditorCommend entries, each with an id, the comment text and a nickname.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/** The editors' comments on a book. */
public class EditorCommendSet extends Root {
    private List<EditorCommend> docs;

    public List<EditorCommend> getDocs() {
        return docs;
    }

    public static class EditorCommend implements Serializable {
        private String _id;
        private String comment;
        private String nickname;

        /**
         * Only the comment text is exposed; the id and nickname have no getters.
         */
        public String getComment() {
            return comment;
        }
    }
}
