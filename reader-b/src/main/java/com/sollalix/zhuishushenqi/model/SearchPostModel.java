package com.sollalix.zhuishushenqi.model;

import java.util.Date;
import java.util.List;

/** The forum posts a search found. */
public class SearchPostModel extends Root {
    private List<SearchPost> posts;

    public List<SearchPost> getPosts() {
        return posts;
    }

    public void setPosts(List<SearchPost> posts) {
        this.posts = posts;
    }

    public static class SearchPost implements java.io.Serializable {
        private String _id;
        private String title;
        private String content;
        private String state;
        private int likeCount;
        private int commentCount;
        private Date created;
        private Author author;
        private Highlight highlight;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public Date getCreated() {
            return created;
        }

        public void setCreated(Date created) {
            this.created = created;
        }

        public Author getAuthor() {
            return author;
        }

        public void setAuthor(Author author) {
            this.author = author;
        }

        public Highlight getHighlight() {
            return highlight;
        }

        public void setHighlight(Highlight highlight) {
            this.highlight = highlight;
        }

        public static class Highlight implements java.io.Serializable {
            private String[] title;

            public String[] getTitle() {
                return title;
            }

            public void setTitle(String[] title) {
                this.title = title;
            }
        }
    }
}
