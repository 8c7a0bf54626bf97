package com.sollalix.zhuishushenqi.model.sharebook;

import com.sollalix.zhuishushenqi.model.Root;
import java.util.List;

/** The share-a-book campaigns and the books they run on. */
public class ShareBookActivityConfig extends Root implements java.io.Serializable {
    private List<ConfigBean> data;

    public List<ConfigBean> getData() {
        return data;
    }

    public void setData(List<ConfigBean> data) {
        this.data = data;
    }

    public static class ConfigBean implements java.io.Serializable {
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

        public void set_id(String _id) {
            this._id = _id;
        }

        public BookInfoBean getBookInfo() {
            return bookInfo;
        }

        public void setBookInfo(BookInfoBean bookInfo) {
            this.bookInfo = bookInfo;
        }

        public static class BookInfoBean implements java.io.Serializable {
            private String bookId;
            private String img;
            private String backColor;
            private String fontColor;

            public String getBookId() {
                return bookId;
            }

            public void setBookId(String bookId) {
                this.bookId = bookId;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getBackColor() {
                return backColor;
            }

            public void setBackColor(String backColor) {
                this.backColor = backColor;
            }

            public String getFontColor() {
                return fontColor;
            }

            public void setFontColor(String fontColor) {
                this.fontColor = fontColor;
            }
        }
    }
}
