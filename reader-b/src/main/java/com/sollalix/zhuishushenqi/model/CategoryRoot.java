/*
 * Lists categories for the male, female and press groups, each Category giving a name and its book
 * count. Unlike CategoryLevelRoot, it uses arrays and has no minor categories.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** The categories of each gender and how many books they hold. */
public class CategoryRoot extends Root implements Serializable {
    private Category[] male;
    private Category[] female;
    private Category[] press;

    public Category[] getMale() {
        return male;
    }

    public Category[] getFemale() {
        return female;
    }

    public Category[] getPress() {
        return press;
    }

    public static class Category implements Serializable {
        private String name;
        /**
         * Book count as an int; it stays 0 when the value was never set.
         */
        private int bookCount;

        public String getName() {
            return name;
        }

        public int getBookCount() {
            return bookCount;
        }
    }
}
