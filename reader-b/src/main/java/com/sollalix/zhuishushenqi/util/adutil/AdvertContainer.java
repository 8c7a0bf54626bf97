/*
 * Declares what an advert network must provide, plus the one table from placement names to the
 * numeric ad types sent with advert events. Adverts such as DaKangAdvert call getAdvertType with
 * their own position, so every network reports the same type for a placement.
 */
package com.sollalix.zhuishushenqi.util.adutil;

import android.content.Context;
import android.text.TextUtils;

/**
 * An advert network: loadAd asks it for one advert for a placement of the app ("top",
 * "bookshelf", "book", "page", "tail", "chaptertransition2", ...); the advert comes back on the
 * event bus once loaded.
 */
public abstract class AdvertContainer {
    /**
     * Ad type numbers; several placements can share one, as "top" and "bookshelf" both give
     * AD_TYPE_SHELF.
     */
    public static final int AD_TYPE_UNKNOWN = 0;
    public static final int AD_TYPE_SHELF = 1;
    public static final int AD_TYPE_BOOK_INFO = 2;
    public static final int AD_TYPE_READER = 3;
    public static final int AD_TYPE_END_PAGE = 4;
    public static final int AD_TYPE_CHAPTER_INSERT = 5;
    /** Same number as SplashAdvert.getAdType(). */
    public static final int AD_TYPE_SPLASH = 8;

    public abstract void loadAd(Context context, String position);

    /** The ad type reported with the advert events of a placement (what kind of page shows it). */
    public static int getAdvertType(String position) {
        // Null and empty positions both give AD_TYPE_UNKNOWN, which also keeps the string switch
        // from throwing on null.
        if (TextUtils.isEmpty(position)) {
            return AD_TYPE_UNKNOWN;
        }
        switch (position) {
            case "top":
            case "bookshelf":
                return AD_TYPE_SHELF;
            case "book":
                return AD_TYPE_BOOK_INFO;
            case "page":
                return AD_TYPE_READER;
            case "tail":
                return AD_TYPE_END_PAGE;
            case "chaptertransition2":
                return AD_TYPE_CHAPTER_INSERT;
            case "splash":
                return AD_TYPE_SPLASH;
            // Matching is exact and case-sensitive, so "Page" or "chaptertransition" end up here.
            default:
                return AD_TYPE_UNKNOWN;
        }
    }
}
