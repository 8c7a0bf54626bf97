/*
 * Holds one book of a category listing: id, title, author, blurb, major category, follower count
 * and retention ratio, all read-only. The cover is handed out only joined to the image host,
 * through getFullCover.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;

/** A book as a category lists it. */
public class CategoryBook implements Serializable {
    private String _id;
    private String title;
    private String author;
    private String cover;
    private String shortIntro;
    private String majorCate;
    private int latelyFollower;
    private float retentionRatio;

    public String getId() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getShortIntro() {
        return shortIntro;
    }

    public String getMajorCate() {
        return majorCate;
    }

    public int getLatelyFollower() {
        return latelyFollower;
    }

    public float getRetentionRatio() {
        return retentionRatio;
    }

    /** The cover as a whole URL on the image host (null without a cover). */
    public String getFullCover() {
        // The cover path is appended with no separator, e.g. "/agent/x.jpg" becomes IMAGE_BASE_URL
        // + "/agent/x.jpg". Unlike HomeTopicBean.getIconRes, there is no check for an absolute
        // address.
        return cover == null ? null : ApiService.IMAGE_BASE_URL + cover;
    }
}
