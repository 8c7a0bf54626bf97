/*
 * Describes a house advert that leads either to an app download or to an inside link, with a name,
 * intro, icon, size and placement settings. As an AdEventSource it reports its id as the place id,
 * along with fixed source and type values. Equality and hashing go by _id, so two objects with the
 * same id count as one advert in sets and maps.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.advert.AdEventSource;

import java.io.Serializable;

/** A house advert of the reader menu and end pages: an app to download or an inside link. */
public class MenuAd implements Serializable, AdEventSource {
    private String _id;
    private String name;
    private String intro;
    private String icon;
    /**
     * Kept as text; nothing in this class parses it.
     */
    private String insideLink;
    private String download_link;
    private long size;
    private Settings settings;

    public Settings getSettings() {
        return settings;
    }

    /** How the advert is placed: its place among the reader menu's adverts (smaller first). */
    public static class Settings implements Serializable {
        /**
         * Read-only; it stays 0 when the settings carried no priority.
         */
        private int readerMenuPriority;

        public int getReaderMenuPriority() {
            return readerMenuPriority;
        }
    }

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getIcon() {
        return icon;
    }

    public String getInsideLink() {
        return insideLink;
    }

    public String getDownload_link() {
        return download_link;
    }

    /** Size of the app to download in bytes. */
    public long getSize() {
        return size;
    }

    // As an advert event source: a house advert (source 0) of the reader menu / end page
    // (AdvertContainer.AD_TYPE_END_PAGE), placed by its id.
    @Override
    public String getPlaceID() {
        return _id;
    }

    @Override
    public int getAdSourceType() {
        return 0;
    }

    @Override
    public int getAdType() {
        return 4;
    }

    @Override
    public boolean equals(Object o) {
        // Two adverts with the same non-null _id are equal, even when their other fields differ.
        return o instanceof MenuAd && _id != null && _id.equals(((MenuAd) o)._id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes.
        return _id == null ? 0 : _id.hashCode();
    }
}
