/*
 * Describes one tab of the book city: its id, title, gender, position, page URL and whether the
 * user may edit it.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** One page (tab) of the book city. */
public class BookCityBean implements Serializable {
    private String _id;
    private String title;
    private String gender;
    /**
     * Only a stored number; nothing here sorts by it, so callers that list pages must order them.
     */
    private int order;
    /**
     * The address the tab loads, stored as given and not joined with any base URL.
     */
    private String url;
    /**
     * Both this flag and the others can be changed through setters, so a tab can be built or
     * edited in code.
     */
    private boolean canEdit;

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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }
}
