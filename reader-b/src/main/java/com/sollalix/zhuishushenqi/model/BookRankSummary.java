/*
 * Describes a ranking as the ranking list shows it: id, title, cover and whether it is collapsed.
 * BookRankRoot uses the collapse flag to split rankings into main and sub lists.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;

/** A ranking as the ranking list shows it; collapsed ones are listed under "more". */
public class BookRankSummary implements Serializable {
    private String _id;
    private String title;
    private String cover;
    /**
     * False unless set; a ranking with no flag counts as shown at once.
     */
    private boolean collapse;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCollapse() {
        return collapse;
    }

    /** The cover as a whole URL on the image host (null without a cover). */
    public String getFullCover() {
        return cover == null ? null : ApiService.IMAGE_BASE_URL + cover;
    }
}
