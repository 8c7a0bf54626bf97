package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;
import java.util.Date;

/** One notification of the user: who triggered it, what about, and the texts involved. */
public class NotificationItem implements java.io.Serializable {
    private String _id;
    private String type;
    private String title;
    private String header;
    private String jumpTo;
    private Date created;
    private Trigger trigger;
    private Post post;
    private Content comment;
    private Content myComment;
    private Content bookAidAnswer;
    private Content bookAidComment;
    private Content myBookAidComment;
    private Question myBookAidQuestion;
    private RepliedInfo repliedInfo;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getJumpTo() {
        return jumpTo;
    }

    public void setJumpTo(String jumpTo) {
        this.jumpTo = jumpTo;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Trigger getTrigger() {
        return trigger;
    }

    public void setTrigger(Trigger trigger) {
        this.trigger = trigger;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public Content getComment() {
        return comment;
    }

    public void setComment(Content comment) {
        this.comment = comment;
    }

    public Content getMyComment() {
        return myComment;
    }

    public void setMyComment(Content myComment) {
        this.myComment = myComment;
    }

    public Content getBookAidAnswer() {
        return bookAidAnswer;
    }

    public void setBookAidAnswer(Content bookAidAnswer) {
        this.bookAidAnswer = bookAidAnswer;
    }

    public Content getBookAidComment() {
        return bookAidComment;
    }

    public void setBookAidComment(Content bookAidComment) {
        this.bookAidComment = bookAidComment;
    }

    public Content getMyBookAidComment() {
        return myBookAidComment;
    }

    public void setMyBookAidComment(Content myBookAidComment) {
        this.myBookAidComment = myBookAidComment;
    }

    public Question getMyBookAidQuestion() {
        return myBookAidQuestion;
    }

    public void setMyBookAidQuestion(Question myBookAidQuestion) {
        this.myBookAidQuestion = myBookAidQuestion;
    }

    public RepliedInfo getRepliedInfo() {
        return repliedInfo;
    }

    public void setRepliedInfo(RepliedInfo repliedInfo) {
        this.repliedInfo = repliedInfo;
    }
    /** Prepares what a comment reply answers: the user's own comment, the reply, who wrote it and the post. */
    public void buildRepliedInfoForCommentReply() {
        RepliedInfo info = new RepliedInfo();
        info.setPost(post);
        info.setMyContent(myComment != null ? myComment.getContent() : null);
        info.setReplyContent(comment != null ? comment.getContent() : null);
        info.setReplier(trigger != null ? trigger.getNickname() : null);
        this.repliedInfo = info;
    }

    public static class Trigger implements java.io.Serializable {
        private String _id;
        private String nickname;
        private String avatar;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
        /** The avatar as a whole URL on the image host (null without an avatar). */
        public String getFullAvatar() {
            return avatar == null ? null : ApiService.IMAGE_BASE_URL + avatar;
        }
    }

    public static class Post implements java.io.Serializable {
        private String _id;
        private String title;
        private String type;
        private String block;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBlock() {
            return block;
        }

        public void setBlock(String block) {
            this.block = block;
        }
    }

    public static class Content implements java.io.Serializable {
        private String _id;
        private String content;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class Question implements java.io.Serializable {
        private String _id;
        private String title;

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
    }

    /** What a comment reply answers. */
    public static class RepliedInfo implements java.io.Serializable {
        private Post post;
        private String myContent;
        private String replyContent;
        private String replier;

        public Post getPost() {
            return post;
        }

        public void setPost(Post post) {
            this.post = post;
        }

        public String getMyContent() {
            return myContent;
        }

        public void setMyContent(String myContent) {
            this.myContent = myContent;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public String getReplier() {
            return replier;
        }

        public void setReplier(String replier) {
            this.replier = replier;
        }
    }
}
