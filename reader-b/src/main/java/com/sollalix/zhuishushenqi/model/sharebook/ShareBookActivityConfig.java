/*
 * Models a list of share campaigns. Each campaign has an id, a link, a title and a BookInfoBean
 * with the book's id, image and colours. Every level is Serializable, and Java serialization needs
 * every field's type to be serializable too. So any new nested type must also implement
 * Serializable, or serializing the config will fail.
 */
package com.sollalix.zhuishushenqi.model.sharebook;

import com.sollalix.zhuishushenqi.model.Root;
import java.io.Serializable;
import java.util.List;

/** The share-a-book campaigns and the books they run on. */
public class ShareBookActivityConfig extends Root implements Serializable {
    private List<ConfigBean> data;

    public static class ConfigBean implements Serializable {
        private String _id;
        private BookInfoBean bookInfo;
        /** The campaign's page and its title. */
        private String link;
        private String title;

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public String get_id() {
            return _id;
        }

        public BookInfoBean getBookInfo() {
            return bookInfo;
        }

        public static class BookInfoBean implements Serializable {
            private String bookId;
            private String img;
            /**
             * The colours arrive as strings and nothing here parses them, so their format is the
             * source's.
             */
            private String backColor;
            private String fontColor;

            public String getBookId() {
                return bookId;
            }

            public String getImg() {
                return img;
            }

            public String getBackColor() {
                return backColor;
            }

            public String getFontColor() {
                return fontColor;
            }
        }
    }
}
