/*
 * Turns a raw action into an InsideLinkType by normalizing the text and matching enum names; the
 * value and label pass through unchanged.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.Locale;

/**
 * Makes an InsideLink from the action and value of "action:value". Actions name the type ("book",
 * "booklist", "post", "link", ...); any other action gives an UNKNOWN link, which callers open as a
 * web page of their own instead.
 */
public final class InsideLinkFactory {
    private InsideLinkFactory() {
    }

    public static InsideLink create(String action, String value) {
        // The raw action, before any trimming or case change, becomes the label.
        return create(action, value, action);
    }

    public static InsideLink create(String action, String value, String label) {
        // Locale.US keeps the upper-casing independent of the device language. For example, "
        // post-review " becomes "POST_REVIEW". A null action becomes "", which matches nothing and
        // yields UNKNOWN.
        String name = action == null ? "" : action.trim().toUpperCase(Locale.US).replace('-', '_');
        if ("GAMETAB".equals(name)) {
            name = "GAME_TAB";
        }
        for (InsideLinkType type : InsideLinkType.values()) {
            // UNKNOWN is skipped, so the text "unknown" falls through to the same default as any
            // unmatched action.
            if (type != InsideLinkType.UNKNOWN && type.name().equals(name)) {
                return new InsideLink(type, value, label);
            }
        }
        return new InsideLink(InsideLinkType.UNKNOWN, value, label);
    }
}
