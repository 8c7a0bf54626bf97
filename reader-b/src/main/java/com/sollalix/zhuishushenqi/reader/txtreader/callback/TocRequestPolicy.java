/*
 * Two stateless helpers used before a source request: one refreshes ApiService's host, the other
 * decides whether the vip source is asked for.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.sollalix.zhuishushenqi.api.ApiService;

/**
 * How the reader asks for a book's sources (toc summaries).
 */
public final class TocRequestPolicy {

    private TocRequestPolicy() {
    }

    /** The request goes to the host currently chosen (the online config may have moved it). */
    public static void prepare() {
        ApiService.updateHost();
    }

    /**
     * The full source list (with the vip source) is asked for when the book has resources on every
     * site or the user may read every source; otherwise only the free sources.
     */
    public static boolean isVip(boolean bookAllResource, boolean userAllResource) {
        // Either right is enough: (false, true) and (true, false) both ask for the full list, and
        // only (false, false) does not.
        return bookAllResource || userAllResource;
    }
}
