/*
 * Describes one splash screen: its id, outer and inner links, pictures at three aspect ratios, and
 * the start and end of when it shows. All of these are read-only.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.Date;

public class Splash implements Serializable {
    private String _id;
    private String link;
    private String img9x16;
    private String img8x16;
    private String img10x16;
    private String insideLink;
    /**
     * start and end are only held. Nothing here checks the current time against them.
     */
    private Date start;
    private Date end;

    public String get_id() {
        return _id;
    }

    public String getLink() {
        return link;
    }

    public String getImg9x16() {
        return img9x16;
    }

    public String getImg8x16() {
        return img8x16;
    }

    public String getImg10x16() {
        return img10x16;
    }

    public String getInsideLink() {
        return insideLink;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

}
