/*
 * Describes a book as lists show it: identity, category fields, reader figures, tags, update time
 * and last chapter. Most fields are read-only, and the cover can be read raw or joined with the
 * IMAGE_BASE_URL prefix from ApiService in a normal or a large size.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/** A book as lists show it. */
public class BookSummary implements Serializable {
    /**
     * Package-private rather than private, so other classes in this package can read or set it
     * directly as well as through its accessors.
     */
    boolean allowMonthly;

    private String _id;
    private String title;
    private String author;
    private String cover;
    private String shortIntro;
    private String cat;
    private String majorCate;
    private String majorCateV2;
    /** The book's sub-category ("minorCate" in the server's book). */
    private String minorCate;
    private String contentType;
    private int latelyFollower;
    /**
     * A plain float, so a missing ratio reads as 0 here, unlike BookRankDetail where it is null.
     */
    private float retentionRatio;
    private int wordCount;
    private float otherReadRatio;
    private String promLink;
    /**
     * Null when nothing fills it; callers check before iterating.
     */
    private List<String> tags;
    private Date updated;
    private String lastChapter;

    /**
     * getId, get_id and setId all work on the same _id field.
     */
    public String getId() {
        return _id;
    }

    public void setId(String id) {
        this._id = id;
    }

    public String get_id() {
        return _id;
    }

    public boolean isAllowMonthly() {
        return allowMonthly;
    }

    public void setAllowMonthly(boolean allowMonthly) {
        this.allowMonthly = allowMonthly;
    }

    /** The cover as a whole URL on the image host (null without a cover). */
    public String getFullCover() {
        return cover == null ? null : ApiService.IMAGE_BASE_URL + cover;
    }

    /** The large cover: the image host's "-covers" size of the cover. */
    public String getFullCoverLarge() {
        // Adds "-covers" after the joined URL; for the cover "/c.jpg" it gives the prefix plus
        // "/c.jpg-covers", and a null cover stays null.
        return cover == null ? null : ApiService.IMAGE_BASE_URL + cover + "-covers";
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

    public String getCat() {
        return cat;
    }

    public String getMajorCate() {
        return majorCate;
    }

    public String getMinorCate() {
        return minorCate;
    }

    public String getMajorCateV2() {
        return majorCateV2;
    }

    public String getContentType() {
        return contentType;
    }

    public int getLatelyFollower() {
        return latelyFollower;
    }

    public float getRetentionRatio() {
        return retentionRatio;
    }

    public int getWordCount() {
        return wordCount;
    }

    public float getOtherReadRatio() {
        return otherReadRatio;
    }

    public String getPromLink() {
        return promLink;
    }

    public List<String> getTags() {
        return tags;
    }

    public Date getUpdated() {
        return updated;
    }

    /**
     * updated and lastChapter have setters, so code can change them after the book is loaded.
     */
    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

}
