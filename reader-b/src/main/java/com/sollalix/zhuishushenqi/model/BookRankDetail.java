/*
 * Describes a book as a ranking lists it: id, title, author, cover, short intro, category,
 * follower count and retention ratio. The ratio is boxed so it can be missing, and the cover can
 * be read as a whole URL.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;

/** A book as a ranking lists it. */
public class BookRankDetail implements Serializable {
    private String _id;
    private String title;
    private String author;
    private String cover;
    private String shortIntro;
    private String cat;
    private int latelyFollower;
    /** Percentage of readers who stay (null when the server gives none). */
    private Float retentionRatio;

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getShortIntro() {
        return shortIntro;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public int getLatelyFollower() {
        return latelyFollower;
    }

    public void setLatelyFollower(int latelyFollower) {
        this.latelyFollower = latelyFollower;
    }

    /**
     * Can return null; unboxing it into a float without a check throws NullPointerException.
     */
    public Float getRetentionRatio() {
        return retentionRatio;
    }

    /** The ratio as text (e.g. "45.3"), as the end page copies it from a book summary. */
    public void setRetentionRatio(String retentionRatio) {
        // Float.valueOf parses the text, so "45.3" becomes 45.3f, null stays null, and text that
        // is not a number, such as "", throws NumberFormatException.
        this.retentionRatio = retentionRatio == null ? null : Float.valueOf(retentionRatio);
    }
    /** The cover as a whole URL on the image host (null without a cover). */
    public String getFullCover() {
        // Uses the IMAGE_BASE_URL prefix from ApiService, as the other models do.
        return cover == null ? null : ApiService.IMAGE_BASE_URL + cover;
    }
}
