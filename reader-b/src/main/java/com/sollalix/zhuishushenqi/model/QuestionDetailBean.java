/*
 * Holds one book-help question with its id, title, author and tags. In this class only a tag's
 * name can be read through a getter.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/** One book-help question in full. */
public class QuestionDetailBean extends Root {
    private QuestionBean question;

    public static class QuestionBean implements Serializable {
        private String _id;
        private String title;
        private Author author;
        /**
         * Null unless the answer lists tags.
         */
        private List<TagListBean> tagList;

        public static class TagListBean implements Serializable {
            private String _id;
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
