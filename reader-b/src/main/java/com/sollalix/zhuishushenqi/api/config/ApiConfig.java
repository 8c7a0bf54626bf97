/*
 * Holds the server addresses in one lazily made instance and rewrites URLs onto hosts set by
 * system properties. refresh fills baseUrl, imageUrl and host from properties or the defaults, and
 * runs once from the constructor. Call it again after changing a property, because nothing else
 * rereads them. The static rehost helpers read their property on every call. The chapter url lists
 * are plain fields that other code sets and reads.
 */
package com.sollalix.zhuishushenqi.api.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the program's servers are. Each address comes from a system property (e.g.
 * -Dzssq.api.url=http://127.0.0.1:8080); without it the production address is used.
 */
public final class ApiConfig {
    public static final String PROP_API_URL = "zssq.api.url";
    public static final String PROP_IMAGE_URL = "zssq.image.url";
    public static final String DEFAULT_API_URL = "http://api.reader-app.example";
    public static final String DEFAULT_IMAGE_URL = "https://statics.reader.example";

    /**
     * Made on first getInstance call and kept for the life of the class.
     */
    private static ApiConfig instance;

    /** Base URL of the API, e.g. http://api.reader-app.example. */
    public String baseUrl;
    /** Host name of baseUrl. */
    public String host;
    public String imageUrl;
    private List<String> foreignChapterUrls = new ArrayList<String>();
    private List<String> internalChapterUrls = new ArrayList<String>();

    private ApiConfig() {
        refresh();
    }

    /**
     * Synchronized so two first calls cannot build two instances.
     */
    public static synchronized ApiConfig getInstance() {
        if (instance == null) {
            instance = new ApiConfig();
        }
        return instance;
    }

    /** Reads the addresses from the settings again. */
    public void refresh() {
        baseUrl = trimSlash(System.getProperty(PROP_API_URL, DEFAULT_API_URL));
        imageUrl = trimSlash(System.getProperty(PROP_IMAGE_URL, DEFAULT_IMAGE_URL));
        String rest = baseUrl.substring(baseUrl.indexOf("://") + 3);
        int end = rest.indexOf('/');
        host = end < 0 ? rest : rest.substring(0, end);
    }

    /**
     * A report server address: with the system property "zssq.report.url" (e.g.
     * http://127.0.0.1:8080) its scheme, host and port take the place of the built-in ones.
     */
    public static String report(String url) {
        return rehost(url, "zssq.report.url");
    }

    /**
     * An address of the mirror host of the tolerant mode (https://api.mirror.example/...): with the
     * system property "zssq.mirror.url" its scheme, host and port take the place of the built-in ones.
     */
    public static String mirror(String url) {
        return rehost(url, "zssq.mirror.url");
    }

    /** The url with the scheme, host and port of the setting's address, or as it is without the setting. */
    public static String rehost(String url, String setting) {
        // An unset or empty property leaves the url unchanged, so call sites need no check of
        // their own.
        String base = System.getProperty(setting);
        if (base == null || base.length() == 0) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return trimSlash(base) + (pathStart < 0 ? "" : url.substring(pathStart));
    }

    /**
     * Removes one trailing slash only, so a base ending in "//" keeps one slash.
     */
    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public void setForeignChapterUrls(List<String> urls) {
        this.foreignChapterUrls = urls;
    }

    /**
     * Returns the stored list itself, not a copy, so callers see it as last set.
     */
    public List<String> getInternalChapterUrls() {
        return internalChapterUrls;
    }

    public void setInternalChapterUrls(List<String> urls) {
        this.internalChapterUrls = urls;
    }
}
