/*
 * Holds the male and female rankings and splits each into the ones shown at once and the ones
 * under "more", going by each summary's collapse flag. Each split is worked out again on each call
 * from the stored list.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.ArrayList;
import java.util.List;

/** The rankings for male and female readers. */
public class BookRankRoot extends Root {
    private List<BookRankSummary> male;
    private List<BookRankSummary> female;

    public List<BookRankSummary> getMale() {
        return male;
    }

    public List<BookRankSummary> getFemale() {
        return female;
    }

    /** The male rankings shown at once (not collapsed). */
    public List<BookRankSummary> getMainMaleList() {
        return pick(male, false);
    }

    /** The male rankings listed under "more" (collapsed). */
    public List<BookRankSummary> getSubMaleList() {
        return pick(male, true);
    }

    /** The female rankings shown at once (not collapsed). */
    public List<BookRankSummary> getMainFemaleList() {
        return pick(female, false);
    }

    /** The female rankings listed under "more" (collapsed). */
    public List<BookRankSummary> getSubFemaleList() {
        return pick(female, true);
    }

    /**
     * Builds a new list each time in the source's order; null input gives an empty list and null
     * entries are skipped, so every non-null summary lands in exactly one of the two splits. For
     * example, [A not collapsed, B collapsed, C not collapsed] gives main [A, C] and sub [B].
     */
    private static List<BookRankSummary> pick(List<BookRankSummary> all, boolean collapsed) {
        List<BookRankSummary> picked = new ArrayList<BookRankSummary>();
        if (all != null) {
            for (BookRankSummary summary : all) {
                if (summary != null && summary.isCollapse() == collapsed) {
                    picked.add(summary);
                }
            }
        }
        return picked;
    }
}
