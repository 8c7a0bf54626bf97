/*
 * Extends Root with one cartoon chapter, which holds all its images in a single string alongside a
 * VIP flag.
 */
package com.sollalix.zhuishushenqi.model.cartoon;

import com.sollalix.zhuishushenqi.model.Root;

import java.io.Serializable;

/** The page images of one cartoon chapter. */
public class CartoonImages extends Root {
    private Chapter chapter;

    public Chapter getChapter() {
        return chapter;
    }

    public static class Chapter implements Serializable {
        /**
         * All images arrive as one string, and splitting it is left to the caller.
         */
        private String images;
        private boolean vip;

        public String getImages() {
            return images;
        }

        public boolean isVip() {
            return vip;
        }
    }
}
