package com.sollalix.zhuishushenqi.model;

/** The text of one chapter as the server sends it (kept in the chapter cache). */
public class Chapter implements java.io.Serializable {
    private String title;
    private String body;
    private String cpContent;
    private String id;
    private boolean isVip;
    private int currency;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCpContent() {
        return cpContent;
    }

    public void setCpContent(String cpContent) {
        this.cpContent = cpContent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }
    /** The text to show: the content-provider text when the server sent one, else the body. */
    public String getContent() {
        return cpContent != null && cpContent.length() > 0 ? cpContent : body;
    }
}
