/*
 * Models one search result page of book-help questions. Each QuestionsBean carries a title, an
 * author, read and answer counts, a tag list, the best answer and a highlight holding an array of
 * title strings. All values are read-only, and the question id has no getter.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/** A page of book-help questions found by a search. */
public class NewBookHelpQuestonBean extends Root {
    /**
     * Never set in this class, so it is null unless the response filled it.
     */
    private List<QuestionsBean> questions;

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public static class QuestionsBean implements Serializable {
        private String _id;
        private String title;
        private Author author;
        private int readCount;
        private int answerCount;
        private List<QuestionDetailBean.QuestionBean.TagListBean> tagList;
        /**
         * Has no default, so it is null when absent; check it before reading its content or upvote
         * count.
         */
        private BestAnswerBean bestAnswer;
        private HighlightBean highlight;

        public String getTitle() {
            return title;
        }

        public Author getAuthor() {
            return author;
        }

        public int getReadCount() {
            return readCount;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public List<QuestionDetailBean.QuestionBean.TagListBean> getTagList() {
            return tagList;
        }

        public BestAnswerBean getBestAnswer() {
            return bestAnswer;
        }

        public HighlightBean getHighlight() {
            return highlight;
        }

        public static class BestAnswerBean implements Serializable {
            private String id;
            private Author author;
            private String content;
            private int upvoteCount;
            private boolean isUpvote;

            public String getId() {
                return id;
            }

            public Author getAuthor() {
                return author;
            }

            public String getContent() {
                return content;
            }

            public int getUpvoteCount() {
                return upvoteCount;
            }

            public boolean isIsUpvote() {
                return isUpvote;
            }
        }

        public static class HighlightBean implements Serializable {
            /**
             * An array rather than a single string; getTitle returns it as stored.
             */
            private String[] title;

            public String[] getTitle() {
                return title;
            }
        }
    }
}
