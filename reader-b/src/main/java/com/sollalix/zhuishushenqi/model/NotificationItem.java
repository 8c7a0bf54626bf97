/*
 * Models one user notification: its id, type, title, header, jump target and creation time, the
 * user who triggered it, a post, several comment and answer texts, a question, and a RepliedInfo.
 * The content fields share the small Content type, which holds an id and text. repliedInfo stays
 * null until buildRepliedInfoForCommentReply is called. That method draws on the comment,
 * myComment, trigger and post fields as they stand at the call.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;
import java.io.Serializable;
import java.util.Date;

/** One notification of the user: who triggered it, what about, and the texts involved. */
public class NotificationItem implements Serializable {
    private String _id;
    private String type;
    private String title;
    private String header;
    private String jumpTo;
    private Date created;
    private Trigger trigger;
    private Post post;
    /**
     * As buildRepliedInfoForCommentReply maps them, comment supplies the reply text and myComment
     * supplies the user's own text.
     */
    private Content comment;
    private Content myComment;
    private Content bookAidAnswer;
    private Content bookAidComment;
    private Content myBookAidComment;
    private Question myBookAidQuestion;
    /**
     * Set only by buildRepliedInfoForCommentReply; each call replaces it with a fresh object.
     */
    private RepliedInfo repliedInfo;

    public String getTitle() {
        return title;
    }

    public String getHeader() {
        return header;
    }

    public String getJumpTo() {
        return jumpTo;
    }

    public Trigger getTrigger() {
        return trigger;
    }

    public Post getPost() {
        return post;
    }

    public Content getComment() {
        return comment;
    }

    public Content getMyComment() {
        return myComment;
    }

    public Content getBookAidAnswer() {
        return bookAidAnswer;
    }

    public Content getBookAidComment() {
        return bookAidComment;
    }

    public Content getMyBookAidComment() {
        return myBookAidComment;
    }

    public Question getMyBookAidQuestion() {
        return myBookAidQuestion;
    }

    /** Prepares what a comment reply answers: the user's own comment, the reply, who wrote it and the post. */
    public void buildRepliedInfoForCommentReply() {
        RepliedInfo info = new RepliedInfo();
        // The same Post object is stored, not a copy, so both fields refer to one instance.
        info.setPost(post);
        // Each missing source gives null instead of failing. For example, with no trigger the
        // replier is null while the two texts still fill in.
        info.setMyContent(myComment != null ? myComment.getContent() : null);
        info.setReplyContent(comment != null ? comment.getContent() : null);
        info.setReplier(trigger != null ? trigger.getNickname() : null);
        this.repliedInfo = info;
    }

    public static class Trigger implements Serializable {
        private String _id;
        private String nickname;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        /** The avatar as a whole URL on the image host (null without an avatar). */
        public String getFullAvatar() {
            // The avatar path is joined to the image host with no separator, e.g. "/avatar/a.jpg"
            // gives IMAGE_BASE_URL + "/avatar/a.jpg".
            return avatar == null ? null : ApiService.IMAGE_BASE_URL + avatar;
        }
    }

    public static class Post implements Serializable {
        private String _id;
        private String title;
        private String type;
        private String block;
    }

    public static class Content implements Serializable {
        private String _id;
        private String content;

        public String getContent() {
            return content;
        }
    }

    public static class Question implements Serializable {
        private String _id;
        private String title;

        public String getTitle() {
            return title;
        }
    }

    /** What a comment reply answers. */
    public static class RepliedInfo implements Serializable {
        private Post post;
        private String myContent;
        private String replyContent;
        private String replier;

        public void setPost(Post post) {
            this.post = post;
        }

        public void setMyContent(String myContent) {
            this.myContent = myContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public void setReplier(String replier) {
            this.replier = replier;
        }
    }
}
