/*
 * Exposes public fields type, link and title; the two checks match type exactly.
 */
package com.sollalix.zhuishushenqi.model;

/** A message a web page sends to its toolbar: its type ("refresh" or "link") and, for a link, where it leads. */
public class CommonEntity {
    public String type;
    public String link;
    public String title;

    /** The page asks the toolbar to reload it. */
    public boolean isRefreshType() {
        // Case-sensitive and null-tolerant: a null type or "Refresh" makes both checks return
        // false.
        return "refresh".equals(type);
    }

    /** The page hands the toolbar a link (and its title) to open. */
    public boolean isLinkType() {
        return "link".equals(type);
    }
}
