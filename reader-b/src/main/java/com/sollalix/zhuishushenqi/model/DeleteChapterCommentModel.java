package com.sollalix.zhuishushenqi.model;

/** Answer of the comment server to deleting a comment. */
public class DeleteChapterCommentModel {
    private boolean sucess;
    private String msg;

    public boolean isSucess() {
        return sucess;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
