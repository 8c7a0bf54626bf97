/*
 * Holds one parsed inside link: its InsideLinkType, the value after the colon and a label. All
 * three are fixed by the constructor, since there are no setters. InsideLinkFactory builds these
 * objects from raw action text.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** A link inside the app, written "action:value": what to open, its id or URL, and its title. */
public class InsideLink implements Serializable {
    private InsideLinkType type;
    private String value;
    private String label;

    public InsideLink(InsideLinkType type, String value, String label) {
        this.type = type;
        this.value = value;
        this.label = label;
    }

    public InsideLinkType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
