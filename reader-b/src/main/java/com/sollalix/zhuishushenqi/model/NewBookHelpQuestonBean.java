package com.sollalix.zhuishushenqi.model;

import java.util.List;

/** A page of book-help questions found by a search. */
public class NewBookHelpQuestonBean extends Root {
    private List<QuestionsBean> questions;

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public static class QuestionsBean implements java.io.Serializable {
        private String _id;
        private String title;
        private Author author;
        private int readCount;
        private int answerCount;
        private List<QuestionDetailBean.QuestionBean.TagListBean> tagList;
        private BestAnswerBean bestAnswer;
        private HighlightBean highlight;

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

        public Author getAuthor() {
            return author;
        }

        public void setAuthor(Author author) {
            this.author = author;
        }

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public List<QuestionDetailBean.QuestionBean.TagListBean> getTagList() {
            return tagList;
        }

        public void setTagList(List<QuestionDetailBean.QuestionBean.TagListBean> tagList) {
            this.tagList = tagList;
        }

        public BestAnswerBean getBestAnswer() {
            return bestAnswer;
        }

        public void setBestAnswer(BestAnswerBean bestAnswer) {
            this.bestAnswer = bestAnswer;
        }

        public HighlightBean getHighlight() {
            return highlight;
        }

        public void setHighlight(HighlightBean highlight) {
            this.highlight = highlight;
        }

        public static class BestAnswerBean implements java.io.Serializable {
            private String id;
            private Author author;
            private String content;
            private int upvoteCount;
            private boolean isUpvote;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Author getAuthor() {
                return author;
            }

            public void setAuthor(Author author) {
                this.author = author;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getUpvoteCount() {
                return upvoteCount;
            }

            public void setUpvoteCount(int upvoteCount) {
                this.upvoteCount = upvoteCount;
            }

            public boolean isIsUpvote() {
                return isUpvote;
            }

            public void setUpvote(boolean isUpvote) {
                this.isUpvote = isUpvote;
            }
        }

        public static class HighlightBean implements java.io.Serializable {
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
