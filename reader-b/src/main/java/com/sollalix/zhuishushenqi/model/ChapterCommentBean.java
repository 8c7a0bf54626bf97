package com.sollalix.zhuishushenqi.model;

import java.util.List;

/** One page of the comments on a chapter. */
public class ChapterCommentBean implements java.io.Serializable {
    private boolean sucess;
    private ChapterInfo info;

    public boolean isSucess() {
        return sucess;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }

    public ChapterInfo getInfo() {
        return info;
    }

    public void setInfo(ChapterInfo info) {
        this.info = info;
    }

    public static class ChapterInfo implements java.io.Serializable {
        private int blogcount;
        private List<CommentBean> list;

        public int getBlogcount() {
            return blogcount;
        }

        public void setBlogcount(int blogcount) {
            this.blogcount = blogcount;
        }

        public List<CommentBean> getList() {
            return list;
        }

        public void setList(List<CommentBean> list) {
            this.list = list;
        }

        public static class CommentBean implements java.io.Serializable {
            private String id;
            private String chapterid;
            private String userid;
            private String screenname;
            private String profileimageurl;
            private String content;
            private String createtime;
            private String praisecount;
            private boolean ispraised;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getChapterid() {
                return chapterid;
            }

            public void setChapterid(String chapterid) {
                this.chapterid = chapterid;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getScreenname() {
                return screenname;
            }

            public void setScreenname(String screenname) {
                this.screenname = screenname;
            }

            public String getProfileimageurl() {
                return profileimageurl;
            }

            public void setProfileimageurl(String profileimageurl) {
                this.profileimageurl = profileimageurl;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getPraisecount() {
                return praisecount;
            }

            public void setPraisecount(String praisecount) {
                this.praisecount = praisecount;
            }

            public boolean isIspraised() {
                return ispraised;
            }

            public void setIspraised(boolean ispraised) {
                this.ispraised = ispraised;
            }
            /** The praise count as a number; 0 when missing or not a number. */
            public int getActualPraiseCount() {
                try {
                    return Integer.parseInt(praisecount);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
    }
}
