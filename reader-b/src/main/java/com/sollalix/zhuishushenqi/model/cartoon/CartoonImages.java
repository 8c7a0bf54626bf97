package com.sollalix.zhuishushenqi.model.cartoon;

import com.sollalix.zhuishushenqi.model.Root;

/** The page images of one cartoon chapter. */
public class CartoonImages extends Root {
    private Chapter chapter;

    public Chapter getChapter() {
        return chapter;
    }

    public static class Chapter implements java.io.Serializable {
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
