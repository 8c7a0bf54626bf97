/*
 * Wraps a single Toc, read through getMixToc.
 */
package com.sollalix.zhuishushenqi.model;

/** The merged table of contents of a book. */
public class MixTocRoot extends Root {
    private Toc mixToc;

    public Toc getMixToc() {
        return mixToc;
    }
}
