/*
 * Lazily creates one shared instance. getInstance is synchronized, so concurrent first calls
 * cannot create two instances.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo;

public final class BookInfoManager {
    private static BookInfoManager instance;

    private BookInfoManager() { }

    public static synchronized BookInfoManager getInstance() {
        if (instance == null) {
            instance = new BookInfoManager();
        }
        return instance;
    }
}
