/*
 * Models one page of chapter comments: a success flag and a ChapterInfo that carries the total
 * blog count and the list of CommentBean entries. Each CommentBean keeps its counts and times as
 * strings, and getActualPraiseCount turns the praise count into a number.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/** One page of the comments on a chapter. */
public class ChapterCommentBean implements Serializable {
    private boolean sucess;
    private ChapterInfo info;

    public boolean isSucess() {
        return sucess;
    }

    public ChapterInfo getInfo() {
        return info;
    }

    public static class ChapterInfo implements Serializable {
        /**
         * The total count the server reports, kept apart from list, which holds only this page.
         */
        private int blogcount;
        private List<CommentBean> list;

        public int getBlogcount() {
            return blogcount;
        }

        public List<CommentBean> getList() {
            return list;
        }

        public static class CommentBean implements Serializable {
            private String id;
            private String chapterid;
            private String userid;
            private String screenname;
            private String profileimageurl;
            private String content;
            /**
             * Kept as the raw string; nothing here parses it into a date.
             */
            private String createtime;
            /**
             * Raw string form; read it as a number through getActualPraiseCount.
             */
            private String praisecount;
            private boolean ispraised;

            public String getId() {
                return id;
            }

            public String getChapterid() {
                return chapterid;
            }

            public String getUserid() {
                return userid;
            }

            public String getScreenname() {
                return screenname;
            }

            public String getProfileimageurl() {
                return profileimageurl;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getPraisecount() {
                return praisecount;
            }

            public boolean isIspraised() {
                return ispraised;
            }

            /** The praise count as a number; 0 when missing or not a number. */
            public int getActualPraiseCount() {
                try {
                    // Examples: "12" gives 12 and "+3" gives 3, but " 12" with a space or "1.2k"
                    // gives 0. A value past Integer.MAX_VALUE also gives 0, because parseInt then
                    // throws NumberFormatException. A null praisecount makes parseInt throw the
                    // same exception, so it gives 0 too.
                    return Integer.parseInt(praisecount);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
    }
}
